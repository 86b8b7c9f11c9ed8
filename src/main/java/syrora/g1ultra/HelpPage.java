package syrora.g1ultra;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/**
 * Help screen: shows the help text that GConstant holds.
 */
public class HelpPage extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_help = new TextView(this);
        tv_help.setText(GConstant.main_help);
        setContentView(tv_help);
    }
}
