/*
 * Full-screen dialog where the user submits verification details: address fields, an optional
 * GSTIN and a document image. The address fields are prefilled from shared preferences. The save
 * button checks the inputs in a fixed order, then merges the address and a PENDING VerDoc into the
 * shop's Firestore document and hands the result to VerificationSuccessListener or
 * VerificationFailureListener. The image comes from ImagePickerActivity, opened once
 * EasyPermissions confirms camera or storage access, and its URI is kept in imageUri. When
 * serviceConnection connects, it starts UploadDocImageService with the shop ID and that URI, and
 * onStop unbinds it.
 */
package network.dropshop.pachistaka.ui.verification.view;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import utils.CurrencyUtils;

import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Address;
import network.dropshop.pachistaka.model.VerDoc;
import network.dropshop.pachistaka.service.UploadDocImageService;
import network.dropshop.pachistaka.utils.ImagePickerActivity;

import com.google.firebase.firestore.SetOptions;


import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import app.prefs.SharedPrefs;

import pub.devrel.easypermissions.AppSettingsDialog;


import app.util.AppUtils;

import verify.VerificationFailureListener;
import verify.VerificationSuccessListener;

public class VerifiedFrag extends DialogFragment implements EasyPermissions.PermissionCallbacks {
    public static final int DEFAULT_MODE;
    /**
     * Set in onAttach; used for preferences, toasts, dialogs and starting the upload service.
     */
    public Activity activity;
    public MaterialButton saveGstButton;
    public EditText gstEdit,addressEdit,stateEdit,cityEdit,pincodeEdit,landmarkEdit;
    public TextView addressLabel,landmarkLabel,pincodeLabel,cityLabel,stateLabel,shopImageLabel;
    /**
     * First shop ID from SharedPrefs, read in onCreateView; save stops when it is null or empty.
     */
    public String shopId;
    public MaterialButton backButton;
    public ImageView uploadImageView,deleteImageView,documentImageView;
    /**
     * URI of the picked image: set in onActivityResult, cleared by the delete icon, required
     * non-null by save, and sent in string form by the service connection.
     */
    public Uri imageUri;
    /**
     * True from onServiceConnected until onServiceDisconnected or the unbind in onStop.
     */
    public boolean serviceBound;

    static {
        DEFAULT_MODE = 0;
    }

    public VerifiedFrag() {}


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with FullScreenDialogStyle; setStyle has to run before the dialog is
        // created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verified, container, false);
        TextView gstLabel=view.findViewById(R.id.txtGST);
        gstEdit=view.findViewById(R.id.edtGST);
        saveGstButton=view.findViewById(R.id.btnSaveGST);
        RelativeLayout relativeLayoutImageUpload=view.findViewById(R.id.relativeLayoutImageUpload);
        uploadImageView = view.findViewById(R.id.imgUploadDocument);
        deleteImageView =  view.findViewById(R.id.imgDelete);
        documentImageView  =  view.findViewById(R.id.imgDocument);
        addressEdit=view.findViewById(R.id.edt_enter_address);
        landmarkEdit = view.findViewById(R.id.edt_enter_landmark);
        pincodeEdit = view.findViewById(R.id.edt_enter_pincode);
        cityEdit = view.findViewById(R.id.edt_enter_city);
        stateEdit = view.findViewById(R.id.edt_enter_state);
        TextView validImageLabel =   view.findViewById(R.id.txtValidImage);
        addressLabel = view.findViewById(R.id.txt_address);
        landmarkLabel = view.findViewById(R.id.txt_landmark);
        pincodeLabel = view.findViewById(R.id.txt_pincode);
        cityLabel = view.findViewById(R.id.txt_city);
        stateLabel = view.findViewById(R.id.txt_state);
        shopImageLabel = view.findViewById(R.id.txtShopImage);
        addressLabel.setText(AppUtils.formatPriceSpan(getString(R.string.address_hint)));
        landmarkLabel.setText(AppUtils.formatPriceSpan(getString(R.string.landmark_hint)));
        pincodeLabel.setText(AppUtils.formatPriceSpan(getString(R.string.pincode_hint_verified)));
        cityLabel.setText(AppUtils.formatPriceSpan(getString(R.string.city_hint)));
        stateLabel.setText(AppUtils.formatPriceSpan(getString(R.string.state_hint)));
        shopImageLabel.setText(AppUtils.formatPriceSpan(getString(R.string.shop_name_hint)));
        backButton = view.findViewById(R.id.btnBackVerification);
        // The drawer is locked closed only if the host activity has drawer_layout; otherwise this
        // step is skipped.
        DrawerLayout drawerLayout =  activity.findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        shopId = SharedPrefs.getFirstShopId(activity);
        backButton.setOnClickListener(
                v -> activity.onBackPressed()
        );
        saveGstButton.setOnClickListener(
                v -> {
                    // address stays null unless every address check passes, so the return below
                    // stops right after the first failing check's toast.
                    Address address = null;
                    String addressLine = addressEdit.getText().toString().trim();
                    String landmark = landmarkEdit.getText().toString().trim();
                    String pincode = pincodeEdit.getText().toString().trim();
                    String city = cityEdit.getText().toString().trim();
                    String s = stateEdit.getText().toString().trim();
                    // Checks run in order and only the first failure is shown, e.g. an empty
                    // landmark plus a bad pincode shows only Enter landmark!.
                    if (addressLine.isEmpty()) {
                        ToastUtils.showStyledToast(activity,"Enter address!", 0);
                    } else if (landmark.isEmpty()) {
                        ToastUtils.showStyledToast(activity,"Enter landmark!", 0);
                    } else if (pincode.isEmpty() || pincode.length() != 6) {
                        ToastUtils.showStyledToast(activity,"Enter valid pincode!", 0);
                    } else if (city.isEmpty()) {
                        ToastUtils.showStyledToast(activity,"Enter city!", 0);
                    } else if (s.isEmpty()) {
                        ToastUtils.showStyledToast(activity,"Enter state!", 0);
                    } else {
                        address = new Address();
                        address.setLine1(addressLine);
                        address.setLandmark(landmark);
                        address.setPincode(pincode);
                        address.setCity(city);
                        address.setState(s);
                    }
                    if (address == null) return;
                    String gstNumber = gstEdit.getText().toString().trim();
                    // The GSTIN is optional: empty passes, otherwise exactly 15 characters after
                    // trimming are needed, so a 14-character entry is rejected.
                    boolean isValidGst = gstNumber.isEmpty() || gstNumber.length() == 15;
                    if(!isValidGst) {
                        ToastUtils.showStyledToast(activity,"Enter valid GSTIN!", 1);
                        return;
                    }
                    if (imageUri == null) {
                        ToastUtils.showStyledToast(activity,"Upload valid image!", 1);
                        return;
                    }
                    // Checked after all user input, so input errors are reported first.
                    if (shopId == null || shopId.isEmpty()) {
                        ToastUtils.showStyledToast(activity,"Something went wrong!", 1);
                        return;
                    }
                    // Shown only once every check has passed, just before the write starts.
                    LoadingDialog.showLoading(activity, "Processing");
                    VerDoc document = new VerDoc();
                    document.setStatus("PENDING");
                    HashMap<String, Object> payload = new HashMap<>();
                    // Uppercased only when present, so an empty GSTIN adds no entry.
                    if(!gstNumber.isEmpty())
                        payload.put("", gstNumber.toUpperCase());

                    payload.put("address",address);
                    payload.put("",document);
                    // SetOptions.merge writes only the payload's fields and keeps the shop
                    // document's other fields. The success listener gets the trimmed GSTIN as
                    // typed, before uppercasing.
                    AppUtils.getShopsRef()
                            .document(shopId)
                            .set(payload, SetOptions.merge())
                            .addOnSuccessListener(new VerificationSuccessListener(this, gstNumber))
                            .addOnFailureListener(new VerificationFailureListener(this));
                }
        );
        uploadImageView.setOnClickListener(
                v -> {
                // The keyboard is hidden first so it does not cover the chooser dialog.
                CurrencyUtils.hideKeyboard(activity);
                final CharSequence[] items = {"Camera", "Gallery"};
                AlertDialog.Builder alertDialogBuilder = new MaterialAlertDialogBuilder(activity);
                alertDialogBuilder.setTitle("Select an option");
                // The dialog closes before the task starts; index 0 (Camera) runs cameraTask and
                // index 1 (Gallery) runs galleryTask, matching the items array.
                DialogInterface.OnClickListener itemListener = (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    if (i == 0) cameraTask();
                    else if (i == 1) galleryTask();
                };
                // Single-choice list of the two image sources
                alertDialogBuilder.setSingleChoiceItems(items, 2, itemListener);
                alertDialogBuilder.show();
        }
        );
        deleteImageView.setOnClickListener(
                v -> {
                    // Clearing imageUri makes the next save stop at the image check until another
                    // image is picked.
                    documentImageView.setImageURI(null);
                    imageUri = null;
                    deleteImageView.setVisibility(View.GONE);
                    uploadImageView.setVisibility(View.VISIBLE);
                }
        );
        // Each field is prefilled only when its stored value is non-null, so empty preferences
        // leave the layout's text as it is; each getter is called twice per field.
        if (SharedPrefs.getShopLine1(activity) != null)
            addressEdit.setText(SharedPrefs.getShopLine1(activity));
        if (SharedPrefs.getShopLandmark(activity) != null)
            landmarkEdit.setText(SharedPrefs.getShopLandmark(activity));
        if (SharedPrefs.getShopPincode(activity) != null)
            pincodeEdit.setText(SharedPrefs.getShopPincode(activity));
        if (SharedPrefs.getShopCity(activity) != null)
            cityEdit.setText(SharedPrefs.getShopCity(activity));
        if (SharedPrefs.getShopState(activity) != null)
            stateEdit.setText(SharedPrefs.getShopState(activity));

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sends the result to onPermissionsGranted or onPermissionsDenied. When
        // every permission of a request is granted, it also calls the method annotated with that
        // request code again, so cameraTask or galleryTask reruns and now launches the picker.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Nothing but logging happens here; the follow-up comes from the @AfterPermissionGranted
        // method.
        String message = "" + list;
        if (Objects.equals("release", "local")
                || Objects.equals("release", "staging")) {
            Log.e("GRANTED", message);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        String message = new StringBuilder("")
                .append(list.size())
                .toString();
        if (Objects.equals("release", "local")
                || Objects.equals("release", "staging")) {
            Log.e("DENIED", message);
        }

        // Only a permanent denial leads to the settings dialog. After a plain denial the method
        // just ends, and tapping the upload icon asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            Context context = this.getContext();
            // TextUtils.isEmpty(null) is true, so each of these four values always takes its
            // resource string and is never null.
            String rationale = TextUtils.isEmpty((CharSequence) null)
                    ? context.getString(R.string.rationale_ask_again)
                    : null;
            String title = TextUtils.isEmpty((CharSequence) null)
                    ? context.getString(R.string.title_settings_dialog)
                    : null;
            String positiveButton = TextUtils.isEmpty((CharSequence) null)
                    ? context.getString(android.R.string.ok)
                    : null;
            String negativeButton = TextUtils.isEmpty((CharSequence) null)
                    ? context.getString(android.R.string.cancel)
                    : null;
            // The dialog's result returns under request code 16061, which onActivityResult here
            // does not act on because it only handles 222.
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(16061).build().show();
        }
    }
    @AfterPermissionGranted(111)
    public void cameraTask() {
        // Camera capture needs both CAMERA and WRITE_EXTERNAL_STORAGE; request code 111 matches
        // the annotation, so a grant reruns this method.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            // Option 0 selects the camera in the picker; galleryTask passes 1.
            launchImagePicker(0);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_camera),
                    111,
                    perms);
        }
    }
    @AfterPermissionGranted(333)
    public void galleryTask() {
        // The gallery needs only READ_EXTERNAL_STORAGE, requested under code 333 to match its
        // annotation.
        String perm = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (EasyPermissions.hasPermissions(activity, perm)) {
            launchImagePicker(1);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_external_storage),
                    333,
                    perm);
        }
    }

    /**
     * Starts ImagePickerActivity with a locked 1:1 aspect ratio and the bitmap capped at 1000 by
     * 1000; the result comes back under request code 222 to onActivityResult.
     */
    public final void launchImagePicker(int option) {
                Intent intent = new Intent(getActivity(), ImagePickerActivity.class);

                intent.putExtra("image_picker_option", option);
                // pass intent extras
                intent.putExtra("lock_aspect_ratio", true);
                intent.putExtra("aspect_ratio_x", 1);
                intent.putExtra("aspect_ratio_Y", 1);
                intent.putExtra("set_bitmap_max_width_height", true);
                intent.putExtra("max_width", 1000);
                intent.putExtra("max_height", 1000);
                startActivityForResult(intent, 222);
           }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 222 result with RESULT_OK and non-null data replaces the image; a cancelled pick
        // leaves the previous imageUri and icons as they were.
        if (requestCode == 222) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The picker returns the Uri under the path extra; if that extra is absent,
                    // getParcelableExtra gives null and imageUri becomes null while the icons
                    // still swap.
                    imageUri = (Uri) data.getParcelableExtra("path");
                    documentImageView.setImageURI(imageUri);
                    uploadImageView.setVisibility(View.GONE);
                    deleteImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (Objects.equals("release", "local")
                    || Objects.equals("release", "staging")) {
                Log.e("VerifiedFrag", "onServiceConnected");
            }
            // The cast throws ClassCastException if the binder is not an
            // UploadDocImageService.LocalBinder.
            UploadDocImageService.LocalBinder serviceBinder = (UploadDocImageService.LocalBinder) binder;
            serviceBound = true;
            // Starts the service with the shop ID, the image URI as a string and docType Shop
            // Image; imageUri must be non-null here or toString throws.
            Intent serviceIntent = new Intent(activity, UploadDocImageService.class);
            serviceIntent.putExtra("shopId", shopId);
            serviceIntent.putExtra("img", imageUri.toString());
            serviceIntent.putExtra("docType", "Shop Image");
            // From API 26, background starts of plain services are restricted, so a foreground
            // start is used and the service then has to call startForeground soon.
            if (Build.VERSION.SDK_INT >= 26) {
                activity.startForegroundService(serviceIntent);
            } else {
                activity.startService(serviceIntent);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process dies or the binding is lost, not on a
            // normal unbind, so onStop clears the flag itself.
            Log.i("VerifiedFrag", "onServiceDisconnected");
            serviceBound = false;
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Unbinds only while bound, since unbinding a connection that is not registered throws
        // IllegalArgumentException. The flag is reset here because onServiceDisconnected is not
        // called on unbind.
        if (serviceBound && serviceConnection != null) {
            activity.unbindService(serviceConnection);
            serviceBound = false;
        }
    }
}
