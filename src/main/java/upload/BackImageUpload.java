/*
 * Runs after the back image reaches storage. It asks the same storage reference for its download
 * URL and registers two callbacks on that request. BackImageUploadSuccess stores the URL on the
 * service, while DocUploadRetry goes on without it. Both callbacks count the step as completed and
 * call uploadDocument with the shop ID, document type and number held here.
 */
package upload;

import android.net.Uri;

import java.util.concurrent.Executor;

import network.dropshop.pachistaka.service.UploadDocImageService;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

public class BackImageUpload implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final UploadDocImageService service;
    public final StorageReference storageRef;
    public final String shopId;
    public final String docType;
    public final String docNo;

    public BackImageUpload(UploadDocImageService service,
                           StorageReference storageRef,
                           String shopId, String docType, String docNo) {
        this.service = service;
        this.storageRef = storageRef;
        this.shopId = shopId;
        this.docType = docType;
        this.docNo = docNo;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // The cast assumes a Task. Any other task type throws ClassCastException.
        Task<Uri> task = (Task<Uri>) storageRef.getDownloadUrl();
        // Both callbacks run on the main thread.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, new BackImageUploadSuccess(this));
        task.addOnFailureListener(executor, new DocUploadRetry(this));
    }
}
