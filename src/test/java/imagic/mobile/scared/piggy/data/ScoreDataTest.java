/*
 * Checks that score popups move one position per update, and that removing one at position 16
 * leaves the next one moving.
 */
package imagic.mobile.scared.piggy.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreDataTest {
	@Test
	public void aPopupLeavingAt16DoesNotHoldBackTheNextOne() {
		ScoreData s = new ScoreData();
		s.addScore(1);
		for (int i = 0; i < 8; i++)
			s.updateScores();
		s.addScore(2);
		for (int i = 0; i < 8; i++)
			s.updateScores();
		assertEquals(16, s.getScores().get(0).getPosition());
		s.updateScores();
		assertEquals(1, s.getScores().size());
		assertEquals(2, s.getScores().get(0).getScore());
		// Nine updates since it was added put the second popup at position 9.
		assertEquals(9, s.getScores().get(0).getPosition());
	}
}
