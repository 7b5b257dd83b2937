/*
 * Full-screen viewer for one of a user's photos, with an edit menu to replace it through a picker
 * or delete it. onCreate reads the photo kind and user id from the intent and passes them to
 * PhotoViewingPresenter, which loads the user and calls back initView; initView then asks the
 * presenter which file id to show. Replacing a photo first goes through permission checks that set
 * the camera and write flags, and the picker starts once both are true. A camera pick or gallery
 * pick comes back through onActivityResult as a file path for the presenter to upload. The
 * presenter's loading and error callbacks drive the progress dialog, and an error finishes the
 * activity.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.photo_viewing_activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.user_model.TokenUser;

public class PhotoViewingActivity extends AppCompatActivity implements PhotoViewingView {

    @BindView(R.id.image_view)
    PhotoView imageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.show_photo_activity)
    RelativeLayout linearLayout;
    @BindDrawable(R.drawable.ic_person_grey_24dp)
    Drawable defaultImage;
    @BindColor(R.color.black)
            int black;
    @BindColor(R.color.white)
            int white;

    /**
     * Starts true because the toolbar is shown at first, and flips on each tap of the image.
     */
    private boolean toolbarIsVisible = true;
    /**
     * Records a granted camera permission, and write does the same for storage; both must be true
     * before the picker starts. The shown code only ever sets them to true, so once both are
     * granted, later requests start the picker straight away.
     */
    private boolean camera = false;
    private boolean write = false;

    private CustomProgressFragmentDialog customProgressFragmentDialog;

    /**
     * Permission request codes, matched in onRequestPermissionsResult; PICK_FROM_GALLARY and the
     * literal 256 used by startCamera are activity request codes matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1023;
    private static final int REQUEST_WRITE = 1024;
    private static final int REQUEST_GALLERY = 1025;
    private static final int PICK_FROM_GALLARY = 1026;

    private PhotoViewingPresenter photoViewingPresenter;
    private int whichPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewing);
        ButterKnife.bind(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        photoViewingPresenter = new PhotoViewingPresenter(this);
        // Becomes -1 when the extra is missing, as does userID below.
        whichPhoto = getIntent().getIntExtra("whichPhoto", -1);
        long userID = getIntent().getLongExtra("userID", -1);
        // The second argument is true for any first role other than "Dealer"; the presenter then
        // reads the user from the local Realm, otherwise it queries the API. This expects the user
        // to have at least one role.
        photoViewingPresenter.initView(userID, !TokenUser.getToken(this).getUser().getRoles().get(0).equals("Dealer"));
        // camera is still false at this point, so this call can only ask for or record the write
        // permission and cannot start the picker.
        requestPermissionWrite();
    }

    @Override
    public void initView() {
        // Lets the window draw under the system bars, which is why the toolbar gets extra top
        // padding below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final View decorView = getWindow().getDecorView();
        linearLayout.setBackgroundColor(black);
        titleToolbar.setText("");
        toolbar.setBackgroundColor(black);
        // Alpha 40 out of 255 leaves the black toolbar mostly see-through over the photo.
        toolbar.getBackground().setAlpha(40);
        titleToolbar.setTextColor(white);

        final float value = 18f;
        // Converts 18dp to pixels for the current screen, for example 36px at density 2.0 or 54px
        // at density 3.0; the int cast drops any fraction.
        final int valuePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics());

        toolbar.setPadding(0, valuePx, 0, 0);

        //------------------------------ back icon colored
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        // SRC_ATOP paints white only over the arrow's own pixels, so the shape stays and only its
        // colour changes.
        drawable.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Each tap toggles between hiding the toolbar with a fullscreen flag and showing it again
        // with the immersive flag.
        imageView.setOnClickListener(view -> {
            if (toolbarIsVisible) {
                toolbar.setVisibility(View.GONE);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
                toolbar.setVisibility(View.VISIBLE);
            }
            toolbarIsVisible = !toolbarIsVisible;
        });


        // Called here rather than in onCreate because the presenter's user is only set once
        // initView has been reached.
        photoViewingPresenter.setImage(whichPhoto);

    }

    @Override
    public void setImage(long fileId) {
        // The image URL is the url_file string with the id appended, so id 42 loads url_file
        // followed by "42".
        String alterDocPhoto = getString(R.string.url_file) + String.valueOf(fileId);
        GlobalVar.getPicasso(this).load(alterDocPhoto).into(imageView);
    }

    @Override
    public void noFilePath() {
        imageView.setImageDrawable(defaultImage);
    }

    @Override
    public void saveAvatarId(long avatarId) {

    }

    @Override
    public void initImagePickerDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Item 0 of the photo_picker array starts the permission chain for the picker, item 1 asks
        // for confirmation before deleting, and any other index does nothing.
        final DialogInterface.OnClickListener dialogOnClickListener = (dialog, which) -> {
            if (which == 0) {
                photoViewingPresenter.requestPermissionCamera();
            } else if (which == 1) {
                // Delete the photo after confirmation
                AlertDialog.Builder alertDialog2  = new AlertDialog.Builder(this);
                // Only the positive button deletes; the neutral button just closes the dialog.
                alertDialog2.setTitle("Подтвердите действие").setPositiveButton(getString(R.string.yes), ((dialog1, which1) -> {
                    photoViewingPresenter.deletePhoto(whichPhoto);
                })).setNeutralButton(getString(R.string.no), ((dialog1, which1) -> {

                }));
                alertDialog2.create().show();
            }

        };
        alertDialog.setItems(getResources().getStringArray(R.array.photo_picker), dialogOnClickListener);
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }

    @Override
    public void startCamera() {
        // Opens the file picker with its camera option enabled and at most one image; the result
        // returns under code 256.
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        startActivityForResult(intent, 256);
    }

    @Override
    public void requestPermission() {
        // If the permission is already held, the flag is set at once; otherwise the answer arrives
        // later in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            // Разрешение уже выдано
            camera = true;
        }
    }

    @Override
    public void requestPermissionWrite() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE);
        } else {
            // Разрешение уже выдано
            write = true;
        }
        // The presenter calls requestPermission before this method, so when both permissions were
        // already held, camera is set by now and the picker starts immediately.
        if (camera && write) {
            // Разрешение принято
            startCamera();
        }
    }

    @Override
    public void requestPermissionGallery() {
        // When read permission is already held, the gallery opens through the presenter; otherwise
        // the system prompt is shown.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_GALLERY);
        } else {
            photoViewingPresenter.openGallery();
        }

    }

    @Override
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_FROM_GALLARY);
    }

    @Override
    public void photoSaved() {
        // Redraws from the presenter's current user data and marks the result OK so the calling
        // screen receives RESULT_OK when this one closes.
        photoViewingPresenter.setImage(whichPhoto);
        setResult(Activity.RESULT_OK);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_white, menu);
        // The edit menu is shown only when the first role is "MSA" or "Dealer" and the superclass
        // also returns true; for any other role the inflated item stays hidden.
        return (TokenUser.getToken(this).getUser().getRoles().get(0).equals("MSA")) && super.onCreateOptionsMenu(menu)||(TokenUser.getToken(this).getUser().getRoles().get(0).equals("Dealer")) && super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_edit:
                initImagePickerDialog();
                break;
        }
        // Returns true for every item, so ids that match neither case are also reported as
        // handled.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE:
                // A grant sets its own flag; a denial or an empty result array leaves it false,
                // and the picker then does not start.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    write = true;
                }
                break;
            case REQUEST_CAMERA:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    camera = true;
                }
                break;
        }
        // Checked after every result whatever its request code, so whichever grant arrives last
        // triggers the picker once both flags hold.
        if (camera && write) {
            photoViewingPresenter.startCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera-picker result: the upload only happens when exactly one file came back; an empty
        // list is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 256) {
            ArrayList<ImageFile> mSmallList = data.getParcelableArrayListExtra("ResultPickImage");

            if (mSmallList.size() == 1) {
                photoViewingPresenter.savePhotoToUser(mSmallList.get(0).getPath(), whichPhoto);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PICK_FROM_GALLARY) {

            // Gallery result: the image is decoded from its content Uri, written to a private JPEG
            // and uploaded; an IOException is only logged, and nothing is uploaded.
            Uri selectedImageUri = data.getData();

            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageUri);
                String path = writeFileToDirectory(bm);
                if (path != null) {
                    photoViewingPresenter.savePhotoToUser(path, whichPhoto);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into files/temp_img and returns its path, or null if
     * the file could not be written. The random UUID name keeps repeated picks from overwriting
     * each other.
     */
    private String writeFileToDirectory(Bitmap bm) {
        // If mkdir fails, the directory is still missing, so opening the output stream below
        // throws and the method returns null.
        File filesDir = new File(getFilesDir() + File.separator + "temp_img");
        if (!filesDir.exists()) {
            try {
                filesDir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File newFile = new File(filesDir, "image" + UUID.randomUUID().toString() + ".jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(newFile);
            // When compress reports failure, null is returned; the finally block still closes the
            // stream.
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                return null;
            }
            fOut.flush();
            // The stream is closed here and again in finally; closing an already closed
            // FileOutputStream has no effect.
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return newFile.getPath();
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    @Override
    public void errorResponse(String error) {
        // Every error reported by the presenter closes the dialog, shows the message, and ends
        // this screen.
        customProgressFragmentDialog.hide();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        finish();
    }
}
