/*
 * Attribute-ID arrays used for styled attribute lookups of MyAdView and TemplateView.
 */
package com.galvira.myadmanager;

public abstract class R$styleable {
    public static final int[] MyAdView = {2130968620, 2130968630, 2130968692, 2130968840, 2130969251};
    public static final int[] TemplateView = {2130969177};
}
