/*
 * Runs one tick of the highlight sweep. It turns the time since the sweep started into a
 * horizontal offset on the view's shared fields, then draws a frame and reposts itself every 10 ms
 * while running.
 */
package com.garriro.race2.Widgets;

import android.view.SurfaceHolder;

/**
 * 动态背景runable
 */


class HighlightRunnable implements Runnable {
    final HighlightSurfaceView view;


    HighlightRunnable(HighlightSurfaceView view) {
        this.view = view;
    }
    @Override
    public void run() {
        SurfaceHolder holder = view.holder;
        try{
        	if(holder!=null&&view.running!=false){
        		double backTime=0;
        		if(view.startTime==0){
        			view.startTime=System.currentTimeMillis();
        		}else{
        			backTime=(System.currentTimeMillis()-view.startTime);
        		}
        		if(backTime<view.aniTime&&backTime>0){
        			// The offset grows linearly from 0 to the view width plus the highlight width;
        			// e.g. aniTime 1000, widths 400 and 100, and 500 ms elapsed give 250.
        			view.highlightOffset=(int)(backTime*(view.viewWidth+view.getHightLightwidth())/view.aniTime);
        		}else{
        			// Past the duration the highlight is parked at the right edge and startTime is
        			// cleared, so the next tick starts a new sweep.
        			if(backTime>view.aniTime){
        				view.highlightOffset=(int) (view.getHightLightwidth()+view.backgroundRect.right);
        				view.startTime=0;
        			}else{
        				if(view.highlightRect.left+view.highlightOffset>=view.getHightLightwidth()+view.backgroundRect.right){
        					view.startTime=0;
        					view.highlightOffset=0;
        				}
        			}
        		}
        		view.drawFrame();
        		if(view.running==true){
        			// Removing before reposting keeps a single pending tick.
        			view.handler.removeCallbacks(view.frameRunnable);
        			view.handler.postDelayed(view.frameRunnable, 10);
        		}
        	}
        }catch (Exception exception){
        	exception.printStackTrace();
        }

    }

}
