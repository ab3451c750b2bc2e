/*
 * Reads the name and e-mail from the form and builds a retailer map keyed by the signed-in user's
 * uid. It writes that map through StartViewModel while a loading dialog shows. Success and failure
 * listeners both run on the main thread; SignUpSuccessCallback receives the entered values. The
 * flow ends in onSignUpComplete, which passes the launching intent's data on to
 * StartBuyingActivity and closes this screen.
 */
package network.dropshop.pachistaka.ui.entry.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FieldValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.callbacks2.FailureHandler;
import app.callbacks3.SignUpSuccessCallback;
import app.helpers.LoadingDialog;
import app.ui.listeners.ClickHandler;
import datasource.StartRepository;
import entry.StartViewModel;
import network.dropshop.pachistaka.R;
import ui.address.viewmodel.ViewModelFactory;

/**
 * Sign-up of a new retailer: name and e-mail are stored in the retailer's document, the retailer
 * id doubling as the first shop id (SignUpSuccessCallback), then the start-buying screen opens.
 */
public final class ShopActivity extends AppCompatActivity {

    public static final int INIT_MARKER = 0;
    public static final int DEFAULT_INT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        findViewById(R.id.btnBack).setOnClickListener(new ClickHandler(this));
        findViewById(R.id.btnSignUp).setOnClickListener(v -> signUp());
    }

    private void signUp() {
        // Trimming means a name made only of spaces counts as empty.
        String firstName = ((EditText) findViewById(R.id.edtName)).getText().toString().trim();
        String email = ((EditText) findViewById(R.id.edtEmail)).getText().toString().trim();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A blank name and a missing signed-in user both stop here with the same toast, so nothing
        // is written. The e-mail is not checked, so an empty one is stored as is.
        if (firstName.isEmpty() || user == null) {
            Toast.makeText(this, R.string.your_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // The same uid fills retailerId and the single shopIds entry, and it is passed to signUp
        // as the document key.
        String retailerId = user.getUid();
        // If the intent carries no phoneNumber extra, this is null and null is stored in the map.
        String phone = getIntent().getStringExtra("phoneNumber");
        Map<String, Object> retailer = new HashMap<>();
        retailer.put("retailerId", retailerId);
        retailer.put("displayName", firstName);
        retailer.put("email", email);
        retailer.put("phone", phone);
        // singletonList gives a fixed one-element list, for example [uid].
        retailer.put("shopIds", Collections.singletonList(retailerId));
        // Firestore replaces this placeholder with the server's time when the document is written,
        // so the device clock plays no part.
        retailer.put("createdAt", FieldValue.serverTimestamp());
        LoadingDialog.showLoading(this, getString(R.string.please_wait));
        StartViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(new StartRepository())).get(StartViewModel.class);
        // Running the listeners on the main-thread executor lets them update views and close
        // dialogs directly.
        viewModel.signUp(retailerId, retailer)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SignUpSuccessCallback(this, firstName, email, phone, retailerId))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new FailureHandler(this));
    }

    /**
     * Called by SignUpSuccessCallback once the retailer is stored.
     */
    public final void onSignUpComplete() {
        Intent intent = new Intent(this, StartBuyingActivity.class);
        // Forwards the URI this screen was started with, unchanged; it is null if there was none.
        intent.setData(getIntent().getData());
        startActivity(intent);
        // Finishing here keeps the back button from returning to the sign-up form.
        finish();
    }
}
