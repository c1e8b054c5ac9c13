/*
 * Chooser filter that shows directories plus files ending in .xml or .bpmn, compared
 * case-insensitively, with a translated description for the filter list.
 */
package app.dornetro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class BpmnFileFilter extends FileFilter {
    final ImportDialog owner;

    BpmnFileFilter(ImportDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean accept(File f) {
        // Directories must pass so the user can still navigate into them.
        if (f.isDirectory() || f.getName().toLowerCase().endsWith(".xml") || f.getName().toLowerCase().endsWith(".bpmn"))
            return true;
        return false;
    }

    @Override
    public String getDescription() {
        return LanguageManager.getInstance().translate("BPMN XML File (*.xml, *.bpmn)");
    }
}
