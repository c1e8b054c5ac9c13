package model.load;

import java.io.File;

/** One saved generate item: the model element's id, the generated file, its source path and its realtime flag. */
public class ModelLoadEntry {

	private String modelId;
	private File file;
	private String sourcePath;
	private boolean realtime;

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getId() {
		return modelId;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getPath() {
		return sourcePath;
	}

	public void setRealtime(boolean realtime) {
		this.realtime = realtime;
	}

	public boolean isRealtime() {
		return realtime;
	}
}
