/*
 * Checks NumberUtil with a delta of zero, so each double must equal the decimal answer exactly;
 * plain double arithmetic would give 0.30000000000000004 for 0.1 + 0.2. It also pins the text
 * forms: changeF2Y moves an integer amount two places left, forNumberCount shortens or caps
 * counts, formatNumberofDistance switches from m to km, and scaleNumber keeps a set number of
 * decimals.
 */
package com.fenrimex.baselibrary.util;

import org.junit.Test;

import java.text.DecimalFormatSymbols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** NumberUtil's exact arithmetic and its money, count and distance texts. */
public class NumberUtilTest {

    @Test
    public void arithmeticIsExactAndAmountsCountsAndDistancesRead() {
        assertEquals(0.3, NumberUtil.add(0.1, 0.2), 0);
        assertEquals(0.1, NumberUtil.sub(1.0, 0.9), 0);
        assertEquals(3.3, NumberUtil.mul(1.1, 3), 0);
        // Without a scale, div keeps ten decimals: 10 / 3 gives 3.3333333333.
        assertEquals(3.3333333333, NumberUtil.div(10, 3), 0);
        assertEquals(0.67, NumberUtil.div(2, 3, 2), 0);
        // round treats 2.345 as the decimal it is written as and rounds half up to 2.35; the raw
        // double is slightly below 2.345.
        assertEquals(2.35, NumberUtil.round(2.345, 2), 0);
        // 12345 becomes 123.45, and -5 becomes -0.05, keeping both the sign and the leading zero;
        // the scale argument pads to 123.450.
        assertEquals("123.45", NumberUtil.changeF2Y("12345"));
        assertEquals("-0.05", NumberUtil.changeF2Y("-5"));
        assertEquals("123.450", NumberUtil.changeF2Y("12345", 3));
        assertEquals("1000", NumberUtil.forNumberCount(1000));
        assertEquals("0.3\u4e07", NumberUtil.forNumberCount(3000));
        // With a cap of 99, a count of 100 prints with a trailing plus, while a count equal to the
        // cap prints plainly.
        assertEquals("100+", NumberUtil.forNumberCount(100, 99));
        assertEquals("99", NumberUtil.forNumberCount(99, 99));
        assertEquals("999.5m", NumberUtil.formatNumberofDistance(999.5f));
        assertEquals("2.5km", NumberUtil.formatNumberofDistance(2500f));
    }

    @Test
    public void scaleNumberKeepsTheGivenDecimalsAndTheLeadingZero() {
        // The expected separator comes from the default locale, so the test also holds where the
        // decimal point is a comma.
        char point = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        assertEquals("3" + point + "14", NumberUtil.scaleNumber(3.14159, 2));
        assertEquals("0" + point + "12", NumberUtil.scaleNumber(0.12, 2));
        // Zero decimals rounds 2.6 up to 3 with no separator at all.
        assertEquals("3", NumberUtil.scaleNumber(2.6, 0));
    }

    @Test
    public void amountsRoundToAShorterScale_andABadAmountSaysSo() {
        // 150 at scale 0 is 1.5, which is rounded up to 2.
        assertEquals("2", NumberUtil.changeF2Y("150", 0));
        try {
            // A letter in the amount makes changeF2Y throw IllegalArgumentException with a fixed
            // message.
            NumberUtil.changeF2Y("12a", 2);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("\u91d1\u989d\u683c\u5f0f\u6709\u8bef", e.getMessage());
        }
    }
}
