/*
 * Holds the fixed rectangles that CarSelectView hands to scaler.applyRect to place each view of
 * the car-selection screen, given in the unscaled values the scaler converts.
 */
package com.garriro.race2.game.garage;

import com.garriro.race2.prompt.Rect2;

public final class CarViewRects {
    public static final Rect2 selectCar = new Rect2(446, 297, 73, 140);//选车界面布局
    /**
     * The two arrows share every value except the third, 520 for the right arrow and 32 for the
     * left.
     */
    public static final Rect2 rightArrow = new Rect2(34, 50, 520, 249);//向右箭头
    public static final Rect2 leftArrow = new Rect2(34, 50, 32, 249);//向左箭头
    public static final Rect2 carList = new Rect2(400, 13, 134, 73);
    public static final Rect2 attrBackground = new Rect2(200, 315, 577, 72);//车的属性背景
    public static final Rect2 attrTitle = new Rect2(81, 19, 582, 82);//属性标题
    public static final Rect2 haveGot = new Rect2(81, 29, 704, 108);//已经拥信息有标记
    public static final Rect2 carName = new Rect2(90, 32, 582, 140);//车的名称
    public static final Rect2 carLevel = new Rect2(38, 32, 668, 140);//车的等级数字
    public static final Rect2 carLevelWord = new Rect2(29, 25, 705, 148);//等级字样
    public static final Rect2 levelStars = new Rect2(200, 40, 582, 172);//难度等级
    /**
     * The four stat bars share their first three values, and the fourth steps by 25 (220, 245,
     * 270, 295), so the bars are spaced evenly.
     */
    public static final Rect2 addSpeed = new Rect2(119, 10, 650, 220);//加速效果
    public static final Rect2 manipulation = new Rect2(119, 10, 650, 245);// 操控效果
    public static final Rect2 maxSpeed = new Rect2(119, 10, 650, 270);//最高速度
    public static final Rect2 degreeWear = new Rect2(119, 10, 650, 295);//耐磨度效果
    public static final Rect2 carInfos = new Rect2(800, 480, 0, 0);
    public static final Rect2 button = new Rect2(136, 46, 615, 325);//按钮
    /**
     * Shares its second, third and fourth values with button, so the price text lands on the
     * button's spot with a smaller first value.
     */
    public static final Rect2 price = new Rect2(76, 46, 615, 325);//产品价格
    public static final Rect2 icon = new Rect2(27, 92, 0, 99);//按钮图标
    public static final Rect2 driver = new Rect2(63, 63, 495, 91);//驱动图标
    public static final Rect2 driverWord = new Rect2(41, 18, 506, 157);//驱动字样
    public static final Rect2 repair = new Rect2(63, 63, 429, 91);//耐磨图标
    public static final Rect2 repairWord = new Rect2(41, 18, 437, 157);//耐磨字样
    public static final Rect2 carPreview = new Rect2(160, 160, 0, -20);
    public static final Rect2 discount = new Rect2(45, 24, 715, 306);
    public static final Rect2 discountText = new Rect2(45, 22, 715, 302);
}
