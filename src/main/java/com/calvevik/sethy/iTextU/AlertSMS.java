/*
 * Displays an incoming SMS alert by inflating the alert_sms layout and copying three string extras
 * from the launching intent into the name, number and message text views.
 */
package com.calvevik.sethy.iTextU;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the sender's name, number and text that SMSBroadcastReceiver hands on.
 */
public class AlertSMS extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.alert_sms);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.alert_name)).setText(intent.getStringExtra("BroadCastName"));
        ((TextView) findViewById(R.id.alert_number)).setText(intent.getStringExtra("BroadCastNumber"));
        ((TextView) findViewById(R.id.alert_msg)).setText(intent.getStringExtra("BroadCastMsg"));
    }
}
