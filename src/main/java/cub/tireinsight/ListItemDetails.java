/*
 * Plain holder for one garage row's name and picture. Both start null until set, and the getters
 * return the stored references.
 */
package cub.tireinsight;

import android.graphics.Bitmap;

/**
 * One row of the garage list: the car's name and its picture.
 */
public class ListItemDetails {

    private String name;
    private Bitmap image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
