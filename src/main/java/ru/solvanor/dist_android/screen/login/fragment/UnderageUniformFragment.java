package ru.solvanor.dist_android.screen.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

import ru.solvanor.dist_android.databinding.FragUnderageUniformBinding;
import ru.solvanor.dist_android.screen.login.JoinCommandInterface;
import ru.solvanor.dist_android.view_model.registration.UnderageUniformViewModel;

/**
 * Form of a minor joining the team: the parents' agreement is downloaded with
 * download_file_button, and a photo of the signed agreement, picked from the gallery in
 * file_image, is uploaded by UnderageUniformViewModel; send_button sends its file id on. The
 * binding wires both buttons to the model; this fragment handles the picking.
 */
public class UnderageUniformFragment extends Fragment {

    private static final int PICK_PARENT_ALLOW_FILE = 303;

    private JoinCommandInterface joinCommandInterface;
    private FragUnderageUniformBinding binding;
    private UnderageUniformViewModel viewModel;

    public UnderageUniformFragment() {
    }

    public UnderageUniformFragment(JoinCommandInterface joinCommandInterface) {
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
        binding = FragUnderageUniformBinding.inflate(inflater, container, false);
        viewModel = new UnderageUniformViewModel(getActivity(), joinCommandInterface);
        binding.setViewModel(viewModel);

        binding.fileImage.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PICK_PARENT_ALLOW_FILE);
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PARENT_ALLOW_FILE && resultCode == Activity.RESULT_OK) {
            viewModel.uploadImage(readBitmap(data.getData()));
        }
    }

    private Bitmap readBitmap(Uri uri) {
        try (InputStream inputStream = requireContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            return null;
        }
    }
}
