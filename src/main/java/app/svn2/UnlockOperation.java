/*
 * Supplies the SVN steps of a TimeoutRequest. Both unlock variants call the client's toggleFlag on
 * the project URL, false for the normal one and true for the forced one; each returns error text
 * on failure and null on success. canStart lets equalsAny compare the URL with the settings' salt
 * and folder.
 */
package app.svn2;

import app.commit.TimeoutRequest;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RemoteItem;

public class UnlockOperation extends TimeoutRequest {
   public SvnVcs getContext() {
      // The base class's service field is cast, so it must hold an SvnVcs.
      return (SvnVcs)service;
   }

   @Override
   protected String queryPrimary(RemoteItem item) {
      String url = ((SvnProject)item).getLocation().getFullUrl();
      if (!getContext().getClient().toggleFlag(url, false))
         return "Unlock fail.";

      return null;
   }

   @Override
   public String getEntryId(RemoteItem item) {
      String url = ((SvnProject)item).getLocation().getFullUrl();
      if (!getContext().getClient().toggleFlag(url, true))
         return "Force unlock fail.";

      return null;
   }

   @Override
   protected boolean canStart(RemoteItem item) {
      SvnVcs context = getContext();
      ConnectionSettings settings = context.getContext().getProject();
      String url = ((SvnProject)item).getLocation().getFullUrl();
      return context.getClient().equalsAny(url, settings.getSalt(), settings.getFolder());
   }
}
