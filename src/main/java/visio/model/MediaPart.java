/*
 * Pairs a file on disk with an ItemInfo value; both fields are null until set and are stored by
 * reference.
 */
package visio.model;

import java.io.File;

public class MediaPart {
	
	private File file;
	
	private app.diagram.target.ItemInfo data;
	
	public File getFile() {
		return this.file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	
	public app.diagram.target.ItemInfo getData() {
		return this.data;
	}
	public void setData(app.diagram.target.ItemInfo data) {
		this.data = data;
	}

}
