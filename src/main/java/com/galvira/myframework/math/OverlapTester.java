package com.galvira.myframework.math;

/**
 * Hit tests on the framework's shapes.
 */
public final class OverlapTester {

	private OverlapTester() {
	}

	/** True when (x, y) lies inside the box, its edges included. */
	public static boolean pointInRectangle(Rectangle rectangle, float x, float y) {
		return rectangle.left <= x && x <= rectangle.left + rectangle.width
				&& rectangle.top <= y && y <= rectangle.top + rectangle.height;
	}
}
