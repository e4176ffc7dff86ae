/*
 * Holds a card's fixed kind and number, its isVerso, hint and animation flags, and its screen
 * rectangle. upRectangle has the same origin and width but twice the height, and it is rebuilt
 * whenever the rectangle changes.
 */
package com.zalnetix.Solitaire;

import com.galvira.myframework.math.Rectangle;

public final class Card {
    public Rectangle rectangle;
	public final int kind;
	public final int number;
	public boolean isVerso;
	public boolean isHint = false;
	public Rectangle upRectangle;
	public boolean isAnimation = false;

	public Card(Rectangle rectangle, int kind, int number, boolean isVerso){
		this.rectangle = rectangle;
		this.kind = kind;
		this.number = number;
		this.isVerso = isVerso;
		upRectangle = new Rectangle(rectangle.left, rectangle.top, rectangle.width, rectangle.height*2f);
	}
	
	public final void setRectangle(Rectangle rectangle){
		this.rectangle = rectangle;
		upRectangle = new Rectangle(rectangle.left, rectangle.top, rectangle.width, rectangle.height*2f);
	}
}
