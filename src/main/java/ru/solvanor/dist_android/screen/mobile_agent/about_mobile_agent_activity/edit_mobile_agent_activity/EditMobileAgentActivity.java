/*
 * Shows an editable form for one user's profile, sends taps to EditMobileAgentPresenter and gets
 * its callbacks through EditMobileAgentView. onCreate binds the views and asks the presenter to
 * load the user whose id comes in the "userID" intent extra. initView fills the form and only then
 * attaches the click listeners. Saving copies the form back into the same User object and hands it
 * to the presenter, which answers with editedResultSaved or errorResponse. A new avatar comes from
 * a one-image gallery pick or a camera capture. It is re-encoded as a JPEG in the app's files
 * directory, and its path goes to the presenter.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.edit_mobile_agent_activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.SexOptionsEnum;
import ru.solvanor.dist_android.entity.user_model.User;

public class EditMobileAgentActivity extends AppCompatActivity implements EditMobileAgentView, View.OnClickListener {

    private EditMobileAgentPresenter editMobileAgentPresenter;

    /**
     * Request code passed with the camera permission prompt in choosePickerWay.
     */
    private static final int REQUEST_CAMERA = 0x3ff;

    /**
     * The user shown by initView; buildEditedUserModel writes the form into this same object, so
     * fields the form lacks keep their loaded values.
     */
    private User user;

    private CustomProgressFragmentDialog customProgressFragmentDialog;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tv_version_code)
    TextView versionCode;
    @BindView(R.id.et_mobile_agent_name)
    TextView etAgentName;
    @BindView(R.id.et_mobile_agent_surname)
    TextView etAgentSurname;
    @BindView(R.id.general_layout)
    View generalLayout;
    @BindView(R.id.tv_mobile_agent_sex)
    TextView tvAgentSex;
    @BindView(R.id.et_mobile_agent_full_name)
    EditText etFullName;
    @BindView(R.id.et_mobile_agent_birthday)
    EditText etAgentBirthday;
    @BindView(R.id.et_mobile_agent_motivation_number)
    TextView etAgentMotivation;
    @BindView(R.id.et_mobile_agent_phone_number)
    EditText etAgentPhone;
    @BindView(R.id.btn_edit_info)
    TextView btnEditInfo;
    @BindView(R.id.iv_mobile_agent_avatar)
    CircleImageView avatarImageView;
    @BindView(R.id.et_passport_number)
    EditText etPassportNumber;
    @BindView(R.id.et_passport_authority)
    EditText etPassportAuthority;
    @BindView(R.id.et_actual_address)
    EditText etActualAddress;
    @BindView(R.id.et_mobile_agent_mask_inn)
    EditText etAgentInnm;
    @BindView(R.id.et_passport_date_of_issue)
    MaskedEditText etPassportDateOfIssue;


    /**
     * Current gender choice, set by initView or the sex dialog; it stays null until some
     * SexOptionsEnum value matches, and a null choice saves gender 0.
     */
    private SexOptionsEnum sex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mobile_agent);
        ButterKnife.bind(this);
        editMobileAgentPresenter = new EditMobileAgentPresenter(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        // A missing extra gives -1; the presenter then looks up id -1 locally, and if that fails,
        // remotely.
        editMobileAgentPresenter.initView(getIntent().getLongExtra("userID", -1));
    }

    @Override
    protected void onDestroy() {
        // Closes the presenter's Realm before the activity is torn down.
        editMobileAgentPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showInfo(String info, boolean toast) {
        // A toast survives finish(), so editedResultSaved uses it; a snackbar is anchored to
        // generalLayout.
        if (toast) {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        } else {
            Snackbar.make(generalLayout, info, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView(User user) {
        // The presenter may call this right away from the local record or later after a network
        // reply.
        this.user = user;
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleToolbar.setText("Редактирование информации");
        versionCode.setText(getVersion());
        // Listeners are attached only here, so the avatar, save and sex views ignore taps until
        // user data has arrived.
        setOnClickListener();
        if (user.getAvatar() != null) {
            // Loads the stored avatar file scaled and center-cropped to 640 by 640, the same
            // treatment avatarChanged uses.
            GlobalVar.getPicasso(this).load(new File(user.getAvatar().getFilePath())).resize(640, 640).centerCrop().into(avatarImageView);
        }
        etAgentName.setText(user.getName());
        etAgentSurname.setText(user.getSurName());
        // Default label, replaced by the loop below when the user's gender value matches an
        // option.
        tvAgentSex.setText("Мужской");
        if (user.getBirthDate() != null) {
            etAgentBirthday.setText(DateParser.dateFormatWithFlexiblePattern(user.getBirthDate(), "dd.MM.yyyy"));
        }
        // The stored motivation number, shown read-only; a save sends back what it shows.
        etAgentMotivation.setText(user.getMotivationNumber());
        etAgentMotivation.setEnabled(false);
        // A null or empty number shows " - ".
        etAgentPhone.setText(((user.getContactNumber() != null) && (!user.getContactNumber().equals(""))) ? user.getContactNumber() : " - ");
        // Same placeholder rule as the phone; valueOrEmpty turns " - " back into an empty string
        // on save.
        etAgentInnm.setText(
                ((user.getInn() != null) && (!user.getInn().equals("")))
                        ? user.getInn()
                        : " - ");
        etPassportAuthority.setText(user.getPassportAuthority());
        if (user.getPassportDateOfIssue() != null) {
            etPassportDateOfIssue.setText(DateParser.dateFormatWithFlexiblePattern(user.getPassportDateOfIssue(), "dd.MM.yyyy"));
        }
        etPassportNumber.setText(user.getPassportNumber());
        etActualAddress.setText(user.getActualAddress());
        // Picks the option whose getValue equals the stored gender; with no match both sex and the
        // label stay as they were.
        for (SexOptionsEnum soe : SexOptionsEnum.values()) {
            if (soe.getValue() == user.getGender()) {
                sex = soe;
                tvAgentSex.setText(sex.getType());
                break;
            }
        }
    }

    @Override
    public void editedResultSaved() {
        showInfo("Данные успешно сохранены", true);
        // Tells the caller the data changed before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void choosePickerWay() {
        View view = View.inflate(this, R.layout.gallery_or_camera_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Выберите способ загрузки фото");
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        // Gallery path: the picker is capped at one image and answers with request code 2000,
        // which onActivityResult treats as a gallery result.
        view.findViewById(R.id.selected_gallery).setOnClickListener(v -> {
            Intent intent = new Intent(this, AlbumSelectActivity.class);
            intent.putExtra("limit", 1);
            startActivityForResult(intent, 2000);
            dialog.dismiss();
        });
        view.findViewById(R.id.selected_camera).setOnClickListener(v -> {
            // With permission already held, the request goes through the presenter, which calls
            // back startCamera; otherwise only the permission prompt is shown.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            else editMobileAgentPresenter.startCamera();
            dialog.dismiss();
        });
    }

    @Override
    public void startCamera() {
        // Without an output URI, ACTION_IMAGE_CAPTURE returns a small bitmap in the "data" extra,
        // which onActivityResult reads.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // onActivityResult does not check code 23. Any successful result other than 2000 that
        // carries data is read as a camera thumbnail.
        startActivityForResult(cameraIntent, 23);
    }

    @Override
    public void avatarChanged(String imageUri) {
        // imageUri is a plain file path from writeFileToDirectory, so it is loaded as a File.
        GlobalVar.getPicasso(this).load(new File(imageUri)).resize(640, 640).centerCrop().into(avatarImageView);
    }

    @Override
    public void initSexOptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Выбираем пол");
        // selectedOptionNumber is the tapped index in R.array.sex, matched against getValue, so
        // the array order must follow the enum values; tapping index 1 picks the option whose
        // value is 1.
        builder.setItems(getResources().getStringArray(R.array.sex), (dialog, selectedOptionNumber) -> {
            for (SexOptionsEnum soe : SexOptionsEnum.values()) {
                if (soe.getValue() == selectedOptionNumber) {
                    sex = soe;
                    tvAgentSex.setText(sex.getType());
                    break;
                }
            }
        });
        builder.setCancelable(true);
        AlertDialog sexOptionsDialog = builder.create();
        sexOptionsDialog.show();
    }

    private String getVersion() {
        String result;
        try {
            // Gives "v" followed by the package versionName; if the package lookup fails, the
            // label is empty.
            result = String.format("v%s", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Метод установки слушателей для кнопок
     */
    void setOnClickListener() {
        // All three views share this activity as their listener; onClick tells them apart by view
        // id.
        avatarImageView.setOnClickListener(this);
        btnEditInfo.setOnClickListener(this);
        tvAgentSex.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mobile_agent_avatar:
                editMobileAgentPresenter.changeAvatar();
                break;
            case R.id.btn_edit_info:
                // The model is built from the current form at the moment of the tap and passed to
                // the presenter.
                editMobileAgentPresenter.saveEditedResult(buildEditedUserModel());
                break;
            case R.id.tv_mobile_agent_sex:
                editMobileAgentPresenter.initSexOptionDialog();
        }
    }

    /**
     * Билд обновленной модели пользователя
     */
    private User buildEditedUserModel() {
        // Mutates the user from initView; the save button only exists after initView, so user is
        // set by then.
        user.setBirthDate(DateParser.convertStringToDate(etAgentBirthday.getText().toString(), "dd.MM.yyyy"));
        // The motivation and phone numbers are copied back unless their text equals the literal
        // "0777777777"; in that case the stored number is left as it was and the field named in
        // the else branch is cleared.
        if (!etAgentMotivation.getText().toString().equals("0777777777")) {
            user.setMotivationNumber(etAgentMotivation.getText().toString());
        } else user.setNote("");
        if (!etAgentPhone.getText().toString().equals("0777777777"))
            user.setContactNumber(valueOrEmpty(etAgentPhone));
        else user.setDocNumber("");
        // A blank INN is shown as " - " and saved as an empty string.
        user.setInn(valueOrEmpty(etAgentInnm));
        user.setName(etAgentName.getText().toString());
        user.setSurName(etAgentSurname.getText().toString());
        if (sex != null) {
            user.setGender(sex.getValue());
        } else user.setGender(0);
        user.setPassportNumber(etPassportNumber.getText().toString());
        user.setPassportAuthority(etPassportAuthority.getText().toString());
        // The masked date field's text is parsed with the same "dd.MM.yyyy" pattern initView used
        // to fill it.
        user.setPassportDateOfIssue(DateParser.convertStringToDate(etPassportDateOfIssue.getText().toString(), "dd.MM.yyyy"));
        user.setActualAddress(etActualAddress.getText().toString());
        return user;
    }

    private static String valueOrEmpty(EditText editText) {
        String text = editText.getText().toString();
        // Only the exact placeholder with its spaces is mapped; text such as "-" is kept as typed.
        return " - ".equals(text) ? "" : text;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results without data, are ignored by both branches.
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");

            // Takes the first picked image, relying on the picker returning at least one; the
            // launch limit caps it at one.
            Bitmap bitmap = BitmapFactory.decodeFile(images.get(0).path);
            String imageUri = writeFileToDirectory(bitmap);
            if (imageUri != null) editMobileAgentPresenter.saveImageString(imageUri);
        } else if (resultCode == RESULT_OK && data != null) {
            Bitmap photo = (Bitmap) data.getParcelableExtra("data");
            String imageUri = writeFileToDirectory(photo);
            if (imageUri != null) editMobileAgentPresenter.saveImageString(imageUri);
        }
    }

    private String writeFileToDirectory(Bitmap photo) {
        // Images go into a temp_img folder under the app's private files directory, created on
        // first use.
        File pathFile = new File(getFilesDir() + File.separator + "temp_img");

        if (!pathFile.exists()) {
            try {
                pathFile.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A random UUID in the name keeps each saved image from overwriting an earlier one.
        File file = new File(pathFile, "image" + UUID.randomUUID().toString() + ".jpg");

        OutputStream stream = null;
        boolean written;
        try {
            stream = new FileOutputStream(file);
            // JPEG at quality 70; a false return from compress counts as a failure, and so does
            // any exception, including a null bitmap from a failed decode.
            written = photo.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            stream.flush();
            stream.close();
            // Clearing the reference after a clean close means the finally block closes the stream
            // only when an exception cut the try short.
            stream = null;
        } catch (Exception e) {
            written = false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }

        // On failure the user sees a toast, the partial file is removed, and null tells the caller
        // to skip saving a path.
        if (!written) {
            showInfo("Ошибка загрузки фото", true);
            file.delete();
            return null;
        }

        return file.getPath();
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
        // The presenter hides loading only when a request completes, so the error path hides it
        // here.
        hideLoading();
        showInfo(message, true);
    }
}
