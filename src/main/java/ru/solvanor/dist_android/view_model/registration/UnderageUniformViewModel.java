/*
 * Handles the underage registration step: uploading a photo of the parent's permission file and
 * downloading the blank permission document. uploadImage scales the photo to 512 pixels wide,
 * saves it as a JPEG and posts it. On success the returned file id is kept and isFileUploaded
 * turns true; progressVisibility is false during the upload and true otherwise.
 * onClickDownloadFile asks the server for the document's id, downloads the document, writes it to
 * the public Downloads folder and reports the result in a toast. onClickNextButton passes the
 * uploaded file id to JoinCommandInterface.
 */
package ru.solvanor.dist_android.view_model.registration;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.api.RegistrationApi;
import ru.solvanor.dist_android.conection.RetrofitClient;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.ProgressRequestBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.model.registration.ParentAllowFile;
import ru.solvanor.dist_android.screen.login.JoinCommandInterface;

public class UnderageUniformViewModel extends ViewModel {
    private JoinCommandInterface joinCommandInterface;
    private Activity activity;
    /**
     * Stays 0 until an upload succeeds, and onClickNextButton sends whatever value it holds.
     */
    private long parentAllowFileId = 0;
    private int downloadAllowFileId = 0;
    /**
     * Only responsModel sets isFileUploaded to true.
     */
    public ObservableField<Boolean> isFileUploaded = new ObservableField<>(false);
    public ObservableField<Boolean> progressVisibility = new ObservableField<>(true);
    /**
     * Built from RetrofitClient.getClient2 in the constructor and used by the download calls;
     * translatePhotoImage builds its own client from getClient instead.
     */
    private Retrofit retrofit;
    private RegistrationApi api;

    public UnderageUniformViewModel(Activity activity, JoinCommandInterface joinCommandInterface) {
        this.activity = activity;
        this.joinCommandInterface = joinCommandInterface;
        retrofit = RetrofitClient.getClient2(activity);
        api = retrofit.create(RegistrationApi.class);
    }

    public void uploadImage(Bitmap bitmap) {
        // While uploading, both flags are false. responsModel sets both to true on success. A
        // failed upload sets progressVisibility back to true and leaves isFileUploaded false.
        progressVisibility.set(false);
        isFileUploaded.set(false);
        File dir = new File(activity.getFilesDir() + File.separator + "temp_img");
        if (!dir.exists()) {
            try {
                dir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A random UUID gives each saved photo its own file name inside temp_img.
        File file = new File(dir, "image" + UUID.randomUUID().toString() + ".jpg");

        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        int newWidth = 512;
        // Height keeps the aspect ratio: a 1024x768 photo gives ration 0.5 and becomes 512x384.
        double ration = (double) newWidth / (double) imgWidth;
        int newHeight = (int) (imgHeight * ration);
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        try (OutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // A failed save resets progressVisibility through error and shows the toast without
            // starting an upload.
            error(e);
            return;
        }
        translatePhotoImage(new File(file.getPath()));
    }

    /**
     * Reads the DATA column for a content uri through Activity.managedQuery and returns the value
     * in the first row. The uri must match at least one row, because the cursor is read straight
     * after moveToFirst.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public void onClickNextButton() {
        joinCommandInterface.onClickSendUnderageUniform(parentAllowFileId);
    }

    public void translatePhotoImage(File file) {
        // Sets both flags to false again, so a direct call shows the same in-progress state that
        // uploadImage sets.
        progressVisibility.set(false);
        isFileUploaded.set(false);
        RegistrationApi api;
        // The local retrofit and api shadow the fields, so uploads go through getClient rather
        // than getClient2.
        Retrofit retrofit = RetrofitClient.getClient(activity);

        api = retrofit.create(RegistrationApi.class);

        ProgressRequestBody requestFile = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });


        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        // The token string resource is passed as the first argument of every RegistrationApi call
        // in this class.
        api.uploadFile(activity.getString(R.string.token), body).compose(new AsyncTransforme<ResponseModel<List<FilesModel>>>())
                .subscribe(listResponseModel -> responsModel(listResponseModel), throwable -> error(throwable));
    }


    private void responsModel(ResponseModel<List<FilesModel>> response) {
        if (response != null) {
            // Only the id of the first file in the answer is kept. A null answer changes nothing,
            // so both flags stay false.
            parentAllowFileId = response.getResponse().get(0).getId();
            isFileUploaded.set(true);
            progressVisibility.set(true);
        }
    }

    /**
     * Only progressVisibility is reset, so isFileUploaded stays false after a failure.
     */
    private void error(Throwable throwable) {
        progressVisibility.set(true);
        Toast.makeText(activity, "Ошибка загрузки фото", Toast.LENGTH_LONG).show();
    }


    /**
     * Starts the two-call download chain described on getParentFileId.
     */
    public void onClickDownloadFile() {
        getParentFileId();
    }

    /**
     * Works in two steps: first fetch the file id, then download the file with that id.
     * Unsuccessful responses show no message; failures show an error message.
     */
    void getParentFileId() {
            Call<ParentAllowFile> call1 = api.getParentAllowFileId(activity.getString(R.string.token));
            call1.enqueue(new Callback<ParentAllowFile>() {
                @Override
                public void onResponse(Call<ParentAllowFile> call, Response<ParentAllowFile> response) {
                    // The int returned by the body's getResponse is the id passed to the download
                    // call.
                    if (response.isSuccessful()) {
                        setParentAllowFileId(response.body().getResponse());
                    }
                }

                @Override
                public void onFailure(Call<ParentAllowFile> call, Throwable t) {
                    Toast.makeText(activity, "Не удалось загрузить файл", Toast.LENGTH_LONG).show();
                }
            });
    }

    private void setParentAllowFileId(int id) {
        // Second step: downloads the document with the id from getParentFileId, using the same
        // token and the constructor's api.
        Call<ResponseBody> call = api.downloadParentAllowFile(activity.getString(R.string.token), id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
             // A null body shows no message at all; otherwise the result of writeFileToDisc
             // chooses between the success toast and the failure toast.
             if (response.body() != null){
                 if (writeFileToDisc(response.body())){
                     Toast.makeText(activity, "Файл успешно загружен", Toast.LENGTH_LONG).show();
                 } else {
                     Toast.makeText(activity, "Не удалось загрузить файл", Toast.LENGTH_LONG).show();
                 }
             }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(activity, "Не удалось загрузить файл", Toast.LENGTH_LONG).show();
            }
        });

    }

    private boolean writeFileToDisc(ResponseBody body){
        try {
            // The file has a fixed name in the public Downloads folder, so each download replaces
            // the previous copy.
            File futureStudioIconFile = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "Родительское соглашение.doc");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // contentLength is only logged. OkHttp reports -1 when the size is unknown, and
                // the loop reads to the end of the stream in either case.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                // If closing a stream in the finally block throws, the outer catch turns this true
                // into false.
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Reached when closing a stream throws, so the download is reported as failed even
            // though all bytes were written.
            return false;
        }

    }
}
