/*
 * Prepares a comparison between two stored revisions of a CVS module. It checks out that module's
 * mmh file and feeds it to the project builder, together with a source that fetches further
 * revisions on demand.
 */
package app.cvs;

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

public class CvsCompareExporter {

     final CvsProvider context;

     public CvsCompareExporter(CvsProvider context) {
          this.context = context;
     }

     /**
      * Checks out the mmh file at index1 + 1 into a temp directory and builds the project at
      * index2 from it. The VersionedFileSource reads other revisions from the same root, branch
      * revision and paths. A failed checkout, or a zip or I/O error while building, gives null.
      */
     public ExportTask compareRevisions(BranchItem branch, int index1,
             int index2, CompareProjectsOption settings) {

          String module = branch.getDisplayName();
          ModuleLocation moduleSettings = branch.getInfo();

          CvsRoot cvsRoot = moduleSettings.getRepository();
          String remotePath = moduleSettings.getDirectory();

          String remoteVpp = moduleSettings.getFullPath();

          String modulePath = remotePath;
          String revision = branch.getSubtitle();
          File f = FileUtils.createTempDirectory("tw_compare_cvs");

          File mm = new File(f, module + ".mmh");
          mm.deleteOnExit();

          String mmh = PathUtils.join(modulePath, module + ".mmh");
          // With index1 = 4 the mmh is fetched at revision 5.
          int newerRevision = index1 + 1;

          if(!context.checkoutRevision(cvsRoot, mmh, f, revision, newerRevision)) {
               Logger.error("cannot export mmh , " + modulePath + " , version " +
                       newerRevision);
               return null;
          }
          try {
               ExportTask task = ProjectBuilder.buildProject(null, 0L, new ModificationsArchive(mm), index2,
                       new VersionedFileSource(this, f, module, cvsRoot, modulePath, revision, remoteVpp));

               return task;
          } catch (ZipException e) {
               Logger.logException(e);
          } catch (IOException e) {
               Logger.logException(e);
          }

          return null;
     }
}
