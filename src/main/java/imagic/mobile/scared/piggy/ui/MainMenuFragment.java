package imagic.mobile.scared.piggy.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint.Join;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.AdView;

import imagic.mobile.scared.piggy.R;
import imagic.mobile.scared.piggy.util.ConstantInfo;

/**
 * Menu screen: energy and burgers, the last score with its medal, the best score with a "new"
 * mark, and the buttons, which fragment_mainmenu binds to MainActivity's handlers. Views exist
 * only after onCreateView, so showMainMenu refreshes them only while the view is there.
 */
public class MainMenuFragment extends Fragment {
	Listener mListener = null;
	/**
	 * Nothing in the menu animates, so the flag is only kept.
	 */
	private boolean isRunning = false;
	private int curScore;

	private MagicTextView text_energy, text_burger, text_app_name,
			text_sub_title, text_medal_title, text_score_title, text_score,
			text_best_title, text_best_title_new, text_best;
	private MagicButton button_start, button_share, button_rate;
	private ImageView imageMedal;
	private ImageView rankButton;
	private AdView adView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_mainmenu, container, false);

		text_energy = (MagicTextView) v.findViewById(R.id.text_energy);
		text_burger = (MagicTextView) v.findViewById(R.id.text_burger);
		text_app_name = (MagicTextView) v.findViewById(R.id.text_app_name);
		text_sub_title = (MagicTextView) v.findViewById(R.id.text_sub_title);
		text_medal_title = (MagicTextView) v.findViewById(R.id.text_medal_title);
		text_score_title = (MagicTextView) v.findViewById(R.id.text_score_title);
		text_score = (MagicTextView) v.findViewById(R.id.text_score);
		text_best_title = (MagicTextView) v.findViewById(R.id.text_best_title);
		text_best_title_new = (MagicTextView) v.findViewById(R.id.text_best_title_new);
		text_best = (MagicTextView) v.findViewById(R.id.text_best);
		button_start = (MagicButton) v.findViewById(R.id.buttonstart);
		button_share = (MagicButton) v.findViewById(R.id.buttonshare);
		button_rate = (MagicButton) v.findViewById(R.id.buttonrate);
		imageMedal = (ImageView) v.findViewById(R.id.imageMedal);
		rankButton = (ImageView) v.findViewById(R.id.expand_leaderboard);
		adView = (AdView) v.findViewById(R.id.inadView);
		return v;
	}

	public void setListener(Listener l) {
		mListener = l;
	}

	public void setRunning(boolean isrunning) {
		isRunning = isrunning;
	}

	@Override
	public void onStart() {
		super.onStart();
		// MainActivity sets the listener after its own onStart, so the first start may have none;
		// the menu is then filled when the activity shows it.
		if (mListener != null)
			mListener.onMainMenuStarted();
	}

	/**
	 * signIn is 1 when signed in (leaderboard icon), 0 when sign-in is possible (sign-in icon) and
	 * -1 when Play services are missing (no rank button). version false hides the ad.
	 */
	public void showMainMenu(boolean version, int signIn,
			boolean recordRefreshed, Typeface font, Context context,
			boolean paused, int score, int energy, int burgers) {
		curScore = score;
		if (getView() == null)
			return;

		if (font != null) {
			int title = getResources().getColor(R.color.title_border_color);
			int border = getResources().getColor(R.color.score_border_color);
			text_app_name.setTypeface(font);
			text_app_name.setStroke(4, title, Join.ROUND, 5);
			for (MagicTextView t : new MagicTextView[] { text_energy,
					text_burger, text_sub_title, text_medal_title,
					text_score_title, text_best_title, text_best_title_new }) {
				t.setTypeface(font);
				t.setStroke(2, title, Join.ROUND, 5);
			}
			for (MagicTextView t : new MagicTextView[] { text_score, text_best }) {
				t.setTypeface(font);
				t.setStroke(2, border, Join.ROUND, 5);
			}
			for (MagicButton b : new MagicButton[] { button_start,
					button_share, button_rate }) {
				b.setTypeface(font);
				b.setStroke(2, border, Join.ROUND, 5);
			}
		}

		text_energy.setText(Integer.toString(energy));
		text_burger.setText(Integer.toString(burgers));
		text_score.setText(Integer.toString(score));
		text_best.setText(Integer.toString(context.getApplicationContext()
				.getSharedPreferences(ConstantInfo.PREFERENCE_RANKING_INFO,
						Context.MODE_PRIVATE)
				.getInt(ConstantInfo.PREFERENCE_KEY_RANKING_BEST, 0)));
		text_best_title_new.setVisibility(recordRefreshed ? View.VISIBLE
				: View.INVISIBLE);
		imageMedal.setImageResource(medal(score));
		button_start.setText(paused ? R.string.resume_game
				: R.string.start_game);

		if (signIn < 0) {
			rankButton.setVisibility(View.GONE);
		} else {
			rankButton.setVisibility(View.VISIBLE);
			rankButton.setImageResource(signIn == 1 ? R.drawable.expend
					: R.drawable.signin);
		}
		adView.setVisibility(version ? View.VISIBLE : View.GONE);
	}

	// The same tiers MainActivity.showSplash reports achievements for.
	private static int medal(int score) {
		if (score >= 120)
			return R.drawable.medal_divine;
		if (score >= 80)
			return R.drawable.medal_champion;
		if (score >= 40)
			return R.drawable.medal_gold;
		if (score >= 20)
			return R.drawable.medal_silver;
		if (score >= 10)
			return R.drawable.medal_bronze;
		return R.drawable.medal_no;
	}

	/**
	 * Offers the last score to any app that sends text.
	 */
	public void onShare(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_string)
				+ " " + curScore + " " + getString(R.string.share_string_1));
		startActivity(Intent.createChooser(share,
				getString(R.string.share_title)));
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	public interface Listener {
		void onMainMenuStarted();
	}
}
