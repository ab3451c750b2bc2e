/*
 * Binds one row per entry of homeData.getData(), and each row's template id decides how the row is
 * filled: as an auto-scrolling banner pager with dot indicators, or as a header over a nested
 * RecyclerView of offers, info cards, categories, brands, margin cards or products. Every row
 * inflates the same layout, so each bind hides or shows the header, divider, view-more text,
 * nested list, pager and dots to suit its template. Each section's raw entries pass through
 * org.json as text and are then turned into model objects by Gson. The banner carousel runs on
 * adapter-wide fields that each banner bind replaces, and onDetachedFromRecyclerView stops it.
 * Product sections keep their adapters in productSections so that refreshPrices can push a new
 * quantity map into them later.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.callbacks.ProductClickListener;
import app.callbacks.QuantityChangeListener;
import app.callbacks4.HomeActionCallbacks;
import com.google.gson.Gson;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Brand;
import network.dropshop.pachistaka.model.Category;
import network.dropshop.pachistaka.model.HomeData;
import network.dropshop.pachistaka.model.HomeScreenBanner;
import network.dropshop.pachistaka.model.HomeScreenCard;
import network.dropshop.pachistaka.model.HomeScreenDataModel;
import network.dropshop.pachistaka.model.Product;
import views.ViewInflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSectionAdapter extends RecyclerView.Adapter<HomeSectionAdapter.SectionViewHolder> {
    /**
     * The section list read by every bind and by the view-more click handlers; rows index it
     * directly by adapter position.
     */
    public final HomeData homeData;
    /**
     * Returned unchanged as the row count, so it must not exceed the size of homeData.getData(),
     * because every bind calls get(position) on that list.
     */
    public final int sectionCount;
    public final Context context;
    public final CategoryAdapter.CategoryClickListener categoryListener;
    public final BrandAdapter.BrandClickListener brandListener;
    public final HomeCardAdapter.HomeCardListener cardListener;
    public final BannersAdapter.BannerCallback bannerListener;
    public final SectionActions actions;
    public final ProductClickListener productClickListener;
    /**
     * Filled only by PRODUCTS binds that parse at least one product. Nothing in this class removes
     * entries, so a rebound row adds another adapter next to the earlier one, and refreshPrices
     * updates all of them.
     */
    public final List<ProductsAdapter> productSections = new ArrayList<>();
    public final QuantityChangeListener productListener;
    public final MarginCardAdapter.MarginCardListener marginListener;
    /**
     * Handed to each ProductsAdapter when a PRODUCTS section is bound; refreshPrices does not
     * change this field.
     */
    public final HashMap<String, Integer> priceMap;
    public final OffersAdapter.OffersCallback infoCardListener;
    /**
     * Holds one dot per banner from the most recent banner bind. The BANNER case sizes it before
     * buildDots fills it, and the page callback reads it to color the selected dot.
     */
    public TextView[] dots;
    public LinearLayout dotsContainer;
    /**
     * handler, currentPage and scrollRunnable form the auto-scroll loop. The timer posts
     * scrollRunnable to handler, the runnable requests page currentPage and advances it, and the
     * page callback resets it to one past whatever page is selected.
     */
    public Handler handler;
    public int currentPage = 0;
    public Runnable scrollRunnable;
    /**
     * Holds the adapter from the latest CATEGORIES bind and is replaced on each such bind.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * Set only in the BANNER case and read again only to cancel it.
     */
    private Timer bannerTimer;

    /**
     * Assigns the given map as the quantityMap of each registered ProductsAdapter and redraws that
     * adapter in full. Only PRODUCTS rows are reached this way; NEWLAUNCH and POPULARPRODUCTS rows
     * use other adapters that never enter productSections.
     */
    public void refreshPrices(HashMap<String, Integer> quantityMap) {
        for (int i = 0; i < productSections.size(); i++) {
            if (productSections.get(i) != null) {
                productSections.get(i).quantityMap = quantityMap;
                productSections.get(i).notifyDataSetChanged();
            }
        }
    }

    /**
     * Declares no methods. The view-more click handlers cast the actions object to
     * HomeActionCallbacks, so the object passed in must implement that interface too for those
     * clicks to work.
     */
    public interface SectionActions {
    }

    /**
     * Stores every argument as given and does no other work; the banner carousel fields stay unset
     * until the first BANNER bind.
     */
    public HomeSectionAdapter(HomeData homeData, int sectionCount, Context context,
                              CategoryAdapter.CategoryClickListener categoryListener, BrandAdapter.BrandClickListener brandListener,
                              HomeCardAdapter.HomeCardListener cardListener, BannersAdapter.BannerCallback bannerListener,
                              ProductClickListener productClickListener, HashMap<String, Integer> priceMap,
                              QuantityChangeListener productListener, SectionActions actions, 
                              MarginCardAdapter.MarginCardListener marginListener, OffersAdapter.OffersCallback infoCardListener) {
        this.homeData = homeData;
        this.sectionCount = sectionCount;
        this.context = context;
        this.categoryListener = categoryListener;
        this.brandListener = brandListener;
        this.cardListener = cardListener;
        this.bannerListener = bannerListener;
        this.productListener = productListener;
        this.actions = actions;
        this.productClickListener = productClickListener;
        this.marginListener = marginListener;
        this.infoCardListener = infoCardListener;
        this.priceMap = priceMap;
    }

    /**
     * Rebuilds the dot indicators from scratch. It clears the container, then creates one TextView
     * for each slot in dots, each showing an HTML character entity at text size 18, and adds it to
     * the container. The dots get no color here; the page callback colors them when a page is
     * selected. dots must already be sized and dotsContainer set, as the BANNER case does right
     * before calling this.
     */
    public final void buildDots() {
        if (null != dotsContainer) {
            dotsContainer.removeAllViews();
        }
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#9679;"));
            dots[i].setTextSize(18);
            dotsContainer.addView(dots[i]);
        }
    }

    /**
     * Holds the views of one row. The two page callbacks are kept per holder so that rebinding a
     * recycled pager can unregister the previous pair before adding new ones; without this, each
     * bind would stack another set of listeners on the same pager.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;
        public final RecyclerView childRecyclerView;
        public final ViewPager2 bannerPager;
        public final CardView headerDivider;
        public final TextView viewMoreText;
        private ViewPager2.OnPageChangeCallback dotsCallback;
        private ViewPager2.OnPageChangeCallback loopCallback;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.txtHeaderParent);
            childRecyclerView = itemView.findViewById(R.id.childRecyclerView);
            bannerPager = itemView.findViewById(R.id.imageContainer);
            // dotsContainer is an adapter field, not a holder field. Each new holder overwrites
            // it, and each bind points it back at the bound holder's container before any
            // visibility call or buildDots.
            dotsContainer = itemView.findViewById(R.id.dots_container);
            headerDivider = itemView.findViewById(R.id.headerDivider);
            viewMoreText = itemView.findViewById(R.id.txtViewMoreHeader);
        }
    }

    @Override
    public int getItemCount() {
        return sectionCount;
    }

    /**
     * Stops the carousel when the adapter leaves its RecyclerView. Cancelling the timer ends the
     * background ticks, and removing scrollRunnable drops any page step already posted but not yet
     * run. Clearing the field makes a later banner bind schedule a fresh timer.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
        }
    }

    /**
     * Only one view type exists, so every section starts from the item_parent_home_screen layout
     * and the bind decides which parts show.
     */
    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionViewHolder(ViewInflater.inflate(parent, R.layout.item_parent_home_screen, parent, false));
    }

    /**
     * Chooses the row's template from the section's templateId and fills the row. Each case first
     * hides the parts it may not need and shows them again only once its parsed list is non-empty.
     * A JSONException anywhere in a parse is printed and ends the bind, leaving the row with
     * whatever visibility was set before the throw.
     */
    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder viewHolder, int position) {
        try {
            dotsContainer = viewHolder.itemView.findViewById(R.id.dots_container);
            // Only the banner case shows the pager again, so a recycled banner row shows no
            // stale banners as another section.
            viewHolder.bannerPager.setVisibility(View.GONE);
            // Template ids must match exactly, including case; any id not listed here falls to
            // default.
            switch (homeData.getData().get(position).getTemplateId()) {
                case "BANNER":

                    // Banner sections drop the header row and the child list, and show the pager.
                    viewHolder.headerText.setVisibility(View.GONE);
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    viewHolder.bannerPager.setVisibility(View.VISIBLE);
                    viewHolder.headerDivider.setVisibility(View.GONE);
                    viewHolder.viewMoreText.setVisibility(View.GONE);
                    List dataX = homeData.getData().get(position).getData();
                    ArrayList<HomeScreenBanner> banners = new ArrayList<>();
                    List<HomeScreenBanner> bannerList = banners;
                    // Each raw entry is wrapped, turned back into text and handed to
                    // Gson. getJSONObject throws JSONException when an entry is not an
                    // object, which aborts the whole section.
                    JSONArray jsonArray = new JSONArray(dataX);
                    Gson conveter = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HomeScreenBanner banner = conveter.fromJson((new JSONObject(String.valueOf(jsonArray.getJSONObject(i))).toString()), HomeScreenBanner.class);
                        if (banner != null) {
                            banners.add(banner);
                        }
                    }
                    // Everything below needs at least one banner: sizing the dots, the pager
                    // adapter, both callbacks, the runnable and the timer.
                    if (banners.size() > 0) {
                        // Sized to the banner count, which is also the pager's page count, so dot
                        // i stands for page i.
                        dots = new TextView[banners.size()];
                        viewHolder.bannerPager.setAdapter(new BannersAdapter(banners, bannerListener));
                        // Removes the callbacks this holder registered on an earlier bind, so that
                        // after the two registrations below the pager carries exactly one of each
                        // from this class.
                        if (viewHolder.dotsCallback != null) {
                            viewHolder.bannerPager.unregisterOnPageChangeCallback(viewHolder.dotsCallback);
                        }
                        if (viewHolder.loopCallback != null) {
                            viewHolder.bannerPager.unregisterOnPageChangeCallback(viewHolder.loopCallback);
                        }
                        viewHolder.bannerPager.registerOnPageChangeCallback(viewHolder.dotsCallback = new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int j) {
                                try {
                                    for (int i = 0; i < dots.length; i++) {
                                        dots[i].setTextColor(i == j ? context.getResources().getColor(R.color.get_started_button_color) : context.getResources().getColor(R.color.border_grey));
                                    }
                                } catch (IllegalStateException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Keeps currentPage one past the selected page and jumps between the first
                        // and last page when the pager comes to rest on either end.
                        viewHolder.bannerPager.registerOnPageChangeCallback(viewHolder.loopCallback = new ViewPager2.OnPageChangeCallback() {
                            // The page last selected, the last scroll state seen and the pager watched.
                            private int selectedPosition;
                            private int scrollState;
                            private final ViewPager2 viewPager = viewHolder.bannerPager;

                            @Override
                            public void onPageSelected(int position) {
                                selectedPosition = position;
                                // Setting currentPage to position + 1 makes the auto-scroll
                                // continue from the page after the one just selected, whether the
                                // timer or the user moved there. Example: a swipe to page 1 sets
                                // it to 2, so the next tick requests page 2.
                                currentPage = position + 1;
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                    // Only an idle state that did not follow SETTLING triggers the
                                    // jump, so a page change that ended with a settling animation
                                    // stays where it landed.
                                    boolean settling = ((scrollState == ViewPager2.SCROLL_STATE_SETTLING));
                                    if (!settling) {
                                        // Reads the page count from the pager's current adapter
                                        // when the event arrives. With 3 banners, lastReal is 2,
                                        // so resting on page 0 jumps to page 2 and resting on page
                                        // 2 jumps to page 0, both without animation, while page 1
                                        // stays. With one banner, lastReal is 0 and the jump
                                        // targets the page already shown.
                                        int count = viewPager.getAdapter().getItemCount();
                                        int lastReal = count - 1;
                                        // jump to the other end when resting on the first or last page
                                        if (selectedPosition == 0) {
                                            viewPager.setCurrentItem(lastReal, false);
                                        } else if (selectedPosition == lastReal) {
                                            viewPager.setCurrentItem(0, false);
                                        }

                                    }
                                }
                                // Stored after the check so that the next call compares against
                                // the state that came before it.
                                scrollState = state;
                            }
                        });
                        buildDots();
                        // Drops any step the old runnable has already posted to the old handler
                        // before both fields are replaced, so a queued step cannot move the pager
                        // of an earlier bind.
                        if (handler != null) {
                            handler.removeCallbacks(scrollRunnable);
                        }
                        // The no-argument Handler uses the looper of the thread running the bind,
                        // so runnables posted to it run on that same thread.
                        handler = new Handler();
                        scrollRunnable = new Runnable() {
                            public void run() {
                                // currentPage is the next page to request, and it wraps once it
                                // reaches the banner count. With 3 banners, the requested items are
                                // 0, 1 and 2. Then currentPage reaches 3, resets to 0 and the
                                // cycle starts again.
                                if (bannerList != null && currentPage >= bannerList.size()) {
                                    currentPage = 0;
                                }
                                if (bannerList != null) {
                                    viewHolder.bannerPager.setCurrentItem(currentPage++, true);
                                }
                            }
                        };

                        // auto start
                        if (bannerTimer != null) {
                            bannerTimer.cancel();
                        }
                        bannerTimer = new Timer();
                        // The first tick comes 500 ms after scheduling, then one every 6000 ms,
                        // and each tick advances the carousel by one page.
                        bannerTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // This runs on the Timer's own thread, so it posts to the handler
                                // instead of moving the pager directly. It reads the handler and
                                // scrollRunnable fields at each tick, so after a rebind the
                                // running timer posts the newest runnable through the newest
                                // handler.
                                handler.post(scrollRunnable);
                            }
                        }, 500, 6000);

                        // Dots show only when there is more than one banner; a single banner still
                        // gets its dot built, but the dot stays hidden.
                        if (banners.size() > 1) {
                            dotsContainer.setVisibility(View.VISIBLE);
                        } else {
                            dotsContainer.setVisibility(View.GONE);
                        }
                    }
                    break;
                // The header shows the section title when at least one card parses and is hidden
                // otherwise.
                case "OFFERS":
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    viewHolder.viewMoreText.setVisibility(View.GONE);
                    dotsContainer.setVisibility(View.GONE);


                    List dataOffers = homeData.getData().get(position).getData();
                    ArrayList<HomeScreenCard> cards = new ArrayList<>();
                    JSONArray jsonArray2 = new JSONArray(dataOffers);
                    Gson converter2 = new Gson();
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        // This uses the same round trip as the banner case: each entry is read as
                        // a JSONObject, turned into text and parsed by Gson into a HomeScreenCard,
                        // and null results are skipped.
                        HomeScreenCard card = converter2.fromJson(new JSONObject(jsonArray2.getJSONObject(i).toString()).toString(), HomeScreenCard.class);
                        if (card != null) {
                            cards.add(card);
                        }
                    }

                    if (cards.size() > 0) {
                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setVisibility(View.VISIBLE);
                        viewHolder.headerDivider.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setText(homeData.getData().get(position).getTitle());
                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.childRecyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.childRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        // The section title is passed along with the cards and the click listener.
                        viewHolder.childRecyclerView.setAdapter(new OffersAdapter(cards, infoCardListener, homeData.getData().get(position).getTitle()));

                        if (cards.size() > 0) {
                            // Padding values are pixels in left, top, right, bottom order, which
                            // gives the horizontal list a wider right edge.
                            viewHolder.childRecyclerView.setPadding(10, 0, 40, 0);
                        }
                    } else {
                        viewHolder.headerText.setVisibility(View.GONE);
                        viewHolder.headerDivider.setVisibility(View.GONE);
                        viewHolder.viewMoreText.setVisibility(View.GONE);
                    }
                    break;
                // Info cards never show a header, divider or view-more text; only the card list
                // appears, and only when at least one card parses.
                case "INFOCARDS":
                    viewHolder.headerText.setVisibility(View.GONE);
                    viewHolder.headerDivider.setVisibility(View.GONE);
                    viewHolder.viewMoreText.setVisibility(View.GONE);
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    dotsContainer.setVisibility(View.GONE);
                    List dataInfoCards = homeData.getData().get(position).getData();
                    ArrayList<HomeScreenCard> infoCards = new ArrayList<>();
                    JSONArray jsonArray3 = new JSONArray(dataInfoCards);
                    Gson converter3 = new Gson();
                    for (int i = 0; i < jsonArray3.length(); i++) {
                        HomeScreenCard infoCard = converter3.fromJson(new JSONObject(jsonArray3.getJSONObject(i).toString()).toString(), HomeScreenCard.class);
                        if (infoCard != null) {
                            infoCards.add(infoCard);
                        }
                    }

                    if (infoCards.size() > 0) {

                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.childRecyclerView.removeAllViews();
                        viewHolder.childRecyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.childRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        viewHolder.childRecyclerView.setAdapter(new HomeCardAdapter(infoCards, cardListener));
                        viewHolder.childRecyclerView.setPadding(10, 0, 40, 0);
                    }
                    break;

                // Parses every category, then keeps only the top-level ones for display.
                case "CATEGORIES":

                    dotsContainer.setVisibility(View.GONE);
                    viewHolder.viewMoreText.setVisibility(View.GONE);
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    List dataC = homeData.getData().get(position).getData();
                    ArrayList<Category> categories = new ArrayList<>();
                    ArrayList<Category> categoryFullList = new ArrayList<>();
                    jsonArray = new JSONArray(dataC);
                    conveter = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Category category = conveter.fromJson((new JSONObject(String.valueOf(jsonArray.getJSONObject(i))).toString()), Category.class);
                        if (category != null) {
                            categoryFullList.add(category);
                        }
                    }

                    // Keeps categories whose parentId is exactly the string "0", and skips null
                    // parentIds before the comparison. Example: parentIds "0", "12" and null leave
                    // one category.
                    for (Category category : categoryFullList) {
                        if (category.getParentId() != null) {
                            if (category.getParentId().equals("0")) {
                                categories.add(category);
                            }
                        }
                    }
                    if (categories.size() > 0) {
                        viewHolder.headerText.setVisibility(View.VISIBLE);
                        viewHolder.headerDivider.setVisibility(View.VISIBLE);
                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setText(homeData.getData().get(position).getTitle());
                    } else {
                        viewHolder.headerText.setVisibility(View.GONE);
                        viewHolder.headerDivider.setVisibility(View.GONE);
                    }
                    // The adapter is attached even when no top-level category is found. In that
                    // case the list stays hidden by the earlier GONE and the header is hidden too.
                    categoryAdapter = new CategoryAdapter("CATEGORY", categories, Boolean.TRUE, categoryListener, homeData.getData().get(position).getPath(), homeData.getData().get(position).getTitle());
                    // Lays the categories out in a grid of three columns.
                    viewHolder.childRecyclerView.setLayoutManager(new GridLayoutManager(viewHolder.childRecyclerView.getContext(), 3));
                    viewHolder.childRecyclerView.setAdapter(categoryAdapter);
                    viewHolder.childRecyclerView.setPadding(20, 0, 0, 0);

                    break;
                // The grid and the brand adapter are built whether or not any brand parses; the
                // list becomes visible only when at least one does.
                case "BRANDS":
                    dotsContainer.setVisibility(View.GONE);
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    ArrayList dataB = (ArrayList) homeData.getData().get(position).getData();
                    ArrayList<Brand> brands = new ArrayList<>();
                    jsonArray = new JSONArray(dataB);
                    conveter = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Brand brand = conveter.fromJson((new JSONObject(String.valueOf(jsonArray.getJSONObject(i))).toString()), Brand.class);
                        if (brand != null) {
                            brands.add(brand);
                        }
                    }

                    // The click captures this bind's position and reads the section's templateId,
                    // title, path and tag at tap time, then hands them to the HomeActionCallbacks
                    // implementation behind actions.
                    viewHolder.viewMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HomeActionCallbacks) actions).onViewMoreClicked(homeData.getData().get(position).getTemplateId(), homeData.getData().get(position).getTitle(),
                                    homeData.getData().get(position).getPath(), homeData.getData().get(position).getTag());
                        }
                    });

                    if (brands.size() > 0) {
                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setVisibility(View.VISIBLE);
                        viewHolder.headerDivider.setVisibility(View.VISIBLE);
                        viewHolder.viewMoreText.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setText(homeData.getData().get(position).getTitle());
                    }

                    // A horizontal grid with two rows, so brands fill columns two at a time and
                    // the row scrolls sideways.
                    GridLayoutManager layoutManager = new GridLayoutManager(viewHolder.itemView.getContext(),
                            2, GridLayoutManager.HORIZONTAL, false);
                    viewHolder.childRecyclerView.setLayoutManager(layoutManager);

                    // Sets the adapter
                    BrandAdapter recyclerViewAdapter = new BrandAdapter(brands, brandListener, homeData.getData().get(position).getPath(),
                            homeData.getData().get(position).getTitle(), Boolean.FALSE);
                    viewHolder.childRecyclerView.setAdapter(recyclerViewAdapter);
                    viewHolder.childRecyclerView.setPadding(0, 0, 10, 0);

                    break;
                case "MARGINS":
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    viewHolder.viewMoreText.setVisibility(View.GONE);
                    dotsContainer.setVisibility(View.GONE);
                    List dataMargin = homeData.getData().get(position).getData();
                    ArrayList<HomeScreenCard> marginCards = new ArrayList<>();
                    jsonArray = new JSONArray(dataMargin);
                    conveter = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HomeScreenCard marginCard = conveter.fromJson((new JSONObject(String.valueOf(jsonArray.getJSONObject(i))).toString()), HomeScreenCard.class);
                        if (null != marginCard) {
                            marginCards.add(marginCard);
                        }
                    }
                    // When cards are present, the header shows the section title and the cards are
                    // listed horizontally with the same padding as offers.
                    if (marginCards.size() > 0) {
                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setVisibility(View.VISIBLE);
                        viewHolder.headerDivider.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setText(homeData.getData().get(position).getTitle());
                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.childRecyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.childRecyclerView.getContext(),
                                LinearLayoutManager.HORIZONTAL, false));
                        viewHolder.childRecyclerView.setAdapter(new MarginCardAdapter(marginCards, marginListener,
                                homeData.getData().get(position).getTitle()));
                        viewHolder.childRecyclerView.setPadding(10, 0, 40, 0);
                    } else {
                        viewHolder.headerText.setVisibility(View.GONE);
                        viewHolder.headerDivider.setVisibility(View.GONE);
                        viewHolder.viewMoreText.setVisibility(View.GONE);
                    }
                    viewHolder.viewMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HomeActionCallbacks) actions).onViewMoreClicked(homeData.getData().get(position).getTemplateId(), homeData.getData().get(position).getTitle(),
                                    homeData.getData().get(position).getPath(), homeData.getData().get(position).getTag());
                        }
                    });
                    break;
                // This is the only product template that registers its adapter for refreshPrices,
                // and it passes both priceMap and the quantity listener to that adapter.
                case "PRODUCTS":
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    dotsContainer.setVisibility(View.GONE);
                    ArrayList dataProducts = (ArrayList) homeData.getData().get(position).getData();
                    ArrayList<Product> products = new ArrayList<>();
                    jsonArray = new JSONArray(dataProducts);
                    conveter = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Product product = conveter.fromJson((new JSONObject(String.valueOf(jsonArray.getJSONObject(i))).toString()), Product.class);
                        if (product != null) {
                            products.add(product);
                        }
                    }

                    if (products.size() > 0) {
                        ProductsAdapter productsAdapter = new ProductsAdapter(products, products.size(), productClickListener, priceMap, productListener);
                        // Registered before display so that a later refreshPrices call reaches
                        // this row.
                        productSections.add(productsAdapter);
                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setVisibility(View.VISIBLE);
                        viewHolder.headerDivider.setVisibility(View.VISIBLE);
                        viewHolder.viewMoreText.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setText(homeData.getData().get(position).getTitle());
                        viewHolder.childRecyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.childRecyclerView.getContext(),
                                LinearLayoutManager.HORIZONTAL, false));
                        viewHolder.childRecyclerView.setAdapter(productsAdapter);
                        viewHolder.childRecyclerView.setPadding(10, 0, 40, 0);
                    } else {
                        viewHolder.headerText.setVisibility(View.GONE);
                        viewHolder.headerDivider.setVisibility(View.GONE);
                        viewHolder.viewMoreText.setVisibility(View.GONE);
                    }

                    viewHolder.viewMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HomeActionCallbacks) actions).onViewMoreClicked(homeData.getData().get(position).getTemplateId(), homeData.getData().get(position).getTitle(),
                                    homeData.getData().get(position).getPath(), homeData.getData().get(position).getTag());
                        }
                    });
                    break;
                // Same flow as PRODUCTS, but with ProductAdapter and no price or quantity wiring;
                // this adapter is not added to productSections.
                case "NEWLAUNCH":
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    dotsContainer.setVisibility(View.GONE);
                    ArrayList dataNewLaunches = (ArrayList) homeData.getData().get(position).getData();
                    ArrayList<Product> newLaunchProducts = new ArrayList<>();
                    jsonArray = new JSONArray(dataNewLaunches);
                    conveter = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Product product = conveter.fromJson((new JSONObject(String.valueOf(jsonArray.getJSONObject(i))).toString()), Product.class);
                        if (product != null) {
                            newLaunchProducts.add(product);
                        }
                    }

                    if (newLaunchProducts.size() > 0) {
                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setVisibility(View.VISIBLE);
                        viewHolder.headerDivider.setVisibility(View.VISIBLE);
                        viewHolder.viewMoreText.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setText(homeData.getData().get(position).getTitle());
                        viewHolder.childRecyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.childRecyclerView.getContext(),
                                LinearLayoutManager.HORIZONTAL, false));
                        viewHolder.childRecyclerView.setAdapter(new ProductAdapter(newLaunchProducts, newLaunchProducts.size(), productClickListener));
                        viewHolder.childRecyclerView.setPadding(10, 0, 40, 0);
                    } else {
                        viewHolder.headerText.setVisibility(View.GONE);
                        viewHolder.headerDivider.setVisibility(View.GONE);
                        viewHolder.viewMoreText.setVisibility(View.GONE);
                    }

                    viewHolder.viewMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HomeActionCallbacks) actions).onViewMoreClicked(homeData.getData().get(position).getTemplateId(), homeData.getData().get(position).getTitle(),
                                    homeData.getData().get(position).getPath(), homeData.getData().get(position).getTag());
                        }
                    });
                    break;
                // Same flow as NEWLAUNCH, with PopularProductsAdapter, and also kept out of
                // productSections.
                case "POPULARPRODUCTS":
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    dotsContainer.setVisibility(View.GONE);
                    ArrayList dataPopularProducts = (ArrayList) homeData.getData().get(position).getData();
                    ArrayList<Product> popularProducts = new ArrayList<>();
                    jsonArray = new JSONArray(dataPopularProducts);
                    conveter = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Product product = conveter.fromJson((new JSONObject(String.valueOf(jsonArray.getJSONObject(i))).toString()), Product.class);
                        if (product != null) {
                            popularProducts.add(product);
                        }
                    }

                    if (popularProducts.size() > 0) {
                        viewHolder.childRecyclerView.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setVisibility(View.VISIBLE);
                        viewHolder.headerDivider.setVisibility(View.VISIBLE);
                        viewHolder.viewMoreText.setVisibility(View.VISIBLE);
                        viewHolder.headerText.setText(homeData.getData().get(position).getTitle());
                        viewHolder.childRecyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.childRecyclerView.getContext(),
                                LinearLayoutManager.HORIZONTAL, false));
                        viewHolder.childRecyclerView.setAdapter(new PopularProductsAdapter(popularProducts, popularProducts.size(), productClickListener));
                        viewHolder.childRecyclerView.setPadding(10, 0, 40, 0);
                    } else {
                        viewHolder.headerText.setVisibility(View.GONE);
                        viewHolder.headerDivider.setVisibility(View.GONE);
                        viewHolder.viewMoreText.setVisibility(View.GONE);
                    }

                    viewHolder.viewMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((HomeActionCallbacks) actions).onViewMoreClicked(homeData.getData().get(position).getTemplateId(), homeData.getData().get(position).getTitle(),
                                    homeData.getData().get(position).getPath(), homeData.getData().get(position).getTag());
                        }
                    });
                    break;
                // Unknown template ids hide every part of the row, including the pager, so a
                // recycled row shows nothing from its previous section.
                default:
                    viewHolder.childRecyclerView.setVisibility(View.GONE);
                    viewHolder.headerText.setVisibility(View.GONE);
                    dotsContainer.setVisibility(View.GONE);
                    viewHolder.viewMoreText.setVisibility(View.GONE);
                    viewHolder.bannerPager.setVisibility(View.GONE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
