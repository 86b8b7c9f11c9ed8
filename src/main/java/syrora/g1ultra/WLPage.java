/*
 * Screen with fifteen text fields that feed SMS templates, sent to the phone number stored in
 * GUtil.shared. The fields are restored from GUtil.shared on creation, and every button press
 * writes all fifteen back before acting. Each request button fills only the pass placeholder. Save
 * buttons 1 to 3 each fill the placeholders with four fields in order, and save button 4 uses the
 * last three. One shared TextWatcher drives a single length label, and the cancel button closes
 * the screen.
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

public class WLPage extends ActionBarActivity {
	/**
	 * Field N is stored under the key "et_wl_N", and the same key is used to restore it in
	 * onCreate.
	 */
	private EditText et_wl_1,et_wl_2,et_wl_3,et_wl_4,et_wl_5,et_wl_6,et_wl_7,et_wl_8,
			et_wl_9,et_wl_10,et_wl_11,et_wl_12,et_wl_13,et_wl_14,et_wl_15;
	private TextView tv_counter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlpage);
		// findId must run before the setText calls below, because until then every field reference
		// is null.
		findId();
		et_wl_1.setText(GUtil.shared.getString("et_wl_1", ""));
		et_wl_2.setText(GUtil.shared.getString("et_wl_2", ""));
		et_wl_3.setText(GUtil.shared.getString("et_wl_3", ""));
		et_wl_4.setText(GUtil.shared.getString("et_wl_4", ""));
		et_wl_5.setText(GUtil.shared.getString("et_wl_5", ""));
		et_wl_6.setText(GUtil.shared.getString("et_wl_6", ""));
		et_wl_7.setText(GUtil.shared.getString("et_wl_7", ""));
		et_wl_8.setText(GUtil.shared.getString("et_wl_8", ""));
		et_wl_9.setText(GUtil.shared.getString("et_wl_9", ""));
		et_wl_10.setText(GUtil.shared.getString("et_wl_10", ""));
		et_wl_11.setText(GUtil.shared.getString("et_wl_11", ""));
		et_wl_12.setText(GUtil.shared.getString("et_wl_12", ""));
		et_wl_13.setText(GUtil.shared.getString("et_wl_13", ""));
		et_wl_14.setText(GUtil.shared.getString("et_wl_14", ""));
		et_wl_15.setText(GUtil.shared.getString("et_wl_15", ""));
		// Called after the texts are restored, so restoring does not trigger the watcher. The
		// label starts from field 1's length only.
		setCounter();
	}

    private void setCounter() {
        tv_counter = (TextView) findViewById(R.id.text_counter);
        // The label starts from field 1 whatever field has focus. After that it follows whichever
        // field was edited last.
        tv_counter.setText(et_wl_1.getText().length() + "/10");
        // The same watcher instance is attached to all fifteen fields, and it does not know which
        // field changed.
        et_wl_1.addTextChangedListener(countWatcher);
        et_wl_2.addTextChangedListener(countWatcher);
        et_wl_3.addTextChangedListener(countWatcher);
        et_wl_4.addTextChangedListener(countWatcher);
        et_wl_5.addTextChangedListener(countWatcher);
        et_wl_6.addTextChangedListener(countWatcher);
        et_wl_7.addTextChangedListener(countWatcher);
        et_wl_8.addTextChangedListener(countWatcher);
        et_wl_9.addTextChangedListener(countWatcher);
        et_wl_10.addTextChangedListener(countWatcher);
        et_wl_11.addTextChangedListener(countWatcher);
        et_wl_12.addTextChangedListener(countWatcher);
        et_wl_13.addTextChangedListener(countWatcher);
        et_wl_14.addTextChangedListener(countWatcher);
        et_wl_15.addTextChangedListener(countWatcher);
    }

    private final TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the full text of the field that changed. Editing field 7 to "abc" shows 3/10,
            // even if other fields are longer. The 10 is only shown and does not limit input.
            tv_counter.setText(s.length() + "/10");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

	private void findId(){
		et_wl_1 = (EditText) findViewById(R.id.et_wl_1);
		et_wl_2 = (EditText) findViewById(R.id.et_wl_2);
		et_wl_3 = (EditText) findViewById(R.id.et_wl_3);
		et_wl_4 = (EditText) findViewById(R.id.et_wl_4);
		et_wl_5 = (EditText) findViewById(R.id.et_wl_5);
		et_wl_6 = (EditText) findViewById(R.id.et_wl_6);
		et_wl_7 = (EditText) findViewById(R.id.et_wl_7);
		et_wl_8 = (EditText) findViewById(R.id.et_wl_8);
		et_wl_9 = (EditText) findViewById(R.id.et_wl_9);
		et_wl_10 = (EditText) findViewById(R.id.et_wl_10);
		et_wl_11 = (EditText) findViewById(R.id.et_wl_11);
		et_wl_12 = (EditText) findViewById(R.id.et_wl_12);
		et_wl_13 = (EditText) findViewById(R.id.et_wl_13);
		et_wl_14 = (EditText) findViewById(R.id.et_wl_14);
		et_wl_15 = (EditText) findViewById(R.id.et_wl_15);
		// Runs after the fields are looked up, with the root view whose id is parent.
		GUtil.setupUI(WLPage.this,findViewById(R.id.parent));
	}

    private void showInfoDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(GConstant.info_title);
        alertDialog.setMessage(GConstant.info_wl);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,GConstant.info_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // The neutral button only exists once the dialog is shown, so its background and text
        // colour are set here.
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
	 * Shared click handler for every button on this screen; it tells them apart by view id. phone
	 * and pass are read fresh on each click, so changes stored elsewhere apply without reopening
	 * the screen.
	 */
	public void onClickBtn(View view) {
		String sms = "";
		String phone = GUtil.shared.getString("phone", "");
		String pass = GUtil.shared.getString("pass", "");
		String wl_1 = et_wl_1.getText().toString();
		String wl_2 = et_wl_2.getText().toString();
		String wl_3 = et_wl_3.getText().toString();
		String wl_4 = et_wl_4.getText().toString();
		String wl_5 = et_wl_5.getText().toString();
		String wl_6 = et_wl_6.getText().toString();
		String wl_7 = et_wl_7.getText().toString();
		String wl_8 = et_wl_8.getText().toString();
		String wl_9 = et_wl_9.getText().toString();
		String wl_10 = et_wl_10.getText().toString();
		String wl_11 = et_wl_11.getText().toString();
		String wl_12 = et_wl_12.getText().toString();
		String wl_13 = et_wl_13.getText().toString();
		String wl_14 = et_wl_14.getText().toString();
		String wl_15 = et_wl_15.getText().toString();

		//Save editText
		GUtil.editor.putString("et_wl_1", wl_1);
		GUtil.editor.putString("et_wl_2", wl_2);
		GUtil.editor.putString("et_wl_3", wl_3);
		GUtil.editor.putString("et_wl_4", wl_4);
		GUtil.editor.putString("et_wl_5", wl_5);
		GUtil.editor.putString("et_wl_6", wl_6);
		GUtil.editor.putString("et_wl_7", wl_7);
		GUtil.editor.putString("et_wl_8", wl_8);
		GUtil.editor.putString("et_wl_9", wl_9);
		GUtil.editor.putString("et_wl_10", wl_10);
		GUtil.editor.putString("et_wl_11", wl_11);
		GUtil.editor.putString("et_wl_12", wl_12);
		GUtil.editor.putString("et_wl_13", wl_13);
		GUtil.editor.putString("et_wl_14", wl_14);
		GUtil.editor.putString("et_wl_15", wl_15);
		// Commit happens before the switch, so the info and cancel buttons also store the current
		// texts.
		GUtil.editor.commit();

		switch (view.getId()) {
		case R.id.btn_wl_info:
			showInfoDialog();
			// Shows the dialog only; no SMS is passed on for this button.
			break;
		case R.id.btn_wl_request_1:
			// String.replace substitutes every occurrence of the pass placeholder, literally, with
			// the stored password. An empty stored pass removes the placeholder.
			sms = GConstant.wl_req_1.replace(GConstant.var_pass, pass);
			GUtil.sendSMS(getApplicationContext(), phone, sms);
			break;		
		case R.id.btn_wl_request_2:
			sms = GConstant.wl_req_2.replace(GConstant.var_pass, pass);
			GUtil.sendSMS(getApplicationContext(), phone, sms);
			break;
		case R.id.btn_wl_request_3:
			sms = GConstant.wl_req_3.replace(GConstant.var_pass, pass);
			GUtil.sendSMS(getApplicationContext(), phone, sms);
			break;
		case R.id.btn_wl_request_4:
			sms = GConstant.wl_req_4.replace(GConstant.var_pass, pass);
			GUtil.sendSMS(getApplicationContext(), phone, sms);
			break;
		case R.id.btn_wl_save_1:
			sms = GConstant.wl_save_1.replace(GConstant.var_pass, pass);
			// Each replaceFirst consumes the next remaining placeholder, so fields go in order.
			// For a template with four placeholders and fields "a", "b", "c", "d", they are filled
			// a, b, c, d from left to right. If fewer placeholders remain, later calls leave the
			// string unchanged. The quoting keeps $ and \ typed by the user literal.
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_1));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_2));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_3));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_4));
			GUtil.sendSMS(getApplicationContext(), phone, sms);
			break;
		case R.id.btn_wl_save_2:
			sms = GConstant.wl_save_2.replace(GConstant.var_pass, pass);
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_5));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_6));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_7));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_8));
			GUtil.sendSMS(getApplicationContext(), phone, sms);
			break;
		case R.id.btn_wl_save_3:
			sms = GConstant.wl_save_3.replace(GConstant.var_pass, pass);
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_9));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_10));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_11));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_12));
			GUtil.sendSMS(getApplicationContext(), phone, sms);
			break;
		case R.id.btn_wl_save_4:
			sms = GConstant.wl_save_4.replace(GConstant.var_pass, pass);
			// This template is filled with three fields (13 to 15), not four. Any fourth
			// placeholder it holds stays as it is.
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_13));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_14));
			sms = sms.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(wl_15));
			GUtil.sendSMS(getApplicationContext(), phone, sms);
			break;
		case R.id.btn_wl_cancel:
			// finish runs after the fields were committed above, so cancelling still keeps the
			// edits.
			finish();
			break;
		default:
			break;
		}
	}

}
