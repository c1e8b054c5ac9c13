/*
 * Holds the local license repository and the default license-server repository. Both are filled by
 * init. Until init runs, the getters return null.
 */
package app.license3;

import java.io.File;

import app.license4.LicenseBase;
import app.license4.LicenseServerRepository;
import app.license4.LocalRepository;
import app.license4.RepositoryMismatchException;
import app.util.AppPaths;
import app.xml.XmlDocument2;

public class LicenseEnvironment {
  private LocalRepository _local;
  private LicenseServerRepository _serverRepo;

  public LocalRepository getLicense() {
    return _local;
  }

  public LicenseServerRepository getServers() {
    return _serverRepo;
  }
  
  public static void acceptItems(LicenseBase[] items) {
  }

  public void init() {
    _local = new LocalRepository(AppPaths.getUserDirectory(".vplls"));
    _serverRepo = loadDefaultServers();

    // The repository's directory is created if absent. mkdir makes only the last level.
    File f = new File(_local.getPath());
    f.mkdir();

  }

  private LicenseServerRepository loadDefaultServers() {
    LicenseServerRepository result;
    // Backslashes are normalised so the file name joins with a forward slash on any platform.
    String projectPath = System.getProperty("user.dir");
    projectPath = projectPath.replace('\\', '/');
    File f = new File(projectPath + '/' + ".vpDefaultServers.srs");
    if (f.exists()) {
      XmlDocument2 doc = new XmlDocument2();
      doc.load(f);
      try {
        result = new LicenseServerRepository(doc.getDocument().getRoot());
      } catch (RepositoryMismatchException e) {
        result = new LicenseServerRepository();
        e.printStackTrace();
      }
    } else {
      result = new LicenseServerRepository();
    }
    return result;
  }
}
