/*
 * Shows the block message from the launching intent, wires the call and WhatsApp buttons to the
 * same listener class, and loads the contact details through a view model backed by
 * BlockedRepository. The result is handed to ResultObserver together with this activity.
 */
package network.dropshop.pachistaka.ui.entry.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.billdetails.observers.ResultObserver;
import app.callbacks3.BlockedLinkClickListener;
import entry.BlockedViewModel;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.entry.view.repository.BlockedRepository;
import ui.address.viewmodel.ViewModelFactory;

/**
 * Shown to a blocked retailer: the reason, and the support phone and WhatsApp link read from the
 * database's config node.
 */
public final class BlockedActivity extends AppCompatActivity {

    public static final int INIT_MARKER = 0;

    public String phone;
    public String whatsapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked);
        String message = getIntent().getStringExtra("blockMsg");
        // Without a blockMsg extra, the text view keeps the text set in the layout.
        if (message != null) {
            ((TextView) findViewById(R.id.txtBlockMsg)).setText(message);
        }
        // Both buttons use one listener class, told apart only by the second argument: 0 for this
        // button and 1 for the next.
        findViewById(R.id.btnCall).setOnClickListener(new BlockedLinkClickListener(this, 0));
        findViewById(R.id.btnWhatsapp).setOnClickListener(new BlockedLinkClickListener(this, 1));
        // ViewModelFactory supplies the repository to the view model, and ViewModelProvider keeps
        // that view model for this activity across configuration changes.
        BlockedViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(new BlockedRepository())).get(BlockedViewModel.class);
        // With this activity as lifecycle owner, results are delivered only while it is active,
        // and the observer is removed when it is destroyed.
        viewModel.getContacts().observe(this, new ResultObserver(this));
    }
}
