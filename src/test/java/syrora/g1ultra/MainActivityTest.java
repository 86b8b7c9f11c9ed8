/*
 * Drives the start screen as a user would and checks what it leaves behind: the permission
 * requests and how their answers close or keep the screen, fields filled from the stored
 * preferences, info dialogs, and the warning that blocks each page button while a field is empty.
 * Tests that need the permissions granted go through startMain, while the rest create the activity
 * bare so the requests still happen. Page buttons are checked only through the intent they start,
 * except the help page, which is run and inspected.
 */
package syrora.g1ultra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

public class MainActivityTest extends AppTest {

    @Test
    public void startScreenShowsTitleHelpAsksSendSmsThenPhoneStateAndFillsStoredFields() {
        // With nothing granted and nothing stored, the screen opens showing the help dialog, an
        // empty phone and a password of 1234, and asks only for SEND_SMS under code 123.
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("CLASSIC SETUP", main.getTitle().toString());
        assertEquals(GConstant.main_help, dialogMessage());
        assertEquals("", text(main, R.id.et_phone));
        assertEquals("1234", text(main, R.id.et_pass));
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertFalse(main.isFinishing());
        assertEquals(123, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS}, asked.requestedPermissions);

        // The grant is recorded in the app before the answer is delivered, and the next request is
        // then READ_PHONE_STATE under code 11.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        main.onRequestPermissionsResult(123, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(11, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);

        // commit writes synchronously, so a fresh start screen reads the stored phone and password
        // straight into its fields.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("phone", PHONE).putString("pass", PASS).commit();
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(PHONE, text(main, R.id.et_phone));
        assertEquals(PASS, text(main, R.id.et_pass));
    }

    @Test
    public void nothingIsAskedWhenBothPermissionsAreGranted() {
        startMain(PHONE, PASS);
        // Both permissions were granted before the activity was created, so it records no request
        // at all.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void deniedOrCancelledRequestClosesStartScreenAndGrantedKeepsIt() {
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        String[] phoneState = {Manifest.permission.READ_PHONE_STATE};
        main = Robolectric.setupActivity(MainActivity.class);
        // A granted answer under code 11 leaves the screen open; a denied one under the same code
        // finishes it.
        main.onRequestPermissionsResult(11, phoneState, granted);
        assertFalse(main.isFinishing());
        main.onRequestPermissionsResult(11, phoneState, denied);
        assertTrue(main.isFinishing());

        main = Robolectric.setupActivity(MainActivity.class);
        main.onRequestPermissionsResult(123, new String[]{Manifest.permission.SEND_SMS}, denied);
        assertTrue(main.isFinishing());

        main = Robolectric.setupActivity(MainActivity.class);
        // Empty permission and result arrays, as Android delivers when a request is cancelled,
        // count as a refusal and also finish the screen.
        main.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertTrue(main.isFinishing());
    }

    @Test
    public void infoButtonsShowTheirTextsAndEveryClickStoresBothFields() {
        startMain(PHONE, PASS);
        click(main, R.id.btn_info_phone);
        assertEquals(GConstant.main_phone, dialogMessage());
        // Clicking an info button stores both fields into the preferences GUtil holds, even though
        // no page is opened.
        assertEquals(PHONE, GUtil.shared.getString("phone", null));
        assertEquals(PASS, GUtil.shared.getString("pass", null));
        type(main, R.id.et_pass, "");
        click(main, R.id.btn_info_pass);
        assertEquals(GConstant.main_pass, dialogMessage());
        // An emptied password is stored as the empty string rather than removed, so it reads back
        // as "" and not null.
        assertEquals("", GUtil.shared.getString("pass", null));
    }

    @Test
    public void everyPageButtonOpensItsScreenWhenBothFieldsAreFilled() {
        startMain(PHONE, PASS);
        open(R.id.remote_page, RemotePage.class);
        open(R.id.zone_page, ZonePage.class);
        open(R.id.wl_page, WLPage.class);
        open(R.id.access_page, AccessPage.class);
        open(R.id.out_page, OutPage.class);
        open(R.id.nasb_page, NasbPage.class);
        open(R.id.trig_page, TrigPage.class);
        open(R.id.charge_page, ChargePage.class);
        open(R.id.help_page, HelpPage.class);
    }

    @Test
    public void emptyPhoneOrPasswordShowsWarningAndOpensNothing() {
        startMain("", PASS);
        click(main, R.id.remote_page);
        assertEquals(GConstant.info_warning, dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The phone is stored even when the warning stops the page from opening.
        assertEquals("", GUtil.shared.getString("phone", null));

        startMain(PHONE, "");
        click(main, R.id.charge_page);
        assertEquals(GConstant.info_warning, dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void helpPageShowsTheHelpText() {
        HelpPage help = startPage(R.id.help_page, HelpPage.class);
        // The help page sets a bare TextView as its content, so it is the first child of the
        // android.R.id.content frame.
        TextView shown = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(GConstant.main_help, shown.getText().toString());
    }
}
