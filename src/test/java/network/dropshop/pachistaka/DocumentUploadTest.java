package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import network.dropshop.pachistaka.service.UploadDocImageService;

/** Profile job: a KYC document's image goes to storage and its record onto the shop. */
@RunWith(RobolectricTestRunner.class)
public class DocumentUploadTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend(0);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void panImageIsStoredAndRecordedOnTheShopAsPending() throws Exception {
        File image = File.createTempFile("pan", ".png");
        Files.write(image.toPath(), new byte[] {1, 2, 3, 4});
        Intent intent = new Intent()
                .putExtra("img", Uri.fromFile(image).toString())
                .putExtra("shopId", "uidReadyShopRetailer00000001")
                .putExtra("docType", "PAN")
                .putExtra("docNo", "abcde1234f");
        UploadDocImageService service = Robolectric.buildService(UploadDocImageService.class, intent).create().startCommand(0, 1).get();
        app.settle();

        assertEquals(1, service.completedUploads);
        JsonObject pan = app.backend.firestore.getDocument("shops/uidReadyShopRetailer00000001")
                .getAsJsonObject("documents").getAsJsonObject("PAN");
        assertEquals("ABCDE1234F", pan.get("number").getAsString());
        assertEquals("PENDING", pan.get("status").getAsString());
        assertTrue(pan.get("url").getAsString().contains("shops%2FuidReadyShopRetailer00000001%2F"));
    }
}
