package network.dropshop.pachistaka.ui.home.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks3.FailureHandler;
import app.callbacks4.NonServiceableClickListener;
import app.callbacks4.NonServiceableVisibilityHandler;
import app.util.AppUtils;
import network.dropshop.pachistaka.R;

/**
 * Shown when the shop's pincode is not in the serviceable list (PincodeServiceListener). The
 * retailer can ask for service there (a serviceRequests document) or go back to the home screen.
 */
public final class NonServiceableActivity extends AppCompatActivity {
    public static final int INIT_MARKER = 0;

    public Button requestButton;
    public Button requestedButton;
    public String pincode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_serviceable);
        pincode = getIntent().getStringExtra("pin code");
        requestButton = findViewById(R.id.btnRequestService);
        requestedButton = findViewById(R.id.btnServiceRequested);
        TextView pincodeText = findViewById(R.id.txtPincodeNonServiceable);
        pincodeText.setText(pincode);
        requestButton.setOnClickListener(new NonServiceableClickListener(this, 1));
        findViewById(R.id.btnContinueNonServiceable).setOnClickListener(new NonServiceableClickListener(this, 0));
        // An earlier request for this pincode shows the requested state straight away.
        AppUtils.getServiceRequestsRef()
                .whereEqualTo("retailerId", AppUtils.getCurrentUserId())
                .whereEqualTo("pincode", pincode)
                .get()
                .addOnSuccessListener(new NonServiceableVisibilityHandler(this, 1))
                .addOnFailureListener(FailureHandler.NON_SERVICEABLE);
    }
}
