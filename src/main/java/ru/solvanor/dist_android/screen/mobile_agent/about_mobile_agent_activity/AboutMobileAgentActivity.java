/*
 * Shows one user's profile (avatar, both passport images and text fields) and lets the user open
 * each image or the editor. onCreate reads the userID extra, creates the presenter and calls
 * initView. initView asks the presenter to load the user, and the presenter calls back updateUi,
 * which fills the views, stores currentUser and only then attaches click listeners. Clicks start
 * PhotoViewingActivity or EditMobileAgentActivity with request code EDIT_USER. A RESULT_OK for
 * that code reloads the user by the same role rule as initView, so edits made on either screen
 * show up here.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.SexOptionsEnum;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.edit_mobile_agent_activity.EditMobileAgentActivity;
import ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.photo_viewing_activity.PhotoViewingActivity;

public class AboutMobileAgentActivity extends AppCompatActivity implements AboutMobileAgentView, View.OnClickListener {

    /**
     * Request code shared by the photo viewer and the editor, so onActivityResult reloads after
     * either one returns RESULT_OK.
     */
    private static final int EDIT_USER = 1026;
    /**
     * AVATAR, DOC_FRONT and DOC_BACK go into the "whichPhoto" extra and tell the photo viewer
     * which image slot it is showing.
     */
    public static final int AVATAR = 1001;
    public static final int DOC_FRONT = 1002;
    public static final int DOC_BACK = 1003;
    private static final int REQUEST_WRITE = 1024;
    /**
     * Permission request code matched in onRequestPermissionsResult; a grant there starts the
     * camera through the presenter.
     */
    private static final int REQUEST_CAMERA = 95;
    private File output = null;
    /**
     * Taken from the "userID" extra, -1 when the extra is absent, and forwarded to the presenter
     * and to both child screens.
     */
    private long userID;
    private AboutMobileAgentPresenter aboutMobileAgentPresenter;
    /**
     * Set in updateUi; onClick reads its image paths, and listeners are attached only in that same
     * updateUi call, so it is set before any tap is handled.
     */
    private User currentUser;

    /**
     * The three placeholder drawables are shown when the user's matching file id is 0.
     */
    @BindDrawable(R.drawable.ic_front_doc)
    Drawable frontDoc;
    @BindDrawable(R.drawable.ic_back_doc)
    Drawable backDoc;
    @BindDrawable(R.drawable.ic_avatar)
    Drawable avatar;

    @BindView(R.id.btn_edit_info)
    TextView btnEditInfo;
    @BindView(R.id.general_layout)
    View generalLayout;
    @BindView(R.id.iv_mobile_agent_avatar)
    CircleImageView avatarImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.iv_doc_back)
    ImageView ivDocBackSide;
    @BindView(R.id.iv_doc_front)
    ImageView ivDocFrontSide;
    @BindView(R.id.tv_mobile_agent_full_name)
    TextView tvFullName;
    @BindView(R.id.tv_mobile_agent_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile_agent_inn)
    TextView tvInn;
    @BindView(R.id.tv_mobile_agent_birthday)
    TextView tvBirthDay;
    @BindView(R.id.tv_mobile_agent_motivation_number)
    TextView tvMotivationNumber;
    @BindView(R.id.tv_mobile_agent_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_passport_number)
    TextView tvPassportNumber;
    @BindView(R.id.tv_passport_authority)
    TextView tvPassportAuthority;
    @BindView(R.id.tv_passport_date_of_issue)
    TextView tvPassportDateOfIssue;
    @BindView(R.id.tv_actual_address)
    TextView tvActualAddress;
    @BindView(R.id.tv_version_code)
    TextView versionCode;

    private CustomProgressFragmentDialog customProgressFragmentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mobile_agent);
        // Must run before initView, which uses the bound views; the presenter is also created
        // first because initView calls it.
        ButterKnife.bind(this);
        aboutMobileAgentPresenter = new AboutMobileAgentPresenter(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        userID = getIntent().getLongExtra("userID", -1);
        initView();
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleToolbar.setText("Личная информация");

        versionCode.setText(getVersion());
        // Only the first role is checked, so the edit button shows just when roles[0] is "MSA" or
        // "Dealer" and otherwise keeps its layout visibility.
        if (TokenUser.getToken(this).getUser().getRoles().get(0).equals("MSA") ||
                TokenUser.getToken(this).getUser().getRoles().get(0).equals("Dealer"))
            btnEditInfo.setVisibility(View.VISIBLE);
        // The second argument is true for every first role except "Dealer": "MSA" reads the user
        // from the local Realm store, while "Dealer" fetches it from the server.
        aboutMobileAgentPresenter.updateUi(userID, !TokenUser.getToken(this).getUser().getRoles().get(0)
                .equals("Dealer"));
    }

    @Override
    public void updateUi(User user) {
        // Listeners are attached here rather than in initView, so a tap can't reach onClick before
        // currentUser is set.
        setOnClickListener();
        currentUser = user;
        // An id of 0 means no file; otherwise the URL is the url_file string plus the id, e.g.
        // avatar id 57 gives url_file + "57".
        if (user.getAvatarId() != 0) {
            String url = getString(R.string.url_file) + user.getAvatarId();
            GlobalVar.getPicasso(this).load(url).into(avatarImageView);
        } else {
            avatarImageView.setImageDrawable(avatar);
        }
        if (user.getPassportFrontId() != 0) {
            String url = getString(R.string.url_file) + user.getPassportFrontId();
            GlobalVar.getPicasso(this).load(url).into(ivDocFrontSide);
        } else
            ivDocFrontSide.setImageDrawable(frontDoc);
        if (user.getPassportBackId() != 0) {
            String url = getString(R.string.url_file) + user.getPassportBackId();
            GlobalVar.getPicasso(this).load(url).into(ivDocBackSide);
        } else
            ivDocBackSide.setImageDrawable(backDoc);
        tvFullName.setText(String.format("%s %s", user.getName(), user.getSurName()));
        // Linear scan for the enum whose value equals the gender; if none matches, tvSex keeps
        // whatever text it had.
        for (SexOptionsEnum enumType : SexOptionsEnum.values()) {
            if (enumType.getValue() == user.getGender()) {
                tvSex.setText(enumType.getType());
                break;
            }
        }
        tvInn.setText(user.getInn());
        // A null date shows as " - "; otherwise it is formatted as dd.MM.yyyy.
        tvBirthDay.setText(user.getBirthDate() != null
                ? DateParser.dateFormatWithFlexiblePattern(user.getBirthDate(), "dd.MM.yyyy") : " - ");
        tvMotivationNumber.setText(user.getMotivationNumber());
        tvPhoneNumber.setText(user.getContactNumber() != null ? user.getContactNumber() : " - ");
        tvActualAddress.setText(user.getActualAddress());
        tvPassportAuthority.setText(user.getPassportAuthority());
        tvPassportDateOfIssue.setText(user.getPassportDateOfIssue() != null
                ? DateParser.dateFormatWithFlexiblePattern(user.getPassportDateOfIssue(), "dd.MM.yyyy") : " - ");
        tvPassportNumber.setText(user.getPassportNumber());
    }

    @Override
    public void startCamera() {
        // Reached only through the presenter, after the camera permission is granted.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 23);
    }

    @Override
    public void showPhoto(String filePath, int whichPhoto) {
        // Passes the image path, the user id and the slot constant; a RESULT_OK from the viewer
        // reloads the profile.
        Intent intent = new Intent(this, PhotoViewingActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("userID", userID);
        intent.putExtra("whichPhoto", whichPhoto);
        startActivityForResult(intent, EDIT_USER);
    }

    @Override
    public void editAboutMe() {
        Intent intent = new Intent(this, EditMobileAgentActivity.class);
        intent.putExtra("userID", userID);
        startActivityForResult(intent, EDIT_USER);
    }

    @Override
    public void showInfo(String message, boolean isToast) {
        // isToast picks a Toast; otherwise a Snackbar is anchored to generalLayout.
        if (isToast)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        else
            Snackbar.make(generalLayout, message, Snackbar.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {
        // Each image view opens the viewer with its own path getter and slot constant, so a new
        // image needs both a case here and a listener in setOnClickListener.
        switch (v.getId()){
            case R.id.iv_mobile_agent_avatar:
                showPhoto(currentUser.getAvatarPath(), AVATAR);
                break;
            case R.id.btn_edit_info:
                editAboutMe();
                break;
            case R.id.iv_doc_back:
                showPhoto(currentUser.getDocBackPath(), DOC_BACK);
                break;
            case R.id.iv_doc_front:
                showPhoto(currentUser.getDocFrontPath(), DOC_FRONT);
                break;
        }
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
    public void errorResponse(String message) {
        // The progress dialog is hidden before the message, because a failed load may still show
        // it.
        customProgressFragmentDialog.hide();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds "v" + versionName from the package info, e.g. versionName "X" gives "vX", and returns
     * an empty string if the package lookup throws.
     */
    private String getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return String.format("v%s", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void setOnClickListener(){
        avatarImageView.setOnClickListener(this);
        btnEditInfo.setOnClickListener(this);
        ivDocBackSide.setOnClickListener(this);
        ivDocFrontSide.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera code is handled; the first grant result decides, and an empty result
        // array does nothing.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (grantResults.length > 0) {
                    boolean cameraPermission = grantResults[0]
                            == PackageManager.PERMISSION_GRANTED;
                    if (cameraPermission) {
                        aboutMobileAgentPresenter.startCamera();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Any other request code, or a cancelled result, leaves the screen as it is.
       if (RESULT_OK == resultCode && requestCode == EDIT_USER){
           aboutMobileAgentPresenter.updateUi(userID, !TokenUser.getToken(this).getUser().getRoles().get(0)
                   .equals("Dealer"));
       }
    }
}
