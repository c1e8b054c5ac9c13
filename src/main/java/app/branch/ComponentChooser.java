/*
 * Lets the user choose a Perforce path as merge target for the source file. Paths are resolved,
 * checked and turned into PerforceFile items on the source file's connection, and the listed
 * revisions come from ComponentRevisionLoader through the same provider helper.
 */
package app.branch;

import vcs.perforce.LocationHolder;
import vcs.perforce.PerforceConnection;
import vcs.perforce.PerforceFile;
import vcs.perforce.PerforceLocation;
import vcs.perforce.PerforceProvider;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.util.PathUtils;
import app.vcs.model.AbstractItem;
import app.vcs.model.RemoteItem;

public class ComponentChooser extends UrlMergePanel {

   public ComponentChooser(ProjectContext context, RemoteItem location) {
      super(context, location);
   }

   /**
    * Looks up provider 3 afresh on every call; resolveUrl, urlExists and the revision loader all
    * go through it.
    */
   final PerforceProvider addListeners() {
      return (PerforceProvider) new ProjectFiles(context).getProvider(3);
   }

   protected String resolveUrl(String nameFilter) {
      PerforceProvider provider = addListeners();
      PerforceFile info = getSourceItem();
      PerforceConnection connection = info.getLocation().getConnection();
      return provider.getP4Helper().resolvePath(connection, nameFilter);
   }

   final PerforceFile getSourceItem() {
      return (PerforceFile) source;
   }

   protected String getRepositoryRoot() {
      PerforceFile history = getSourceItem();
      PerforceLocation location = history.getLocation();
      return location.getFullPath();
   }

   /**
    * Returns an empty base, unlike the root-based value that FileChooser supplies.
    */
   protected String getBaseUrl() {
      return "";
   }

   protected HistoryModel createRevisionChooser() {
      return new ComponentRevisionLoader(this);
   }

   /**
    * Gives the full path for items that carry a Perforce location and null for any other item.
    */
   protected String formatRevision(AbstractItem location) {
      String result = null;
      if (location instanceof LocationHolder) {
         LocationHolder history = (LocationHolder) location;
         PerforceLocation info = history.getLocation();
         result = info.getFullPath();
      }
      return result;
   }

   /**
    * Checks the given path on the source file's connection.
    */
   protected boolean urlExists(String path) {
      PerforceLocation info = getSourceItem().getLocation();
      return addListeners().getP4Helper().pathExists(info.getConnection(), path);
   }

   protected RemoteItem revisionFromUrl(String path) {
      // The new item shares the source's connection; the path is split into parent and file parts,
      // since PerforceLocation takes them separately.
      PerforceLocation info = getSourceItem().getLocation();
      PerforceConnection connection = info.getConnection();
      String parent = PathUtils.parentPath(path);
      String file = PathUtils.fileName(path);
      return new PerforceFile(new PerforceLocation(connection, parent, file));
   }

}
