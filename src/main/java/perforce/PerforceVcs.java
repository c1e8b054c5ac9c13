/*
 * Project registry backed by Perforce. It holds a DepotSnapshot (client spec, servers, revision
 * entries) and a P4Adapter built from that snapshot's client spec, and many operations go through
 * the adapter, so setPerforceInfo or createProject has to run first. populateFileInfo turns
 * revision entries into DepotFile status objects by looking for a mapped .vpp file in a sibling
 * PerforceWorking folder. Import, export, branch copy and branch delete each create a temporary
 * client named from the current time, work through it and then delete it. Delayed syncs run on
 * SyncTimer objects kept in a static map.
 */
package perforce;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import app.solsatia.AbstractProjectRegistry;
import app.solsatia.ItemProvider;
import app.checkin.serial.Identity;
import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.TeamworkItem;
import app.checkout.ConfigReader;
import app.checkout.ConfigWriter;
import app.checkout.ProjectChooser;
import app.checkout.ProjectCollection;
import app.checkout.ProjectSource;
import app.checkout.ProjectStatus;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.perforce.model.ClientSpec;
import app.perforce.model.DepotFile;
import app.perforce.model.DepotSnapshot;
import app.perforce.model.RevisionEntry;
import app.perforce.ui.PerforceFileResolver;
import app.perforce.ui.PerforceProvider;
import app.perforce.ui.ServerNode;
import app.teamwork2.ExecuteOutputBuffer;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.util.Logger;
import app.util.PlatformInfo;
import app.dialog.Dialogs;
import ui.midavex.RepositoryContext;
import vcs.perforce.ChangelistInfo;
import vcs.perforce.P4Adapter;
import vcs.perforce.P4Client;
import vcs.perforce.PerforceConnection;
import vcs.sync.SyncEvent;
import vcs.sync.SyncListener;

public class PerforceVcs
extends AbstractProjectRegistry
{
  /**
   * Folder beside a target file that getWorkingDir resolves; the .vpp, .mmh and .dif path helpers
   * all build their paths inside it.
   */
  public static final String WORKING_DIR_NAME = "PerforceWorking";
  public static final String DEPOT_PREFIX = "//";
  /**
   * Fourth extension handled by deleteBranch, alongside vpp, mmh and dif.
   */
  public static final String PROP_EXTENSION = "prop";

  /**
   * Start of the error dialog text in validateSyncPath; the missing path is appended after a
   * space.
   */
  private static final String PATH_NOT_EXIST_MSG = "Path does not exist.";

  /**
   * Current snapshot, null until setPerforceInfo or createProject sets it. While it is null,
   * getBranches, getProjects and getLocalRepo return null, and setBranches and setItems only log
   * an error.
   */
  private DepotSnapshot perforceInfo;
  /**
   * Built in setPerforceInfo only when the snapshot has a client spec; until then it is null and
   * every method that calls it throws NullPointerException.
   */
  private P4Adapter commands;
  /**
   * When false, loadClientInfo keeps only the entries whose server user equals the client spec's
   * user.
   */
  private boolean loadAllClients = false;
  /**
   * Raw list of SyncListener objects, created on the first addListener call; null means nothing
   * was ever registered.
   */
  private List listeners;

  public void setLoadAllClients( boolean pAll )
  {
    this.loadAllClients = pAll;
  }

  public boolean getLoadAllClients()
  {
    return this.loadAllClients;
  }

  /**
   * Returns null unless pEntry is a RevisionEntry; otherwise delegates to buildFileInfo, which
   * compares the local file against the depot.
   */
  public ProjectStatus findChildItem( RevisionItem2 pEntry, String pUnmappedFile )
  {
    ProjectStatus lResult = null;
    if ( pEntry instanceof RevisionEntry )
    {
      RevisionEntry lEntry = ( RevisionEntry ) pEntry;
      lResult = buildFileInfo( lEntry, pUnmappedFile );

      return lResult;
    }

    return lResult;
  }

  public int getBranchIndex( NamedItem lazyItem, String localPath )
  {
    return 1;
  }

  /**
   * Wraps each server connection of the snapshot in a ServerNode so callers see NamedItem
   * branches; setBranches unwraps them again.
   */
  public NamedItem[] getBranches()
  {
    DepotSnapshot lClient = getPerforceInfo();
    if ( null != lClient )
    {
      return ArrayConverter.wrapConnections( lClient.getServers() );
    }

    return null;
  }

  /**
   * pBranches must hold ServerNode instances like the ones getBranches returns, because
   * unwrapConnections casts each one; a null array sets the servers to null.
   */
  public void setBranches( NamedItem[] pBranches )
  {
    DepotSnapshot lInfo = getPerforceInfo();
    if ( null != lInfo )
    {
      PerforceConnection[] lConnections = ArrayConverter.unwrapConnections( pBranches );
      lInfo.setServers( lConnections );
    }
    else
    {
      Logger.error( "lInfo null" );
    }
  }

  /**
   * The trunk view is a tree that accepts only .vpp files, while the tags view and createDirTree
   * use the unfiltered provider.
   */
  public RepositoryContext getTrunkContext()
  {
    return new VppTree( this, this );
  }

  public RepositoryContext getTagsContext()
  {
    return new PerforceProvider( this );
  }

  public RepositoryContext createDirTree()
  {
    return new PerforceProvider( this );
  }

  public ProjectSource getSettings()
  {
    return new PerforceFileResolver( this );
  }

  public ProjectChooser getPreferences()
  {
    return new PerforceProjectChooser( this );
  }

  /**
   * project is cast to RevisionEntry, so any other TeamworkItem type throws ClassCastException;
   * the depot comparison is turned on.
   */
  public ProjectStatus findItem( TeamworkItem project, String lIdentity )
  {
    ProjectStatus lResult = populateFileInfo( ( RevisionEntry ) project, lIdentity, true, new DepotFile() );

    return lResult;
  }

  /**
   * The cast to DepotFile holds because populateFileInfo returns the DepotFile it was given.
   */
  public ProjectStatus buildFileInfo( RevisionEntry pEntry, String lCheckinIdentity )
  {
    DepotFile lResult = ( DepotFile ) populateFileInfo( pEntry, lCheckinIdentity, true, new DepotFile() );

    return lResult;
  }

  // Fills pInfo from the entry; with pAutoCheckout the mapped local file is compared against the depot.
  private ProjectStatus populateFileInfo( RevisionEntry pEntry, String pCheckinIdentity, boolean pAutoCheckout,
    DepotFile pInfo )
  {
    String lProject = pEntry.getProjectName();
    String lUnmappedFile = pEntry.getFileName();
    // Both values stay 0 when no mapped local file is found or pAutoCheckout is false, so the
    // DepotFile then reports no changes and revision 0.
    int lChangeCount = 0;
    long lRevision = 0;
    PerforceConnection lServer = pEntry.getServer();

    String lDepotPath = pEntry.getDepotPath();

    String lClientPath = pEntry.getClientPath();

    boolean lMatched = false;
    String lLocalFileName = null;
    // A null or blank client path means the entry is not mapped to a client, so no local check
    // runs and the result is unmatched.
    if ( ( null != lClientPath ) && ( !lClientPath.trim().equals( "" ) ) )
    {
      lLocalFileName = pEntry.getLocalFile();

      if ( null != lLocalFileName )
      {
        // The mapped file is looked up beside the local file: for a local file /w/a.txt and file
        // name proj, getVppFile gives /w/PerforceWorking/proj.vpp.
        File lSystemFile = new File( lLocalFileName );

        // Does the mapped file exist on disk?
        File lSystemLocalMappedFile = getVppFile( lSystemFile, lUnmappedFile );
        if ( lSystemLocalMappedFile.exists() )
        {
          if ( pAutoCheckout )
          {
            lRevision = pEntry.getRevision();

            String lLocalPath = pEntry.getLocalPath();
            // The entry counts as matched only when the count from integrateFile is above zero, so
            // a count of 0 leaves it unmatched even though the file exists.
            lChangeCount = integrateFile( lServer, lClientPath, lSystemLocalMappedFile.getAbsolutePath(), lLocalPath, lSystemLocalMappedFile.getParentFile().getAbsolutePath() );
            lMatched = lChangeCount > 0;
          }
          else
          {
            lMatched = true; // Don't know that there are changes yet.
          }
        }
      }
    }

    if ( lMatched ) // Local file exists
    {
      // The project name may be rewritten from the local file, and it is also stored back on the
      // entry, so the entry changes as a side effect.
      lProject = resolveProjectName( lProject, lLocalFileName );
      pEntry.setProjectName( lProject );
    }

    DepotFile lInfo = pInfo;

    if ( null == lInfo )
    {
      lInfo = new DepotFile();
    }

    lInfo.setProjectName( lProject );
    lInfo.setFileName( lUnmappedFile );
    lInfo.setChangeCount( lChangeCount );
    lInfo.setRevision( lRevision );
    lInfo.setServer( lServer );
    lInfo.setDepotPath( lDepotPath );
    lInfo.setClientName( lClientPath );
    lInfo.setMatched( lMatched );
    if ( lMatched )
    {
      // Without a match the local path is not touched, so a DepotFile reused by renameItem keeps
      // whatever local path it held before.
      lInfo.setLocalPath( lLocalFileName );
    }

    lInfo.setDescription( pEntry.getDescription() );
    // Flagged records whether the depot comparison was requested, not whether it found changes.
    lInfo.setFlagged( pAutoCheckout );

    return lInfo;
  }

  /**
   * Refreshes an existing DepotFile in place: it looks up the owning project and reruns
   * populateFileInfo with the depot comparison on. Other ProjectStatus types, and owners that are
   * not RevisionEntry, are left as they are.
   */
  public void renameItem( ProjectStatus lInfo, String lCheckinIdentity )
  {
    if ( null != lInfo && ( lInfo instanceof DepotFile ) )
    {
      TeamworkItem lOwner = getProjectOf( lInfo );
      if ( ( null != lOwner ) && ( lOwner instanceof RevisionEntry ) )
      {
        RevisionEntry lEntry = ( RevisionEntry ) lOwner;
        populateFileInfo( lEntry, lCheckinIdentity, true, ( DepotFile ) lInfo );
      }
    }
  }

  /**
   * After the base copy, the target's last-modified value is written into the entry's revision, so
   * a RevisionEntry source takes on the status it was copied to.
   */
  @Override
  public void copyProjectSettings( TeamworkItem source, ProjectStatus target )
  {
    super.copyProjectSettings( source, target );
    if ( source instanceof RevisionEntry && null != target )
    {
      RevisionEntry lEntry = ( RevisionEntry ) source;
      lEntry.setRevision( target.getLastModified() );
    }
  }

  /**
   * The exporter is told whether the client spec is submitted; with no snapshot or no client spec
   * it gets false.
   */
  @Override
  protected ConfigWriter getStore()
  {
    boolean lSubmitted = false;
    DepotSnapshot lClient = getPerforceInfo();
    if ( null != lClient )
    {
      ClientSpec lInfo = lClient.getClientSpec();
      if ( null != lInfo )
      {
        lSubmitted = lInfo.isSubmitted();
      }
    }

    return new PerforceExporter( lSubmitted );
  }

  @Override
  protected ConfigReader getLoader()
  {
    return new PerforceImporter();
  }

  @Override
  protected ItemProvider getLocalRepo()
  {
    return perforceInfo;
  }

  /**
   * Each call creates a new empty DepotSnapshot instead of sharing perforceInfo.
   */
  @Override
  protected ItemProvider getRemoteRepo()
  {
    return new DepotSnapshot();
  }

  @Override
  protected String getProjectName()
  {
    return "perforce_config.xml";
  }

  public void checkoutItems( ProjectCollection pGroup, RevisionItem2[] pMapping, String pCheckinIdentity )
  {
    loadClientInfo( pGroup, pMapping, pCheckinIdentity, true );
  }

  /**
   * Each selected entry becomes a fresh DepotFile added to pGroup, and a null array adds nothing.
   * Every element must be a RevisionEntry.
   */
  public void loadClientInfo( ProjectCollection pGroup, RevisionItem2[] pEntries, String lCheckinIdentity,
    boolean pAutoCheckout )
  {
    Logger.debug( " --- loadClientInfo --- " + lCheckinIdentity );

    if ( null != pEntries )
    {
      if ( loadAllClients )
      {
        ProjectStatus lNewEntry;
        for ( RevisionItem2 lEntry : pEntries )
        {
          lNewEntry = populateFileInfo( ( RevisionEntry ) lEntry, lCheckinIdentity, pAutoCheckout, new DepotFile() );
          pGroup.addItem( lNewEntry );
        }
      }
      else
      {
        // Load only the entries for the client owner.
        String lClientOwner = getPerforceInfo().getClientSpec().getUser();

        ProjectStatus lNewEntry;
        int lLength = pEntries.length;
        for ( int lI = 0; lI < lLength; lI++ )
        {
          // This branch needs a snapshot with a client spec, or the line above throws
          // NullPointerException. A null owner accepts every entry; otherwise an entry is kept
          // only when its server user equals the owner, and an entry with a null server throws.
          if ( ( lClientOwner == null ) || ( lClientOwner.equals( ( ( RevisionEntry ) pEntries[ lI ] ).getServer().getUser() ) ) )
          {
            lNewEntry = populateFileInfo( ( RevisionEntry ) pEntries[ lI ], lCheckinIdentity, pAutoCheckout, new DepotFile() );
            pGroup.addItem( lNewEntry );
          }
        }
      }
    }
  }

  /**
   * Replaces the snapshot's revisions; each item must be a RevisionEntry, and a null array sets
   * the revisions to null.
   */
  public void setItems( RevisionItem2[] pFileLogs )
  {
    DepotSnapshot lClient = getPerforceInfo();
    if ( null != lClient )
    {
      lClient.setRevisions( ArrayConverter.castToEntries( pFileLogs ) );
    }
    else
    {
      Logger.error( "lPerforceInfo null" );
    }
  }

  public DepotSnapshot getPerforceInfo()
  {
    return perforceInfo;
  }

  public void setPerforceInfo( DepotSnapshot pInfo )
  {
    this.perforceInfo = pInfo;
    if ( null != this.perforceInfo )
    {
      // Reset our commands.
      ClientSpec lSpec = perforceInfo.getClientSpec();
      // Without a client spec the previous adapter stays in place, so commands can still refer to
      // the client of an earlier snapshot.
      if ( null != lSpec )
      {
        // The client spec's description becomes the client name for both the P4Client and the
        // adapter.
        String lClientName = lSpec.getDescription();
        P4Client lClient = new P4Client( lClientName, lSpec.getRoot(), lSpec.getView(), lSpec.getUser(), lSpec.getClient() );
        commands = new P4Adapter( lClientName, lClient );
      }
    }
  }

  public TeamworkItem[] getProjects()
  {
    if ( null != perforceInfo )
    {
      return perforceInfo.getRevisions();
    }

    return null;
  }

  // --------------------------------------- Running Utilities -------------------------------------
  public static String findP4Executable()
  {
    if( PlatformInfo.isWindows() )
    {
      return "";
    }

    CompileTask lExecutor = Compiler.getInstance().createTask();
    ExecuteOutputBuffer lOutput = new ExecuteOutputBuffer();

    lExecutor.setOutput( lOutput );

    lExecutor.setCommand( "which p4" );

    lExecutor.start();

    lExecutor.waitFor();

    // The output is read only after waitFor, so it holds the whole result of the command.
    return lOutput.getOutput();
  }

  public String[] listFiles( PerforceConnection pCnx, String pWorkspace )
  {
    String[] lResult = commands.listFiles( pCnx, pWorkspace );

    return lResult;
  }

  public String[] listDirectory( PerforceConnection pCnx, String pWorkspace )
  {
    String[] lResult = commands.listSubdirs( pCnx, pWorkspace );

    return lResult;
  }

  public String[] listWorkspaces( PerforceConnection pCnx )
  {
    String[] lResult = commands.listDepots( pCnx );

    return lResult;
  }

  /**
   * Example: pMain /p/x.txt with pFile proj gives /p/PerforceWorking/proj.vpp. A pMain with no
   * parent gives a PerforceWorking path relative to the current directory.
   */
  public File getVppFile( File pMain, String pFile )
  {
    File lWorking = getWorkingDir( pMain );
    File lFile = new File( lWorking, pFile + ".vpp" );

    return lFile;
  }

  /**
   * Project files use the same .vpp location as getVppFile.
   */
  public File getProjectFile( File pMain, String pProjectName )
  {
    return getVppFile( pMain, pProjectName );
  }

  public File getMmhFile( File pMain, String pFile )
  {
    File lWorking = getWorkingDir( pMain );
    File lFile = new File( lWorking, pFile + ".mmh" );

    return lFile;
  }

  public File getDifFile( File pMain, String pFile )
  {
    File lWorking = getWorkingDir( pMain );
    File lFile = new File( lWorking, pFile + ".dif" );

    return lFile;
  }

  public File getWorkingDir( File pTargetFile )
  {
    String lParent = pTargetFile.getParent();
    File lWorking = new File( lParent, WORKING_DIR_NAME );

    return lWorking;
  }

  /**
   * General form of the .vpp, .mmh and .dif helpers; the dot is added here, so pExt is given
   * without it.
   */
  public File getFileWithExt( File pTargetFile, String pFile, String pExt )
  {
    File lWorking = getWorkingDir( pTargetFile );
    File lResult = new File( lWorking, pFile + "." + pExt );

    return lResult;
  }

  public boolean addProjectFile( PerforceConnection pServer, String pRemotePath, String pWorkspace, String pSourceFile )
  {
    // -1 is the value this class uses for no specific revision, as the check in exportFileToDisk
    // shows.
    boolean lResult = addProjectFileAt( pServer, pRemotePath, pWorkspace, pSourceFile, -1 );

    return lResult;
  }

  public boolean addProjectFileAt( PerforceConnection pServer, String pRemotePath, String pWorkspace, String pSourceFile, int pRevision )
  {
    // The local path is the workspace joined with the source name plus .vpp; the sync is forced.
    String lLocalPath = PathUtils.join( pWorkspace, pSourceFile + ".vpp" );

    boolean lResult = commands.syncFileRevision( pServer, lLocalPath, pRemotePath, pRevision, true );

    return lResult;
  }

  /**
   * Creates the client through the adapter's submitFiles with no error array, so failure details
   * are not passed back to the caller.
   */
  public boolean createWorkspace( String clientName, String pRoot, String pDepot, PerforceConnection pServer, String pDescription )
  {
    boolean result = commands.submitFiles( clientName, pRoot, pDepot, pServer, pDescription, null );

    return result;
  }

  public boolean deleteWorkspace( PerforceConnection pServer, String clientName )
  {
    boolean lResult = commands.deleteClient( pServer, clientName );

    return lResult;
  }

  public boolean removeWorkspace( PerforceConnection pServer, String pWorkspace, boolean pCheckinLostFiles )
  {
    boolean lResult = commands.forceDeleteClient( pServer, pWorkspace, pCheckinLostFiles );

    return lResult;
  }

  public String[] listPendingChanges( PerforceConnection pServer )
  {
    String[] lResult = commands.listClients( pServer );

    return lResult;
  }

  /**
   * populateFileInfo uses this; its count above zero is what makes a DepotFile matched.
   */
  public int integrateFile( PerforceConnection pServer, String pClientPath, String pFilePath, String pLocalPath, String pWorkingDir )
  {
    int lResult = commands.haveRevision( pServer, pClientPath, pFilePath, pLocalPath, pWorkingDir );

    return lResult;
  }

  // Our entry point to get the number of change records.
  public int countChanges( PerforceConnection pServer, String pClientName, String lMappedFile, String pView )
  {
    int l_mines = commands.getFileLogRevision( pServer, pClientName, lMappedFile, pView );

    return l_mines;
  }

  public int getRevision( PerforceConnection pServer, String pClientName )
  {
    int lResult = commands.latestRevisionOf( pServer, pClientName );

    return lResult;
  }

  /**
   * pCheckinIdentity is treated as a file path, and the .vpp file and working folder are resolved
   * beside it: /w/id with name proj gives /w/PerforceWorking/proj.vpp and /w/PerforceWorking.
   */
  public int integrateEntry( RevisionEntry pEntry, String pCheckinIdentity )
  {
    int lResult = countChanges( pEntry.getServer(), pEntry.getClientPath(), getVppFile( new File( pCheckinIdentity ), pEntry.getFileName() ).getAbsolutePath(),
      getWorkingDir( new File( pCheckinIdentity ) ).getAbsolutePath() );

    return lResult;
  }

  /**
   * Returns false as soon as name.vpp, name.mmh or name.dif is found under pDepotPath through
   * deleteFile, and writes a translated warning into pWarning[0] when a non-empty array is given.
   * true means none of them was found. pServer must be a ServerNode.
   */
  public boolean isValidBranch( NamedItem pServer, String pDepotPath, String pLooperName, String[] pWarning )
  {
    String lSourceFile = null;
    PerforceConnection lConnection = ( ( ServerNode ) pServer ).getRepository();

    String[] lExtensions = new String[]{ "vpp", "mmh", "dif" };

    // The search stops at the first extension found, so the warning names only that file.
    for ( String lExt: lExtensions )
    {
      if ( deleteFile( lConnection, pDepotPath, pLooperName + "." + lExt ) )
      {
        lSourceFile = pLooperName + "." + lExt;
        break;
      }
    }

    if ( null != lSourceFile )
    {
      String lWarn = lSourceFile + " " + LanguageManager.getInstance().translate( "already exists. Cannot import project." );
      Logger.error( "Perforce cannot import project : " + lWarn );

      if ( null != pWarning && pWarning.length > 0 )
      {
        pWarning[ 0 ] = lWarn;
      }

      return false;
    }

    return true;
  }

  public RevisionItem2 createItem( String pServerName, NamedItem pRepository, String pDepotPath,
    String pName, File pSource, int pRevision, String pWorkspace, String pDescription )
  {
    return importProject( pServerName, pRepository, pDepotPath, pName, pSource, pRevision, pWorkspace, pDescription );
  }

  /**
   * Copies pSource as name.vpp into a new temp directory and creates a temporary client rooted
   * there and mapped to pDepotPath. It then calls the adapter's addFile and editFile, the second
   * with the description. Returns a RevisionEntry only when every step succeeds, otherwise null; a
   * blank description is replaced by a default.
   */
  public RevisionItem2 importProject( String pServerName, NamedItem pRepository, String pDepotPath,
    String pName, File pSource, int pRevision, String pWorkspace, String pDescription )
  {
    if ( ( pDescription == null ) || ( pDescription.trim().equals( "" ) ) )
    {
      pDescription = "Import project.";
    }

    File lTempDir = FileUtils.createTempDirectory( "vptw_p4_im" );

    try
    {
      PerforceConnection lConnection = ( ( ServerNode ) pRepository ).getRepository();

      // The client name is the fixed prefix followed by the current time in milliseconds.
      String lWorkspaceName = "vptw_ws_" + System.currentTimeMillis();
      String lPutWorkspace = FileUtils.getCanonicalPathOrAbsolute( lTempDir );
        
      boolean lError = false;
      if ( !commands.submitFiles( lWorkspaceName,
                                  lPutWorkspace,
                                  pDepotPath,
                                  lConnection,
                                  "vptw p4 temp workspace for import project.",
                                  null ) )
      {
        Logger.error( "import project createWorkspace fail, lWorkspaceName "
          + lWorkspaceName + " lConnectionData " + lConnection.getAddress() );
        lError = true;
      }
      else
      {
        String lWorkspaceProject = pName + ".vpp";

        File lPutProject = new File( lTempDir, lWorkspaceProject );
        // mkdirs matters when pName contains a path separator, which puts the project in a
        // subfolder of the temp directory.
        lPutProject.getParentFile().mkdirs();

        try
        {
          // Need to copy files.
          FileUtils.copyFile( pSource, lPutProject );

          String lProjectCanonicalPath = FileUtils.getCanonicalPathOrAbsolute( lPutProject );
          if ( !commands.addFile( lConnection, lWorkspaceName, lProjectCanonicalPath, lPutWorkspace ) )
          {
            Logger.error( "import project add fail, lWorkspaceName "
              + lWorkspaceName + " lConnectionData " + lConnection.getAddress() );
            lError = true;
          }
          else if ( !commands.editFile( lConnection, lWorkspaceName, pDescription ) )
          {
            Logger.error( "import project submit fail, lWorkspaceName "
              + lWorkspaceName + " lConnectionData " + lConnection.getAddress() );
            lError = true;
          }
        }
        catch ( Exception lCopyX )
        {
          Logger.log( lCopyX );
          lError = true;
        }
      }

      // The temporary client is deleted on both success and failure, including when copying or
      // adding the project throws.
      commands.deleteClient( lConnection, lWorkspaceName );
      // The returned entry carries the depot path as its project id and the revision number it was
      // given, not a revision read back from the server.
      if ( !lError )
      {
        // Return the source.
        RevisionEntry lSource = new RevisionEntry( pServerName, pName );
        lSource.assignProjectId( pDepotPath );
        lSource.setServer( lConnection );
        lSource.setRevisionNumber( pRevision );

        return lSource;
      }
    }
    catch ( Exception lX )
    {
      Logger.log( lX );
    }
    finally
    {
      FileUtils.deleteRecursively( lTempDir, ( FileFilter ) null );
    }

    return null;
  }

  /**
   * -1 makes exportFileToDisk sync without a revision number.
   */
  public boolean exportFile( PerforceConnection pConnection, String pDepotPath, String pFileName, File pExportPath, String[] pError )
  {
    String lVppFile = pFileName + ".vpp";
    boolean lResult = exportFileToDisk( pConnection, pDepotPath, lVppFile, pExportPath, -1, pError );

    return lResult;
  }

  public boolean exportFileRev( PerforceConnection pConnection, String pDepotPath, String pFileName, File pExportPath, int pRevision, String[] pError )
  {
    String lVppFile = pFileName + ".vpp";
    boolean lResult = exportFileToDisk( pConnection, pDepotPath, lVppFile, pExportPath, pRevision, pError );

    return lResult;
  }

  public boolean exportMmhFile( PerforceConnection pConnection, String pDepotPath, String pFileName, File pExportPath, int pRevision, String[] pError )
  {
    boolean lResult = exportFileWithExt( pConnection, pDepotPath, pFileName, "mmh", pExportPath, pRevision, pError );

    return lResult;
  }

  public boolean exportDifFile( PerforceConnection pConnection, String pDepotPath, String pFileName, File pExportPath, int pRevision, String[] pError )
  {
    boolean lResult = exportFileWithExt( pConnection, pDepotPath, pFileName, "dif", pExportPath, pRevision, pError );

    return lResult;
  }

  /**
   * pRevision refers to the .vpp file and is first mapped to the matching revision of the
   * companion file. A result below 1 returns false before any client is created, so a pRevision of
   * 0 or -1, which resolveRevision returns unchanged, also returns false.
   */
  public boolean exportFileWithExt( PerforceConnection pConnection, String pDepotPath, String pFileName, String pExtension, File pExportPath, int pRevision, String[] pError )
  {
    pRevision = resolveRevision( pConnection, pDepotPath, pFileName, pExtension, pRevision );

    if ( pRevision < 1 )
    {
      return false;
    }

    String lFile = pFileName + "." + pExtension;
    boolean lResult = exportFileToDisk( pConnection, pDepotPath, lFile, pExportPath, pRevision, pError );

    return lResult;
  }

  // Maps a revision of the vpp file to the matching revision of the file with the given extension.
  public int resolveRevision( PerforceConnection pConnection, String pDepotPath, String pFileName, String pExtension, int pRevision )
  {
    // Revisions of 0 or below are returned as they are. Otherwise the adapter's compareRevision
    // result for that .vpp revision is passed to countRevisions on the companion path, and that
    // result is returned.
    if ( pRevision > 0 )
    {
      int lFrameID = commands.compareRevision( pRevision, pConnection, PathUtils.join( pDepotPath, pFileName + ".vpp" ) );
      pRevision = commands.countRevisions( lFrameID, pConnection, PathUtils.join( pDepotPath, pFileName + "." + pExtension ) );
    }

    return pRevision;
  }

  public boolean exportFileAt( PerforceConnection pConnection, String pDepotPath, String pFileName, File pExportPath, int pRevision )
  {
    boolean lResult = exportFileToDisk( pConnection, pDepotPath, pFileName, pExportPath, pRevision, null );

    return lResult;
  }

  /**
   * Creates a temporary client rooted at pExportPath and mapped to pDepotPath, syncs the one file
   * through it, then deletes the client. Only a failure to create the client returns false; sync
   * results are ignored.
   */
  public boolean exportFileToDisk( PerforceConnection pConnection, String pDepotPath, String pFileName, File pExportPath, int pRevision, String[] pError )
  {
    String lWorkspaceName = "vptw_ws_" + System.currentTimeMillis();
    String lPutWorkspace = pExportPath.getAbsolutePath();

    if ( !commands.submitFiles( lWorkspaceName,
                                lPutWorkspace,
                                pDepotPath,
                                pConnection,
                                "vptw p4 temp workspace.",
                                pError ) )
    {
      Logger.error( "exportFile createWorkspace fail, lWorkspaceName "
        + lWorkspaceName + " lConnectionData " + pConnection.getAddress() );
      return false;
    }

    String lFilePath = PathUtils.join( pDepotPath, pFileName );
    // A revision above 0 syncs that revision; 0 or a negative value syncs without a revision
    // through syncFileTo.
    if ( pRevision > 0 )
    {
      commands.syncFileRevision( pConnection, lFilePath, lWorkspaceName, pRevision, true );
    }
    else
    {
      commands.syncFileTo( pConnection, lFilePath, lWorkspaceName );
    }

    commands.deleteClient( pConnection, lWorkspaceName );

    return true;
  }

  public boolean isPathMapped( PerforceConnection pServer, String pDepotPath )
  {
    boolean lResult = commands.syncFile( pServer, pDepotPath );

    return lResult;
  }

  public boolean moveFile( PerforceConnection pServer, String pSourcePath, String pDestination )
  {
    boolean lResult = commands.syncFileTo( pServer, pSourcePath, pDestination );

    return lResult;
  }

  /**
   * addFile and addFileAt both go through syncFileRevision; addFile passes -1 as the revision, as
   * addProjectFile does.
   */
  public boolean addFile( PerforceConnection pServer, String pFilename, String pPath, boolean pForceAdd )
  {
    return commands.syncFileRevision( pServer, pFilename, pPath, -1, pForceAdd );
  }

  public boolean addFileAt( PerforceConnection pServer, String pFilename, String pPath, int pRevision, boolean pForceAdd )
  {
    return commands.syncFileRevision( pServer, pFilename, pPath, pRevision, pForceAdd );
  }

  /**
   * editFile, lockFile and moveFileTo forward to adapter methods with other names: syncDirectory,
   * editFile and lockFile.
   */
  public boolean editFile( PerforceConnection pServer, String pDepotPath, String pWorkingPath )
  {
    boolean lResult = commands.syncDirectory( pServer, pDepotPath, pWorkingPath );

    return lResult;
  }

  public boolean lockFile( PerforceConnection pServer, String pDepotPath, String pMessage )
  {
    boolean lResult = commands.editFile( pServer, pDepotPath, pMessage );

    return lResult;
  }

  public boolean moveFileTo( PerforceConnection pServer, String pOldPath, String pNewPath, String pDescription )
  {
    boolean lResult = commands.lockFile( pServer, pOldPath, pNewPath, pDescription );

    return lResult;
  }

  public boolean hasChanges( PerforceConnection pServer, String pConnection, String pRemotePath, String pLocalPath )
  {
    // The adapter receives the remote path, the local path and then pConnection, an order that
    // differs from this method's parameters.
    boolean lResult = commands.getFileLogRevision( pServer, pRemotePath, pLocalPath, pConnection ) >= 1;

    return lResult;
  }

  /**
   * Forwards to the adapter's addFileTo with pOption unchanged.
   */
  public boolean diffFiles( PerforceConnection pServer, String pDepotPath, String pWorkingPath, String pOption )
  {
    boolean lResult = commands.addFileTo( pServer, pDepotPath, pWorkingPath, pOption );

    return lResult;
  }

  public ChangelistInfo[] getHistory( PerforceConnection pServer, String pClientPath )
  {
    ChangelistInfo[] lResult = commands.getHistoryItems( pServer, pClientPath );

    return lResult;
  }

  public ChangelistInfo[] getHistoryByDepot( String pFileWorkPath, String pConnection, String pDepotPath )
  {
    ChangelistInfo[] lResult = commands.getFileHistory( pFileWorkPath, pConnection, pDepotPath );

    return lResult;
  }

  /**
   * Forwards to the adapter's revertFile.
   */
  public boolean resolveFile( PerforceConnection pServer, String pRemote, String pClient, String pLocal)
  {
    boolean lResult = commands.revertFile( pServer, pRemote, pClient, pLocal );
    
    return lResult;
  }

  public boolean checkPathExists( Component pOwner, DepotFile pFileInfo )
  {
    boolean lResult = validateSyncPath( pOwner, pFileInfo );

    return lResult;
  }

  /**
   * Will prompt message dialog if the path is missing.
   * @param pOwner to show dialog
   * @param pFileInfo file path info
   * @return true if the path exists
   */
  public boolean validateSyncPath( Component pOwner, DepotFile pFileInfo )
  {
    String lSyncWorkPath = pFileInfo.getLocalPath();

    // The DepotFile's local path is checked with the adapter's isInDepot through deleteFileByPath;
    // a false result shows an error dialog owned by pOwner.
    boolean lResult = deleteFileByPath( pFileInfo.getServer(), lSyncWorkPath );
    if ( !lResult )
    {
      String lMessage = PATH_NOT_EXIST_MSG + " " + lSyncWorkPath;
      Dialogs.showMessage( pOwner, lMessage, "Error", JOptionPane.ERROR_MESSAGE );

      return false;
    }

    return true;
  }

  /**
   * Returns null on success or an error message. Inside a temporary client rooted in a temp
   * directory and mapped to the first depot segment of pServerPath, it integrates project.vpp to
   * pDestination at pRevision. It then calls editFile with the description and removes the client
   * and the temp directory.
   */
  public String copyBranch( PerforceConnection pConnection, String pServerPath, String pDestination,
      String pProject, String pDescription, String pLocalPath, int pRevision )
  {
    String lHelp = null;

    if ( ( pDescription == null ) || ( pDescription.trim().equals( "" ) ) )
    {
      pDescription = "Create branch.";
    }

    // Keep the project folder in the destination when the source path ends with it.
    if ( pProject.equals( PathUtils.fileName( pServerPath ) ) && !pProject.equals( PathUtils.fileName( pDestination ) ) )
    {
      // Example: server path //d/a/proj, destination //d/b and project proj give the destination
      // //d/b/proj, so the target is //d/b/proj/proj.vpp. A destination that already ends in proj
      // is left as it is.
      pDestination = PathUtils.join( pDestination, pProject );
    }

    String lSourcePath = PathUtils.join( pServerPath, pProject + ".vpp" );
    String lTargetPath = PathUtils.join( pDestination, pProject + ".vpp" );

    String lClientName = "vptw_ws_" + System.currentTimeMillis();
    File lPutDir = FileUtils.createTempDirectory( "vptw_p4_cb" );

    // A server path without a depot segment gives null here, and that null is passed on as the
    // client's depot.
    String lMainDir = getDepotName( pServerPath );
    boolean lCanCreate = createWorkspace( lClientName, lPutDir.getAbsolutePath(), lMainDir, pConnection, pDescription );
    if ( !lCanCreate )
    {
      // The temp folder is removed before returning.
      FileUtils.deleteRecursively( lPutDir, ( FileFilter ) null );
      return "Create workspace '" + lClientName + "' fail.";
    }
    boolean lCanIntegrate = false;
    boolean lCanSubmit = false;

    // Integrate the source file to the target path, then submit the change.
    lCanIntegrate = commands.integrateRevision( pConnection, lSourcePath, lTargetPath, pRevision, lClientName );
    Logger.log( "lCanIntegrate " + lCanIntegrate );
    if ( lCanIntegrate )
    {
      lCanSubmit = commands.editFile( pConnection, lClientName, pDescription );
      Logger.log( "lCanSubmit " + lCanSubmit );
    }
    // The client is removed by force with lost files checked in; if that fails,
    // deleteClientNoOwner is tried before the temp directory is removed.
    boolean lRemoved = removeWorkspace( pConnection, lClientName, true );
    if ( !lRemoved )
    {
      Logger.error( "cannot delete work space try default client to delete" );
      commands.deleteClientNoOwner( pConnection, lClientName, true ); // Try alternative
    }
    FileUtils.deleteRecursively( lPutDir, ( FileFilter ) null );

    // Success needs both the integrate step and the submit step; any failure returns the same
    // generic message.
    if ( lCanSubmit )
    {
      return null;
    }
    
    lHelp = "Copy branch fail";
    return lHelp;
  }

  /**
   * Strips one leading // or / and returns the text before the next slash, so //depot/main/x gives
   * depot. It returns null for null, for a path with no further slash such as //depot, and for
   * ///a, where the slash sits at index 0 after stripping.
   */
  private String getDepotName( String pTargetPath )
  {
    if ( pTargetPath != null )
    {
      if ( pTargetPath.startsWith( "//" ) )
      {
        pTargetPath = pTargetPath.substring( 2 );
      }
      else if ( pTargetPath.startsWith( "/" ) )
      {
        pTargetPath = pTargetPath.substring( 1 );
      }
      int lSlash = pTargetPath.indexOf( "/" );
      if ( lSlash > 0 )
      {
        String lDepot = pTargetPath.substring( 0, lSlash );

        return lDepot;
      }
    }

    return null;
  }

  /**
   * Returns the adapter's isInDepot result for pServerPath joined with pDeletable; isValidBranch
   * and fileExists use it as an existence check.
   */
  public boolean deleteFile( PerforceConnection pConnection, String pServerPath, String pDeletable )
  {
    String lPath = PathUtils.join( pServerPath, pDeletable );
    boolean lResult = commands.isInDepot( pConnection, lPath );

    return lResult;
  }

  /** Whether the file of that name is in the depot under the server path, as deleteFile checks. */
  public boolean fileExists( PerforceConnection pConnection, String pServerPath, String pName )
  {
    return deleteFile( pConnection, pServerPath, pName );
  }

  /**
   * Same check as deleteFile, but on a path that is already complete; validateSyncPath relies on
   * it.
   */
  public boolean deleteFileByPath( PerforceConnection pConnection, String lPath )
  {
    boolean lResult = commands.isInDepot( pConnection, lPath );

    return lResult;
  }

  /**
   * Compares name.vpp under the server path with the same name under the sync path through the
   * adapter's isLatestRevision and returns its count.
   */
  public int countDiffs( PerforceConnection pServer, String pServerPath, String pSyncPath, String pName )
  {
    String lProjectFile = pName + ".vpp";
    int lDifs = commands.isLatestRevision( pServer, PathUtils.join( pServerPath, lProjectFile ), PathUtils.join( pSyncPath, lProjectFile ) );

    return lDifs;
  }

  /**
   * Installs a new snapshot for pSpec, which also rebuilds the adapter, then logs in with a
   * connection built from the spec. A null login result means success. Otherwise the message goes
   * into pResult[0], so a non-null pResult needs at least one element; the snapshot stays
   * installed even when login fails.
   */
  public boolean createProject( ClientSpec pSpec, String[] pResult )
  {
    DepotSnapshot lProject = new DepotSnapshot();
    lProject.setClientSpec( pSpec );

    setPerforceInfo( lProject );

    PerforceConnection lServer = new PerforceConnection( pSpec.getUser(), pSpec.getClient(), pSpec.getRoot(), pSpec.getView() );
    String lValid = commands.login( lServer );

    if ( null == lValid )
    {
      return true;
    }

    if ( null != pResult )
    {
      pResult[ 0 ] = lValid;
    }

    return false;
  }

  public void disconnect()
  {
    commands.logout();
  }

  /**
   * pTargetFile must end in .vpp, and its four-character extension is cut off: //d/b/proj.vpp
   * gives folder //d/b and name proj. Returns null on success or an error message.
   */
  public String deleteBranch( PerforceConnection pConnection, String pTargetFile, String pDescription )
  {
    if ( ( null == pTargetFile ) || ( !pTargetFile.endsWith( ".vpp" ) ) )
    {
      return "Wrong path, require vpp file: " + pTargetFile;
    }
    
    String lTargetPath = pTargetFile.substring( 0, pTargetFile.length() - 4 );

    String lFolderName = PathUtils.parentPath( lTargetPath );
    String lDeleteName = PathUtils.fileName( lTargetPath );

    String lClientName = "vptw_ws_" + System.currentTimeMillis();
    File lPutDir = FileUtils.createTempDirectory( "vptw_p4_db" );
    if ( !commands.submitFiles( lClientName, lPutDir.getAbsolutePath(), lFolderName, pConnection, "vptw p4 temp workspace for delete branch.", null ) )
    {
      FileUtils.deleteRecursively( lPutDir, ( FileFilter ) null );
      return "Cannot create workspace.";
    }

    String[] lExtensions = new String[]{ "vpp", "mmh", "dif", PROP_EXTENSION };
    // Each sync and delete result is ignored, so a missing companion file does not stop the
    // others; only editFile decides success.
    for ( String lExtension: lExtensions )
    {
      String lTargetName = PathUtils.join( lFolderName, lDeleteName + "." + lExtension );

      commands.syncFileTo( pConnection, lTargetName, lClientName );
      commands.deleteFile( pConnection, lTargetName, lClientName );
    }

    String lError = null;
    if ( pDescription == null || pDescription.trim().equals( "" ) )
    {
      pDescription = "Delete branch.";
    }
    if ( !commands.editFile( pConnection, lClientName, pDescription ) )
    {
      lError = "Delete branch fail, path: " + lTargetPath;
    }
    
    // The client and the temp directory are removed whether or not editFile succeeded.
    deleteWorkspace( pConnection, lClientName );
    FileUtils.deleteRecursively( lPutDir, ( FileFilter ) null );
    return lError;
  }

  /** The path the file at the server path was branched from, as the merge dialogs resolve it. */
  public String resolvePath( PerforceConnection pConnection, String pServerPath )
  {
    String lResult = commands.getHistory( pConnection, pServerPath );

    return lResult;
  }

  /**
   * Looks up the status of pProjectFile.vpp under pDepot, relative to pRemoteDir, through the
   * adapter's getFileStatus.
   */
  public Identity getFileInfo( PerforceConnection pConnection, String pDepot, String pProjectFile, String pRemoteDir )
  {
    String lDepotFile = PathUtils.join( pDepot, pProjectFile + ".vpp" );
    Identity lResult = commands.getFileStatus( pConnection, lDepotFile, pRemoteDir );

    return lResult;
  }

  /**
   * startSync uses this as its precondition: the adapter's integrateFile result for the .vpp depot
   * file and the project file decides whether a timer is started.
   */
  private boolean checkSubmitted( PerforceConnection pConnection, String pDepotPath, String pName, String pProjectFile )
  {
    String lDepotFile = PathUtils.join( pDepotPath, pName + ".vpp" );
    boolean lResult = commands.integrateFile( pConnection, lDepotFile, pProjectFile );

    return lResult;
  }

  /**
   * pShowCheckoutCompleted is passed on; syncFileNow passes true and keeps the returned text,
   * while syncFileQuiet passes false and drops it.
   */
  private String getSubmitLog( PerforceConnection pConnection, String pDepotPath, String pName, String pProjectFile, boolean pShowCheckoutCompleted )
  {
    String lDepotFile = PathUtils.join( pDepotPath, pName + ".vpp" );
    String lCommand = commands.unlockFile( pConnection, lDepotFile, pProjectFile, pShowCheckoutCompleted );

    return lCommand;
  }

  /**
   * Static, so timers are shared by every instance. Keys come from SyncTimer.timerKey, and
   * startTimer keeps at most one timer per key.
   */
  private static Map syncTimers_ = new HashMap();

  private SyncTimer getTimer( String pKey )
  {
    SyncTimer lExisting = ( SyncTimer ) syncTimers_.get( pKey );

    return lExisting;
  }

  /**
   * Restarts the countdown of a registered timer for the key and does nothing when none is
   * registered; pTrail takes the place of the file name in the key.
   */
  public void restartTimer( PerforceConnection pConnection, String pDepotPath, String pTrail )
  {
    String lKey = SyncTimer.timerKey( pConnection, pDepotPath, pTrail );
    SyncTimer lExisting = getTimer( lKey );
    if ( null != lExisting )
    {
      lExisting.restart();
    }
  }

  // Checks the file first, then starts a timer that syncs it later.
  public boolean startSync( PerforceConnection pConnection, String pDepotPath, String pName, String pProjectFile )
  {
    // Nothing is scheduled when the check fails.
    boolean lSubmitted = checkSubmitted( pConnection, pDepotPath, pName, pProjectFile );
    if ( !lSubmitted )
    {
      return false;
    }

    // Replaces any timer with the same key; the new one fires after 90 seconds and calls
    // syncFileQuiet through its listener.
    startTimer( new SyncTimer( this, pConnection, pDepotPath, pName, pProjectFile ) );

    return true;
  }

  /**
   * Syncs at once and cancels the pending timer for this file, returning the adapter's text; with
   * a null connection nothing runs and the method returns null.
   */
  public String syncFileNow(PerforceConnection pConnection, String pDepotPath, String pName, String pProjectFile)
  {
    String lSubmitLog = null;
    if ( pConnection != null )
    {
      lSubmitLog = getSubmitLog( pConnection, pDepotPath, pName, pProjectFile, true );

      String lKey = SyncTimer.timerKey( pConnection, pDepotPath, pName );
      stopTimer( lKey );
    }

    return lSubmitLog;
  }

  /**
   * The timer's listener calls this, so the sync also stops that timer and removes it from the
   * map, which keeps the repeating Swing timer from firing again.
   */
  public void syncFileQuiet( PerforceConnection pConnection, String pDepotPath, String pName, String pProjectFile )
  {
    if ( pConnection != null )
    {
      getSubmitLog( pConnection, pDepotPath, pName, pProjectFile, false );

      String lKey = SyncTimer.timerKey( pConnection, pDepotPath, pName );
      stopTimer( lKey );
    }
  }

  /**
   * Any timer under the same key is stopped and removed first, so rescheduling starts the
   * 90-second delay over.
   */
  private void startTimer( SyncTimer pTimer )
  {
    String lKey = pTimer.getKey();

    SyncTimer lExisting = getTimer( lKey );
    if ( null != lExisting )
    {
      disposeTimer( lExisting );
    }

    syncTimers_.put( lKey, pTimer );
    pTimer.start();
  }

  /**
   * The timer is stopped before it is removed, so a replaced timer does not fire again.
   */
  private void disposeTimer( SyncTimer pTimer )
  {
    if ( null != pTimer )
    {
      pTimer.stop();
      syncTimers_.remove( pTimer.getKey() );
    }
  }

  private void stopTimer( String pKey )
  {
    disposeTimer( getTimer( pKey ) );
  }

  /**
   * Duplicates are allowed, so a listener added twice is called twice for each event.
   */
  public void addListener( SyncListener pListener )
  {
    if ( null == listeners )
    {
      listeners = new ArrayList();
    }

    listeners.add( pListener );
  }

  public void removeListener( SyncListener pListener )
  {
    if ( null != listeners )
    {
      // ArrayList.remove removes only the first occurrence of the listener.
      listeners.remove( pListener );
    }
  }

  /**
   * Every listener receives the same PerforceLocation event, and an exception from one listener
   * stops the rest.
   */
  private void notifyListeners( PerforceConnection pConnection, String pDepotPath, String pName )
  {
    if ( null != listeners )
    {
      SyncEvent lEvent = new PerforceLocation( pConnection, pDepotPath, pName );
      for ( Object l: listeners )
      {
        ( ( SyncListener ) l ).handle( lEvent );
      }
    }
  }

  /**
   * Listeners are notified after the quiet sync; with a null connection no sync runs, but the
   * listeners are still called with a null connection.
   */
  public void syncAndNotify( PerforceConnection pConnection, String pDepotPath, String pName, String pProjectFile )
  {
    syncFileQuiet(pConnection, pDepotPath, pName, pProjectFile);
    notifyListeners(pConnection, pDepotPath, pName);
  }
}
