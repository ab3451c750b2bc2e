/*
 * Pops the navigation back stack down to the home destination on back press, keeping home itself
 * on the stack.
 */
package network.dropshop.pachistaka.ui.product.view

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import network.dropshop.pachistaka.R

internal class BackPressCallback(private val controller: NavController) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        controller.popBackStack(R.id.nav_home, false)
    }
}
