package imagic.mobile.scared.piggy.data;

/**
 * One "+burgers" popup: the amount shown and how far it has floated (0 to 16, see ScoreData).
 */
public class DynamicScore {
	private int mScore;
	private int mPosition;

	public DynamicScore(int score, int position) {
		mScore = score;
		mPosition = position;
	}

	public int getScore() {
		return mScore;
	}

	public int getPosition() {
		return mPosition;
	}

	public void setPosition(int position) {
		mPosition = position;
	}
}
