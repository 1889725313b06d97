/*
 * Robolectric tests for the path from an SMS_RECEIVED broadcast to the AlertSMS screen. A fake
 * contacts provider registered under the com.android.contacts authority answers lookups, and pdu
 * builds raw message bytes. receive broadcasts those bytes, runs the main looper and takes the
 * next started activity's intent. The tests check that the contact name, number and cleaned text
 * reach AlertSMS, that a stored CheckTrue suppresses the alert, and the fallbacks for an unknown
 * or short number and for a broadcast without PDUs.
 */
package com.calvevik.sethy.iTextU;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SMSAlertTest {

    /** Stands for the phone's contacts: one contact, number 12345678. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller asks for. The row added below has two
            // values, an id and then a name, so it fits only a two-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a lookup whose last path segment is 12345678 finds a contact. Any other number
            // gets an empty cursor.
            if (uri.getLastPathSegment().equals("12345678")) cursor.addRow(new Object[] {7, "Kari Nordmann"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A GSM SMS-DELIVER PDU from an international number, UCS-2 text. */
    static byte[] pdu(String digits, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // GSM header: a zero SMSC length, a first octet marking SMS-DELIVER, the sender's digit
        // count, and 0x91 for an international number.
        out.writeBytes(new byte[] {0, 4, (byte) digits.length(), (byte) 0x91});
        for (int i = 0; i < digits.length(); i += 2) {
            // Digits are packed two per byte with the nibbles swapped, and 0xF fills the high
            // nibble of the last byte when the count is odd. For "4712345678" the first byte is
            // 0x74, and for "1" it is 0xF1.
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | digits.charAt(i) - '0');
        }
        // Protocol id 0 and data coding scheme 8, which means UCS-2, followed by seven timestamp
        // bytes.
        out.writeBytes(new byte[] {0, 8, 0x62, 0x21, 0x61, 0x21, 0, 0, 0});
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The user-data length counts bytes here, two per UCS-2 character, so "Hello" gives 10.
        out.write(body.length);
        out.writeBytes(body);
        return out.toByteArray();
    }

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void contacts() {
        // Registered before each test so that lookups on that authority reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    /** Broadcasts SMS_RECEIVED with the given PDUs (no extras for none) and returns the activity started last. */
    Intent receive(byte[]... pdus) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // With no PDUs the intent has no pdus extra at all, rather than an empty array.
        if (pdus.length > 0) sms.putExtra("pdus", pdus);
        app.sendBroadcast(sms);
        // Idling the main looper delivers the broadcast, so the receiver has already started its
        // activity before the intent is read.
        shadowOf(app.getMainLooper()).idle();
        // Returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void smsStartsAlertWithContactNumberAndText() {
        // Two PDUs from one sender are joined. The expected text shows that the tab, CR and LF
        // each became a space.
        Intent alert = receive(pdu("4712345678", "Hello\tthere"), pdu("4712345678", "\r\nbye"));
        assertEquals(AlertSMS.class.getName(), alert.getComponent().getClassName());
        AlertSMS screen = Robolectric.buildActivity(AlertSMS.class, alert).setup().get();
        assertEquals("Kari Nordmann", ((TextView) screen.findViewById(R.id.alert_name)).getText().toString());
        // The sender is +4712345678, but the alert shows the number without its leading 47, which
        // is the form the contact lookup matched.
        assertEquals("12345678", ((TextView) screen.findViewById(R.id.alert_number)).getText().toString());
        assertEquals("Hello there  bye", ((TextView) screen.findViewById(R.id.alert_msg)).getText().toString());
    }

    @Test
    public void checkTrueStartsNothing() {
        // Same file and key that the menu's save button writes.
        HomeTest.prefs().edit().putString("CheckBoxSate", "CheckTrue").commit();
        assertNull(receive(pdu("4712345678", "Hello")));
    }

    @Test
    public void unknownOrShortNumberStillAlertsAndNoExtrasStartNothing() {
        // An unknown number still alerts, with a single space as the name, and a one-digit sender
        // gives an empty number.
        assertEquals(" ", receive(pdu("4799999999", "Hello")).getStringExtra("BroadCastName"));
        assertEquals("", receive(pdu("1", "Hello")).getStringExtra("BroadCastNumber"));
        assertNull(receive());
    }
}
