/*
 * Holds one compiled regex for ratios of two positive integers, such as 16:9.
 */
package ir.tapsell.mediation.billboard.ad.draw.size;

import kotlin.text.Regex;

public abstract class AspectRatioPatterns {
    public static final Regex ratioPattern = new Regex("^[1-9]\\d*:[1-9]\\d*$");
}
