/*
 * Lets the user set ten pairs of on/off switches and send them to a device as an SMS command.
 * onCreate looks up the switches into fields and an ordered list, then restores saved states.
 * onClickBtn dispatches on the pressed view's id to either an info dialog or an SMS built from a
 * GConstant template, with the stored password substituted. For the save command, getSWState turns
 * the switches into one two-digit code per pair and also writes their states into GUtil.editor.
 * The phone number and password are read from GUtil.shared.
 */
package syrora.g1ultra;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AccessPage extends ActionBarActivity 
{
	// Switches
	private Switch sw_1_1;private Switch sw_1_2;private Switch sw_2_1;private Switch sw_2_2;	
	private Switch sw_3_1;private Switch sw_3_2;private Switch sw_4_1;private Switch sw_4_2;
	private Switch sw_5_1;private Switch sw_5_2;private Switch sw_6_1;private Switch sw_6_2;
	private Switch sw_7_1;private Switch sw_7_2;private Switch sw_8_1;private Switch sw_8_2;	
	private Switch sw_9_1;private Switch sw_9_2;private Switch sw_10_1;private Switch sw_10_2;

	/**
	 * Holds all twenty switches in pair order (x_1 then x_2 for x = 1 to 10). getSWState relies on
	 * elements 2i and 2i+1 being the two halves of one pair.
	 */
	private ArrayList<Switch> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_access_page);
	
		// Find identifiers
		findId();
		
		// Bind saved data
		bindSaveData();
	}
		
	/**
	 * Restores pairs 1 through 8 from GUtil.shared, using each key's default when nothing has been
	 * saved. Pairs 1–2 default to both on, 3–4 to only the second on, and 5–8 to both off. Pairs 9
	 * and 10 are not touched here, so they keep the state the layout gives them.
	 */
	private void bindSaveData() 
	{
		// Load the saved data
		sw_1_1.setChecked(GUtil.shared.getBoolean("sw_1_1", true));sw_1_2.setChecked(GUtil.shared.getBoolean("sw_1_2", true));
		sw_2_1.setChecked(GUtil.shared.getBoolean("sw_2_1", true));sw_2_2.setChecked(GUtil.shared.getBoolean("sw_2_2", true));
		sw_3_1.setChecked(GUtil.shared.getBoolean("sw_3_1", false));sw_3_2.setChecked(GUtil.shared.getBoolean("sw_3_2", true));
		sw_4_1.setChecked(GUtil.shared.getBoolean("sw_4_1", false));sw_4_2.setChecked(GUtil.shared.getBoolean("sw_4_2", true));

		sw_5_1.setChecked(GUtil.shared.getBoolean("sw_5_1", false));sw_5_2.setChecked(GUtil.shared.getBoolean("sw_5_2", false));
		sw_6_1.setChecked(GUtil.shared.getBoolean("sw_6_1", false));sw_6_2.setChecked(GUtil.shared.getBoolean("sw_6_2", false));
		sw_7_1.setChecked(GUtil.shared.getBoolean("sw_7_1", false));sw_7_2.setChecked(GUtil.shared.getBoolean("sw_7_2", false));		
		sw_8_1.setChecked(GUtil.shared.getBoolean("sw_8_1", false));sw_8_2.setChecked(GUtil.shared.getBoolean("sw_8_2", false));
	}
	
	/**
	 * Builds the switch block for the save SMS, with size = 20/2 = 10 pairs. The first switch of a
	 * pair counts 1 and the second counts 2, and the four mutually exclusive ifs append exactly
	 * one code per pair. For example, first on and second off gives "01\n", while both on gives
	 * "03\n".
	 */
	private String getSWState()
	{
		// Each pair of switches gives one line: 00, 01, 02 or 03
		String sw = "";
		int size = list.size()/2;
		for(int i = 0; i < size; i++)
		{
			Switch sw0 = list.get(i*2);
			Switch sw1 = list.get(i*2 + 1);

			if(!sw0.isChecked() && !sw1.isChecked())
				sw+="00\n";
			
			if(sw0.isChecked() && !sw1.isChecked())			
				sw+="01\n";
			
			if(!sw0.isChecked() && sw1.isChecked())			
				sw+="02\n";
			
			if(sw0.isChecked() && sw1.isChecked())			
				sw+="03\n";
		}
		
		// Save data for future use
		GUtil.editor.putBoolean("sw_1_1", sw_1_1.isChecked());GUtil.editor.putBoolean("sw_1_2", sw_1_2.isChecked());
		GUtil.editor.putBoolean("sw_2_1", sw_2_1.isChecked());GUtil.editor.putBoolean("sw_2_2", sw_2_2.isChecked());
		GUtil.editor.putBoolean("sw_3_1", sw_3_1.isChecked());GUtil.editor.putBoolean("sw_3_2", sw_3_2.isChecked());
		GUtil.editor.putBoolean("sw_4_1", sw_4_1.isChecked());GUtil.editor.putBoolean("sw_4_2", sw_4_2.isChecked());

		GUtil.editor.putBoolean("sw_5_1", sw_5_1.isChecked());GUtil.editor.putBoolean("sw_5_2", sw_5_2.isChecked());
		GUtil.editor.putBoolean("sw_6_1", sw_6_1.isChecked());GUtil.editor.putBoolean("sw_6_2", sw_6_2.isChecked());
		GUtil.editor.putBoolean("sw_7_1", sw_7_1.isChecked());GUtil.editor.putBoolean("sw_7_2", sw_7_2.isChecked());
		GUtil.editor.putBoolean("sw_8_1", sw_8_1.isChecked());GUtil.editor.putBoolean("sw_8_2", sw_8_2.isChecked());

		// The result has ten lines, and the last pair's code also ends with a newline.
		return sw;
	}
	
	public void onClickBtn(View v)
	{
		// These are read on every click, so a number or password saved elsewhere is picked up. An
		// unset key yields an empty string rather than null.
		String phone = GUtil.shared.getString("phone", "");
		String pass = GUtil.shared.getString("pass", "");
		
		String content;
		// Only the four ids below are handled; a click from any other view does nothing.
		switch (v.getId()) 
		{
		case R.id.btn_ac_info_1:
			// Show info dialog
			showInfoDialog(GConstant.info_ac_1);
			break;
		case R.id.btn_ac_info_2:
			// Show info dialog
			showInfoDialog(GConstant.info_ac_2);
			break;
		case R.id.btn_ac_request:
			// String.replace substitutes every occurrence of the password placeholder literally.
			content = GConstant.ap_req.replace(GConstant.var_pass, pass);	
			// Send sms
			GUtil.sendSMS(this.getApplicationContext(), phone, content);
			break;
		case R.id.btn_ac_save:
			content = GConstant.ap_save.replace(GConstant.var_pass, pass);
			// Pattern.quote makes the placeholder match literally, and only its first occurrence
			// is swapped for the switch block. That block holds only digits and newlines, so it
			// needs no replacement escaping.
			content = content.replaceFirst(Pattern.quote(GConstant.var_sw), getSWState());
			// Send sms
			GUtil.sendSMS(this.getApplicationContext(), phone, content);	
			break;		
		}
	}
	
	private void findId()
	{
		sw_1_1 = (Switch)findViewById(R.id.sw_1_1);sw_1_2 = (Switch)findViewById(R.id.sw_1_2);
		sw_2_1 = (Switch)findViewById(R.id.sw_2_1);sw_2_2 = (Switch)findViewById(R.id.sw_2_2);
		sw_3_1 = (Switch)findViewById(R.id.sw_3_1);sw_3_2 = (Switch)findViewById(R.id.sw_3_2);
		sw_4_1 = (Switch)findViewById(R.id.sw_4_1);sw_4_2 = (Switch)findViewById(R.id.sw_4_2);

		sw_5_1 = (Switch)findViewById(R.id.sw_5_1);sw_5_2 = (Switch)findViewById(R.id.sw_5_2);
		sw_6_1 = (Switch)findViewById(R.id.sw_6_1);sw_6_2 = (Switch)findViewById(R.id.sw_6_2);
		sw_7_1 = (Switch)findViewById(R.id.sw_7_1);sw_7_2 = (Switch)findViewById(R.id.sw_7_2);		
		sw_8_1 = (Switch)findViewById(R.id.sw_8_1);sw_8_2 = (Switch)findViewById(R.id.sw_8_2);
		sw_9_1 = (Switch)findViewById(R.id.sw_9_1);sw_9_2 = (Switch)findViewById(R.id.sw_9_2);
		sw_10_1 = (Switch)findViewById(R.id.sw_10_1);sw_10_2 = (Switch)findViewById(R.id.sw_10_2);
		
		list = new ArrayList<Switch>();
		list.add(sw_1_1);list.add(sw_1_2);list.add(sw_2_1);list.add(sw_2_2);
		list.add(sw_3_1);list.add(sw_3_2);list.add(sw_4_1);list.add(sw_4_2);
		list.add(sw_5_1);list.add(sw_5_2);list.add(sw_6_1);list.add(sw_6_2);
		list.add(sw_7_1);list.add(sw_7_2);list.add(sw_8_1);list.add(sw_8_2);
		list.add(sw_9_1);list.add(sw_9_2);list.add(sw_10_1);list.add(sw_10_2);
	}
	
	/**
	 * Builds a titled AlertDialog with one neutral button that dismisses it. The button is styled
	 * in the OnShowListener because getButton is called once the dialog is showing and its buttons
	 * exist.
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
}
