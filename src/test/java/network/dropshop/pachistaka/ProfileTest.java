/*
 * Tests the profile screen, which every test reaches in setUp by logging in as 9876543210 and
 * opening it from the drawer. The tests then check the shop and retailer documents the backend
 * holds after saves and uploads. Edits go through the edit, type, edit sequence, and documents go
 * through openPanCard or the rows of the documents sheet. Dialogs are found by their text: shown
 * needs the dialog to be still up, while everShown also finds dismissed ones.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import network.dropshop.pachistaka.ui.entry.view.WelcomeScreenActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;
import network.dropshop.pachistaka.utils.ImagePickerActivity;

/** Profile from the drawer: edit and save, GSTIN verification, KYC documents and the shop photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ProfileTest {

    /**
     * Full document path of the logged-in shop; the retailer's own data sits under a retailers
     * path with the same id.
     */
    private static final String SHOP = "shops/uidReadyShopRetailer00000001";

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend(0);
        app.logIn("9876543210", NewActivity.class);
        app.click(R.id.menuProfile);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Reads the document anew on each call, so assertions see whatever the app saved last.
     */
    private JsonObject shop() {
        return app.backend.firestore.getDocument(SHOP);
    }

    private void saveWithGstin(String gstin) {
        // The first btnEdit tap makes the fields editable and the second saves, so the typing must
        // come between the two taps.
        app.click(R.id.btnEdit);
        app.type(R.id.edtGSTProfile, gstin);
        app.click(R.id.btnEdit);
    }

    /** Opens My documents and picks the PAN card in the sheet's first row. */
    private void openPanCard() {
        app.click(R.id.txtMyDocumentsProfile);
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinnerDoc1)).setSelection(1);
        app.waitFor(MyDocument.class);
    }

    /** The showing dialog with the text, or null. */
    private static Dialog shown(String text) {
        Dialog dialog = everShown(text);
        // A match that has since been dismissed gives null, even if an earlier matching dialog
        // still shows.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The last dialog shown with the text, showing or gone since, or null. */
    private static Dialog everShown(String text) {
        // Walks every dialog ever shown, in show order, and keeps the last whose views contain the
        // text; findViewsWithText matches case-insensitively, and a dismissed dialog still counts.
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) last = dialog;
        }
        return last;
    }

    @Test
    public void changedNameIsSavedAndTheGstinStays() {
        // Same edit, type, edit sequence as saveWithGstin, applied to the name field.
        app.click(R.id.btnEdit);
        app.type(R.id.edtProfileName, "Ravi Shankar");
        app.click(R.id.btnEdit);
        // The name lands in the retailer document, while the shop's existing GSTIN must stay as it
        // was.
        assertEquals("Ravi Shankar", app.backend.firestore.getDocument("retailers/uidReadyShopRetailer00000001").get("displayName").getAsString());
        assertEquals("29ABCDE1234F1ZW", shop().get("gstn").getAsString());
    }

    @Test
    public void validGstinIsVerifiedAndSavedAfterTheDocumentsScreen() {
        openPanCard();
        app.click(R.id.btnBackDocument); // the profile was stopped below it and comes back
        // Saving after a return from the documents screen checks that the resumed profile still
        // verifies and saves.
        saveWithGstin("29AAGCR4375J1ZU");
        assertEquals("29AAGCR4375J1ZU", shop().get("gstn").getAsString());
        // A valid GSTIN also writes an accepted GST entry under documents, holding the address the
        // verification returned.
        JsonObject gst = shop().getAsJsonObject("documents").getAsJsonObject("GST");
        assertEquals("ACCEPTED", gst.get("status").getAsString());
        assertTrue(gst.get("address").getAsString().contains("560001"));
    }

    @Test
    public void malformedGstinShowsTheAppsMessageAndIsNotSaved() {
        saveWithGstin("29ABCDE1234F1ZA"); // wrong check character
        assertNotNull(shown("Invalid GST!"));
        // Rejected input leaves the old GSTIN in place and writes no documents map at all.
        assertEquals("29ABCDE1234F1ZW", shop().get("gstn").getAsString());
        assertFalse(shop().has("documents"));
    }

    @Test
    public void photoTakenWhileThePickerWasRecreatedIsHandedBack() {
        // The picker is built directly with option 0 as its extra, outside the app's flow;
        // photoPath is read before recreate so it can be compared with the result.
        ActivityController<ImagePickerActivity> picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(app.current, ImagePickerActivity.class).putExtra("image_picker_option", 0)).setup();
        String photo = picker.get().photoPath;
        picker.recreate(); // the phone ran short of memory while the camera was in front
        // The result arrives at the recreated instance, which must still know the path the first
        // instance chose.
        shadowOf(picker.get()).callOnActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        // The path handed back must be the file URI of the photo path chosen before recreate.
        assertEquals(Uri.fromFile(new File(photo)), shadowOf(picker.get()).getResultIntent().getParcelableExtra("path"));
    }

    @Test
    public void panPhotoIsSubmittedAndShownOnTheProfile() throws Exception {
        openPanCard();
        // Tapping the image and picking Take Photo supplies the picture, and the number is then
        // typed in lower case.
        app.click(R.id.imgPAN);
        app.pick("Take Photo");
        app.type(R.id.edtPAN, "abcde1234f");
        app.click(R.id.btnSubmitAADHAR);
        // Submitting shows a confirmation, and its positive button returns to the profile.
        AlertDialog submitted = (AlertDialog) shown("Document submitted.");
        submitted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();

        JsonObject pan = shop().getAsJsonObject("documents").getAsJsonObject("PAN");
        assertEquals("PENDING", pan.get("status").getAsString());
        // The number is stored upper-cased, so abcde1234f becomes ABCDE1234F, and the status is
        // PENDING.
        assertEquals("ABCDE1234F", pan.get("number").getAsString());
        // Exactly one file must land in the shop's folder under the backend's storage data
        // directory.
        File[] stored = new File(app.backend.dataDir(), "storage/shops/uidReadyShopRetailer00000001").listFiles();
        assertEquals(1, stored.length);
        assertEquals((byte) 0xFF, Files.readAllBytes(stored[0].toPath())[0]); // the camera's JPEG
        assertTrue(app.current instanceof NewActivity);
        // Reopening the sheet checks that row one now names the PAN card and shows its view link.
        app.click(R.id.txtMyDocumentsProfile);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("PAN card", ((TextView) sheet.findViewById(R.id.txtDoc1)).getText().toString());
        assertTrue(sheet.findViewById(R.id.txtDoc1View).isShown());
    }

    @Test
    public void drugLicenceFromTheGalleryIsSubmitted() {
        app.click(R.id.txtMyDocumentsProfile);
        // The drug licence row opens the same document screen, so imgPAN, edtPAN and
        // btnSubmitAADHAR serve this document too.
        ShadowDialog.getLatestDialog().findViewById(R.id.constraint_drug).performClick();
        app.waitFor(MyDocument.class);
        app.click(R.id.imgPAN);
        app.pick("Choose from Gallery");
        app.type(R.id.edtPAN, "kar20b1234");
        app.click(R.id.btnSubmitAADHAR);
        assertNotNull(shown("Document submitted."));
        JsonObject licence = shop().getAsJsonObject("documents").getAsJsonObject("DRUGLICENSE");
        assertEquals("PENDING", licence.get("status").getAsString());
        assertEquals("KAR20B1234", licence.get("number").getAsString());
        // The download URL holds the storage path with its slashes percent-encoded as %2F.
        assertTrue(licence.get("url").getAsString().contains("shops%2FuidReadyShopRetailer00000001%2F"));
    }

    @Test
    public void shopPhotoGoesThroughTheUploadService() {
        // One tap on the shop image must leave a PENDING shopImage in the shop document, with a
        // storage URL.
        app.click(R.id.imgShop);
        JsonObject image = shop().getAsJsonObject("shopImage");
        assertEquals("PENDING", image.get("status").getAsString());
        assertTrue(image.get("url").getAsString().contains("shops%2FuidReadyShopRetailer00000001%2F"));
        // everShown also finds the dismissed progress dialog, which proves it both appeared and
        // closed.
        Dialog processing = everShown("Processing...");
        assertNotNull("shown while the photo uploads", processing);
        assertFalse("gone once it is up", processing.isShowing());
    }

    @Test
    public void signOutOnTheProfileAsksAndStartsOver() {
        app.click(R.id.txtSignout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WelcomeScreenActivity.class, app.waitFor(WelcomeScreenActivity.class).getClass());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
