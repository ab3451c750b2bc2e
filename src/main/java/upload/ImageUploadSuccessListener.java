/*
 * Runs when an image upload to storage succeeds. It logs the success, requests the download URL
 * from the same storage reference, and registers two callbacks on that request.
 * DownloadUrlListener stores the URL as frontUri, while ImageUploadFailureRetry goes on without
 * it. Both count the step as completed and call uploadDocument with the shop ID, document type and
 * number captured here.
 */
package upload;

import android.net.Uri;
import android.util.Log;

import java.util.concurrent.Executor;

import network.dropshop.pachistaka.service.UploadDocImageService;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

public class ImageUploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final UploadDocImageService service;
    public final StorageReference storageRef;
    public final String shopId;
    public final String docType;
    public final String docNo;

    public ImageUploadSuccessListener(UploadDocImageService service,
                                      StorageReference storageRef, String shopId, String docType, String docNo) {
        this.service = service;
        this.storageRef = storageRef;
        this.shopId = shopId;
        this.docType = docType;
        this.docNo = docNo;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        Log.i("UploadDocImageService", "onSuccess: image uploaded");
        // The cast assumes getDownloadUrl returns a Task. Any other task type throws
        // ClassCastException here.
        Task<Uri> task = (Task<Uri>) storageRef.getDownloadUrl();
        // Both callbacks are delivered on the main thread, not on the storage task's own thread.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, new DownloadUrlListener(this));
        task.addOnFailureListener(executor, new ImageUploadFailureRetry(this));
    }
}
