/*
 * Shows the settings screen: control-mode and mute check boxes plus two buttons, all styled with a
 * given font. showSettingMenu stores the font, the context and the current control and mute
 * values, and refreshes the views when they exist. Otherwise onStart refreshes them, but only when
 * no listener is set, since with a listener set onStart just notifies it. Values flow one way
 * here, from the caller into the check boxes.
 */
package imagic.mobile.scared.piggy.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import imagic.mobile.scared.piggy.R;

public class SettingFragment extends Fragment {
	Listener mListener = null;
	private Typeface mFont;
	private Context mContext;
	
	private MagicTextView text_setting_name;
	private MagicTextView text_control_title;
	private MagicTextView text_mute_title;
	private MagicButton button_more;
	private MagicButton button_facebook;
	private MagicCheckBox checkbox_controltilt;
	private MagicCheckBox checkbox_controltap;
	private MagicCheckBox checkbox_controlboth;
	private MagicCheckBox checkbox_mutemusic;
	private MagicCheckBox checkbox_mutesound;
	private MagicCheckBox checkbox_muteboth;	
	
	private SharedPreferences mAPPSettings;
	/**
	 * This flag decides whether the tilt and combined control options are shown at all.
	 */
	private boolean mTabletSize;
	private boolean mControlTilt;
	private boolean mControlTap;
	private boolean mMuteMusic;
	private boolean mMuteSound;
	
	@Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);        
        
        text_setting_name = (MagicTextView) v.findViewById(R.id.text_setting_name);
        text_control_title = (MagicTextView) v.findViewById(R.id.text_control_title);
        text_mute_title = (MagicTextView) v.findViewById(R.id.text_mute_title);
        button_more = (MagicButton) v.findViewById(R.id.buttonmore);
        button_facebook = (MagicButton) v.findViewById(R.id.buttonfacebook);
        checkbox_controltilt = (MagicCheckBox) v.findViewById(R.id.checkBox_controltilt);
        checkbox_controltap = (MagicCheckBox) v.findViewById(R.id.checkBox_controltap);
        checkbox_controlboth = (MagicCheckBox) v.findViewById(R.id.checkBox_controlboth);
        checkbox_mutemusic = (MagicCheckBox) v.findViewById(R.id.checkBox_mutemusic);
        checkbox_mutesound = (MagicCheckBox) v.findViewById(R.id.checkBox_mutesound);
		checkbox_muteboth = (MagicCheckBox) v.findViewById(R.id.checkBox_muteboth);
						
        return v;
   }

	public void setListener(Listener l) {       
        mListener = l;
   }
	
	/**
	 * Values are stored even with a null context, but the views are refreshed only when the
	 * context is non-null and the view exists; onStart applies them when no listener does.
	 */
	public void showSettingMenu(Typeface font, Context context,
			boolean tabletSize, boolean controlTilt, boolean controlTap,
			boolean muteMusic, boolean muteSound) {
		mFont = font;	
		mContext = context;
		mTabletSize = tabletSize;
		mControlTilt = controlTilt;
		mControlTap = controlTap;
		mMuteMusic = muteMusic;
		mMuteSound = muteSound;
		if (mContext != null && getView() != null)
			updateUi();
	}
	
	@Override
	public void onStart() {		
		super.onStart();
		if (mListener != null)
			mListener.onSettingStarted();		
		// Without one, values stored before the view existed are applied now.
		else if (mContext != null)
			updateUi();
	}
	
	@Override
	public void onDestroy() {		
		super.onDestroy();
	}
	
	void updateUi() {		
        // With a null font the whole refresh is skipped, check states included, so the boxes keep
        // whatever state they already had.
        if (mFont != null) {			          
            text_setting_name.setTypeface(mFont);
            text_setting_name.setStroke(4, getResources().getColor(R.color.title_border_color), Paint.Join.ROUND, 5);
            text_control_title.setTypeface(mFont);
            text_control_title.setStroke(2, getResources().getColor(R.color.title_border_color), Paint.Join.ROUND, 5);            
            text_mute_title.setTypeface(mFont);
            text_mute_title.setStroke(2, getResources().getColor(R.color.title_border_color), Paint.Join.ROUND, 5);
            button_more.setTypeface(mFont);
            button_more.setStroke(2, getResources().getColor(R.color.score_border_color), Paint.Join.ROUND, 5);
            button_facebook.setTypeface(mFont);
            button_facebook.setStroke(2, getResources().getColor(R.color.score_border_color), Paint.Join.ROUND, 5);	            
            
            // tilt control is only offered on tablets
            if (mTabletSize) {
            	checkbox_controltilt.setTypeface(mFont);
                checkbox_controltilt.setStroke(2, getResources().getColor(R.color.score_border_color), Paint.Join.ROUND, 5);
                checkbox_controltilt.setChecked(mControlTilt);
                
                checkbox_controlboth.setTypeface(mFont);
                checkbox_controlboth.setStroke(2, getResources().getColor(R.color.score_border_color), Paint.Join.ROUND, 5);
                // The combined box is checked only when both tilt and tap are on; for example,
                // tilt true with tap false checks the tilt box but leaves this one unchecked.
                checkbox_controlboth.setChecked(mControlTilt && mControlTap);
            } else {
            	// On non-tablets the tilt and combined options are removed from the layout with
            	// GONE, and the tap box is made non-clickable so that a click cannot toggle it,
            	// though setChecked below still sets it.
            	checkbox_controltilt.setVisibility(MagicCheckBox.GONE);
                checkbox_controltilt.invalidate();
                checkbox_controlboth.setVisibility(MagicCheckBox.GONE);
                checkbox_controlboth.invalidate();
            	checkbox_controltap.setClickable(false);
            }
            
            // The tap box is styled and set on every device, after the tablet branch.
            checkbox_controltap.setTypeface(mFont);
            checkbox_controltap.setStroke(2, getResources().getColor(R.color.score_border_color), Paint.Join.ROUND, 5);
            checkbox_controltap.setChecked(mControlTap);
            
            checkbox_mutemusic.setTypeface(mFont);
            checkbox_mutemusic.setStroke(2, getResources().getColor(R.color.score_border_color), Paint.Join.ROUND, 5);
            checkbox_mutemusic.setChecked(mMuteMusic);
            
            checkbox_mutesound.setTypeface(mFont);
            checkbox_mutesound.setStroke(2, getResources().getColor(R.color.score_border_color), Paint.Join.ROUND, 5);
            checkbox_mutesound.setChecked(mMuteSound);
            
            checkbox_muteboth.setTypeface(mFont);
            checkbox_muteboth.setStroke(2, getResources().getColor(R.color.score_border_color), Paint.Join.ROUND, 5);
            // As with the control pair, mute-both is checked only when music and sound are both
            // muted.
            checkbox_muteboth.setChecked(mMuteSound && mMuteMusic);           
        }		 
    }
	
	public interface Listener {
        void onSettingStarted();
    }	
}
