/*
 * Holds one fixed Rect2 for each view of the driver upgrade dialog.
 * DriverUpgradeDialog.layoutViews hands every constant to screenAdapter.applyRect together with
 * its view, so changing a number here moves or resizes just that view each time the dialog lays
 * itself out.
 */
package com.garriro.race2.dialog;

import com.garriro.race2.prompt.Rect2;

public final class DriverDetailLayout {
	public static final Rect2 DRIVER_NO = new Rect2(100, 30, 44, 3);// 车手号
	public static final Rect2 TITLE = new Rect2(110, 30, 340, 3);// 标题
	public static final Rect2 HEAD_PIC = new Rect2(154, 161, 16, 74);// 车手头像
	public static final Rect2 LEVEL = new Rect2(120, 30, 33, 35);// 车手等级
	/**
	 * The five stat label rects step their last value by 30, from 76 to 196. The BEFORE rects
	 * further down use the same five values, so each label lines up with its current value; a new
	 * stat row would continue that step.
	 */
	public static final Rect2 ROAD_BONUS = new Rect2(120, 30, 228, 76);// 道路加成
	public static final Rect2 REPAIR_COST = new Rect2(120, 30, 228, 106);// 维修费用
	public static final Rect2 INTEGRAL = new Rect2(120, 30, 228, 136);// 积分加成
	public static final Rect2 ACCELERATE_TIME = new Rect2(120, 30, 228, 166);// 加速时间
	public static final Rect2 MISSILE_EFFICIENCY = new Rect2(120, 30, 228, 196);// 导弹效率
	public static final Rect2 ROAD_BONUS_BEFORE = new Rect2(80, 30, 338, 76);// 道路加成before
	public static final Rect2 REPAIR_COST_BEFORE = new Rect2(80, 30, 338, 106);// 维修费用before
	public static final Rect2 INTEGRAL_BEFORE = new Rect2(80, 30, 338, 136);// 积分加成before
	public static final Rect2 ACCELERATE_TIME_BEFORE = new Rect2(80, 30, 338, 166);// 加速时间before
	public static final Rect2 MISSILE_EFFICIENCY_BEFORE = new Rect2(80, 30, 338, 196);// 导弹效率before
	/**
	 * The arrow and AFTER rects run from 0 to 120 in the same steps of 30 rather than starting at
	 * 76. ARROW_5 pairs with MISSILE_EFFICIENCY_AFTER at 120, and ARROW_1 pairs with
	 * ROAD_BONUS_AFTER at 0.
	 */
	public static final Rect2 ARROW_5 = new Rect2(72, 25, 0, 120);// 箭头
	public static final Rect2 ARROW_4 = new Rect2(72, 25, 0, 90);// 箭头
	public static final Rect2 ARROW_3 = new Rect2(72, 25, 0, 60);// 箭头
	public static final Rect2 ARROW_2 = new Rect2(72, 25, 0, 30);// 箭头
	public static final Rect2 ARROW_1 = new Rect2(72, 25, 0, 0);// 箭头
	public static final Rect2 ROAD_BONUS_AFTER = new Rect2(80, 30, 82, 0);// 道路加成after
	public static final Rect2 REPAIR_COST_AFTER = new Rect2(80, 30, 82, 30);// 维修费用after
	public static final Rect2 INTEGRAL_AFTER = new Rect2(80, 30, 82, 60);// 积分加成after
	public static final Rect2 ACCELERATE_TIME_AFTER = new Rect2(80, 30, 82, 90);// 加速时间after
	public static final Rect2 MISSILE_EFFICIENCY_AFTER = new Rect2(80, 30, 82, 120);// 导弹效率after
	/**
	 * The three button rects share 135, 41 and 269 and differ only in their third value (195, 444,
	 * 25). The text rects for them use 271, with third values 258, 452 and 55.
	 */
	public static final Rect2 UPGRADE_BUTTON = new Rect2(135, 41, 195, 269);// 升级按钮
	public static final Rect2 UPGRADE_FULL_BUTTON = new Rect2(135, 41, 444, 269);// 满级按钮
	public static final Rect2 BACK_BUTTON = new Rect2(135, 41, 25, 269);// 返回按钮
	public static final Rect2 UPGRADE_TEXT = new Rect2(80, 30, 258, 271);// 升级文字
	public static final Rect2 UPGRADE_FULL_TEXT = new Rect2(120, 30, 452, 271);// 满级文字
	public static final Rect2 BACK_TEXT = new Rect2(80, 30, 55, 271);// 返回文字
	public static final Rect2 FULL_LEVEL_ICON = new Rect2(302, 110, 298, 67);// 满级图标
	public static final Rect2 INNER_LAYOUT = new Rect2(300, 300, 420, 76);// 具体内容inner布局
	public static final Rect2 COIN_ICON = new Rect2(18, 18, 200, 280);// 硬币图标
	public static final Rect2 COIN_NUM = new Rect2(80, 30, 219, 274);// 硬币数
	/**
	 * Each discount icon and its text share the third value (290 or 541) and differ by 4 in the
	 * last; refreshViews shows or hides all four of these views together.
	 */
	public static final Rect2 DISCOUNT_ICON_1 = new Rect2(45, 24, 290, 249);// 折扣图标
	public static final Rect2 DISCOUNT_ICON_2 = new Rect2(45, 24, 541, 249);// 折扣图标
	public static final Rect2 DISCOUNT_TEXT_1 = new Rect2(45, 22, 290, 245);// 折扣文字
	public static final Rect2 DISCOUNT_TEXT_2 = new Rect2(45, 22, 541, 245);// 折扣文字

}
