/*
 * Pushes a set of files into the pattern repository folder under the host's URL. When that folder
 * exists on the server, the local target directory is updated first, the files are copied in, new
 * ones are svn-added, and the directory is committed. When the folder does not exist, the
 * directory is imported to the URL instead. The result is enabled on success and holds a reason on
 * an update, commit or import failure. A null file array counts as success with nothing done.
 */
package app.svn3;

import java.io.File;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.i18n.LanguageManager;
import app.model8.FileSelection;
import app.model8.ResultFlag;
import v.nodes2.LinkInfo;
import app.util.Logger;

public class FileSynchronizer {
   private final SvnPlugin plugin;

   public FileSynchronizer(SvnPlugin plugin) {
      this.plugin = plugin;
   }

   public ResultFlag syncFiles(FileSelection selection, File[] files, String comment) {
      String message = comment == null?"Synchronize pattern.":comment;
      ResultFlag result = new ResultFlag();
      this.plugin.getRefresher().reset();
      if(files != null) {
         String repositoryUrl = SlashPathUtils.join(((LinkInfo)this.plugin.getPluginHost().getStateAt(1)).getUrl(), this.plugin.getRepositoryName());
         File targetDir = selection.getSourceFile();
         SvnClient client = this.plugin.getSvnClient();
         boolean exists = this.plugin.urlExists(repositoryUrl);
         if(exists && !client.update(targetDir.getAbsolutePath())) {
            Logger.warn("cannot svn update");
            result.setReason("SVN update error.");
            return result;
         }

         File[] sources = files;
         int count = files.length;

         for(int index = 0; index < count; ++index) {
            File source = sources[index];
            File target = new File(targetDir, source.getName());
            boolean isNew = false;
            // Only files that were absent before the copy are added, and only when the folder is
            // already versioned. On import, all files go in at once.
            if(exists && !target.exists()) {
               isNew = true;
            }

            FileUtils.copyFile(source, target);
            if(isNew) {
               client.add(target.getAbsolutePath());
            }
         }

         if(exists) {
            String commitError = client.commit(targetDir.getAbsolutePath(), message);
            if(commitError != null) {
               Logger.warn("lCommitError: " + commitError);
               result.setReason(commitError);
               return result;
            }

            result.setEnabled(true);
         } else {
            // importPath returns null on success; any other value is treated as an import error.
            if(null != client.importPath(targetDir.getAbsolutePath(), repositoryUrl, message)) {
               result.setReason(LanguageManager.getInstance().translate("SVN import fail: ") + repositoryUrl);
               return result;
            }

            result.setEnabled(true);
         }
      } else {
         result.setEnabled(true);
      }

      return result;
   }
}
