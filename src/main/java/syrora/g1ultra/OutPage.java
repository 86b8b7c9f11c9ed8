/*
 * Screen with four text fields that are restored from GUtil.shared when the screen is created and
 * saved back through GUtil.editor on every button press. The press then shows an info dialog,
 * sends a request message, fills the op_save template with the password and the four fields and
 * sends it, or closes the screen. Messages go through GUtil.sendSMS to the number stored under
 * "phone". One counter view is shared by all four fields.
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

public class OutPage extends ActionBarActivity {

    private EditText et_op_1;
    private EditText et_op_2;
    private EditText et_op_3;
    private EditText et_op_4;
    /**
     * Shared by all four fields, so it shows the length of whichever field changed last, out of
     * 10.
     */
    private TextView tv_counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_page);

        findId();
        et_op_1.setText(GUtil.shared.getString("et_op_1",""));
        et_op_2.setText(GUtil.shared.getString("et_op_2",""));
        et_op_3.setText(GUtil.shared.getString("et_op_3",""));
        et_op_4.setText(GUtil.shared.getString("et_op_4",""));
        // Runs after the fields are restored, so those setText calls do not pass through the
        // watcher.
        setCounter();
    }

    private void setCounter(){
        tv_counter = (TextView)findViewById(R.id.text_counter);
        // The first count uses the first field only. For example, stored texts "12" and "12345" in
        // fields one and two show "2/10" until some field is edited.
        tv_counter.setText(et_op_1.getText().length()+"/10");

        et_op_1.addTextChangedListener(countWatcher);
        et_op_2.addTextChangedListener(countWatcher);
        et_op_3.addTextChangedListener(countWatcher);
        et_op_4.addTextChangedListener(countWatcher);
    }

    /**
     * A single watcher instance serves all four fields; charSequence is the full text of the field
     * being edited.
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

    private void findId(){
        et_op_1 = (EditText) findViewById(R.id.et_op_1);
        et_op_2 = (EditText) findViewById(R.id.et_op_2);
        et_op_3 = (EditText) findViewById(R.id.et_op_3);
        et_op_4 = (EditText) findViewById(R.id.et_op_4);
        GUtil.setupUI(this, findViewById(R.id.parent));
    }

    private void showInfoDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(GConstant.info_title);
        alertDialog.setMessage(GConstant.info_out);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, GConstant.info_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Buttons exist only once the dialog is shown, so the styling waits for onShow.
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
     * Dispatches on the pressed view's id; the fields are read and stored before any branch runs.
     */
    public void onClickBtn(View v){
        String phone = GUtil.shared.getString("phone","");
        String pass = GUtil.shared.getString("pass","");
        String s = "";

        String out_1 = et_op_1.getText().toString();
        String out_2 = et_op_2.getText().toString();
        String out_3 = et_op_3.getText().toString();
        String out_4 = et_op_4.getText().toString();

        // All four values are stored before the switch, whichever button was pressed.
        GUtil.editor.putString("et_op_1",out_1);
        GUtil.editor.putString("et_op_2",out_2);
        GUtil.editor.putString("et_op_3",out_3);
        GUtil.editor.putString("et_op_4",out_4);
        GUtil.editor.commit();

        switch (v.getId()){
            case R.id.btn_op_info:
                showInfoDialog();
                break;

            case R.id.btn_op_request:
                // The request template only needs the password filled in; the fields are not used.
                s = GConstant.op_req.replace(GConstant.var_pass,pass);
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_op_save:
                s = GConstant.op_save.replace(GConstant.var_pass,pass);
                // The four replaceFirst calls fill placeholders left to right in field order. With
                // the password marker followed by four placeholders and fields a, b, c, d, the
                // result is the password followed by a b c d. If the template has fewer
                // placeholders, the later calls find none and leave s unchanged.
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(out_1));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(out_2));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(out_3));
                s = s.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(out_4));
                GUtil.sendSMS(getApplicationContext(), phone , s);
                break;

            case R.id.btn_op_cancel:
                finish();
                break;
        }
    }
}
