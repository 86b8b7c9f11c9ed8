/*
 * Screen with one text field that fills a placeholder in one of five SMS templates, picked by
 * which button was tapped. The field is restored from GUtil.shared when the screen is created.
 * onClickBtn is the single click handler: it reads the stored phone and pass values, writes the
 * field back through GUtil.editor, fills the chosen template and passes the result to
 * GUtil.sendSMS. A TextWatcher keeps a label showing the field's length out of 50.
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

public class TrigPage extends ActionBarActivity {
    private EditText et_trig;
    private TextView tv_counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trig_page);
        et_trig = (EditText) findViewById(R.id.et_trig_1);
        GUtil.setupUI(TrigPage.this,findViewById(R.id.parent));
        // The text is restored before setCounter attaches the watcher, so restoring it does not
        // fire onTextChanged. For that reason setCounter sets the first count itself.
        et_trig.setText(GUtil.shared.getString("et_trig", ""));
        setCounter();
	}

    private void setCounter() {
        tv_counter = (TextView) findViewById(R.id.text_counter);
        tv_counter.setText(et_trig.getText().length() + "/50");
        et_trig.addTextChangedListener(countWatcher);
    }

    private final TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the whole current text, so the label shows its full length (for example 12/50),
            // not the size of the edit. The 50 is only shown; nothing here limits input.
            tv_counter.setText(s.length() + "/50");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private void showInfoDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,GConstant.info_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // The dialog's buttons exist only once it is shown, so the neutral button is styled in
        // this listener rather than straight after setButton.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundResource(R.drawable.selector_ok);
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
            }
        });

        alertDialog.show();
    }
    public void onClickBtn(View view){
        String phone = GUtil.shared.getString("phone", "");
        String pass = GUtil.shared.getString("pass", "");
        String trig = et_trig.getText().toString();
        String sms = "";

        // Saved before the switch, so every button, the info button included, stores the current
        // text.
        GUtil.editor.putString("et_trig",trig);
        GUtil.editor.commit();

        switch (view.getId()) {
            case R.id.btn_trig_info:
                showInfoDialog(GConstant.info_title,GConstant.info_trig);
                // Return rather than break, so the info button never reaches sendSMS.
                return;
            case R.id.btn_trig_1:
                sms = GConstant.tp_1.replace(GConstant.var_pass,pass);
                break;
            case R.id.btn_trig_2:
                sms = GConstant.tp_2.replace(GConstant.var_pass,pass);
                break;
            case R.id.btn_trig_3:
                sms = GConstant.tp_3.replace(GConstant.var_pass,pass);
                break;
            case R.id.btn_trig_4:
                sms = GConstant.tp_4.replace(GConstant.var_pass,pass);
                break;
            case R.id.btn_trig_5:
                sms = GConstant.tp_5.replace(GConstant.var_pass,pass);
                break;
            default:
                break;
        }
        // Pattern.quote and Matcher.quoteReplacement treat both the placeholder and the field text
        // literally, so characters such as $ or \ typed by the user are copied as they are. Only
        // the first placeholder is replaced. For an id not listed above, sms stays empty and that
        // empty string is what is passed on.
        sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(trig));
        GUtil.sendSMS(getApplicationContext(),phone,sms);
    }
}
