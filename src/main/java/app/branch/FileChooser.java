/*
 * Lets the user choose a Subversion URL as merge target for the source project. Names are resolved
 * from the client's info output, existence is checked through the provider, and chosen paths
 * become SvnProject items under the source's root; revisions come from FileRevisionLoader.
 */
package app.branch;

import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.util.PathUtils;
import app.svn2.LocationProvider;
import app.svn2.SvnLocation;
import app.svn2.SvnProject;
import app.svn2.SvnVcs;
import app.svn2.SvnXmlParser;
import app.vcs.model.AbstractItem;
import app.vcs.model.RemoteItem;

public class FileChooser extends UrlMergePanel {

   public FileChooser(ProjectContext context, RemoteItem location) {
      super(context, location);
   }

   final SvnVcs addListeners() {
      return (SvnVcs) new ProjectFiles(context).getProvider(1);
   }

   protected String resolveUrl(String nameFilter) {
      SvnVcs vcs = addListeners();
      String output = vcs.getClient().queryInfo(nameFilter, true, true);
      // Returns whatever copy-from path the parser finds in the info output for the given name.
      return new SvnXmlParser().parseCopyFromPath(output);
   }

   final SvnProject getSourceItem() {
      return (SvnProject) source;
   }

   /**
    * Gives the source URL relative to the repository root, which getBaseUrl supplies.
    */
   protected String getRepositoryRoot() {
      SvnProject history = getSourceItem();
      SvnLocation location = history.getLocation();
      return PathUtils.relativePath(location.getRoot(), location.getFullUrl());
   }

   protected String getBaseUrl() {
      SvnProject history = getSourceItem();
      SvnLocation location = history.getLocation();
      return location.getRoot();
   }

   protected HistoryModel createRevisionChooser() {
      return new FileRevisionLoader(this);
   }

   /**
    * Non-SVN items yield null; others give their full URL.
    */
   protected String formatRevision(AbstractItem location) {
      String result = null;
      if (location instanceof LocationProvider) {
         LocationProvider history = (LocationProvider) location;
         result = history.getLocation().getFullUrl();
      }
      return result;
   }

   protected boolean urlExists(String path) {
      SvnVcs svnVcs = addListeners();
      return svnVcs.isRepositoryPath(path);
   }

   protected RemoteItem revisionFromUrl(String path) {
      // Keeps the source's root and splits the path into parent and file parts for the new
      // location.
      String root = getSourceItem().getLocation().getRoot();
      String parent = PathUtils.parentPath(path);
      String file = PathUtils.fileName(path);
      return new SvnProject(new SvnLocation(root, parent, file));
   }

}
