/*
 * Mutable 2D point with public float coordinates, zero by default.
 */
package com.galvira.myframework.math;

public final class Vector2 {

	public float x, y;

	// Constructor
	public Vector2(int i) { }

	public Vector2() { }

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
