/*
 * When the project file field loses focus with non-blank text, passes that path to autoFillName,
 * which may replace an "untitled" name with the one stored in the file.
 */
package teamwork.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

class ProjectFileFocusListener extends FocusAdapter {
	ProjectFileFocusListener(AbstractImportDialog importDialog) {
		dialog = importDialog;
	}

	final AbstractImportDialog dialog;

	@Override
	public void focusLost(FocusEvent event) {
		String ret = dialog.fileField.getText();
		if (ret != null && !"".equals(ret.trim()))
			dialog.autoFillName(new File(ret));
	}
}
