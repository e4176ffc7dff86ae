package com.galvira.myframework;

public interface Input {
	
	/**
	 * Plain holder for one touch: a type code plus x and y, all public and mutable.
	 */
	public static class TouchEvent {
		public int type;
		public float x, y;
	}
	
	public class KeyEvent{
		
	}
	

	
}
