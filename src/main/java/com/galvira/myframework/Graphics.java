/*
 * Empty interface that AndroidGraphics implements; it declares no methods.
 */
package com.galvira.myframework;

public interface Graphics {
}
