/*
 * Receives the brands response for ViewAllBrandsFragment. On success it hides the progress bar,
 * appends the returned brands to both the fragment's master list and its visible list, and
 * refreshes the adapter. On error it hides the progress bar and builds a log message. Because it
 * appends rather than replaces, a second successful response adds to what is already listed.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import network.dropshop.pachistaka.model.Brand;
import network.dropshop.pachistaka.model.HomeBrandsDataModel;
import network.dropshop.pachistaka.ui.brands.ViewAllBrandsFragment;

import app.observers.CallbackObserver;

public final class BrandsObserver extends CallbackObserver<HomeBrandsDataModel> {

    public final ViewAllBrandsFragment fragment;

    public BrandsObserver(ViewAllBrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HomeBrandsDataModel homeBrandsDataModel) {
        Intrinsics.checkNotNullParameter(homeBrandsDataModel, "homeBrandsDataModel");
        ProgressBar progressBar = fragment.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        // Null or empty data leaves both lists unchanged, yet the adapter is still notified below.
        if (homeBrandsDataModel.getData() != null) {
            if (homeBrandsDataModel.getData().size() > 0) {
                ArrayList<Brand> masterBrandsList = fragment.masterBrandsList;
                Intrinsics.checkNotNull(masterBrandsList);
                masterBrandsList.addAll(homeBrandsDataModel.getData());
                ArrayList<Brand> brandsList = fragment.brandsList;
                Intrinsics.checkNotNull(brandsList);
                brandsList.addAll(homeBrandsDataModel.getData());
            }
        }
        RecyclerView.Adapter brandsAdapter = fragment.brandsAdapter;
        Intrinsics.checkNotNull(brandsAdapter);
        brandsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        ProgressBar progressBar = fragment.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        String str = "onFailure: " + th;
        Intrinsics.checkNotNullParameter(str, "message");
        // The build-type value here is the literal "release", so neither comparison holds and
        // Log.e is not reached.
        if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
            Log.e("AllBrands", str);
        }

    }
}
