package app.util;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import app.i18n.LanguageManager;

/**
 * The file choosers' filters, shared by the dialogs that open or save files.
 */
public final class FileFilters {

    private FileFilters() {
    }

    public static FileFilter getXmiFilter() {
        return new FileNameExtensionFilter(
                LanguageManager.getInstance().translate("XMI File (*.xmi, *.uml, *.xml)"), "xmi", "uml", "xml");
    }

    public static FileFilter getViewpointFilter() {
        return new FileNameExtensionFilter(
                LanguageManager.getInstance().translate("Viewpoint File (*.xml)"), "xml");
    }
}
