/*
 * Contract for a loaded image: its size, release and colour filtering.
 */
package com.galvira.myframework;

public interface Pixmap {

	public int getWidth();

	public int getHeight();

	public void dispose();
	public void setLightingColorFilter(int mulColor, int addColor);
}
