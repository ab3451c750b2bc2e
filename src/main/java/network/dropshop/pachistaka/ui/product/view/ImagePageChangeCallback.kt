/*
 * Page-change callback for the image pager that overrides no handler.
 */
package network.dropshop.pachistaka.ui.product.view

import androidx.viewpager2.widget.ViewPager2

internal class ImagePageChangeCallback : ViewPager2.OnPageChangeCallback() {
}
