/*
 * A mutable pair of double coordinates with public fields.
 */
package com.sytera.math;

public class Point {

	public double x;
	public double y;

	public Point() {
	}

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
