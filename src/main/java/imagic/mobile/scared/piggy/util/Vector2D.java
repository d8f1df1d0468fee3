/*
 * Stores a point or offset as two mutable floats. set copies another vector's coordinates in
 * place, while subtract, average and getDistance each build a new vector or number from two
 * vectors and leave both inputs as they were.
 */
package imagic.mobile.scared.piggy.util;

/**
 * A point or a movement on the screen, in pixels, as TouchManager tracks it.
 */
public class Vector2D {
	private float x;
	private float y;

	public Vector2D() {
	}

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2D(Vector2D v) {
		this(v.x, v.y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void set(Vector2D v) {
		x = v.x;
		y = v.y;
	}

	public static Vector2D subtract(Vector2D a, Vector2D b) {
		return new Vector2D(a.x - b.x, a.y - b.y);
	}

	public static Vector2D average(Vector2D a, Vector2D b) {
		return new Vector2D((a.x + b.x) / 2, (a.y + b.y) / 2);
	}

	/**
	 * The straight-line distance between a and b, computed in double and narrowed to float; (0,0)
	 * and (3,4) give 5.
	 */
	public static float getDistance(Vector2D a, Vector2D b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}
}
