/*
 * Screen with fifteen zone fields whose values go into SMS templates addressed to the phone number
 * stored in GUtil.shared. onCreate looks up the fields and restores each one from GUtil.shared.
 * onClickBtn stores all fifteen back through GUtil.editor on every press, then picks a template by
 * button id. It fills in the stored pass and, for the save buttons, up to four fields in order,
 * and hands the text to GUtil.sendSMS. A shared TextWatcher updates one length label.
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

public class ZonePage extends ActionBarActivity {
    /**
     * Field N is kept under the preference key "et_zp_N". The same key is used for reading in
     * onCreate and for writing in onClickBtn.
     */
    private EditText et_zp_1,et_zp_2,et_zp_3,et_zp_4,et_zp_5,et_zp_6,et_zp_7,et_zp_8,
            et_zp_9,et_zp_10,et_zp_11,et_zp_12,et_zp_13,et_zp_14,et_zp_15;
    private TextView tv_counter;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zone_page);
		
		// Must come before the restore lines below, which dereference the field references this
		// fills in.
		findId();
        et_zp_1.setText(GUtil.shared.getString("et_zp_1", ""));
        et_zp_2.setText(GUtil.shared.getString("et_zp_2", ""));
        et_zp_3.setText(GUtil.shared.getString("et_zp_3", ""));
        et_zp_4.setText(GUtil.shared.getString("et_zp_4", ""));
        et_zp_5.setText(GUtil.shared.getString("et_zp_5", ""));
        et_zp_6.setText(GUtil.shared.getString("et_zp_6", ""));
        et_zp_7.setText(GUtil.shared.getString("et_zp_7", ""));
        et_zp_8.setText(GUtil.shared.getString("et_zp_8", ""));
        et_zp_9.setText(GUtil.shared.getString("et_zp_9", ""));
        et_zp_10.setText(GUtil.shared.getString("et_zp_10", ""));
        et_zp_11.setText(GUtil.shared.getString("et_zp_11", ""));
        et_zp_12.setText(GUtil.shared.getString("et_zp_12", ""));
        et_zp_13.setText(GUtil.shared.getString("et_zp_13", ""));
        et_zp_14.setText(GUtil.shared.getString("et_zp_14", ""));
        et_zp_15.setText(GUtil.shared.getString("et_zp_15", ""));
        // Runs after the restore, so putting back the saved texts does not fire the watcher.
        setCounter();
	}

    private void findId(){
        et_zp_1 = (EditText) findViewById(R.id.et_zp_1);
        et_zp_2 = (EditText) findViewById(R.id.et_zp_2);
        et_zp_3 = (EditText) findViewById(R.id.et_zp_3);
        et_zp_4 = (EditText) findViewById(R.id.et_zp_4);
        et_zp_5 = (EditText) findViewById(R.id.et_zp_5);
        et_zp_6 = (EditText) findViewById(R.id.et_zp_6);
        et_zp_7 = (EditText) findViewById(R.id.et_zp_7);
        et_zp_8 = (EditText) findViewById(R.id.et_zp_8);
        et_zp_9 = (EditText) findViewById(R.id.et_zp_9);
        et_zp_10 = (EditText) findViewById(R.id.et_zp_10);
        et_zp_11 = (EditText) findViewById(R.id.et_zp_11);
        et_zp_12 = (EditText) findViewById(R.id.et_zp_12);
        et_zp_13 = (EditText) findViewById(R.id.et_zp_13);
        et_zp_14 = (EditText) findViewById(R.id.et_zp_14);
        et_zp_15 = (EditText) findViewById(R.id.et_zp_15);
        // Receives the root view with id parent, after all fields have been found.
        GUtil.setupUI(ZonePage.this,findViewById(R.id.parent));
    }

    private void setCounter() {
        // The watcher uses tv_counter, which is only assigned further down. This order works
        // because no field text changes between attaching the watcher and that assignment. Any
        // text change moved in between would reach a null tv_counter.
        et_zp_1.addTextChangedListener(countWatcher);
        et_zp_2.addTextChangedListener(countWatcher);
        et_zp_3.addTextChangedListener(countWatcher);
        et_zp_4.addTextChangedListener(countWatcher);
        et_zp_5.addTextChangedListener(countWatcher);
        et_zp_6.addTextChangedListener(countWatcher);
        et_zp_7.addTextChangedListener(countWatcher);
        et_zp_8.addTextChangedListener(countWatcher);
        et_zp_9.addTextChangedListener(countWatcher);
        et_zp_10.addTextChangedListener(countWatcher);
        et_zp_11.addTextChangedListener(countWatcher);
        et_zp_12.addTextChangedListener(countWatcher);
        et_zp_13.addTextChangedListener(countWatcher);
        et_zp_14.addTextChangedListener(countWatcher);
        et_zp_15.addTextChangedListener(countWatcher);
        tv_counter = (TextView) findViewById(R.id.text_counter);
        // Starts from field 1's length regardless of focus; later updates come from the watcher.
        tv_counter.setText(et_zp_1.getText().length() + "/10");
    }

    /**
     * One instance is shared by all fifteen fields, so the label follows whichever field changed
     * last.
     */
    private final TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the whole text of the edited field, so typing a fifth character in field 3
            // shows 5/10. The 10 is only displayed and does not limit input.
            tv_counter.setText(s.length() + "/10");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void showInfoDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(GConstant.info_title);
        alertDialog.setMessage(GConstant.info_zp);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,GConstant.info_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // getButton only returns the button after the dialog is shown, which is why styling
        // happens in the show listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundResource(R.drawable.selector_ok);
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
            }
        });

        alertDialog.show();
    }

	/**
	 * Every zone button routes here and is identified by view id. phone and pass are re-read from
	 * GUtil.shared on each press.
	 */
	public void onClickBtn(View view) {
        String sms = "";
        String phone = GUtil.shared.getString("phone", "");
        String pass = GUtil.shared.getString("pass", "");
 		String zp_1 = et_zp_1.getText().toString();
 		String zp_2 = et_zp_2.getText().toString();
 		String zp_3 = et_zp_3.getText().toString();
 		String zp_4 = et_zp_4.getText().toString();
 		String zp_5 = et_zp_5.getText().toString();
 		String zp_6 = et_zp_6.getText().toString();
 		String zp_7 = et_zp_7.getText().toString();
 		String zp_8= et_zp_8.getText().toString();
 		String zp_9 = et_zp_9.getText().toString();
 		String zp_10 = et_zp_10.getText().toString();
 		String zp_11 = et_zp_11.getText().toString();
 		String zp_12 = et_zp_12.getText().toString();
 		String zp_13 = et_zp_13.getText().toString();
 		String zp_14= et_zp_14.getText().toString();
 		String zp_15 = et_zp_15.getText().toString();
 		
 		//Save editText
 		GUtil.editor.putString("et_zp_1", zp_1);
        GUtil.editor.putString("et_zp_2", zp_2);
        GUtil.editor.putString("et_zp_3", zp_3);
        GUtil.editor.putString("et_zp_4", zp_4);
        GUtil.editor.putString("et_zp_5", zp_5);
        GUtil.editor.putString("et_zp_6", zp_6);
        GUtil.editor.putString("et_zp_7", zp_7);
        GUtil.editor.putString("et_zp_8", zp_8);
        GUtil.editor.putString("et_zp_9", zp_9);
        GUtil.editor.putString("et_zp_10", zp_10);
        GUtil.editor.putString("et_zp_11", zp_11);
        GUtil.editor.putString("et_zp_12", zp_12);
        GUtil.editor.putString("et_zp_13", zp_13);
        GUtil.editor.putString("et_zp_14", zp_14);
        GUtil.editor.putString("et_zp_15", zp_15);
        // Committed before any branch runs, so even the info button stores the current field
        // values.
        GUtil.editor.commit();

		switch (view.getId()) {
		case R.id.btn_zp_info:
            showInfoDialog();
            break;
		case R.id.btn_zp_request:
			// Request templates only need the pass placeholder; replace substitutes every
			// occurrence literally.
			sms = GConstant.zone_req.replace(GConstant.var_pass,pass);
			GUtil.sendSMS(getApplicationContext(),phone,sms);
			break;
		case R.id.btn_zp_request_2:
			sms = GConstant.zone_req_2.replace(GConstant.var_pass,pass);
			GUtil.sendSMS(getApplicationContext(),phone,sms);
			break;
		case R.id.btn_zp_request_3:
			sms = GConstant.zone_req_3.replace(GConstant.var_pass,pass);
			GUtil.sendSMS(getApplicationContext(),phone,sms);
			break;
		case R.id.btn_zp_request_4:
			sms = GConstant.zone_req_4.replace(GConstant.var_pass,pass);
			GUtil.sendSMS(getApplicationContext(),phone,sms);
			break;
		// Save 1 fills fields 1 to 4, save 2 fields 5 to 8, save 3 fields 9 to 12 and save 4
		// fields 13 to 15.
		case R.id.btn_zp_save:
			sms = GConstant.zone_save.replace(GConstant.var_pass,pass);
			// replaceFirst takes the leftmost remaining placeholder each time, so the order of
			// these calls is the order of the fields in the message. quote and quoteReplacement
			// keep regex symbols in both the placeholder and the user text literal.
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_1));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_2));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_3));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_4));
			GUtil.sendSMS(getApplicationContext(),phone,sms);
			break;
		case R.id.btn_zp_save_2:
			sms = GConstant.zone_save_2.replace(GConstant.var_pass,pass);
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_5));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_6));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_7));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_8));
			GUtil.sendSMS(getApplicationContext(),phone,sms);
			break;
		case R.id.btn_zp_save_3:
			sms = GConstant.zone_save_3.replace(GConstant.var_pass,pass);
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_9));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_10));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_11));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_12));
			GUtil.sendSMS(getApplicationContext(),phone,sms);
			break;
		case R.id.btn_zp_save_4:
			sms = GConstant.zone_save_4.replace(GConstant.var_pass,pass);
			// Only three fields are substituted here. A template with a fourth placeholder would
			// send that placeholder unchanged, and missing placeholders leave the text as it is.
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_13));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_14));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var),Matcher.quoteReplacement(zp_15));
			GUtil.sendSMS(getApplicationContext(),phone,sms);
			break;
		// Unknown ids do nothing beyond the save already done above.
		default:
			break;
		}
	}
	
	
}
