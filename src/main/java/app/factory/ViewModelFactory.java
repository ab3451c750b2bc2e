/*
 * Builds the view model matching whichever repository the factory was constructed with, for use as
 * a ViewModelProvider factory. Each constructor takes one repository type, keeps it as a plain
 * Object next to the Application, and records a kind code. create() switches on that code, casts
 * the stored repository back to the same type and passes it with the Application to one view
 * model's constructor. The requested modelClass is only checked for null and never chooses what is
 * built, so the caller must ask for the class that matches the factory's repository.
 */
package app.factory;

import app.data.Repository;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;
import network.dropshop.pachistaka.ui.checkout.repository.OrderPlacedRepository;
import network.dropshop.pachistaka.ui.checkout.viewmodel.BillDetailsViewModel;
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.ui.product.repository.ProductDetailsRepository;

import app.orders.OrderDetailsViewModel;
import app.viewmodel.ProductDetailsViewModel;
import app.wallet.WalletViewModel;

import network.dropshop.pachistaka.ui.checkout.repository.BillDetailsRepository;

import app.checkout.ContextViewModel;
import app.checkout.OrderPlacedViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.repository.OrderRepository;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    // Selects which view model create() builds; set by the constructor used
    public final int kind;

    /**
     * The same Application is passed as the second argument to whichever view model create()
     * builds.
     */
    public final Application application;

    /**
     * Typed as Object so one field serves all seven constructors; the cast in create() is right
     * only because kind and this field are both final and set together.
     */
    public final Object repository;


    /**
     * Kind codes do not follow constructor order: MiscRepository 0, BillDetailsRepository 1,
     * Repository 2, OrderPlacedRepository 3, OrderDetailsRepository 4, ProductDetailsRepository 5,
     * OrderRepository 6.
     */
    public ViewModelFactory(MiscRepository miscRepository, Application application) {
        kind = 0;
        repository = miscRepository;
        this.application = application;
    }
    public ViewModelFactory(OrderPlacedRepository orderPlacedRepository, Application application) {
        kind = 3;
        repository = orderPlacedRepository;
        this.application=application;
    }
    public ViewModelFactory(OrderDetailsRepository orderDetailsRepository, Application application) {
        kind = 4;
        repository = orderDetailsRepository;
        this.application=application;
    }

    public ViewModelFactory(ProductDetailsRepository productDetailsRepository, Application application) {
        kind = 5;
        repository = productDetailsRepository;
        this.application=application;
    }
    /**
     * The parameter has the same name as the field, which is why this constructor must write
     * this.repository.
     */
    public ViewModelFactory(BillDetailsRepository repository, Application application) {
        kind = 1;
        this.repository = repository;
        this.application=application;
    }

    public ViewModelFactory(Repository repository, Application application) {
        kind = 2;
        this.repository = repository;
        this.application=application;
    }
    public ViewModelFactory(OrderRepository orderRepository, Application application) {
        kind = 6;
        this.repository = orderRepository;
        this.application=application;
    }


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new MiscViewModel((MiscRepository) repository,application);
            case 1:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new BillDetailsViewModel((BillDetailsRepository) repository,application);
            case 2:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new ContextViewModel((Repository) repository,application);
            case 3:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new OrderPlacedViewModel((OrderPlacedRepository) repository,application);
            case 4:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new OrderDetailsViewModel((OrderDetailsRepository) repository,application);
            case 5:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new ProductDetailsViewModel((ProductDetailsRepository) repository,application);
            // Kind 6, from the OrderRepository constructor, has no case of its own and lands here.
            default:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new WalletViewModel((OrderRepository) repository,application);
        }
    }
}
