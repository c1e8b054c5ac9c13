/*
 * Produces a hidden FileSelection that reports the result of checking out the repository's pattern
 * data into a temp path. Each failure returns early with a translated or composed label and leaves
 * done unset. A remote URL that does not exist counts as done with no files.
 */
package app.svn3;

import java.io.File;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.i18n.LanguageManager;
import v.nodes2.LinkInfo;
import v.nodes2.UrlLocation;
import app.sync2.PatFileFilter;
import app.sync2.PatternSynchronizer;
import app.model8.FileSelection;
import app.model8.VersionInfo;

public class CheckoutTask {

   private final SvnPlugin repository;

   public CheckoutTask(SvnPlugin addr) {
      this.repository = addr;
   }

   public FileSelection checkout() {
      FileSelection selection = new FileSelection();
      selection.setHidden(true);

      // The temp path is set as the selection's source before any check, so failed results also
      // carry it. deleteOnExit only schedules its removal when the JVM exits.
      File tmp = FileUtils.createTempFile("vpsvnsyncpat");
      tmp.deleteOnExit();
      selection.setSourceFile(tmp);
      
      // The container URL comes from host entry 1. A null URL ends the task with a label.
      String container = ((LinkInfo) repository.getPluginHost().get(1)).getUrl();
      if (container == null) {
         selection.setLabel(LanguageManager.getInstance().translate("Login repository does not found."));
         return selection;
      }

      SvnClient cmd = repository.getSvnClient();
      String patUrl = SlashPathUtils.join(container, repository.getRepositoryName());
      if (!repository.urlExists(patUrl)) {
         // no pattern file, do nothing
         selection.setDone(true);
         return selection;
      }

      // A non-null lock means another user is synchronizing, so no checkout is attempted and the
      // label names the lock's author.
      VersionInfo lock = repository.getLockInfoForUrl(patUrl);
      if (lock != null) { // someone is syncing
         selection.setLabel(PatternSynchronizer.getSyncingMessage(lock.getAuthor()));
         return selection;
      }

      if (!cmd.checkout(patUrl, tmp.getAbsolutePath())) {
         // cannot checkout updated pat file
         selection.setLabel(LanguageManager.getInstance().translate("Checkout Failed.") + patUrl);
         return selection;
      }

      // Only entries accepted by PatFileFilter become the selection's files. The checked-out URL
      // is then handed to the refresher.
      selection.setFiles(tmp.listFiles(new PatFileFilter()));
      selection.setDone(true);
      repository.getRefresher().addLocation(new UrlLocation(patUrl));
      return selection;
   }

}
