/*
 * Fetches a given revision of a module's mmh or vpp file from CVS into its own subdirectory of a
 * local directory. This lets the project builder load any revision it asks for. Revision numbers
 * step by one in each direction.
 */
package app.cvs;

import java.io.File;

import app.teamwork2.RevisionLocator;
import app.util.PathUtils;
import app.util.Logger;

class VersionedFileSource implements RevisionLocator {
     final File directory;
     final String name;
     final CvsRoot connection;
     final String repoPath;
     final String tagName;
     final String vppPath;
     final CvsCompareExporter owner;

     VersionedFileSource(CvsCompareExporter associate, File localDir, String fileName,
                         CvsRoot connectionSettings, String remotePath, String sourceTag,
                         String sourcePath) {

          owner = associate;
          directory = localDir;
          name = fileName;
          connection = connectionSettings;
          repoPath = remotePath;
          tagName = sourceTag;
          vppPath = sourcePath;
     }

     /**
      * Index 3 checks out "<repoPath>/<name>.mmh" into "<directory>/v3.mmh" and returns
      * "<directory>/v3.mmh/<name>.mmh". The relative path argument is not used.
      */
     public File resolveRevisionFile(int index, String[] relative) {

          File newDir = new File(directory,  "v" + index + ".mmh");
          newDir.deleteOnExit();

          File mv = new File(newDir,  name + ".mmh");
          mv.deleteOnExit();

          String mm = PathUtils.join(repoPath, name + ".mmh");
          // A failed checkout is only logged; the expected path is still returned, and the file
          // there may not exist.
          if(!owner.context.checkoutRevision(connection, mm, newDir, tagName, index)) {
               Logger.error("cannot export mmh , " + repoPath + " , version " + index);
          }

          return mv;
     }

     public File resolveFile(int index, String[] relative) {

          File newDir = new File(directory,  "v" + index + ".vpp");
          newDir.deleteOnExit();

          File f = new File(newDir,  name + ".vpp");
          f.deleteOnExit();

          // This local shadows the name field: the checkout uses the full vpp path, while the
          // returned file is still named after the field.
          String name = this.vppPath;
          if(!owner.context.checkoutRevision(connection, name, newDir, tagName, index)) {
               Logger.error("cannot export vpp , " + repoPath + " , version " + index);
          }

          return f;
     }

     public String resolveName(String[] relative) {
          return name;
     }

     /**
      * Revisions are consecutive integers, so the neighbours of 5 are 6 and 4, with no bounds
      * check.
      */
     public int nextRevision(int index) {
          return index + 1;
     }

     public int previousRevision(int index) {
          return index - 1;
     }
}
