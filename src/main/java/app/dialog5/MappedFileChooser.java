/*
 * File chooser whose getSelectedFile returns the FileMapper's result for the underlying selection
 * instead of the raw choice.
 */
package app.dialog5;

import java.io.File;

import app.filechooser.FileChooserDialog;

final class MappedFileChooser extends FileChooserDialog {
    final FileMapper mapper;
    MappedFileChooser (FileMapper mapper) {
	super ();
	this.mapper = mapper;
    }
    @Override
    public File getSelectedFile () {
	File parent = super.getSelectedFile ();
	return mapper.map (parent);
    }
}
