package support;

import androidx.lifecycle.ViewModel;

import network.dropshop.pachistaka.ui.support.repository.SupportRepository;

/**
 * Holds the support screen's repository; the screen starts the reads and observes its holders.
 */
public final class SupportViewModel extends ViewModel {
    public final SupportRepository repository;

    public SupportViewModel(SupportRepository repository) {
        this.repository = repository;
    }
}
