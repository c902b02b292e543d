/*
 * Shows a number picker whose title, range and starting value come from the launching intent's
 * extras, then returns the choice to the caller. With a "nums" string array the picker's value is
 * an index into those labels, and OK returns the label text; without it the value itself is
 * returned. OK sets RESULT_OK with the choice under "result", and cancel sets RESULT_CANCELED.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.simonvt.numberpicker.NumberPicker;

public class NumberPickerActivity extends Activity {
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_picker_activity);
        final NumberPicker np = (NumberPicker) findViewById(R.id.np);
        Button btn_ok = (Button) findViewById(R.id.button_ok);
        Button btn_annulla = (Button) findViewById(R.id.button_annulla);
        TextView tv = (TextView) findViewById(R.id.title_tv);
        final String[] nums = getIntent().getExtras().getStringArray("nums");        
        tv.setText(getIntent().getExtras().getString("title"));
        np.setMaxValue(getIntent().getExtras().getInt("max"));
        np.setMinValue(getIntent().getExtras().getInt("min"));
        if (nums != null) {
        	Float val = getIntent().getExtras().getFloat("current");
        	int index = -1;
        	for (int i = 0; i < nums.length; i++) {
        		// Each label is parsed as a Float and printed again so it matches how current
        		// prints: "6" becomes "6.0" and equals current 6.0f. A label that is not a number
        		// throws NumberFormatException.
        		String pos = String.valueOf(Float.valueOf(nums[i]));
        		if (pos.equalsIgnoreCase(String.valueOf(val))) {
        			index = i;
        			break;
        		}
        	}
        	// If current matches no entry, the picker starts at its minimum; either way it shows the
        	// labels that OK reads at the picker's value.
        	if (index != -1) {
        		np.setValue(index);
        	}
        	np.setDisplayedValues(nums);
        }
        else {
        	np.setValue(getIntent().getExtras().getInt("current"));
        }
        np.setFocusable(true);
        np.setFocusableInTouchMode(true);
        
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent returnIntent = new Intent();
            	if (nums == null)
            		returnIntent.putExtra("result", String.valueOf(np.getValue()));
            	else
            		returnIntent.putExtra("result", String.valueOf(nums[np.getValue()]));
            	setResult(RESULT_OK, returnIntent);
                finish();
            }
          });
        
        btn_annulla.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent returnIntent = new Intent();
            	// The cancel result carries an empty intent with no "result" extra.
            	setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
          });
    }
}
