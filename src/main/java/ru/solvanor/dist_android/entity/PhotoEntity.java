package ru.solvanor.dist_android.entity;

import com.darsh.multipleimageselect.models.Image;

import java.io.File;

/**
 * A photo in a photo strip, from whichever source it came: picked from the gallery (image), taken
 * with the camera (file), or a file already known to the app (filesModel). A known file is also its
 * own server reference (filesId): AdapterPhoto loads it by id from the server and, when it has a
 * local copy, from its path.
 */
public class PhotoEntity {

    private Image image;
    private File file;
    private FilesModel filesId;
    private FilesModel filesModel;

    public PhotoEntity(Image image) {
        this.image = image;
    }

    public PhotoEntity(File file) {
        this.file = file;
    }

    public PhotoEntity(FilesModel filesModel) {
        this.filesId = filesModel;
        this.filesModel = filesModel;
    }

    public Image getImage() {
        return image;
    }

    public File getFile() {
        return file;
    }

    public FilesModel getFilesId() {
        return filesId;
    }

    public FilesModel getFilesModel() {
        return filesModel;
    }
}
