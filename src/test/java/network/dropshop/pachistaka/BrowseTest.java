/*
 * Robolectric tests that log the seeded retailer in, walk the browse screens through AppDriver and
 * check two things: the text the screen renders, read through describe(), and the cart documents
 * in the backend's Firestore stub. Each test starts the backend in setUp and stops the app in
 * tearDown. Tests that need extra data write it into Firestore before logging in, so the screens
 * load it on first display.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import network.dropshop.pachistaka.ui.home.view.NewActivity;

/** From home to the products: category and brand lists with their filter rows, search, product details. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Shared driver for the test: it holds the current activity, the backend stubs and the helpers
     * for clicking, typing and settling.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend(0);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Looks the list up in the activity currently on screen, so call it again after each
     * navigation rather than keeping an old reference.
     */
    private RecyclerView list(int id) {
        return app.screen().findViewById(id);
    }

    /**
     * Reads the cart item document of the seeded shop and returns its totalQty as text; null means
     * the product is not in the cart at all, which is how a removal shows up.
     */
    private String cartQuantity(String productId) {
        JsonObject item = app.backend.firestore.getDocument("carts/uidReadyShopRetailer00000001/cartItems/" + productId);
        return item == null ? null : item.get("totalQty").getAsString();
    }

    @Test
    public void categoryListsOnlyItsProductsAndLoadsTheNextPageAtTheEnd() {
        // Adds 21 copies of P_CHIPS under the ids P_SNACK_01 to P_SNACK_21, each with its own
        // productId and name. Together with the seeded snacks the category then holds 23 products,
        // which is more than the 20-item first page.
        for (int i = 1; i <= 21; i++) {
            JsonObject snack = app.backend.firestore.getDocument("products/P_CHIPS");
            snack.addProperty("productId", String.format("P_SNACK_%02d", i));
            snack.addProperty("name", "Crunchy Snack " + i);
            app.backend.firestore.setDocument("products/P_SNACK_" + String.format("%02d", i), snack, false);
        }
        app.logIn("9876543210", NewActivity.class);
        app.clickText("Snacks");
        RecyclerView products = list(R.id.rv_products);
        // The first load stops at a page of 20 even though 23 products match.
        assertEquals("one page", 20, products.getAdapter().getItemCount());
        // Scrolling to position 19, the last row of the first page, is what asks for the next
        // page; settle lets that request finish before the count is read again.
        products.scrollToPosition(19);
        app.settle();
        assertEquals("the rest of the category", 23, products.getAdapter().getItemCount());
        // No staples product leaks into the snack list.
        assertFalse(app.describe().contains("Rice"));

        ((NewActivity) app.current).navController.popBackStack(R.id.nav_home, false);
        // Lets the back navigation to home finish before looking for the next category's text.
        app.settle();
        app.clickText("Staples");
        String staples = app.describe();
        // The Staples screen shows its subcategory row (Rice & Atta, Edible Oil) above its
        // products.
        assertTrue(staples, staples.contains("Rice & Atta") && staples.contains("Edible Oil") && staples.contains("Sunrise Sona Masoori Rice 5 kg"));
        app.clickText("Edible Oil");
        // Picking the Edible Oil filter narrows the list to its single product.
        assertEquals(1, list(R.id.rv_products).getAdapter().getItemCount());
        assertTrue(app.describe().contains("Sunrise Sunflower Oil 1 L"));
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp") // "View all" of the brands section on screen
    public void allBrandsSearchAndTheBrandRowNarrowTheList() {
        app.logIn("9876543210", NewActivity.class);
        // Finds the Top brands header text; its parent view holds the section's View all link.
        // That link is only found if the tall screen qualifier puts the brands section on screen.
        ArrayList<View> headers = new ArrayList<>();
        app.screen().findViewsWithText(headers, "Top brands", View.FIND_VIEWS_WITH_TEXT);
        ((View) headers.get(0).getParent()).findViewById(R.id.txtViewMoreHeader).performClick();
        app.settle();
        // Typing into the brand search filters the brand grid by name as the text changes.
        app.type(R.id.edtSearch, "gold");
        String brands = app.describe();
        assertTrue(brands, brands.contains("Gold Leaf") && !brands.contains("Sunrise"));
        // Clears the search so the full brand grid is back before a brand is opened.
        app.type(R.id.edtSearch, "");
        app.clickText("Gold Leaf");
        // Gold Leaf has two products, and the brand row above them lists three entries.
        assertEquals(2, list(R.id.rv_products).getAdapter().getItemCount());
        RecyclerView row = list(R.id.rvSubCategories);
        assertEquals(3, row.getAdapter().getItemCount());
        row.findViewHolderForAdapterPosition(2).itemView.performClick(); // Sunrise
        app.settle();
        String sunrise = app.describe();
        // Switching the row to Sunrise replaces the list with that brand's three products and
        // drops the Gold Leaf ones.
        assertEquals(3, list(R.id.rv_products).getAdapter().getItemCount());
        assertTrue(sunrise, sunrise.contains("Sunrise Sunflower Oil 1 L") && !sunrise.contains("Gold Leaf Premium Tea 250 g"));
    }

    @Test
    public void searchFindsProductsByNameAndSaysSoWhenNothingMatches() {
        app.logIn("9876543210", NewActivity.class);
        // The first home image opens the search screen.
        app.click(R.id.imageFirst);
        ((SearchView) app.screen().findViewById(R.id.searchView)).setQuery("tea", true);
        // The query is submitted, not only typed, so settle waits for the search results to load.
        app.settle();
        String found = app.describe();
        assertTrue(found, found.contains("Gold Leaf Premium Tea 250 g") && !found.contains("Sunrise"));
        ((SearchView) app.screen().findViewById(R.id.searchView)).setQuery("zzz", true);
        app.settle();
        // A query with no match shows the app's no-results string instead of an empty list.
        assertTrue(app.describe().contains(app.current.getString(R.string.search_no_results)));
    }

    @Test
    public void productDetailsShowTheProductAndStepItsQuantityInTheCart() {
        app.logIn("9876543210", NewActivity.class);
        app.clickText("Snacks");
        app.clickText("Crunchy Masala Namkeen 200 g");
        String details = app.describe();
        assertTrue(details, details.contains("Crunchy Masala Namkeen 200 g"));
        // On an empty cart the first plus adds the product's minimum order quantity of 2. The next
        // plus adds the increment of 2, giving 4, and the count on screen follows.
        app.click(R.id.btnPlus);
        assertEquals("the minimum order quantity first", "2", cartQuantity("P_NAMKEEN"));
        app.click(R.id.btnPlus);
        assertEquals("then by the increment", "4", cartQuantity("P_NAMKEEN"));
        assertEquals("4", ((TextView) app.screen().findViewById(R.id.txtCount)).getText().toString());
        app.click(R.id.btnMinus);
        assertEquals("2", cartQuantity("P_NAMKEEN"));
        // Stepping down from 2 would go below the minimum, so the item is removed instead of set
        // to 0.
        app.click(R.id.btnMinus);
        assertNull("below the minimum it leaves the cart", cartQuantity("P_NAMKEEN"));
    }
}
