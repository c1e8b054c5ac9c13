/*
 * Handles the PHP tab's browse button. The file chooser starts at the path already in the field,
 * or at the last path remembered in Settings when the field is empty. A chosen file is remembered
 * in Settings and its absolute path is put in the field; cancelling changes nothing.
 */
package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.SwingUtilities;

import app.config.Settings;
import app.dialog5.FileDialogs;

/**
 * OptionsDialog의 PHP 실행 파일 경로 선택 버튼 처리
 */
class PhpPathBrowser implements ActionListener {

    final OptionsDialog dialog;

    PhpPathBrowser(OptionsDialog owner) {
        dialog = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String path;
        if (dialog.phpPathField.getText() != null && dialog.phpPathField.getText().length() > 0) {
            path = dialog.phpPathField.getText();
        } else {
            path = Settings.getInstance().getPath();
        }
        File file = FileDialogs.openFile(SwingUtilities.getRoot(dialog), path, 0, null);
        if (file != null) {
            Settings.getInstance().setPathFromFile(file);
            dialog.phpPathField.setText(file.getAbsolutePath());
        }
    }
}
