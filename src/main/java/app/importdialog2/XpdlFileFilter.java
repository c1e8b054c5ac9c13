/*
 * File chooser filter that shows directories, so the user can browse into them, plus files whose
 * name ends in .xpdl in any letter case, such as Flow.XPDL.
 */
package app.importdialog2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class XpdlFileFilter extends FileFilter {
   final XpdlImportDialog dialog;

   XpdlFileFilter(XpdlImportDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public boolean accept(File file) {
      return !file.isDirectory() && !file.getName().toLowerCase().endsWith(".xpdl")?false:true;
   }

   @Override
   public String getDescription() {
      return LanguageManager.getInstance().translate("XPDL File (*.xpdl)");
   }
}
