package imagic.mobile.scared.piggy.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Shown on every resume in place of any other screen; once attached it tells the activity, which
 * then brings the menu back.
 */
public class EmptyFragment extends Fragment {
	public interface OnFragmentAttachedListener {
		void OnFragmentAttached();
	}

	/**
	 * Told here rather than in onAttach: from API 21 the support library attaches the incoming
	 * fragment of a replace before it removes the menu, which would then still count as visible.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((OnFragmentAttachedListener) getActivity()).OnFragmentAttached();
	}
}
