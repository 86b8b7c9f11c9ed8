/*
 * Screen for a device's charge SMS commands, with two editable code fields whose contents persist
 * across visits. onCreate fills the fields from GUtil.shared, falling back to defaults. Every
 * button press in onClickBtn first writes both fields back and commits, then dispatches by view
 * id. The result is a help dialog, closing the screen, or an SMS built from a GConstant template
 * with the stored password and field text substituted. The add command opens a second dialog to
 * collect a code, and that dialog's OK handler sends the SMS.
 */
package syrora.g1ultra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChargePage extends ActionBarActivity
{
	private EditText et_charge_1;
	private EditText et_charge_2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_page);

		et_charge_1 = (EditText)findViewById(R.id.et_cp_1);
		et_charge_2 = (EditText)findViewById(R.id.et_cp_2);
		
		// Setup for keyboard
		GUtil.setupUI(this,findViewById(R.id.parent));
		
		// Load the saved data
		et_charge_1.setText(GUtil.shared.getString("et_charge_1", "*141*1#"));
		// Defaults apply only when the keys have never been saved. After any button press, the
		// last typed values are restored instead.
		et_charge_2.setText(GUtil.shared.getString("et_charge_2", "*141*"));
	}
	
	/**
	 * Same neutral-button dialog as the access screen's helper. The button is styled in the
	 * OnShowListener because it is looked up after show.
	 */
	private void showInfoDialog(String message)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(GConstant.info_title);
		alertDialog.setMessage(message);

		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, GConstant.info_ok,new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
		    {
		         dialog.dismiss();
		    }
		});
		
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() 
		{
		    @Override
		    public void onShow(final DialogInterface dialog) 
		    {
		    	((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundResource(R.drawable.selector_ok);
		    	((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
		    }
		});
		
		alertDialog.show();
	}
	
	/**
	 * Shows the info_image layout in an untitled Dialog. requestWindowFeature has to be called
	 * before setContentView for the no-title feature to take effect.
	 */
	private void showInfoImage()
	{
      final Dialog dialog = new Dialog(this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.info_image);
      
      Button dialogButtonOK = (Button) dialog.findViewById(R.id.btn_ok);
      
      // if button is clicked, close the custom dialog
      dialogButtonOK.setOnClickListener(new View.OnClickListener() 
      {
          @Override
          public void onClick(View v) 
          {
              dialog.dismiss();
          }
      });

      dialog.show();
	}
	
	public void onClickBtn(View v)
	{
		// Declared final because the voucher dialog's OK listener reads it after this method
		// returns.
		final String phone = GUtil.shared.getString("phone", "");
		String pass = GUtil.shared.getString("pass", "");
		
		// Get current data
		String et1 = et_charge_1.getText().toString();
		String et2 = et_charge_2.getText().toString();
		
		// Save edit text contents
		GUtil.editor.putString("et_charge_1", et1); 
		GUtil.editor.putString("et_charge_2", et2);
		// Saving and committing before the switch means every button, including the info and
		// cancel buttons, persists both fields.
		GUtil.editor.commit();
		
		String content;
		switch (v.getId()) 
		{
		case R.id.btn_cp_info_1:
			// Show info dialog
			showInfoDialog(GConstant.info_charge_top);	
			break;
		case R.id.btn_cp_info_2:
			// Show info image
			showInfoImage();	
			break;
		case R.id.btn_cp_cancel:
			finish();
			break;
		case R.id.btn_cp_save:
			content = GConstant.cp_save.replace(GConstant.var_pass, pass);
			// et1 is user text, so Matcher.quoteReplacement keeps any $ or \ in it from being read
			// as group references. Pattern.quote makes the placeholder literal, and only its first
			// occurrence is replaced.
			content = content.replaceFirst(Pattern.quote(GConstant.var), Matcher.quoteReplacement(et1));	

			// Send sms
			GUtil.sendSMS(this.getApplicationContext(), phone, content);	
			break;
		case R.id.btn_cp_check:
			content = GConstant.cp_check.replace(GConstant.var_pass, pass);	

			// Send sms
			GUtil.sendSMS(this.getApplicationContext(), phone, content);	
			break;	
		case R.id.btn_cp_add:
			content = GConstant.cp_add.replace(GConstant.var_pass, pass);	
			// Unlike the save case, this literal replace swaps every occurrence of the placeholder
			// with et2, with no regex involved.
			content = content.replace(GConstant.var, et2);
			// Copied to a final local so the anonymous OK listener can capture the partly filled
			// template. The code placeholder is filled in later, when OK is pressed.
			final String message = content;

			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialog);
			dialog.setTitle("کد 16 رقمی شارژ را وارد نمایید ");
			// Asks for the soft keyboard to be shown as soon as the dialog window gets focus, so
			// the code can be typed at once.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			
			final EditText voucher_et = (EditText) dialog.findViewById(R.id.PWeditTextVoucher);
			
			Button dialogButton = (Button) dialog.findViewById(R.id.PWbuttonVoucherOK);
			Button dialogButtonCancel = (Button) dialog.findViewById(R.id.PWbuttonVoucherCancel);
			
			// if button is clicked, close the custom dialog
			dialogButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Dismisses the dialog first, then sends only when the field is non-empty. An
					// empty entry just closes the dialog without sending anything.
					dialog.dismiss();
					if(!voucher_et.getText().toString().equals(""))
					{
						String newMess = message.replace(GConstant.var_code, voucher_et.getText().toString());	
						// Send sms
						GUtil.sendSMS(getApplicationContext(), phone, newMess);
					}
				}
			});
			
			dialogButtonCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					dialog.dismiss();	
				}
			});

			dialog.show();
			// Nothing is sent in this case itself; only the dialog's OK handler sends the SMS,
			// after this method has returned.
			break;							
		}
	}
}
