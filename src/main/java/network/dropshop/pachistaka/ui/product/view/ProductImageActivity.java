/*
 * Full-screen image pager that reads the product's image URLs and a starting position from the
 * launching intent.
 */
package network.dropshop.pachistaka.ui.product.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.ui.adapters.PhotoPagerAdapter;
import app.ui.listeners.ClickHandler;
import network.dropshop.pachistaka.R;

/**
 * Full-screen viewer of a product's pictures: pages through the "productImages" URLs of the
 * starting intent, opening at "image_position", with a close button.
 */
public class ProductImageActivity extends AppCompatActivity {
    public ViewPager2 imagePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image);
        ArrayList<String> productImages = getIntent().getStringArrayListExtra("productImages");
        if (productImages == null) {
            // A missing extra becomes an empty list, so the adapter always gets a list and the
            // pager just shows no pages.
            productImages = new ArrayList<>();
        }
        // Without the extra the pager opens on the first image.
        int position = getIntent().getIntExtra("image_position", 0);
        this.imagePager = findViewById(R.id.imagePager);
        this.imagePager.setAdapter(new PhotoPagerAdapter(this, productImages, null));
        // false jumps straight to the page with no scroll animation; ViewPager2 clamps the
        // position to the adapter's range.
        this.imagePager.setCurrentItem(position, false);
        View closeButton = findViewById(R.id.btnCloseImage);
        closeButton.setOnClickListener(new ClickHandler(this));
    }
}
