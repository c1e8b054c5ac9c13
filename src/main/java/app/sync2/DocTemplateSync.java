/*
 * Synchronizes the local customized document template database with the server. synchronize reads
 * the local customizations, drops them if the user lacks permission and agrees to continue, and
 * sends them through the manager's handler. It then installs the returned database and extra files
 * into the template folder. templateDirectory and customizedDatabase give the fixed workspace
 * locations that both the read and the write use.
 */
package app.sync2;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import app.util.Logger;

public class DocTemplateSync {

   private final TeamworkManager context;
   public static final String TEMPLATE_FOLDER_NAME = "DocComposerTemplates";
   public static final String CUSTOMIZED_DB_NAME = "Customized.sqlite";

   public DocTemplateSync(TeamworkManager context) {
      this.context = context;
   }

   /**
    * The path is the workspace folder, then doc_composer, then DocComposerTemplates; nothing is
    * created here.
    */
   public static File templateDirectory() {
      File workspaceDir = app.settings2.WorkspaceManager.getWorkspaceDir();
      return new File(new File(workspaceDir, "doc_composer"), "DocComposerTemplates");
   }

   public static File customizedDatabase() {
      File templateDir = templateDirectory();
      return new File(templateDir, "Customized.sqlite");
   }

   public app.model8.TempFileSet synchronize(Component parent) {
      File customizedDb = customizedDatabase();
      boolean originalIsTemplateCustom = false;
      // These defaults are sent when no local database exists: not custom, form id "0", revision
      // 0, and null for every style and template list.
      String originalFormIdForCustom = "0";
      app.doc.TemplateInfo[] originalStyles = null;
      app.model.DefaultStyle[] originalStylesChapter = null;
      app.model.AlternateStyle[] originalTemplateStyles = null;
      app.doc.DocTemplate[] originalTemplates = null;
      app.doc.NumberingSettings originalTemplateGroups = null;
      int originalFormRevision = 0;
      if (customizedDb.exists()) {
         // The store is opened only to read, and the finally block closes it even if a getter
         // throws, before the handler is called.
         app.docstore.TemplateStore handle = new app.docstore.TemplateStore(app.docstore.TemplateStores.open(
                 "Teamwork", customizedDb, app.docmodel.StoreMode.DEFAULT, true));

         try {
            originalIsTemplateCustom = handle.isTemplateCustom();
            originalFormIdForCustom = handle.getFormIdForCustom();
            originalStyles = handle.getStyles();
            originalStylesChapter = handle.chapterStyles.toArray(new app.model.DefaultStyle[0]);
            originalTemplateStyles = handle.templateStyles.toArray(new app.model.AlternateStyle[0]);
            originalTemplates = handle.getTemplates();
            originalTemplateGroups = handle.getTemplateGroups();
            originalFormRevision = handle.getFormRevision();
         } finally {
            handle.close();
         }
      }

      boolean cancel = false;
      // Local customizations count when any list is non-empty or the template groups are non-null,
      // and only then is the permission checked.
      if ((originalStyles != null && originalStyles.length > 0
              || originalStylesChapter != null && originalStylesChapter.length > 0
              || originalTemplateStyles != null && originalTemplateStyles.length > 0
              || originalTemplates != null && originalTemplates.length > 0
              || originalTemplateGroups != null)
              && !this.context.getConnection().getSession().getPermissions().isChangeDocumentTemplate()) {
         cancel = true;
         // With no parent component no question is asked and cancel stays true, so the sync is
         // cancelled.
         if (parent != null) {
            // Continuing only on Yes; any other answer cancels.
            cancel = app.dialog.Dialogs.showConfirmDialog(parent,
                    app.i18n.LanguageManager.getInstance().translate("You have no permission to change document template, modified templates will lost after synchronize to server.\nDo you want to continue?"),
                    app.i18n.LanguageManager.getInstance().translate("Synchronize document templates to server"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION;
         }

         if (cancel) {
            // A cancelled sync returns an unsuccessful result without calling the handler.
            app.model8.TempFileSet cancelResult = new app.model8.TempFileSet();
            cancelResult.setSuccess(false);
            cancelResult.setMessage("Synchronization cancelled.");
            return cancelResult;
         }

         // if overwrite, discard local changes
         originalStyles = null;
         // The custom flag, form id and revision are still sent.
         originalStylesChapter = null;
         originalTemplateStyles = null;
         originalTemplates = null;
         originalTemplateGroups = null;
      }

      // result may be null, and that case is only logged.
      app.model8.TempFileSet result = this.context.getHandler().getCommitOptions(
              originalIsTemplateCustom,
              originalFormIdForCustom,
              originalFormRevision,
              originalStyles,
              originalStylesChapter,
              originalTemplateStyles,
              originalTemplates,
              originalTemplateGroups);

      try {
         if (result == null) {
            Logger.error("Synchronize document template failed");
         } else if (result.isSuccess()) {
            File resultDb = result.getDatabaseFile();
            // A missing or empty database file leaves the local one untouched, while the extra
            // files are still copied.
            if (resultDb != null && resultDb.exists() && resultDb.length() > 0L) {
               if (customizedDb.exists()) {
                  // The previous database is copied to Customized.sqlite.bak before it is
                  // overwritten, so only the last copy is kept.
                  File backup = new File(customizedDb.getParentFile(),
                          customizedDb.getName() + ".bak");
                  app.db.FileUtils.copyFile(customizedDb, backup);
               } else {
                  // The template folder is created for a first copy when it does not exist yet.
                  customizedDb.getParentFile().mkdirs();
               }

               app.db.FileUtils.copyFile(resultDb, customizedDb);
            }

            Map<String, File> extra = result.getExtraFiles();
            if (extra != null) {
               Iterator<Map.Entry<String, File>> iter
                       = extra.entrySet().iterator();
               while (iter.hasNext()) {
                  Map.Entry<String, File> entry = iter.next();
                  String name = entry.getKey();
                  File src = entry.getValue();
                  File templateDir = templateDirectory();
                  File dest = new File(templateDir, name);
                  // Each name is resolved against the template folder, and any name that leaves
                  // it, such as "../x", is logged and skipped.
                  if (!isInsideDirectory(templateDir, dest)) {
                     Logger.error("Skipped document template file outside template folder: " + name);
                     continue;
                  }
                  // Names may hold subfolders, which are created first.
                  dest.getParentFile().mkdirs();
                  app.db.FileUtils.copyFile(src, dest);
               }
            }
         } else {
            Logger.error("Synchronize document template failed: "
                    + result.getMessage());
         }
      } finally {
         // The result is disposed whether the sync worked or failed, before it is returned.
         if (result != null) {
            result.dispose();
         }
      }

      return result;
   }

   /**
    * Compares canonical paths, so ".." and symbolic links are resolved first. The separator is
    * appended so that a sibling such as templates2 is not taken as inside templates. Any
    * IOException counts as outside.
    */
   private static boolean isInsideDirectory(File base, File candidate) {
      try {
         String basePath = base.getCanonicalPath();
         String path = candidate.getCanonicalPath();
         return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
      } catch (IOException e) {
         Logger.log(e);
         return false;
      }
   }
}
