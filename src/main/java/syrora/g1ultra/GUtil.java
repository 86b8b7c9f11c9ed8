package syrora.g1ultra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shared state and helpers for every page: the app's preferences with one editor, SMS sending and
 * hiding the keyboard.
 */
public class GUtil {

    public static SharedPreferences shared;
    public static SharedPreferences.Editor editor;

    /**
     * Called by the start screen before any page reads shared or editor.
     */
    public static void init(Context context) {
        shared = PreferenceManager.getDefaultSharedPreferences(context);
        editor = shared.edit();
    }

    public static void sendSMS(Context context, String phone, String text) {
        new SendSMS(context).sendSMS(phone, text);
    }

    /**
     * Walks the view tree from view: touching anything but a text field hides the soft keyboard.
     */
    public static void setupUI(final Activity activity, View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(activity, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
