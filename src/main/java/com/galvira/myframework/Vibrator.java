/*
 * Empty interface that AndroidVibrator implements; it declares no methods.
 */
package com.galvira.myframework;

public interface Vibrator {
}
