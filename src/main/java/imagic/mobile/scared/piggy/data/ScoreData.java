/*
 * Floating score labels. addScore appends a label at position 0, and updateScores, run once per
 * tick, moves each label one step, drops it once it is past 16, and then spaces the labels apart.
 */
package imagic.mobile.scared.piggy.data;

import java.util.ArrayList;
import java.util.List;

public class ScoreData {
	private List<DynamicScore> scores;

	public ScoreData() {
		scores = new ArrayList<DynamicScore>();
	}

	public List<DynamicScore> getScores() {
		return scores;
	}

	public void addScore(int score) {
		scores.add(new DynamicScore(score, 0));
	}

	public void updateScores() {
		for (int i = 0; i < scores.size(); ++i) {
			if (scores.get(i).getPosition() < 16) {
				scores.get(i).setPosition(scores.get(i).getPosition() + 1);
			} else {
				// Decrementing i keeps the loop from skipping the entry that shifts into the
				// removed slot.
				scores.remove(i--);
			}
		}

		for (int i = 1; i < scores.size(); ++i) {
			// Each older label is pushed at least 8 past the one after it. For example, positions
			// 3 and 1 become 9 and 1.
			if (scores.get(i - 1).getPosition() < scores.get(i).getPosition() + 8) {
				scores.get(i - 1).setPosition(
						scores.get(i).getPosition() + 8);
			}
		}
	}
}
