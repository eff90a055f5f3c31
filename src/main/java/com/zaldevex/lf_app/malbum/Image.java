/*
 * A mutable data holder with no logic: each field starts null and changes only through its setter.
 */
package com.zaldevex.lf_app.malbum;

/**
 * One picture to show: its full-size address, its thumbnail address (a local path or a URL) and
 * its type.
 */
public class Image {

	/**
	 * Bimp.getImageType produces these two values from the file's first four bytes.
	 */
	public enum ImageType {
		GIF, JPG
	}

	private String imageUri;
	private String thumbUri;
	private ImageType imageType;

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public String getThumbUri() {
		return thumbUri;
	}

	public void setThumbUri(String thumbUri) {
		this.thumbUri = thumbUri;
	}

	public void setImageType(ImageType imageType) {
		this.imageType = imageType;
	}
}
