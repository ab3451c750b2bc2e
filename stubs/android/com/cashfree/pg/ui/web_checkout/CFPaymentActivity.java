// Stand-in for the Cashfree PG SDK 1.x (not served) checkout activity. No gateway is reached: the
// user picks the outcome (success, failure or cancel) and it goes back to the caller's
// onActivityResult in the SDK's response extras. Nothing is marked paid here.
package com.cashfree.pg.ui.web_checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CFPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText("Payment (" + getClass().getSimpleName() + ")");
        layout.addView(title);
        addChoice(layout, "Success", "SUCCESS");
        addChoice(layout, "Failure", "FAILED");
        addChoice(layout, "Cancel", "CANCELLED");
        setContentView(layout);
    }

    private void addChoice(LinearLayout layout, String label, String txStatus) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> finishWith(txStatus));
        layout.addView(button);
    }

    @Override
    public void onBackPressed() {
        finishWith("CANCELLED");
    }

    /** Returns the picked status, with whatever order extras the caller passed in. */
    private void finishWith(String txStatus) {
        Intent data = new Intent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            data.putExtras(extras);
        }
        data.putExtra("type", "CashFreeResponse");
        data.putExtra("txStatus", txStatus);
        data.putExtra("txMsg", "Payment " + txStatus.toLowerCase());
        setResult(RESULT_OK, data);
        finish();
    }
}
