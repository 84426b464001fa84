/*
 * Holds a single image string, such as the https address in the sample.
 */
package com.valrira.mmce.bean;

public class ImageUploadData {

    /**
     * image : https://...
     */

    public String image;

    public String getImage() {
        return image;
    }
}
