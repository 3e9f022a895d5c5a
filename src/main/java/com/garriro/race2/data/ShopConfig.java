package com.garriro.race2.data;

import com.garriro.race2.model.BuyType;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop's configured texts. A template of "" is not configured: ShopPrompts then builds its own
 * text. The values are prices in hundredths of a yuan.
 */
public class ShopConfig {

    public static class Value {
        private final int value;

        Value(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class Text {
        private final String text;

        Text(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    private final Map<String, String> templates = new HashMap<String, String>();

    /**
     * Configures a template under its key: a BuyType's name, or the name of one of the template
     * methods below ("goldTemplate").
     */
    public void set(String key, String template) {
        templates.put(key, template);
    }

    private String get(String key) {
        String template = templates.get(key);
        return template == null ? "" : template;
    }

    /**
     * The configured template of a prompt, "" when there is none.
     */
    public String getTemplate(BuyType type) {
        return get(type.name());
    }

    public String unlockAllTemplate() {
        return get("unlockAllTemplate");
    }

    public String goldTemplate() {
        return get("goldTemplate");
    }

    public String giftTemplate() {
        return get("giftTemplate");
    }

    public String carTuningTemplate() {
        return get("carTuningTemplate");
    }

    public String buyGoldMessageTemplate() {
        return get("buyGoldMessageTemplate");
    }

    public String doubleCoinTemplate() {
        return get("doubleCoinTemplate");
    }

    public String magnetTemplate() {
        return get("magnetTemplate");
    }

    public String moreTimeTemplate() {
        return get("moreTimeTemplate");
    }

    public String moreTimeLastTemplate() {
        return get("moreTimeLastTemplate");
    }

    public Value newmanGift() {
        return new Value(600);
    }

    public Value tuhaoGift() {
        return new Value(3000);
    }

    public Value monthCard15() {
        return new Value(1500);
    }

    public Value monthCard30() {
        return new Value(3000);
    }

    public Text buy01Prompt() {
        return new Text("<h3>只需0.1元，立得<font color=\"yellow\">10000</font>金币！</h3>");
    }

    public Text shopCancelPrompt() {
        return new Text("<h3>真的不要这些金币了吗？</h3>");
    }

    public Text randomDriverPrompt() {
        return new Text("<h3>是否随机获得一位车手？</h3>");
    }

    public Text onceDriverPrompt() {
        return new Text("<h3>是否立刻获得这位车手？</h3>");
    }

    public Text randomGoldPrompt() {
        return new Text("<h3>是否获得随机数量的金币？</h3>");
    }
}
