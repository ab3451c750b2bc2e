package search;

import androidx.lifecycle.ViewModel;

import network.dropshop.pachistaka.ui.search.repository.SearchRepository;

/**
 * Holds the search screen's repository; the screen starts the search and observes its holder.
 */
public final class SearchViewModel extends ViewModel {
    public final SearchRepository repository;

    public SearchViewModel(SearchRepository repository) {
        this.repository = repository;
    }
}
