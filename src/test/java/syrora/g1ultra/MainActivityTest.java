package syrora.g1ultra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

public class MainActivityTest extends AppTest {

    @Test
    public void startScreenShowsTitleHelpAsksSendSmsThenPhoneStateAndFillsStoredFields() {
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("CLASSIC SETUP", main.getTitle().toString());
        assertEquals(GConstant.main_help, dialogMessage());
        assertEquals("", text(main, R.id.et_phone));
        assertEquals("1234", text(main, R.id.et_pass));
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS}, asked.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        main.onRequestPermissionsResult(123, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(11, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("phone", PHONE).putString("pass", PASS).commit();
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(PHONE, text(main, R.id.et_phone));
        assertEquals(PASS, text(main, R.id.et_pass));
    }
}
