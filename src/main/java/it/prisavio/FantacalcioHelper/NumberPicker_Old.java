package it.prisavio.FantacalcioHelper;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The whole-number picker of the player-edit dialog: a "-" button, the value as editable text and
 * a "+" button. Callers set value and valueText each on its own and read value on save; the
 * buttons step it by 1, never below 0, and typing a number sets it.
 */
public class NumberPicker_Old extends LinearLayout {
	public int value = 0;
	public EditText valueText;

	public NumberPicker_Old(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		Button meno = new Button(context);
		meno.setText("-");
		meno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (value > 0) {
					value--;
				}
				valueText.setText(String.valueOf(value));
			}
		});

		valueText = new EditText(context);
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
		valueText.setGravity(Gravity.CENTER);
		valueText.setEms(3);
		valueText.setText(String.valueOf(value));
		valueText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				try {
					value = Integer.parseInt(s.toString());
				} catch (NumberFormatException e) {
					// Empty text or a number too long: the last value stays.
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		Button piu = new Button(context);
		piu.setText("+");
		piu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				value++;
				valueText.setText(String.valueOf(value));
			}
		});

		addView(meno);
		addView(valueText);
		addView(piu);
	}
}
