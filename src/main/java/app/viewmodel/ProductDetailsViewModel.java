/*
 * Exposes product details to the UI. loadProduct starts a Firestore read of the document with the
 * given id in the products collection. It returns the repository's live data at once, without
 * waiting for the read. When the read completes, the repository's success or failure listener
 * updates that live data, so callers observe the returned object instead of reading a value from
 * it straight away.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.helpers.Resource2;

import repositorytasks.ProductDetailsFailureListener;
import repositorytasks.ProductDetailsSuccessListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.util.AppUtils;

import com.google.firebase.firestore.DocumentSnapshot;

import network.dropshop.pachistaka.ui.product.repository.ProductDetailsRepository;

import kotlin.jvm.internal.Intrinsics;


public final class ProductDetailsViewModel extends AndroidViewModel {
    public final ProductDetailsRepository repository;

    public final MutableLiveData<Resource2<DocumentSnapshot>> loadProduct(String str) {
        Intrinsics.checkNotNullParameter(str, "productId");
        final ProductDetailsRepository productDetailsRepository = this.repository;
        Context applicationContext = ((Application) getApplication()).getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplication<Application>().applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        Intrinsics.checkNotNullParameter(str, "productId");
        Task<DocumentSnapshot> task = AppUtils.getFirestore().collection("products").document(str).get();
        // Both callbacks run on the main-thread executor, so the repository is updated on the UI
        // thread. The 0 passed to each listener picks its mode; its meaning lies in the listener
        // classes.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ProductDetailsSuccessListener(productDetailsRepository, 0));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ProductDetailsFailureListener(productDetailsRepository, 0));
        return productDetailsRepository.getProductDetails();
    }

    /**
     * The repository is injected rather than created here, so every call to loadProduct reports
     * through the same repository instance.
     */
    public ProductDetailsViewModel(ProductDetailsRepository productDetailsRepository, Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(productDetailsRepository, "productDetailsRepository");
        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = productDetailsRepository;
    }
}
