/*
 * Collects two passport photos, a name and a phone for adult registration, and enables the next
 * button once all of them are present. uploadImage scales each photo to 512 pixels wide, saves it
 * as a JPEG in app storage and posts it as a multipart upload. The first file id in the answer is
 * stored for the first or second passport. Each answer and each setButtonEnabled call re-checks
 * the inputs and sets isButtonEnabled, and onClickNextButton passes the two ids, the phone and the
 * name to JoinCommandInterface.
 */
package ru.solvanor.dist_android.view_model.registration;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.api.RegistrationApi;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.ProgressRequestBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.screen.login.JoinCommandInterface;

public class AdultUniformViewModel extends ViewModel {
    private JoinCommandInterface joinCommandInterface;
    private Activity activity;
    /**
     * Tells which passport the upload in flight belongs to, and responsModel reads it to pick the
     * id field.
     */
    private boolean isFirstPassport;
    /**
     * Zero means that passport has not been uploaded yet, and setButtonEnabled needs both ids to
     * be non-zero.
     */
    private long firstPassportId = 0;
    private long secondPassportId = 0;
    /**
     * Last values passed to setButtonEnabled, kept so that an upload answer can re-check the
     * button with them.
     */
    private String phone = "";
    private String name = "";

    public ObservableField<Boolean> isButtonEnabled = new ObservableField<>(false);

    public AdultUniformViewModel(Activity activity, JoinCommandInterface joinCommandInterface) {
        this.activity = activity;
        this.joinCommandInterface = joinCommandInterface;
    }

    public File uploadImage(Bitmap bitmap, boolean isFirstPassport){
        // Kept on the instance because responsModel runs later. Each upload captures its own side
        // and restores it when its answer arrives.
        this.isFirstPassport = isFirstPassport;
        // Scaled photos go into a temp_img folder under the app's private files directory; any
        // exception from mkdir is only printed.
        File dir = new File(activity.getFilesDir() + File.separator  + "temp_img");
        if(!dir.exists()){
            try{
                dir.mkdir();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        // A random UUID gives each saved photo its own name, so the two passport images never
        // overwrite each other.
        File file = new File(dir, "image" + UUID.randomUUID().toString() + ".jpg");
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        int newWidth = 512;
        // Height keeps the aspect ratio: a 2048x1536 photo gives ration 0.25 and is scaled to
        // 512x384.
        double ration = (double) newWidth / (double) imgWidth;
        int newHeight = (int) (imgHeight * ration);
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        try (OutputStream fOut = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting, so the only size reduction comes from the
            // scaling above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        }catch (Exception e){
            Toast.makeText(activity, "Ошибка загрузки фото", Toast.LENGTH_LONG).show();
            // The file is still returned, but no upload starts and both ids keep their old values.
            return file;
        }
        translatePhotoImage(new File(file.getPath()));
        return file;
    }

    public void setButtonEnabled(String name, String phone){
        this.name = name;
        this.phone = phone;
        // Phone length is counted after replText strips spaces and asterisks, so "12 34*" counts
        // as 4 characters.
        if (firstPassportId != 0 && secondPassportId != 0 && name.length() >= 3 && replText(phone).length() >= 13){
            isButtonEnabled.set(true);
        } else {
            isButtonEnabled.set(false);
        }
    }

    private String replText(String text){
        return  text.replace(" ", "")
                .replace("*", "");
    }

    public void onClickNextButton(){
        joinCommandInterface.onClickSendAdultUniform(firstPassportId, secondPassportId, phone, name);
    }

    private void translatePhotoImage(File file){
        //gson конвектор
        RegistrationApi api;
        // A new Retrofit client is built for each upload, with its base URL taken from the
        // base_url string and RxJava2 call support.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Objects.requireNonNull(activity).getResources().getString(R.string.base_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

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


        // The photo is sent in a multipart form field named files, under the saved file's name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        // error() shows a message, the id stays 0 and the button stays disabled.
        final boolean isFirst = isFirstPassport;
        api.uploadFile(activity.getString(R.string.token),  body).compose(new AsyncTransforme<ResponseModel<List<FilesModel>>>())
                .subscribe(listResponseModel -> {
                    isFirstPassport = isFirst;
                    responsModel(listResponseModel);
                }, throwable -> error(throwable));

    }

    /**
     * Null answers are ignored; otherwise the id of the first file in the response list becomes
     * the id for the current side.
     */
    private void responsModel(ResponseModel<List<FilesModel>> response){
        if (response != null){
            if (isFirstPassport){
                firstPassportId = response.getResponse().get(0).getId();
            } else {
                secondPassportId = response.getResponse().get(0).getId();
            }
            // Re-checks the button with the stored name and phone, so finishing the second upload
            // can enable it without new input.
            setButtonEnabled(name, phone);
        }
    }

    private void error(Throwable throwable){
        Toast.makeText(activity, "Ошибка загрузки фото", Toast.LENGTH_LONG).show();
    }
}
