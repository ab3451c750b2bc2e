/*
 * Shows the login screen by placing a MobileNumberFragment in fl_login_container on a fresh
 * create, then waits for the entered phone number through the OtpFragment.Listener callback. When
 * a number arrives, its spaces are stripped, it is stored in SharedPrefs, and SplashScreenActivity
 * is started with the launching intent's data and the number, after which this activity finishes.
 * A string result survives recreation in three steps: onSaveInstanceState writes safetyResult
 * under "result", onCreate reads it back into pendingResult, and onResume moves it into
 * safetyResult.
 */
package network.dropshop.pachistaka.ui.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import java.util.LinkedHashMap;

import kotlin.text.Regex;

import app.login.MobileNumberFragment;
import app.login.OtpFragment;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.entry.view.SplashScreenActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.prefs.SharedPrefs;

public final class LoginActivity extends BaseActivity implements OtpFragment.Listener{

	/**
	 * Set only in onResume from pendingResult, and saved under "result" on every
	 * onSaveInstanceState, even when null.
	 */
	@Nullable
	public String safetyResult;
	/**
	 * Restored value waiting for the next onResume; null when nothing was restored.
	 */
	@Nullable
	public String pendingResult;

	public LoginActivity() {
		// unused view cache
		new LinkedHashMap<>();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		if (savedInstanceState != null) {
			// The key is present after any earlier save, even a null one, so pendingResult can
			// still be null here and onResume then skips it.
			if(savedInstanceState.containsKey("result")){
				pendingResult = savedInstanceState.getString("result");
			}
		}

		// The first fragment is added only on a fresh create; on recreation the restored fragment stays.
		FragmentManager supportFragmentManager = getSupportFragmentManager();

		if(supportFragmentManager != null && savedInstanceState == null){
			FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.fl_login_container, new MobileNumberFragment());
			fragmentTransaction.commit();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		/* Check for a pending safety net result */
		if (pendingResult != null) {
			// Clearing pendingResult makes the next onResume skip this block instead of handling
			// the same value again.
			safetyResult = pendingResult;
			pendingResult = null;
			String message = "SafetyNet result:\n" + safetyResult + '\n';
			// logged only on local and staging builds
			if ("release".equals("local") || "release".equals("staging")) {
				Log.e("LoginActivity", message);
			}
		}
	}


	@Override
	public void onPhoneNumber(@NotNull String phoneNumber) {
		// An empty number does nothing, and the activity stays on screen.
		if(phoneNumber.length() > 0){
			// Only plain spaces are removed, so "98765 43210" becomes "9876543210", while dashes
			// or other characters are kept.
			String filteredNumber = new Regex(" ").replace(phoneNumber, "");
			SharedPrefs.saveRetailerInfo(this, null, null, null, filteredNumber);

			Intent intent = new Intent(this, SplashScreenActivity.class);
			// Passes the launching intent's data URI on to the splash screen.
			intent.setData(getIntent().getData());
			intent.putExtra("phoneNumber", filteredNumber);
			startActivity(intent);
			// Finishing takes the login screen off the back stack once the number is handed over.
			finish();


		}
	}

	@Override
	public void onSaveInstanceState(@NotNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("result", safetyResult);
	}
}
