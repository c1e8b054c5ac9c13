/*
 * Implements TimedLock acquire and release by locking or unlocking the pattern path, which is the
 * location URL joined with the repository name. Each method returns null on success and an error
 * string on failure.
 */
package app.svn3;

import app.db.SlashPathUtils;
import v.nodes2.UrlLocation;
import app.sync2.TimedLock;
import teamwork.ui.ItemType;
import app.model8.VcsModule;

public class LockHandler extends TimedLock {

   @Override
   protected String validateLock(ItemType addr) {
      SvnPlugin svn = (SvnPlugin) repository;
      SvnClient cmd = svn.getSvnClient();
      String patUrl = SlashPathUtils.join(((UrlLocation) addr).getUrl(), svn.getRepositoryName());
      VcsModule pi = svn.getPluginHost().get(1);

      // The lock is taken with the name and path of host entry 1.
      if (cmd.lock(patUrl, pi.getName(), pi.getPath()))
         return null;

      return "svn lock failed";
   }

   @Override
   protected String releaseProject(ItemType addr) {
      SvnPlugin svn = (SvnPlugin) repository;
      SvnClient cmd = svn.getSvnClient();
      String patUrl = SlashPathUtils.join(((UrlLocation) addr).getUrl(), svn.getRepositoryName());
      if (cmd.unlock(patUrl, true))
         return null;

      return "svn unlock failed";
   }

}
