/*
 * Product search screen whose query box, list and back button come from LayoutBinding. A submitted
 * query is trimmed, the keyboard hidden and a fresh ID token fetched; TaskResultHandler then
 * builds the body and calls searchProducts, and the token failure goes to FailureHandler.
 * searchProducts writes success or error into the repository's search LiveData, the same holder
 * ResultObserver watches, so every outcome reaches the screen through one observer. The fragment's
 * state is shared through public fields that the handlers read.
 */
package network.dropshop.pachistaka.ui.search.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import apiclient.ApiClient
import app.api.ShopApiService
import app.billdetails.observers.ResultObserver
import app.callbacks2.CallbackRouter
import app.callbacks2.FailureHandler
import app.helpers.Resource2
import network.dropshop.pachistaka.utils.Status
import app.prefs.SharedPrefs
import app.search.SearchResultAdapter
import app.ui.listeners.ClickHandler
import app.ui.listeners.TaskResultHandler
import app.util.AppUtils
import bindings.LayoutBinding
import com.google.android.gms.tasks.TaskExecutors
import network.dropshop.pachistaka.model.Hits
import network.dropshop.pachistaka.model.Search
import network.dropshop.pachistaka.ui.search.repository.SearchRepository
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import search.SearchViewModel
import ui.address.viewmodel.ViewModelFactory
import utils.CurrencyUtils

/**
 * Product search: a search box, the list of hits and an empty state. A submitted query first
 * fetches the user's token (TaskResultHandler builds the request and calls searchProducts); the
 * answer lands in the repository's holder, which ResultObserver shows.
 */
class SearchFragment : Fragment() {
    lateinit var searchBinding: LayoutBinding
    lateinit var searchViewModel: SearchViewModel
    /**
     * Set in onAttach and used for preferences, the adapter's layout and hiding the keyboard.
     */
    @JvmField var hostActivity: Activity? = null
    @JvmField var apiService: ShopApiService? = null
    @JvmField var shopId: String? = null
    /** Optional scope of the search (a category or brand type and its id) from the arguments. */
    @JvmField var type: String? = null
    @JvmField var id: String? = null
    @JvmField var searchResults: List<Hits>? = null
    @JvmField var searchAdapter: SearchResultAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        searchBinding = LayoutBinding.inflate(inflater, container, false)
        type = arguments?.getString("type")
        // With no arguments both type and id stay null, which leaves the search unscoped.
        id = arguments?.getString("id")
        shopId = SharedPrefs.getShopId(hostActivity)
        // A new service is built on every view creation.
        apiService = ApiClient.create(4, "https://search.example/", ShopApiService::class.java)
        searchViewModel = ViewModelProvider(this, ViewModelFactory(SearchRepository())).get(SearchViewModel::class.java)
        // The view model is scoped to this fragment, and the observer is tied to the view's
        // lifecycle, so it is dropped when the view is destroyed.
        searchViewModel.repository.search.observe(viewLifecycleOwner, ResultObserver(this))

        searchAdapter = SearchResultAdapter(hostActivity, CallbackRouter(this))
        searchBinding.recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        searchBinding.recyclerView.adapter = searchAdapter
        searchBinding.backButton.setOnClickListener(ClickHandler(this))
        searchBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false for an empty or blank query leaves the submit to SearchView's
                // default handling and starts no search.
                if (query.isNullOrBlank()) {
                    return false
                }
                hideKeyboard(hostActivity)
                // Surrounding spaces are dropped, so " soap " searches for "soap".
                search(query.trim())
                return true
            }

            // Typing alone never searches; only a submit does.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        searchBinding.searchView.requestFocus()
        return searchBinding.root
    }

    /** Shows the progress bar and starts a search for text once the user's token is at hand. */
    fun search(text: String) {
        searchBinding.progressBar.visibility = View.VISIBLE
        val user = AppUtils.getCurrentUser()
        // With nobody signed in the progress bar is hidden again and no request is made.
        if (user == null) {
            searchBinding.progressBar.visibility = View.GONE
            return
        }
        // true forces a fresh token from the server instead of a cached one; both listeners run on
        // the main thread so they can touch views.
        user.getIdToken(true)
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, TaskResultHandler(text, this))
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureHandler(this))
    }

    /** Posts the search request; the answer or the failure goes to the repository's holder. */
    fun searchProducts(token: String, requestBody: RequestBody) {
        val holder = searchViewModel.repository.search
        // The request is asynchronous; Retrofit on Android calls back on the main thread, which
        // LiveData.setValue requires.
        apiService!!.searchElk("Bearer $token", requestBody).enqueue(object : Callback<Search> {
            override fun onResponse(call: Call<Search>, response: Response<Search>) {
                if (response.isSuccessful) {
                    // A successful response can still have a null body, which is passed on as it
                    // is.
                    holder.setValue(Resource2(Status.SUCCESS, response.body(), null))
                } else {
                    // For a non-2xx reply only the HTTP status goes on as the message, e.g. "500";
                    // the error body is not read.
                    holder.setValue(Resource2(Status.ERROR, null, response.code().toString()))
                }
            }

            override fun onFailure(call: Call<Search>, t: Throwable) {
                // A network failure or exception puts its message, which may be null, into the
                // holder.
                holder.setValue(Resource2(Status.ERROR, null, t.message))
            }
        })
    }

    fun hideKeyboard(activity: Activity?) {
        CurrencyUtils.hideKeyboard(activity)
    }

    companion object {
        @JvmField
        val DEFAULT_INT = 0
    }
}
