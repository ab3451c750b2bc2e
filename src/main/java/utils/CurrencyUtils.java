package utils;

import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The app's amount helpers: rounding to paise, counting decimal digits, formatting for display,
 * the retailer's margin, and loading a picture into an ImageView.
 * Several names stand for the same rounding or counting, as the screens call them.
 */
public final class CurrencyUtils {

    private CurrencyUtils() {
    }

    /**
     * Rounds half up to two decimal places, e.g. 12.345 -> 12.35 and 7 -> 7.0.
     */
    public static Double formatTwoDecimalPlaces(Number amount) {
        return BigDecimal.valueOf(amount.doubleValue()).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Same rounding as formatTwoDecimalPlaces. */
    public static Double roundOff(Number amount) {
        return formatTwoDecimalPlaces(amount);
    }

    /** Same rounding as formatTwoDecimalPlaces. */
    public static Double roundAmount(Number amount) {
        return formatTwoDecimalPlaces(amount);
    }

    /** Same rounding as formatTwoDecimalPlaces. */
    public static Double roundPrice(Number amount) {
        return formatTwoDecimalPlaces(amount);
    }

    /** Same rounding as formatTwoDecimalPlaces. */
    public static Double normalizeAmount(Number amount) {
        return formatTwoDecimalPlaces(amount);
    }

    /** Same rounding as formatTwoDecimalPlaces. */
    public static Double format(Number amount) {
        return formatTwoDecimalPlaces(amount);
    }

    /**
     * Number of digits after the decimal point, ignoring trailing zeros: 12.5 -> 1, 12.0 -> 0,
     * 12.345 -> 3. Screens pad amounts with at most one such digit and round the others.
     */
    public static int digitCount(Number amount) {
        return Math.max(BigDecimal.valueOf(amount.doubleValue()).stripTrailingZeros().scale(), 0);
    }

    /** Same count as digitCount. */
    public static int integerDigits(Number amount) {
        return digitCount(amount);
    }

    /** Same count as digitCount. */
    public static int countIntegerDigits(Number amount) {
        return digitCount(amount);
    }

    /** Same count as digitCount. */
    public static int getDecimalCount(Number amount) {
        return digitCount(amount);
    }

    /** Same count as digitCount. */
    public static int decimalCount(Number amount) {
        return digitCount(amount);
    }

    /** Same count as digitCount. */
    public static int decimalPlaces(Number amount) {
        return digitCount(amount);
    }

    /** Same count as digitCount. */
    public static int decimalDigits(Number amount) {
        return digitCount(amount);
    }

    /** Same count as digitCount. */
    public static int countDecimals(Number amount) {
        return digitCount(amount);
    }

    /** Same count as digitCount. */
    public static int countDecimalPlaces(Number amount) {
        return digitCount(amount);
    }

    /**
     * Display text with exactly two decimals, rounded half up: 12.345 -> "12.35". No rupee sign
     * and no grouping.
     */
    public static String formatAmount(Number amount) {
        return BigDecimal.valueOf(amount.doubleValue()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Same text as formatAmount. */
    public static String formatLarge(Number amount) {
        return formatAmount(amount);
    }

    /**
     * What the retailer earns on a line: (mrp - offer price) x quantity, rounded to two decimals.
     */
    public static double calculateMargin(Number mrp, Number offerPrice, Number quantity) {
        double margin = (mrp.doubleValue() - offerPrice.doubleValue()) * quantity.doubleValue();
        return formatTwoDecimalPlaces(margin);
    }

    /**
     * Loads the picture at url into the view through Coil's shared image loader. Callers pass a
     * null view when the screen's binding is gone; nothing is loaded then.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        ImageRequest request = new ImageRequest.Builder(imageView.getContext())
                .data(url)
                .target(imageView)
                .build();
        Coil.imageLoader(imageView.getContext()).enqueue(request);
    }

    /**
     * Hides the soft keyboard from the activity's focused view (or its window when nothing has
     * focus). A null activity does nothing.
     */
    public static void hideKeyboard(android.app.Activity activity) {
        if (activity == null) {
            return;
        }
        android.view.View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Records an add to cart with Facebook's app events: the product as the content id and the
     * offer price as the value, in INR.
     */
    public static void recordAddToCart(android.content.Context context, String productId, double price) {
        android.os.Bundle parameters = new android.os.Bundle();
        parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
        parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");
        com.facebook.appevents.AppEventsLogger.newLogger(context)
                .logEvent(com.facebook.appevents.AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, parameters);
    }
}
