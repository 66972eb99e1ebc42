/*
 * Holds a rectangle's corner and size in doubles, fixed at construction.
 */
package org.jallarex.geom

open class Rectangle2D(val x: Double, val y: Double, val width: Double, val height: Double)
