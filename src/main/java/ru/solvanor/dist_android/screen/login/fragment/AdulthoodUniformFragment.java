/*
 * Collects an adult applicant's passport photos, full name and phone, and leaves uploading and
 * sending to AdultUniformViewModel. Each gallery pick comes back in onActivityResult, whose
 * request code tells which passport page it is. The bitmap goes to the model, which returns a
 * file, and that file is decoded again for the preview. Both text fields share one watcher, so any
 * edit passes the trimmed name and the raw phone to setButtonEnabled. joinCommandInterface must be
 * set before onCreateView, through the constructor or onAttach, because the model is built with it
 * there.
 */
package ru.solvanor.dist_android.screen.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import ru.solvanor.dist_android.databinding.FragAdultUniformBinding;
import ru.solvanor.dist_android.screen.login.JoinCommandInterface;
import ru.solvanor.dist_android.view_model.registration.AdultUniformViewModel;

/**
 * Form of an adult joining the team: photos of both passport pages picked from the gallery and
 * uploaded by AdultUniformViewModel, the phone number and the full name. The model enables
 * next_button once all four are in and sends them on.
 */
public class AdulthoodUniformFragment extends Fragment {

    /**
     * Request codes that tell the two gallery picks apart; any code other than PICK_FRONT_PASSPORT
     * is handled as the back page.
     */
    private static final int PICK_FRONT_PASSPORT = 301;
    private static final int PICK_BACK_PASSPORT = 302;

    /**
     * Stays null after the empty constructor if the host activity does not implement
     * JoinCommandInterface.
     */
    private JoinCommandInterface joinCommandInterface;
    private FragAdultUniformBinding binding;
    private AdultUniformViewModel viewModel;

    public AdulthoodUniformFragment() {
    }

    public AdulthoodUniformFragment(JoinCommandInterface joinCommandInterface) {
        this.joinCommandInterface = joinCommandInterface;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fragment recreated by the system comes back through the empty constructor.
        if (joinCommandInterface == null && context instanceof JoinCommandInterface) {
            joinCommandInterface = (JoinCommandInterface) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragAdultUniformBinding.inflate(inflater, container, false);
        // Each new view gets a new AdultUniformViewModel rather than the previous one.
        viewModel = new AdultUniformViewModel(getActivity(), joinCommandInterface);
        binding.setViewModel(viewModel);

        binding.frontPassportView.setOnClickListener(v -> pickImage(PICK_FRONT_PASSPORT));
        binding.backPassportView.setOnClickListener(v -> pickImage(PICK_BACK_PASSPORT));

        // Only afterTextChanged acts; the interface requires the other two callbacks.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton();
            }
        };
        binding.nameEt.addTextChangedListener(textWatcher);
        binding.etLoginAcLogin.addTextChangedListener(textWatcher);
        return binding.getRoot();
    }

    private void updateButton() {
        // The name is trimmed, so a name of only spaces reaches the model as an empty string,
        // while the phone goes as typed.
        viewModel.setButtonEnabled(String.valueOf(binding.nameEt.getText()).trim(),
                String.valueOf(binding.etLoginAcLogin.getText()));
    }

    private void pickImage(int requestCode) {
        // ACTION_PICK on external images opens the gallery; the chosen image's content Uri comes
        // back in the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early and keeps any image already shown.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        boolean isFirstPassport = requestCode == PICK_FRONT_PASSPORT;
        // The bitmap is null when the stream cannot be opened or decoded; the returned file's path
        // is decoded again for the preview.
        File file = viewModel.uploadImage(readBitmap(data.getData()), isFirstPassport);
        Bitmap shown = BitmapFactory.decodeFile(file.getPath());
        if (isFirstPassport) {
            binding.frontPassportView.setImageBitmap(shown);
        } else {
            binding.backPassportView.setImageBitmap(shown);
        }
        // The passport id arrives with the upload's answer, which checks the button again.
        updateButton();
    }

    private Bitmap readBitmap(Uri uri) {
        // try-with-resources closes the stream, and an IOException gives null instead of an
        // exception.
        try (InputStream inputStream = requireContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            return null;
        }
    }
}
