/*
 * Supplies the CVS-specific steps of the project commit flow. It fetches the server's dif file or
 * vpp stream through temporary checkouts and works out version numbers. It then uploads a commit
 * by copying files into the working directory, adding new ones as binaries, committing and
 * tagging. Every repository item passed in is cast to BranchItem, whose info gives the CVS root
 * and paths and whose subtitle is the branch revision. The prop file is moved aside during part of
 * the upload and put back before the commit.
 */
package app.cvs;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.commit.CommitCheckTask;
import app.commit.Counters;
import app.commit.ProjectCommitter2;
import app.commit.TeamworkSettings;
import app.filetree2.RevertSettings;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class CvsCommitCommand extends ProjectCommitter2 {
     private final CvsProvider context;

     public CvsCommitCommand(CvsProvider context) {
          this.context = context;
     }

     /**
      * Checks out "<directory>/<name>.dif" at the branch revision into a fresh temp directory. On
      * success that directory is kept until JVM exit and the file is returned. Otherwise it is
      * deleted at once, and any exception is logged; both cases return null.
      */
     @Override
     protected File getLocalProjectFile(RemoteItem repoItem) {

          try {
               BranchItem branch = (BranchItem) repoItem;
               ModuleLocation info = branch.getInfo();

               CvsRoot root = info.getRepository();
               String remotePath = info.getDirectory();
               String revision = branch.getSubtitle();

               String fileName = branch.getDisplayName();
               File tmp = FileUtils.createTempDirectory("vptw_cvs_gl_dif");

               String vpdifName = PathUtils.join(remotePath, fileName+".dif");
               if(context.checkout(root, vpdifName, tmp, revision)) {
                    File vpdif = new File(tmp,  fileName+".dif");
                    if (vpdif.exists()) {
                         FileUtils.deleteOnExitRecursively(tmp);
                         return vpdif;
                    }
               }
               FileUtils.deleteRecursively(tmp, (FileFilter) null);
          } catch (Exception ignored) {
               Logger.logException(ignored);
          }
          return null;
     }

     /**
      * Returns a stream over "<name>.vpp" from a checkout of the full path. A failed checkout or a
      * missing file deletes the temp directory and returns null. On success the directory stays
      * because the caller still reads from it.
      */
     @Override
     protected InputStream openServerStream(RemoteItem repoItem, String[] path) {

          BranchItem branch = (BranchItem) repoItem;
          ModuleLocation info = branch.getInfo();

          CvsRoot root = info.getRepository();
          String remotePath = info.getFullPath();

          File tmp = FileUtils.createTempDirectory("tw_cvs_CPAUP");
          if (context.checkout(root, remotePath, tmp, branch.getSubtitle())) {
               File p = new File(tmp,  branch.getDisplayName() + ".vpp");
               p.deleteOnExit();

               try {
                    return new FileInputStream(p);
               } catch (FileNotFoundException ignored) {
                    Logger.logException(ignored);
               }
          } else Logger.error("export fail");

          FileUtils.deleteRecursively(tmp, (FileFilter) null);
          return null;
     }

     /**
      * The next version comes from the latest index the provider reports for the local vpp file at
      * the branch revision.
      */
     @Override
     protected int getNextVersion(RemoteItem repoItem, String projectFile) {

          BranchItem branch = (BranchItem) repoItem;
          ModuleLocation info = branch.getInfo();

          CvsRoot root = info.getRepository();

          File mv = context.getVppFile(new File(projectFile), branch.getDisplayName());
          return context.getLatestIndex(root, mv.getAbsolutePath(), branch.getSubtitle());
     }

     /**
      * With an active update whose vpp revision is 7 the result is 8; without one, a newVersion of
      * 12 gives 13.
      */
     @Override
     protected int resolveCommitVersion(RemoteItem repoItem, ProjectUpdateResult activeUpdate, int newVersion) {

          if(activeUpdate != null) {
               return activeUpdate.getVppRevision() + 1;
          }

          return newVersion + 1;
     }

     /**
      * Only the version decides, never the counters: 40 gives true, while 41 gives false.
      */
     @Override
     protected boolean needsRecommit(int version, Counters counters) {

          return (version % 20) == 0;
     }

     /**
      * The order is: move the prop file aside, update the working directory, and run the
      * newer-version check. It then copies the vpp, mmh, dif and optional gc files in and adds the
      * new ones. After putting the prop back it commits and tags. Returning null means a failure
      * that has been logged; a result with a commit message means CVS rejected the commit.
      */
     @Override
     protected CommitUpdateResult uploadFiles(File mmh, File srcWorkDir,
         File vpp, RemoteItem repoItem, TeamworkSettings projSettings,
         int newVersion, File dif, File gc, boolean onlyIfLocked,
         CommitCheckTask checkTask, RevertSettings plk) {

          BranchItem branch = (BranchItem) repoItem;
          ModuleLocation info = branch.getInfo();

          CvsRoot root = info.getRepository();
          String revision = branch.getSubtitle();

          String module = branch.getDisplayName();

          File mv = context.getVppFile(srcWorkDir, module);
          File mvCache = context.getMmhFile(srcWorkDir, module);
          File vpdif = context.getDifFile(srcWorkDir, module);
          File mvgc = context.getFileWithExt(srcWorkDir, module, "gc");

          String localPath = mv.getParentFile().getAbsolutePath();
          File f = context.getFileWithExt(srcWorkDir, module, "prop");
          File fProp = null;

          // The prop file is copied to a temp file and deleted from the working directory. Every
          // return before the commit puts it back through restoreProp. If the copy throws, fProp
          // may be a file that was created but not filled.
          if(f.exists()) {

               try {
                    fProp = File.createTempFile("vptw_cmprop", "tmp");
                    fProp.deleteOnExit();

                    FileUtils.copyFile(f, fProp);
                    f.delete();

               } catch (IOException ignored) {
                    Logger.logException(ignored);
               }
          }

          if(!context.checkConnection(localPath, revision)) {
               // a failed update does not stop the commit
          }

// check for new vers
          CommitUpdateResult res = checkTask.runNewerVersionCheck(getNextVersion(repoItem, srcWorkDir.getAbsolutePath()));
          // A non-null result ends the upload before any file is copied into the working
          // directory.
          if(res != null) {
               restoreProp(fProp, f);
               return res;
          }

          // Because the prop file was moved aside above, this is true whenever that move
          // succeeded, as well as when there was no prop file.
          boolean propNotPresent = !f.exists();

          // Absence is recorded before the copies below, so only files created by this upload are
          // added to CVS as binaries.
          boolean mmhNotPresent = !mvCache.exists();
          boolean difNotPresent = !vpdif.exists();
          boolean gcNotPresent = !mvgc.exists();

          FileUtils.copyFile(vpp, mv);
          FileUtils.copyFile(mmh, mvCache);
          FileUtils.copyFile(dif, vpdif);
          if(gc != null) FileUtils.copyFile(gc, mvgc);

          CvsClient commands = context.getClient();

          if(mmhNotPresent && !commands.addBinary(root, mvCache)) {
               Logger.error("addBinary fail mmh");
               restoreProp(fProp, f);
               return null;
          }

          if(difNotPresent && !commands.addBinary(root, vpdif)) {
               Logger.error("addBinary fail dif ");
               restoreProp(fProp, f);
               return null;
          }

          // The gc file is added only when it was absent before and now exists, which needs a
          // non-null gc argument above.
          if(gcNotPresent && mvgc.exists() && !commands.addBinary(root, mvgc)) {
               Logger.error("addBinary fail gc ");
               restoreProp(fProp, f);
               return null;
          }

          restoreProp(fProp, f);

          if(propNotPresent) commands.updateFile(root, f);

          // The commit returns null on success or an error text, which is handed back as the
          // commit message.
          String result = commands.commit(localPath, projSettings.getTag());

          if(result != null) {
               Logger.error("Commit fail");

               CommitUpdateResult r = new CommitUpdateResult();
               r.setCommitMessage(result);

               return r;
          }

          // The vpp, mmh and dif files get the same tag, built from the branch revision and the
          // new version. A failure on any of them returns null, while a failed gc tag is only
          // logged and the upload still succeeds.
          String tm = CvsTagNames.buildTag(revision, newVersion);
          if(!context.setTag(root, mv, tm)) {
               Logger.error("vpp setTag fail");
               return null;
          }

          if(!context.setTag(root, mvCache, tm)) {
               Logger.error("mmh setTag fail");
               return null;
          }

          if(!context.setTag(root, vpdif, tm)) {
               Logger.error("dif setTag fail");
               return null;
          }

          if(mvgc.exists() && !context.setTag(root, mvgc, tm)) {
               Logger.error("gc setTag fail");
          }

          context.getRepositoryClient().refreshItem(repoItem);

          FileUtils.copyFile(vpp, srcWorkDir);

          res = new CommitUpdateResult();
          res.setNewVersion(newVersion);

          return res;
     }

     /**
      * A null fProp means nothing was moved aside, so nothing is restored. Otherwise the temp copy
      * is written back over f and then deleted.
      */
     private static void restoreProp(File fProp, File f) {
          if(fProp != null) {
               FileUtils.copyFile(fProp, f);
               fProp.delete();
          }
     }
}
