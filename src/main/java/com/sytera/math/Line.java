package com.sytera.math;

/**
 * The straight segment from start to end.
 */
public class Line {

	private Point start;
	private Point end;

	public Line(Point start, Point end) {
		this.start = start;
		this.end = end;
	}

	public double getLength() {
		return AVMathFunctions.distanceBetweenPoints(start, end);
	}

	/**
	 * The point the given distance along the line from its start.
	 */
	public Point getLineProgressPoint(double distance) {
		double length = getLength();
		if (length == 0)
			return new Point(start.x, start.y);
		double t = distance / length;
		return new Point(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t);
	}
}
