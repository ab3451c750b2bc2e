package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's plain screens (login, orders, image picker).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
