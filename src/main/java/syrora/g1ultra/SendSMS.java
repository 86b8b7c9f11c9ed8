/*
 * Sends a text message from the given context and reports the outcome with a toast. sendSMS
 * registers a one-shot receiver for a "SMS_SENT" broadcast, wraps that broadcast in a
 * PendingIntent and passes it to SmsManager. On API 22 and later it sends through the first active
 * subscription; otherwise it uses the default manager. sendSMS2 instead opens a messaging app with
 * the number and text filled in.
 */
package syrora.g1ultra;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class SendSMS {
    /**
     * Static, so a toast from any instance is cancelled before the next result toast is shown.
     */
    private static Toast mToast;
    private Context context;
    private boolean isNoti = false;

    public SendSMS(Context c){
        this.context = c;
    }
    /**
     * Does not send anything itself; it starts an activity prefilled with the address and body, so
     * the user sends from that app.
     */
    public void sendSMS2(String phoneNo, String msg){
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", phoneNo);
        smsIntent.putExtra("sms_body", msg);
        try {
            // If no activity handles the intent, the catch block shows a short failure toast
            // instead of crashing.
            context.startActivity(smsIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context,
                    "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
    public void sendSMS(String phone, String message) {
        String SENT = "SMS_SENT";
        // The system fires this broadcast once the send attempt finishes; the receiver below
        // matches it by the same action string.
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(SENT), 0);
        // Receives the result once the SMS has been sent, then unregisters itself
        context.registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context c, Intent intent) {
                // A new receiver is registered on every call, so unregistering on the first
                // broadcast keeps receivers from piling up.
                context.unregisterReceiver(this);
                if (mToast != null)mToast.cancel();
                // RESULT_OK means the message left the device; any other code takes the failure
                // branch.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        mToast = Toast.makeText(context, "پيام ارسال شد", Toast.LENGTH_SHORT);
                        mToast = Toast.makeText(context, "sent", Toast.LENGTH_SHORT);

                        mToast.show();
                        break;
                    default:
                        mToast = Toast.makeText(context, "ارسال ناموفق", Toast.LENGTH_SHORT);
                        mToast = Toast.makeText(context, "failed", Toast.LENGTH_SHORT);

                        mToast.show();
                        break;
                }
            }
        }, new IntentFilter(SENT));
        Log.e("SendSMS", Build.VERSION.SDK_INT + "");
        // Per-subscription managers exist only from API 22, so older devices skip straight to the
        // default manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.e("SendSMS", "we can check dual sim");
            SubscriptionManager subscription = SubscriptionManager.from(context);
            List<SubscriptionInfo> subscriptionInfoList = subscription.getActiveSubscriptionInfoList();
            // No active SIM: fall back to the default manager
            if (subscriptionInfoList == null || subscriptionInfoList.isEmpty()) {
                SmsManager.getDefault().sendTextMessage(phone, null, message, sentPI, null);
                return;
            }
            // With several active subscriptions, the first one in the list is always used; the
            // count is only logged.
            SubscriptionInfo subscriptionInfo = subscriptionInfoList.get(0);
            int subId = subscriptionInfo.getSubscriptionId();
            int count = subscription.getActiveSubscriptionInfoCount();
            Log.e("SendSMS", count + " subid = " + subId);
            SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(subId);
            smsManager.sendTextMessage(phone, null, message, sentPI, null);

        } else {
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phone, null, message, sentPI, null);
        }
    }
}
