package syrora.g1ultra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Shared steps: the app started as a user starts it, fields typed, buttons clicked through their
 * layout wiring, and what the app leaves behind read back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String PHONE = "09120000000";
    static final String PASS = "5678";

    MainActivity main;

    /** Starts the app with both permissions granted earlier and types the two fields. */
    MainActivity startMain(String phone, String pass) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        main = Robolectric.setupActivity(MainActivity.class);
        type(main, R.id.et_phone, phone);
        type(main, R.id.et_pass, pass);
        return main;
    }

    /** Clicks a start-screen button and starts the page it asked for, as the app would. */
    <T extends Activity> T open(int button, Class<T> page) {
        main.findViewById(button).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    <T extends Activity> T startPage(int button, Class<T> page) {
        startMain(PHONE, PASS);
        return open(button, page);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A view id by its name in the layout. */
    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The default SmsManager outlives a test: each test and each read starts it empty. */
    @Before
    public void clearSent() {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /** The text of the SMS sent to the stored phone number since the last read. */
    static String sent() {
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        assertEquals(PHONE, sms.getDestinationAddress());
        return sms.getText();
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
