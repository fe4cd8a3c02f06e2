package com.sytera.math;

/**
 * Angles are in degrees.
 */
public class AVMathFunctions {

	public static double distanceBetweenPoints(Point p1, Point p2) {
		double dx = p2.x - p1.x;
		double dy = p2.y - p1.y;
		return Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * The direction from p2 back to p1, 0 to 360: 180 when p2 lies right of p1, 90 when p2 lies
	 * below it (y up), so a bike from its back wheel p1 to its front wheel p2 is level at 180.
	 */
	public static double angleBetweenTwoPoints(Point p1, Point p2) {
		return limitAngleTo360(Math.toDegrees(Math.atan2(p1.y - p2.y, p1.x - p2.x)));
	}

	/**
	 * Wraps any angle into 0 (inclusive) to 360 (exclusive).
	 */
	public static double limitAngleTo360(double angle) {
		angle = angle % 360;
		if (angle < 0)
			angle += 360;
		return angle;
	}
}
