// Stand-in for darsh2's MultipleImageSelect (not served): the screen that lists the pictures on
// the device and returns the ones the user ticks. Its views are built in code, as the library's
// resources are not here. The file picker's stand-in (com.vincent.filepicker ImagePickActivity)
// is this screen with other extras and a camera button.
package com.darsh.multipleimageselect.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the device's pictures, newest first, from the MediaStore; where the MediaStore has none
 * (or no media provider answers) it walks the external storage instead. The "limit" extra caps how
 * many can be ticked. "Готово" finishes with RESULT_OK and the ticked pictures, in list order, as
 * the parcelable array list extra "images"; it is enabled once at least one is ticked. Leaving by
 * back gives RESULT_CANCELED.
 */
public class AlbumSelectActivity extends AppCompatActivity {

    private static final int REQUEST_READ_PERMISSION = 1;

    private final String limitExtra;
    private final String resultExtra;
    private final List<String> paths = new ArrayList<>();
    /** The top bar: the count of ticked pictures and the buttons. */
    protected LinearLayout bar;
    private ListView listView;
    private TextView title;
    private Button done;
    private int limit;

    public AlbumSelectActivity() {
        this("limit", "images");
    }

    protected AlbumSelectActivity(String limitExtra, String resultExtra) {
        this.limitExtra = limitExtra;
        this.resultExtra = resultExtra;
    }

    /** What the result holds for the picture at path. */
    protected Parcelable picture(String path) {
        return new Image(path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra(limitExtra, Integer.MAX_VALUE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        done = new Button(this);
        done.setText("Готово");
        done.setOnClickListener(v -> finishWith(checkedPaths()));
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
            if (listView.getCheckedItemCount() > limit) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "Можно выбрать не больше " + limit, Toast.LENGTH_SHORT).show();
            }
            updateSelection();
        });

        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            showImages();
        } else {
            updateSelection();
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_PERMISSION);
        }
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

    private void showImages() {
        paths.clear();
        paths.addAll(loadImages());
        List<String> names = new ArrayList<>();
        String root = Environment.getExternalStorageDirectory().getPath() + File.separator;
        for (String path : paths) {
            names.add(path.startsWith(root) ? path.substring(root.length()) : path);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        updateSelection();
    }

    private void updateSelection() {
        int count = listView.getCheckedItemCount();
        title.setText(limit == Integer.MAX_VALUE ? "Выбрано: " + count : "Выбрано: " + count + " из " + limit);
        done.setEnabled(count > 0);
    }

    private List<String> checkedPaths() {
        List<String> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                chosen.add(paths.get(i));
            }
        }
        return chosen;
    }

    /** Finishes with RESULT_OK and the pictures at the given paths. */
    protected void finishWith(List<String> chosen) {
        ArrayList<Parcelable> pictures = new ArrayList<>();
        for (String path : chosen) {
            pictures.add(picture(path));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(resultExtra, pictures);
        setResult(RESULT_OK, data);
        finish();
    }

    private List<String> loadImages() {
        List<String> found = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).isFile()) {
                        found.add(path);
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
            found.add(file.getPath());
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
