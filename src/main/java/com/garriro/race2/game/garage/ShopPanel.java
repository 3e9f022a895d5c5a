/*
 * Builds the garage shop screen: a scaled layout holding a background, a ShineLightView and an
 * inflated tab host with three pages for gold, props and chests. The constructor runs initViews
 * first, which inflates the layout, looks up the views and creates the tabs. It then runs
 * applyLayout, which sizes and places those views through scaler using the rects in ShopRects and
 * fixed scaled sizes, and finally bindTabListener. ShopTabListener reads tabHost, tabImages and
 * tabIcons directly to swap tab icons, and it calls resetChestAwards whenever the chest page
 * becomes current.
 */
package com.garriro.race2.game.garage;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.tmgp.rcyufen.R;

/**
 * 商店面板
 */
public class ShopPanel extends ScaledLayout {

    /**
     * Package-private, like tabImages and tabIcons, because ShopTabListener reads all three from
     * outside this class.
     */
    TabHost tabHost;
    /**
     * One indicator view per tab, in the order gold, props, chest; an empty background marks a tab
     * that is not selected.
     */
    ImageView[] tabImages;
    /**
     * Icon resource for each tab index, in the same order as the tabs added in buildTabs; only the
     * selected tab's view shows its icon.
     */
    int[] tabIcons;

    private Context context;
    /**
     * Inflated shop layout; every view field below is looked up inside it, so initViews must run
     * before any of them is used.
     */
    private View rootView;
    private AbsoluteLayout magicLayout;
    public ImageView buyImage1;
    public ImageView buyImage2;
    public ImageView buyImage3;
    public ImageView buyImage4;
    public ImageView buyImage5;
    public ImageView buyImage6;
    public ImageView recommendImage1;
    public ImageView recommendImage2;
    public ImageView recommendImage3;
    public ImageView recommendImage4;
    public ImageView recommendImage5;
    public ImageView recommendImage6;
    public ImageView goldItemImage1;
    public ImageView goldItemImage2;
    public ImageView goldItemImage3;
    public ImageView goldItemImage4;
    public ImageView goldItemImage5;
    public ImageView goldItemImage6;
    public AbsoluteLayout item1Layout;
    public AbsoluteLayout item2Layout;
    public AbsoluteLayout item3Layout;
    public AbsoluteLayout item4Layout;
    public AbsoluteLayout item5Layout;
    public AbsoluteLayout item6Layout;
    private ImageView goldTipImage;
    public TextView goldNum1;
    public TextView goldNum2;
    public TextView goldNum3;
    public TextView goldNum4;
    public TextView goldNum5;
    public TextView goldNum6;
    public TextView goldMoreNum1;
    public TextView goldMoreNum2;
    public TextView goldMoreNum3;
    public TextView goldMoreNum4;
    public TextView goldMoreNum5;
    public TextView goldMoreNum6;
    public TextView chestNum;
    public TextView chestGoldNum;
    private HorizontalScrollView goldScroll;
    public ImageView buySafeImage;
    public ImageView buySpeedImage;
    public ImageView buyRocketImage;
    private HorizontalScrollView propsScroll;
    private ImageView propsTipImage;
    public AbsoluteLayout safeLayout;
    public AbsoluteLayout speedLayout;
    public AbsoluteLayout rocketLayout;
    public TextView safeNum;
    public TextView speedNum;
    public TextView rocketNum;
    private ImageView numBgImage1;
    private ImageView numBgImage2;
    private ImageView numBgImage3;
    public TextView safeGoldNum;
    public TextView speedGoldNum;
    public TextView rocketGoldNum;
    public ImageView discountImage1;
    public ImageView discountImage2;
    public ImageView discountImage3;
    public ImageView discountImage4;
    public TextView discountText1;
    public TextView discountText2;
    public TextView discountText3;
    public TextView discountText4;
    private AbsoluteLayout leftLayout;
    public ImageView openImage;
    private HorizontalScrollView chestScroll;
    public ImageView award1Image;
    public ImageView award2Image;
    public ImageView award3Image;
    public ImageView award4Image;
    private AbsoluteLayout chestLayout1;
    private AbsoluteLayout chestLayout2;
    private AbsoluteLayout chestLayout3;
    private AbsoluteLayout chestLayout4;
    public ImageView chest1Image;
    public ImageView chest2Image;
    public ImageView chest3Image;
    public ImageView chest4Image;
    private ImageView chestTipImage;

    /**
     * Added to this layout before rootView in initViews, so it is drawn underneath the shop
     * content.
     */
    public ShineLightView shineLightView;
    /**
     * The order of the three calls matters: applyLayout dereferences views that initViews looks
     * up, and the listener is attached only after buildTabs, so the first-tab selection made while
     * tabs are added never reaches ShopTabListener.
     */
    public ShopPanel(Context context) {
        super(context);
        this.context = context;
        // Created before initViews because initViews adds it as a child.
        shineLightView = new ShineLightView(context);
        // Index 0, 1 and 2 must line up with the gold, props and chest tabs in buildTabs, since
        // both refreshTabIcons and ShopTabListener index this array by tab position.
        tabIcons = new int[] {R.drawable.img_gold_tab, R.drawable.img_prop_tab, R.drawable.img_chest_tab};
        initViews();
        applyLayout();
        bindTabListener();
    }

    // 绑定标签监听器
    private void bindTabListener() {
        if (tabHost != null) {
            // Every later tab change now recolours the indicators and may reset the chest page
            // through ShopTabListener.
            tabHost.setOnTabChangedListener(new ShopTabListener(this));
        }
    }

    // 刷新标签图标
    private void refreshTabIcons() {
        if (tabHost != null) {
            // Sets only the current tab's icon; the other tabs keep the empty background from
            // buildTabs. Right after buildTabs the current tab is 0, so the gold icon is the one
            // shown.
            tabImages[tabHost.getCurrentTab()].setBackgroundResource(tabIcons[tabHost.getCurrentTab()]);
        }
    }

    // 构建标签
    private void buildTabs() {
        // Three indicators, matching the length of tabIcons and the three addTab calls below.
        tabImages = new ImageView[3];
        // This params object is shared by the gold and chest indicators; the props indicator gets
        // its own, slightly narrower one (231 against 234 before scaling).
        RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(
                scaler.scaleWidth(234), scaler.scaleHeight(46));
        RelativeLayout.LayoutParams propsTabParams = new RelativeLayout.LayoutParams(
                scaler.scaleWidth(231), scaler.scaleHeight(46));
        for (int i = 0; i < tabImages.length; i++) {
            tabImages[i] = new ImageView(context);
            // Resource 0 clears the background, so every tab starts with no icon until
            // refreshTabIcons or the listener sets one.
            tabImages[i].setBackgroundResource(0);
            if (i == 1) {
                tabImages[i].setLayoutParams(propsTabParams);
            } else {
                tabImages[i].setLayoutParams(tabParams);
            }
        }
        // Needs tabHost.setup() to have run. The tags goldCoin, props and chest are what selectTab
        // takes and what ShopTabListener compares against. Each content id names a page inside
        // rootView.
        tabHost.addTab(tabHost.newTabSpec("goldCoin").setIndicator(tabImages[0]).setContent(R.id.absLayGold));
        tabHost.addTab(tabHost.newTabSpec("props").setIndicator(tabImages[1]).setContent(R.id.absLayProps));
        tabHost.addTab(tabHost.newTabSpec("chest").setIndicator(tabImages[2]).setContent(R.id.absLayChest));
    }

    // 重置宝箱奖励
    public void resetChestAwards() {
        // Stops any running animation on the award images before their backgrounds are put back.
        award1Image.clearAnimation();
        award2Image.clearAnimation();
        award3Image.clearAnimation();
        award4Image.clearAnimation();
        // All four chests go back to the same closed-chest image.
        chest1Image.setBackgroundResource(R.drawable.img_award_chest);
        chest2Image.setBackgroundResource(R.drawable.img_award_chest);
        chest3Image.setBackgroundResource(R.drawable.img_award_chest);
        chest4Image.setBackgroundResource(R.drawable.img_award_chest);
        // Awards 1 to 4 each get back their own image, so a chest shows the same award every time
        // the chest page opens.
        award1Image.setBackgroundResource(R.drawable.img_award_car_1);
        award2Image.setBackgroundResource(R.drawable.img_award_car_2);
        award3Image.setBackgroundResource(R.drawable.img_award_gold);
        award4Image.setBackgroundResource(R.drawable.img_award_random);
        // Re-applies the rect that applyLayout gives the chests, which undoes any other size or
        // position set on them since then.
        scaler.applyRect(chest1Image, ShopRects.chestRect);
        scaler.applyRect(chest2Image, ShopRects.chestRect);
        scaler.applyRect(chest3Image, ShopRects.chestRect);
        scaler.applyRect(chest4Image, ShopRects.chestRect);
    }

    // 选择标签
    public void selectTab(String tag) {
        if (tabHost != null) {
            // When the tag is already current, TabHost changes nothing and does not call the
            // listener, so selecting chest twice in a row does not run resetChestAwards again.
            tabHost.setCurrentTabByTag(tag);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // 设置背景图片
        setBackgroundResource(R.drawable.img_check_car_background);
        addView(shineLightView);
        // Inflated with no parent, so the layout attributes on the layout's root element are not
        // turned into layout params here.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.lay_stage_magic_new, null);
        magicLayout = (AbsoluteLayout) rootView.findViewById(R.id.absLayMagic);
        buyImage1 = (ImageView) rootView.findViewById(R.id.imgBuy01);
        buyImage2 = (ImageView) rootView.findViewById(R.id.imgBuy02);
        buyImage3 = (ImageView) rootView.findViewById(R.id.imgBuy03);
        buyImage4 = (ImageView) rootView.findViewById(R.id.imgBuy04);
        buyImage5 = (ImageView) rootView.findViewById(R.id.imgBuy05);
        buyImage6 = (ImageView) rootView.findViewById(R.id.imgBuy06);
        recommendImage1 = (ImageView) rootView.findViewById(R.id.imgRcomm01);
        recommendImage2 = (ImageView) rootView.findViewById(R.id.imgRcomm02);
        recommendImage3 = (ImageView) rootView.findViewById(R.id.imgRcomm03);
        recommendImage4 = (ImageView) rootView.findViewById(R.id.imgRcomm04);
        recommendImage5 = (ImageView) rootView.findViewById(R.id.imgRcomm05);
        recommendImage6 = (ImageView) rootView.findViewById(R.id.imgRcomm06);
        goldItemImage1 = (ImageView) rootView.findViewById(R.id.imgGoldItem01);
        goldItemImage2 = (ImageView) rootView.findViewById(R.id.imgGoldItem02);
        goldItemImage3 = (ImageView) rootView.findViewById(R.id.imgGoldItem03);
        goldItemImage4 = (ImageView) rootView.findViewById(R.id.imgGoldItem04);
        goldItemImage5 = (ImageView) rootView.findViewById(R.id.imgGoldItem05);
        goldItemImage6 = (ImageView) rootView.findViewById(R.id.imgGoldItem06);
        item1Layout = (AbsoluteLayout) rootView.findViewById(R.id.absLayitem01);
        item2Layout = (AbsoluteLayout) rootView.findViewById(R.id.absLayitem02);
        item3Layout = (AbsoluteLayout) rootView.findViewById(R.id.absLayitem03);
        item4Layout = (AbsoluteLayout) rootView.findViewById(R.id.absLayitem04);
        item5Layout = (AbsoluteLayout) rootView.findViewById(R.id.absLayitem05);
        item6Layout = (AbsoluteLayout) rootView.findViewById(R.id.absLayitem06);
        goldTipImage = (ImageView) rootView.findViewById(R.id.imgGoldTip);
        goldScroll = (HorizontalScrollView) rootView.findViewById(R.id.scrollGold);
        goldNum1 = (TextView) rootView.findViewById(R.id.tvGoldNum01);
        goldNum2 = (TextView) rootView.findViewById(R.id.tvGoldNum02);
        goldNum3 = (TextView) rootView.findViewById(R.id.tvGoldNum03);
        goldNum4 = (TextView) rootView.findViewById(R.id.tvGoldNum04);
        goldNum5 = (TextView) rootView.findViewById(R.id.tvGoldNum05);
        goldNum6 = (TextView) rootView.findViewById(R.id.tvGoldNum06);
        goldMoreNum1 = (TextView) rootView.findViewById(R.id.tvGoldMoreNum01);
        goldMoreNum2 = (TextView) rootView.findViewById(R.id.tvGoldMoreNum02);
        goldMoreNum3 = (TextView) rootView.findViewById(R.id.tvGoldMoreNum03);
        goldMoreNum4 = (TextView) rootView.findViewById(R.id.tvGoldMoreNum04);
        goldMoreNum5 = (TextView) rootView.findViewById(R.id.tvGoldMoreNum05);
        goldMoreNum6 = (TextView) rootView.findViewById(R.id.tvGoldMoreNum06);
        chestNum = (TextView) rootView.findViewById(R.id.tvChestNum);
        chestGoldNum = (TextView) rootView.findViewById(R.id.tvChestGoldNum);
        buySafeImage = (ImageView) rootView.findViewById(R.id.imgBuySafe);
        buySpeedImage = (ImageView) rootView.findViewById(R.id.imgBuySpeed);
        buyRocketImage = (ImageView) rootView.findViewById(R.id.imgBuyRocket);
        safeLayout = (AbsoluteLayout) rootView.findViewById(R.id.absLaySafe);
        speedLayout = (AbsoluteLayout) rootView.findViewById(R.id.absLaySpeed);
        rocketLayout = (AbsoluteLayout) rootView.findViewById(R.id.absLayRocekt);
        safeNum = (TextView) rootView.findViewById(R.id.tvSafeNum);
        speedNum = (TextView) rootView.findViewById(R.id.tvSpeedNum);
        rocketNum = (TextView) rootView.findViewById(R.id.tvRocketNum);
        numBgImage1 = (ImageView) rootView.findViewById(R.id.imgNumBg01);
        numBgImage2 = (ImageView) rootView.findViewById(R.id.imgNumBg02);
        numBgImage3 = (ImageView) rootView.findViewById(R.id.imgNumBg03);
        safeGoldNum = (TextView) rootView.findViewById(R.id.tvSafeGoldNum);
        speedGoldNum = (TextView) rootView.findViewById(R.id.tvSpeedGoldNum);
        rocketGoldNum = (TextView) rootView.findViewById(R.id.tvRocketGoldNum);
        discountImage1 = (ImageView) rootView.findViewById(R.id.imgDiscount01);
        discountImage2 = (ImageView) rootView.findViewById(R.id.imgDiscount02);
        discountImage3 = (ImageView) rootView.findViewById(R.id.imgDiscount03);
        discountImage4 = (ImageView) rootView.findViewById(R.id.imgDiscount04);
        discountText1 = (TextView) rootView.findViewById(R.id.tvDiscount01);
        discountText2 = (TextView) rootView.findViewById(R.id.tvDiscount02);
        discountText3 = (TextView) rootView.findViewById(R.id.tvDiscount03);
        discountText4 = (TextView) rootView.findViewById(R.id.tvDiscount04);
        propsTipImage = (ImageView) rootView.findViewById(R.id.imgPropsTip);
        propsScroll = (HorizontalScrollView) rootView.findViewById(R.id.scrollProps);
        leftLayout = (AbsoluteLayout) rootView.findViewById(R.id.absLayLeft);
        openImage = (ImageView) rootView.findViewById(R.id.imgOpen);
        chestLayout1 = (AbsoluteLayout) rootView.findViewById(R.id.absLayChest01);
        chestLayout2 = (AbsoluteLayout) rootView.findViewById(R.id.absLayChest02);
        chestLayout3 = (AbsoluteLayout) rootView.findViewById(R.id.absLayChest03);
        chestLayout4 = (AbsoluteLayout) rootView.findViewById(R.id.absLayChest04);
        award1Image = (ImageView) rootView.findViewById(R.id.imgAward01);
        award2Image = (ImageView) rootView.findViewById(R.id.imgAward02);
        award3Image = (ImageView) rootView.findViewById(R.id.imgAward03);
        award4Image = (ImageView) rootView.findViewById(R.id.imgAward04);
        chest1Image = (ImageView) rootView.findViewById(R.id.imgChest01);
        chest2Image = (ImageView) rootView.findViewById(R.id.imgChest02);
        chest3Image = (ImageView) rootView.findViewById(R.id.imgChest03);
        chest4Image = (ImageView) rootView.findViewById(R.id.imgChest04);
        chestTipImage = (ImageView) rootView.findViewById(R.id.imgChestTip);
        chestScroll = (HorizontalScrollView) rootView.findViewById(R.id.scrollChest);
        // This tab host comes from an inflated layout rather than a tab activity, so setup() has
        // to run before buildTabs adds any tab.
        tabHost = (TabHost) rootView.findViewById(R.id.tabHostShop);
        tabHost.setup();
        buildTabs();
        // Needed because no listener is bound yet when addTab selects the first tab, so nothing
        // else would show the gold icon.
        refreshTabIcons(); // 刷新图标
        // Added after shineLightView, so the shop content draws on top of it.
        addView(rootView);
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        // Each rect below is a shared ShopRects constant; several views receive the same object.
        scaler.applyRect(magicLayout, ShopRects.magicPanelRect);
        scaler.applyRect(tabHost, ShopRects.tabHostRect);
        // All six buy buttons get one rect, and so do the recommend images and gold item images
        // below.
        scaler.applyRect(buyImage1, ShopRects.buyButtonRect);
        scaler.applyRect(buyImage2, ShopRects.buyButtonRect);
        scaler.applyRect(buyImage3, ShopRects.buyButtonRect);
        scaler.applyRect(buyImage4, ShopRects.buyButtonRect);
        scaler.applyRect(buyImage5, ShopRects.buyButtonRect);
        scaler.applyRect(buyImage6, ShopRects.buyButtonRect);
        scaler.applyRect(recommendImage1, ShopRects.recommendRect);
        scaler.applyRect(recommendImage2, ShopRects.recommendRect);
        scaler.applyRect(recommendImage3, ShopRects.recommendRect);
        scaler.applyRect(recommendImage4, ShopRects.recommendRect);
        scaler.applyRect(recommendImage5, ShopRects.recommendRect);
        scaler.applyRect(recommendImage6, ShopRects.recommendRect);
        scaler.applyRect(goldItemImage1, ShopRects.goldItemRect);
        scaler.applyRect(goldItemImage2, ShopRects.goldItemRect);
        scaler.applyRect(goldItemImage3, ShopRects.goldItemRect);
        scaler.applyRect(goldItemImage4, ShopRects.goldItemRect);
        scaler.applyRect(goldItemImage5, ShopRects.goldItemRect);
        scaler.applyRect(goldItemImage6, ShopRects.goldItemRect);
        scaler.applyRect(goldNum1, ShopRects.goldNumRect);
        scaler.applyRect(goldNum2, ShopRects.goldNumRect);
        scaler.applyRect(goldNum3, ShopRects.goldNumRect);
        scaler.applyRect(goldNum4, ShopRects.goldNumRect);
        scaler.applyRect(goldNum5, ShopRects.goldNumRect);
        scaler.applyRect(goldNum6, ShopRects.goldNumRect);
        scaler.applyRect(goldMoreNum1, ShopRects.goldMoreNumRect);
        scaler.applyRect(goldMoreNum2, ShopRects.goldMoreNumRect);
        scaler.applyRect(goldMoreNum3, ShopRects.goldMoreNumRect);
        scaler.applyRect(goldMoreNum4, ShopRects.goldMoreNumRect);
        scaler.applyRect(goldMoreNum5, ShopRects.goldMoreNumRect);
        scaler.applyRect(goldMoreNum6, ShopRects.goldMoreNumRect);
        // COMPLEX_UNIT_PX makes the number from scaleTextSize count as raw pixels, with no further
        // density or font-scale factor from the system. The goldNum texts use 14 and the
        // goldMoreNum texts use 10.
        goldNum1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(14, true));
        goldNum2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(14, true));
        goldNum3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(14, true));
        goldNum4.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(14, true));
        goldNum5.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(14, true));
        goldNum6.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(14, true));
        goldMoreNum1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(10, true));
        goldMoreNum2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(10, true));
        goldMoreNum3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(10, true));
        goldMoreNum4.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(10, true));
        goldMoreNum5.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(10, true));
        goldMoreNum6.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(10, true));
        scaler.applyRect(goldScroll, ShopRects.goldScrollRect);
        scaler.applyRect(goldTipImage, ShopRects.goldTipRect);
        // A single params object is shared by all six item layouts. The 10-unit margin on each
        // side leaves a gap of two scaled margins, 20 units before scaling, between neighbouring
        // items.
        LinearLayout.LayoutParams goldItemParams = new LinearLayout.LayoutParams(
                scaler.scaleWidth(158), scaler.scaleHeight(307));
        goldItemParams.setMargins(scaler.scaleWidth(10), 0, scaler.scaleWidth(10), 0);
        item1Layout.setLayoutParams(goldItemParams);
        item2Layout.setLayoutParams(goldItemParams);
        item3Layout.setLayoutParams(goldItemParams);
        item4Layout.setLayoutParams(goldItemParams);
        item5Layout.setLayoutParams(goldItemParams);
        item6Layout.setLayoutParams(goldItemParams);
        scaler.applyRect(buySafeImage, ShopRects.buyItemRect);
        scaler.applyRect(buySpeedImage, ShopRects.buyItemRect);
        scaler.applyRect(buyRocketImage, ShopRects.buyItemRect);
        // safeNumRect is reused for the speed and rocket counts, and safeGoldNumRect below for all
        // three gold numbers, so those views stay aligned across the three prop cards.
        scaler.applyRect(safeNum, ShopRects.safeNumRect);
        scaler.applyRect(speedNum, ShopRects.safeNumRect);
        scaler.applyRect(rocketNum, ShopRects.safeNumRect);
        scaler.applyRect(numBgImage1, ShopRects.numBgRect);
        scaler.applyRect(numBgImage2, ShopRects.numBgRect);
        scaler.applyRect(numBgImage3, ShopRects.numBgRect);
        scaler.applyRect(safeGoldNum, ShopRects.safeGoldNumRect);
        scaler.applyRect(speedGoldNum, ShopRects.safeGoldNumRect);
        scaler.applyRect(rocketGoldNum, ShopRects.safeGoldNumRect);
        scaler.applyRect(discountImage1, ShopRects.discountImageRect);
        scaler.applyRect(discountImage2, ShopRects.discountImageRect);
        scaler.applyRect(discountImage3, ShopRects.discountImageRect);
        // The fourth discount image and text use their own rects, while the first three share one.
        scaler.applyRect(discountImage4, ShopRects.lastDiscountImageRect);
        scaler.applyRect(discountText1, ShopRects.discountTextRect);
        scaler.applyRect(discountText2, ShopRects.discountTextRect);
        scaler.applyRect(discountText3, ShopRects.discountTextRect);
        scaler.applyRect(discountText4, ShopRects.lastDiscountTextRect);
        safeNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(14, true));
        speedNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(14, true));
        rocketNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(14, true));
        safeGoldNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(12, true));
        speedGoldNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(12, true));
        rocketGoldNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(12, true));
        // All four discount texts share size 8, including the fourth, whose position differs.
        discountText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(8, true));
        discountText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(8, true));
        discountText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(8, true));
        discountText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(8, true));
        scaler.applyRect(propsScroll, ShopRects.propsScrollRect);
        scaler.applyRect(propsTipImage, ShopRects.propsTipRect);
        // The three prop layouts share this 153 by 281 params object. Margins of 30 per side leave
        // 60 units between neighbouring cards before scaling.
        LinearLayout.LayoutParams propsParams = new LinearLayout.LayoutParams(
                scaler.scaleWidth(153), scaler.scaleHeight(281));
        propsParams.setMargins(scaler.scaleWidth(30), 0, scaler.scaleWidth(30), 0);
        safeLayout.setLayoutParams(propsParams);
        speedLayout.setLayoutParams(propsParams);
        rocketLayout.setLayoutParams(propsParams);
        scaler.applyRect(leftLayout, ShopRects.leftPanelRect);
        scaler.applyRect(openImage, ShopRects.openButtonRect);
        scaler.applyRect(chestNum, ShopRects.chestNumRect);
        scaler.applyRect(chestGoldNum, ShopRects.chestGoldNumRect);
        // The chest count uses size 17 and its gold number 12, larger and smaller than the other
        // shop numbers.
        chestNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(17, true));
        chestGoldNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(12, true));
        scaler.applyRect(chestScroll, ShopRects.chestScrollRect);
        scaler.applyRect(award1Image, ShopRects.awardRect);
        scaler.applyRect(award2Image, ShopRects.awardRect);
        scaler.applyRect(award3Image, ShopRects.awardRect);
        scaler.applyRect(award4Image, ShopRects.awardRect);
        // These are the same rects that resetChestAwards applies again each time the chest tab
        // opens.
        scaler.applyRect(chest1Image, ShopRects.chestRect);
        scaler.applyRect(chest2Image, ShopRects.chestRect);
        scaler.applyRect(chest3Image, ShopRects.chestRect);
        scaler.applyRect(chest4Image, ShopRects.chestRect);
        scaler.applyRect(chestTipImage, ShopRects.chestTipRect);
        // No margins are set here, so the four chest layouts sit edge to edge, each 134 units wide
        // before scaling.
        LinearLayout.LayoutParams chestParams = new LinearLayout.LayoutParams(
                scaler.scaleWidth(134), scaler.scaleHeight(281));
        chestLayout1.setLayoutParams(chestParams);
        chestLayout2.setLayoutParams(chestParams);
        chestLayout3.setLayoutParams(chestParams);
        chestLayout4.setLayoutParams(chestParams);
    }
}
