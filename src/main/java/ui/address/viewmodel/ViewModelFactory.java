/*
 * Builds the view model that matches the repository the factory was constructed with. Each
 * constructor takes one repository type, stores it untyped and records a type code. create
 * switches on that code, casts the stored repository back to its type and passes it to the
 * matching view model. The requested modelClass is only null-checked and never consulted, so the
 * result depends on the constructor used, not on the class asked for.
 */
package ui.address.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.ProductViewModel;

import datasource.StartRepository;

import entry.BlockedViewModel;
import entry.EntryViewModel;
import entry.StartViewModel;

import network.dropshop.pachistaka.ui.address.repository.AddressRepository;
import network.dropshop.pachistaka.ui.entry.view.repository.BlockedRepository;
import network.dropshop.pachistaka.ui.policies.repository.PolicyRepository;
import network.dropshop.pachistaka.ui.product.repository.ProductRepository;
import network.dropshop.pachistaka.ui.profile.repository.ProfileRepository;
import network.dropshop.pachistaka.ui.search.repository.SearchRepository;
import network.dropshop.pachistaka.ui.support.repository.SupportRepository;

import policies.PoliciesViewModel;

import profile.ProfileViewModel;

import repository.EntryRepository;

import search.SearchViewModel;

import support.SupportViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    // Selects which view model is built from the repository
    public final int type;

    /**
     * Holds one of nine repository types; its runtime class always matches the type code, and
     * create relies on that for its cast.
     */
    public final Object repository;

    /**
     * Constructors do not null-check the repository, so a null reaches the view model constructor;
     * AddressViewModel rejects it there.
     */
    public ViewModelFactory(AddressRepository addressRepository) {
        this.type = 0;
        this.repository = addressRepository;
    }

    public ViewModelFactory(BlockedRepository repository) {
        this.type = 1;
        this.repository = repository;
    }

    public ViewModelFactory(EntryRepository repository) {
        this.type = 2;
        this.repository = repository;
    }

    public ViewModelFactory(ProductRepository productRepository) {
        this.type = 5;
        this.repository = productRepository;
    }

    public ViewModelFactory(ProfileRepository repository) {
        this.type = 6;
        this.repository = repository;
    }

    public ViewModelFactory(SearchRepository repository) {
        this.type = 7;
        this.repository = repository;
    }

    public ViewModelFactory(SupportRepository repository) {
        this.type = 8;
        this.repository = repository;
    }

    /**
     * Codes are not in declaration order: PolicyRepository is 4 and StartRepository below is 3,
     * matching the cases in create.
     */
    public ViewModelFactory(PolicyRepository repository) {
        this.type = 4;
        this.repository = repository;
    }

    public ViewModelFactory(StartRepository repository) {
        this.type = 3;
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast to T is unchecked. For example, a factory built from a SearchRepository returns
        // a SearchViewModel even when modelClass asks for another class, and the mismatch only
        // surfaces as a ClassCastException where the caller uses the result.
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new AddressViewModel((AddressRepository) repository);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new BlockedViewModel((BlockedRepository) repository);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new EntryViewModel((EntryRepository) repository);
            }
            case 3: {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new StartViewModel((StartRepository) repository);
            }
            case 4: {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new PoliciesViewModel((PolicyRepository) repository);
            }
            case 5: {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new ProductViewModel((ProductRepository) repository);
            }
            case 6: {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new ProfileViewModel((ProfileRepository) repository);
            }
            case 7: {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new SearchViewModel((SearchRepository) repository);
            }
            // Code 8 lands here. A new repository needs its own code and case, because any
            // unmatched code is cast to SupportRepository.
            default:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return (T) new SupportViewModel((SupportRepository) repository);
        }
    }
}
