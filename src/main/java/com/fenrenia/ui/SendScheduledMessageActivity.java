package com.fenrenia.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenrenia.R;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.util.Date;

/**
 * Picks the date and time to send a message at and hands it back as "scheduled", in epoch
 * seconds. The picker opens at once; the button opens it again.
 */
public class SendScheduledMessageActivity extends HostActivity {

    @Override
    protected void openScreen() {
        Button button = new Button(this);
        button.setText("Pick date and time");
        button.setOnClickListener(view -> showPicker());
        ((ViewGroup) findViewById(R.id.frameLayout)).addView(button);
        showPicker();
    }

    private void showPicker() {
        new SingleDateAndTimePickerDialog.Builder(this)
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        setResult(RESULT_OK, new Intent().putExtra("scheduled", date.getTime() / 1000));
                        finish();
                    }
                }).display();
    }
}
