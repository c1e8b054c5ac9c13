/*
 * Records, in a module's prop file, which server revision a project revision has been merged with.
 * During project preparation it first brings the prop file up to date from the server. The same
 * recording is done for each item through the listener built for the project result.
 */
package app.cvs;

import java.io.File;
import java.io.FileFilter;

import app.commit.ProjectSynchronizer;
import app.tree5.FileUtils;
import app.vcs.model.ItemListener2;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class CvsMergedRevisionCommand extends ProjectSynchronizer {
     final CvsProvider context;

     public CvsMergedRevisionCommand(CvsProvider context) {
          this.context = context;
     }

     /**
      * Updates the module's prop file from the server into a temp directory and copies it over the
      * local one. It stores the local revisions and the merged server index under the local branch
      * revision, then saves. Any exception is logged and not rethrown.
      */
     @Override
     protected void prepareProject(File projectFile, RemoteItem connection, RemoteItem plusServer, ProjectState sync) {


          Logger.debug("--- storeMergedRevision --- ");

          BranchItem branchProject = (BranchItem) connection;
          BranchItem module = (BranchItem) plusServer;

          ModuleLocation moduleSettings = module.getInfo();

          CvsRoot root = moduleSettings.getRepository();
          String remoteLocation = moduleSettings.getDirectory();
          String moduleName = module.getDisplayName();
          String localVersion = branchProject.getSubtitle();
          String remoteVersion = module.getSubtitle();

          boolean overwrite = sync.getHandler().isOverwrite();

          int revisionLocal[] = sync.getRevisions();
          File destination = FileUtils.createTempDirectory("vptw_cvs_smr");

          try {

               CvsClient commands = context.getClient();

               File fProp = context.getFileWithExt(projectFile, moduleName, "prop");
               commands.isInRepository(fProp);

               String pPath = remoteLocation + "/" + moduleName + "." + "prop";
               // The server copy is used only if the update produced it; otherwise the local prop
               // file is loaded as it is.
               context.update(root, pPath, destination, module.getSubtitle());
               File mmProp = new File(destination, moduleName + "." + "prop");
               if(mmProp.exists()) FileUtils.copyFile(mmProp, fProp);

               CvsMergeInfoStore temp = new CvsMergeInfoStore();
               temp.load(fProp);
               temp.putRevisions(localVersion, revisionLocal);

               File f = context.getVppFile(projectFile, moduleName);
               setMergedRevision(temp, module, f.getAbsolutePath(),
                       localVersion, remoteVersion);

               storePropFile(temp, fProp, overwrite);
          } catch (Exception e) {
               Logger.error("error at cvs set prop merged_rev ");
               Logger.logException(e);
          } finally {
               // The temp directory is removed whether the steps above succeed or throw.
               FileUtils.deleteRecursively(destination, (FileFilter) null);
          }
     }

     /**
      * Looks up the index of the synchronized version for file f and stores it plus one under the
      * project revision. An index of 6 stores 7.
      */
     private void setMergedRevision(CvsMergeInfoStore store, BranchItem module,
                                    String f, String projectRevision,
                                    String synchronizedVersion) {

          CvsRoot root = module.getInfo().getRepository();
          int lServerVersoion = context.findIndexOf(root, f, synchronizedVersion);

          Logger.debug("---------------- lServerVersoion " + lServerVersoion);
          store.putRevision(projectRevision,  lServerVersoion + 1);
     }

     /**
      * When saving reports false, an existing prop file is deleted rather than left with older
      * content.
      */
     final void storePropFile(CvsMergeInfoStore altPropConfig, File fProp, boolean forceStore) {

          boolean b = altPropConfig.save(fProp, forceStore);
          if(!b && fProp.exists()) {
               fProp.delete();
          }
     }

     /**
      * The returned listener does per item what prepareProject does, but with the item's own local
      * prop file and without the server update or the stored revision list.
      */
     @Override
     protected ItemListener2 buildProjectResult(File projectFile, RemoteItem connection, RemoteItem plusServer, ProjectState sync) {

          String localRevision = ((BranchItem) connection).getSubtitle();
          String remoteRevision = ((BranchItem) plusServer).getSubtitle();

          return new ItemListener2() {

               public void onItem(RemoteItem repoItem) {

                    BranchItem branch = (BranchItem) repoItem;

                    String localPath = branch.getLocalPath();
                    String name = branch.getDisplayName();

                    File f = new File(localPath);
                    File prop = context.getFileWithExt(f, name, "prop");
                    File mv = context.getVppFile(f, name);

                    CvsMergeInfoStore store = new CvsMergeInfoStore();
                    store.load(prop);

                    setMergedRevision(store, branch, mv.getAbsolutePath(),
                            localRevision, remoteRevision);

                    storePropFile(store, prop, sync.getHandler().isOverwrite());
               }
          };
     }
}
