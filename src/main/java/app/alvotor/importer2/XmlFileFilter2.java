/*
 * Limits the browse chooser to folders, so the user can still navigate, and to files whose name
 * ends in .xml in any letter case.
 */
package app.alvotor.importer2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.Translator;

class XmlFileFilter2 extends FileFilter {
   final AlvotorImportDialog dialog;
   
   XmlFileFilter2(AlvotorImportDialog dialog) {
      this.dialog = dialog;
   }
   
   @Override
   public boolean accept(File pathname) {
      // Lower-casing the name lets "Model.XML" match as well as "model.xml".
      String path = pathname.getName().toLowerCase();
      return pathname.isDirectory() || path.endsWith(".xml");
   }
   
   @Override
   public String getDescription() {
      return Translator.translate("AlvoTor Model Exchange File Format (*.xml)");
   }
}
