/*
 * Exposes the running game's Android input and graphics implementations.
 */
package com.galvira.myframework;

import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidInput;

public interface Game {

	public AndroidInput getInput ();

	public AndroidGraphics getGraphics ();
}
