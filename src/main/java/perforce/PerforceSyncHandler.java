/*
 * Perforce-backed version log. Each operation casts the RevisionItem2 it receives to RevisionEntry
 * and takes the server connection, depot path, workspace (client) name and project name from it;
 * the PerforceVcs connector then does the server work. Checkout in executeCommand creates a
 * uniquely named workspace when the entry has none, fetches the project file, records the new
 * workspace name in the stored entries and copies the result to the requested path. Commit,
 * update, merge and change-export flows wrap the connector in a sync adapter and pass it to a
 * shared task class. buildProject and getRevision fetch past revisions into temporary directories.
 */
package perforce;

import java.awt.Component;
import java.io.File;
import java.util.Arrays;

import javax.swing.JOptionPane;

import app.archive.ProjectArchive;
import app.solsatia.AbstractVersionLog;
import app.solsatia.ProjectBuilder;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ItemInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.ViewStateBase;
import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectCheckout;
import app.checkout.ProjectStatus;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.perforce.model.DepotFile;
import app.perforce.model.RevisionEntry;
import app.perforce.ui.PerforcePathMapper;
import app.perforce.ui.ServerNode;
import app.revision.MergeDialog2;
import app.revision.RemoteMergeContext;
import app.teamwork.CommitAfterUpdateHandler;
import app.teamwork.MergeProjectTask;
import app.teamwork.ModelChangesExporter;
import app.teamwork.ProjectCommitter;
import app.teamwork.ProjectUpdateCommitter;
import app.teamwork.UpdateConfirmer;
import app.util.Logger;
import app.dialog.Dialogs;
import app.project.Project2;
import app.project.VersionInfo;
import app.project.VersionReader;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import vcs.perforce.PerforceConnection;
import vcs.perforce.ChangelistInfo;
import vcs.sync.CvsCheckoutHandler;
import vcs.sync.P4Project;
import vcs.sync.P4SyncProvider;
import vcs.sync.PerforceAdapter;
import vcs.sync.PerforceMerger;
import vcs.sync.PerforceVersionProvider;

public class PerforceSyncHandler extends AbstractVersionLog
{
   
   /**
    * Prefix of the error that verifyLocation shows; unlike the messages in executeCommand, it is
    * not passed through LanguageManager.
    */
   static private final String urlMissingMessage = "URL does not exist.";
   
   ////////////////////////////////////////////////////////////////
   
   public PerforceSyncHandler(PerforceVcs aConnector)
   {
      connector = aConnector;
   }
   
   
   ////////////////////////////////////////////////////////////////
   private String getUserName()
   {
      return connector.getPerforceInfo().getClientSpec().getUser();
   }
   
   
   
   /**
    * Asks the connector for the latest change number of the project file in its workspace and
    * reports an update when that number exceeds the entry's revision. A stored revision of 5 and a
    * server result of 7 give hasUpdate true and new version 7; equal numbers give false.
    */
   public CheckUpdateInfo lookupLocation(RevisionItem2 aInfo, String aPath)
   {
      Logger.info(" --- checkForUpdate --- ");
      
      RevisionEntry lEntry  = (RevisionEntry)aInfo;
      File lFile                    = new File(aPath);
      File lParentDir               = connector.getWorkingDir(lFile);
      File lTargetFile              = connector.getProjectFile(lFile,lEntry.getProjectName());
      
      CheckUpdateInfo lResult = new CheckUpdateInfo();
      
      int lVersion = connector.countChanges(lEntry.getServer(), lEntry.getClientPath(),
                                            lTargetFile.getAbsolutePath(), lParentDir.getAbsolutePath());
      boolean lHasUpdate = lVersion>aInfo.getRevisionNumber();
      
      lResult.setHasUpdate(lHasUpdate);
      lResult.setNewVersion(lVersion);
      lResult.setProjectId(aInfo.getProjectId());
      return lResult;
   }
   
   
   
   /**
    * Logs and returns false on every call; aOutputFile is not written.
    */
   public boolean checkVersionFile(RevisionItem2 aInfo, int aVersion, File aOutputFile)
   {
      Logger.error("p4 getProjectForVersionAndSaveTo not impl");
      return false;
   }
   
   
   
   /**
    * Returns true only when the project file was added in the workspace and the target file exists
    * afterwards. aVersion needs at least one element, because the integrated version is written to
    * aVersion[0].
    */
   public boolean executeCommand(ProjectCheckout aStatus, Component aParent, String aPath,
                                 RevisionItem2 aInfo, int aVpp,
                                 String[] aUrl, int[] aVersion,
                                 boolean[] aIsNewLocation)
   {
      
      RevisionEntry lEntry = (RevisionEntry)aInfo;
      PerforceConnection lConnectionData = lEntry.getServer();
      String lDepotPath = lEntry.getDepotPath();
      String lClientPath = lEntry.getClientPath();
      String lName = lEntry.getProjectName();
      
      File lFile = new File(aPath);
      File lTargetFile = connector.getProjectFile(lFile, aInfo.getProjectName());
      File lParentDir = lTargetFile.getParentFile();
      
      //создаем workspace, если надо
      boolean lNew = false;
      if(lClientPath==null||lClientPath.trim().equals(""))
      {
         // Spaces become underscores in the base name, which is the first candidate and which
         // the numbered retries below extend, so "my proj" can yield "vpmy_proj1".
         String lBaseName = ("vp"+lName).replaceAll(" ","_");
         lClientPath = lBaseName;
         String[] lWorkspaces = connector.listPendingChanges(lConnectionData);
         if(lWorkspaces != null)
         {
            // The names from listPendingChanges are treated as existing workspaces. Each clash
            // raises the suffix and restarts the scan, because the new candidate may equal an
            // entry already passed: with "vpA" and "vpA1" present, the result is "vpA2". A null
            // listing keeps the base name.
            int lIdx=1;
            while(true)
            {
               boolean lInvalid = false;
               for(int lLen=lWorkspaces.length; --lLen >= 0; )
               {
                  if(lClientPath.equals(lWorkspaces[lLen]))
                  {
                     lInvalid = true;
                     lClientPath = lBaseName + (lIdx++);
                     break;
                  }
               }
               if(!lInvalid)
               {
                  break;
               }
            }
         }
         String lWorkspace = "Creatre workspace " + lClientPath;
         
         boolean lExist=false;
         // A second listing rejects the chosen name if it is already there. After the loop above,
         // that can happen only when the first listing was null or the two listings differ.
         lWorkspaces = connector.listPendingChanges(lConnectionData);
         if(lWorkspaces != null)
         {
            for(int lLen=lWorkspaces.length; --lLen >= 0; )
            {
               if(lClientPath.equals(lWorkspaces[lLen]))
               {
                  lExist = true;
                  break;
               }
            }
         }
         if(lExist)
         {
            LanguageManager lLm = LanguageManager.getInstance();
            Dialogs.showMessage(aParent, lLm.translate("Workspace already exist."), lLm.translate("Error"), 
                           JOptionPane.ERROR_MESSAGE);
            return false;
         }
         // The workspace root is the target file's parent directory, and the workspace maps
         // lDepotPath. If creation fails, nothing is fetched and false is returned.
         if(!connector.createWorkspace(lClientPath,lParentDir.getAbsolutePath(),lDepotPath,lConnectionData,lWorkspace))
         {
            Logger.error("cannot create workspace "+lClientPath+" , "+lConnectionData.getAddress());
            return false;
         }
         lNew = true;
      }
      
      // Because && short-circuits, the file's existence is checked only after addProjectFileAt
      // succeeds.
      boolean lSaved = connector.addProjectFileAt(lConnectionData, lClientPath, lDepotPath, lName, aVpp)
         && lTargetFile.exists();
      if(lSaved)
      {
         // Only a workspace created in this call is written back, and only when both the depot
         // file and its project entry are found; otherwise none of the three objects changes.
         if(lNew)
         {
            //обновить информацию в хранилищах об имени рабочей области
            DepotFile lRepoFile = lEntry.getFile();
            if(lRepoFile!=null)
            {
               RevisionEntry lProjectFile = (RevisionEntry)connector.getProjectOf(lRepoFile);
               if(lProjectFile!=null)
               {
                  lProjectFile.assignProjectName(lClientPath);
                  lRepoFile.setClientName(lClientPath);
                  lEntry.assignProjectName(lClientPath);
               }
            }
         }//if(lNew)
         
         //Получить, зачекиненые в хранилище, изменения
         boolean lUpdated = false;
         // The version from integrateFile goes back to the caller through aVersion[0].
         aVersion[0] = connector.integrateFile(lConnectionData, lClientPath,
                                               lTargetFile.getAbsolutePath(),
                                               PathUtils.join(lDepotPath, lName+".vpp"),
                                               lParentDir.getAbsolutePath());
         // When the server is at version 1 but the archive records another version, the archive's
         // project version is rewritten to 1 and saved over lFile, the requested path, so the copy
         // below is no longer needed. An exception is logged and leaves lUpdated false, so the
         // copy still runs. dispose in finally releases the archive either way.
         if(aVersion[0]==1)
         {
            VersionInfo lVi = VersionReader.read(lTargetFile);
            if(lVi!=null && lVi.getVersion()!=1)
            {
               //апдейтнуть
               ProjectArchive lArchive = new ProjectArchive();
               try
               {
                  lArchive.open(lTargetFile);
                  ArchiveWriter lWriter = new ArchiveModelSource(lArchive);
                  ModelDefinition lModel = ModelCopier.readModel(lWriter);      //прочитали из источника полностью
                  VersionInfo lTargetVi = ModelCopier.readVersion(lModel);      //прочитали версию
                  lTargetVi.setVersion(1);                                      //установили новую версию
                  ModelWriter.writeVersion(lTargetVi,lModel);
                  lWriter.write(lModel, "project/.project");                    // записали версию в модель
                  lArchive.save(lFile);                                         //сохранили в архив
                  lUpdated = true;
               }
               catch(Exception e)
               {
                  Logger.logException(e);
               }
               finally
               {
                  lArchive.dispose();
               }
            }
         }
         // The fetched file is copied to the requested path unless the archive was already saved
         // there or both paths are the same file.
         if(!lUpdated && !FileUtils.isSameFile(lTargetFile, lFile))
         {
            FileUtils.copyFile(lTargetFile,lFile);
         }
      }
      return lSaved;
   }
   
   
   
   /**
    * Exports the local changes of aProject through a PerforceVersionProvider bound to the remote
    * entry.
    */
   public ResourceHolder getProjectTree(Project2 aProject, RevisionItem2 aRemoteVersion)
   {
      PerforceVersionProvider lHandler = new PerforceVersionProvider(connector, (RevisionEntry)aRemoteVersion);
      ModelChangesExporter lModif = new ModelChangesExporter();
      return lModif.exportLocalModifications(lHandler, aProject);
   }
   
   
   
   /**
    * Commits through ProjectCommitter with a P4Project that wraps the connector and the entry,
    * using the connection's user rather than the client-spec user.
    */
   public ProjectUpdateResult openConnection(Project2 aProject, boolean aUseClientFromCheckout, RevisionItem2 aInfo, 
                                             String aURL, Component aParent, boolean aInteractive)
   {
      RevisionEntry lEntry = (RevisionEntry)aInfo;
      PerforceConnection lConnectionData = lEntry.getServer();
      String lUser = lConnectionData.getUser();
      ProjectCommitter lCommitter = new ProjectCommitter();
      P4Project lLocation = new P4Project(connector, lEntry);
      return lCommitter.commit(lLocation, aProject, aUseClientFromCheckout, aURL, aParent, lUser, aInteractive);
   }
   
   
   /**
    * Passes the entry's connection, depot path, project name and workspace name to syncAndNotify.
    */
   public void refreshCvs(RevisionItem2 aInfo, String aUrl)
   {
      RevisionEntry lEntry = (RevisionEntry)aInfo;
      PerforceConnection lConnectionData = lEntry.getServer();
      String lDepotPath = lEntry.getDepotPath();
      String lProjectName = lEntry.getProjectName();
      String lClientPath = lEntry.getClientPath();
      connector.syncAndNotify(lConnectionData, lDepotPath, lProjectName, lClientPath);
   }
   
   
   
   public ChangeInfo createCheckout(ProjectUpdateResult aLocalUpdate, Project2 aForProject, RevisionItem2 aProject)
   {
      UpdateConfirmer lConfirmer    = new UpdateConfirmer();
      CvsCheckoutHandler lCheckout  = new CvsCheckoutHandler(connector, (RevisionEntry)aProject);
      return lConfirmer.confirmUpdate(lCheckout, aLocalUpdate, aForProject);
   }
   
   
   
   /**
    * Commits after an update through CommitAfterUpdateHandler with a P4SyncProvider, using the
    * client-spec user from getUserName.
    */
   public CommitUpdateResult createProjectInfo(Project2 aToProject, CommitContext aCheckInDlg, RevisionItem2 aProject, String aOwnerName)
   {
      P4SyncProvider lSync;
      String lUser      = getUserName();
      lSync             = new P4SyncProvider(connector);
      CommitAfterUpdateHandler lHandler = new CommitAfterUpdateHandler();
      return lHandler.commitProject(lSync, lUser, aToProject, aCheckInDlg, aProject, aOwnerName);
   }
   
   
   
   /**
    * Needs a project id; without one it logs and returns null. It exports the project's .mmh at
    * aVersion+1 (aVersion 4 fetches revision 5) into a new temp directory and opens it as a
    * ModificationsArchive. ProjectBuilder then assembles the task, with ExportCallback serving
    * further version files into the same directory. A failed export or any exception returns null.
    */
   public ExportTask buildProject(RevisionItem2 aInfo, long aVppHandle, int aVersion, int aStage)
   {
      if(aInfo.getProjectId()==null)
      {
         Logger.error("aInfo.getId() == null ");
         return null;
      }
      
      RevisionEntry lEntry = (RevisionEntry)aInfo;
      String lProjectName = lEntry.getProjectName();
      PerforceConnection lConnectionData = lEntry.getServer();
      String lDepotPath = lEntry.getDepotPath();
      
      File lTempDir = FileUtils.createTempDirectory("tw_compare");
      File lFile = new File(lTempDir, lProjectName+".mmh");
      lFile.deleteOnExit();
      int lVersion = aVersion+1;
      if(!connector.exportMmhFile(lConnectionData, lDepotPath, lProjectName, lTempDir, lVersion, null))
      {
         Logger.error("cannot export mmh , "+lDepotPath+" , version "+lVersion);
         return null;
      }
      ExportCallback lCallback = new ExportCallback(this, lTempDir, lProjectName, lConnectionData, lDepotPath, lEntry);
      try
      {
         ModificationsArchive lArchive = new ModificationsArchive(lFile);
         return ProjectBuilder.buildProject(aInfo.getProjectId(), aVppHandle, lArchive, aStage, lCallback);
      }
      catch(Exception e)
      {
         Logger.logException(e);
         return null;
      }
   }
   
   
   /**
    * This getter and the next two return null for every status.
    */
   public String getLocalPath(ProjectStatus aStatus) 
   {
      return null;
   }
   
   
   public String getRemotePath(ProjectStatus aStatus) 
   {
      return null;
   }
   
   
   public String getUrl(ProjectStatus aStatus) 
   {
      return null;
   }
   
   
   
   /**
    * When connector.deleteFile returns false for the client path under the depot path, the joined
    * path is reported as a missing URL and false is returned.
    */
   public boolean verifyLocation(Component aHost, PerforceConnection aConnection, String aDepotPath, String aClientPath)
   {
      if(!connector.deleteFile(aConnection, aDepotPath, aClientPath))
      {
         String lParams[] = { PathUtils.join(aDepotPath, aClientPath) };
         String lText = urlMissingMessage+" "+lParams[0];
         Dialogs.showMessage(aHost, lText, "Error", JOptionPane.ERROR_MESSAGE);
         return false;
      }
      return true;
   }
   
   
   
   
   /**
    * Handles only DepotFile statuses. The project's .vpp under the depot path must pass
    * verifyLocation before a merge context is built; if either check fails, null is returned
    * without opening the dialog.
    */
   public ViewStateBase createDialog(Component aParent, ProjectStatus aStatus)
   {
      if(false==aStatus instanceof DepotFile)
      {
         Logger.error("not Perforce");
         return null;
      }
      DepotFile lSource = (DepotFile) aStatus;
      String lRemotePath   = lSource.getDepotPath();
      if(!verifyLocation(aParent, lSource.getServer(), lRemotePath, lSource.getProjectName() + ".vpp"))
      {
         return null;
      }
      
      ServerNode lLocation       = new ServerNode(lSource.getServer());
      RemoteMergeContext lContext= new RemoteMergeContext(
         lSource.getProjectName(), 
         PathUtils.join(lSource.getDepotPath(), lSource.getProjectName() + ".vpp"),
         lLocation, connector);
      return MergeDialog2.showDialog(aParent, aStatus, lContext);
   }
   
   
   /**
    * Merges according to the dialog state through MergeProjectTask, with a PerforceMerger for the
    * source entry.
    */
   public ExportOptions processDialog(ViewStateBase aDialog, RevisionItem2 aSource)
   {
      PerforceMerger lMerger        = new PerforceMerger(connector, (RevisionEntry)aSource);
      MergeProjectTask lProccessor  = new MergeProjectTask();
      return lProccessor.mergeProject(lMerger, aDialog);
   }
   
   
   
   /**
    * Commits the merged project through ProjectUpdateCommitter, with a PerforceAdapter around the
    * connector.
    */
   public ItemInfo mergeProjects(Project2 aMergerProject, Project2 aLocalProject, SyncRequest aRequest, RevisionItem2 aLinks, String aUser)
   {
      PerforceAdapter lProvider     = new PerforceAdapter(connector);
      ProjectUpdateCommitter lSync  = new ProjectUpdateCommitter();
      return lSync.commitProject(lProvider, aRequest, aUser, aMergerProject, aLocalProject, aLinks);
   }
   
   
   /**
    * Works on the project's .prop file at aPath. When hasChanges reports no changes, the local
    * file is deleted; otherwise resolveFile runs on it in the entry's workspace. Neither outcome
    * is reported back.
    */
   public void setPath(RevisionItem2 aInfo, String aPath)
   {
      RevisionEntry lEntry  = (RevisionEntry)aInfo;
      File lFile                    = new File(aPath);
      File lTargetFile              = connector.getFileWithExt(lFile, aInfo.getProjectName(),
                                                               "prop");
      File lParentDir = lTargetFile.getParentFile();
      boolean lHasChanges = connector.hasChanges(lEntry.getServer(), lParentDir.getAbsolutePath(), lEntry.getClientPath(), lTargetFile.getAbsolutePath());
      if(!lHasChanges)
      {
         lTargetFile.delete();
      }
      else
      {
         connector.resolveFile(lEntry.getServer(), lEntry.getClientPath(), lTargetFile.getAbsolutePath(), lParentDir.getAbsolutePath());
      }
   }
   
   
   /**
    * Each call creates a new mapper.
    */
   public ProjectBranchResolver getConfig()
   {
      return new PerforcePathMapper();
   }
   
   
   
   /**
    * Gives the same result as getCheckinLogs for the same arguments.
    */
   public CheckinLogResponse findVersion(RevisionItem2 aInfo, String aPath)
   {
      return getCheckinLogs(aInfo, aPath);
   }

   /**
    * A null path gives an empty response with no entries set. Otherwise the workspace history of
    * the project file is fetched and converted. A null conversion becomes an empty array, so
    * setEntries never receives null.
    */
   public CheckinLogResponse getCheckinLogs(RevisionItem2 aInfo, String aPath)
   {
      if(aPath==null)
      {
         return new CheckinLogResponse();
      }
      RevisionEntry lEntry  = (RevisionEntry)aInfo;
      File lFile = new File(aPath);
      File lTargetFile = connector.getProjectFile(lFile, aInfo.getProjectName());
      File lParentDir = lTargetFile.getParentFile();
      ChangelistInfo[] lHistory = connector.getHistoryByDepot(lParentDir.getAbsolutePath(), lEntry.getClientPath(),
                                     lTargetFile.getAbsolutePath());
      if(lHistory!=null)
      {
         // Arrays.asList wraps lHistory without copying, so any reordering that sortByIndex does
         // on the list is seen by toCheckinLogs.
         app.checkin.serial.RevisionEntry.sortByIndex(Arrays.asList(lHistory));
      }
      CheckinLog[] lTest = app.checkin.serial.RevisionEntry.toCheckinLogs(lHistory);
      if(lTest==null)
      {
         lTest = new CheckinLog[0];
      }
      CheckinLogResponse lResponse = new CheckinLogResponse();
      lResponse.setEntries(lTest);
      return lResponse;
   }
   
   
   /**
    * Exports the .mmh at aVersion into aWorkingDir, and the .vpp at that version only when the
    * .mmh appeared. Both File objects are returned, vpp first, whether or not they exist.
    */
   @Override
   protected File[] findLogFiles(RevisionItem2 aInfo, File aWorkingDir, int aVersion)
   {
      RevisionEntry lEntry  = (RevisionEntry)aInfo;
      String lProjectName = lEntry.getProjectName();
      PerforceConnection lConnectionData = lEntry.getServer();
      String lDepotPath = lEntry.getDepotPath();
      
      File l_Mmh = new File(aWorkingDir, lProjectName + ".mmh");
      File l_Vpp = new File(aWorkingDir, lProjectName + ".vpp");
      
      connector.exportMmhFile(lConnectionData, lDepotPath, lProjectName, aWorkingDir, aVersion, null);
      
      if(l_Mmh.exists())
      {
         connector.exportFileRev(lConnectionData, lDepotPath, lProjectName, aWorkingDir, aVersion, null);
      }
      
      return new File[] {l_Vpp, l_Mmh};
   }
   
   
   
   
   /**
    * Exports the .mmh at the entry's current revision and returns its path even when the export
    * fails.
    */
   @Override
   protected File findCvsFile(RevisionItem2 aInfo, File aWorkingDir)
   {
      RevisionEntry lEntry  = (RevisionEntry)aInfo;
      String lProjectName = lEntry.getProjectName();
      PerforceConnection lConnectionData = lEntry.getServer();
      String lDepotPath = lEntry.getDepotPath();
      connector.exportMmhFile(lConnectionData, lDepotPath, lProjectName, aWorkingDir, lEntry.getRevisionNumber(), null);
      return new File(aWorkingDir, lProjectName + ".mmh");
   }
   
   
   
   /**
    * Resolves the project file in its workspace and copies it over aPath; every return is true.
    */
   public boolean checkVersion(RevisionItem2 aInfo, int aVersion, String aPath)
   {
      RevisionEntry lEntry = (RevisionEntry)aInfo;
      File lFile = new File(aPath);
      File lTargetFile = connector.getProjectFile(lFile, aInfo.getProjectName());
      
      connector.resolveFile(lEntry.getServer(), lEntry.getClientPath(), lTargetFile.getAbsolutePath(), 
                            lTargetFile.getParentFile().getAbsolutePath());
      FileUtils.copyFile(lTargetFile, new File(aPath));
      return true;
   }
   
   
   
   /**
    * Fetches each requested version through a throwaway workspace rooted in a temp directory and
    * copies the files into aFolder under versioned names. The three result arrays run parallel to
    * aVersions. The vpp slot is filled for every version, even when its file never appeared; the
    * mmh and dif slots stay null unless resolveRevision returns a positive number. A failed
    * workspace creation returns null. An exception deletes the workspace and still returns the
    * arrays filled so far.
    */
   public ExportRevisionsData getRevision(File aFolder, RevisionItem2 aProject, int[] aVersions)
   {
      RevisionEntry lEntry = (RevisionEntry)aProject;
      PerforceConnection lConnection = lEntry.getServer();
      String lRemotePath      = lEntry.getDepotPath();
      String lName = aProject.getProjectName();
      
      int lSize = aVersions.length;
      File aResultVpps[] = new File[lSize];
      File aResultMmhs[] = new File[lSize];
      File aResultDifs[] = new File[lSize];
      
      // The timestamp suffix keeps apart the workspace names of calls made in different
      // milliseconds.
      String lWorkspace = "vptw_ws_"+System.currentTimeMillis();
      File lTemp = FileUtils.createTempDirectory("vptw_p4_er");
      try
      {
         String lDsc = "vptw p4 temp workspace.";      
         if(false==connector.createWorkspace(lWorkspace, lTemp.getAbsolutePath(), lRemotePath, lConnection, lDsc))
         {
            Logger.error("exportFile createWorkspace fail, lWorkspaceName "+lWorkspace+" lConnectionData "+
               lConnection.getAddress());
            return null;
         }
         for(int lIdx = 0; lIdx<lSize; lIdx++)
         {
            int lVersion = aVersions[lIdx];
            
            // The mmh and dif revisions are looked up for each version through resolveRevision;
            // lVersion itself is fetched directly only for the vpp.
            int lMmhNum = connector.resolveRevision(lConnection, lRemotePath, lName, "mmh", lVersion);
            int lDifNum = connector.resolveRevision(lConnection, lRemotePath, lName, "dif", lVersion);
            
            String lVppPath = PathUtils.join(lRemotePath, lName+".vpp");
            connector.addFileAt(lConnection,
                                lVppPath, 
                                lWorkspace, lVersion, true);
            File lSourceFile  = new File(lTemp, lName+".vpp");
            File lTargerVpp = new File(aFolder, versionedName(lName, "vpp", lVersion));
            if(lSourceFile.exists())
            {
               FileUtils.copyFile(lSourceFile, lTargerVpp);
            }
            aResultVpps[lIdx] = lTargerVpp;
            
            
            if(lMmhNum>0)
            {
               String lMmhPath = PathUtils.join(lRemotePath, lName+".mmh");
               connector.addFileAt(lConnection, lMmhPath, 
                                   lWorkspace, lMmhNum, true);
               File lMmhFile = new File(aFolder, versionedName(lName, "mmh", lVersion));
               File lSourceMmh  = new File(lTemp, lName+".mmh");
               if(lSourceMmh.exists())
               {
                  FileUtils.copyFile(lSourceMmh, lMmhFile);
               }
               aResultMmhs[lIdx] = lMmhFile;
            }
            
            
            if(lDifNum>0)
            {
               String lDifPath = PathUtils.join(lRemotePath, lName+".dif");
               connector.addFileAt(lConnection, lDifPath, 
                                   lWorkspace, lDifNum, true);
               File lDifFile = new File(aFolder, versionedName(lName, "dif", lVersion));
               File lSourceDif  = new File(lTemp, lName+".dif");
               if(lSourceDif.exists())
               {
                  FileUtils.copyFile(lSourceDif, lDifFile);
               }
               aResultDifs[lIdx] = lDifFile;
            }
         }//for
         // When an exception is thrown, the catch block below removes the temporary workspace
         // from the server instead.
         connector.deleteWorkspace(lConnection, lWorkspace);
      }
      catch(Exception e)
      {
         Logger.logException(e);
         connector.deleteWorkspace(lConnection, lWorkspace);
      }
      finally
      {
         // Runs on every exit, including the early null return, so deleteRecursively is always
         // called on the temp directory.
         FileUtils.deleteRecursively(lTemp);
      }
      ExportRevisionsData lResult = new ExportRevisionsData();
      lResult.setVppsFiles(aResultVpps);
      lResult.setMmhFiles(aResultMmhs);
      lResult.setDifFiles(aResultDifs);
      return lResult;
   }
   
   
   
   ////////////////////////////////////////////////////////////////
   final PerforceVcs connector;
   
}
