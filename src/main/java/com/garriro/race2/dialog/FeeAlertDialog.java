/*
 * Fee alert dialog with a close button, confirm button, HTML message, optional checkbox and
 * customer service button, placed in a 521 by 371 design-unit layout from FeeDialogBounds.
 * Construction finds the views, lays them out, shows the message and wires the default listeners.
 * Callers then attach actions through setters that return the dialog for chaining. Close, confirm
 * and cancel events reach DialogCallback or DialogCancelCallback through small listener classes
 * that read the callback fields when the event fires, so a later setter replaces the action.
 */
package com.garriro.race2.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriro.race2.widget.ScaledDialog;
import com.garriro.race2.config.FeatureFlags;
import com.garriro.race2.util.StringUtils;
import com.tencent.tmgp.rcyufen.R;

public class FeeAlertDialog extends ScaledDialog {

	/**
	 * The context the dialog was built with; FeeServiceClickListener passes it to IndexHelper.
	 */
	Context ownerContext;
	/**
	 * May be null; FeeCloseClickListener and FeeServiceClickListener check it before logging.
	 */
	com.garriro.race2.game.ClickLogger clickLogger;
    AbsoluteLayout rootLayout;
    ImageView closeButton;
    ImageView confirmButton;
    TextView messageView;
    private CheckBox alipayCheckBox;
    private ImageView customerServiceButton;
    /**
     * 是否可见
     */
    private boolean alipayVisible;
    private String message;
    private Object tag;
    DialogCallback closeCallback;
    DialogCallback confirmCallback;
    DialogCancelCallback cancelCallback;


    private int width;
    private int height;

	public FeeAlertDialog(Context context) {
		super(context, R.layout.dialog_fee_alert, R.style.l_alert_dialog_DialogAlert);
		this.ownerContext = context;
		this.message = "";
		initialize();
	}

    /**
     * title is not used; msg is stored and rendered as HTML by bindMessage.
     */
    public FeeAlertDialog(Context context, String title, String msg) {
        super(context, R.layout.dialog_fee_alert, R.style.l_alert_dialog_DialogAlert);
        this.ownerContext = context;
        this.message = msg;
        initialize();
    }


    /**
     * Order matters: findViews fills the fields that applyLayout, bindMessage and bindListeners
     * use.
     */
    private void initialize() {
		findViews();
		applyLayout();
        bindMessage();
        bindListeners();
	}

	private void bindListeners() {
        // The default close action logs and dismisses; setCloseCallback later replaces it with a
        // listener that only calls the callback.
        closeButton.setOnClickListener(new FeeCloseClickListener(this));
        customerServiceButton.setOnClickListener(new FeeServiceClickListener(this));
	}

	private void bindMessage() {
		if (messageView != null) {
			setScaledTextSize(messageView, 14);
			setScaledTextSize(alipayCheckBox, 14);
			messageView.setText(Html.fromHtml(StringUtils.defaultIfEmpty(message, "")));
		}
		if (alipayVisible) {
			if (!FeatureFlags.alipayEnabled) {
				alipayCheckBox.setVisibility(View.GONE);
			} else {
				alipayCheckBox.setVisibility(View.VISIBLE);
			}
		} else {
			alipayCheckBox.setVisibility(View.GONE);
		}
		
	}

	private void findViews() {
        rootLayout =              (AbsoluteLayout) findViewById(R.id.absoFeeAlert);
        closeButton =                      (ImageView) findViewById(R.id.imgClose);
        confirmButton =               (ImageView) findViewById(R.id.imgConfirmBtn);
        messageView =          (TextView) findViewById(R.id.tv_alert_msg);
        alipayCheckBox =                (CheckBox) findViewById(R.id.cb_alert_dialog_alipay);
        customerServiceButton =            (ImageView) findViewById(R.id.imgCusService);
	}

	/**
	 * Shares the confirm button with setOnConfirmCallback, and whichever is called last sets the
	 * listener. The confirm button has no listener until one of them is called.
	 */
	public FeeAlertDialog setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
        return self();
    }
	
	/**
	 * 设置取消监听
	 * 
	 * @param cancelCallback
	 *            回调接口
	 */
	public FeeAlertDialog setOnCancelCallback(DialogCancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
		// Overwrites any earlier cancelCallback, including the adapter that setCloseCallback
		// installs to route cancels to the close callback.
		setOnCancelListener(new FeeCancelListener(this));
		return self();
	}

	/**
	 * 设置关闭按钮单击监听(默认点击窗口之外的范围)会调用跟右上角关闭按钮单击同样的动作,
	 * 如果右上角关闭按钮有其他动作,可以考虑改用{@link #setCloseCallback(DialogCallback, boolean)}
	 * 
	 * @param closeCallback
	 *            回调接口
	 */
	public FeeAlertDialog setOnCloseCallback(DialogCallback closeCallback) {
		return setCloseCallback(closeCallback, true);
	}

	/**
	 * 设置关闭按钮单击监听
	 * 
	 * @param closeCallback
	 *            回调接口
	 * @param enableCloseOnOutSide
	 *            是否设置为点击窗口之外会调用关闭按钮单击
	 */
	public FeeAlertDialog setCloseCallback(DialogCallback closeCallback, boolean enableCloseOnOutSide) {
		this.closeCallback = closeCallback;
		// The new listener does not dismiss the dialog, so closeCallback must do that if the
		// dialog should close.
		closeButton.setOnClickListener(new FeeCloseCallbackListener(this));
		if (enableCloseOnOutSide) {
			// Routes an Android cancel, such as the Back key, to closeCallback and replaces any
			// cancel callback set earlier.
			this.setOnCancelCallback(new FeeCloseCallbackAdapter(this));
		}
		return this;
	}

	@Override
	public void setTitle(CharSequence title) {
		//no title
	}

	@Override
	public void setTitle(int id) {
		//no title
	}

	public FeeAlertDialog setMessage(String message) {
		// Only the view changes; the message field keeps the constructor's text.
		if (contentView != null) {
			messageView.setText(Html
					.fromHtml(message));
		}
		return self();
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
	
	public Object getTag() {
		return tag;
	}

	/**
	 * Returns false whenever FeatureFlags.alipayEnabled is off or no checkbox can be found; an
	 * exception is printed and also gives false.
	 */
	public boolean isAlipayChecked() {
		boolean alipayChecked = false;
		try {
			if (!FeatureFlags.alipayEnabled) {
				alipayChecked = false;
			} else {
				if (alipayCheckBox == null && contentView != null) {
					alipayCheckBox = (CheckBox) contentView
							.findViewById(R.id.cb_alert_dialog_alipay);
				} else if (alipayCheckBox == null && contentView == null) {
					return false;
				}
				if (alipayCheckBox != null) {
					alipayChecked = alipayCheckBox.isChecked();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alipayChecked;
	}

	public FeeAlertDialog self() {
		return this;
	}
	
	public FeeAlertDialog setOnConfirmCallback(DialogCallback confirmCallback) {
		this.confirmCallback = confirmCallback;
		if (confirmButton != null) {
			confirmButton.setOnClickListener(new FeeConfirmClickListener(this));
		}
		return this;
	}
	
	public FeeAlertDialog setIgnoredWidth(int width) {
		return this;
	}
	
	@Override
	public void setWidth(int width) {
	}
	
	/**
	 * setWidth stores nothing, so width stays 0 and the width becomes scaleWidth(401). A positive
	 * height is scaled, 0 becomes scaleHeight(221), and -1 to -3 pass through unchanged (for
	 * example, -2 is LayoutParams.WRAP_CONTENT). A height below -3 sets the content view without
	 * layout params.
	 */
	@Override
	public void setHeight(int height) {
		this.height = height;
		int contentWidth = this.width;
		if (contentWidth > 0) {
			contentWidth = this.screenAdapter.scaleWidth(contentWidth);
		} else if (contentWidth == 0) {
			contentWidth = this.screenAdapter.scaleWidth(401);
		}
		
		int contentHeight = height;
		if (height > 0) {
			contentHeight = this.screenAdapter.scaleHeight(contentHeight);
		} else if (height == 0) {
			contentHeight = this.screenAdapter.scaleHeight(221);
		}
		if (contentWidth >= -3 && contentHeight >= -3) {
			setContentView(contentView, new RelativeLayout.LayoutParams(contentWidth, contentHeight));
		} else {
			setContentView(contentView);
		}
	}
	
	public FeeAlertDialog setIgnoredHeight(int height) {
		return this;
	}
	
	/**
	 * Looks the checkbox up from contentView when the field is null; with
	 * FeatureFlags.alipayEnabled off, the checkbox is hidden whatever the argument.
	 */
	public void setAlipayVisible(boolean alipayVisible) {
		try {
			this.alipayVisible = alipayVisible;
			if (alipayCheckBox == null && contentView != null) {
				alipayCheckBox = (CheckBox) contentView
						.findViewById(R.id.cb_alert_dialog_alipay);
			} else if (alipayCheckBox == null && contentView == null) {
				return;
			}
			if (alipayCheckBox != null) {
				if (alipayVisible) {
					alipayCheckBox.setVisibility(View.VISIBLE);
				}
			}
			if (!FeatureFlags.alipayEnabled) {
				alipayCheckBox.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The root is 521 by 371 design units, and each child takes its rectangle from
	 * FeeDialogBounds.
	 */
	public void applyLayout() {
        int width = this.screenAdapter.scaleWidth(521);
        int height = this.screenAdapter.scaleHeight(371);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		this.screenAdapter.applyRect(closeButton, FeeDialogBounds.closeBounds);
        this.screenAdapter.applyRect(confirmButton, FeeDialogBounds.confirmBounds);
        this.screenAdapter.applyRect(messageView, FeeDialogBounds.messageBounds);
        this.screenAdapter.applyRect(alipayCheckBox, FeeDialogBounds.checkboxBounds);
        this.screenAdapter.applyRect(customerServiceButton, FeeDialogBounds.serviceBounds);
	}

}
