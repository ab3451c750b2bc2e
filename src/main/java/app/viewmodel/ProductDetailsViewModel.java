package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.u_2;

import app.helpers.Resource2;

import listeners.ProductErrorListener;
import listeners.ProductLoadedListener;

import app.util.AppUtils;

import com.google.firebase.firestore.DocumentSnapshot;

import network.dropshop.pachistaka.ui.product.repository.ProductDetailsRepository;

import app.richpush.RichPushParser;

import tasks.CallbackExecutors;
import tasks.PendingTask;

public final class ProductDetailsViewModel extends AndroidViewModel {
    public final ProductDetailsRepository repository;

    public final u_2<Resource2<DocumentSnapshot>> loadProduct(String str) {
        RichPushParser.requireNotNullParameter(str, "productId");
        final ProductDetailsRepository productDetailsRepository = this.repository;
        Context applicationContext = ((Application) getApplication()).getApplicationContext();
        RichPushParser.requireNotNullMessage(applicationContext, "getApplication<Application>().applicationContext");
        RichPushParser.requireNotNullParameter(applicationContext, "context");
        RichPushParser.requireNotNullParameter(str, "productId");
        PendingTask<DocumentSnapshot> task = AppUtils.getFirestore().collection("products").document(str).get();
        task.addSuccessListener(CallbackExecutors.MAIN_THREAD, new ProductLoadedListener(productDetailsRepository, 0));
        task.addFailureListener(CallbackExecutors.MAIN_THREAD, new ProductErrorListener(productDetailsRepository, 0));
        return productDetailsRepository.getProductDetails();
    }

    public ProductDetailsViewModel(ProductDetailsRepository productDetailsRepository, Application application) {
        super(application);
        RichPushParser.requireNotNullParameter(productDetailsRepository, "productDetailsRepository");
        RichPushParser.requireNotNullParameter(application, "application");
        this.repository = productDetailsRepository;
    }
}
