package app.callbacks4;

import android.util.Log;
import android.widget.TextView;

import app.prefs.SharedPrefs;

import com.google.firebase.firestore.DocumentSnapshot;

import net.jalvovia.b0_2;
import net.jalvovia.w_2;

import java.nio.charset.Charset;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.AppUtil;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success callback. Kind 0 takes a token result, 1 takes a document snapshot, and any other kind
 * runs after a token write.
 */
public final class ActivityResultHandler implements s7.e_2 {

    public final int kind;
    public final NewActivity activity;

    @Override
    public final void e(Object result) {
        switch(this.kind) {
            case 0: {
                NewActivity activity = this.activity;
                y9.b_2 tokenResult = (y9.b_2) result;
                try {
                    String token = tokenResult.a;
                    // Only whether a token exists reaches the log, never its value.
                    String tokenMessage = "token " + (token != null ? "<redacted>" : null);
                    if (rf.c_2.g("release", "local") || rf.c_2.g("release", "staging")) {
                        Log.e("token", tokenMessage);
                    }
                    // A null token ends here: no request is sent and the balance text stays as it
                    // was.
                    if (token != null) {
                        JSONObject queryString = new JSONObject();
                        queryString.put("page", "HOME");
                        queryString.put("shopId", activity.shopId);
                        // Exactly one branch runs, so "prod" is always present; "table" appears
                        // only alongside false.
                        if (rf.c_2.g("release", "release")) {
                            queryString.put("prod", true);
                        } else {
                            queryString.put("prod", false);
                            queryString.put("table", "demo");
                        }
                        String json = queryString.toString();
                        // JSON request body, utf-8 unless the media type names a charset
                        w_2 mediaType = w_2.a_2.b("application/json");
                        Charset charset = sj.a_2.b;
                        if (mediaType != null) {
                            Charset mediaCharset = mediaType.a(null);
                            if (mediaCharset == null) {
                                // A media type without a charset gets "; charset=utf-8" appended,
                                // so the sent type always names one.
                                mediaType = w_2.a_2.b(mediaType + "; charset=utf-8");
                            } else {
                                charset = mediaCharset;
                            }
                        }
                        byte[] bytes = json.getBytes(charset);
                        int length = bytes.length;
                        em.d_2.c(bytes.length, 0, length);
                        b0_2 body = new b0_2(bytes, mediaType, length, 0);
                        String bodyMessage = "getObserverForShop " + queryString;
                        if (rf.c_2.g("release", "local") || rf.c_2.g("release", "staging")) {
                            Log.e("BODY", bodyMessage);
                        }
                        activity.fetchBalance(token, body);
                    }
                } catch (JSONException e1) {
                    // A JSON error resets the balance to a zero amount, matching
                    // ActivityFailureListener kind 0.
                    e1.printStackTrace();
                    TextView balanceText = activity.balanceText;
                    if (balanceText != null) {
                        balanceText.setText("Balance: " + activity.getResources().getString(R.string.symbol_rupee) + "0.00");
                    }
                }
                return;
            }

            case 1: {
                NewActivity activity = this.activity;
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                if (snapshot.a()) {
                    AppUtil util = snapshot.f(AppUtil.class);
                    if (util != null) {
                        SharedPrefs.saveAppUtil(activity, util);
                        // The flag is set only after a non-null AppUtil was saved. A document
                        // failing a() leaves it untouched.
                        activity.appUtilLoaded = true;
                        // Prompts only when getMinVersion() is above 36; exactly 36 does not
                        // prompt.
                        if (36 < util.getMinVersion()) {
                            activity.promptAppUpdate();
                        }
                    }
                }
                return;
            }

            default: {
                NewActivity activity = this.activity;
                if (rf.c_2.g("release", "local") || rf.c_2.g("release", "staging")) {
                    Log.e("SUCCESS", "TOKEN ADDED");
                }
                // Success and failure of the token write both call continueAfterTokenUpdate, so
                // the flow never waits on the outcome.
                activity.continueAfterTokenUpdate();
                return;
            }
        }
    }


    public ActivityResultHandler(NewActivity activity, int kind) {
        super();
        this.kind = kind;
        switch(this.kind) {
            case 0: {

                this.activity = activity;
                return;
            }

            case 1: {
                this.activity = activity;
                return;
            }

            default: {
                this.activity = activity;
                return;
            }
        }
    }
}
