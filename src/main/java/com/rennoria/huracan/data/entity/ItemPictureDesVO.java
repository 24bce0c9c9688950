/*
 * Holds one picture entry with a position code, a remote URL, a description, a local content Uri
 * and a theme string. The fields are public but also have getters and setters. Android's Uri does
 * not implement Serializable, so the Uri field is transient. The private writeObject/readObject
 * pair carries the Uri as a String after the default fields and rebuilds it with Uri.parse on
 * read. Both hooks must handle that extra object in the same position, or reading will mis-cast or
 * fail.
 */
package com.rennoria.huracan.data.entity;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ItemPictureDesVO implements Serializable {

    public Integer picturePositionCode;
    public String pictureUrl;
    public String pictureDescription;
    /**
     * Transient so default serialization skips it; without this, writing the object would throw
     * NotSerializableException because Uri is not Serializable.
     */
    public transient Uri pictureUri;
    public String themeString;

    @Override
    public String toString() {
        // The Uri is printed through its own toString, so a missing Uri shows as null.
        return "ItemPictureDesVO{" +
                " picturePositionCode=" + picturePositionCode +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", pictureDescription='" + pictureDescription + '\'' +
                ", pictureUri=" + pictureUri +
                ", themeString='" + themeString +  '\'' +

                '}';
    }

    public Integer getPicturePositionCode() {
        return picturePositionCode;
    }

    public void setPicturePositionCode(Integer picturePositionCode) {
        this.picturePositionCode = picturePositionCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureDescription() {
        return pictureDescription;
    }

    public void setPictureDescription(String pictureDescription) {
        this.pictureDescription = pictureDescription;
    }

    public Uri getPictureUri() {
        return pictureUri;
    }
    public void setPictureUri(Uri uri) {
        this.pictureUri = uri;
    }

    public String getThemeString() {
        return themeString;
    }

    public void setThemeString(String themeString) {
        this.themeString = themeString;
    }

    /**
     * ObjectOutputStream calls this reflectively. The default fields go first, then one extra
     * object: the Uri's string form, or null when no Uri is set.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(pictureUri != null ? pictureUri.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads the single extra object written after the defaults; the cast matches the String
        // (or null) that writeObject always writes.
        String uri = (String) in.readObject();
        // A null string restores a null Uri, so a picture saved without a Uri comes back without
        // one instead of failing in Uri.parse.
        pictureUri = uri != null ? Uri.parse(uri) : null;
    }


}
