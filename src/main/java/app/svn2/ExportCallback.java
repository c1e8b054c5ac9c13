/*
 * Supplies revision files to the comparison that CompareBuilder starts. Each resolve call exports
 * one file, at the given revision, into the shared temp directory under a name that carries the
 * revision. Stepping forward goes through CompareBuilder.lookupVersion.
 */
package app.svn2;

import java.io.File;

import app.teamwork2.RevisionLocator;
import app.util.PathUtils;
import app.util.Logger;

class ExportCallback implements RevisionLocator {
   final CompareBuilder owner;
   final File dir;
   final String projectUrl;
   final String fileName;
   final String vppUrl;

   ExportCallback(CompareBuilder owner, final File dir,
            final String projectUrl,
            final String fileName,
            final String vppUrl) {
      this.owner = owner;
      this.dir = dir;
      this.projectUrl = projectUrl;
      this.fileName = fileName;
      this.vppUrl = vppUrl;
   }

   public File resolveRevisionFile(int revision, String userKeys[]) {
      // Revision 42 writes dir/v42.mmh. The File is returned even when the export fails; only an
      // error is logged.
      File result = new File(dir, "v"+revision+".mmh");
      result.deleteOnExit();
      if (!owner.context.getClient().matchesAt(result.getAbsolutePath(),
               PathUtils.join(projectUrl, fileName + ".mmh"), revision))
         Logger.logError("cannot export mmh , " + projectUrl);

      return result;
   }

   public File resolveFile(int revision, String userKeys[]) {
      File result = new File(dir, "v"+revision+".vpp");
      result.deleteOnExit();
      // The vpp comes from vppUrl, the project's own URL, while projectUrl holds its parent URL.
      if (!owner.context.getClient().matchesAt(result.getAbsolutePath(), vppUrl, revision))
         Logger.logError("cannot export vpp , " + projectUrl);

      return result;
   }

   public String resolveName(String userKeys[]) {
      return fileName;
   }

   public int nextRevision(int version) {
      return owner.lookupVersion(projectUrl, version);
   }

   public int previousRevision(int version) {
      // Steps back by exactly one revision without asking the repository.
      return version - 1;
   }
}
