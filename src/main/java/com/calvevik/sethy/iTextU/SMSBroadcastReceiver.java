/*
 * Handles incoming SMS broadcasts and, unless the shared setting is "CheckTrue", turns each
 * message part into an alert activity. For each PDU in the "pdus" extra it shortens the sender
 * number and looks up a contact name. It then starts AlertSMS with the name, number and text.
 */
package com.calvevik.sethy.iTextU;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.SmsMessage;
import android.widget.Toast;

@SuppressLint("InlinedApi")
public class SMSBroadcastReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
        
		SharedPreferences settings = context.getSharedPreferences(PREFRENCES_SETTINGS, Context.MODE_PRIVATE);
		String value = settings.getString("CheckBoxSate", "");
		// Alerts are disabled while the setting holds "CheckTrue"
		if (("CheckTrue".equals(value))&&(value!= null));
		else{
        // A null extras bundle carries no message data, so no alert is started.
        Bundle bundle = intent.getExtras();
        SmsMessage[] msgs = null;
        String messageReceived="";
        String ContactName, ContactNumber;
        
        if (bundle != null){
            Object[] pdus = (Object[]) bundle.get("pdus");
            msgs = new SmsMessage[pdus.length];            
            for (int i=0; i<msgs.length; i++){
                msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);                
                // Text accumulates across parts while an alert starts inside the loop, so parts
                // "Hel" and "lo" start two alerts carrying "Hel" then "Hello". Tabs and line
                // breaks become spaces.
                messageReceived=messageReceived +
                		msgs[i].getMessageBody().replaceAll("[\\t\\n\\r]"," ");
                
                // The first three characters of the sender address (all of a shorter one) are
                // dropped. The shortened number is used both for lookup and for display.
                ContactNumber = msgs[i].getOriginatingAddress().substring(
                		Math.min(3, msgs[i].getOriginatingAddress().length()));
                
                try {
                    
                    Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(ContactNumber));
                    // A single space is the name passed on when the lookup yields no cursor or no
                    // rows.
                    ContactName=" ";
                    ContentResolver cr = context.getContentResolver();
                    // Only the first matching row's display name is used.
                    Cursor pCur = cr.query(
                            uri,
                            new String[]{ 
                             BaseColumns._ID,
                              PhoneLookup.DISPLAY_NAME}, null, null, null);
                    try{
                        if (pCur != null) {
                            if(pCur.getCount()>0){
                            pCur.moveToNext();
                            ContactName = pCur.getString(pCur.getColumnIndex(PhoneLookup.DISPLAY_NAME));
                        }
                    }
                }
                    finally {
                        // Closing in finally releases the cursor even if reading the name throws.
                        if (pCur != null){
                        	pCur.close();
                        pCur=null;
                        }
                        }
                    // NEW_TASK is required to start an activity from a receiver's context, and
                    // CLEAR_TASK clears any existing task for AlertSMS first.
                    Intent alertIntent= new Intent();
                    alertIntent.setClassName("com.calvevik.sethy.iTextU","com.calvevik.sethy.iTextU.AlertSMS");
					alertIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP 
							| Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_FROM_BACKGROUND);
					alertIntent.putExtra("BroadCastName", ContactName);
					alertIntent.putExtra("BroadCastNumber", ContactNumber);
					alertIntent.putExtra("BroadCastMsg", messageReceived);
					context.getApplicationContext().startActivity(alertIntent);
                
                } catch (Exception e) {
                	e.printStackTrace();
                	Toast.makeText(context, "Error :"+e, Toast.LENGTH_SHORT).show();
                }
           	
            }                  
        }
}
	}
	private static final String PREFRENCES_SETTINGS = "CheckBoxState" ;
}
