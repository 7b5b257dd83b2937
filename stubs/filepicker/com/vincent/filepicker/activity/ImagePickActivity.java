// Stand-in for the vincent MultiType-FilePicker (not served): the screen that lists the pictures
// on the device, or takes a new one with the camera, and returns the chosen ones. The list is the
// one of MultipleImageSelect's stand-in (AlbumSelectActivity), with this library's extras.
package com.vincent.filepicker.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.Collections;

/**
 * The "MaxNumber" extra caps how many pictures can be ticked, and "IsNeedCamera" adds a button
 * that takes a new picture, which is returned at once. The chosen pictures come back as the
 * parcelable array list extra "ResultPickImage".
 */
public class ImagePickActivity extends AlbumSelectActivity {

    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final String STATE_PHOTO_URI = "photoUri";

    private Uri photoUri;

    public ImagePickActivity() {
        super("MaxNumber", "ResultPickImage");
    }

    @Override
    protected Parcelable picture(String path) {
        return new ImageFile(path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera app may have pushed this screen out of memory while it was shooting.
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
        }
        if (getIntent().getBooleanExtra("IsNeedCamera", false)) {
            Button camera = new Button(this);
            camera.setText("Камера");
            camera.setOnClickListener(v -> takePhoto());
            bar.addView(camera, 1);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, photoUri);
    }

    /**
     * The camera app writes the picture into a new MediaStore entry, whose file is then returned.
     */
    private void takePhoto() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (photoUri == null) {
            Toast.makeText(this, "Нет места для снимка", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            getContentResolver().delete(photoUri, null, null);
            photoUri = null;
            Toast.makeText(this, "Камера недоступна", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO || photoUri == null) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(photoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (path != null && new File(path).isFile()) {
            finishWith(Collections.singletonList(path));
        } else {
            // A cancelled shot leaves an empty entry behind.
            getContentResolver().delete(photoUri, null, null);
        }
        photoUri = null;
    }
}
