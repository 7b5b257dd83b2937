// Stand-in for darsh2's MultipleImageSelect (not served): one picture chosen in the picker.
package com.darsh.multipleimageselect.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture on the device, by file name and full path.
 */
public class Image implements Parcelable {

    public String name;
    public String path;

    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    protected Image(Parcel in) {
        name = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
