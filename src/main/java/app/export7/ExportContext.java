package app.export7;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.project.Project2;
import v.export.DocxPackage;

/**
 * The Word document a decision model is exported into, with what the export asks besides: whether
 * diagrams go in as pictures, the widest picture, the page's writing area, and the temporary
 * files its pictures are written to (deleted by deleteTempFiles once the document is saved).
 */
public class ExportContext extends DocxPackage {

	private final boolean includeImages;
	private final List<File> tempFiles = new ArrayList<File>();

	public ExportContext(Project2 project, boolean includeImages) {
		super(project);
		this.includeImages = includeImages;
	}

	public boolean isIncludeImages() {
		return includeImages;
	}

	/** The widest picture, in pixels: the page's writing width. */
	public int getMaxWidth() {
		return (int) pageBounds().getContentWidth();
	}

	/** The page's writing area, in points. */
	public Dimension getPageSize() {
		return new Dimension((int) pageBounds().getContentWidth(), (int) pageBounds().getContentHeight());
	}

	public File newTempFile(String suffix) throws IOException {
		File file = File.createTempFile("export", suffix);
		file.deleteOnExit();
		tempFiles.add(file);
		return file;
	}

	public void deleteTempFiles() {
		for (File file : tempFiles) {
			file.delete();
		}
		tempFiles.clear();
	}
}
