// Stand-in for the Cashfree PG SDK 1.x (not served) checkout activity. No gateway is reached and no
// money moves, so it answers unpaid: "Pay" answers FAILED and "Cancel" (or back) CANCELLED, in the
// SDK's response extras to the caller's onActivityResult. Only a test's own call to
// succeedNextPayment() makes the next "Pay" answer SUCCESS; then, as the gateway's server would, it
// tells the backend stand-in (cashfree/notify), which records and settles the payment.
package com.cashfree.pg.ui.web_checkout;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CFPaymentActivity extends Activity {

    private static boolean succeedNext;

    /** For tests only: the next "Pay" succeeds. */
    public static void succeedNextPayment() {
        succeedNext = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText("Payment (" + getClass().getSimpleName() + ")");
        layout.addView(title);
        addChoice(layout, "Pay", "FAILED");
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

    /** Returns the status with the checkout's order (kept by the SDK's tracker) and, on success, its reference. */
    private void finishWith(String txStatus) {
        if ("FAILED".equals(txStatus) && succeedNext) {
            succeedNext = false;
            txStatus = "SUCCESS";
        }
        SharedPreferences checkout = getSharedPreferences("cf_tracker", MODE_PRIVATE);
        Intent data = new Intent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            data.putExtras(extras);
        }
        data.putExtra("type", "CashFreeResponse");
        data.putExtra("txStatus", txStatus);
        data.putExtra("txMsg", "Payment " + txStatus.toLowerCase());
        data.putExtra("orderId", checkout.getString("orderId", null));
        data.putExtra("orderAmount", checkout.getString("orderAmount", null));
        if ("SUCCESS".equals(txStatus)) {
            String referenceId = UUID.randomUUID().toString();
            data.putExtra("referenceId", referenceId);
            data.putExtra("paymentMode", "UPI");
            JsonObject notice = new JsonObject();
            notice.addProperty("orderId", checkout.getString("orderId", null));
            notice.addProperty("orderAmount", checkout.getString("orderAmount", null));
            notice.addProperty("cftoken", checkout.getString("tokenData", null));
            notice.addProperty("referenceId", referenceId);
            notice.addProperty("customerPhone", checkout.getString("customerPhone", null));
            notice.addProperty("txStatus", txStatus);
            // the gateway's server is told once the app has its answer; live listeners then see what it wrote
            StandInBackend.postMain(() -> StandInBackend.execute(() -> notifyBackend(notice)));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static void notifyBackend(JsonObject notice) {
        try {
            List<String> paths = new ArrayList<>();
            for (JsonElement p : StandInBackend.post("cashfree/notify", notice).getAsJsonArray("paths")) paths.add(p.getAsString());
            FirebaseFirestore.getInstance().noticeWritesByOthers(paths);
        } catch (java.io.IOException e) {
            android.util.Log.w("CFPaymentActivity", "gateway notification failed", e);
        }
    }
}
