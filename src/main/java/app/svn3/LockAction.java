/*
 * Maps lock operations for a project item onto svn lock commands on the item's .vpp working file,
 * reached through the plugin that the host manager returns. The base class hooks route here:
 * resolve unlocks normally, resolveCurrent force-unlocks, and isApplicable actually takes the
 * lock. Calling isApplicable therefore has side effects. The unlock methods return an error text,
 * or null on success.
 */
package app.svn3;

import java.io.File;

import app.model8.VcsModule;
import app.sync2.IdleWatchdog;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

public class LockAction extends IdleWatchdog {
   private final TeamworkManager pluginContext;

   public LockAction(TeamworkManager pluginContext) {
      this.pluginContext = pluginContext;
   }

   public SvnPlugin getSvnPlugin() {
      return (SvnPlugin)this.pluginContext.getHandler();
   }

   @Override
   protected String resolve(ProjectItem item) {
      File workingFile = this.getSvnPlugin().getWorkingFile(new File(item.getLocalPath()), item.getName17());
      return !this.getSvnPlugin().getSvnClient().unlock(workingFile.getAbsolutePath(), false)?"Unlock fail.":null;
   }

   public String forceUnlock(ProjectItem item) {
      File workingFile = this.getSvnPlugin().getWorkingFile(new File(item.getLocalPath()), item.getName17());
      return !this.getSvnPlugin().getSvnClient().unlock(workingFile.getAbsolutePath(), true)?"Force unlock fail.":null;
   }

   public boolean lock(ProjectItem item) {
      SvnPlugin plugin = this.getSvnPlugin();
      VcsModule module = this.pluginContext.getConnection().getModule();
      File workingFile = this.getSvnPlugin().getWorkingFile(new File(item.getLocalPath()), item.getName17());
      // Passes the connection module's name and path to the lock call along with the working file.
      return plugin.getSvnClient().lock(workingFile.getAbsolutePath(), module.getName(), module.getPath());
   }

   @Override
   public boolean isApplicable(ProjectItem item) {
      return this.lock(item);
   }

   @Override
   public String resolveCurrent(ProjectItem item) {
      return this.forceUnlock(item);
   }
}
