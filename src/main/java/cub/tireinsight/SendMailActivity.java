/*
 * Opens a blank mailto: compose screen in whichever mail app handles it and finishes at once, so
 * this activity does not stay on the back stack.
 */
package cub.tireinsight;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands a new mail to the device's mail app, then finishes.
 */
public class SendMailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        } catch (ActivityNotFoundException e) {
            // no mail app on the device: nothing to hand the mail to
        }
        // Runs whether or not a mail app was found, so the user always returns to the previous
        // screen.
        finish();
    }
}
