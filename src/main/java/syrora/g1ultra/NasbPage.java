/*
 * Screen with one text field that is restored from GUtil.shared when the screen is created and
 * written back through GUtil.editor on every button press. The press then shows an info dialog,
 * sends a request message, sends a save message built from a GConstant template with the password
 * and field text filled in, or closes the screen. Messages go through GUtil.sendSMS to the number
 * stored under "phone".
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

public class NasbPage extends ActionBarActivity {

    private EditText et_np_1;
    /**
     * Shows the current length of et_np_1 out of 30. The watcher added in setTextCounter keeps it
     * up to date.
     */
    private TextView tv_counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nasb_page);

        et_np_1 = (EditText) findViewById(R.id.et_nasb_1);
        GUtil.setupUI(this, findViewById(R.id.parent));

        // The text is restored before the watcher is attached, so this setText does not update the
        // counter; setTextCounter sets the first count itself.
        et_np_1.setText(GUtil.shared.getString("et_np_1",""));

        setTextCounter();
    }

    private void setTextCounter(){
        tv_counter = (TextView)findViewById(R.id.text_counter);
        // The first count comes from the restored text, e.g. a stored "ABCD" shows "4/30".
        tv_counter.setText(et_np_1.getText().length()+"/30");
        et_np_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                tv_counter.setText(charSequence.length()+"/30");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    private void showInfoDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(GConstant.info_title);
        alertDialog.setMessage(GConstant.info_nasb);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, GConstant.info_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Styling waits for onShow because the dialog's buttons are only created when it is shown,
        // so getButton returns null before that.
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
     * Dispatches on the id of the pressed view, so one handler serves the info, request, save and
     * cancel buttons.
     */
    public void onClickBtn(View v){
        String phone = GUtil.shared.getString("phone","");
        String pass = GUtil.shared.getString("pass","");
        String s = "";

        String nasb_1 = et_np_1.getText().toString();

        // The text is saved before the switch, so every button, including info and cancel, stores
        // the current text.
        GUtil.editor.putString("et_np_1",nasb_1);
        GUtil.editor.commit();

        switch (v.getId()){
            case R.id.btn_nasb_info:
                showInfoDialog();
                break;

            case R.id.btn_nasb_request:
                s = GConstant.np_req.replace(GConstant.var_pass,pass);
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_nasb_save:
                s = GConstant.np_save.replace(GConstant.var_pass,pass);
                // Pattern.quote makes the placeholder match literally, and quoteReplacement keeps
                // a $ or \ in the text from being read as a group reference. For example, the text
                // "a$1" is inserted as "a$1". Only the first placeholder is replaced.
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(nasb_1));
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_nasb_cancel:
                finish();
                break;
        }
    }
}
