/*
 * Combo-box entry that holds a parent directory for ReferencedElementCombo. Its label is the
 * translated back-to-parent text, and getParentDir returns the stored directory.
 */
package app.evneren;

import java.io.File;

import app.i18n.LanguageManager;

class BackToParentItem {

    private final File parentDir;

    public BackToParentItem(final File parentDir) {
        this.parentDir = parentDir;
    }

    public File getParentDir() {
        return this.parentDir;
    }

    @Override
    public String toString() {
        return LanguageManager.getInstance().translate("Back to parent project");
    }

}
