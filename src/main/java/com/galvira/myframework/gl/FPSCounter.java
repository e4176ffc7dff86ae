/*
 * Holds a nanosecond start timestamp and a frame count, nothing more.
 */
package com.galvira.myframework.gl;

public class FPSCounter {
   
    public long startTime = System.nanoTime();
    public int frames = 0;
};
