// Stand-in for the vincent MultiType-FilePicker (not served): the screen that lists the pictures
// on the device, or takes a new one with the camera, and returns the chosen ones. Its views are
// built in code, as the library's resources are not here.
package com.vincent.filepicker.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the device's pictures, newest first, from the MediaStore; where the MediaStore has none
 * (or no media provider answers) it walks the external storage instead. The "MaxNumber" extra caps
 * how many can be ticked, and "IsNeedCamera" adds a button that takes a new picture, which is
 * returned at once. "Готово" finishes with RESULT_OK and the ticked pictures, in list order, as
 * the parcelable array list extra "ResultPickImage"; it is enabled once at least one is ticked.
 * Leaving by back gives RESULT_CANCELED.
 */
public class ImagePickActivity extends AppCompatActivity {

    private static final String EXTRA_MAX_NUMBER = "MaxNumber";
    private static final String EXTRA_IS_NEED_CAMERA = "IsNeedCamera";
    private static final String EXTRA_RESULT = "ResultPickImage";
    private static final int REQUEST_READ_PERMISSION = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final String STATE_PHOTO_URI = "photoUri";

    private final List<ImageFile> images = new ArrayList<>();
    private ListView listView;
    private TextView title;
    private Button done;
    private int maxNumber;
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumber = getIntent().getIntExtra(EXTRA_MAX_NUMBER, Integer.MAX_VALUE);
        if (savedInstanceState != null) {
            // The camera app may have pushed this screen out of memory while it was shooting.
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (getIntent().getBooleanExtra(EXTRA_IS_NEED_CAMERA, false)) {
            Button camera = new Button(this);
            camera.setText("Камера");
            camera.setOnClickListener(v -> takePhoto());
            bar.addView(camera);
        }
        done = new Button(this);
        done.setText("Готово");
        done.setOnClickListener(v -> finishWith(checkedImages()));
        bar.addView(done);
        root.addView(bar);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        TextView empty = new TextView(this);
        empty.setText("Нет изображений");
        root.addView(empty);
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > maxNumber) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "Можно выбрать не больше " + maxNumber, Toast.LENGTH_SHORT).show();
            }
            updateSelection();
        });

        String permission = readPermission();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            showImages();
        } else {
            updateSelection();
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_PERMISSION);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, photoUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the permission the list stays empty.
        if (requestCode == REQUEST_READ_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showImages();
        }
    }

    private static String readPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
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
            List<ImageFile> taken = new ArrayList<>();
            taken.add(new ImageFile(path));
            finishWith(taken);
        } else {
            // A cancelled shot leaves an empty entry behind.
            getContentResolver().delete(photoUri, null, null);
        }
        photoUri = null;
    }

    private void showImages() {
        images.clear();
        images.addAll(loadImages());
        List<String> names = new ArrayList<>();
        String root = Environment.getExternalStorageDirectory().getPath() + File.separator;
        for (ImageFile image : images) {
            names.add(image.getPath().startsWith(root) ? image.getPath().substring(root.length()) : image.getPath());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        updateSelection();
    }

    private void updateSelection() {
        int count = listView.getCheckedItemCount();
        title.setText(maxNumber == Integer.MAX_VALUE ? "Выбрано: " + count : "Выбрано: " + count + " из " + maxNumber);
        done.setEnabled(count > 0);
    }

    private List<ImageFile> checkedImages() {
        List<ImageFile> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                chosen.add(images.get(i));
            }
        }
        return chosen;
    }

    private void finishWith(List<ImageFile> chosen) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT, new ArrayList<>(chosen));
        setResult(RESULT_OK, data);
        finish();
    }

    private List<ImageFile> loadImages() {
        List<ImageFile> found = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).isFile()) {
                        found.add(new ImageFile(path));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if (!found.isEmpty()) {
            return found;
        }
        List<File> files = new ArrayList<>();
        collectImageFiles(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            found.add(new ImageFile(file.getPath()));
        }
        return found;
    }

    private static void collectImageFiles(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collectImageFiles(child, files);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp")) {
                files.add(child);
            }
        }
    }
}
