/*
 * Turns a generic home API response into fragment state, taking one of three paths chosen by the
 * listType string given at construction. For brands and categories it converts response.data to a
 * JSONArray, maps each element through Gson into a model, fills the fragment's lists and installs
 * a horizontal filter adapter. The category path then calls fetchFilteredProducts on the fragment,
 * so a product request follows this one. Any other listType appends parsed products to the
 * fragment's list and shows the product grid. All state lives in the passed ProductsFrag, whose
 * lists, adapter and bindings must exist before a callback arrives.
 */
package app.nav

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.observers.CallbackObserver
import app.ui.adapters.BrandsAdapter
import app.ui.adapters.CategoriesAdapter
import com.google.gson.Gson
import network.dropshop.pachistaka.model.Brand
import network.dropshop.pachistaka.model.Category
import network.dropshop.pachistaka.model.HomeAPISGenericModel
import network.dropshop.pachistaka.model.Product
import network.dropshop.pachistaka.ui.product.view.ProductsFrag
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * listType is matched against the exact strings "BRANDS" and "CATEGORY"; any other value,
 * including a different letter case, takes the products path.
 */
class HomeApiResponseHandler (private val listType: String, private val productsFragment: ProductsFrag): CallbackObserver<Any>() {

    /**
     * Hides both the spinner and the product list, so a failed call leaves an empty area rather
     * than a spinner that never stops; the error itself is only logged.
     */
    override fun onFailure(e: Throwable) {
        productsFragment.productBinding.progressBar.visibility = View.GONE
        productsFragment.productBinding.productsRecyclerView.visibility = View.GONE
        Log.e("PATH PRODUCTS", "Path Products APIS Failed" + e)
    }

    override fun onSuccess(response: Any) {
        // The cast throws ClassCastException for any response that is not a HomeAPISGenericModel.
        val products = response as HomeAPISGenericModel
        try {
            if (listType == "BRANDS") {
                // Cleared first so that a repeated response replaces the brand list instead of
                // adding to it.
                productsFragment.brands!!.clear()
                val arrayList = products.data as ArrayList<*>

                // Wrapping data in a JSONArray and re-serialising each element to a string lets
                // Gson turn the untyped entries into Brand objects.
                val brands = JSONArray(arrayList)

                val parser = Gson()
                if (brands.length() > 0) {
                    for (n in 0 until brands.length()) {
                        val `object` = brands.getJSONObject(n)
                        val reader = JSONObject(`object`.toString()).toString()
                        val brand = parser.fromJson(reader, Brand::class.java)
                        if (brand != null) {
                            productsFragment.brands!!.add(brand)
                        }
                    }
                }

                val brandFilterAdapter = BrandsAdapter(productsFragment.brands, productsFragment.brandId, productsFragment.brandClickListener)
                productsFragment.productBinding.filterRecyclerView.layoutManager = LinearLayoutManager(
                    productsFragment.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                productsFragment.productBinding.filterRecyclerView.adapter = brandFilterAdapter

                // Scroll to and highlight the brand that is currently selected
                for (i in productsFragment.brands!!.indices) {
                    // Only the first brand whose brandId equals the fragment's brandId is
                    // selected; with a null brandId no item gets a selectedPosition.
                    if (productsFragment.brandId != null && productsFragment.brandId == productsFragment.brands!![i].brandId) {

                        productsFragment.productBinding.filterRecyclerView.scrollToPosition(i)
                        brandFilterAdapter.selectedPosition = i
                        // Needed because selectedPosition changes after the adapter is already
                        // attached, so the highlight would not otherwise be redrawn.
                        brandFilterAdapter.notifyDataSetChanged()
                        break
                    }
                }
            } else if (listType == "CATEGORY") {
                // Both lists are cleared because subCategories is rebuilt from categories below.
                productsFragment.categories.clear()
                productsFragment.subCategories.clear()
                val arrayList = products.data as ArrayList<*>

                val categories = JSONArray(arrayList)

                val parser = Gson()
                if (categories.length() > 0) {
                    for (n in 0 until categories.length()) {
                        val `object` = categories.getJSONObject(n)
                        val reader = JSONObject(`object`.toString()).toString()
                        val category = parser.fromJson(reader, Category::class.java)
                        if (category != null) {
                            productsFragment.categories.add(category)
                        }
                    }
                }
                // A category counts as a sub-category when its non-empty parentId equals the
                // fragment's non-empty categoryId; for example, categoryId "7" collects every
                // category whose parentId is "7".
                for (c in productsFragment.categories) {
                    if (productsFragment.categoryId != null && productsFragment.categoryId!!.length > 0 && c.parentId != null && c.parentId!!.length > 0 && productsFragment.categoryId == c.parentId) {
                        productsFragment.subCategories.add(c)
                    }
                }

                // With sub-categories present the filter bar shows them and products are fetched
                // for the first one; otherwise the filter type stays at category level and no
                // filter adapter is set here.
                if (productsFragment.subCategories.size > 0) {
                    productsFragment.filterType = "SUB_CATEGORY"
                    productsFragment.gridBinding = CategoriesAdapter(productsFragment.subCategories, productsFragment.categoryClickListener)
                    productsFragment.productBinding.filterRecyclerView.layoutManager = LinearLayoutManager(productsFragment.context, LinearLayoutManager.HORIZONTAL, false)
                    productsFragment.productBinding.filterRecyclerView.adapter = productsFragment.gridBinding

                    productsFragment.subCategoryId = productsFragment.subCategories[0].catId
                    if (productsFragment.subCategories.size > 1) {
                        // Set only when at least two sub-categories exist; with a single one
                        // filterExtra keeps whatever value it had before.
                        productsFragment.filterExtra = productsFragment.subCategories[1].catId
                    }

                    productsFragment.fetchFilteredProducts(productsFragment.subCategoryId, "SUB_CATEGORY", )

                } else {
                    productsFragment.filterType = "CATEGORY"

                    if (productsFragment.categoryId != null) {
                        productsFragment.fetchFilteredProducts(productsFragment.categoryId, "CATEGORY")
                    } else {
                        // Without a categoryId both filter arguments are passed as null.
                        productsFragment.fetchFilteredProducts(null, null)
                    }

                }
            } else {

                // Products are appended without clearing, so entries from earlier responses remain
                // in the adapter's list.
                val arrayList = products.data as ArrayList<*>
                val productsList = JSONArray(arrayList)
                val parser = Gson()

                if (productsList.length() > 0) {
                    for (n in 0 until productsList.length()) {
                        val `object` = productsList.getJSONObject(n)
                        val reader = JSONObject(`object`.toString()).toString()
                        val product = parser.fromJson(reader, Product::class.java)
                        if (product != null) {
                            productsFragment.products!!.add(product)
                        }
                    }
                }

                // The whole data set is reported as changed, then the spinner is swapped for the
                // list.
                productsFragment.productAdapter!!.notifyDataSetChanged()
                productsFragment.productBinding.progressBar.visibility = View.GONE
                productsFragment.productBinding.productsRecyclerView.visibility = View.VISIBLE
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
