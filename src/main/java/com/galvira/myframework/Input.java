package com.galvira.myframework;

public interface Input {
	
	/**
	 * Plain holder for one touch: a type code plus x and y, all public and mutable.
	 */
	public static class TouchEvent {
		public int type;
		public float x, y;
	}
	
	/**
	 * One key press or release: type 0 is down and 1 is up, as the touch types are.
	 */
	public class KeyEvent{
		public int type;
		public int keyCode;
		public char keyChar;
	}
	

	
}
