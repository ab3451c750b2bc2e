/*
 * Shows one shop document and lets the user submit it: voter ID, drug licence, driving licence,
 * PAN or Aadhaar, always for the first shop id kept in SharedPrefs. onCreate reads the document
 * name, number, stored image URLs and review status from the launching Intent. It then makes the
 * form read-only (ACCEPTED), prefilled and editable (PENDING) or blank. Tapping an image records
 * which side is being picked and opens a source dialog, and camera or gallery results come back
 * through onActivityResult into frontUri and backUri. Submit validates the input, then
 * updateShopDocument marks the shop unverified and hands control to its listeners. uploadImages
 * uploads only the images not already stored, and saveDocumentDetails writes the document map once
 * completedUploads equals expectedUploads.
 */
package network.dropshop.pachistaka.ui.verification.view;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.DebugLog;
import app.helpers.LoadingDialog;
import app.prefs.SharedPrefs;
import app.util.AppUtils;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import coil.request.CachePolicy;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.firebase.firestore.SetOptions;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.AADHAR;
import network.dropshop.pachistaka.model.DrivingLicence;
import network.dropshop.pachistaka.model.DrugLicense;
import network.dropshop.pachistaka.model.PAN;
import network.dropshop.pachistaka.model.VoterID;
import network.dropshop.pachistaka.service.UploadDocImageService;
import network.dropshop.pachistaka.utils.ImagePickerActivity;

import pub.devrel.easypermissions.AppSettingsDialog;

import pub.devrel.easypermissions.EasyPermissions;

import listeners.DialogOkListener;
import listeners.DialogShowListener;
import listeners.DocumentWriteFailureListener;
import listeners.DocumentWriteSuccessListener;
import listeners.ImageSourceListener;
import listeners.ShopFailureListener;
import listeners.ShopSuccessListener;
import listeners.UploadBackFailureListener;
import listeners.UploadBackPausedListener;
import listeners.UploadBackSuccessListener;
import listeners.UploadFrontFailureListener;
import listeners.UploadFrontPausedListener;
import listeners.UploadFrontSuccessListener;

/**
 * Implements EasyPermissions.PermissionCallbacks so that onRequestPermissionsResult can forward
 * grants and denials to onPermissionsGranted and onPermissionsDenied.
 */
public class MyDocument extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Review state from the Intent. onCreate only branches on "ACCEPTED" and "PENDING"; any other
     * value, null included, gives a blank editable form.
     */
    public String status;
    public static final int DEFAULT_CODE = 0;
    /**
     * Front image to submit: either the parsed stored URL from the Intent or a picker result.
     * Submit refuses to go on while it is null, and saveDocumentDetails writes its string as the
     * document URL.
     */
    public Uri frontUri;
    /**
     * Back image, required only for Aadhaar. It stays null for PAN and drug licence because their
     * back views are hidden.
     */
    public Uri backUri;
    /**
     * Parsed back URL that uploadImages hands to the back upload task.
     */
    public Uri backUploadUri;
    /**
     * True when frontUri came from a URL that is already stored. uploadImages then counts the
     * front as complete instead of uploading it again. Every new camera or gallery pick resets it
     * to false.
     */
    public Boolean frontUrlSet = false;
    /**
     * Same rule as frontUrlSet, for the back side.
     */
    public Boolean backUrlSet = false;
    public String docNo;
    /**
     * Intent name rewritten in onCreate to the key the submit switch matches: VOTER, DRUGLICENSE,
     * DL or PAN. Aadhaar keeps "Aadhaar card".
     */
    public String docName;
    /**
     * docType is copied from docName on submit. frontUrl and backUrl start as the Intent URLs and
     * are replaced by the current Uri strings on submit.
     */
    public String docType,frontUrl,backUrl;
    public PAN panDocument;
    /**
     * Selects which slot the next picker result fills. The image click listeners set exactly one
     * of the two to true. While both are false, onActivityResult stores nothing.
     */
    public boolean pickingFront;
    public boolean pickingBack;
    public String shopId;
    /**
     * Model objects built by saveDocumentDetails; each save creates only the one matching docType.
     */
    public DrivingLicence drivingLicenceDocument;
    public VoterID voterIdDocument;
    public DrugLicense drugLicenseDocument;
    public AADHAR aadharDocument;
    public TextView  titleText,backLabel,backSideText,frontLabel;
    public ImageView backUploadIcon,frontUploadIcon,frontImage,backImage;
    public MaterialButton backButton, submitButton;
    /**
     * Rebuilt on each qualifying save, with the shape {"documents": {key: model}}.
     */
    public Map<String, Object> documents;
    public EditText numberInput;
    public NotificationManager notificationManager;
    /**
     * Set when the upload service connects and cleared on disconnect or in onStop, so onStop
     * unbinds only while a binding is live.
     */
    public boolean serviceBound;

    /**
     * expectedUploads counts the non-empty URLs given to uploadImages, and completedUploads counts
     * images already stored or finished. saveDocumentDetails writes only when the two are equal.
     * Example: a newly picked front with a stored back gives expected 2 and completed 1, so the
     * write waits for one more completion.
     */
    public int expectedUploads = 0;
    public int completedUploads = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The channel is created before super.onCreate. From API 26 notifications need a channel,
        // and creating one whose id already exists adds no second channel, so repeating this on
        // every launch has no further effect.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            CharSequence name = this.getString(R.string.app_name);
            // Low importance means notifications on this channel make no sound. The badge is
            // turned off and the full content is allowed on the lock screen.
            NotificationChannel notificationChannel = new NotificationChannel("CID_UPLOAD_IMAGE", name, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_document);

        TextView txtVerified = findViewById(R.id.txtVerified);
        backButton = findViewById(R.id.btnBackDocument);
        // Despite the PAN and Aadhaar names in these ids, the views serve every document type as
        // the number field and the front and back image slots.
        numberInput = findViewById(R.id.edtPAN);

        EditText edtAADHAR =  findViewById(R.id.edtAADHAR);

        frontImage = findViewById(R.id.imgPAN);
        backImage = findViewById(R.id.imgAADHAR);
        backUploadIcon = findViewById(R.id.imgUploadAADHAR);
        frontUploadIcon = findViewById(R.id.imgUploadPAN);
        TextView txtVerifiedAADHAR =  findViewById(R.id.txtVerifiedAADHAR);
        frontLabel = findViewById(R.id.txtPAN);
        submitButton =  findViewById(R.id.btnSubmitAADHAR);
        backLabel = findViewById(R.id.txtAADHAR);
        titleText =  findViewById(R.id.textView19);
        backSideText = findViewById(R.id.txtBackSide);
        // Documents are written for the first shop id kept in SharedPrefs, not for an id passed in
        // the Intent.
        shopId = SharedPrefs.getFirstShopId(MyDocument.this);

        DebugLog.log("SHOPID","nbjnbjbj "+shopId);

        // Intent extras: docName selects the layout, docNo prefills the number, url and backUrl
        // are stored image URLs, and status chooses between read-only, prefilled and blank.
        Intent intent = getIntent();
        if (intent != null) {
            docName = intent.getStringExtra("docName");
            docNo = intent.getStringExtra("docNo");
            frontUrl = intent.getStringExtra("url");
            backUrl = intent.getStringExtra("backUrl");
            status = intent.getStringExtra("status");

            DebugLog.log("SELECTED","selectedDoc "+docName);
            DebugLog.log("SELECTED","docNo "+docNo);
            DebugLog.log("SELECTED","docUrl "+frontUrl);
            DebugLog.log("SELECTED","docBackUrl "+backUrl);
            DebugLog.log("SELECTED","STATUS "+status);

            // A null docName skips the switch and leaves every view as inflated, and submit then
            // shows the "select the valid document" alert. A name outside the five cases hits
            // default, and the submit switch later matches nothing.
            if (docName!= null)
            switch (docName){
                // Each case first rewrites docName to its submit key and sets the title, then
                // chooses one of three layouts from status.
                case "Voter ID":
                    docName="VOTER";
                    titleText.setText("Voter ID");

                    // ACCEPTED: the number is locked and submit is hidden. A side with a stored
                    // URL is loaded and disabled so it can't be replaced. A side without one keeps
                    // its upload hint.
                    if (status != null && status.equals("ACCEPTED")) {
                        numberInput.setEnabled(false);
                        numberInput.setText(docNo);
                        submitButton.setVisibility(View.GONE);

                        // frontUrlSet marks this image as already stored, so uploadImages counts
                        // it instead of uploading it again.
                        if (frontUrl != null && !frontUrl.isEmpty()) {
                            frontImage.setEnabled(false);
                            frontUploadIcon.setVisibility(View.GONE);
                            frontLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(frontUrl);
                            loadImage(frontImage,frontUrl);
                            frontUri=uri;

                            frontUrlSet = true;

                        } else {
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                        }
                        if (backUrl != null && !backUrl.isEmpty()) {
                            backImage.setEnabled(false);
                            backUploadIcon.setVisibility(View.GONE);
                            backLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(backUrl);
                            loadImage(backImage,backUrl);
                            backUri=uri;
                            backUrlSet = true;
                        } else {
                            backImage.setEnabled(true);
                            backUploadIcon.setVisibility(View.VISIBLE);
                            backLabel.setVisibility(View.VISIBLE);
                        }

                    }else if (status != null && status.equals("PENDING")) {
                        numberInput.setEnabled(true);
                        numberInput.setText(docNo);

                        if (frontUrl!=null && !frontUrl.isEmpty()){
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.GONE);
                            frontLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(frontUrl);
                            loadImage(frontImage,frontUrl);
                            frontUri=uri;
                            frontUrlSet = true;

                        }else {
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                        }
                        if (backUrl!=null && !backUrl.isEmpty()){
                            backImage.setEnabled(true);
                            backUploadIcon.setVisibility(View.GONE);
                            backLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(backUrl);
                            loadImage(backImage,backUrl);
                            backUri=uri;
                            backUrlSet = true;
                        }else{
                            backImage.setEnabled(true);
                            backUploadIcon.setVisibility(View.VISIBLE);
                            backLabel.setVisibility(View.VISIBLE);
                        }


                    } else {
                        frontImage.setEnabled(true);
                        frontUploadIcon.setVisibility(View.VISIBLE);
                        frontLabel.setVisibility(View.VISIBLE);
                        backImage.setEnabled(true);
                        backUploadIcon.setVisibility(View.VISIBLE);
                        backLabel.setVisibility(View.VISIBLE);
                        numberInput.setEnabled(true);
                        numberInput.setHint("Add voter ID");
                    }
                    break;

                // Drug licence has a single side. Every back view is hidden before the status
                // check, so backUri stays null and only a front image is ever uploaded.
                case "DRUG":
                    docName="DRUGLICENSE";
                    titleText.setText("Drug License");
                    backImage.setVisibility(View.GONE);
                    backSideText.setVisibility(View.GONE);
                    backUploadIcon.setVisibility(View.GONE);
                    backLabel.setVisibility(View.GONE);

                    // Here a null status takes its own branch, separate from an unknown status.
                    // Only that null branch caps the number at 10 characters.
                    if (status !=null) {
                            if (status.equals("ACCEPTED")) {
                                numberInput.setEnabled(false);
                                numberInput.setText(docNo);
                                submitButton.setVisibility(View.GONE);
                                if (frontUrl!=null && !frontUrl.isEmpty()){
                                    frontImage.setEnabled(false);
                                    frontUploadIcon.setVisibility(View.GONE);
                                    frontLabel.setVisibility(View.GONE);
                                    Uri uri = Uri.parse(frontUrl);
                                    loadImage(frontImage,frontUrl);
                                    frontUri=uri;
                                    frontUrlSet = true;

                                }else {
                                    frontImage.setEnabled(true);
                                    frontUploadIcon.setVisibility(View.VISIBLE);
                                    frontLabel.setVisibility(View.VISIBLE);
                                }
                            }else if (status.equals("PENDING")) {
                                numberInput.setEnabled(true);
                                numberInput.setText(docNo);

                                if (frontUrl!=null && !frontUrl.isEmpty()){
                                    frontImage.setEnabled(true);
                                    frontUploadIcon.setVisibility(View.GONE);
                                    frontLabel.setVisibility(View.GONE);
                                    Uri uri = Uri.parse(frontUrl);
                                    loadImage(frontImage,frontUrl);
                                    frontUri=uri;
                                    frontUrlSet = true;

                                }else {
                                    frontImage.setEnabled(true);
                                    frontUploadIcon.setVisibility(View.VISIBLE);
                                    frontLabel.setVisibility(View.VISIBLE);
                                }
                            } else {
                                frontImage.setEnabled(true);
                                frontUploadIcon.setVisibility(View.VISIBLE);
                                frontLabel.setVisibility(View.VISIBLE);
                                numberInput.setEnabled(true);
                                numberInput.setHint("Add Drug License number");
                            }
                        } else {
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                            numberInput.setEnabled(true);
                            numberInput.setHint("Add Drug License number");
                            numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        }


                    break;
                // The driving licence layout follows the voter ID rules: both sides are shown, and
                // a back image is optional on submit.
                case "Driving Licence":
                    docName="DL";
                    titleText.setText("Driving Licence");
                    if (status != null && status.equals("ACCEPTED")) {
                        numberInput.setEnabled(false);
                        numberInput.setText(docNo);
                        submitButton.setVisibility(View.GONE);
                        if (frontUrl!=null && !frontUrl.isEmpty()){
                            frontImage.setEnabled(false);
                            frontUploadIcon.setVisibility(View.GONE);
                            frontLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(frontUrl);
                            loadImage(frontImage,frontUrl);
                            frontUri=uri;
                            frontUrlSet = true;

                        }else {
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                        }
                        if (backUrl!=null && !backUrl.isEmpty()){
                            backImage.setEnabled(false);
                            backUploadIcon.setVisibility(View.GONE);
                            backLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(backUrl);
                            loadImage(backImage,backUrl);
                            backUri=uri;
                            backUrlSet = true;

                        } else {
                            backImage.setEnabled(true);
                            backUploadIcon.setVisibility(View.VISIBLE);
                            backLabel.setVisibility(View.VISIBLE);
                        }
                    }else if (status != null && status.equals("PENDING")) {
                        numberInput.setEnabled(true);
                        numberInput.setText(docNo);

                        if (frontUrl!=null && !frontUrl.isEmpty()){
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.GONE);
                            frontLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(frontUrl);
                            loadImage(frontImage,frontUrl);
                            frontUri=uri;
                            frontUrlSet = true;

                        }else {
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                        }
                        if (backUrl!=null && !backUrl.isEmpty()){
                            backImage.setEnabled(true);
                            backUploadIcon.setVisibility(View.GONE);
                            backLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(backUrl);
                            loadImage(backImage,backUrl);
                            backUri=uri;
                            backUrlSet = true;

                        }else{
                            backImage.setEnabled(true);
                            backUploadIcon.setVisibility(View.VISIBLE);
                            backLabel.setVisibility(View.VISIBLE);
                        }

                    }else {
                        frontImage.setEnabled(true);
                        frontUploadIcon.setVisibility(View.VISIBLE);
                        frontLabel.setVisibility(View.VISIBLE);
                        backImage.setEnabled(true);
                        backUploadIcon.setVisibility(View.VISIBLE);
                        backLabel.setVisibility(View.VISIBLE);
                        numberInput.setEnabled(true);
                        numberInput.setHint("Add driving licence no");
                    }
                    break;

                // PAN has a single side like the drug licence: the back views are hidden, so only
                // the front is submitted.
                case "PAN card":
                    docName="PAN";
                    titleText.setText("PAN card");
                    backImage.setVisibility(View.GONE);
                    backSideText.setVisibility(View.GONE);
                    backUploadIcon.setVisibility(View.GONE);
                    backLabel.setVisibility(View.GONE);

                    if (status != null && status.equals("ACCEPTED")) {
                        numberInput.setEnabled(false);
                        numberInput.setText(docNo);
                        submitButton.setVisibility(View.GONE);
                        if (frontUrl!=null && !frontUrl.isEmpty()){
                            frontImage.setEnabled(false);
                            frontUploadIcon.setVisibility(View.GONE);
                            frontLabel.setVisibility(View.GONE);
                            loadImage(frontImage,frontUrl);
                            frontUri = Uri.parse(frontUrl);
                            frontUrlSet = true;

                        }else {
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                        }
                    }else if (status != null && status.equals("PENDING")) {
                        numberInput.setEnabled(true);
                        numberInput.setText(docNo);
                        // LengthFilter(10) stops typing at 10 characters, while submit also
                        // requires exactly 10 after trimming. The ACCEPTED branch sets no filter
                        // because the field is disabled there.
                        numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        if (frontUrl!=null && !frontUrl.isEmpty()){

                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.GONE);
                            frontLabel.setVisibility(View.GONE);
                            loadImage(frontImage,frontUrl);
                            frontUri = Uri.parse(frontUrl);
                            frontUrlSet = true;

                        }else {
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        frontImage.setEnabled(true);
                        frontUploadIcon.setVisibility(View.VISIBLE);
                        frontLabel.setVisibility(View.VISIBLE);
                        numberInput.setEnabled(true);
                        numberInput.setHint("Add your PAN");
                        numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    }
                    break;

                case "Aadhaar card":
                    // Aadhaar keeps its display name as docName. It becomes the key AADHAR only as
                    // the argument passed to updateShopDocument.
                    docName="Aadhaar card";
                    titleText.setText("Aadhaar card");
                    if (status != null && status.equals("ACCEPTED")) {
                        numberInput.setEnabled(false);
                        numberInput.setText(docNo);
                        submitButton.setVisibility(View.GONE);

                        if (frontUrl != null && !frontUrl.isEmpty()) {
                            frontImage.setEnabled(false);
                            frontUploadIcon.setVisibility(View.GONE);
                            frontLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(frontUrl);
                            loadImage(frontImage,frontUrl);
                            frontUri=uri;
                            frontUrlSet = true;

                        } else {
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                        }
                        if (backUrl != null && !backUrl.isEmpty()) {
                            backImage.setEnabled(false);
                            backUploadIcon.setVisibility(View.GONE);
                            backLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(backUrl);
                            loadImage(backImage,backUrl);
                            backUri=uri;
                            backUrlSet = true;
                        } else {
                            backImage.setEnabled(true);
                            backUploadIcon.setVisibility(View.VISIBLE);
                            backLabel.setVisibility(View.VISIBLE);
                        }

                    }else if (status != null && status.equals("PENDING")) {
                        numberInput.setEnabled(true);
                        numberInput.setText(docNo);
                        // Allows at most 12 characters with a numeric keyboard, which matches the
                        // exact 12-character check on submit.
                        numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                        numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);

                        if (frontUrl!=null && !frontUrl.isEmpty()){
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.GONE);
                            frontLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(frontUrl);
                            loadImage(frontImage,frontUrl);
                            frontUri=uri;
                            frontUrlSet = true;

                        }else {
                            frontImage.setEnabled(true);
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                        }
                        if (backUrl!=null && !backUrl.isEmpty()){
                            backImage.setEnabled(true);
                            backUploadIcon.setVisibility(View.GONE);
                            backLabel.setVisibility(View.GONE);
                            Uri uri = Uri.parse(backUrl);
                            loadImage(backImage,backUrl);
                            backUri=uri;
                            backUrlSet = true;
                        }else{
                            backImage.setEnabled(true);
                            backUploadIcon.setVisibility(View.VISIBLE);
                            backLabel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        frontImage.setEnabled(true);
                        frontUploadIcon.setVisibility(View.VISIBLE);
                        frontLabel.setVisibility(View.VISIBLE);
                        backImage.setEnabled(true);
                        backUploadIcon.setVisibility(View.VISIBLE);
                        backLabel.setVisibility(View.VISIBLE);
                        numberInput.setEnabled(true);
                        numberInput.setHint("Add your Aadhaar number");
                        numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                        numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    break;

                default:
                    break;
            }
        }

        // Checks run in this order: a front image, a known document, a back image for Aadhaar,
        // then the per-type number length. The first check that fails shows an alert and stops the
        // submit.
        submitButton.setEnabled(true);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so leading and trailing spaces don't count toward the 10- or
                // 12-character checks.
                String number =  numberInput.getText().toString().trim();
                if (frontUri == null) {
                    showAlert(MyDocument.this, "", "Please add front image of the document.", "OKAY", null);
                } else {
                    // From here frontUrl, and backUrl when a back Uri exists, hold the current
                    // selection: a stored URL or a local content URI.
                    frontUrl = frontUri.toString();
                    if (docName == null || docName.isEmpty()) {
                        showAlert(MyDocument.this, "", "Please select the valid document from profile screen", "OKAY", null);
                    } else {
                        if (backUri != null) {
                            backUrl = backUri.toString();
                        }
                        // Only Aadhaar demands a back image; driving licence and voter ID can be
                        // submitted with the front alone.
                        if (backUri == null && docName.equals("Aadhaar card")) {
                            showAlert(MyDocument.this, "", "Please add back image of the document.", "OKAY", null);
                        } else {
                            // DL, DRUGLICENSE and VOTER take the number as typed, with no length
                            // check. docType and docNo are stored on the activity before the call,
                            // where the service connection reads them later.
                            switch (docName) {
                                case "DL": {
                                    docType = docName;
                                    docNo = number;
                                    updateShopDocument(MyDocument.this,
                                            true,
                                            "DL",
                                            null, null,
                                            number,
                                            frontUrl,
                                            backUrl);

                                    break;
                                }
                                case "DRUGLICENSE": {
                                    docType = docName;
                                    docNo = number;
                                    updateShopDocument(MyDocument.this,
                                            true,
                                            "DRUGLICENSE",
                                            null, null,
                                            number,
                                            frontUrl,
                                            backUrl);


                                    break;
                                }
                                case "VOTER": {
                                    docType = docName;
                                    docNo = number;
                                    updateShopDocument(MyDocument.this,
                                            true,
                                            "VOTER",
                                            null, null,
                                            number,
                                            frontUrl,
                                            backUrl);

                                    break;
                                }
                                case "Aadhaar card":
                                    // Example: "123456789012" has 12 characters and passes;
                                    // "12345678901" has 11, so the alert is shown and nothing is
                                    // written.
                                    if (number.length() == 12) {
                                        // docType is set to "Aadhaar card" here, while the key
                                        // passed to updateShopDocument is "AADHAR".
                                        docType = docName;
                                        docNo = number;
                                        updateShopDocument(MyDocument.this,
                                                true,
                                                "AADHAR",
                                                null, null,
                                                number,
                                                frontUrl,
                                                backUrl);

                                    } else {
                                        showAlert(MyDocument.this, "", "Please add valid Aadhaar number", "OKAY", null);
                                    }
                                    break;
                                case "PAN":
                                    // Example: "ABCDE1234F" has 10 characters and passes. Lower
                                    // case is also accepted here and is upper-cased when saved.
                                    if (number.length() == 10) {
                                        docType = docName;
                                        docNo = number;
                                        updateShopDocument(MyDocument.this,
                                                true,
                                                "PAN",
                                                null,
                                                null,
                                                number,
                                                frontUrl,
                                                backUrl);
                                    } else {
                                        showAlert(MyDocument.this, "", "Please add the valid PAN", "OKAY", null);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        });

        // Recording the side before the dialog opens is what lets onActivityResult put the picked
        // image in the right slot.
        frontImage.setOnClickListener(v -> {
            pickingFront = true;
            pickingBack = false;
            showImageSourceDialog(MyDocument.this);
        });

        backImage.setOnClickListener(v -> {
            pickingBack = true;
            pickingFront = false;
            showImageSourceDialog(MyDocument.this);
        });

        // Takes the same path as the system back key, so the caller receives RESULT_OK with the
        // shop id.
        backButton.setOnClickListener((view1 -> onBackPressed()));
    }

    public static void showImageSourceDialog(MyDocument myDocument) {
        // Define options for selecting an image source
        final CharSequence[] options = {"Take Photo", "Choose from Gallery"};

        // Create an AlertDialog.Builder for the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(myDocument);
        builder.setTitle("Choose an image source"); // Dialog title
        // ImageSourceListener receives the tapped index together with the labels: index 0 is "Take
        // Photo" and 1 is "Choose from Gallery".
        builder.setItems(options, new ImageSourceListener(myDocument, options));

        // Show the dialog
        builder.show();
    }

    /**
     * The annotation value 1 matches the request code given to EasyPermissions.c below.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(1)
    public void cameraTask(){
        // All three permissions must already be granted. Otherwise they are requested with code 1,
        // and the AfterPermissionGranted(1) annotation makes EasyPermissions call this method
        // again once every one is granted.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent3 = new Intent(MyDocument.this, ImagePickerActivity.class);
            // Asks ImagePickerActivity for option 0 with a locked 1:1 crop and a result no larger
            // than 1000 by 1000 pixels. The result arrives in onActivityResult under request code
            // 2, carrying "source" and "path" extras.
            intent3.putExtra("image_picker_option", 0);
            intent3.putExtra("lock_aspect_ratio", true);
            intent3.putExtra("aspect_ratio_x", 1);
            intent3.putExtra("aspect_ratio_Y", 1);
            intent3.putExtra("set_bitmap_max_width_height", true);
            intent3.putExtra("max_width", 1000);
            intent3.putExtra("max_height", 1000);

            startActivityForResult(intent3, 2);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_camera),1, perms
            );
        }
    }

    /**
     * The annotation value 3 matches the request code given to EasyPermissions.c below. Only
     * READ_EXTERNAL_STORAGE is checked here, while both storage permissions are requested.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(3)
    public void galleryTask(){
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // ACTION_PICK on the external image collection returns a content URI in
            // data.getData(), which onActivityResult handles under request code 4.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, 4);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_external_storage),3, perms);
        }
    }

    /**
     * Does nothing when state is false. Otherwise it merges shopId and verified=false into the
     * shop document, so submitting any document turns the shop unverified while its other fields
     * stay. The outcome goes to ShopSuccessListener, which receives this activity, docType and
     * docNo, or to ShopFailureListener.
     */
    public static void updateShopDocument(MyDocument context,
                                           boolean state,
                                           String docType,
                                           String title,
                                           String desc,
                                           String docNo,
                                           String docUrl,
                                           String backUrl) {

        if (state){
            Map<String, Object> user = new HashMap<>();
            user.put("shopId", context.shopId);
            user.put("verified", false);

            AppUtils.getShopsRef().document(context.shopId)
                    .set(user, SetOptions.merge())
                    .addOnSuccessListener(new ShopSuccessListener(context, docType, docNo))
                    .addOnFailureListener(new ShopFailureListener(context));
        }
    }

    // Uploads the front and back images, then saves the document details
    public static void uploadImages(MyDocument context, String frontUrl, String shopId, String docType, String docNo, String backUrl) {
        String TAG = "uploadImages";
        // setPackage limits the IMAGE_UPLOAD_STARTED broadcast to receivers inside this app's
        // package.
        Intent i = new Intent();
        i.setPackage("network.dropshop.pachistaka");
        i.setAction("IMAGE_UPLOAD_STARTED");
        i.putExtra("IMAGE_UPLOAD_STARTED", true);

        context.sendBroadcast(i);
        String frontMessage = "uploadImages: front : " + frontUrl;
        // Logged only for local and staging builds
        if ("release".equals("local") || "release".equals("staging")) {
            Log.e(TAG, frontMessage);
        }
        String backMessage = "uploadImages: back : " + backUrl;
        if ("release".equals("local") || "release".equals("staging")) {
            Log.e(TAG, backMessage);
        }

        // The loading dialog appears before any upload task is started.
        LoadingDialog.showLoading(context, "Uploading...");

        // One expected upload is counted for each non-empty URL. A stored side counts as complete
        // at once. Example: a PAN whose front is already stored gives expected 1 and completed 1,
        // so the save at the end writes straight away.
        if (frontUrl!=null && !frontUrl.isEmpty()) context.expectedUploads++;
        if (backUrl!=null && !backUrl.isEmpty()) context.expectedUploads++;

        // A side that still has to be uploaded isn't counted here, so the save at the end is
        // skipped until completedUploads catches up.
        if (context.frontUrlSet) {
            context.completedUploads++;
        } else {
            Uri imageUri = Uri.parse(frontUrl);
            // Seconds since the epoch name the front object under the shop's storage reference;
            // for example 1234 becomes the child "1234".
            String currentTimestamp = String.valueOf((System.currentTimeMillis() / 1000L)); // Get the current timestamp in seconds
            StorageReference pathReference = AppUtils.getStorageReference(context, shopId).child(currentTimestamp);

            // putFile starts the upload immediately. All three listeners receive this activity;
            // the success listener also gets the reference, shop id, docType and docNo.
            UploadTask uploadTask = pathReference.putFile(imageUri);
            uploadTask.addOnPausedListener(new UploadFrontPausedListener(context));
            uploadTask.addOnSuccessListener(new UploadFrontSuccessListener(context, pathReference, shopId, docType, docNo));
            uploadTask.addOnFailureListener(new UploadFrontFailureListener(context, shopId, docType, docNo));
        }

        if (context.backUrlSet) {
            context.completedUploads++;
        } else {
            // Check if back image is present before uploading it
            if (backUrl != null && !backUrl.isEmpty()) {
                context.backUploadUri = Uri.parse(backUrl);
                // Use the timestamp in seconds in the back image path
                String currentBackTimestamp = "_b" + (System.currentTimeMillis() / 1000L);
                StorageReference backReference = AppUtils.getStorageReference(context, shopId).child(currentBackTimestamp);

                UploadTask uploadBackTask = backReference.putFile(context.backUploadUri);
                uploadBackTask.addOnPausedListener(new UploadBackPausedListener(context));
                uploadBackTask.addOnSuccessListener(new UploadBackSuccessListener(context, backReference, shopId, docType, docNo));
                uploadBackTask.addOnFailureListener(new UploadBackFailureListener(context, shopId, docType, docNo));
            }
        }
        // Called right away. It writes only if every expected image was already stored; otherwise
        // it returns without doing anything.
        context.saveDocumentDetails(shopId,
                docType,
                docNo
        );
    }

    /**
     * Post-increment: returns the old count and then adds one, so a count of 1 returns 1 and
     * leaves the field at 2.
     */
    public static int incrementCompletedUploads(MyDocument document) {
        return document.completedUploads++;
    }


    // Saves the document details once all expected uploads have finished
    public final void saveDocumentDetails(String shopId, String docType, String docNo) {
        // Equality of the two counters is the only gate. A call made before the uploads catch up
        // does nothing; a call made once they are equal performs the write.
        if (completedUploads == expectedUploads
        ) {
            // A fresh map on every write. Each model starts as PENDING with the string of the
            // current frontUri, plus the backUri string when one exists. A docType outside the
            // five keys leaves the map empty.
            documents = new HashMap<>();
            switch (docType) {
                case "DL":
                    drivingLicenceDocument = new DrivingLicence();
                    drivingLicenceDocument.setUrl(frontUri.toString());
                    // Locale.ROOT upper-cases the same way whatever the device locale, so
                    // "abcde1234f" always becomes "ABCDE1234F".
                    drivingLicenceDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                    drivingLicenceDocument.setStatus("PENDING");
                    if (backUri != null)
                        drivingLicenceDocument.setBackUrl(backUri.toString());
                    Map<String, Object> user = new HashMap<>();
                    user.put("DL", this.drivingLicenceDocument);
                    this.documents.put("documents", user);
                    break;

                case "PAN":
                    panDocument = new PAN();
                    panDocument.setUrl(frontUri.toString());
                    panDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                    panDocument.setStatus("PENDING");
                    if (backUri != null)
                        panDocument.setBackUrl(backUri.toString());
                    Map<String, Object> user1 = new HashMap<>();
                    user1.put("PAN", this.panDocument);
                    this.documents.put("documents", user1);
                    break;

                case "VOTER":
                    voterIdDocument = new VoterID();
                    voterIdDocument.setUrl(frontUri.toString());
                    voterIdDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                    voterIdDocument.setStatus("PENDING");
                    if (backUri != null)
                        voterIdDocument.setBackUrl(backUri.toString());
                    Map<String, Object> user2 = new HashMap<>();
                    user2.put("VOTER", this.voterIdDocument);
                    this.documents.put("documents", user2);
                    break;

                case "DRUGLICENSE":
                    drugLicenseDocument = new DrugLicense();
                    drugLicenseDocument.setUrl(frontUri.toString());
                    drugLicenseDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                    drugLicenseDocument.setStatus("PENDING");
                    if (backUri != null)
                        drugLicenseDocument.setBackUrl(backUri.toString());
                    Map<String, Object> user3 = new HashMap<>();
                    user3.put("DRUGLICENSE", this.drugLicenseDocument);
                    this.documents.put("documents", user3);
                    break;

                case "AADHAR":
                    aadharDocument = new AADHAR();
                    aadharDocument.setUrl(frontUri.toString());
                    aadharDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                    aadharDocument.setStatus("PENDING");
                    if (backUri != null)
                        aadharDocument.setBackUrl(backUri.toString());
                    Map<String, Object> user4 = new HashMap<>();
                    user4.put("AADHAR", this.aadharDocument);
                    this.documents.put("documents", user4);
                    break;
            }
            // Merge keeps the shop's other fields. The success listener receives this activity,
            // shopId and docType; the failure listener receives only the activity.
            AppUtils.getShopsRef()
                    .document(shopId)
                    .set(documents, SetOptions.merge())
                    .addOnSuccessListener(new DocumentWriteSuccessListener(this, shopId, docType))
                    .addOnFailureListener(new DocumentWriteFailureListener(this));
        }

    }

    /**
     * cancelButtonText labels the dialog's single positive button, which DialogOkListener handles.
     * The message is set on the built dialog, and DialogShowListener receives the dialog when it
     * appears.
     */
    public static void showAlert(
            MyDocument context,
            String title,
            String text,
            String cancelButtonText,
            String confirmButtonText
    ) {
        AlertDialog alertDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setPositiveButton(cancelButtonText, new DialogOkListener(context))
                .create();
        alertDialog.setMessage(text);
        alertDialog.setOnShowListener(new DialogShowListener(context, alertDialog));
        alertDialog.show();
    }


    //Show exit dialog
    public final void showExitDialog(String title, String text,
                                String confirmButtonText, String cancelButtonText) {

        // Not cancelable, so it closes only through a button. Confirm dismisses the dialog and
        // then runs onBackPressed, which finishes with RESULT_OK.
        AlertDialog alertDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(MyDocument.this)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(confirmButtonText, (dialog, which) -> {
                    dialog.dismiss();
                    onBackPressed();
                }).create();

        if (text != null) {
            alertDialog.setMessage(text);
        }
        // The negative button exists only when a label is given, and it only dismisses the dialog.
        if (cancelButtonText != null) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonText, (dialog, which) -> dialog.dismiss());
        }

        // Button colours are set in onShow because getButton returns the buttons only after the
        // dialog has been shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyDocument.this.getResources().getColor(R.color.black));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MyDocument.this.getResources().getColor(R.color.black));
            }
        });
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the current images stay.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Code 2 is the ImagePickerActivity started by cameraTask. Its "source" extra says
                // whether the image came from the camera or the gallery, and "path" carries the
                // Uri.
                if (requestCode == 2) {
                    String source = data.getStringExtra("source");
                    if (source != null){
                        if (source.equals("CAMERA")){
                            if (pickingFront) {
                                // The flag and the Uri are overwritten before the null check, so a
                                // result without a path also clears the previous front selection.
                                frontUrlSet = false;
                                frontUri = data.getParcelableExtra("path");
                                if (frontUri != null) {
                                    loadImage(frontImage,frontUri.toString());
                                    frontUploadIcon.setVisibility(View.GONE);
                                    frontLabel.setVisibility(View.GONE);
                                } else {
                                    return;
                                }
                            } else if (pickingBack) {
                                // Same handling for the back slot: a new pick resets backUrlSet,
                                // so the image will be uploaded rather than treated as already
                                // stored.
                                backUrlSet = false;
                                backUri = data.getParcelableExtra("path");
                                if (backUri != null) {
                                    loadImage(backImage,backUri.toString());
                                    backUploadIcon.setVisibility(View.GONE);
                                    backLabel.setVisibility(View.GONE);
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else if (source.equals("GALLERY")) {

                            String galleryMessage = "REQUEST_GALLERY_IMAGE " + frontUri;
                            if ("release".equals("local") || "release".equals("staging")) {
                                Log.e("vhgvhvhj", galleryMessage);
                            }

                            // A gallery image returned by the picker follows the same route as a
                            // camera image: the parcelable "path" becomes the side's Uri and the
                            // flag is reset.
                            if (pickingFront) {
                                frontUrlSet = false;
                                frontUri = data.getParcelableExtra("path");
                                if (frontUri != null) {
                                    loadImage(frontImage,frontUri.toString());
                                    frontUploadIcon.setVisibility(View.GONE);
                                    frontLabel.setVisibility(View.GONE);
                                } else {
                                    return;
                                }
                            } else if (pickingBack) {
                                backUrlSet = false;
                                backUri = data.getParcelableExtra("path");
                                if (backUri != null) {
                                    loadImage(backImage,backUri.toString());
                                    backUploadIcon.setVisibility(View.GONE);
                                    backLabel.setVisibility(View.GONE);
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        }else {
                            frontUploadIcon.setVisibility(View.VISIBLE);
                            frontLabel.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (requestCode == 4) {
                    // The content URI is kept as frontUri for the upload. The MediaStore DATA path,
                    // when readable, decodes the preview bitmap; otherwise the URI itself is shown.
                    if (pickingFront) {
                        frontUrlSet = false;
                        frontUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // The query can return null, lack the DATA column (getColumnIndex then
                        // gives -1) or have no rows. In each case imgPath stays null and the
                        // preview takes the Coil route.
                        Cursor cursor = getContentResolver().query(frontUri, filePathColumn, null, null, null);
                        String imgPath = null;
                        if (cursor != null) {
                            try {
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                if (columnIndex >= 0 && cursor.moveToFirst()) {
                                    imgPath = cursor.getString(columnIndex);
                                }
                            } finally {
                                // Closed in finally, so the cursor is released even if reading the
                                // row throws.
                                cursor.close();
                            }
                        }
                        // Get the Bitmap from the file path
                        Bitmap bitmap = imgPath != null ? BitmapFactory.decodeFile(imgPath) : null;
                        Log.w("Gallery image: front", "" + imgPath);
                        // decodeFile returns null for a path it can't read, which also sends the
                        // preview to Coil with the content URI.
                        if (bitmap != null) {
                            frontImage.setImageBitmap(bitmap);
                        } else {
                            loadImage(frontImage, frontUri.toString());
                        }

                        // The hint is hidden however the preview was produced, because frontUri is
                        // already set for submission.
                        frontUploadIcon.setVisibility(View.GONE);
                        frontLabel.setVisibility(View.GONE);

                    } else if (pickingBack) {
                        backUrlSet = false;
                        // Same route as the front: the content URI is kept for the upload, and the
                        // file path is used only for the preview.
                        backUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(backUri, filePathColumn, null, null, null);
                        String imgPath = null;
                        if (cursor != null) {
                            try {
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                if (columnIndex >= 0 && cursor.moveToFirst()) {
                                    imgPath = cursor.getString(columnIndex);
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                        // Get the Bitmap from the file path
                        Bitmap bitmap = imgPath != null ? BitmapFactory.decodeFile(imgPath) : null;
                        Log.w("Gallery image : back", "" + imgPath);
                        if (bitmap != null) {
                            backImage.setImageBitmap(bitmap);
                        } else {
                            loadImage(backImage, backUri.toString());
                        }

                        backUploadIcon.setVisibility(View.GONE);
                        backLabel.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Once a binding connects, starts UploadDocImageService with the submitted data: shopId, the
     * front Uri as "img", the back Uri as "backUrl" when present, docType and docNo.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            DebugLog.log("network.dropshop.pachistaka.ui.verification.view.MyDocument","onServiceConnected");
            DebugLog.log("network.dropshop.pachistaka.ui.verification.view.MyDocument","shopId "+shopId);
            DebugLog.log("network.dropshop.pachistaka.ui.verification.view.MyDocument","uri "+frontUri);
            DebugLog.log("network.dropshop.pachistaka.ui.verification.view.MyDocument","docType "+docType);
            DebugLog.log("network.dropshop.pachistaka.ui.verification.view.MyDocument","docNo "+docNo);
            DebugLog.log("network.dropshop.pachistaka.ui.verification.view.MyDocument","docName null");
            UploadDocImageService.LocalBinder binderBridge = (UploadDocImageService.LocalBinder) binder;
            // Recording the binding here is what lets onStop know it must unbind.
            serviceBound = true;
            Intent intent = new Intent(MyDocument.this, UploadDocImageService.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("img", frontUri.toString());
            if (backUri != null) intent.putExtra("backUrl", backUri.toString());
            intent.putExtra("docType", docType);
            intent.putExtra("docNo", docNo);

            // From API 26 the service is started with startForegroundService, which obliges it to
            // call startForeground soon after starting. Older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidx.core.content.ContextCompat.startForegroundService(MyDocument.this, intent);
            } else {
                startService(intent);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i("network.dropshop.pachistaka.ui.verification.view.MyDocument","onServiceDisconnected");
            // onServiceDisconnected runs only when the service's process ends unexpectedly, not on
            // unbind, so onStop clears the flag itself as well.
            serviceBound = false;
        }
    };


    // Loads the image at imagePath into imageView with memory caching enabled
    private void loadImage(ImageView imageView, String imagePath) {
        // The path may be a remote URL or a local content URI. Coil loads it asynchronously into
        // the view with a crossfade, and the enabled memory cache lets a repeated path skip
        // refetching.
        Context context = imageView.getContext();
        coil.ImageLoader loader = coil.Coil.imageLoader(context);
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(context);
        builder.data(imagePath);
        builder.target(imageView);
        builder.crossfade(true);
        builder.memoryCachePolicy(CachePolicy.ENABLED);
        loader.enqueue(builder.build());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Apart from this logging nothing happens on a grant; rerunning the camera or gallery task
        // is left to the AfterPermissionGranted annotations.
        String msg = "CJBAJB BH  " + perms;
        if ("release".equals("local") || "release".equals("staging")) {
            Log.e("GRANTED", msg);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        String msg = "CJBAJB BH  " + perms.size();
        if ("release".equals("local") || "release".equals("staging")) {
            Log.e("DENIED", msg);
        }

        // When EasyPermissions.somePermissionPermanentlyDenied(this, perms) holds, an AppSettingsDialog is shown with request code
        // 16061.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // All four strings start null, so every isEmpty check passes and the dialog always
            // uses the string resources.
            String rationale = null;
            String title = null;
            String positiveButton = null;
            String negativeButton = null;

            if (TextUtils.isEmpty(rationale))
                rationale = getString(R.string.rationale_ask_again);

            if (TextUtils.isEmpty(title))
                title = getString(R.string.title_settings_dialog);

            if (TextUtils.isEmpty(positiveButton))
                positiveButton = getString(android.R.string.ok);

            if (TextUtils.isEmpty(negativeButton))
                negativeButton = getString(android.R.string.cancel);

            // Show dialog.
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton).setRequestCode(16061).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Forwarding to EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied.
        // When everything is granted, it also reruns the method annotated with the matching
        // request code.
        super.onRequestPermissionsResult(i, strArr, iArr);
        EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this);
    }

    @Override
    public void onBackPressed() {
        // The caller always gets RESULT_OK with result "IMAGE_UPLOAD_FINISHED" and the shop id,
        // whether or not anything was submitted. The system back key, the back button and the exit
        // dialog all end here.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", "IMAGE_UPLOAD_FINISHED");
        resultIntent.putExtra("shopId", shopId);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // unbindService throws when no binding is registered, so the flag gates the call and is
        // cleared afterwards.
        if (serviceBound && serviceConnection != null) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }
}
