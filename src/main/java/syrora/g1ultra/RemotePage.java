/*
 * Screen with fifteen text fields split into four groups, each with its own request and save
 * buttons. The fields are restored from GUtil.shared when the screen is created and all fifteen
 * are stored through GUtil.editor on every button press. A request fills only the password into
 * its template. A save also fills that group's fields: fields 1–4 into rm_save_1, 5–8 into
 * rm_save_2, 9–12 into rm_save_3 and 13–15 into rm_save_4. Each message goes through GUtil.sendSMS
 * to the stored "phone" number.
 */
package syrora.g1ultra;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemotePage extends ActionBarActivity {

    /**
     * Fields 1–4, 5–8, 9–12 and 13–15 feed save groups one to four in that order; the stored key
     * for each field matches its field name.
     */
    private EditText et_rm_1;
    private EditText et_rm_2;
    private EditText et_rm_3;
    private EditText et_rm_4;
    private EditText et_rm_5;
    private EditText et_rm_6;
    private EditText et_rm_7;
    private EditText et_rm_8;
    private EditText et_rm_9;
    private EditText et_rm_10;
    private EditText et_rm_11;
    private EditText et_rm_12;
    private EditText et_rm_13;
    private EditText et_rm_14;
    private EditText et_rm_15;
    /**
     * One counter for all fifteen fields, showing the length of the field changed last, out of 10.
     */
    private TextView tv_counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_page);

        // The layout must be set and findId run first, or the fields below are null when setText
        // is called.
        findId();
        et_rm_1.setText(GUtil.shared.getString("et_rm_1",""));
        et_rm_2.setText(GUtil.shared.getString("et_rm_2",""));
        et_rm_3.setText(GUtil.shared.getString("et_rm_3",""));
        et_rm_4.setText(GUtil.shared.getString("et_rm_4",""));
        et_rm_5.setText(GUtil.shared.getString("et_rm_5",""));
        et_rm_6.setText(GUtil.shared.getString("et_rm_6",""));
        et_rm_7.setText(GUtil.shared.getString("et_rm_7",""));
        et_rm_8.setText(GUtil.shared.getString("et_rm_8",""));
        et_rm_9.setText(GUtil.shared.getString("et_rm_9",""));
        et_rm_10.setText(GUtil.shared.getString("et_rm_10",""));
        et_rm_11.setText(GUtil.shared.getString("et_rm_11",""));
        et_rm_12.setText(GUtil.shared.getString("et_rm_12",""));
        et_rm_13.setText(GUtil.shared.getString("et_rm_13",""));
        et_rm_14.setText(GUtil.shared.getString("et_rm_14",""));
        et_rm_15.setText(GUtil.shared.getString("et_rm_15",""));
        // Attaching the watcher after the fifteen restores keeps those setText calls from updating
        // the counter.
        setCounter();
    }

    private void setCounter(){
        tv_counter = (TextView)findViewById(R.id.text_counter);
        // The first count comes from field 1 only. For example, a stored "ABC" in field 1 shows
        // "3/10" even if field 7 holds more text.
        tv_counter.setText(et_rm_1.getText().length()+"/10");

        et_rm_1.addTextChangedListener(countWatcher);
        et_rm_2.addTextChangedListener(countWatcher);
        et_rm_3.addTextChangedListener(countWatcher);
        et_rm_4.addTextChangedListener(countWatcher);
        et_rm_5.addTextChangedListener(countWatcher);
        et_rm_6.addTextChangedListener(countWatcher);
        et_rm_7.addTextChangedListener(countWatcher);
        et_rm_8.addTextChangedListener(countWatcher);
        et_rm_9.addTextChangedListener(countWatcher);
        et_rm_10.addTextChangedListener(countWatcher);
        et_rm_11.addTextChangedListener(countWatcher);
        et_rm_12.addTextChangedListener(countWatcher);
        et_rm_13.addTextChangedListener(countWatcher);
        et_rm_14.addTextChangedListener(countWatcher);
        et_rm_15.addTextChangedListener(countWatcher);
    }

    /**
     * A single watcher instance is added to every field; charSequence is the full text of
     * whichever field fired.
     */
    private final TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            tv_counter.setText(charSequence.length()+"/10");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Binds all fifteen fields and passes the root view with id parent to GUtil.setupUI.
     */
    private void findId(){
        et_rm_1 = (EditText) findViewById(R.id.et_rm_1);
        et_rm_2 = (EditText) findViewById(R.id.et_rm_2);
        et_rm_3 = (EditText) findViewById(R.id.et_rm_3);
        et_rm_4 = (EditText) findViewById(R.id.et_rm_4);
        et_rm_5 = (EditText) findViewById(R.id.et_rm_5);
        et_rm_6 = (EditText) findViewById(R.id.et_rm_6);
        et_rm_7 = (EditText) findViewById(R.id.et_rm_7);
        et_rm_8 = (EditText) findViewById(R.id.et_rm_8);
        et_rm_9 = (EditText) findViewById(R.id.et_rm_9);
        et_rm_10 = (EditText) findViewById(R.id.et_rm_10);
        et_rm_11 = (EditText) findViewById(R.id.et_rm_11);
        et_rm_12 = (EditText) findViewById(R.id.et_rm_12);
        et_rm_13 = (EditText) findViewById(R.id.et_rm_13);
        et_rm_14 = (EditText) findViewById(R.id.et_rm_14);
        et_rm_15 = (EditText) findViewById(R.id.et_rm_15);

        GUtil.setupUI(this, findViewById(R.id.parent));
    }

    private void showInfoDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(GConstant.info_title);
        alertDialog.setMessage(GConstant.info_rm);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, GConstant.info_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The button is styled in onShow because getButton returns null until the dialog has been
        // shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundResource(R.drawable.selector_ok);
                ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
            }
        });
        alertDialog.show();
    }

    /**
     * Dispatches on the pressed view's id. Reading and storing all fields happens first, so even
     * info and cancel save the current texts.
     */
    public void onClickBtn(View v){
        String phone = GUtil.shared.getString("phone","");
        String pass = GUtil.shared.getString("pass","");
        String s = "";

        String rm_1 = et_rm_1.getText().toString();
        String rm_2 = et_rm_2.getText().toString();
        String rm_3 = et_rm_3.getText().toString();
        String rm_4 = et_rm_4.getText().toString();
        String rm_5 = et_rm_5.getText().toString();
        String rm_6 = et_rm_6.getText().toString();
        String rm_7 = et_rm_7.getText().toString();
        String rm_8 = et_rm_8.getText().toString();
        String rm_9 = et_rm_9.getText().toString();
        String rm_10 = et_rm_10.getText().toString();
        String rm_11 = et_rm_11.getText().toString();
        String rm_12 = et_rm_12.getText().toString();
        String rm_13 = et_rm_13.getText().toString();
        String rm_14 = et_rm_14.getText().toString();
        String rm_15 = et_rm_15.getText().toString();

        // Every field is stored on every press, not just the group tied to the pressed button.
        GUtil.editor.putString("et_rm_1",rm_1);
        GUtil.editor.putString("et_rm_2",rm_2);
        GUtil.editor.putString("et_rm_3",rm_3);
        GUtil.editor.putString("et_rm_4",rm_4);
        GUtil.editor.putString("et_rm_5",rm_5);
        GUtil.editor.putString("et_rm_6",rm_6);
        GUtil.editor.putString("et_rm_7",rm_7);
        GUtil.editor.putString("et_rm_8",rm_8);
        GUtil.editor.putString("et_rm_9",rm_9);
        GUtil.editor.putString("et_rm_10",rm_10);
        GUtil.editor.putString("et_rm_11",rm_11);
        GUtil.editor.putString("et_rm_12",rm_12);
        GUtil.editor.putString("et_rm_13",rm_13);
        GUtil.editor.putString("et_rm_14",rm_14);
        GUtil.editor.putString("et_rm_15",rm_15);
        GUtil.editor.commit();

        switch (v.getId()){
            case R.id.btn_rm_info:
                showInfoDialog();
                break;

            case R.id.btn_rm_request_1:
                // Request templates take only the password; no field text is inserted.
                s = GConstant.rm_req_1.replace(GConstant.var_pass,pass);
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_rm_save_1:
                s = GConstant.rm_save_1.replace(GConstant.var_pass, pass);
                // Each replaceFirst fills the next remaining placeholder, so field order decides
                // position. For example, rm_1 = "5" and rm_2 = "9" give "5" in the first
                // placeholder and "9" in the second. Quoting keeps $ and \ in field text literal.
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_1));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_2));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_3));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_4));
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_rm_request_2:
                s = GConstant.rm_req_2.replace(GConstant.var_pass,pass);
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_rm_save_2:
                // Same steps as group one, using fields 5–8 and the rm_save_2 template.
                s = GConstant.rm_save_2.replace(GConstant.var_pass,pass);
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_5));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_6));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_7));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_8));
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_rm_request_3:
                s = GConstant.rm_req_3.replace(GConstant.var_pass,pass);
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_rm_save_3:
                // Same steps as group one, using fields 9–12 and the rm_save_3 template.
                s = GConstant.rm_save_3.replace(GConstant.var_pass,pass);
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_9));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_10));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_11));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_12));
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_rm_request_4:
                s = GConstant.rm_req_4.replace(GConstant.var_pass,pass);
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_rm_save_4:
                s = GConstant.rm_save_4.replace(GConstant.var_pass,pass);
                // Only three fields fill this template; any further placeholder stays as it is.
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_13));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_14));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(rm_15));
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_rm_cancel:
                // The fields were already stored above, so closing here keeps the entered texts.
                finish();
                break;
        }
    }
}
