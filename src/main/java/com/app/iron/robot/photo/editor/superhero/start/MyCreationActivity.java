/*
 * Shows the images found in the app's folder on external storage as a grid, with the newest first,
 * and optionally one given image large above it. onCreate lists the folder once, keeps only JPEG
 * and PNG files, sorts them by modification time and sets cellSize from the screen width.
 * CreationAdapter then binds one square-ish cell per file, decoding each image at a reduced size
 * chosen by sampleSize so that it stays close to the cell width.
 */
package com.app.iron.robot.photo.editor.superhero.start;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.iron.robot.photo.editor.superhero.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows the images saved by the editor, newest first. An "ImagePath" extra shows that file
 * large above the grid.
 */
public class MyCreationActivity extends Activity {

    /**
     * Filled once in onCreate; the adapter reads it by position and never changes it.
     */
    private final ArrayList<File> images = new ArrayList<>();
    /**
     * A third of the screen width in pixels, used both as the cell height and as the sampling
     * target width.
     */
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        ImageView creationImage = (ImageView) findViewById(R.id.creation_image);
        String imagePath = getIntent().getStringExtra("ImagePath");
        if (imagePath != null) {
            // This large preview is decoded at full size.
            creationImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            creationImage.setVisibility(View.VISIBLE);
        } else {
            creationImage.setVisibility(View.GONE);
        }

        // listFiles gives null for a missing folder, which leaves the grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_folder)).listFiles();
        if (files != null) {
            for (File file : files) {
                // Lower-casing lets names such as PHOTO.JPG pass the extension test.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    images.add(file);
                }
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped, so larger times sort first; Long.compare avoids the
                // overflow that subtracting two longs can cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        // A 1080-pixel-wide screen gives cells 360 pixels across.
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        ((GridView) findViewById(R.id.creations_grid)).setAdapter(new CreationAdapter());
    }

    /**
     * The largest power of two that keeps the decoded width at or above cellSize.
     */
    private int sampleSize(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size is read into bounds and no pixels are allocated.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // For a 4000-wide image and cellSize 360, 2000, 1000 and 500 all stay at or above 360 but
        // 250 does not, so sample ends at 8 and the decoded width is 500; the cellSize check stops
        // the loop from running on when cellSize is 0.
        while (cellSize > 0 && bounds.outWidth / (sample * 2) >= cellSize) {
            sample *= 2;
        }
        return sample;
    }

    class CreationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView cell = (ImageView) convertView;
            // Recycled cells keep their size and scale type; only the bitmap is replaced below.
            if (cell == null) {
                cell = new ImageView(MyCreationActivity.this);
                // The cell spans its grid column and is cellSize high.
                cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellSize));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            String path = images.get(position).getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The sample size is worked out again from the file's header each time a cell is
            // bound.
            options.inSampleSize = sampleSize(path);
            cell.setImageBitmap(BitmapFactory.decodeFile(path, options));
            return cell;
        }
    }
}
