/*
 * Builds the car-selection screen: a shine backdrop, an inflated layout of car attributes, price
 * and discount views, a horizontal car list, and a hidden transparent OpenGL surface for the car
 * model. The constructor runs initialize, which does three things in order. First initViews finds
 * every view. Then applyLayout positions the views through the inherited scaler using
 * CarViewRects. Last, setupCarList sets the stat bar ranges and binds a CarListAdapter. Each step
 * reads fields the step before it assigned, so the order cannot change. refreshVisibleCars
 * re-binds the list cells already on screen through the existing adapter without replacing it.
 */
package com.garriro.race2.game.garage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.race2.RhombusProgressBar;
import com.garriro.race2.Widgets.HorizontalListView;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.garage.car.CarGlRenderer;
import com.garriro.race2.game.garage.car.CarItemHolder;
import com.garriro.race2.game.garage.car.CarListAdapter;
import com.garriro.race2.widget.CarGlSurfaceView;
import com.tencent.tmgp.rcyufen.R;

/**
 * 选车界面
 */
public class CarSelectView extends ScaledLayout {
    public ShineLightView backdrop;
    public HorizontalListView carList;
    public CarListAdapter carAdapter;
    /**
     * Passed to the CarListAdapter constructor in setupCarList; nothing in this class assigns it
     * before then, so the adapter is built with 0.
     */
    public int selectedPosition = 0;
    public int visibleCount = 4;
    private Context context;
    /**
     * Drawing target for glView; created and attached to it in initViews.
     */
    public CarGlRenderer glRenderer;

    //选车界面
    public RelativeLayout selectCarLayout;//选车界面布局
    public ImageView rightArrow;//向右箭头
    public ImageView leftArrow;//向左箭头
    public ImageView attrBackground;//车的属性背景
    public ImageView attrTitle;//属性标题
    public ImageView haveGotBadge;//已经拥信息有标记
    public ImageView carName;//车的名称
    public ImageView carLevel;//车的等级数字
    public ImageView carLevelWord;//等级字样
    public ImageView star1, star2, star3, star4, star5;//车的难度等级图标
    public LinearLayout levelStars;//难度等级布局
    public RhombusProgressBar addSpeedBar;//加速效果
    public RhombusProgressBar manipulationBar;//操控效果
    public RhombusProgressBar maxSpeedBar;//车的最高速度
    public RhombusProgressBar degreeWearBar;//车的耐磨程度
    public AbsoluteLayout carInfoLayout;//基本信息值布局
    public ImageView actionButton;//按钮
    public TextView priceText;//产品价格
    public ImageView icon;//按钮图标
    public ImageView driverIcon;//驱动的图标
    public ImageView driverWordIcon;//驱动字样
    public ImageView repairIcon;//耐磨度图标
    public ImageView repairWordIcon;//耐磨字样
    public ImageView discountIcon;//打折
    public TextView discountText;//折数
    public CarGlSurfaceView glView;

    public CarSelectView(Context context) {
        super(context);
        this.context = context;
        // The backdrop must exist before initialize, because initViews adds it as the first child
        // so it draws beneath the inflated layout.
        backdrop = new ShineLightView(context);
        initialize();
    }

    private void setupCarList() {
        // Ranges for the four stat bars: top speed and wear run up to 500, acceleration up to 100
        // and handling up to 25, so any progress value set later is read against these maxima.
        maxSpeedBar.setMax(500);
        addSpeedBar.setMax(100);
        degreeWearBar.setMax(500);
        manipulationBar.setMax(25);
        // The int is passed by value, so later changes to selectedPosition do not reach this
        // adapter.
        carAdapter = new CarListAdapter(this.getContext(), selectedPosition);
        carList.setScroll(false);
        carList.setAdapter(carAdapter);
        // Opens the list at the position GameData.getCarListSelection returns instead of at the
        // first item.
        carList.setSelection(GameData.getCarListSelection());
    }

    public void initialize() {
        // applyLayout and setupCarList dereference the view fields that initViews assigns, so
        // calling either first would throw a NullPointerException.
        initViews();
        applyLayout();
        setupCarList();
    }

    //布局初始化
    @Override
    public void initViews() {
        setBackgroundResource(R.drawable.img_check_car_background);
        addView(backdrop);
        // Inflated with a null parent, so the root's own layout_ attributes are not applied; the
        // tree is added below without explicit params, and its children are placed by applyLayout.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.select_car_age_sales_view, null);
        selectCarLayout = (RelativeLayout) view.findViewById(R.id.selectCar);
        rightArrow = (ImageView) view.findViewById(R.id.selCarRight);
        leftArrow = (ImageView) view.findViewById(R.id.selCarLeft);
        carList = (HorizontalListView) view.findViewById(R.id.carsBarn);
        attrBackground = (ImageView) view.findViewById(R.id.imgCarAttrBg);
        attrTitle = (ImageView) view.findViewById(R.id.imgCarAttrTitle);
        haveGotBadge = (ImageView) view.findViewById(R.id.imgHaveGot);
        carName = (ImageView) view.findViewById(R.id.imgCarName);
        carLevel = (ImageView) view.findViewById(R.id.imgCarLevel);
        carLevelWord = (ImageView) view.findViewById(R.id.imgCarLevelWd);
        star1 = (ImageView) view.findViewById(R.id.imgStar1);
        star2 = (ImageView) view.findViewById(R.id.imgStar2);
        star3 = (ImageView) view.findViewById(R.id.imgStar3);
        star4 = (ImageView) view.findViewById(R.id.imgStar4);
        star5 = (ImageView) view.findViewById(R.id.imgStar5);
        levelStars = (LinearLayout) view.findViewById(R.id.linLevelStar);
        addSpeedBar = (RhombusProgressBar) view.findViewById(R.id.pb_addSpeed);//加速效果
        manipulationBar = (RhombusProgressBar) view.findViewById(R.id.pb_manipulat);//操控效果
        maxSpeedBar = (RhombusProgressBar) view.findViewById(R.id.pb_maxSpeed);//最高速度
        degreeWearBar = (RhombusProgressBar) view.findViewById(R.id.pb_degreeWear);//耐磨程度
        carInfoLayout = (AbsoluteLayout) view.findViewById(R.id.carInfosLay);
        actionButton = (ImageView) view.findViewById(R.id.imgBtn);
        priceText = (TextView) view.findViewById(R.id.tvPrice);
        driverIcon = (ImageView) view.findViewById(R.id.imgCarDriver);
        driverWordIcon = (ImageView) view.findViewById(R.id.imgCarDriverWd);
        repairIcon = (ImageView) view.findViewById(R.id.imgCarRepair);
        repairWordIcon = (ImageView) view.findViewById(R.id.imgCarRepairWd);
        discountIcon = (ImageView) view.findViewById(R.id.imgDiscount);
        discountText = (TextView) view.findViewById(R.id.tvDiscount);
        icon = (ImageView) view.findViewById(R.id.imgBtnIcon);
        // The car model surface is created in code rather than inflated, and it is put inside
        // selectCarLayout, so it sits within that layout's area.
        glView = new CarGlSurfaceView(this.getContext());
        glView.setZOrderMediaOverlay(true);
        glView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil; the alpha channel together with the transparent holder format lets pixels the
        // renderer leaves clear show the screen behind.
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glRenderer = new CarGlRenderer(getContext());
        glView.setRenderer(glRenderer);
        // Frames are drawn only when a render is requested or the surface changes, not in a
        // continuous loop.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        glView.setBackgroundColor(Color.TRANSPARENT);
        // Starts hidden; nothing in this class makes it visible.
        glView.setVisibility(View.GONE);
        glView.setZOrderOnTop(true);
        selectCarLayout.addView(glView);


        // Added after the backdrop, so the whole inflated tree draws above it.
        addView(view);

        // All four bars start empty with gradient on and share one background color; the first
        // three also share one secondary progress color.
        maxSpeedBar.setMax(500);
        maxSpeedBar.setProgress(0);
        maxSpeedBar.setSupportgradient(true);
        maxSpeedBar.setRhombusBgColor(0xff083b5a);
        maxSpeedBar.setRhombusSecProgressColor(0xff12718c);

        addSpeedBar.setMax(100);
        addSpeedBar.setProgress(0);
        addSpeedBar.setSupportgradient(true);
        addSpeedBar.setRhombusBgColor(0xff083b5a);
        addSpeedBar.setRhombusSecProgressColor(0xff12718c);

        manipulationBar.setMax(25);
        manipulationBar.setProgress(0);
        manipulationBar.setSupportgradient(true);
        manipulationBar.setRhombusBgColor(0xff083b5a);
        manipulationBar.setRhombusSecProgressColor(0xff12718c);

        degreeWearBar.setMax(500);
        degreeWearBar.setProgress(0);
        degreeWearBar.setSupportgradient(true);
        degreeWearBar.setRhombusBgColor(0xff083b5a);
    }

    /**
     * 刷新HorizontalListView中可见的车
     */
    public void refreshVisibleCars(HorizontalListView lv) {
        // Only cells the list currently holds as children are touched, and only when the adapter
        // is a CarListAdapter; any other adapter, or none, makes this a no-op.
        ListAdapter listAdapter = lv.getAdapter();
        if (listAdapter instanceof CarListAdapter) {
            CarListAdapter adapter = (CarListAdapter) listAdapter;
            for (int i = 0; i < lv.getChildCount(); i++) {
                View childView = lv.getChildAt(i);
                if (childView != null) {
                    Object tag = childView.getTag();
                    // Cells without a CarItemHolder tag are skipped; the holder's position tells
                    // the adapter which car the cell shows.
                    if (tag instanceof CarItemHolder) {
                        CarItemHolder holder = (CarItemHolder) tag;
                        // The existing child is passed as the convertView and the returned view is
                        // ignored, so this relies on the adapter updating that same view in place.
                        adapter.getView(holder.position, childView, lv);
                    }
                }
            }
        }
    }

    //布局
    @Override
    public void applyLayout() {
        // Runs the inherited layout step first, then gives each view its CarViewRects rectangle
        // through the scaler.
        super.applyLayout();
        //选车界面部分控件布局
        scaler.applyRect(selectCarLayout, CarViewRects.selectCar);
        scaler.applyRect(rightArrow, CarViewRects.rightArrow);//向右箭头
        scaler.applyRect(leftArrow, CarViewRects.leftArrow);//向左箭头
        scaler.applyRect(carList, CarViewRects.carList);//车的列表
        scaler.applyRect(attrBackground, CarViewRects.attrBackground);//车的属性背景
        scaler.applyRect(attrTitle, CarViewRects.attrTitle);//属性标题
        scaler.applyRect(haveGotBadge, CarViewRects.haveGot);//已经拥信息有标记
        scaler.applyRect(carName, CarViewRects.carName);//车的名称
        scaler.applyRect(carLevel, CarViewRects.carLevel);//车的等级数字
        scaler.applyRect(carLevelWord, CarViewRects.carLevelWord);//等级字样
        scaler.applyRect(levelStars, CarViewRects.levelStars);//难度等级布局
        scaler.applyRect(addSpeedBar, CarViewRects.addSpeed);//加速效果
        scaler.applyRect(manipulationBar, CarViewRects.manipulation);//操控效果
        scaler.applyRect(maxSpeedBar, CarViewRects.maxSpeed);//最高速度
        scaler.applyRect(degreeWearBar, CarViewRects.degreeWear);//耐磨度效果
        scaler.applyRect(carInfoLayout, CarViewRects.carInfos);//信息值布局
        scaler.applyRect(actionButton, CarViewRects.button);//按钮
        scaler.applyRect(priceText, CarViewRects.price);//产品价格
        scaler.applyRect(icon, CarViewRects.icon);//按钮图标
        scaler.applyRect(driverIcon, CarViewRects.driver);//驱动图标
        scaler.applyRect(driverWordIcon, CarViewRects.driverWord);//驱动字样
        scaler.applyRect(repairIcon, CarViewRects.repair);//耐磨图标
        scaler.applyRect(repairWordIcon, CarViewRects.repairWord);//耐磨字样
        scaler.applyRect(discountIcon, CarViewRects.discount);//打折
        scaler.applyRect(discountText, CarViewRects.discountText);//折数

        //车的难度图标
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scaler.scaleWidth(22), scaler.scaleHeight(22));
        layoutParams.leftMargin = scaler.scaleWidth(5);
        // All five stars share one LayoutParams instance, a scaled 22 by 22 with a scaled left
        // margin of 5, so editing it later would change every star at once.
        star1.setLayoutParams(layoutParams);
        star2.setLayoutParams(layoutParams);
        star3.setLayoutParams(layoutParams);
        star4.setLayoutParams(layoutParams);
        star5.setLayoutParams(layoutParams);

        // Sizes are in raw pixels, taken straight from scaler.
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleTextSize(15, true));
        discountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                scaler.scaleTextSize(8, true));
    }

    public CarGlSurfaceView getGlView() {
        return glView;
    }

    /**
     * Only swaps the field; the surface added to selectCarLayout in initViews, and its renderer,
     * stay as they were.
     */
    public void setGlView(CarGlSurfaceView glView) {
        this.glView = glView;
    }
}
