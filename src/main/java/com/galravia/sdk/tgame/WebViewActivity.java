/*
 * Gets a picture for Unity. The "type" extra chooses either the camera, which writes into curUri,
 * or the gallery picker. Either result goes to the system crop activity, which writes a 128 by 128
 * JPEG to saveUri. When the crop returns, the image is loaded from saveUri and saved as image.png
 * under photoPath. Unity's GameManager then receives OnTakePhoto with that file name, and the
 * activity finishes. The static Uris and path are set in onCreate and read by onActivityResult
 * across the three request codes.
 */
package com.galravia.sdk.tgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * Description:  拍照裁剪上传
 */

public class WebViewActivity extends Activity {

    public static boolean isNoHandled = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than takePhoto opens the gallery.
        String type = getIntent().getStringExtra("type");
        String packageName = getPackageName();
        photoPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + packageName + "/files";
        // Output path for the crop; SaveBitmap later writes image.png into the same directory.
        saveUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + packageName + "/files/small.jpg");
        // The camera needs a content Uri it may write to, hence FileProvider and the write grant
        // below. The authority must match a provider declared for this package.
        curUri = FileProvider.getUriForFile(this, packageName + ".fileProvider", new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
        if (type.equals("takePhoto")) {
            Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, curUri);
            startActivityForResult(takePhoto, PHOTOGRAPH);
        } else {
            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
            openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
            startActivityForResult(openAlbumIntent, PHOTOZOOM);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // NONE equals Activity.RESULT_CANCELED (0), so cancelling any step closes the activity.
        if (resultCode == NONE) {
            Log.e("onActivityResult", "resultCode == NONE");
            this.finish();
            return;
        }

        // The camera wrote its picture to curUri, so the crop starts from there rather than from
        // data.
        if (requestCode == PHOTOGRAPH) {
            startPhotoZoom(curUri);
            return;
        }

        // The crop writes to saveUri and may answer with no data.
        if (data == null && requestCode != PHOTORESULT) {
            Log.e("onActivityResult", "data == null");
            this.finish();
            return;
        }

        if (requestCode == PHOTOZOOM) {
            // The gallery returns the chosen image's Uri in data.
            startPhotoZoom(data.getData());
        }

        if (requestCode == PHOTORESULT) {

            try {
                if (data != null && data.getData() != null)
                    Log.e("data.getData()1", data.getData().toString());
                else
                    Log.e("data.getData()1", "null");
                Log.e("saveUri1", saveUri.toString());
                // The cropped image is always read back from saveUri, whatever data holds.
                Bitmap bitMap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), saveUri);
                if (bitMap != null) {
                    SaveBitmap(bitMap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Finishes after the crop even if loading or saving failed.
            finish();
        }
    }

    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // the ratio of the intent of pruning box. 1
        intent.putExtra("aspectY", 1); // the ratio of the intent of pruning box. 1

        intent.putExtra("outputX", 128); // resolution
        intent.putExtra("outputY", 128);

        // With return-data false, the crop returns no bitmap in the Intent and only writes to
        // EXTRA_OUTPUT, so data may be null for PHOTORESULT.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        startActivityForResult(intent, PHOTORESULT);
    }

    public void SaveBitmap(Bitmap bitmap) throws IOException {
        FileOutputStream fOut = null;
        try {
            File file = new File(photoPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            fOut = new FileOutputStream(photoPath + "/" + FILE_NAME);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("SaveBitmap", "fOut__null");
            return;
        }

        // Bitmap.CompressFormat can be specified in different types, such as JPEG, JPG, PNG
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The static flag is false only while UnitySendMessage runs and is true again right after.
        isNoHandled = false;
        //Send message to Unity to load the saved image
        UnityPlayer.UnitySendMessage("GameManager", "OnTakePhoto", FILE_NAME); //FILE_NAME为裁剪后图片名称

        isNoHandled = true; //Not Activity Control to handled, change flag to apply anther Activity.

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getRepeatCount();
        }
        isNoHandled = true; //Not Activity Control to handled, change flag to apply anther Activity.
        return super.onKeyDown(keyCode, event);
    }

    public static final String IMAGE_UNSPECIFIED = "image/*";
    public static final String DATA_URL = "/data/data/";    // rom direction data
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int PHOTOGRAPH = 1;
    public static final int PHOTOZOOM = 2;
    public static final int PHOTORESULT = 3;
    public static final int NONE = 0;

    /**
     * Static; set in onCreate and read when the results arrive.
     */
    public static Uri saveUri = Uri.EMPTY;
    public static Uri curUri = Uri.EMPTY;
    public static String photoPath = "";
    public static final String FILE_NAME = "image.png";

}
