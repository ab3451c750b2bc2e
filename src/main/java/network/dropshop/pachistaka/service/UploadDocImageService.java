/*
 * Android service that uploads a document image, and an optional back image, to Firebase Storage
 * under a shop's storage reference. It then records the document as PENDING in that shop's
 * Firestore document. onStartCommand counts each non-empty URL into totalUploads before starting
 * the uploads. The listener objects receive this service, and the static helpers work on its
 * shared counters. uploadDocument writes only when completedUploads equals totalUploads.
 * uploadDocument reads frontUri and backUri, which this class never assigns, so frontUri must be
 * set before it runs for every type except SHOP_IMG.
 */
package network.dropshop.pachistaka.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.helpers.ToastUtils;
import app.util.AppUtils;

import upload.BackImageUpload;
import upload.BackImageUploadProgress;
import upload.DocUploadFailureHandler;
import upload.ImageUploadErrorHandler;
import upload.ImageUploadProgressListener;
import upload.ImageUploadSuccessListener;
import upload.ImageUrlInsertSuccess;
import upload.ShopUploadFailureHandler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.AADHAR;
import network.dropshop.pachistaka.model.DrivingLicence;
import network.dropshop.pachistaka.model.DrugLicense;
import network.dropshop.pachistaka.model.PAN;
import network.dropshop.pachistaka.model.ShopImage;
import network.dropshop.pachistaka.model.VoterID;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import androidx.core.app.NotificationCompat;

public class UploadDocImageService extends Service {
    /**
     * Starting value for both upload counters.
     */
    public static final int NONE = 0;
    public AADHAR aadharDocument;

    /**
     * LocalBinder declares no members, so a bound client receives only an IBinder handle and no
     * access to the service.
     */
    public final LocalBinder binder = new LocalBinder();
    /**
     * Raised through incrementCompleted and compared with totalUploads in uploadDocument.
     */
    public int completedUploads = NONE;

    /**
     * Parsed from the back URL extra and used only as the upload source; backUri is the value
     * written into the document record.
     */
    public Uri backUploadUri;
    public Uri backUri;
    public DrivingLicence drivingLicenceDocument;
    public DrugLicense drugLicenseDocument;
    public Uri frontUri;
    public NotificationManager notificationManager;
    /**
     * Replaced with a new map on every uploadDocument call that passes the count check.
     */
    public Map<String, Object> payload;
    public PAN panDocument;
    /**
     * Only ever incremented, never reset here. Two start commands, each with a front and a back
     * image, leave it at 4 on the same instance.
     */
    public int totalUploads = NONE;
    public VoterID voterIdDocument;

    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26+ notifications need a channel first. Importance 2 is IMPORTANCE_LOW and
        // lockscreen visibility 1 is VISIBILITY_PUBLIC.
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("CID_UPLOAD_IMAGE", getString(R.string.app_name), 2);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(1);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind, not onBind, when clients bind again after
        // all have unbound.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        String imageUrl = intent.getStringExtra("img");
        String shopId = intent.getStringExtra("shopId");
        String docType = intent.getStringExtra("docType");
        String docNo = intent.getStringExtra("docNo");
        String backUrl = intent.getStringExtra("backUrl");
        // The broadcast goes out before the extras are checked, so receivers see
        // IMAGE_UPLOAD_STARTED even when the request is rejected below. setPackage limits delivery
        // to that package.
        Intent startedIntent = new Intent();
        startedIntent.setPackage("network.dropshop.pachistaka");
        startedIntent.setAction("IMAGE_UPLOAD_STARTED");
        startedIntent.putExtra("IMAGE_UPLOAD_STARTED", true);
        sendBroadcast(startedIntent);
        // docNo is not checked here, yet uploadDocument calls toUpperCase on it for every type
        // except SHOP_IMG.
        if (imageUrl == null || shopId == null || docType == null) {
            stopSelf();
            stopForeground(true);
        } else {
            String frontMessage = "uploadImages: front : ".concat(imageUrl);
            // Logged only in local and staging builds
            if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                Log.e("UploadDocImageService", frontMessage);
            }
            String backMessage = "uploadImages: back : " + backUrl;
            if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                Log.e("UploadDocImageService", backMessage);
            }
            // One count per non-empty URL: a front and a back image make 2, a front image alone
            // makes 1.
            if (!imageUrl.isEmpty()) {
                this.totalUploads++;
            }
            if (!(backUrl == null || backUrl.isEmpty())) {
                this.totalUploads++;
            }
            Uri frontFile = Uri.parse(imageUrl);
            // The front file name is the current epoch time in whole seconds, as a decimal string.
            StringBuilder sb2 = new StringBuilder();
            sb2.append(System.currentTimeMillis() / 1000);
            sb2.append("");
            String frontName = sb2.toString();
            StorageReference frontRef = AppUtils.getStorageReference(this, shopId).child(frontName);
            UploadTask frontUpload = frontRef.putFile(frontFile);
            frontUpload.addOnProgressListener(new ImageUploadProgressListener(this));
            frontUpload.addOnSuccessListener(new ImageUploadSuccessListener(this, frontRef, shopId, docType, docNo));
            frontUpload.addOnFailureListener(new ShopUploadFailureHandler(this, shopId, docType, docNo));
            // Without a back image, uploadDocument is called right away. It writes only if
            // completedUploads already equals totalUploads; otherwise it returns without doing
            // anything.
            if (backUrl == null || backUrl.isEmpty()) {
                uploadDocument(shopId, docType, docNo);
            } else {
                this.backUploadUri = Uri.parse(backUrl);
                // The "_b" prefix keeps the back name distinct from the front name even when both
                // are made in the same second.
                StringBuilder nameBuilder = new StringBuilder("_b");
                nameBuilder.append(System.currentTimeMillis() / 1000);
                String backName = nameBuilder.toString();
                StorageReference backRef = AppUtils.getStorageReference(this, shopId).child(backName);
                UploadTask backUpload = backRef.putFile(this.backUploadUri);
                backUpload.addOnProgressListener(new BackImageUploadProgress(this));
                backUpload.addOnSuccessListener(new BackImageUpload(this, backRef, shopId, docType, docNo));
                backUpload.addOnFailureListener(new DocUploadFailureHandler(this, shopId, docType, docNo));
            }
        }
        // 2 is START_NOT_STICKY: if the process is killed, the system does not recreate the
        // service to redeliver this command.
        return 2;
    }

    public final void uploadDocument(String shopId, String docType, String docNo) {
        // Runs only once every started upload has finished
        if (this.completedUploads == this.totalUploads) {
            this.payload = new HashMap();
            int docIndex = -1;
            // A docType that matches no case leaves docIndex at -1. That passes every test below
            // without adding anything, so an empty payload is still written with merge.
            switch (docType) {
                case "DL":
                    docIndex = 0;
                    break;
                case "PAN":
                    docIndex = 1;
                    break;
                case "VOTER":
                    docIndex = 2;
                    break;
                case "DRUGLICENSE":
                    docIndex = 3;
                    break;
                case "SHOP_IMG":
                    docIndex = 4;
                    break;
                case "AADHAR":
                    docIndex = 5;
                    break;
                default:
                    break;
            }
            // The nested tests map 0 to DL (final else), 1 to PAN, 2 to VOTER, 3 to DRUGLICENSE
            // and 4 to SHOP_IMG, and 5 is tested directly for AADHAR.
            if (docIndex != 0) {
                String str4 = "documents";
                if (docIndex != 1) {
                    if (docIndex != 2) {
                        if (docIndex != 3) {
                            if (docIndex != 4) {
                                if (docIndex == 5) {
                                    this.aadharDocument = new AADHAR();
                                    // frontUri.toString() fails on null here and in the DL, PAN,
                                    // VOTER and DRUGLICENSE branches; only SHOP_IMG tolerates a
                                    // null frontUri.
                                    this.aadharDocument.setUrl(this.frontUri.toString());
                                    // toUpperCase uses Locale.ROOT, so the result does not
                                    // depend on the device locale.
                                    this.aadharDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                                    this.aadharDocument.setStatus("PENDING");
                                    Uri uri = this.backUri;
                                    if (uri != null) {
                                        this.aadharDocument.setBackUrl(uri.toString());
                                    }
                                    HashMap hashMap = new HashMap();
                                    hashMap.put("AADHAR", this.aadharDocument);
                                    // The record sits in a map keyed by document type under
                                    // "documents". With merge, this entry merges into the stored
                                    // documents map, so other document types already saved stay in
                                    // place.
                                    this.payload.put(str4, hashMap);
                                }
                            } else {
                                ShopImage shopImage = new ShopImage();
                                Uri uri2 = this.frontUri;
                                if (uri2 != null) {
                                    shopImage.setUrl(uri2.toString());
                                }
                                shopImage.setStatus("PENDING");
                                // Unlike the identity documents, the shop image goes to a
                                // top-level "shopImage" field and carries no number or back URL.
                                this.payload.put("shopImage", shopImage);
                            }
                        } else {
                            this.drugLicenseDocument = new DrugLicense();
                            this.drugLicenseDocument.setUrl(this.frontUri.toString());
                            this.drugLicenseDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                            this.drugLicenseDocument.setStatus("PENDING");
                            Uri uri3 = this.backUri;
                            if (uri3 != null) {
                                this.drugLicenseDocument.setBackUrl(uri3.toString());
                            }
                            HashMap hashMap2 = new HashMap();
                            hashMap2.put("DRUGLICENSE", this.drugLicenseDocument);
                            this.payload.put("documents", hashMap2);
                        }
                    } else {
                        this.voterIdDocument = new VoterID();
                        this.voterIdDocument.setUrl(this.frontUri.toString());
                        this.voterIdDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                        this.voterIdDocument.setStatus("PENDING");
                        Uri uri4 = this.backUri;
                        if (uri4 != null) {
                            this.voterIdDocument.setBackUrl(uri4.toString());
                        }
                        HashMap hashMap3 = new HashMap();
                        hashMap3.put("VOTER", this.voterIdDocument);
                        this.payload.put("documents", hashMap3);
                    }
                } else {
                    this.panDocument = new PAN();
                    this.panDocument.setUrl(this.frontUri.toString());
                    this.panDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                    this.panDocument.setStatus("PENDING");
                    Uri uri5 = this.backUri;
                    if (uri5 != null) {
                        this.panDocument.setBackUrl(uri5.toString());
                    }
                    HashMap hashMap4 = new HashMap();
                    hashMap4.put("PAN", this.panDocument);
                    this.payload.put("documents", hashMap4);
                }
            } else {
                DrivingLicence drivingLicence = new DrivingLicence();
                this.drivingLicenceDocument = drivingLicence;
                drivingLicence.setUrl(this.frontUri.toString());
                this.drivingLicenceDocument.setNumber(docNo.toUpperCase(Locale.ROOT));
                this.drivingLicenceDocument.setStatus("PENDING");
                Uri uri6 = this.backUri;
                if (uri6 != null) {
                    this.drivingLicenceDocument.setBackUrl(uri6.toString());
                }
                HashMap hashMap5 = new HashMap();
                hashMap5.put("DL", this.drivingLicenceDocument);
                this.payload.put("documents", hashMap5);
            }
            // SetOptions.merge updates only the fields in the payload and leaves the shop
            // document's other fields untouched.
            AppUtils.getShopsRef().document(shopId).set(this.payload, com.google.firebase.firestore.SetOptions.merge()).addOnSuccessListener(new ImageUrlInsertSuccess(this, shopId, docType)).addOnFailureListener(new ImageUploadErrorHandler(this));
        }
    }

    /**
     * The title shows the counters and the text shows the percent; completed 1 of total 2 at 40
     * gives "25taka (1/2)" and "40%". Ongoing keeps the user from swiping it away.
     */
    public static Notification buildProgressNotification(UploadDocImageService uploadDocImageService, int i) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(uploadDocImageService, "CID_UPLOAD_IMAGE");
        builder.setSmallIcon(R.drawable.ic_file_upload_black_24dp);
        builder.setLargeIcon(BitmapFactory.decodeResource(uploadDocImageService.getResources(), R.mipmap.ic_launcher));
        StringBuilder sb = new StringBuilder();
        sb.append("25taka (");
        sb.append(uploadDocImageService.completedUploads);
        sb.append("/");
        sb.append(uploadDocImageService.totalUploads);
        sb.append(")");
        builder.setContentTitle(sb.toString());
        builder.setContentText(i + "%");
        builder.setOngoing(true);
        builder.setCategory("progress");
        builder.setPriority(0);
        builder.setTicker("Uploading...");
        builder.setVisibility(1);
        builder.setShowWhen(true);
        builder.setWhen(System.currentTimeMillis());
        // The builder already received this channel id in its constructor; this call sets it again
        // on API 26+.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId("CID_UPLOAD_IMAGE");
        }
        return builder.build();
    }

    /**
     * Stops the service, shows a toast, cancels the notification with id 125 and removes any
     * foreground state, so nothing is left showing after the upload.
     */
    public static void finishUpload(UploadDocImageService uploadDocImageService) {
        Log.i("UploadDocImageService", "stopOnUploadFinish");
        uploadDocImageService.stopSelf();
        ToastUtils.showStyledToast(uploadDocImageService, "Image upload finished!", 0);
        uploadDocImageService.notificationManager.cancel(125);
        uploadDocImageService.stopForeground(true);
    }

    // Returns the count from before the increment
    public static int incrementCompleted(UploadDocImageService uploadDocImageService) {
        // With completedUploads at 0, this returns 0 and leaves the field at 1. The read and write
        // are not synchronized.
        int i = uploadDocImageService.completedUploads;
        uploadDocImageService.completedUploads = i + 1;
        return i;
    }
}
