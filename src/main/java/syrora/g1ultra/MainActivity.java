/*
 * Serves as the app's start screen: it collects the device SIM number and password, keeps them in
 * shared preferences, and opens the setup pages. onCreate initializes GUtil and takes its
 * preferences and editor, asks for the SMS and phone-state permissions one after the other, fills
 * the two fields from stored values, and shows a help dialog. Every click through onClickPage
 * first saves both fields, then either shows an explanation dialog or opens a page, but only when
 * both fields are non-empty. Refusing either permission finishes the activity.
 */
package syrora.g1ultra;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

public class MainActivity extends ActionBarActivity {

    /**
     * Both are taken from GUtil's static fields after GUtil.init, so they are only usable once
     * onCreate has run; savePhonePass writes through editor and gatherSavedData reads through
     * shared.
     */
    private SharedPreferences shared;
    SharedPreferences.Editor editor;

    private EditText et_phone, et_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setTitle("CLASSIC SETUP");
        // Initializing
        GUtil.init(getApplicationContext());
        // GUtil.init runs before these reads, since shared and editor come from GUtil's static
        // state.
        shared = GUtil.shared;
        editor = GUtil.editor;

        // Request permissions
        requestPer();

        // findId must run first: gatherSavedData writes into et_phone and et_pass, which stay null
        // until they are looked up.
        findId();
        gatherSavedData();

        // Help
        showInfoDialog(GConstant.main_help);



    }

    /**
     * Each permission is asked for in its own request: SEND_SMS with code 123 and READ_PHONE_STATE
     * with code 11. onRequestPermissionsResult matches on these codes. Only one request can be open
     * at a time, so READ_PHONE_STATE is asked once SEND_SMS is granted: onRequestPermissionsResult
     * calls this again then.
     */
    private void requestPer() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            Log.e("PLAYGROUND", "Permission is not granted, requesting");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 123);
            return;
        } else {
            Log.e("PLAYGROUND", "Permission is granted");
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("PLAYGROUND", "Permission is not granted, requesting");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 11);
        } else {
            Log.e("PLAYGROUND", "Permission is granted");
        }

    }

    /**
     * With nothing stored, the phone field starts empty and the password field starts at "1234",
     * the same value as GConstant.var_pass.
     */
    private void gatherSavedData() {
        et_phone.setText(shared.getString("phone", ""));
        et_pass.setText(shared.getString("pass", "1234"));
    }

    private void findId() {

        GUtil.setupUI(this, findViewById(R.id.parent));

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pass = (EditText) findViewById(R.id.et_pass);
    }

    /**
     * Stores whatever the fields hold, including empty text, so clearing a field and clicking
     * anything erases the stored value. commit writes synchronously, so the values are stored
     * before any page is started.
     */
    private void savePhonePass() {

        editor.putString("phone", et_phone.getText().toString());
        editor.putString("pass", et_pass.getText().toString());
        editor.commit();

    }

    /**
     * Returns false and shows the warning dialog if either field has zero length. Only empty text
     * fails: a phone of " " has length 1, so it passes.
     */
    private boolean isPhonePassFilled() {
        boolean filled = true;

        if (et_phone.getText().toString().isEmpty() == true || et_pass.getText().toString().isEmpty() == true) {

            filled = false;

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(GConstant.info_title);
            alertDialog.setMessage(GConstant.info_warning);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, GConstant.info_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            // The neutral button only exists once the dialog is shown, so its background and text
            // color are set in the show listener rather than before show().
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundResource(R.drawable.selector_ok);
                    ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
                }
            });
            alertDialog.show();

        }


        return filled;
    }

    /**
     * Shows the given message in the same single-button dialog style used throughout this screen.
     */
    private void showInfoDialog(String info) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(GConstant.info_title);
        alertDialog.setMessage(info);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, GConstant.info_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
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
     * Handles every button on this screen by view id. Saving happens before the switch, so even
     * the two explanation buttons store the current fields, and a page opened here finds the
     * latest values in preferences.
     */
    public void onClickPage(View v) {

        savePhonePass();

        switch (v.getId()) {

            // The explanation buttons show their dialog without checking whether the fields are
            // filled.
            case R.id.btn_info_phone:

                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(GConstant.info_title);
                alertDialog.setMessage(GConstant.main_phone);
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, GConstant.info_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundResource(R.drawable.selector_ok);
                        ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
                    }
                });
                alertDialog.show();



                break;

            case R.id.btn_info_pass:

                AlertDialog alertDialogPass = new AlertDialog.Builder(this).create();
                alertDialogPass.setTitle(GConstant.info_title);
                alertDialogPass.setMessage(GConstant.main_pass);
                alertDialogPass.setButton(AlertDialog.BUTTON_NEUTRAL, GConstant.info_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
                alertDialogPass.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundResource(R.drawable.selector_ok);
                        ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
                    }
                });

                alertDialogPass.show();


                break;

        // Each page case follows the same rule: if isPhonePassFilled fails, it has already shown
        // the warning, and no page is started.
        case R.id.remote_page:

                if (isPhonePassFilled()==true) {

                    Intent remoteP = new Intent(this, RemotePage.class);
                    startActivity(remoteP);

                }

            break;

            case R.id.zone_page:

                if (isPhonePassFilled()==true) {

                    Intent zonePage = new Intent(this, ZonePage.class);
                    startActivity(zonePage);

                }

                break;


            case R.id.wl_page:

                if (isPhonePassFilled()==true) {

                    Intent wlPage = new Intent(this, WLPage.class);
                    startActivity(wlPage);

                }

                break;

            case R.id.access_page:

                if (isPhonePassFilled()==true) {

                    Intent accessPage = new Intent(this, AccessPage.class);
                    startActivity(accessPage);

                }

                break;

            case R.id.out_page:

                if (isPhonePassFilled()==true) {

                    Intent outPage = new Intent(this, OutPage.class);
                    startActivity(outPage);

                }

                break;


            case R.id.nasb_page:

                if (isPhonePassFilled()==true) {

                    Intent nasbPage = new Intent(this, NasbPage.class);
                    startActivity(nasbPage);

                }

                break;


            case R.id.trig_page:

                if (isPhonePassFilled()==true) {

                    Intent trigPage = new Intent(this, TrigPage.class);
                    startActivity(trigPage);

                }

                break;


            case R.id.charge_page:

                if (isPhonePassFilled()==true) {

                    Intent chargePage = new Intent(this, ChargePage.class);
                    startActivity(chargePage);

                }

                break;

            case R.id.help_page:

                if (isPhonePassFilled()==true) {

                    Intent helpPage = new Intent(this, HelpPage.class);
                    startActivity(helpPage);

                }

                break;

        }

    }


    /**
     * An empty grantResults means the request was cancelled, and it is treated like a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A granted SEND_SMS calls requestPer again, which now passes its first check and asks for
        // READ_PHONE_STATE; a denial closes the screen, so the app cannot be used without SMS
        // permission.
        if (requestCode == 123) {
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("PLAYGROUND", "Permission has been granted");
                // Now READ_PHONE_STATE can be asked
                requestPer();
            } else {
                Log.e("PLAYGROUND", "Permission has been denied or request cancelled");
                finish();
            }
        }
        // READ_PHONE_STATE is handled the same way: denial or cancellation finishes the activity.
        if (requestCode == 11) {
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("PLAYGROUND", "Permission has been granted");
            } else {
                Log.e("PLAYGROUND", "Permission has been denied or request cancelled");
                finish();
            }
        }
    }

}
