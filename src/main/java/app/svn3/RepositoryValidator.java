/*
 * Validates connection settings and returns a ModuleChange. The result names the failing option
 * with a translated message, carries a login error text, or carries the accepted repository
 * location.
 */
package app.svn3;

import java.awt.Component;
import java.io.File;

import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.svn4.SvnLoader;
import app.util.Logger;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import v.nodes2.LinkInfo;
import v.nodes2.UrlLocation;

public class RepositoryValidator {
  private final SvnPlugin context;

  public RepositoryValidator(SvnPlugin context) {
    this.context = context;
  }

  /**
   * Checks run in order. A given SVN executable path must be an existing file. A repository URL is
   * required only when the session's info file is not valid. A non-empty URL triggers a login. A
   * blank URL passes and yields a null source.
   */
  public ModuleChange validateSettings(LinkInfo info, Component parent) {
    String svnPath = info.getLabel();
    if (svnPath != null && !svnPath.trim().equals("") && !new File(svnPath).isFile()) {
      return ModuleChange.ofOption(
        info,
        LanguageManager.getInstance().translate("SVN path invalid."),
        ConnectionParam.svn_Path
      );
    }
    String url = info.getUrl();
    if (isRepositoryMissing() && (url == null || url.trim().equals(""))) {
      return ModuleChange.ofOption(
        info,
        LanguageManager.getInstance().translate("Please enter repository."),
        ConnectionParam.svn_Repository
      );
    }
    String password = info.getPassword();
    if (url == null || url.trim().equals("")) {
      url = null;
    } else {
      // A blank executable path is replaced by the plugin default and written back into info
      // before the login.
      if (svnPath == null || svnPath.trim().equals("")) {
        svnPath = SvnPlugin.getSvnExecutablePath();
        info.setLabel(svnPath);
      }
      SvnClient svnClient = new SvnClient(svnPath, null);
      // A non-null result is the login error and is returned as the label change; null means the
      // login succeeded.
      String errMsg = svnClient.getInfoWithCredentials(info.getUsername(), password, url, svnPath, SwingUtilities.getRoot(parent));
      if (errMsg != null) {
        Logger.error("login svn fail , errMsg : " + errMsg);
        return ModuleChange.ofLabel(info, errMsg);
      }
    }
    return ModuleChange.ofSource(info, url == null ? null : new UrlLocation(url));
  }

  /**
   * True when SvnLoader rejects the info file in the session directory.
   */
  private boolean isRepositoryMissing() {
    String basePath = context.getOwner().getSession().getDirectory();
    String path = basePath + File.separator + context.getInfoFileName();
    SvnLoader loader = new SvnLoader();
    return !loader.isValid(path);
  }
}
