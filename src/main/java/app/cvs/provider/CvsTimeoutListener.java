/*
 * Timer callback that refreshes a CVS working folder. Each action event makes the provider update
 * the folder content for the stored root, module name and target directory.
 */
package app.cvs.provider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.cvs.CvsRoot;

class CvsTimeoutListener implements ActionListener {
    final CvsProvider2 provider;
    final CvsRoot key;
    final String name;
    final File file;

    CvsTimeoutListener(CvsProvider2 provider, CvsRoot key, String name, File targetDirectory) {
        this.provider = provider;
        this.key = key;
        this.name = name;
        file = targetDirectory;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        provider.updateFolderContent(key, name, file);
    }
}
