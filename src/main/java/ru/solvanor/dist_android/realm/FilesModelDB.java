/*
 * Realm-stored record of a file attachment, plus converters between it and the FilesModel entity.
 * When an incoming model carries Base64 image data, the converters decode it, write it at full
 * JPEG quality to a uniquely named file under the app's temp_img folder, then read that file back
 * downsampled toward 640 by 640 and recompressed at quality 10 for the imageBytes field, keeping
 * the file's path alongside. The reverse conversion copies the stored fields into a new
 * FilesModel. Creating records needs an open Realm write transaction.
 */
package ru.solvanor.dist_android.realm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.UUID;

import ru.solvanor.dist_android.entity.FilesModel;

/**
 * No field is a primary key, so each creating call adds a new row even for an id already stored.
 */
public class FilesModelDB extends RealmObject {

	private String base64;
	private int length;
	private String contentType;
	private Date uploaded;
	private boolean isDeleted;
	private long id;
	private String name;
	private String note;
	/**
	 * Small JPEG preview produced by decodeSampledBitmapFromResource, or null when no image was
	 * written or it failed to decode.
	 */
	private byte[] imageBytes;
	private boolean synchronize;
	/**
	 * Path of the full-quality JPEG copy written under temp_img; set only after that write
	 * succeeds.
	 */
	private String filePath;


	public String getBase64() {
		return base64;
	}

	public void setBase64(String base64) {
		this.base64 = base64;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public Date getUploaded() {
		return uploaded;
	}

	public void setUploaded(Date uploaded) {
		this.uploaded = uploaded;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean deleted) {
		isDeleted = deleted;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public byte[] getImageBytes() {
		return imageBytes;
	}

	public void setImageBytes(byte[] imageBytes) {
		this.imageBytes = imageBytes;
	}

	public boolean isSynchronize() {
		return synchronize;
	}

	public void setSynchronize(boolean synchronize) {
		this.synchronize = synchronize;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Must run inside a Realm write transaction, since it calls createObject. The base64 text
	 * itself is not copied into the record; only its decoded image, as a file and a preview, is
	 * kept.
	 */
	public FilesModelDB addNewFilesDB(FilesModel filesModel, Realm realm, Context context) {
		FilesModelDB filesModelDB = realm.createObject(FilesModelDB.class);
		filesModelDB.setId(filesModel.getId());
		filesModelDB.setName(filesModel.getName());
		filesModelDB.setNote(filesModel.getNote());
		filesModelDB.setContentType(filesModel.getContentType());
		filesModelDB.setDeleted(filesModel.isDeleted());
		filesModelDB.setLength(filesModel.getLength());
		filesModelDB.setUploaded(filesModel.getUploaded());

		if (filesModel.getBase64() != null) {
			byte[] decodedString = Base64.decode(filesModel.getBase64(), Base64.DEFAULT);
			// decodeStream gives null for data that is not an image; the compress call below then
			// throws, which the catch turns into a toast and a record without image.
			Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(decodedString));

			final File tempStorage = new File(context.getFilesDir() + File.separator + "temp_img");
			if (!tempStorage.exists()) {
				try {
					tempStorage.mkdir();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A random UUID in the name keeps each write from overwriting an earlier image.
			File cameraFile = new File(tempStorage, "image" + UUID.randomUUID().toString() + ".jpg");
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(cameraFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				// On failure the partly filled record is still returned, already created in Realm,
				// with no filePath or imageBytes.
				Toast.makeText(context, "Ошибка загрузки фото", Toast.LENGTH_SHORT).show();
				return filesModelDB;
			} finally {
				// Closes the stream when an exception skipped the close inside try; a second close
				// after success is harmless.
				if (fos != null) try { fos.close(); } catch (Exception ignored) { }
			}
			// Reads back the file just written. A write that throws shows a toast and returns
			// before this step; one that leaves a file that does not decode keeps no image bytes.
			byte[] byteCompressImage = decodeSampledBitmapFromResource(cameraFile.getPath(), 640, 640);
			filesModelDB.setImageBytes(byteCompressImage);
			filesModelDB.setFilePath(cameraFile.getPath());
		}

		return filesModelDB;
	}

	/**
	 * Runs the same steps as addNewFilesDB, only setting filePath before imageBytes; the same
	 * transaction rule and failure handling apply.
	 */
	public FilesModelDB convertFileModelToDB(FilesModel filesModel, Realm realm, Context context) {
		FilesModelDB filesModelDB = realm.createObject(FilesModelDB.class);
		filesModelDB.setId(filesModel.getId());
		filesModelDB.setName(filesModel.getName());
		filesModelDB.setNote(filesModel.getNote());
		filesModelDB.setContentType(filesModel.getContentType());
		filesModelDB.setDeleted(filesModel.isDeleted());
		filesModelDB.setLength(filesModel.getLength());
		filesModelDB.setUploaded(filesModel.getUploaded());

		if (filesModel.getBase64() != null) {
			byte[] decodedString = Base64.decode(filesModel.getBase64(), Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(decodedString));

			final File tempStorage = new File(context.getFilesDir() + File.separator + "temp_img");
			if (!tempStorage.exists()) {
				try {
					tempStorage.mkdir();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			File cameraFile = new File(tempStorage, "image" + UUID.randomUUID().toString() + ".jpg");
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(cameraFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				Toast.makeText(context, "Ошибка загрузки фото", Toast.LENGTH_SHORT).show();
				return filesModelDB;
			} finally {
				if (fos != null) try { fos.close(); } catch (Exception ignored) { }
			}
			byte[] byteCompressImage = decodeSampledBitmapFromResource(cameraFile.getPath(), 640, 640);
			filesModelDB.setFilePath(cameraFile.getPath());
			filesModelDB.setImageBytes(byteCompressImage);
		}
		return filesModelDB;
	}

	/**
	 * Builds a plain FilesModel from the record's fields, including base64, imageBytes and
	 * filePath, without touching Realm.
	 */
	public FilesModel convertFileToModel(FilesModelDB filesModelDB, Realm realm) {
		FilesModel filesModel = new FilesModel();
		filesModel.setId(filesModelDB.getId());
		filesModel.setName(filesModelDB.getName());
		filesModel.setNote(filesModelDB.getNote());
		filesModel.setContentType(filesModelDB.getContentType());
		filesModel.setDeleted(filesModelDB.isDeleted());
		filesModel.setLength(filesModelDB.getLength());
		filesModel.setUploaded(filesModelDB.getUploaded());
		filesModel.setBase64(filesModelDB.getBase64());
		filesModel.setImageBytes(filesModelDB.getImageBytes());
		filesModel.setFilePath(filesModelDB.getFilePath());
		return filesModel;
	}

	/**
	 * Example: a 2000 wide by 1500 high image against 640 gives round(1500/640)=2 and
	 * round(2000/640)=3, so the factor is 2; an image within 640 on both sides keeps 1.
	 */
	private static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			inSampleSize = Math.round((float) height / (float) reqHeight);
			int inSampleSize2 = Math.round((float) width / (float) reqWidth);

			// keep the smaller of the two ratios
			if (inSampleSize2 < inSampleSize) inSampleSize = inSampleSize2;
		}

		return inSampleSize;
	}

	private static byte[] decodeSampledBitmapFromResource(String path,
														  int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only outWidth and outHeight into options, allocating no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// BitmapFactory treats the factor as a power of two, rounding down, so 3 decodes like 2.
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		options.inJustDecodeBounds = false;
		// Second pass decodes the real pixels at the reduced size.
		Bitmap bmp = BitmapFactory.decodeFile(path, options);
		// A file that does not decode (e.g. a JPEG write that failed without an exception) keeps no bytes.
		if (bmp == null) return null;

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Quality 10 trades heavy JPEG loss for a small byte array stored in Realm.
		bmp.compress(Bitmap.CompressFormat.JPEG, 10, stream);

		return stream.toByteArray();
	}
}
