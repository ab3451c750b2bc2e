/*
 * Filters the brand list as the user types. Each text change lowercases the query with Locale.ROOT
 * and trims it. It then collects every brand from the fragment's masterBrandsList whose lowercased
 * name contains the query, keeping master-list order. The fragment's brandsList is cleared and
 * refilled with those matches, and either the list view or a "No Brand Found" layout is shown. All
 * state lives in the fragment passed to the constructor, so its lists, adapter and views must be
 * set before the first keystroke; the other two callbacks only null-check their argument.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

import network.dropshop.pachistaka.model.Brand;
import network.dropshop.pachistaka.ui.brands.ViewAllBrandsFragment;

import kotlin.text.StringsKt;

public final class BrandSearchWatcher implements TextWatcher {

    /**
     * The fragment whose master list is searched and whose visible list, adapter and views are
     * updated; the watcher keeps no state of its own.
     */
    public final ViewAllBrandsFragment fragment;

    public BrandSearchWatcher(ViewAllBrandsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        String obj = s.toString();
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerCase = obj.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // Trim whitespace from both ends of the lowered query
        int length = lowerCase.length() - 1;
        int i = 0;
        boolean z = false;
        while (i <= length) {
            // Any char with code 32 or below counts as whitespace. Until the first non-whitespace
            // char is found (z false), the front index i moves forward; after that, the back index
            // length moves back until it also reaches one. Example: "  nike " gives i = 2 and
            // length = 5, so the query becomes "nike".
            boolean z2 = Intrinsics.compare((int) lowerCase.charAt(!z ? i : length), 32) <= 0;
            if (!z) {
                if (!z2) {
                    z = true;
                } else {
                    i++;
                }
            } else if (!z2) {
                break;
            } else {
                length--;
            }
        }
        // An all-whitespace query ends with i one past length, which gives an empty string. Every
        // name contains the empty string, so an empty or blank query matches all brands.
        String obj2 = lowerCase.subSequence(i, length + 1).toString();
        ArrayList arrayList = new ArrayList();
        ArrayList<Brand> masterBrandsList = fragment.masterBrandsList;
        Intrinsics.checkNotNull(masterBrandsList);
        int size = masterBrandsList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ArrayList<Brand> masterList = fragment.masterBrandsList;
            Intrinsics.checkNotNull(masterList);
            String name = masterList.get(i2).getName();
            Intrinsics.checkNotNullExpressionValue(name, "masterBrandsList!![i].name");
            Locale locale2 = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale2, "ROOT");
            String lowerCase2 = name.toLowerCase(locale2);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
            // Both sides are already lowercased with Locale.ROOT, so this case-sensitive contains
            // still ignores case, and the result does not depend on the device locale.
            if (StringsKt.contains(lowerCase2, obj2, false)) {
                ArrayList<Brand> matchList = fragment.masterBrandsList;
                Intrinsics.checkNotNull(matchList);
                Brand brandsModel = matchList.get(i2);
                Intrinsics.checkNotNullExpressionValue(brandsModel, "masterBrandsList!![i]");
                arrayList.add(brandsModel);
            }
        }
        ArrayList<Brand> brandsList = fragment.brandsList;
        Intrinsics.checkNotNull(brandsList);
        // The visible list is cleared before either branch, so when nothing matches it stays empty
        // while the recycler view is hidden; only the match branch notifies the adapter.
        brandsList.clear();
        if (arrayList.size() > 0) {
            ViewGroup noDataFoundLayout = fragment.noDataFoundLayout;
            Intrinsics.checkNotNull(noDataFoundLayout);
            noDataFoundLayout.setVisibility(View.GONE);
            ViewGroup recyclerView = fragment.recyclerView;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setVisibility(View.VISIBLE);
            ArrayList visibleList = fragment.brandsList;
            Intrinsics.checkNotNull(visibleList);
            visibleList.addAll(arrayList);
            RecyclerView.Adapter brandsAdapter = fragment.brandsAdapter;
            Intrinsics.checkNotNull(brandsAdapter);
            brandsAdapter.notifyDataSetChanged();
        } else {
            TextView noDataFoundText = fragment.noDataFoundText;
            Intrinsics.checkNotNull(noDataFoundText);
            noDataFoundText.setText("No Brand Found");
            ViewGroup noDataFoundLayout = fragment.noDataFoundLayout;
            Intrinsics.checkNotNull(noDataFoundLayout);
            noDataFoundLayout.setVisibility(View.VISIBLE);
            ViewGroup recyclerView = fragment.recyclerView;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }
}
