/*
 * Shows and edits a retailer's shop profile. onCreateView binds the layout by hand and fills name,
 * contact and email from SharedPrefs. When a shop id is stored, it loads the Firestore shops
 * document, whose name, GST number, address and image status fill the form. saveProfile writes the
 * retailers and shops documents in one Firestore batch and passes the commit outcome to a
 * SaveDataObserver through the repository's LiveData. Tapping the shop image runs cameraTask,
 * which checks permissions and opens ImagePickerActivity; a camera image is then handed to
 * UploadDocImageService, while ProfileReceiver, registered from onStart to onStop, reacts to the
 * upload broadcasts by driving the loading dialog and reloading the shop. onAttach must run first,
 * because most methods use the stored activity, and onCreate must build profileViewModel before
 * onCreateView calls loadShopDetails.
 */
package network.dropshop.pachistaka.ui.profile.view;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.api.ShopApiService;
import app.callbacks4.HomeMenuClickListener;
import com.google.firebase.firestore.WriteBatch;
import androidx.viewbinding.ViewBindings;
import app.util.AppUtils;
import ui.coupon.ScreenBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import factories.ProfileViewModelFactory;
import handlers.FailureHandler;
import handlers.SuccessHandler;
import app.helpers.LoadingDialog;
import app.helpers.Resource2;
import app.helpers.ToastUtils;
import coil.Coil;
import app.profile.listeners.AlertShowListener;
import app.profile.listeners.EditTextAppender;
import app.profile.listeners.ProfileClickListener;
import app.profile.listeners.ProfileClickListener2;
import app.profile.listeners.SaveDataObserver;
import app.billdetails.observers.DialogClickListener2;
import app.billdetails.observers.ResultObserver;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import app.prefs.SharedPrefs;
import network.dropshop.pachistaka.ui.checkout.repository.BillDetailsRepository;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.factory.ViewModelFactory;
import profile.ProfileViewModel;

import coil.ImageLoader;
import coil.request.CachePolicy;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import network.dropshop.pachistaka.BuildConfig;
import network.dropshop.pachistaka.MyApplication;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Address;
import network.dropshop.pachistaka.model.Documents;
import network.dropshop.pachistaka.model.GST;
import network.dropshop.pachistaka.model.Shop;
import network.dropshop.pachistaka.model.ShopImage;
import network.dropshop.pachistaka.service.UploadDocImageService;
import network.dropshop.pachistaka.ui.address.AddAddressActivity;
import network.dropshop.pachistaka.ui.checkout.viewmodel.BillDetailsViewModel;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.profile.repository.ProfileRepository;
import network.dropshop.pachistaka.utils.ImagePickerActivity;
import network.dropshop.pachistaka.utils.Status;

import pub.devrel.easypermissions.AppSettingsDialog;
import apiclient.ApiClient;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report grant and denial results,
 * which onRequestPermissionsResult forwards to it.
 */
public final class ProfileFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
  public static final String TAG = ProfileFragment.class.getName();
  /**
   * Host activity set in onAttach and null before attachment; the dialogs check it, while other
   * methods assume it is set.
   */
  public Activity activity;
  /**
   * Read only by the back-press callback: TRUE routes back through showUnsavedChangesDialog, and
   * anything else, including null, navigates up.
   */
  public Boolean hasUnsavedChanges = Boolean.FALSE;
  public String cachedName;
  public String cachedEmail;
  public String cachedMobile;
  public String cachedGst;
  public String docOneNumber;
  public String docOneUrl;
  public String cachedLine1;
  public String cachedCity;
  public String cachedState;
  public String cachedPincode;
  public String cachedStatus;
  public String cachedImageUrl;
  public String savedLabel;
  public BillDetailsViewModel billDetailsViewModel;

  public ProfileViewModel profileViewModel;
  public ScreenBinding profileBinding;
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  /**
   * Replaced with the loaded shop's documents on each successful load of the shop document.
   */
  public Documents documents;
  // SERVICE CONNECTION AND BINDING FOR UPLOAD
  public boolean serviceBound;
  /**
   * Last image picked; onServiceConnected reads it when building the upload intent, so it must be
   * set before bindService is called.
   */
  public Uri imageUri;
  public TextView txtDoc2View;
  public TextView txtDoc1View;
  /**
   * Read from SharedPrefs in onCreateView and sent to the upload service as the shop the image
   * belongs to.
   */
  public String shopId;
  public ShopApiService apiService;
  public String savedPhone;
  public String savedNote;
  public String savedStatus;
  /**
   * Starts empty and is overwritten with the shop's gstn on each load, which can leave it null.
   */
  public String gstNumber = "";
  /**
   * A fresh instance is made in each onStart and unregistered in the matching onStop.
   */
  public ProfileReceiver receiver;

  /**
   * EasyPermissions calls this method again once every permission for request code 1 has been
   * granted, so the picker opens without a second tap.
   */
  @AfterPermissionGranted(1)
  public final void cameraTask() {
    // All three must be held; the same array is used both to check and to request them, so they
    // stay in step.
    final String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"};

    if (EasyPermissions.hasPermissions(requireActivity(), perms[0], perms[1], perms[2])) {
      // Have permission, do the thing!
      Intent intent = new Intent(activity, ImagePickerActivity.class);
      // These extras are read by ImagePickerActivity; the keys ask for a locked 1:1 aspect ratio
      // and a bitmap capped at 1000 by 1000.
      intent.putExtra("image_picker_option", 0);
      intent.putExtra("lock_aspect_ratio", true);
      intent.putExtra("aspect_ratio_x", 1);
      intent.putExtra("aspect_ratio_Y", 1);
      intent.putExtra("set_bitmap_max_width_height", true);
      intent.putExtra("max_width", 1000);
      intent.putExtra("max_height", 1000);
      // Request code 2 is matched in onActivityResult, where a camera result is shown and
      // uploaded.
      startActivityForResult(intent, 2);
    } else {
      // Do not have permissions, request them now
      EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 1, perms[0],
          perms[1], perms[2]);
    }
  }

  // PERMISSION CALLBACKS
  @Override
  public void onPermissionsGranted(int requestCode, List<String> list) {

  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // The system settings dialog appears only when some permission was permanently denied; a plain
    // denial does nothing, and the next image tap asks again.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this).build().show();
    }
  }

  /**
   * Fetches shops/{shopId} once and renders it when the repository's document-snapshot LiveData
   * reports a result. It is called from onCreateView, from the receiver after an upload, and for
   * request code 5. It needs profileViewModel from onCreate and an existing view, because it
   * observes with the view lifecycle owner.
   */
  public final void loadShopDetails(String shopId) {
    CollectionReference collectionRef = AppUtils.getFirestore().collection("shops");
    ProfileRepository repository = profileViewModel.repository;
    Task<DocumentSnapshot> task = collectionRef.document(shopId).get();
    // Both handlers get the repository with kind 0. Task listeners on MAIN_THREAD are posted to
    // the main thread, so they cannot run before the observer below is registered on this same
    // thread.
    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SuccessHandler(repository, 0));
    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FailureHandler(repository, 0));
    // Observe the shop document with the view as lifecycle owner, replacing any earlier observer
    repository.getDocumentSnapshot().removeObservers(getViewLifecycleOwner());
    repository.getDocumentSnapshot().observe(getViewLifecycleOwner(),
        result -> {
          Resource2 documentSnapshot = (Resource2) result;
          // Only SUCCESS and ERROR are handled here; any other status is ignored by this observer.
          if (documentSnapshot.status == Status.SUCCESS) {
            // A document that does not exist counts as success but leaves the form untouched.
            if (documentSnapshot.data != null && ((DocumentSnapshot) documentSnapshot.data).exists()) {
              Shop shop =
                  ((DocumentSnapshot) documentSnapshot.data).toObject(Shop.class);
              if (shop != null) {
                documents = shop.getDocuments();
                String shopName = shop.getName();
                if (shopName != null) {
                  ((EditText) profileBinding.header).setText(shopName);
                }
                // gstNumber takes the shop's value even when it is null, while the GST field is
                // only overwritten for a non-null value.
                gstNumber = shop.getGstn();
                String gstn = gstNumber;
                if (gstn != null) {
                  ((EditText) profileBinding.contentPanel).setText(gstn);
                }

                Address address = shop.getAddress();
                if (address != null) {
                  // Address parts are joined in the panel field. A non-empty line1 replaces its
                  // text, and each later non-empty part is passed with ' ' to
                  // EditTextAppender.appendChar. If line1 is empty the field is not reset, so the
                  // parts go after whatever text is already there.
                  String line1 = address.getLine1();
                  if (line1 != null && line1.length() > 0) {
                    ((EditText) profileBinding.panel).setText(line1);
                  }
                  String landmark = address.getLandmark();
                  if (landmark != null && landmark.length() > 0) {
                    EditTextAppender.appendChar(' ', landmark, (EditText) profileBinding.panel);
                  }
                  String city = address.getCity();
                  if (city != null && city.length() > 0) {
                    EditTextAppender.appendChar(' ', city, (EditText) profileBinding.panel);
                  }
                  String state = address.getState();
                  if (state != null && state.length() > 0) {
                    EditTextAppender.appendChar(' ', state, (EditText) profileBinding.panel);
                  }
                  String pinCode = address.getPincode();
                  if (pinCode != null && pinCode.length() > 0) {
                    EditTextAppender.appendChar(' ', pinCode, (EditText) profileBinding.panel);
                  }
                }
                ShopImage shopImage = shop.getShopImage();
                if (shopImage != null) {
                  String url = shopImage.getUrl();
                  if (url != null) {
                    String status = shopImage.getStatus();
                    if (status != null) {
                      // ACCEPTED shows the image and disables the view so it no longer opens the
                      // picker. PENDING shows it but keeps it tappable. REJECTED makes imageSecond
                      // and progressBar visible.
                      switch (status) {
                        case "ACCEPTED": {
                          ImageView imgShop = profileBinding.imageFirst;
                          ImageLoader imageLoader = Coil.imageLoader(imgShop.getContext());
                          ImageRequest.Builder request = new ImageRequest.Builder(imgShop.getContext());
                          request.data(url);
                          request.target(imgShop);
                          request.crossfade(true);
                          // IF CACHE HAS IT USE IT
                          request.memoryCachePolicy(CachePolicy.ENABLED);
                          // Coil loads the URL asynchronously into imageFirst with a crossfade;
                          // imageSecond and progressBar are hidden so the image shows.
                          imageLoader.enqueue(request.build());
                          profileBinding.imageSecond.setVisibility(View.GONE);
                          profileBinding.progressBar.setVisibility(View.GONE);
                          // A disabled view does not deliver the click that would start
                          // cameraTask, so an accepted image cannot be replaced from this screen.
                          profileBinding.imageFirst.setEnabled(false);
                          break;
                        }
                        case "PENDING": {
                          ImageView imgShop1 = profileBinding.imageFirst;
                          ImageLoader imageLoader = Coil.imageLoader(imgShop1.getContext());
                          ImageRequest.Builder request = new ImageRequest.Builder(imgShop1.getContext());
                          request.data(url);
                          request.target(imgShop1);
                          request.crossfade(true);
                          // IF CACHE HAS IT USE IT
                          request.memoryCachePolicy(CachePolicy.ENABLED);
                          imageLoader.enqueue(request.build());
                          profileBinding.imageSecond.setVisibility(View.GONE);
                          profileBinding.progressBar.setVisibility(View.GONE);
                          profileBinding.imageFirst.setEnabled(true);
                          break;
                        }
                        case "REJECTED":
                          profileBinding.imageSecond.setVisibility(View.VISIBLE);
                          profileBinding.progressBar.setVisibility(View.VISIBLE);
                          profileBinding.imageFirst.setEnabled(true);
                          break;
                        // Other statuses leave the image views unchanged
                      }
                    } else {
                      // A null status is treated like REJECTED, as are a missing URL and a missing
                      // shop image below.
                      profileBinding.imageSecond.setVisibility(View.VISIBLE);
                      profileBinding.progressBar.setVisibility(View.VISIBLE);
                      profileBinding.imageFirst.setEnabled(true);
                    }
                  } else {
                    profileBinding.imageSecond.setVisibility(View.VISIBLE);
                    profileBinding.progressBar.setVisibility(View.VISIBLE);
                    profileBinding.imageFirst.setEnabled(true);
                  }
                } else {
                  profileBinding.imageSecond.setVisibility(View.VISIBLE);
                  profileBinding.progressBar.setVisibility(View.VISIBLE);
                  profileBinding.imageFirst.setEnabled(true);
                }
              }
            }
          } else if (documentSnapshot.status == Status.ERROR) {
            // An error only shows a toast; the fields keep their SharedPrefs values.
            Toast.makeText(getContext(), "Fail To getShopDetails", Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * Runs only when both shopContact and shopId are non-empty; otherwise it returns silently, with
   * no toast or dialog. It reads name, shop name, note and email from the form. It writes
   * retailers/{shopContact} and shops/{shopId} in one batch, then lets a SaveDataObserver react to
   * the commit.
   */
  public final void saveProfile(boolean isGstVerified, String gstn, String
      shopContact, String shopId, String address, String shopName) {

    if (shopContact != null && shopContact.length() > 0 && shopId != null && shopId.length() != 0) {
      String name = ((EditText) profileBinding.secondaryButton).getText().toString().trim();
      String shopLabel = ((EditText) profileBinding.header).getText().toString().trim();
      String shopNote = ((EditText) profileBinding.listPanel).getText().toString().trim();
      // The address text is trimmed but not sent
      ((EditText) profileBinding.panel).getText().toString().trim();
      String email = ((EditText) profileBinding.footerPanel).getText().toString().trim();

      if (email.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        ToastUtils.showStyledToast(getContext(), "Enter the correct email", 1);
        return;
      }
      // Shown before the batch is built; this method itself does not dismiss it.
      LoadingDialog.showLoading(activity, "Processing...");
      // Both document writes go into one batch, so Firestore applies them together or not at all.
      WriteBatch batch = AppUtils.newWriteBatch();

      // Prepare retailer data
      Map<String, Object> retailerData = new HashMap<>();
      // Blank fields stay out of the maps, so under merge they keep their stored values instead of
      // being erased. If both are blank, an empty map is merged and no retailer field changes.
      if (name != null && !name.isEmpty()) {
        retailerData.put("displayName", name);
      }
      if (!email.isEmpty()) {
        retailerData.put("email", email);
      }

      // The retailer document is keyed by shopContact, the same value handed to SaveDataObserver
      // below.
      batch.set(AppUtils.getFirestore().collection("retailers").document(shopContact),
          retailerData, SetOptions.merge());

      // Prepare shop data
      Map<String, Object> shopData = new HashMap<>();
      if (shopLabel != null && !shopLabel.isEmpty()) {
        shopData.put("name", shopLabel);
      }

      // A verified GST also stores a GST entry with status ACCEPTED under documents.GST, built
      // from the caller's shopName and address. The upper-cased number is also saved to
      // SharedPrefs. This path needs a non-null gstn, because it calls toUpperCase on it directly.
      if (isGstVerified) {
        Documents docs = new Documents();
        GST gstDoc = new GST();
        // Locale.ROOT keeps the case mapping independent of the device language; for example,
        // "ab12cd" becomes "AB12CD" on every device.
        String gstnDoc = gstn.toUpperCase(Locale.ROOT);
        gstDoc.setNumber(gstnDoc);
        gstDoc.setName(shopName);
        gstDoc.setAddress(address);
        gstDoc.setStatus("ACCEPTED");
        Map<String, Object> msgMap = new HashMap<>();
        msgMap.put("GST", gstDoc);
        gstnDoc = gstn.toUpperCase(Locale.ROOT);
        shopData.put("gstn", gstnDoc);
        shopData.put("documents", msgMap);
        String message4 = "BYHVYHVYHV " + docs;
        // Debug output is written only in the local and staging build types.
        if (Objects.equals(BuildConfig.BUILD_TYPE, "local") || Objects.equals(BuildConfig.BUILD_TYPE, "staging")) {
          Log.e("VGVGVGVG ", message4);
        }
        SharedPrefs.saveGstNumber(activity,
            gstn.toUpperCase(Locale.ROOT));
      }

      // Every save writes verified as false, whether or not the GST check passed.
      shopData.put("verified", false);
      String str;
      if (gstn == null) {
        str = null;
      } else {
        str = gstn.toUpperCase(Locale.ROOT);
      }
      // This runs after the GST block and writes "gstn" again, so the stored value is always the
      // upper-cased `gstn` argument. A null `gstn` writes nothing, so MERGE keeps the stored one.
      if (str != null) shopData.put("gstn", str);

      // Merge keeps shop fields that shopData does not name, such as address and shopImage, which
      // loadShopDetails reads.
      batch.set(AppUtils.getFirestore().collection("shops").document(shopId),
          shopData, SetOptions.merge());

      ProfileRepository repository = profileViewModel.repository;
      Task<Void> task = batch.commit();
      // The commit outcome reaches the handlers, created with kind 1, on the main thread after
      // this method returns.
      task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SuccessHandler(repository, 1));
      task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FailureHandler(repository, 1));
      // Each save replaces the earlier observer and skips the value retained from a previous save.
      final Observer saveObserver = new SaveDataObserver(this, shopContact, name, shopNote,
          email);
      // LiveData passes its current value to a new observer during observe() when the owner is
      // already started. The flag is true only during that call, so that immediate delivery is
      // dropped and only later changes reach the SaveDataObserver.
      final boolean[] registering = {true};
      repository.getSaveDataStatus().removeObservers(getViewLifecycleOwner());
      repository.getSaveDataStatus().observe(getViewLifecycleOwner(), value -> {
        if (!registering[0]) {
          saveObserver.onChanged(value);
        }
      });
      registering[0] = false;
    }
  }

  // Function to display alert dialog
  public final void showInvalidGstDialog() {
    Activity activity = this.activity;
    if (activity != null) {
      // Builds the dialog only when attached. The OKAY button uses DialogClickListener2.PROFILE,
      // and the show listener gets kind 1, where the unsaved-changes dialog uses kind 0.
      AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
          .setTitle("Invalid GST!")
          .setPositiveButton("OKAY", DialogClickListener2.PROFILE)
          .create();
      // Show the dialog
      dialog.setOnShowListener(new AlertShowListener(dialog, this, 1));
      dialog.show();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    // Each request code is checked on its own below: 5 reloads after an upload, 1 redraws the
    // address, and 2 handles the image picker.
    super.onActivityResult(requestCode, resultCode, intent);

    // No result code is checked for request code 5; the reload happens only when the result extra
    // equals IMAGE_UPLOAD_FINISHED, and it uses the shopId extra.
    if (requestCode == 5) {
      if (intent != null) {
        String result = intent.getStringExtra("result");
        if (Objects.equals(result, "IMAGE_UPLOAD_FINISHED")) {
          String shopId = intent.getStringExtra("shopId");
          loadShopDetails(shopId);
        }
      }
    }

    // The new address is read back from SharedPrefs rather than from the result intent, so it is
    // only correct if it was stored there before RESULT_OK.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

      // Retrieve the data
      CharSequence line1 = SharedPrefs.getLine1(activity);
      String landmark = SharedPrefs.getLandmark(activity);
      String city = SharedPrefs.getCity(activity);
      String state = SharedPrefs.getState(activity);
      String pincode = SharedPrefs.getPincode(activity);

      // Same joining as in loadShopDetails: a non-empty line1 replaces the text, and the other
      // non-empty parts are appended with ' '.
      if (line1 != null && line1.length() > 0) {
        ((EditText) profileBinding.panel).setText(line1);
      }
      if (landmark != null && landmark.length() > 0) {
        EditTextAppender.appendChar(' ', landmark, (EditText) profileBinding.panel);
      }
      if (city != null && city.length() > 0) {
        EditTextAppender.appendChar(' ', city, (EditText) profileBinding.panel);
      }
      if (state != null && state.length() > 0) {
        EditTextAppender.appendChar(' ', state, (EditText) profileBinding.panel);
      }
      if (pincode != null && pincode.length() > 0) {
        EditTextAppender.appendChar(' ', pincode, (EditText) profileBinding.panel);
      }

    }

    // Check if the result is from the image picker
    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      // Check if data contains the source of the image
      if (intent != null) {
        // A missing source extra drops the result entirely and leaves the image views as they
        // were.
        String source = intent.getStringExtra("source");
        if (source != null) {
          if (Objects.equals(source, "CAMERA")) {
            // Image from camera
            imageUri = (Uri) intent.getParcelableExtra("path");

            // Only a camera image is displayed right away and sent for upload.
            if (imageUri != null) {
              ImageView imgShop = profileBinding.imageFirst;
              String url = String.valueOf(imageUri);
              ImageLoader imageLoader = Coil.imageLoader(imgShop.getContext());
              ImageRequest.Builder request = new ImageRequest.Builder(imgShop.getContext());
              request.data(url);
              request.target(imgShop);
              request.crossfade(true);
              // IF CACHE HAS IT USE IT
              request.memoryCachePolicy(CachePolicy.ENABLED);
              imageLoader.enqueue(request.build());
              profileBinding.imageSecond.setVisibility(View.GONE);
              profileBinding.progressBar.setVisibility(View.GONE);

              // BIND_AUTO_CREATE creates the service if needed. The upload request itself is sent
              // in onServiceConnected, once the binding is live.
              requireActivity()
                  .bindService(new Intent(activity, UploadDocImageService.class), serviceConnection,
                      Context.BIND_AUTO_CREATE);

            } else {
              // A null path shows imageSecond and progressBar again, as for a rejected image.
              profileBinding.imageSecond.setVisibility(View.VISIBLE);
              profileBinding.progressBar.setVisibility(View.VISIBLE);

            }
          } else {
            // Image from gallery
            if (Objects.equals(source, "GALLERY")) {
              // A gallery image only updates imageUri and the views; this branch neither displays
              // nor uploads it.
              imageUri = (Uri) intent.getParcelableExtra("path");
              String message1 = "REQUEST_GALLERY_IMAGE " + imageUri;
              if (Objects.equals(BuildConfig.BUILD_TYPE, "local") || Objects.equals(BuildConfig.BUILD_TYPE, "staging")) {
                Log.e("vhgvhvhj", message1);
              }
              if (imageUri != null) {
                profileBinding.imageSecond.setVisibility(View.GONE);
                profileBinding.progressBar.setVisibility(View.GONE);

              } else {
                profileBinding.imageSecond.setVisibility(View.VISIBLE);
                profileBinding.progressBar.setVisibility(View.VISIBLE);

              }
            } else {
              // Any other source value is treated like a failed pick.
              profileBinding.imageSecond.setVisibility(View.VISIBLE);
              profileBinding.progressBar.setVisibility(View.VISIBLE);

            }

          }
        }
      }
    }

  }

  /**
   * Created with the fragment and never replaced, so the same instance reaches both bindService
   * and unbindService.
   */
  public final ServiceConnection serviceConnection =
      new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
          if (Objects.equals(BuildConfig.BUILD_TYPE, "local") || Objects.equals(BuildConfig.BUILD_TYPE, "staging")) {
            Log.e(TAG, "onServiceConnected");
          }
          UploadDocImageService.LocalBinder binder = (UploadDocImageService.LocalBinder) service;

          // Marked so onStop knows there is a binding to release.
          serviceBound = true;
          // Start the service
          Intent intent = new Intent(activity, UploadDocImageService.class);
          intent.putExtra("shopId", shopId);
          // imageUri is read here, at connection time; binding only happens after a non-null
          // camera URI was stored.
          intent.putExtra("img", String.valueOf(imageUri));
          intent.putExtra("docType", "SHOP_IMG");
          // From Android O a background start must be a foreground-service start, and the service
          // then has to call startForeground within a few seconds.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
          } else {
            activity.startService(intent);
          }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
          Log.i(TAG, "onServiceDisconnected");
          // The platform calls this only when the service's process is lost, not on unbindService,
          // so onStop also clears the flag itself.
          serviceBound = false;
        }
      };

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // The callback is tied to this fragment's lifecycle, so it is active only while the fragment
    // is started and is removed when the fragment is destroyed.
    requireActivity().getOnBackPressedDispatcher()
        .addCallback(this, new OnBackPressedCallback(true) {

          @Override
          public void handleOnBackPressed() {
            try {
              // Objects.equals treats a null flag as having no unsaved changes.
              if (Objects.equals(hasUnsavedChanges, Boolean.TRUE)) {
                showUnsavedChangesDialog(ProfileFragment.this);
              } else {
                NavHostFragment.findNavController(ProfileFragment.this).navigateUp();
              }
            } catch (Exception exception) {
              // A failure is only printed; the back press is still consumed and nothing else
              // happens.
              exception.printStackTrace();
            }
          }
        });

    ProfileViewModelFactory factory1 =
        new ProfileViewModelFactory(new ProfileRepository());
    // ViewModelProvider returns the existing ProfileViewModel when one is already stored for this
    // fragment, so the factory and its new repository are used only when the model is first
    // created.
    ProfileViewModel viewModel =
        (new ViewModelProvider(this, (ViewModelProvider.Factory)
            factory1)).get(ProfileViewModel.class);
    profileViewModel = viewModel;
    // The API service is reassigned on every onCreate, including when the view model is reused.
    profileViewModel.apiService =
        (new ApiClient(4)).getClient("https://functions.example/")
            .create(ShopApiService.class);

    BillDetailsRepository billDetailsRepository =
        new BillDetailsRepository(MyApplication.dispatcherProvider);
    // Get the application instance
    Application application =
        requireActivity().getApplication();
    ViewModelFactory factory =
        new ViewModelFactory(billDetailsRepository, application);
    // Initialize the BillDetailsViewModel
    this.billDetailsViewModel =
        new ViewModelProvider(this, (ViewModelProvider.Factory) factory).get(BillDetailsViewModel.class);
    this.billDetailsViewModel.initAppApi();

    try {
      // Observed with the fragment itself as owner, not its view, so ResultObserver stays
      // registered until the fragment is destroyed. If registering throws, any loading dialog is
      // dismissed.
      this.billDetailsViewModel.getVerificationResponse().observe(this, new ResultObserver(this));
    } catch (Exception exception) {
      LoadingDialog.dismissLoading(this.requireActivity());
      exception.printStackTrace();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup p1, Bundle p2) {
    // attachToRoot is false because the fragment manager adds the returned root itself.
    View view = inflater.inflate(R.layout.fragment_profile, p1, false);
    // id always holds the id currently being looked up, so when a lookup returns null, the
    // exception at the end names that view. Views are checked in a fixed order, and the first
    // missing one is reported.
    int id = R.id.btnBackProfile;
    MaterialButton btnBackBaseWv =
        (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnBackProfile);
    if (btnBackBaseWv != null) {
      id = R.id.btnEdit;
      MaterialButton btnEdit = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnEdit);
      if (btnEdit != null) {
        id = R.id.edtAddressProfile;
        EditText edtAddressProfile = (EditText) ViewBindings.findChildViewById(view, R.id.edtAddressProfile);
        if (edtAddressProfile != null) {
          id = R.id.edtEmailIdProfile;
          EditText edtEmailIdProfile =
              (EditText) ViewBindings.findChildViewById(view, R.id.edtEmailIdProfile);
          if (edtEmailIdProfile != null) {
            id = R.id.edtGSTProfile;
            EditText edtGSTProfile = (EditText) ViewBindings.findChildViewById(view, R.id.edtGSTProfile);
            if (edtGSTProfile != null) {
              id = R.id.edtMobileNoProfile;
              EditText edtMobileNoProfile =
                  (EditText) ViewBindings.findChildViewById(view, R.id.edtMobileNoProfile);
              if (edtMobileNoProfile != null) {
                id = R.id.edtProfileName;
                EditText edtProfileName =
                    (EditText) ViewBindings.findChildViewById(view, R.id.edtProfileName);
                if (edtProfileName != null) {
                  id = R.id.edtShopNameProfile;
                  EditText edtShopNameProfile =
                      (EditText) ViewBindings.findChildViewById(view, R.id.edtShopNameProfile);
                  if (edtShopNameProfile != null) {
                    id = R.id.imgShop;
                    ImageView imgShop = (ImageView) ViewBindings.findChildViewById(view, R.id.imgShop);
                    if (imgShop != null) {
                      id = R.id.imgUploadShop;
                      ImageView imgUploadShop =
                          (ImageView) ViewBindings.findChildViewById(view, R.id.imgUploadShop);
                      if (imgUploadShop != null) {
                        id = R.id.profileToolbar;
                        Toolbar profileToolbar =
                            (Toolbar) ViewBindings.findChildViewById(view, R.id.profileToolbar);
                        if (profileToolbar != null) {
                          id = R.id.txtAddress;
                          TextView txtAddress = (TextView) ViewBindings.findChildViewById(view, R.id.txtAddress);
                          if (txtAddress != null) {
                            id = R.id.txtEmailIdProfile;
                            TextView txtEmailIdProfile =
                                (TextView) ViewBindings.findChildViewById(view, R.id.txtEmailIdProfile);
                            if (txtEmailIdProfile != null) {
                              id = R.id.txtGSTProfile;
                              TextView txtGSTProfile =
                                  (TextView) ViewBindings.findChildViewById(view, R.id.txtGSTProfile);
                              if (txtGSTProfile != null) {
                                id = R.id.txtMobileNoProfile;
                                TextView txtMobileNoProfile =
                                    (TextView) ViewBindings.findChildViewById(view, R.id.txtMobileNoProfile);
                                if (txtMobileNoProfile != null) {
                                  id = R.id.txtMyDocumentsProfile;
                                  TextView txtMyDocumentsProfile =
                                      (TextView) ViewBindings.findChildViewById(view, R.id.txtMyDocumentsProfile);
                                  if (txtMyDocumentsProfile != null) {
                                    id = R.id.txtName;
                                    TextView txtName = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
                                    if (txtName != null) {
                                      id = R.id.txtProfile;
                                      TextView txtProfile =
                                          (TextView) ViewBindings.findChildViewById(view, R.id.txtProfile);
                                      if (txtProfile != null) {
                                        id = R.id.txtShop;
                                        TextView txtShop = (TextView) ViewBindings.findChildViewById(view, R.id.txtShop);
                                        if (txtShop != null) {
                                          id = R.id.txtShopNameProfile;
                                          TextView txtShopNameProfile =
                                              (TextView) ViewBindings.findChildViewById(view, R.id.txtShopNameProfile);
                                          if (txtShopNameProfile != null) {
                                            id = R.id.txtSignout;
                                            TextView txtSignOut =
                                                (TextView) ViewBindings.findChildViewById(view, R.id.txtSignout);
                                            if (txtSignOut != null) {
                                              // All looked-up views go into ScreenBinding in this
                                              // order, and the rest of the class reaches them only
                                              // through that binding's fields.
                                              profileBinding = new ScreenBinding(
                                                  (ConstraintLayout) view, btnBackBaseWv,
                                                  btnEdit, edtAddressProfile, edtEmailIdProfile,
                                                  edtGSTProfile, edtMobileNoProfile,
                                                  edtProfileName, edtShopNameProfile, imgShop,
                                                  imgUploadShop, profileToolbar, txtAddress,
                                                  txtEmailIdProfile, txtGSTProfile,
                                                  txtMobileNoProfile, txtMyDocumentsProfile,
                                                  txtName, txtProfile, txtShop,
                                                  txtShopNameProfile, txtSignOut);
                                              // These reads use activity, which is already set
                                              // because onAttach runs before view creation.
                                              savedPhone = SharedPrefs.getRetailerId(activity);
                                              this.shopId = SharedPrefs.getShopId(activity);

                                              // The action button always starts labelled Edit; its
                                              // clicks go to ProfileClickListener2 with kind 2.
                                              profileBinding.actionButton.setText("Edit");
                                              // This ShopApiService is kept on the fragment,
                                              // separate from the one on profileViewModel.
                                              apiService = new ApiClient(4).getClient(
                                                  "https://functions.example/")
                                                  .create(ShopApiService.class);

                                              String name = SharedPrefs.getName(activity);

                                              // Each field is filled only when SharedPrefs has a
                                              // value; a null keeps the layout's default text.
                                              if (name != null) {
                                                ((EditText) profileBinding.secondaryButton).setText(name);
                                              }
                                              String shopContact = SharedPrefs.getShopContact(activity);
                                              if (shopContact != null) {
                                                ((EditText) profileBinding.listPanel).setText(shopContact);
                                              }
                                              String email1 = SharedPrefs.getEmail(activity);
                                              if (email1 != null) {
                                                ((EditText) profileBinding.footerPanel).setText(email1);
                                              }
                                              // LOCKING THE NAVIGATION DRAWER SO THE USER CANNOT SWIPE IT OPEN
                                              View drawerView = this.requireActivity().findViewById(R.id.drawer_layout);
                                              ((DrawerLayout) drawerView).setDrawerLockMode(1);

                                              // ProfileClickListener2 is given this fragment and
                                              // kinds 0, 1 and 2 for imageThird, backButton and
                                              // actionButton.
                                              profileBinding.imageThird
                                                  .setOnClickListener(new ProfileClickListener2(this, 0));
                                              profileBinding.backButton
                                                  .setOnClickListener(new ProfileClickListener2(this, 1));
                                              profileBinding.actionButton
                                                  .setOnClickListener(new ProfileClickListener2(this, 2));
                                              // Sign out asks as the drawer's item does (any kind past 5).
                                              txtSignOut.setOnClickListener(new HomeMenuClickListener((NewActivity) activity, 6));
                                              // Tapping the address field opens AddAddressActivity
                                              // with request code 1, and the result is read from
                                              // SharedPrefs in onActivityResult.
                                              profileBinding.panel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                  ProfileFragment fragment = ProfileFragment.this;
                                                  Intent intent =
                                                      new Intent(activity,
                                                          AddAddressActivity.class);
                                                  fragment.startActivityForResult(intent, 1);
                                                }
                                              });

                                              // Fetch shop details

                                              if (shopId != null && shopId.length() != 0) {
                                                // Skipped when no shop id is stored, so a profile
                                                // without a shop shows only the SharedPrefs values.
                                                loadShopDetails(shopId);
                                              }

                                              // Image taps start the permission check and picker;
                                              // loadShopDetails disables this view once the image
                                              // is ACCEPTED.
                                              profileBinding.imageFirst.setOnClickListener(new View.OnClickListener() {
                                                                                             @Override
                                                                                             public void onClick(View v) {
                                                                                               ProfileFragment.this.cameraTask();
                                                                                             }
                                                                                           }
                                              );
                                              ConstraintLayout root = profileBinding.getRoot();
                                              return root;

                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a lookup failed; the message carries the full resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewCache.clear();
  }

  @Override
  public void onStart() {
    super.onStart();
    // INITIALIZE OUR RECEIVER
    receiver = new ProfileReceiver();
    // REGISTER OUR RECEIVER
    ContextCompat.registerReceiver(requireActivity(), receiver,
        new IntentFilter("IMAGE_UPLOAD_FINISHED"), ContextCompat.RECEIVER_NOT_EXPORTED);
    ContextCompat.registerReceiver(requireActivity(), receiver,
        new IntentFilter("IMAGE_UPLOAD_ERROR"), ContextCompat.RECEIVER_NOT_EXPORTED);
    ContextCompat.registerReceiver(requireActivity(), receiver,
        new IntentFilter("IMAGE_UPLOAD_STARTED"), ContextCompat.RECEIVER_NOT_EXPORTED);

  }

  @Override
  public void onStop() {
    super.onStop();
    // Unbinding alone does not stop a service that was also started, so a service started in
    // onServiceConnected keeps running past this point.
    if (serviceBound && serviceConnection != null) {
      requireActivity().unbindService(serviceConnection);
      serviceBound = false;
    }
    // Must run once for each onStart, because unregistering a receiver that is not registered
    // throws IllegalArgumentException.
    requireActivity().unregisterReceiver(receiver);

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast assumes an Activity host; the sign-out listener also needs it to be a NewActivity.
    activity = (Activity) context;

  }

  // ENCOUNTERING A PERMISSION REQUEST
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied, and calls
    // cameraTask again when code 1 is fully granted.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  // RECEIVES IMAGE UPLOAD BROADCASTS
  public final class ProfileReceiver extends BroadcastReceiver {
    /**
     * FINISHED reloads the shop and then dismisses the loading dialog. ERROR shows a toast and
     * dismisses it. STARTED shows the dialog and returns early so it stays up. Any other action
     * returns without touching the dialog.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
      String message = "CALLED " + intent.getAction();
      if (Objects.equals(BuildConfig.BUILD_TYPE, "local") || Objects.equals(BuildConfig.BUILD_TYPE, "staging")) {
        Log.e("PROFILERECEIVER", message);
      }
      if (Objects.equals(intent.getAction(), "IMAGE_UPLOAD_FINISHED")) {
        if (Objects.equals(BuildConfig.BUILD_TYPE, "local") || Objects.equals(BuildConfig.BUILD_TYPE, "staging")) {
          Log.e("ACTION", "EQUAL ");
        }

        // The boolean extra only feeds the debug log below; the reload does not depend on it.
        boolean status = intent.getBooleanExtra("IMAGE_UPLOAD_FINISHED", false);
        String shopId = intent.getStringExtra("shopId");
        String message3 = "LEVEL " + status;
        if (Objects.equals(BuildConfig.BUILD_TYPE, "local") || Objects.equals(BuildConfig.BUILD_TYPE, "staging")) {
          Log.e("LEVEL", message3);
        }
        // Without a shopId extra no reload happens, but the dialog is still dismissed after this
        // block.
        if (shopId != null) {
          loadShopDetails(shopId);
        }
      } else if (Objects.equals(intent.getAction(), "IMAGE_UPLOAD_STARTED")) {
        LoadingDialog.showLoading(activity, "Processing...");
        return;
      } else if (Objects.equals(intent.getAction(), "IMAGE_UPLOAD_ERROR")) {
        ToastUtils.showStyledToast(activity, "Upload failed. Please try Again.", 1);
      } else {
        return;
      }

      LoadingDialog.dismissLoading(activity);
    }
  }

  /**
   * Static, so the back-press callback passes the fragment explicitly; it does nothing when the
   * fragment is not attached. Save maps to ProfileClickListener kind 0 and Don't Save to kind 1,
   * and AlertShowListener gets kind 0.
   */
  public static void showUnsavedChangesDialog(ProfileFragment fragment) {
    Activity activity = fragment.activity;

    if (activity != null) {
      AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
          .setTitle("You have unsaved changes!")
          .setMessage("Do you still want to go back?")
          .setPositiveButton("Save", new ProfileClickListener(fragment, 0))
          .setNegativeButton("Don't Save", new ProfileClickListener(fragment, 1))
          .create();

      // Show the dialog
      dialog.setOnShowListener(new AlertShowListener(dialog, fragment, 0));
      dialog.show();
    }
  }
}
