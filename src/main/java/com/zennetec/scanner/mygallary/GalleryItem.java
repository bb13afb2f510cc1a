/*
 * Mutable record for one gallery entry. It holds a title, subtitle, image and thumbnail paths, a
 * timestamp, an author, a tag, a position index and a selection flag, each set or read through
 * plain accessors.
 */
package com.zennetec.scanner.mygallary;

public class GalleryItem {

	private String title;
	private String subtitle;
	/**
	 * The description, author and tag fields start as empty strings, while title, subtitle and
	 * both paths start as null.
	 */
	private String description = "";

	private String imagePath, thumbnailPath;
	private long timestamp;

	private String author = "";
	private String tag = "";

	private int index;
	private boolean selected;

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setAuthor(String author) {
		this.author = author;
	}


	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;

	}

	public boolean isSelected() {
		return selected;
	}

	public long getTimestamp() {
		return timestamp;
	}


	public void setTag(String tag) {
		this.tag = tag;
	}

}
