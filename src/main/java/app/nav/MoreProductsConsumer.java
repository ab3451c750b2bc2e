/*
 * Builds and sends a product-list request once a Firebase ID token is available, in one of two
 * modes chosen by the constructor's mode argument. Mode 0 loads the next page: it keeps the
 * current list, sends the pendingName cursor, and lets ProductsObserver append the result. Every
 * other mode starts over: it clears the container views, the list and the cursor, shows the
 * progress indicator, and hands the result to BrandsProductsObserver. Both modes disable
 * pull-to-refresh while the request is pending, and the success handlers re-enable it. The JSON
 * body joins at most one filter key taken from filterType with a page limit of 20 and the
 * fragment's shop, warehouse and cluster values.
 */
package app.nav;

import android.util.Log;

import app.api.ShopApiService;
import ui.coupon.ProductsFragBinding;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.internal.Util;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.text.Charsets;
import com.google.firebase.auth.GetTokenResult;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Pattern;

import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.ui.product.view.ProductsFrag;

import org.json.JSONException;
import org.json.JSONObject;

public final class MoreProductsConsumer implements OnSuccessListener {
	public final ProductsFrag fragment;
	public final String filterType;
	public final String filterId;
	/**
	 * A value of 0 selects paging; every other value selects the reload branch.
	 */
	public final int mode;

	@Override
	public final void onSuccess(Object obj) {
		switch (this.mode) {
			case 0: {
				ProductsFrag productsFrag = this.fragment;
				String type = this.filterType;
				String id = this.filterId;
				GetTokenResult getTokenResult = (GetTokenResult) obj;
				int i = ProductsFrag.START_POSITION;
				Intrinsics.checkNotNullParameter(productsFrag, "this$0");
				try {
					String token = getTokenResult.getToken();
					ProductsFragBinding productsFragBinding = productsFrag.productBinding;
					if (productsFragBinding != null) {
						// Refresh stays disabled until ProductsObserver re-enables it on success
						// or failure.
						productsFragBinding.refreshLayout.setEnabled(false);
						JSONObject queryString = new JSONObject();
						if (type != null) {
							// The hash value only narrows the string before equals confirms it,
							// and each branch adds at most one key. An unknown or null filterType
							// adds no filter key.
							int hashCode = type.hashCode();
							if (hashCode != 545587261) {
								if (hashCode != 833137918) {
									if (hashCode == 1967266252 && type.equals("BRANDS") && productsFrag.brandId != null) {
										queryString.put("brandId", id);
									}
								} else if (type.equals("CATEGORY") && id != null) {
									queryString.put("catId", id);
								}
							} else if (type.equals("SUB_CATEGORY") && id != null) {
								queryString.put("subCatId", id);
							}
						}
						// Pages hold at most 20 products. lastVisible is sent only after an
						// earlier page has set pendingName, so the first request carries no
						// cursor.
						queryString.put("limit", 20);
						String lastVisible = productsFrag.pendingName;
						if (lastVisible != null) {
							queryString.put("lastVisible", lastVisible);
						}
						// shopId is taken from the fragment's productName field.
						queryString.put("shopId", productsFrag.productName);
						queryString.put("warehouseId", productsFrag.warehouseId);
						queryString.put("cluster", productsFrag.shopCluster);
						String query = queryString.toString();
						Intrinsics.checkNotNullExpressionValue(query, "queryString.toString()");
						MediaType.Companion companion = MediaType.Companion;
						MediaType mediaType = MediaType.Companion.parse("application/json");
						Charset charset = Charsets.UTF_8;
						// If the parsed media type names no charset, utf-8 is appended to it and
						// the body is encoded as UTF-8; if it names one, that charset is used
						// instead. Plain application/json names none, so UTF-8 applies.
						if (mediaType != null) {
							Charset mediaCharset = mediaType.charset(null);
							if (mediaCharset == null) {
								mediaType = MediaType.Companion.parse(mediaType + "; charset=utf-8");
							} else {
								charset = mediaCharset;
							}
						}
						byte[] bytes = query.getBytes(charset);
						Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
						int length = bytes.length;
						// Offset 0 with count bytes.length always passes the bounds check. For a
						// 120-byte body, the whole array becomes the request body.
						Util.checkOffsetAndCount((long) bytes.length, 0, length);
						RequestBody body = RequestBody.create(bytes, mediaType, 0, length);
						String message = "getMoreProductsBody " + queryString;
						// only logged for local and staging builds
						if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
							Log.e("Products", message);
						}
						ShopApiService shopApiService = productsFrag.apiService;
						Intrinsics.checkNotNull(shopApiService);
						// A null token makes checkNotNull throw a NullPointerException. The catch
						// below prints it and returns, so no request is sent and refresh stays
						// disabled.
						Intrinsics.checkNotNull(token);
						// The call runs on the io scheduler and its result is delivered on the
						// main thread, where ProductsObserver changes views.
						shopApiService.getProducts(token, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProductsObserver(productsFrag));
						return;
					}
					Intrinsics.throwUninitializedPropertyAccessException("productBinding");
					throw null;
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				} catch (NullPointerException e) {
					e.printStackTrace();
					return;
				}
			}
			// Reload branch, taken for any mode other than 0.
			default: {
				ProductsFrag productsFrag = this.fragment;
				String type = this.filterType;
				String id = this.filterId;
				GetTokenResult getTokenResult = (GetTokenResult) obj;
				int i = ProductsFrag.START_POSITION;
				Intrinsics.checkNotNullParameter(productsFrag, "this$0");
				try {
					try {
						String token = getTokenResult.getToken();
						// Clearing the cursor first means the request below always omits
						// lastVisible and fetches the first page.
						productsFrag.pendingName = null;
						ProductsFragBinding productsFragBinding = productsFrag.productBinding;
						if (productsFragBinding != null) {
							// The container views and the backing list are emptied together, so
							// BrandsProductsObserver appends to an empty list.
							productsFragBinding.productsContainer.removeAllViews();
							ArrayList<Product> products = productsFrag.products;
							Intrinsics.checkNotNull(products);
							products.clear();
							ProductsFragBinding progressBinding = productsFrag.productBinding;
							if (progressBinding != null) {
								// 0 is View.VISIBLE; BrandsProductsObserver hides the indicator
								// again on success or failure.
								progressBinding.loadingProgress.setVisibility(0);
								ProductsFragBinding refreshBinding = productsFrag.productBinding;
								if (refreshBinding != null) {
									refreshBinding.refreshLayout.setEnabled(false);
									JSONObject queryString = new JSONObject();
									if (type != null) {
										int hashCode = type.hashCode();
										if (hashCode != 545587261) {
											if (hashCode != 833137918) {
												if (hashCode == 1967266252 && type.equals("BRANDS") && productsFrag.brandId != null) {
													queryString.put("brandId", id);
												}
											} else if (type.equals("CATEGORY") && id != null) {
												queryString.put("catId", id);
											}
										} else if (type.equals("SUB_CATEGORY") && id != null) {
											queryString.put("subCatId", id);
										}
									}
									queryString.put("limit", 20);
									String lastVisible = productsFrag.pendingName;
									if (lastVisible != null) {
										queryString.put("lastVisible", lastVisible);
									}
									queryString.put("shopId", productsFrag.productName);
									queryString.put("warehouseId", productsFrag.warehouseId);
									queryString.put("cluster", productsFrag.shopCluster);
									String query = queryString.toString();
									Intrinsics.checkNotNullExpressionValue(query, "queryString.toString()");
									MediaType.Companion companion = MediaType.Companion;
									MediaType mediaType = MediaType.Companion.parse("application/json");
									Charset charset = Charsets.UTF_8;
									if (mediaType != null) {
										Charset mediaCharset = mediaType.charset(null);
										if (mediaCharset == null) {
											mediaType = MediaType.Companion.parse(mediaType + "; charset=utf-8");
										} else {
											charset = mediaCharset;
										}
									}
									byte[] bytes = query.getBytes(charset);
									Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
									int length = bytes.length;
									Util.checkOffsetAndCount((long) bytes.length, 0, length);
									RequestBody body = RequestBody.create(bytes, mediaType, 0, length);
									ShopApiService shopApiService = productsFrag.apiService;
									Intrinsics.checkNotNull(shopApiService);
									Intrinsics.checkNotNull(token);
									// Reload results go to BrandsProductsObserver, which also sets
									// the brand title.
									shopApiService.getProducts(token, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BrandsProductsObserver(productsFrag));
									return;
								}
								Intrinsics.throwUninitializedPropertyAccessException("productBinding");
								throw null;
							}
							Intrinsics.throwUninitializedPropertyAccessException("productBinding");
							throw null;
						}
						Intrinsics.throwUninitializedPropertyAccessException("productBinding");
						throw null;
					} catch (NullPointerException e) {
						// Unlike mode 0, failures here clear isSubCategoryActive, because no
						// observer was subscribed that would clear it.
						productsFrag.isSubCategoryActive = false;
						e.printStackTrace();
						return;
					}
				} catch (JSONException e) {
					productsFrag.isSubCategoryActive = false;
					e.printStackTrace();
					return;
				}
			}
		}
	}

	public MoreProductsConsumer(ProductsFrag productsFrag, String filterType, String filterId, int mode) {
		this.mode = mode;
		this.fragment = productsFrag;
		this.filterType = filterType;
		this.filterId = filterId;
	}
}
