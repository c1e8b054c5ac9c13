/*
 * Runs a NetBeans UML project import: it asks for a project folder, records that folder as a
 * recent path, and hands the folder's .etd file to XmiImporter. Messages gather in a MessageLog
 * that is shown afterwards, and the work is bracketed by Logger.beginOperation and endOperation.
 */
package netbeans.importer;

import java.awt.Component;
import java.io.File;

import app.importer.ImportCallback;
import app.i18n.LanguageManager;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.project.Project2;
import app.xmi.importer.XmiImporter;

public class NetBeansProjectImporter {
  public static void importProject(Project2 p, Component parent, ImportCallback callback) {
    File file = NetBeansImportDialog.showImportDialog(parent, OptionsRegistry.getInstance().getRecentImportNetBeansUmlProject().getPaths());
    // A null folder, which is what a cancelled dialog returns, ends the call with nothing imported
    // or recorded.
    if (file != null) {
      Object[] context = Logger.beginOperation();
      OptionsRegistry.getInstance().getRecentImportNetBeansUmlProject().addPath(file.getAbsolutePath());
      MessageLog log = new MessageLog();

      // Get etd file from the folder.
      String name = file.getName();
      // For a folder /x/Shop the file is /x/Shop/Shop.etd, the same name the dialog's okPressed
      // checks for.
      File etdFile = new File(file, name + ".etd");

      // Do import.
      (new XmiImporter(callback)).importFile(p, etdFile, parent, LanguageManager.getInstance().translate("Import NetBeans UML Project"), log);

      // An empty log gets one completion message, so the log that is shown is never blank.
      if (log.count() == 0)
        log.add(new LogMessage(1, LanguageManager.getInstance().translate("Import NetBeans UML Project completed.")));

      ImportLogger.showLog(parent, log, callback, p,
        "netbeansprojectimporter.log", LanguageManager.getInstance().translate("NetBeans UML Project Importer"));
      Logger.endOperation("Import NetBeans UML Project", context);
    }
  }
}
