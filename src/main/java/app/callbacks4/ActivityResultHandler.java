/*
 * Success callback for three tasks tied to NewActivity, selected by kind. Kind 0 takes an ID token
 * result, builds a JSON query for the HOME page of activity.shopId, and passes the token and the
 * request body to fetchBalance. Kind 1 takes a Firestore document, stores it as AppUtil in
 * SharedPrefs, marks it loaded and may ask for an app update. Any other kind resumes the activity
 * through continueAfterTokenUpdate, which is the same call ActivityFailureListener makes on
 * failure.
 */
package app.callbacks4;

import android.util.Log;
import android.widget.TextView;

import app.prefs.SharedPrefs;

import com.google.firebase.firestore.DocumentSnapshot;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.nio.charset.Charset;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.AppUtil;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements com.google.android.gms.tasks.OnSuccessListener {

    public final int kind;
    public final NewActivity activity;

    @Override
    public final void onSuccess(Object result) {
        switch(this.kind) {
            case 0: {
                NewActivity activity = this.activity;
                // The cast assumes the task yields a GetTokenResult; any other result type throws
                // ClassCastException here.
                com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) result;
                try {
                    String token = tokenResult.getToken();
                    // The log text never contains the token. It holds either a placeholder or the
                    // word null.
                    String tokenMessage = "token " + (token != null ? "<redacted>" : null);
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("token", tokenMessage);
                    }
                    // A null token ends the handler with no request and no change to balanceText.
                    if (token != null) {
                        JSONObject queryString = new JSONObject();
                        queryString.put("page", "HOME");
                        queryString.put("shopId", activity.shopId);
                        // Both arguments are the same literal, so this branch is always taken: the
                        // body carries prod true and no table key.
                        if (Intrinsics.areEqual("release", "release")) {
                            queryString.put("prod", true);
                        } else {
                            queryString.put("prod", false);
                            queryString.put("table", "demo");
                        }
                        String json = queryString.toString();
                        // JSON request body, utf-8 unless the media type names a charset
                        MediaType mediaType = MediaType.parse("application/json");
                        Charset charset = kotlin.text.Charsets.UTF_8;
                        if (mediaType != null) {
                            Charset mediaCharset = mediaType.charset(null);
                            if (mediaCharset == null) {
                                // When no charset is given, the type is rebuilt with charset=utf-8
                                // and the UTF-8 default is kept, so the header matches the encoded
                                // bytes.
                                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                            } else {
                                charset = mediaCharset;
                            }
                        }
                        byte[] bytes = json.getBytes(charset);
                        int length = bytes.length;
                        // Offset 0 with the full length always passes this range check, so the
                        // body covers every byte of the JSON.
                        okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
                        RequestBody body = RequestBody.create(bytes, mediaType, 0, length);
                        String bodyMessage = "getObserverForShop " + queryString;
                        if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                            Log.e("BODY", bodyMessage);
                        }
                        activity.fetchBalance(token, body);
                    }
                } catch (JSONException e1) {
                    // A JSONException thrown by put ends up here, and the balance then reads as
                    // zero, the same as ActivityFailureListener kind 0.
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
                if (snapshot.exists()) {
                    // toObject can return null. In that case nothing is saved and no update prompt
                    // is shown.
                    AppUtil util = snapshot.toObject(AppUtil.class);
                    if (util != null) {
                        SharedPrefs.saveAppUtil(activity, util);
                        // The flag is set only after a non-null AppUtil was saved. A document
                        // failing exists() leaves it untouched.
                        activity.appUtilLoaded = true;
                        // promptAppUpdate runs only when the document's minimum version is above
                        // 36. For example, 37 prompts and 36 does not.
                        if (36 < util.getMinVersion()) {
                            activity.promptAppUpdate();
                        }
                    }
                }
                return;
            }

            default: {
                NewActivity activity = this.activity;
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("SUCCESS", "TOKEN ADDED");
                }
                activity.continueAfterTokenUpdate();
                return;
            }
        }
    }


    /**
     * kind is stored before the switch, and every branch stores the same activity, so kind decides
     * only the onSuccess branch.
     */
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
