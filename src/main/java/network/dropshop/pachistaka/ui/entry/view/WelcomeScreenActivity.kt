package network.dropshop.pachistaka.ui.entry.view

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import app.callbacks3.WelcomeStepRunnable
import app.ui.listeners.ClickHandler
import com.google.android.material.button.MaterialButton
import network.dropshop.pachistaka.R
import java.util.Locale

/**
 * First screen for someone not signed in: pick the app's language, then go on to log in.
 */
class WelcomeScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        val languages = findViewById<RadioGroup>(R.id.rgLanguage)!!
        languages.setOnCheckedChangeListener { group, checkedId ->
            // The switch runs off the UI thread and is posted back to it (WelcomeStepRunnable).
            val index = group.indexOfChild(group.findViewById(checkedId))
            Thread(WelcomeStepRunnable(this, index)).start()
        }
        findViewById<MaterialButton>(R.id.btnGetStarted)!!.setOnClickListener(ClickHandler(this))
    }

    companion object {
        /** Applies the language to the app's resources. */
        fun setLanguage(activity: Activity, language: String) {
            val locale = Locale(language)
            Locale.setDefault(locale)
            val resources = activity.resources
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }
}
