/*
 * Exports several revisions of an SvnProject into one local directory and returns the files as
 * four parallel arrays, one entry per requested version, in order. For each version, the project
 * URL is exported as the vpp file, and the parent URL's mmh and dif files are exported too; the gc
 * file is exported only when listed. Each file is named with the base class's buildVersionedName.
 * Failed exports only log, so an entry may name a file that was never written.
 */
package app.svn2;

import java.io.File;

import app.checkin.serial.ExportRevisionsData;
import app.commit.VersionedFileMover;
import app.util.PathUtils;
import app.util.Logger;
import app.vcs.model.RemoteItem;

public class ExportVersionsOperation extends VersionedFileMover {
   private final SvnVcs context;

   public ExportVersionsOperation(final SvnVcs context) {
      this.context = context;
   }

   public ExportRevisionsData exportVersions(final File directory,
            final RemoteItem item,
            final int versions[]) {
      SvnProject peer = (SvnProject)item;
      SvnLocation location = peer.getLocation();
      String root = location.getParentUrl();
      String projectName = peer.getDisplayName();
      String projectURL = location.getFullUrl();
      int count = versions.length;
      File vppFiles[] = new File[count];
      File mmhFiles[] = new File[count];
      File difFiles[] = new File[count];
      File gcFiles[] = new File[count];
      SvnHelper helper;
      // The arrays share their indexes with versions; an empty versions array yields four empty
      // arrays.
      for (int i = 0; i < versions.length; i++) {
         int version = versions[i];
         File versionedVpp = new File(directory, buildVersionedName(projectName, "vpp", version));
         File versionedMmh = new File(directory, buildVersionedName(projectName, "mmh", version));
         File versionedDif = new File(directory, buildVersionedName(projectName, "dif", version));
         File versionedGc = new File(directory, buildVersionedName(projectName, "gc", version));
         helper = context.getClient();
         if (!helper.matchesAt(versionedVpp.getAbsolutePath(), projectURL, version))
            Logger.logError("export vpp fail , Version: " + version);
         if (!helper.matchesAt(versionedMmh.getAbsolutePath(), PathUtils.
                  join(root, projectName + ".mmh"), version))
            Logger.logError("export mmh fail , Version: " + version);
         // The result of the dif export is not checked, so a missing dif leaves no log entry.
         helper.matchesAt(versionedDif.getAbsolutePath(), PathUtils.join(
                  root, projectName + ".dif"), version);

         String gcName = projectName + "." + "gc";
         // gc is exported only if the repository lists it; otherwise its gcFiles entry
         // stays null.
         if (context.containsEntry(root, gcName)) {
            helper.matchesAt(versionedGc.getAbsolutePath(), PathUtils.join(root, gcName), version);
            gcFiles[i] = versionedGc;
         }

         // These three entries are set whether or not their exports succeeded.
         vppFiles[i] = versionedVpp;
         mmhFiles[i] = versionedMmh;
         difFiles[i] = versionedDif;
      }

      ExportRevisionsData result = new ExportRevisionsData();
      result.setVppsFiles(vppFiles);
      result.setMmhFiles(mmhFiles);
      result.setDifFiles(difFiles);
      result.setGcFiles(gcFiles);
      return result;
   }
}
