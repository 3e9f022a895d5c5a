/*
 * Checks the prompt data types against JSON and plain values: each test builds or parses a value,
 * then asserts its getters, its formatted strings and the null returned on bad input. The last
 * test changes the static flags GameFlags.enabled and ComposedText.useAlternate, and sets both
 * back to false at its end so that later tests see them off.
 */
package com.garriro.race2.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garriro.race2.config.GameFlags;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;

public class PromptDataTest {

    @Test
    public void scoreRoundTripsAndFormats() {
        // Serializes a Score and parses it back, so the asserts below check that all four fields
        // survive toJson and fromJson.
        Score score = Score.fromJson(new Score(150, 25000, 3, true).toJson());
        assertEquals(150, score.getFactor());
        assertEquals(25000, score.getNumber());
        assertEquals(3, score.getAmount());
        assertTrue(score.isFlagged());
        assertEquals("1.5", score.formatFactor());
        assertEquals("2 万", score.formatNumber());
        assertEquals("9999", new Score(200, 9999, 0).formatNumber());
        assertEquals("2.0", new Score(200, 0, 0).formatFactor());
        // A missing flag key reads as false, while a missing "a" key, empty, null or malformed
        // text each give null rather than an exception.
        assertFalse(Score.fromJson("{\"f\":1,\"n\":2,\"a\":3}").isFlagged());
        assertNull(Score.fromJson(""));
        assertNull(Score.fromJson(null));
        assertNull(Score.fromJson("{bad"));
        assertNull(Score.fromJson("{\"f\":1,\"n\":2}"));
    }

    @Test
    public void promotionParsesTextOrNumbersWithDefaults() {
        // Numbers arrive either as text ("7", "30") or as JSON numbers (5), and an empty usedTimes
        // string reads as 0.
        Promotion p = Promotion.fromJson("{\"id\":\"7\",\"addNumber\":\"30\",\"maxTimes\":5,\"msg\":\"hi\","
                + "\"showLocal\":\"3\",\"usedTimes\":\"\"}");
        assertEquals("7", p.getId());
        assertEquals(30, p.getAddNumber());
        assertEquals(5, p.getMaxTimes());
        assertEquals("hi", p.getMsg());
        assertEquals("3", p.getShowLocal());
        assertEquals(0, p.getUsedTimes());
        // With no rmb key this promotion reports 0.1, while new Promotion() reports 0, and
        // toString writes the absent endDate as the text "null".
        assertTrue(p.toString().contains("\"rmb\":\"0.1\""));
        assertEquals(0.1f, p.getRmb(), 0f);
        assertTrue(p.toString().contains("\"endDate\":\"null\""));

        Promotion empty = Promotion.fromJson("{\"rmb\":\"6\"}");
        assertEquals(6f, empty.getRmb(), 0f);
        assertEquals("", empty.getMsg());
        assertEquals("0", empty.getShowLocal());
        assertEquals(0, empty.getUsedTimes());
        assertEquals(0f, new Promotion().getRmb(), 0f);

        // A number field that does not parse fails the whole object, as text that is not JSON
        // does.
        assertNull(Promotion.fromJson("{\"addNumber\":\"x\"}"));
        assertNull(Promotion.fromJson("not json"));
    }

    @Test
    public void rewardsReadCodesAndRejectAnElementWithoutI() {
        // Each element's i may be a number or text; both become the Integer codes 1 and 2.
        Rewards r = Rewards.fromJson("{\"msg\":\"ok\",\"rmb\":\"4\",\"d\":[{\"i\":1},{\"i\":\"2\"}]}");
        assertEquals("ok", r.getMsg());
        assertEquals(4, r.getRmb());
        assertEquals(Arrays.asList(1, 2), r.getCodes());
        assertNull(Rewards.fromJson("{}").getCodes());
        assertEquals("", Rewards.fromJson("{}").getMsg());
        // One element without i rejects the whole reply, not just that element.
        assertNull(Rewards.fromJson("{\"d\":[{\"i\":1},{\"x\":2}]}"));
    }

    @Test
    public void profileNeedsNameUrlAndToken() {
        Profile profile = new Profile();
        profile.setName("a");
        // A name alone is not valid; adding a url makes it valid even before any token is set.
        assertFalse(profile.isValid());
        profile.setUrl("http://x");
        assertTrue(profile.isValid());
        profile.setToken("");
        assertFalse(profile.hasToken());
        profile.setToken("t");
        assertTrue(profile.hasToken());
        // Until a uuid is set each call returns a new value, so two calls differ; once set, that
        // value is returned.
        assertNotEquals(profile.getUuid(), profile.getUuid());
        profile.setUuid("u");
        assertEquals("u", profile.getUuid());
    }

    @Test
    public void composedTextJoinsItsUndecodedPartsInEveryBranch() throws Exception {
        // Each pair is {GameFlags.enabled, ComposedText.useAlternate}; the case with both true is
        // not run.
        boolean[][] branches = {{true, false}, {false, true}, {false, false}};
        int methods = 0;
        for (boolean[] branch : branches) {
            GameFlags.enabled = branch[0];
            ComposedText.useAlternate = branch[1];
            // Only public methods whose name starts with compose are called, with a null target
            // and no arguments.
            for (Method m : ComposedText.class.getMethods()) {
                if (m.getName().startsWith("compose")) {
                    assertEquals(m.getName(), "", m.invoke(null));
                    methods++;
                }
            }
        }
        GameFlags.enabled = false;
        ComposedText.useAlternate = false;
        // 45 calls over three cases means 15 compose methods are found in each case.
        assertEquals(45, methods);
    }
}
