/*
 * Immutable box whose edges and center are computed once from an origin and a size, with bottom
 * equal to top plus height. The no-argument form gives all zeros.
 */
package com.galvira.myframework.math;

public final class Rectangle {

	public final float width;
	public final float height;
	public final float centerX;
	public final float centerY;
	public final float top;
	public final float bottom;
	public final float left;
	public final float right;
	
	public Rectangle() {
		width = 0;
		height = 0;
		centerX = 0;
		centerY = 0;
		top = 0;
		bottom = 0;
		left = 0;
		right = 0;
	}
	
	public Rectangle(float x, float y, float width, float height) {
		this.top = y;
		this.left = x;
		this.bottom = y + height;
		this.right = x + width;
		this.width = width;
		this.height = height;
		// The center lies halfway along each side; for example, x 10 and width 40 give centerX 30.
		this.centerX = x + width * .5f;
		this.centerY = y + height * .5f;
	}
	
}
