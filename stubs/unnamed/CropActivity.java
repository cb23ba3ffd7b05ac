// Stand-in for an image-cropping library's crop screen: cuts the centred region of the asked ratio, no UI.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Crops the source image to the largest centred region of the ratio and writes it out. */
public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try {
            Uri source = in.getParcelableExtra(CropHelper.EXTRA_SOURCE);
            Uri destination = in.getParcelableExtra(CropHelper.EXTRA_OUTPUT);
            float rx = in.getFloatExtra(CropHelper.EXTRA_RATIO_X, 1f);
            float ry = in.getFloatExtra(CropHelper.EXTRA_RATIO_Y, 1f);
            Bitmap src;
            InputStream input = getContentResolver().openInputStream(source);
            try {
                src = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
            if (src == null) {
                throw new IOException("Cannot decode image: " + source);
            }
            int w = src.getWidth();
            int h = src.getHeight();
            if (rx > 0 && ry > 0) {
                if (w * ry > h * rx) {
                    w = Math.max(1, Math.round(h * rx / ry));
                } else {
                    h = Math.max(1, Math.round(w * ry / rx));
                }
            }
            // This stub cuts the largest centred region of the asked ratio at once, with no screen
            // shown, whereas a cropping library's crop screen lets the user choose the region
            // before returning.
            Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
            String path = destination.getPath();
            boolean png = path != null && path.toLowerCase().endsWith(".png");
            // A file destination is written directly: closing a resolver stream fails under Robolectric on JDK 17.
            OutputStream output = "file".equals(destination.getScheme())
                    ? new FileOutputStream(path) : getContentResolver().openOutputStream(destination);
            try {
                out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, output);
            } finally {
                output.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(CropHelper.EXTRA_OUTPUT, destination));
        } catch (Exception e) {
            setResult(CropHelper.RESULT_ERROR, new Intent().putExtra(CropHelper.EXTRA_ERROR, e));
        }
        finish();
    }
}
