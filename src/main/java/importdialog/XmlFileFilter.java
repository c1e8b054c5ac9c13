/*
 * File chooser filter that accepts every folder, so the user can browse into it or pick it, and
 * any file whose name ends in .xml in any letter case.
 */
package importdialog;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class XmlFileFilter extends FileFilter {
    final ImportDialog owner;

	XmlFileFilter(ImportDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File pathname) {
        if (pathname.isDirectory()) {
            return true;
        }
		// The name is lowercased so that FILE.XML and file.Xml both match.
		String file = pathname.getName().toLowerCase();
		return (file.endsWith(".xml"));
	}

	@Override
	public String getDescription() {
		return LanguageManager.getInstance().translate("Rational System Architect File") + " (*.xml)";
	}
}
