/*
 * Binds photo thumbnails for three kinds of list items, chosen by objectType: 1 loads a
 * SimpleModel from the server file URL plus its id, 2 loads a picked Image from disk, and 3
 * handles a PhotoEntity. A PhotoEntity may carry a server file, a picked Image, a File or a
 * FilesModel. On the first bind of a PhotoEntity with an Image or File, the source is downsampled,
 * written as a JPEG into filesDir/temp_img, and shown. The original file is also base64-encoded
 * into a FilesModel, which goes into imageUrl for callers and into copies so that later binds
 * reuse it. Tapping a type 3 thumbnail opens ShowPhotoActivity with the path chosen during that
 * bind.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.models.Image;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.MyPhotoHolder;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.PhotoEntity;
import ru.solvanor.dist_android.entity.ProgressRequestBody;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.ShowPhotoActivity;

@SuppressWarnings("ALL")
public class AdapterPhoto<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 1, 2 or 3 as described above. The list must hold the matching class, or the cast in
     * onBindViewHolder throws a ClassCastException. Any other value only hides the progress view.
     */
    private int objectType;
    private List<T> list;
    private Context context;
    /**
     * Filled only by responseUpload, which adds the first id of each successful response. Cleared
     * by clearFilesID.
     */
    public List<Long> filesID = new ArrayList<>();
    /**
     * Each type 3 row with an Image or File has one entry here, added on its first bind and again
     * on its next bind after clearImageUBase64 empties the list.
     */
    public List<FilesModel> imageUrl = new ArrayList<>();
    // The copy made on a photo's first bind, reused when its row is bound again.
    private Map<PhotoEntity, FilesModel> copies = new HashMap<>();
    public List<PhotoEntity> photoEntities = new ArrayList<>();


    public AdapterPhoto(Context context, List<T> list, int objectType) {
        this.context = context;
        this.list = list;
        this.objectType = objectType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_photo, parent, false);
        return new MyPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final MyPhotoHolder holder = (MyPhotoHolder) holder1;
        // Each source below overwrites this in order: the cached copy, then the new Image copy,
        // then the new File copy, then the FilesModel path. The last one that applies becomes the
        // tap target.
        String clickPath = "";
        if (objectType == 1) {
            SimpleModel simpleModel = (SimpleModel) list.get(position);
            String url = context.getString(R.string.url_file) + simpleModel.getId();
            GlobalVar.getPicasso(context).load(url).resize(640, 640).centerCrop().into(holder.imgAPhoto);
        } else if (objectType == 2) {
            Image image = (Image) list.get(position);
            Picasso.get().load(new File(image.path)).resize(640, 640).centerCrop().into(holder.imgAPhoto);
        } else if (objectType == 3) {
            PhotoEntity photo = (PhotoEntity) list.get(position);
            // copies is a HashMap, so the lookup depends on PhotoEntity's equals and hashCode. A
            // non-null copy means this photo was already converted on an earlier bind.
            FilesModel copy = copies.get(photo);
            if (copy != null) {
                // The contains check keeps repeated binds from adding the same copy twice, and it
                // puts the copy back once after clearImageUBase64 has emptied the list.
                if (!imageUrl.contains(copy)) imageUrl.add(copy);
                clickPath = copy.getFilePath();
                GlobalVar.getPicasso(context).load(new File(clickPath)).resize(640, 640).centerCrop().into(holder.imgAPhoto);
            }
            if (photo.getFilesId() != null) {
                // Loaded after the local copy into the same ImageView. Picasso cancels an earlier
                // request for the same target, so the server image is the one shown when both
                // exist.
                String url = context.getString(R.string.url_file) + photo.getFilesId().getId();
                GlobalVar.getPicasso(context).load(url).resize(640, 640).centerCrop().into(holder.imgAPhoto);
            }
            Image photoImage = photo.getImage();
            // The copy check skips the costly decode, file write and encode when this photo has
            // already been converted.
            if (photoImage != null && copy == null) {
                Image image1 = photo.getImage();
                File file = new File(image1.path);
                // Returns quality-20 JPEG bytes, or an empty array if the path can't be decoded.
                // In that case decodeStream gives null, compress throws inside the try below, and
                // the toast appears.
                byte[] byteArrayOutputStream = decodeSampledBitmapFromResource(file.getPath(), 640, 640);
                InputStream is = new ByteArrayInputStream(byteArrayOutputStream);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                File dir = new File(context.getFilesDir() + File.separator + "temp_img");
                if (!dir.exists()) {
                    try {
                        dir.mkdir();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A random UUID name means every photo's first bind writes a new file under filesDir/temp_img.
                File image2 = new File(dir, "image" + UUID.randomUUID().toString() + ".jpg");
                try {
                    OutputStream fout = new FileOutputStream(image2);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                    fout.close();
                } catch (Exception ex) {
                    Toast.makeText(context, "Ошибка загрузки фото", Toast.LENGTH_SHORT).show();
                }
                clickPath = image2.getPath();
                GlobalVar.getPicasso(context).load(image2).resize(640, 640).centerCrop().into(holder.imgAPhoto);

                String b64 = "";
                String response = "";
                boolean success = false;
                try {
                    // Encodes the original file at image1.path, not the downsampled temp copy, so
                    // the base64 size follows the source photo.
                    b64 = encodeFileToBase64Binary(file);
                    success = true;
                    response = "";
                } catch (IOException e) {
                    e.printStackTrace();
                    e.getMessage();
                    response = e.getMessage();
                }

                ResponseModel<FilesModel> responseModel = new ResponseModel<>();
                FilesModel filesModel = new FilesModel();
                filesModel.setBase64(b64);
                filesModel.setSynchronize(false);
                filesModel.setFilePath(image2.getPath());

                responseModel.setSuccess(success);
                responseModel.setResponse(filesModel);
                ErrorBody errorBody = new ErrorBody();
                errorBody.setMessage(response);

                responseModel.setError(errorBody);


                // Appends to imageUrl only when encoding succeeded. Because copies is also filled
                // only then, a failed photo goes through the whole conversion again on its next
                // bind, under a new file name.
                responseUploadBase64(responseModel);
                if (success) copies.put(photo, filesModel);

                ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {

                    @Override
                    public void onProgressUpdate(int percentage) {
                        // set current progress
                        holder.donutProgress.setProgress(percentage);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFinish() {
                        holder.donutProgress.setProgress(100);
                    }
                });
            }

            // copy is the value read before the Image branch ran. A PhotoEntity with both an Image
            // and a File therefore runs both branches on one bind, writing two temp files and
            // adding two imageUrl entries, and copies keeps the File one.
            if (photo.getFile() != null && copy == null) {
                File file = photo.getFile();
                byte[] byteArrayOutputStream = decodeSampledBitmapFromResource(file.getPath(), 640, 640);
                InputStream is = new ByteArrayInputStream(byteArrayOutputStream);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                File dir = new File(context.getFilesDir() + File.separator + "temp_img");
                if (!dir.exists()) {
                    try {
                        dir.mkdir();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                File image = new File(dir, "image" + UUID.randomUUID().toString() + ".jpg");
                try {
                    OutputStream fout = new FileOutputStream(image);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                    fout.close();
                } catch (Exception ex) {
                    Toast.makeText(context, "Ошибка загрузки фото", Toast.LENGTH_SHORT).show();
                }
                clickPath = image.getPath();
                GlobalVar.getPicasso(context).load(image).resize(640, 640).centerCrop().into(holder.imgAPhoto);
                String b64 = "";
                boolean success = false;
                String response = "";
                try {
                    // As in the Image branch, the base64 comes from the source file, not from the
                    // temp JPEG.
                    b64 = encodeFileToBase64Binary(file);
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    e.getMessage();
                    response = e.getMessage();
                }

                ResponseModel<FilesModel> responseModel = new ResponseModel<>();
                FilesModel filesModel = new FilesModel();
                filesModel.setBase64(b64);
                filesModel.setSynchronize(false);
                filesModel.setFilePath(image.getPath());

                responseModel.setSuccess(success);
                responseModel.setResponse(filesModel);
                ErrorBody errorBody = new ErrorBody();
                errorBody.setMessage(response);

                responseModel.setError(errorBody);


                responseUploadBase64(responseModel);
                if (success) copies.put(photo, filesModel);
            }

            if (photo.getFilesModel() != null) {
                FilesModel filesModel = photo.getFilesModel();
                // The thumbnail loads only for a non-null path, but the next line sets clickPath
                // whatever its value, so the tap can pass a null path.
                if (filesModel.getFilePath() != null) {
                    GlobalVar.getPicasso(context).load(new File(filesModel.getFilePath())).resize(640, 640).centerCrop().into(holder.imgAPhoto);
                }
                clickPath = filesModel.getFilePath();
            }

            // The lambda needs an effectively final value, and clickPath is reassigned above.
            String finalClickPath = clickPath;
            holder.imgAPhoto.setOnClickListener(view -> {
                Intent intent = new Intent(context, ShowPhotoActivity.class);
                intent.putExtra("filePath", finalClickPath);
                context.startActivity(intent);
            });

        }
        // Runs at the end of every bind for every objectType, so the progress view is hidden even
        // right after the type 3 callbacks were built.
        holder.donutProgress.setVisibility(View.GONE);

    }

    /**
     * Adds without any duplicate check. Duplicates are prevented only by the contains check on the
     * cached-copy path.
     */
    private void responseUploadBase64(ResponseModel<FilesModel> info) {
        if (info.isSuccess()) {
            imageUrl.add(info.getResponse());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void errorUpload(Throwable error) {
        Log.e("ERROR", String.valueOf(error.getMessage()));
    }

    private void responseUpload(ResponseModel<List<FilesModel>> info) {
        if (info.isSuccess()) {
            // Takes only the first element, so an empty response list throws an
            // IndexOutOfBoundsException.
            filesID.add(info.getResponse().get(0).getId());
        }
    }

    public void clearFilesID() {
        filesID.clear();
    }

    public List<Long> getFilesID() {
        return filesID;
    }


    public List<FilesModel> getImageBase64() {
        // Returns the live list, so later binds and clearImageUBase64 change what the caller
        // holds.
        return imageUrl;
    }

    public void clearImageUBase64() {
        // copies is left as it is. Each cached entry comes back only when its row is bound again,
        // so rows that are not rebound stay missing.
        imageUrl.clear();
    }

    public List<PhotoEntity> getPhotoEntities() {
        return photoEntities;
    }

    private String encodeFileToBase64Binary(File file) throws IOException {

        byte[] bytes = loadFile(file);
        // Base64.DEFAULT wraps lines every 76 characters and ends with a newline. The output is
        // ASCII, so the default charset in new String is enough.
        byte[] encoded = Base64.encode(bytes, Base64.DEFAULT);
        String encodedString = new String(encoded);

        return encodedString;
    }


    /**
     * The array is sized from file.length() cast to int, so a file longer than Integer.MAX_VALUE
     * would give a wrong size. A missing file throws FileNotFoundException, which callers treat as
     * a failed encode.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        long length = file.length();
        byte[] bytes = new byte[(int) length];

        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than asked, so the loop keeps filling from offset until the
        // array is full or read returns -1 at end of stream.
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        is.close();
        return bytes;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Images at or under the requested size in both dimensions keep 1, which means no
        // sampling.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Ratios of the raw size to the requested size
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);

            // The smaller ratio keeps both sides at least the requested size
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    private static byte[] decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile returns no bitmap and only fills outWidth and outHeight,
        // so the size is learned without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // If the path cannot be decoded, this returns null and an empty array is returned.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 20 fixes the detail of the stored temp copy. The caller re-encodes it at quality
        // 100, which cannot bring back what was lost here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        byte[] byteArray = baos.toByteArray();
        return byteArray;
    }

}
