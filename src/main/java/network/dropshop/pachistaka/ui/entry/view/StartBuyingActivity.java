package network.dropshop.pachistaka.ui.entry.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.ClickHandler;
import network.dropshop.pachistaka.R;

/**
 * Shown once the shop is set up; its button opens the home screen.
 */
public final class StartBuyingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_buying);
        findViewById(R.id.btnStartBuying).setOnClickListener(new ClickHandler(this));
    }
}
