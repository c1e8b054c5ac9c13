/*
 * When the path field loses focus holding non-blank text, has the panel take the project name from
 * that file, as browsing does.
 */
package app.connection;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

class FilePathFocusListener extends FocusAdapter {

    final NewProjectPanel panel;

    FilePathFocusListener(NewProjectPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent event) {
        String filePath = this.panel.filePathField.getText();
        if (filePath != null && filePath.trim().length() > 0) {
            this.panel.loadNameFromFile(new File(filePath));
        }

    }
}
