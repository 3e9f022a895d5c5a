/*
 * Builds the HTML or plain-text prompts shown before a shop purchase, chosen by purchase kind.
 * Most builders start from a built-in text, append a price line when ActivityTracker.isPayEnabled
 * is true, fill {key} placeholders from cost, gold and Score values, and let a non-empty template
 * from GameData.getShopConfig() take its place. buildShopMessage switches on BuyType and either
 * delegates to the other builders or formats string resources and config text directly. The static
 * costParams map is shared state: buildShopMessage replaces it with a fresh map, while
 * fillCostParams writes into it and returns that same instance.
 */
package com.garriro.race2.prompt;

import android.content.Context;

import com.garriro.race2.util.ActivityTracker;
import com.garriro.race2.util.StringUtils;
import com.garriro.race2.model.BuyType;
import com.garriro.race2.model.Car;
import com.garriro.race2.model.PriceTable;
import com.garriro.race2.game.GameConstants;
import com.garriro.race2.data.GameData;
import com.tencent.tmgp.rcyufen.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ShopPrompts {
	
	/**
	 * Default not-enough-gold HTML. {buyGold} is filled with the Score's number formatted by
	 * StringUtils.formatMoney.
	 */
	static String goldShopTemplate = "<h4>抱歉，您目前的金币不足！</h4><h3>是否立刻获取</h3><h2><font color=\"yellow\">{buyGold}</font>金币</h2>";
	
	/**
	 * Appended only when payment is enabled. The run of non-breaking spaces indents the price, and
	 * {rmbYuan} takes the Score factor formatted as money.
	 */
	static String rmbYuanSuffix = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(仅需{rmbYuan}元)";
	
	/**
	 * Placeholder values reused across calls. fillCostParams writes into this map and
	 * buildShopMessage resets it.
	 */
	static Map costParams = new HashMap();
	/**
	 * 解锁全部关卡的提示文本，可被商店配置中的模板覆盖
	 */
	public static String unlockAllLevelsText(Context ctx) {
		// Uses the current price-table Score rather than one derived from the car price, so
		// {rmbYuan} follows PriceTable.current(). "cost" is the raw price here, not formatted, and
		// "costMin" can be negative: a price of 5000 with 8000 gold gives "-3000".
		Score score = PriceTable.current();
		Map params = new HashMap();
		params.put("cost", String.valueOf(GameData.getSelectedCar().getPrice()));
		params.put("gold", String.valueOf(GameData.getGold()));
		params.put("costMin", String.valueOf(GameData.getSelectedCar().getPrice()
				- GameData.getGold()));
		params.put("gamePoint", String.valueOf(score.getFactor()));
		params.put("rmb", StringUtils.formatMoney(score.getFactor()));
		params.put("rmbYuan", StringUtils.formatMoney(score.getFactor()));
		params.put("tel", GameData.getTel());
		String template = goldShopTemplate;
		// Both branches assign the same unlock text, and the pay-enabled one adds the yuan line,
		// so the goldShopTemplate starting value is always replaced.
		if(ActivityTracker.isPayEnabled(ctx)){
			template = "您尚未达到该关卡的解锁条件，前一关卡获得<font color=\"yellow\"><big>冠军</big></font>可免费解锁您是否立刻解锁全部关卡？现在解锁更有50000金币相送！";
			template += "<br>（仅需{rmbYuan}元人民币）";
		}else{
			template = "您尚未达到该关卡的解锁条件，前一关卡获得<font color=\"yellow\"><big>冠军</big></font>可免费解锁您是否立刻解锁全部关卡？现在解锁更有50000金币相送！";
		}
		// Each key is first found bare with indexOf, and then only its braced form is replaced.
		// The pattern includes the closing brace, so replacing "{cost}" leaves "{costMin}" intact
		// in whatever order the HashMap yields the keys.
		for (Iterator<Map.Entry<String, String>> param = params.entrySet()
				.iterator(); param.hasNext();) {
			Map.Entry<String, String> entry = param.next();
			if(template.indexOf(entry.getKey())>=0){
				template = template.replaceAll("\\{" + entry.getKey() + "\\}",
						entry.getValue());
			}
		}
		// A non-empty configured unlock template discards the filled default and is filled from
		// the same map. Both branches return the final string.
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().unlockAllTemplate().equals("")){
			template = GameData.getShopConfig().unlockAllTemplate();
			for (Iterator<Map.Entry<String, String>> param = params.entrySet()
					.iterator(); param.hasNext();) {
				Map.Entry<String, String> entry = param.next();
				if(template.indexOf(entry.getKey())>=0){
					template = template.replaceAll("\\{" + entry.getKey() + "\\}",
							entry.getValue());
				}
			}
			return template;
		}else {
			return template;
		}
	}
	
	public static String buyGoldPrompt(Context ctx, long cost)
	{
		// The Score is looked up from the requested cost, and its number becomes {buyGold}, so the
		// prompt offers the gold amount tied to that cost.
		Score score = GameData.getScore(cost);
		Map params = new HashMap();
		params.put("cost",StringUtils.formatMoney(cost,ctx));
		params.put("gold", String.valueOf(GameData.getGold()));
		params.put("costMin", String.valueOf(cost
				- GameData.getGold()));
		params.put("gamePoint", String.valueOf(score.getFactor()));
		params.put("rmb", StringUtils.formatMoney(score.getFactor()));
		params.put("buyGold", StringUtils.formatMoney(score.getNumber(),ctx));
		params.put("rmbYuan", StringUtils.formatMoney(score.getFactor()));
		params.put("tel", GameData.getTel());
		String template = goldShopTemplate;
		if(ActivityTracker.isPayEnabled(ctx)){
			template += rmbYuanSuffix;
		}
		for (Iterator<Map.Entry<String, String>> param = params.entrySet()
				.iterator(); param.hasNext();) {
			Map.Entry<String, String> entry = param.next();
			if(template.indexOf(entry.getKey())>=0){
				template = template.replaceAll("\\{" + entry.getKey() + "\\}",
						entry.getValue());
			}
		}
		// Same override rule as unlockAllLevelsText, keyed on goldTemplate.
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().goldTemplate().equals("")){
			template = GameData.getShopConfig().goldTemplate();
			for (Iterator<Map.Entry<String, String>> param = params.entrySet()
					.iterator(); param.hasNext();) {
				Map.Entry<String, String> entry = param.next();
				if(template.indexOf(entry.getKey())>=0){
					template = template.replaceAll("\\{" + entry.getKey() + "\\}",
							entry.getValue());
				}
			}
			return template;
		}else {
			return template;
		}
	}
	
	/**
	 * 商店购买金币礼包的提示文本
	 */
	public static String buyGoldGiftText(Context ctx, Score score) {
		// Fills four fixed placeholders in turn. {give} is always cleared to an empty string, and
		// {rmbYuan} uses Score.formatFactor rather than StringUtils.formatMoney.
		String text = "<h3>您是否获取<br><big><font color='yellow'>{buyGold}</font>金币</big>，</h3><h3>顿时化身<big>高富帅！</big></h3>";
		if(ActivityTracker.isPayEnabled(ctx)){
			text += rmbYuanSuffix;
		}
		text = text.replaceAll("\\{buyGold\\}",
				StringUtils.formatMoney(score.getNumber(),ctx))
				.replaceAll("\\{give\\}", "")
				.replaceAll("\\{rmbYuan\\}", score.formatFactor())
				.replaceAll("\\{tel\\}", GameData.getTel());
		// When the configured gift template is non-empty, it receives the same four replacements
		// and is returned in place of the default text.
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().giftTemplate().equals("")){
			return GameData.getShopConfig().giftTemplate()
					.replaceAll("\\{buyGold\\}",
							StringUtils.formatMoney(score.getNumber(),ctx))
					.replaceAll("\\{give\\}", "")
					.replaceAll("\\{rmbYuan\\}", score.formatFactor())
					.replaceAll("\\{tel\\}", GameData.getTel());
		}
		return text;
	}
	
	public static String buildShopMessage(BuyType buyType,Context ctx,Object arg){
		String msg = "";
		// Replaced on every call so that keys left by an earlier purchase kind cannot fill this
		// one's placeholders.
		costParams = new HashMap();
		switch (buyType) {
		case ROAD_NO_COIN:
			//当前关卡解锁价格
			long cost = GameData.getCurrentLevel().getLockCost();
			// Uses the price-table Score, not one derived from the level's lock cost. The lock
			// cost only feeds {cost} and {costMin}.
			Score score = PriceTable.current();
			String template = "<h5>您尚未达到该关卡的解锁条件，前一关卡获得<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"yellow\" align=\"center\"><big>冠军</big></font>可免费解锁<br>您是否立刻解锁全部关卡？</h5>";
			if(ActivityTracker.isPayEnabled(ctx)){
				template += "（仅需{rmbYuan}元人民币）";
			}
			// resolveTemplate can still swap in a configured template for this BuyType before
			// filling.
			costParams = fillCostParams(cost,score,ctx);
			msg = resolveTemplate(costParams,buyType,template);
			break;
		case CAR_NO_COIN:
			cost = GameData.getSelectedCar().getPrice();
			// The car price is adjusted by the default score's rate, less a running sale, before the
			// score is looked up. The prompt therefore reflects the car card's price, not the list price.
			cost = GameData.getCarCost(cost);
			score = GameData.getScore(cost);
			template = goldShopTemplate;
			if(ActivityTracker.isPayEnabled(ctx)){
				template += rmbYuanSuffix;
			}
			costParams = fillCostParams(cost, score, ctx);
			msg = resolveTemplate(costParams,buyType,template);
			break;
		case CAR_HAS_COIN:
			// arg must be a Car here, or the cast throws ClassCastException. The price shown is
			// the same adjusted car cost as in CAR_NO_COIN, formatted with the "万" unit and
			// followed by the gold-coin string.
			Car car = (Car)arg;
			cost = car.getPrice();
			cost = GameData.getCarCost(cost);
			msg = ctx.getString(R.string.buy_car,car.getName(ctx),StringUtils.formatMoney(cost,"万")+ ctx.getString(R.string.gold_coin));
			break;
		case OPEN_CHEST_NO_COIN:
			// For these kinds, arg carries the cost as text. Long.parseLong throws
			// NumberFormatException on non-numeric input, and a null arg fails on toString.
			cost = Long.parseLong(arg.toString());
			msg = buyGoldMessage(ctx, cost);
			break;
		case SHOP_BUY_COIN:
			// arg must be a Score for SHOP_BUY_COIN.
			score = (Score)arg;
			msg = buyGoldGiftText(ctx, score);
			break;
		case BUY_PROPS:
			cost = Long.parseLong(arg.toString());
			msg = buyGoldMessage(ctx, cost);
			break;
		case BUY_NO_ENOUGHGOLD:
			cost = Long.parseLong(arg.toString());
			msg = buyGoldMessage(ctx, cost);
			break;
		case BUY_CAR_DRIVER:
			cost = Long.parseLong(arg.toString());
			msg = buyGoldMessage(ctx, cost);
			break;
		case BUY_CAR_DRIVER_HAS_GOLD:
			cost = Long.parseLong(arg.toString());
			msg = ctx.getString(R.string.unlock_cost_info,StringUtils.formatMoney(cost,ctx));
			break;
		case BUY_NEWMAN:
			// The configured gift value is divided by 100 to give yuan, so 600 becomes 6.0. Both
			// numbers and the phone number are passed as format arguments.
			int gift = GameData.getShopConfig().newmanGift().getValue();
			float yuan = (float)gift / 100F;
			msg = ctx.getString(R.string.str_newman_gift_tip, gift,yuan,GameData.getTel());
			break;
		case BUY_TUHAO:
			int tuhaoGift = GameData.getShopConfig().tuhaoGift().getValue();
			float tuhaoYuan = (float)tuhaoGift / 100F;
			msg = ctx.getString(R.string.str_tyrant_gift_tip, tuhaoGift,tuhaoYuan,GameData.getTel());
			break;
		case BUY_WEEK_CARD:
			int monthCard15 = GameData.getShopConfig().monthCard15().getValue();
			float monthCard15Yuan = (float)monthCard15 / 100F;
			// The format arguments are passed in the order the string resource expects. The
			// yuan value is supplied twice.
			msg = ctx.getString(R.string.str_monthcard15_tip, monthCard15Yuan, monthCard15,monthCard15Yuan,GameData.getTel());
			break;
		case BUY_MONTH_CARD:
			int monthCard30 = GameData.getShopConfig().monthCard30().getValue();
			float monthCard30Yuan = (float)monthCard30 / 100F;
			msg = ctx.getString(R.string.str_monthcard30_tip, monthCard30Yuan,monthCard30,monthCard30Yuan,GameData.getTel());
			break;
		// Config-only prompts: the text comes straight from the shop config with no placeholder
		// filling.
		case BUY_01:
			msg = GameData.getShopConfig().buy01Prompt().getText();
			break;
		case BUY_SHOP_CANCEL:
			msg = GameData.getShopConfig().shopCancelPrompt().getText();
			break;
		case BUY_GOLD_ROAD:
			msg = goldTicketText(ctx);
			break;
		case BUY_TIME:
			msg = moreTimeText(ctx);
			break;
		case BUY_DOUBLE_COIN:
			msg = doubleCoinText(ctx);
			break;
		case BUY_TIME_END:
			msg = moreTimeLastText(ctx);
			break;
		case BUY_MAGNET:
			msg = magnetText(ctx);
			break;
		case BUY_CAR_UPGRADE:
			msg = carTuningText(ctx);
			break;
		case UPGRADE_DRIVER_HAS_COIN:
			cost = Long.parseLong(arg.toString());
			msg = ctx.getString(R.string.upgrade_cost_info, StringUtils.formatMoney(cost,ctx));
			break;
		case UPGRADE_DRIVER_NO_COIN:
			cost = Long.parseLong(arg.toString());
			msg = buyGoldMessage(ctx, cost);
			break;
		case BUY_RANDOM_DRIVER:
			msg = GameData.getShopConfig().randomDriverPrompt().getText();
			break;
		case BUY_ONCE_DRIVER:
			msg = GameData.getShopConfig().onceDriverPrompt().getText();
			break;
		case BUY_RANDOM_GOLD:
			msg = GameData.getShopConfig().randomGoldPrompt().getText();
			break;
		// Any BuyType not listed leaves msg as the empty string.
		default:
			break;
		}
		return msg;
	}
	
	static String resolveTemplate(Map params,BuyType buyType,String template){
		// A non-empty configured template for this BuyType replaces the passed default before
		// filling, so both templates use the same placeholders.
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().getTemplate(buyType).equals("")){
			template = GameData.getShopConfig().getTemplate(buyType);
		}
		for (Iterator<Map.Entry<String, String>> param = params.entrySet()
				.iterator(); param.hasNext();) {
			Map.Entry<String, String> entry = param.next();
			if(template.indexOf(entry.getKey())>=0){
				template = template.replaceAll("\\{" + entry.getKey() + "\\}",
						entry.getValue());
			}
		}
		return template;
	}
	
	/**
	 * Writes into the static costParams instead of a new map and returns it, so the caller and
	 * buildShopMessage share one instance. Each call overwrites values key by key and never clears
	 * the map.
	 */
	static Map fillCostParams(long cost,Score score,Context ctx){
		
		costParams.put("cost", StringUtils.formatMoney(cost,ctx));
		costParams.put("gold", String.valueOf(GameData.getGold()));
		costParams.put("costMin",
				String.valueOf(cost - GameData.getGold()));
		costParams.put("gamePoint", String.valueOf(score.getFactor()));
		costParams.put("rmb", StringUtils.formatMoney(score.getFactor()));
		costParams.put("rmbYuan", StringUtils.formatMoney(score.getFactor()));
		costParams.put("tel", GameData.getTel());
		costParams.put("buyGold", StringUtils.formatMoney(score.getNumber(),ctx));
		
		return costParams;
	}
	
	/**
	 * 选择购买汽车调教
	 */
	public static String carTuningText(Context ctx) {
		String text = "<h5>通过改装可以让您的爱车有质的飞跃 ，还不行动！</h5>";
		if (ActivityTracker.isPayEnabled(ctx)) {
			text += " （仅需{rmbYuan}元人民币）";
		}
		// The price comes from PriceTable.carTuning().getYuan() via String.valueOf, not
		// formatMoney. Only {rmbYuan} and {tel} are filled.
		text = text.replaceAll("\\{rmbYuan\\}",
				String.valueOf(PriceTable.carTuning().getYuan())).replaceAll(
				"\\{tel\\}", GameData.getTel());
		if (GameData.getShopConfig() != null
				&& !GameData.getShopConfig().carTuningTemplate().equals("")) {
			return GameData.getShopConfig()
					.carTuningTemplate()
					.replaceAll("\\{rmbYuan\\}",
							String.valueOf(PriceTable.carTuning().getYuan()))
					.replaceAll("\\{tel\\}", GameData.getTel());
		}
		return text;
	}
	/**
	 * 根据当前需要的金币生成金币不足的购买提示
	 */
	public static String buyGoldMessage(Context ctx, long cost) {
		// Unlike buyGoldPrompt, this method chooses the configured override before filling, so one
		// pass covers either template. Several buildShopMessage branches call it.
		Score score = GameData.getScore(cost);
		Map params = fillCostParams(cost, score, ctx);
		String template = goldShopTemplate;
		if(ActivityTracker.isPayEnabled(ctx)){
			template += rmbYuanSuffix;
		}
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().buyGoldMessageTemplate().equals("")){
			template = GameData.getShopConfig().buyGoldMessageTemplate();
		}
		for (Iterator<Map.Entry<String, String>> param = params.entrySet()
				.iterator(); param.hasNext();) {
			Map.Entry<String, String> entry = param.next();
			if(template.indexOf(entry.getKey())>=0){
				template = template.replaceAll("\\{" + entry.getKey() + "\\}",
						entry.getValue());
			}
		}
		return template;
	}
	
	/**
	 *双倍金币道具文本
	 *
	 */
	public static String doubleCoinText(Context ctx )
	{
		String text = "";
		// A configured template only gets {tel} filled. The fallback resource is formatted with
		// the duration in seconds (10000 ms gives 10), and the price is appended as literal text
		// rather than as a placeholder.
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().doubleCoinTemplate().equals("")){
			text = GameData.getShopConfig().doubleCoinTemplate();
			text = text.replaceAll("\\{tel\\}", GameData.getTel());
		}else {
				 text =  ctx.getString(R.string.gold_double_coin,GameConstants.doubleCoinDuration / 1000);
			if(ActivityTracker.isPayEnabled(ctx)){
				text +=" （仅需"+PriceTable.doubleCoin.getYuan() +"元人民币）";
			}	
		}
		return text;
	}
	/**
	 * 获取当前磁铁文本
	 *
	 */
	public static String magnetText(Context ctx )
	{
		String text = "";
		// Same shape as doubleCoinText, using magnetDuration and PriceTable.magnet.
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().magnetTemplate().equals("")){
			text = GameData.getShopConfig().magnetTemplate();
			text = text.replaceAll("\\{tel\\}", GameData.getTel());
		}else {
			text =  ctx.getString(R.string.gold_magnet_show,GameConstants.magnetDuration / 1000);
			if(ActivityTracker.isPayEnabled(ctx)){
				text +=" （仅需"+PriceTable.magnet.getYuan() +"元人民币）";
			}	
		}
		return text;
	}
	
	/**
	 * 获取时间延长文本
	 *
	 */
	public static String moreTimeText(Context ctx )
	{
		String text = "";
		// Same shape as doubleCoinText, using moreTimeDuration and PriceTable.moreTime.
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().moreTimeTemplate().equals("")){
			text = GameData.getShopConfig().moreTimeTemplate();
			text = text.replaceAll("\\{tel\\}", GameData.getTel());
		}else {
			text =  ctx.getString(R.string.gold_more_time,GameConstants.moreTimeDuration / 1000);
			if(ActivityTracker.isPayEnabled(ctx)){
				text +=" （仅需"+PriceTable.moreTime.getYuan() +"元人民币）";
			}	
		}
		return text;
	}
	
	/**
	 * 获取时间结束时的时间延长文本
	 *
	 */
	public static String moreTimeLastText(Context ctx )
	{
		String text = "";
		// Shares moreTimeDuration and PriceTable.moreTime with moreTimeText. Only the string
		// resource and the config template differ.
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().moreTimeLastTemplate().equals("")){
			text = GameData.getShopConfig().moreTimeLastTemplate();
			text = text.replaceAll("\\{tel\\}", GameData.getTel());
		}else {
			text =  ctx.getString(R.string.gold_more_time_last,GameConstants.moreTimeDuration / 1000);
			if(ActivityTracker.isPayEnabled(ctx)){
				text +=" （仅需"+PriceTable.moreTime.getYuan() +"元人民币）";
			}	
		}
		return text;
	}
	
	   /**
	 * 获取黄金门票文本
	 *
	 */
	public static String goldTicketText(Context ctx )
	{
		String text = "";
		// The default text is built first. It is then replaced whenever the config's
		// moreTimeLastTemplate is non-empty, and in that case only {tel} is filled.
		text =  "<big>时间还没到哦！是否马上获取一张<font color=\"yellow\">黄金门票</font>去夺金？金山银山等你来！</big>";
		if(ActivityTracker.isPayEnabled(ctx)){
			text +=" <br>（仅需"+PriceTable.goldTicket.getYuan() +"元人民币）";
		}	
	
		if(GameData.getShopConfig()!= null && !GameData.getShopConfig().moreTimeLastTemplate().equals("")){
			text = GameData.getShopConfig().moreTimeLastTemplate();
			text = text.replaceAll("\\{tel\\}", GameData.getTel());
		}
		
		return text;
	}

}
