/*
 * Tests GameModel's per-frame rules on a model built directly. place() makes a fresh model and
 * run, empties its platforms and food, and puts one platform of the given type just under the
 * role. land() then runs one step so the role lands on it. The tests step further and read HP,
 * status, the standing platform and positions. They cover spikes, the top bar, bricks with and
 * without the helmet, unstable, moving, spring and invisible boards, and the magnet.
 */
package imagic.mobile.scared.piggy.engine;

import static org.junit.Assert.*;

import org.junit.Test;

import imagic.mobile.scared.piggy.data.Brick;
import imagic.mobile.scared.piggy.data.Food;
import imagic.mobile.scared.piggy.data.PlatForm;
import imagic.mobile.scared.piggy.data.Role;
import imagic.mobile.scared.piggy.data.ScreenAttribute;

public class GameModelTest {
	private GameModel m;
	private Role r;

	/** a new run whose role is about to land on one platform of the type, the rest far below */
	private PlatForm place(int type) {
		m = new GameModel(new ScreenAttribute(0, 24, 320, 472, 1));
		m.start(0, 0, 0);
		r = m.mRole;
		m.mPlatForms.clear();
		m.mFoods.clear();
		// The platform starts 20 px left of the role, with its top at the role's bottom, so the
		// next step lands the role on it.
		return m.addPlatForm(type, r.getMinX() - 20, r.getMaxY());
	}

	private PlatForm land(int type) {
		PlatForm p = place(type);
		m.step(0);
		return p;
	}

	@Test
	public void spikesAndTopBarHurtAndNoHpLeftEndsTheRun() {
		land(GameModel.SPIKED);
		// One hit from spikes leaves 1 HP, against 2 after the normal landing below.
		assertEquals(1, r.getHP());

		// riding a platform up into the top bar
		land(GameModel.NORMAL).setVirtualY((m.mScreen.minY + 32) * m.GAME_ATTRIBUTE_PIXEL_DENSITY_Y);
		assertEquals(2, r.getHP());
		m.step(0);
		assertEquals(1, r.getHP());
		// Hitting the bar costs one HP, drops the role off the platform and keeps the role inside
		// the screen.
		assertNull(m.mStand);
		assertTrue(r.getMinY() >= m.mScreen.minY);

		place(GameModel.SPIKED);
		r.setHP(1);
		m.step(0);
		assertEquals(9, r.getRoleStatus());
		// Once the last HP is lost, the run ends within 200 steps.
		for (int i = 0; i < 200 && !m.mOver; i++)
			m.step(0);
		assertTrue(m.mOver);
	}

	@Test
	public void helmetKnocksBrickAwayElseBrickHurts() {
		land(GameModel.NORMAL);
		// Sets the helmet timer to its full length.
		m.mHelmet = GameModel.ITEM_FRAMES;
		Brick b = new Brick(0, r.getMinX(), r.getMinY() - 5, 20, m);
		m.mBricks.add(b);
		m.step(0);
		assertEquals(2, r.getHP());
		// With the helmet on, the role keeps its HP and the brick is sent upward.
		assertTrue(b.getVelocityY() < 0);

		m.mHelmet = 0;
		m.mBricks.add(new Brick(1, r.getMinX(), r.getMinY() - 5, 20, m));
		m.step(0);
		assertEquals(1, r.getHP());
		// Without the helmet, the brick costs one HP and pushes the role sideways.
		assertTrue(r.getVelocityX() != 0);
	}

	@Test
	public void unstableBoardBreaksAfterTheRoleStandsOnIt() {
		PlatForm p = land(GameModel.UNSTABLE);
		assertSame(p, m.mStand);
		// Thirty steps of standing are enough for the board to break and for the role to lose its
		// footing.
		for (int i = 0; i < 30; i++)
			m.step(0);
		assertFalse(m.mPlatForms.contains(p));
		assertNull(m.mStand);
		assertEquals(6, r.getRoleStatus());
	}

	@Test
	public void movingBoardCarriesSpringThrowsInvisibleShows() {
		// Landing on a board moving left carries the role left over five steps.
		land(GameModel.MOVING).setLeft();
		int x = r.getMinX();
		for (int i = 0; i < 5; i++)
			m.step(0);
		assertTrue(r.getMinX() < x);

		land(GameModel.SPRING);
		assertNull(m.mStand);
		assertTrue(r.getVelocityY() < 0);

		PlatForm p = land(GameModel.INVISIBLE);
		assertSame(p, m.mStand);
		// Standing on an invisible board makes it visible.
		assertFalse(p.isInvisible());
	}

	@Test
	public void magnetDrawsFoodIn() {
		land(GameModel.NORMAL);
		m.mMagnet = GameModel.ITEM_FRAMES;
		// The food starts at x 0, 60 px below the role; with the magnet on, it is pulled in and
		// eaten within 60 steps.
		Food f = new Food(3, 0, r.getMaxY() + 60, 20, m);
		m.mFoods.add(f);
		for (int i = 0; i < 60 && m.mFoods.contains(f); i++)
			m.step(0);
		assertFalse(m.mFoods.contains(f));
		assertTrue(m.mBurgers >= 3);
	}
}
