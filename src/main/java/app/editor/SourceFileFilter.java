package app.editor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file chooser filter of an editor's own kind of file: folders, and the files that end with
 * the editor's extension.
 */
class SourceFileFilter extends FileFilter {

	final SourceEditor editor;

	SourceFileFilter(SourceEditor editor) {
		this.editor = editor;
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith(editor.getPath());
	}

	@Override
	public String getDescription() {
		return editor.getFileDescription();
	}
}
