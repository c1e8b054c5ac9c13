/*
 * Imports a local file into Subversion as root path/display name.vpp under the configured
 * repository URL and reports the outcome in a ChangeItem. On success the ChangeItem is flagged as
 * imported and holds a RevisionNode for the new location; otherwise it holds an error message.
 */
package app.svn3;

import java.io.File;

import app.db.SlashPathUtils;
import app.model8.ChangeItem;
import app.model8.ConnectionConfig;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import v.nodes2.UrlLocation;

public class FileImporter {
  private final SvnPlugin context;

  public FileImporter(SvnPlugin context) {
    this.context = context;
  }

  public ChangeItem importFile(ConnectionConfig config, File importFile) {
    ChangeItem result = new ChangeItem();
    UrlLocation repository = (UrlLocation) config.getRepository();
    String nameWith = config.getRootPath();
    String name = config.getDisplayName();
    // Brackets in the root path and file name are encoded before they are joined into URLs, while
    // the ProjectLocation keeps the unencoded file name.
    nameWith = SvnPlugin.encodeBrackets(nameWith);
    String loc1 = SlashPathUtils.join(repository.getUrl(), nameWith);
    String fileUrl = SlashPathUtils.join(loc1, SvnPlugin.encodeBrackets(name + ".vpp"));
    // The config's URL value is passed to importPath as the commit comment.
    String comment = config.getUrl();
    SvnClient svnClient = context.getSvnClient();
    String errorMsg = svnClient.importPath(importFile.getAbsolutePath(), fileUrl, comment);
    // importPath returns null on success and an error text otherwise.
    if (errorMsg == null) {
      result.setImported(true);
      ProjectLocation location = new ProjectLocation(repository.getUrl(), loc1, name + ".vpp");
      RevisionNode newItem = new RevisionNode(location);
      result.setEntry(newItem);
    } else {
      // A repository rejection about a missing issue key is shown as a prompt for a comment, and
      // an empty error text as a generic failure.
      if (errorMsg.contains("Commit message must contain at least one valid issue key")) {
        errorMsg = "Please input comment";
      } else if (errorMsg.equals("")) {
        errorMsg = "Import fail.";
      }
      result.setErrorMessage(errorMsg);
    }
    return result;
  }
}
