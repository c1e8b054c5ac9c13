/*
 * Carries one upload: the project id, a width and height, the content stream with its file name
 * and content type, and a checksum. The stream is stored as given; this class neither reads nor
 * closes it, so closing is left to the code that sets it or reads from it.
 */
package app.checkin.serial;

import java.io.InputStream;

public class UploadRequest {
	private String projectId;
	/**
	 * Width and height start at 0 until set.
	 */
	private int width;
	private int height;
	private InputStream stream;
	private String fileName;
	private String contentType;
	private String checksum;
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getProjectId() {
		return projectId;
	}
	public int getHeight() {
		return height;
	}
	public int getWidth() {
		return width;
	}
	public void setProjectId( String id ) {
		this.projectId = id;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	
	public InputStream getStream() {
		return stream;
	}
	public void setStream(InputStream stream) {
		this.stream = stream;
	}
	
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
	
	public String getChecksum() {
		return checksum;
	}
	
}
