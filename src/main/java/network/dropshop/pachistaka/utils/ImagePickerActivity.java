/*
 * Runs a one-shot image pick for its caller and finishes with the outcome. onCreate reads the
 * image_picker_option extra: 0 launches the camera with its output aimed at a new file from
 * createImageFile, and any other value opens the gallery. onActivityResult then returns the picked
 * Uri with a CAMERA or GALLERY source through deliverResult, or calls cancelPicking to report
 * RESULT_CANCELED. photoPath ties the camera launch to its result and is carried across recreation
 * by onSaveInstanceState.
 */
package network.dropshop.pachistaka.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import base.BaseActivity;

import app.helpers.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import network.dropshop.pachistaka.R;

public class ImagePickerActivity extends BaseActivity {

    public String photoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the camera or gallery is in front: that app still answers here, into
        // the file saved below.
        if (savedInstanceState != null) {
            // Returning here keeps a recreated activity from starting a second camera or gallery.
            photoPath = savedInstanceState.getString("photoPath");
            return;
        }

        // get the flag which decides to open camera or gallery
        Intent intent = getIntent();
        if (intent == null) {
            ToastUtils.showStyledToast(getApplicationContext(), getString(R.string.toast_image_intent_null), 1);
            return;
        }
        // A missing extra gives -1, so only an explicit 0 selects the camera, and every other
        // value falls to the gallery branch.
        int flag = intent.getIntExtra("image_picker_option", -1);
        if (flag == 0) { // camera

            Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getApplicationContext().getPackageManager();

            // Without a camera feature or a created file, nothing is started and the picking is
            // cancelled.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    // photoFile stays null, nothing is launched and the picking is cancelled
                    cancelPicking();
                }

                if (photoFile != null) {
                    Uri uri;
                    try {
                        // Turns the file into a content Uri under this FileProvider authority so
                        // the camera app can write to it. getUriForFile throws if the file lies
                        // outside the provider's configured paths, which lands in the catch below.
                        uri = FileProvider.getUriForFile(getApplicationContext(),
                                "network.dropshop.pachistaka.provider",
                                photoFile);

                        callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(callCameraApplicationIntent, 0);
                    } catch (Exception e) {
                        // Falls back to the gallery under request code 1, so the result is handled
                        // as a gallery pick while photoPath still names the empty file created
                        // above.
                        Intent i = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, 1);
                        if ("release".equals("local") || "release".equals("staging")) {
                            Log.e("ImagePicker", "Cannot pick image");
                        }
                    }

                }
            } else {
                cancelPicking();
            }
        } else { // gallery

            Intent i = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, 1);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String dataMessage = "DATAAAAAAAA " + data;
        if ("release".equals("local") || "release".equals("staging")) {
            Log.e("NJBJJNJJ", dataMessage);
        }
        // With EXTRA_OUTPUT the camera writes to the file at photoPath, so this branch reads
        // nothing from data. If photoPath was lost, the method returns without setting a result or
        // finishing.
        if (requestCode == 0) {
            // camera
            if (resultCode == RESULT_OK) {
                if (photoPath == null) {
                    return;
                }
                // Builds a file: Uri for the stored absolute path, not the content Uri given to
                // the camera.
                Uri uri = Uri.fromFile(new File(photoPath));
                String uriMessage = "DATAAAAAAAAvgvhh " + uri;
                if ("release".equals("local") || "release".equals("staging")) {
                    Log.e("NJBJJNJJ", uriMessage);
                }
                if (uri == null) {
                    return;
                }
                deliverResult(uri, "CAMERA");
                return;
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // gallery
            Uri uri = data.getData();
            String uriMessage = "REQUEST_GALLERY_IMAGE " + uri;
            if ("release".equals("local") || "release".equals("staging")) {
                Log.e("NJBJJNJJ", uriMessage);
            }
            // A gallery reply without a Uri returns here without a result or finish, leaving the
            // activity open.
            if (uri == null) {
                return;
            }
            deliverResult(uri, "GALLERY");
            return;
        }
        // Reached for a camera or gallery result that is not RESULT_OK, or for any other request
        // code.
        cancelPicking();
    }

    /**
     * Creates a uniquely named image file in the app's pictures directory and remembers its path
     * @throws IOException
     */
    public final File createImageFile() throws IOException {
        // Uses a second-resolution timestamp in the default locale. createTempFile adds a random
        // part after the JPEG_yyyyMMdd_HHmmss_ prefix, so two files made in the same second still
        // get distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir returns null when external storage is unavailable, and
        // createTempFile then uses the system temp directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName,
                ".jpg", storageDir);

        // Set before the camera starts so onActivityResult can find the file the camera writes
        // into.
        photoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    public final void cancelPicking() {
        // The empty Intent gives the caller non-null data even on cancel.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    public final void deliverResult(Uri uri, String source) {
        Intent intent = new Intent();
        // The Uri goes in as a Parcelable extra under path, and source tells CAMERA from GALLERY.
        intent.putExtra("path", uri);
        intent.putExtra("source", source);
        setResult(RESULT_OK, intent);
        finish();
    }

}
