/*
 * Holds screen bounds and a display density in public fields that the constructor fills.
 */
package imagic.mobile.scared.piggy.data;

public class ScreenAttribute {
	public int maxX;
	public int maxY;
	public int minX;
	public int minY;
	public float density;

	public ScreenAttribute(int minX, int minY, int maxX, int maxY, float density) {
		super();
		this.maxX = maxX;
		this.maxY = maxY;
		this.minX = minX;
		this.minY = minY;
		this.density = density;
	}
}
