/*
 * File chooser filter that shows directories, so the user can browse into them, plus files whose
 * name ends in .bpm in any letter case, such as Model.BPM.
 */
package app.importdialog2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class BpmFileFilter extends FileFilter {
   final BizagiImportDialog dialog;

   BpmFileFilter(BizagiImportDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public boolean accept(File file) {
      return !file.isDirectory() && !file.getName().toLowerCase().endsWith(".bpm")?false:true;
   }

   @Override
   public String getDescription() {
      return LanguageManager.getInstance().translate("Bizagi Diagram Model (*.bpm)");
   }
}
