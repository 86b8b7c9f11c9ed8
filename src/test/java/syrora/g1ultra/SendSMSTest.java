/*
 * Checks the SMS path under every page: which SmsManager sends, the toast that reports the sent
 * result, the fallback that hands the message to a messaging app, and the keyboard hiding that
 * GUtil.setupUI installs.
 */
package syrora.g1ultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.Arrays;

public class SendSMSTest extends AppTest {

    @Test
    public void sendsThroughTheFirstActiveSubscriptionAndToastsTheSentResult() throws Exception {
        ChargePage page = startPage(R.id.charge_page, ChargePage.class);
        // With two active subscriptions, ids 7 and 8, the message goes out through the manager for
        // subscription 7 and the default manager stays empty.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class))
                .setActiveSubscriptionInfoList(Arrays.asList(
                        SubscriptionInfoBuilder.newBuilder().setId(7).buildSubscriptionInfo(),
                        SubscriptionInfoBuilder.newBuilder().setId(8).buildSubscriptionInfo()));
        click(page, R.id.btn_cp_check);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        TextSmsParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(7)).getLastSentTextMessageParams();
        assertEquals(PHONE, sms.getDestinationAddress());
        assertEquals("!!*5678*80", sms.getText());

        // The sent PendingIntent is fired with a result code, and idling the main looper lets its
        // receiver run before the toast is read.
        sms.getSentIntent().send(Activity.RESULT_OK);
        shadowMainLooper().idle();
        assertEquals("sent", ShadowToast.getTextOfLatestToast());
        click(page, R.id.btn_cp_check);
        // A generic failure code is reported as failed.
        sms.getSentIntent().send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        shadowMainLooper().idle();
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendSms2HandsNumberAndTextToAMessagingAppOrToastsWhenThereIsNone() {
        startMain(PHONE, PASS);
        // sendSMS2 starts an ACTION_VIEW intent carrying the number as address and the text as
        // sms_body.
        new SendSMS(main).sendSMS2(PHONE, "!!*5678*80");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(PHONE, started.getStringExtra("address"));
        assertEquals("!!*5678*80", started.getStringExtra("sms_body"));

        // checkActivities(true) makes starting an activity that no app can handle throw, and
        // sendSMS2 answers that with a toast instead of failing.
        shadowOf(main.getApplication()).checkActivities(true);
        new SendSMS(main).sendSMS2(PHONE, "!!*5678*80");
        assertEquals("SMS faild, please try again later.", ShadowToast.getTextOfLatestToast());
    }

    private static void touch(View view) {
        // A single ACTION_DOWN at the origin is enough to run the touch listener that setupUI
        // sets.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void touchOutsideATextFieldHidesTheKeyboard() {
        NasbPage page = startPage(R.id.nasb_page, NasbPage.class);
        InputMethodManager keyboard = page.getSystemService(InputMethodManager.class);
        View field = page.findViewById(R.id.et_nasb_1);
        keyboard.showSoftInput(field, 0);
        touch(field);
        // Text fields get no listener, so touching the field leaves the keyboard up, while
        // touching the info button hides it.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        touch(page.findViewById(R.id.btn_nasb_info));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
