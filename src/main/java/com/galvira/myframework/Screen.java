package com.galvira.myframework;

/**
 * Base of a game screen: the render loop calls update and present each frame, and the activity
 * calls the other methods as its state changes.
 */
public abstract class Screen {

	public abstract void update(float deltaTime);

	public abstract void present();

	public abstract void pause();

	public abstract void resume();

	/**
	 * The methods below do nothing unless a subclass overrides them.
	 */
	public void dispose() {
	}

	public void configurationChanged() {
	}

	public void undo() {
	}


	/**
	 * The game the screen belongs to; a subclass sets it and casts it to the type it needs.
	 */
	public Object game;

	/**
	 * Leaves game null until the subclass sets it.
	 */
	public Screen() {
		super();
	}
	
}
