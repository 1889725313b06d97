/*
 * Right-hand sliding menu panel that lets the user set one checkbox, save it, reset it, and open
 * an about dialog. onCreateView restores the checkbox from the private preferences file named by
 * PREFRENCES_SETTINGS, under the key "CheckBoxSate". The save and reset buttons write that same
 * key back as "CheckTrue" or "CheckFalse". SMSBroadcastReceiver reads this file and key to decide
 * whether incoming messages raise an alert. The close buttons collapse the menu through the host
 * activity, which must be Home.
 */
package com.calvevik.sethy.iTextU;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MenuRightFragment extends Fragment {
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	
    	// Inflated with attachToRoot false so the caller adds the returned view. Both root
    	// containers are then made transparent so the layer underneath shows through.
    	final View view = inflater.inflate(R.layout.home_right, container,false);
    	fl=(FrameLayout) view.findViewById (R.id.menu_right); 
    	fl.setBackgroundResource(android.R.color.transparent);
  
    	rl = (RelativeLayout) view.findViewById (R.id.main_layer);
    	rl.setBackgroundResource(android.R.color.transparent); 	
    	
    	checkBox=(CheckBox)view.findViewById(R.id.checkBox1);  
        
        // Any stored value other than exactly "CheckTrue" leaves the box unchecked, including the
        // empty default before anything has been saved.
        SharedPreferences settings = getActivity().getSharedPreferences(PREFRENCES_SETTINGS, Context.MODE_PRIVATE);
        String value = settings.getString("CheckBoxSate", "");
        if ("CheckTrue".equals(value)){ checkBox.setChecked(true);}
        else{checkBox.setChecked(false);}
        
        // One Typeface is loaded from the app assets and kept in tf, so the dialog labels created
        // later in the click handler can reuse it.
        fontPath = "fonts/HelveticaNeue-Thin.ttf";
		tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		
		TextView settings1= (TextView)view.findViewById(R.id.setting);
		settings1.setTypeface(tf);
		TextView disable_me= (TextView)view.findViewById(R.id.setting1);
		disable_me.setTypeface(tf);
		final Button about_btn=(Button)view.findViewById(R.id.about_us);
		about_btn.setTypeface(tf);
		about_btn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				// A new dialog is built on every tap. Its views are looked up after show(),
				// because setContentView has already attached the profile layout.
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.profile);
				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.transparent);
				dialog.show();
				TextView number_tv=(TextView)dialog.findViewById(R.id.number_tv);
				number_tv.setTypeface(tf);
				TextView name_tv=(TextView)dialog.findViewById(R.id.name_tv);
				name_tv.setTypeface(tf);
				ImageView abt_fb=(ImageView)dialog.findViewById(R.id.abt_fb);
				abt_fb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/example.developer"));
				        startActivity(i);
					  }
				});
				ImageView abt_google=(ImageView)dialog.findViewById(R.id.abt_google);
				abt_google.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {  
                    	// This overwrites the number label's text in place; the original text
                    	// comes back only when a new dialog is opened.
                    	TextView number_tv=(TextView)dialog.findViewById(R.id.number_tv);
                    	number_tv.setText("Mail ID-developer@mail.example");
					  }
				});
				ImageView play_store=(ImageView)dialog.findViewById(R.id.play_store);
				play_store.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=com.example.developer&hl=en"));
				        startActivity(i);
					  }
				});
				ImageView abt_close=(ImageView)dialog.findViewById(R.id.abt_close);
				abt_close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	dialog.dismiss();
                    	((Home) getActivity()).getSlidingMenu().toggle(true);
					  }
				});
	
				
					
			}
	    		
		});
		
		
		final ImageView close=(ImageView)view.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	((Home) getActivity()).getSlidingMenu().toggle(true);
			  }
		}); 
		
		
		
		final ImageView save=(ImageView)view.findViewById(R.id.save);
		save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Only this button stores the checkbox state. Ticking the box alone changes
            	// nothing stored, so the receiver keeps using the last saved value.
            	if (checkBox.isChecked()) {
            		SharedPreferences settings = getActivity().getSharedPreferences(PREFRENCES_SETTINGS, Context.MODE_PRIVATE);
            		settings.edit().putString("CheckBoxSate", "CheckTrue").commit();
            	}
            	else {
            		SharedPreferences settings = getActivity().getSharedPreferences(PREFRENCES_SETTINGS, Context.MODE_PRIVATE);
            		settings.edit().putString("CheckBoxSate", "CheckFalse").commit();
            	}
			  }
		});	
		
		
		final ImageView reset=(ImageView)view.findViewById(R.id.reset);
		reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Writes "CheckFalse" at once and unchecks the box, so the stored value and the
            	// screen agree without a separate save.
            	SharedPreferences settings = getActivity().getSharedPreferences(PREFRENCES_SETTINGS, Context.MODE_PRIVATE);
        		settings.edit().putString("CheckBoxSate", "CheckFalse").commit();
        		checkBox.setChecked(false);
			  }
		});	
    	
  		return view;
    }

    /**
     * Preferences file name shared with SMSBroadcastReceiver; both must hold the same string for
     * the setting to reach it.
     */
    private static final String PREFRENCES_SETTINGS = "CheckBoxState" ;
    CheckBox checkBox;
    FrameLayout fl;
    RelativeLayout rl;
    String fontPath;
    Typeface tf ;
}
