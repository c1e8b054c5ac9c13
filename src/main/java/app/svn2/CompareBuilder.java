/*
 * Starts a comparison of two revisions of an SvnProject. It exports the project's .mmh file, at
 * the newest revision at or before version1, into a fresh temp directory. It then hands that
 * archive, version2 and an ExportCallback to ProjectBuilder.buildProject, which fetches further
 * files through the callback. Every failure logs and returns null.
 */
package app.svn2;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

import app.checkin.serial.CompareProjectsOption;
import app.checkin.serial.ExportTask;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.util.PathUtils;
import app.solsatia.ProjectBuilder;
import app.util.Logger;

public class CompareBuilder {
   final SvnVcs context;

   public CompareBuilder(final SvnVcs context) {
      this.context = context;
   }

   public ExportTask buildCompare(final SvnProject source,
            final int version1,
            final int version2,
            final CompareProjectsOption parameter) {
      SvnProject item = source;
      SvnLocation file = item.getLocation();
      String url = file.getParentUrl();

      String displayName = item.getDisplayName();
      String projectURL = file.getFullUrl();
      // url is the parent URL, and the project's .mmh file is looked up beside the project there.
      if (url == null) {
         Logger.logError("lProjectURL null");
         return null;
      }

      File tempDir = FileUtils.createTempDirectory("tw_compare_svn");

      File projectFile = null;

      projectFile = new File(tempDir, "v1p1.mmh");
      projectFile.deleteOnExit();
      // lookupVersion gives 0 when the client returns no text, so a non-positive value means no
      // usable revision.
      int revision = lookupVersion(url, version1);
      if (revision <= 0) {
         Logger.logError("wrong lNextVersion : " + revision + " , aVersion1 " + version1);
         return null;
      }
      // For example, the parent '.../r' and the display name 'p' are joined into '.../r/p.mmh'.
      String mmhUrl = PathUtils.join(url, displayName + ".mmh");
      if (!context.getClient().matchesAt(projectFile.getAbsolutePath(), mmhUrl, revision)) {
         Logger.logError("cannot export mmh , " + url + " , version " + revision);
         return null;
      }

      try {
         return ProjectBuilder.buildProject(null, 0L,
                  new ModificationsArchive(projectFile),
                  version2,
                  new ExportCallback(this, tempDir, url, displayName, projectURL));
      } catch (ZipException e) {
         Logger.logException(e);
      } catch (IOException e) {
         Logger.logException(e);
      }

      return null;
   }

   /**
    * Lets SvnXmlParser pick the revision at or before maxVersion from the text that padValue
    * returns for url; null text gives 0. ExportCallback reuses this method.
    */
   final int lookupVersion(final String url, final int maxVersion) {
      String text = context.getClient().padValue(url, maxVersion, false);
      if (text != null) {
         SvnXmlParser parser = new SvnXmlParser();
         return parser.findRevisionAtOrBefore(text, maxVersion);
      }

      return 0;
   }
}
