/*
 * A square game object tagged with a brick type. Its horizontal speed cap is 31, or lower if
 * GameObject's ceiling is lower. setX and setY take screen units and store them scaled by the
 * model's pixel density.
 */
package imagic.mobile.scared.piggy.data;

import imagic.mobile.scared.piggy.engine.GameModel;

public class Brick extends GameObject {
	public int mBrickType;

	public Brick(int brickType, int x, int y, int size, GameModel model) {
		super(x, y, size, size, model);
		this.mBrickType = brickType;
		setMAX_SPEED(31);
	}

	public int getType() {
		return mBrickType;
	}

	public void setX(int x) {
		this.setVirtualX(getModel().GAME_ATTRIBUTE_PIXEL_DENSITY_X * x);
	}

	public void setY(int y) {
		this.setVirtualY(getModel().GAME_ATTRIBUTE_PIXEL_DENSITY_Y * y);
	}
}
