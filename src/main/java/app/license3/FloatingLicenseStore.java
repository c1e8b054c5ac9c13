/*
 * Saves and loads the floating-license server repository as XML in a per-user config file. When
 * the user file is missing, load looks in the sde directory, then the install path's sde
 * directory, then the working directory, then a user-level folder. It copies the first match into
 * the user file before parsing.
 */
package app.license3;

import java.io.File;

import app.config2.InstallPaths;
import app.dialog5.FileUtils;
import app.license4.LicenseServerRepository;
import app.license4.RepositoryMismatchException;
import app.util.AppPaths;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class FloatingLicenseStore {
  public static final String CONFIG_FILE = "floatinglicense.config";

  /**
   * Returns false and writes nothing for a null repository.
   */
  public static boolean save(LicenseServerRepository floatingLicenseRepo) {
    if (floatingLicenseRepo != null) {
      File configFile = AppPaths.getUserFile(CONFIG_FILE);

      XmlDocument2 doc = new XmlDocument2();
      floatingLicenseRepo.writeTo(doc.getRootElement());
      doc.save(configFile, true);
      return true;
    }
    return false;
  }

  public static LicenseServerRepository load() {
    LicenseServerRepository floatingLicenseRepo = null;
    File file = AppPaths.getUserFile(CONFIG_FILE);
    // Each fallback is tried only if the previous candidate does not exist.
    if (!file.exists()) {
      File configFile = null;
      File sdeDir = new File("sde");
      if(sdeDir.exists()) {
        configFile = new File(sdeDir, CONFIG_FILE);
      }

      if(configFile == null || !configFile.exists()) {
        String installDir = InstallPaths.getInstallPath();
        configFile = new File(installDir + "sde/" + CONFIG_FILE);
      }

      if(!configFile.exists()) {
        configFile = new File(CONFIG_FILE);
      }

      if(!configFile.exists()) {
        File vppDir = AppPaths.getUserFile(".visualparadigm");
        if(vppDir.exists()) {
          configFile = new File(vppDir, CONFIG_FILE);
        }
      }

      // The copy seeds the user file, so later loads read it directly.
      if(configFile.exists()) {
        FileUtils.copyFile(configFile, file);
      }
    }
    if (file.exists()) {
      XmlDocument2 doc = new XmlDocument2();
      doc.load(file);
      XmlElement root = doc.getDocument().getRoot();
      try {
        // A mismatching document is ignored and load returns null; so does a missing file.
        floatingLicenseRepo = new LicenseServerRepository(root);
      } catch (RepositoryMismatchException e) {
        //ignore
      }
    }

    return floatingLicenseRepo;
  }
}
