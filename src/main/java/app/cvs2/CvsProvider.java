/*
 * CVS backend for the teamwork layer. Most operations build a fresh CvsClient, run one command and
 * hand the output lines to a CvsOutputParser. Larger workflows such as checkout, update, commit,
 * merge, tagging and pattern sync go to helper objects built per call with this provider as their
 * owner, and those helpers call back into the methods here. A project item's local files live in a
 * CVSWorking directory beside its local path, named after the module plus a suffix. Server
 * settings are a MetaData whose value map stores a local path for each CVS root string.
 */
package app.cvs2;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.config.VpPaths;
import app.bug.MergeContext;
import app.project.cvs.CvsLoader;
import app.project.cvs.CvsWriter;
import app.db.FileUtils;
import app.db.SlashPathUtils;
import v.merge.BranchItem;
import v.merge.ChangesetInfo;
import v.merge.FileItem;
import v.merge.ItemBase;
import v.merge.MetaData;
import v.merge.RepositoryPath;
import v.merge.VersionSpec;
import app.model8.BaseItem;
import app.model8.BranchState;
import app.model8.ChangeItem;
import app.model8.ChangeRecord;
import app.model8.ListItem2;
import app.model8.CleanupTask;
import app.model8.ConnectionConfig;
import app.model8.FileSelection;
import app.model8.FileSelection2;
import app.model8.MergeRequest;
import app.model8.ModuleChange;
import app.model8.NodeInfo;
import app.model8.OperationResult;
import app.model8.ResultFlag;
import app.model8.RevisionInfo;
import app.model8.ActionBase;
import app.model8.ResultHolder;
import app.model8.TextValue;
import app.model8.ValueItem;
import app.model8.VcsModule;
import app.model8.VersionInfo;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.project.settings.ProjectLoader;
import app.project.settings.ProjectWriter;
import app.util.Logger;
import app.util.PlatformInfo;
import app.sync2.BaseRepository;
import app.sync2.LockOperation;
import app.sync2.TeamworkManager;
import app.sync2.TreeActions;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import teamwork.ui.RepositoryNode;

/**
 * CVS repository backend.<br>
 * These methods access the cvs server through parameterized commands.
 */
public class CvsProvider extends BaseRepository {

  /**
   * Passed to CvsClient.importFiles by SyncOperation when the pattern repository is first
   * imported.
   */
  public static final String MODULE_NAME = "vptw";

  /**
   * Name of the directory beside a project's local path that holds its CVS files; isVersioned
   * recognises a directory by this exact name.
   */
  public static final String WORKING_DIR_NAME = "CVSWorking";
  /**
   * Used as the label or revision whenever a tag is null or blank, as in getTagType and
   * normalizeRevision.
   */
  public static final String HEAD_TAG = "HEAD";
  public static final String DEFAULT_REVISION = HEAD_TAG;
  
  private final static String BRANCH_MISSING_MSG = "Branch does not exist.";
  public static final String PROPERTIES_SUFFIX = "prop";
  
  private static final VcsModule EMPTY_PROJECT = null; 

  public CvsProvider(TeamworkManager av) {
    super(av);
  }

  /**
   * Builds a new client on every call, using the connection module's label as the url and a
   * settings provider backed by this object. Nothing is cached, so a changed connection applies to
   * the next call. The module must be a ChangesetInfo, or the cast throws.
   */
  CvsClient getClient() {
    ChangesetInfo info = (ChangesetInfo)owner.getConnection().getModule();
    return createClient(info.getLabel(), new ProjectSettingsProvider( this ));
  }

  static CvsClient createClient(String url_, SettingsProvider provider) {
    return new CvsClient(url_, provider);
  }

  /** Checks the connection and logs in, as createDialog does. */
  public ModuleChange connect( VcsModule module, Component parent ) {
    // Same behaviour as createDialog, including replacing the server settings.
    return createDialog( module, parent );
  }

  /**
   * Validates the module first. It then installs a new settings object, so getSettings(true) below
   * creates a fresh map on it. A source-based result stores the module path in that map under the
   * root string.
   */
  public ModuleChange createDialog( VcsModule df_, Component parent ) {
    ChangesetInfo df = (ChangesetInfo)df_;
    ConnectionValidator dr = new ConnectionValidator();
    ModuleChange result = dr.validate( df, parent );
    // server settings
    owner.setServerSettings( createSettings() );
    if ( result.isSourceBased() ) {
      // The root is built from five module fields in the same order used by canHandle and
      // getRepository. Its root string is the map key.
      String uriForRoot = new CvsRoot( df.getAuthor(), df.getUserName(), df.getMessage(), df.getSource(), df.getCreated() ).buildRootString();
      Map<String, String> mm = getSettings( true );
      mm.put( uriForRoot, df_.getPath() );
    }
    return result;
  }

  /**
   * Returns the path of the cvs executable.
   */
  public static String findCvsExecutable() {
    // On Windows this is the bundled cvs.exe under the install directory, with the absolute path
    // as a fallback when canonical resolution throws. Elsewhere it runs "which cvs" and returns
    // the buffered output; waitFor ensures the command has finished before the buffer is read.
    String cvsExe = null;
    if ( PlatformInfo.isWindows() ) {
      File vpwin = new File( VpPaths.installDir, "cvs\\cvs.exe" );
      try {
        cvsExe = vpwin.getCanonicalPath();
      } catch ( IOException ex ) {
        Logger.log(ex);
        cvsExe = vpwin.getAbsolutePath();
      }
    } else {
      // match default cvs exe of system.
      Compiler service = Compiler.getInstance();
      CompileTask task = service.createTask();
      app.teamwork2.ExecuteOutputBuffer ob = new app.teamwork2.ExecuteOutputBuffer();
      task.setOutput( ob );
      task.setCommandLine( "which cvs" );
      task.execute();
      task.waitFor();
      cvsExe = ob.getOutput();
    }
    return cvsExe;
  }

  /**
   * The result is whatever the client's logout reports for this module's root string.
   */
  public boolean canHandle( VcsModule df_ ) {
    ChangesetInfo df = (ChangesetInfo)df_;
    String uri = new CvsRoot( df.getAuthor(), df.getUserName(), df.getMessage(), df.getSource(), df.getCreated() ).buildRootString();
    CvsClient client = getClient();
    return client.logout( uri );
  }

  private void clearModule( VcsModule df_ ) {
  }

  public BranchState getState() {
    return new BranchState();
  }

  public TreeActions getNamer() {
    return getProjectState();
  }

  public TreeActions getStateTracker() {
    return getProjectState();
  }

  public TreeActions getProjectLock() {
    return getProjectState();
  }

  public Component getComponent() {
    return owner.getParentComponent();
  }

  public boolean showConfigDialog() {
    owner.showProjectView( getComponent(), false );
    return owner.isLoggedIn();
  }

  public static String[] getProtocols() {
    return new String[] { "pserver", "ext", "ssh" };
  }

  public BranchState createSettings() {
    return new MetaData();
  }

  /**
   * Returns null when no server settings are installed, or when the map is absent and
   * createMissing is false. With createMissing set, the new HashMap is attached to the MetaData,
   * so later calls return that same map.
   */
  public Map<String, String> getSettings( boolean createMissing ) {
    MetaData md = (MetaData)owner.getServerSettings();
    Map<String, String> mm = null;
    if ( md != null ) {
      mm = md.getValues();
      if ( mm == null && createMissing ) {
        mm = new HashMap<String, String>();
        md.setValues( mm );
      }
    }
    return mm;
  }

  /**
   * Every path gets type 1 from this provider.
   */
  public int getProjectType( ItemType path_ ) {
    return 1;
  }

  public ChangeItem createDiffRequest( ConnectionConfig context, File localPath, File anyParent ) {
    FileImporter dt = new FileImporter( this );
    return dt.importFile( context, localPath );
  }

  /**
   * Uses the parent of the given path, dropping the path's own name. For example, /w/proj gives
   * /w/CVSWorking, so items that share a parent also share a working directory and are told apart
   * only by module name.
   */
  public File getWorkingDir(File file) {
    return new File( file.getParent(), WORKING_DIR_NAME);
  }
  
  public File getVppFile( File dir, String module ) {
    return getFileWithSuffix(dir, module, "vpp");
  }
    
  /**
   * For example, (/w/proj, "m", "prop") gives /w/CVSWorking/m.prop.
   */
  public File getFileWithSuffix(File file, String name, String suffix ) {
    File workingDir = getWorkingDir(file);
    return new File( workingDir, name + "." + suffix);
  }

  public NamedItem[] getAllFiles( ItemType path_ ) {
    ChildrenLoader ph = new ChildrenLoader( this );
    RepositoryPath vs = ( (RepositoryPath)path_ );
    return ph.listChildrenOfItem( vs );
  }

  /**
   * Only branch items are expanded; any other node returns null rather than an empty array.
   */
  public NamedItem[] getChildren( NamedItem path_ ) {
    if ( path_ instanceof BranchItem ) {
      ChildrenLoader ph = new ChildrenLoader( this );
      return ph.listBranchChildren( (BranchItem)path_ );
    }
    return null;
  }

  public NamedItem[] getFilesFor( RepositoryNode node_ ) {
    ChildrenLoader ph = new ChildrenLoader( this );
    FileItem node = (FileItem)node_;
    return ph.listChildrenOfDiff(node);
  }

  public String[] listRevisions( CvsRoot root, String listKey ) {
    return getClient().list( root, listKey );
  }

  public String[] listTags( CvsRoot root, String listKey ) {
    // need log to get the tags
    CvsClient client = getClient();
    String[] cvsList = client.remoteLog( root, listKey, false );
    CvsOutputParser cvsp = new CvsOutputParser();
    return cvsp.getChangedEntries( cvsList );
  }

  /**
   * Reads the entry lines that the listing listeners produce: "D/name/..." for a directory and
   * "/name/..." for a file. It returns the text between the marker and the next slash, so
   * "D/proj////" gives "proj" and "/a.vpp/1.2//" gives "a.vpp". It returns null for null, for any
   * other prefix, or when no closing slash exists, as in "D/proj".
   */
  public static String extractModuleName( String dir ) {
    if ( dir != null ) {
      if ( dir.startsWith( "D/" ) ) {
        int ix = dir.indexOf( "/", 2 );
        if ( ix != -1 ) {
          return dir.substring( 2, ix );
        }
      } else if ( dir.startsWith( "/" ) ) {
        int ix = dir.indexOf( "/", 1 );
        if ( ix != -1 ) {
          return dir.substring( 1, ix );
        }
      }
    }
    return null;
  }

  public void clearRepositoryCache( CvsRoot root ) {
    CvsClient client = getClient();
    client.clearListCache( root );
  }

  /**
   * Delegates to the client's importFiles, passing the arguments in the same order.
   */
  public boolean checkoutModule( CvsRoot root,
      String dir, String remoteModuleName, String tag, String comment,
      String newModule ) {
    return getClient().importFiles( root, dir, remoteModuleName, tag, comment,
        newModule );
  }

  /**
   * A null or blank category gives HEAD, order 2 gives "Tag", and any other order gives "Branch".
   * isTagged uses the same order-2 test.
   */
  public static String getTagType( BranchItem branchItem ) {
    String label = null;
    String tag = branchItem.getCategory();
    if ( tag == null || tag.trim().length() == 0 ) {
      label = HEAD_TAG;
    } else {
      if ( branchItem.getOrder() == 2 ) {
        label = "Tag";
      } else {
        label = "Branch";
      }
    }
    return label;
  }

  /**
   * Both isAccessible and canLock/canUnlock accept only non-null items that are selected.
   */
  @Override
  public boolean isAccessible( ProjectItem item ) {
    return item != null && item.isSelected();
  }

  /**
   * Checks the branch item out into localDir through a new ProjectCheckout, up to maxLevel.
   */
  public ListItem2 getLogEntry( 
      ProjectItem filePath,
      String localDir,
      int maxLevel,
      ProgressHandle handle) {
    ProjectCheckout dt = new ProjectCheckout( this );
    return dt.checkout( (BranchItem)filePath, localDir, maxLevel );
  }

  /**
   * Treats the path as managed when the parser finds a repository revision in the client's status
   * output for it.
   */
  public boolean isCvsManaged( File localPath ) {
    CvsClient client = getClient();
    String[] status = client.status( localPath.getAbsolutePath(), false );
    CvsOutputParser cvsOutputParser = new CvsOutputParser();
    return cvsOutputParser.hasRepositoryRevision(status);
  }

  @Override
  protected String getInfoFileName() {
    return "cvs_config.xml";
  }

  @Override
  protected ProjectWriter createInfoSaver() {
    return new CvsWriter();
  }

  @Override
  protected ProjectLoader createInfoLoader() {
    return new CvsLoader();
  }
  
  public boolean isOnline() {
    return true;
  }

  /**
   * @return the revision index, or 0 if it was not found
   */
  public int indexOfRevision( CvsRoot root, String listKey,
      String revision ) {
    // Status is taken for listKey itself, with the flag set to true.
    CvsClient client = getClient();
    String[] versions = client.status( listKey, true );
    CvsOutputParser ll = new CvsOutputParser();
    int result = ll.getRevisionNumber(versions, revision );
    // The parser's -1 becomes 0, so a result of 0 also covers the not-found case.
    if ( result != -1 ) {
      return result;
    } else {
      return 0;
    }
  }

  public String[] listEntries( CvsRoot root, String listKey,
      boolean newest ) {
    CvsClient client = getClient();
    return client.log( root, listKey, newest );
  }

  public boolean isTagged( ProjectItem item ) {
    BranchItem filePath = (BranchItem)item;
    return filePath.getOrder() == 2;
  }

  public File[] getPaths( ProjectItem item ) {
    if ( item.getLocalPath() != null ) {
      return new File[] { getWorkingDir( new File( item.getLocalPath() ) ) };
    }
    return null;
  }

  /**
   * The next revision is one past the given level; for example, 4 gives 5.
   */
  @Override
  public int resolveRevision( ProjectItem filePath, int maxLevel ) {
    return maxLevel + 1;
  }

  /**
   * Runs the whole commit synchronously through a new CommitOperation and returns its NodeInfo.
   */
  public NodeInfo createCommitJob( String localDir,
      String comment,
      ProjectItem treeItem,
      File vppFile,
      File difFile,
      int revision,
      MergeContext parent, String patchPath, boolean offline, boolean a,
      boolean b, ProgressHandle handle ) {
    CommitOperation ct = new CommitOperation( this );
    return ct
        .commitProject( localDir, comment, treeItem, vppFile, difFile, revision, handle );
  }

  /**
   * Updates the local directory, to the given revision if one is set.
   */
  public boolean updateLocal( String path, String revision ) {
    // Because the revision is trimmed first, a value of spaces counts as no revision and goes to
    // updateAll.
    if ( revision != null && !revision.trim().equals( "" ) ) {
      return getClient().update( path, true, revision );
    }
    return updateAll( path );
  }

  private boolean updateAll( String localDir ) {
    CvsClient client = getClient();
    return client.update( localDir, true, null );
  }

  /**
   * Tags the file with the given tag.
   */
  public boolean addFile( CvsRoot root, File tagFiles, String message ) {
    // Returns the client's success flag; CommitOperation relies on it to tag the committed vpp and
    // dif files.
    CvsClient client = getClient();
    return client.tagFiles( root, new File[] {
      tagFiles
    }, message, false );
  }

  public CleanupTask createUpdate( ProjectItem item, int revision, long maxTime,
      boolean recursive, File dst, boolean showConfigDialog, ProgressHandle job ) {
    ProjectUpdater dt = new ProjectUpdater( this );
    return dt.update( (BranchItem)item, recursive, dst, showConfigDialog, job );
  }

  /**
   * The repository path joins the branch name with "module.suffix". The file is exported at the
   * revision tag for easyModuleLevel.
   */
  public boolean exportTo( ProjectItem projectItem, File easyVppDirectory,
      String propertiesSuffix, int easyModuleLevel ) {
          
    BranchItem branchItem = (BranchItem)projectItem;
    VersionSpec version = branchItem.getSpec();
    String module = branchItem.getName17();
    String path = SlashPathUtils.join( version.getBranchName(), module + "." + propertiesSuffix );

    // export into a temporary directory, then move the file to its target
    File tmpDir = FileUtils.createTempFile( "cvs_export" );
    // The finally block deletes the temp directory on every exit, including both early false
    // returns.
    try {
      boolean ok = checkoutTo(
          version.getRepository(), path, tmpDir, branchItem.getCategory(), easyModuleLevel );
      if ( !ok ) {
        return false;
      }
      // The exported file is expected directly inside the temp directory; if it is absent, nothing
      // is moved and false is returned.
      File dir = new File( tmpDir, module + "." + propertiesSuffix );
      if ( !dir.exists() ) {
        return false;
      }
      return FileUtils.moveFile( dir, easyVppDirectory );
    } finally {
      FileUtils.delete( tmpDir );
    }
  }

  /**
   * Exports the single path at the tag that VersionTags.tagFor builds from vendorTag and maxLevel.
   */
  boolean checkoutTo( CvsRoot root, String fullPath, 
      File outputDirectory, String vendorTag, int maxLevel ) {
    String[] paths = new String[] { fullPath };
    CvsClient client = getClient();
    return client.exportModule( root, paths, outputDirectory,
        VersionTags.tagFor( vendorTag, maxLevel ) );
  }
  
  /**
   * A null branch is not checked and gives null. Otherwise the branch must exactly match,
   * case-sensitively, a name from listBranches. A null list or no match returns the missing-branch
   * message, and a match returns null.
   */
  public String validateBranch( CvsRoot root, String uri, String branch ) {
    String result = null;
    if ( branch != null ) {
      // check that the branch exists
      String[] branches = listBranches( root, uri );
      boolean ok = false;
      if ( branches != null ) {
        for ( int i = 0; i < branches.length; i++ ) {
          String s = branches[ i ];
          if ( branch.equals( s ) ) {
            ok = true;
            break;
          }
        }
      }
      if ( !ok ) {
        return BRANCH_MISSING_MSG;
      }
    }
    return result;
  }

  public String[] listBranches( CvsRoot root, String listKey ) {
    // need log to get the tags
    CvsClient client = getClient();
    String[] cvsList = client.remoteLog( root, listKey, false );
    CvsOutputParser cvsp = new CvsOutputParser();
    return cvsp.getTagNames( cvsList );
  }

  /**
   * The parser writes the index into result[0]; if it writes nothing, the result is 0.
   */
  public int findRevisionIndex(CvsRoot root, String listKey, String branchName) {
    CvsClient client = getClient();
    String[] cvsList = client.log( root, listKey, false );
    CvsOutputParser cvsp = new CvsOutputParser();
    int result[] = new int[1];
    cvsp.parseRevisionInfo( cvsList, result, null, branchName );
    return result[0];
  }

  /**
   * Counts from the log of the vpp file's absolute local path, limited to the item's tag.
   */
  @Override
  protected int getChangeCount( ProjectItem projectItem ) {
    BranchItem branch = (BranchItem)projectItem;
    VersionSpec vspec = branch.getSpec();
    CvsRoot selectedRoot = vspec.getRepository();
    String tag = branch.getCategory();
    File dir = new File( branch.getLocalPath() );
    File file = getVppFile(dir, branch.getName17());
    String path = file.getAbsolutePath();
    return findRevisionIndex( selectedRoot, path, tag );
  }

  @Override
  protected TreeActions createProjectState() {
    return new UnlockHandler( owner );
  }

  public boolean isConnected() {
    return true;
  }

  /**
   * Gives the lock information of the item's vpp file, or null when the parser finds no owner.
   */
  @Override
  public VersionInfo getProjectInfo(ProjectItem item) {
    File vppFile = getVppFile( new File( item.getLocalPath() ), item.getName17() );
    BranchItem remote = (BranchItem)item;
    CvsRoot selectedRoot = remote.getSpec().getRepository();
    return getFileStatus( selectedRoot, vppFile );
  }

  /**
   * Returns the lock owner of the file, or null if it is not locked.
   */
  VersionInfo getFileStatus( CvsRoot root,
      File _fileObject ) {
    CvsClient client = getClient();
    String[] log = client.log( root, _fileObject.getAbsolutePath(), false );
    String[] user = new String[] { null };
    // The parser fills user[0] with the lock owner. Only the author is set on the returned
    // VersionInfo.
    boolean owned = new CvsOutputParser().parseLockStatus( log, user );
    if ( owned ) {
      VersionInfo listData = new VersionInfo();
      listData.setAuthor( user[ 0 ] );
      return listData;
    }
    return null;
  }

  public TeamworkManager getContext() {
    return owner;
  }
  
  @Override
  public ActionListener createLockAction(ProjectItem item) {
    return new ContextMenuListener( this, item );
  }

  public ValueItem<ChangeRecord[]> getRevisions(ProjectItem item, Integer maxCount) {
    CheckinLogLister cl = new CheckinLogLister( this );
    return cl.listCheckinLogs( (BranchItem)item, maxCount );
  }

  public ItemBase[] listLogLines( CvsRoot root,
      String listKey, String revisionSpec ) {
    CvsClient client = getClient();
    String[] values = client.log( root, listKey, false );
    CvsOutputParser ll = new CvsOutputParser();
    return ll.parseLogEntries( values, revisionSpec );
  }

  public BaseItem getDiffSource( ProjectItem filePath,
      TextValue valueHolder ) {
    TagRemover tm = new TagRemover( this );
    return tm.removeTag( (BranchItem)filePath, valueHolder );
  }

  @Override
  public boolean canLock( ProjectItem item ) {
    return item != null && item.isSelected();
  }

  @Override
  public boolean canUnlock( ProjectItem item ) {
    return item != null && item.isSelected();
  }

  public String[] listSymbolicNames( CvsRoot root, String listKey ) {
    CvsClient client = getClient();
    String[] cvsList = client.remoteLog( root, listKey, false );
    CvsOutputParser cvsp = new CvsOutputParser();
    return cvsp.getSymbolicNames( cvsList );
  }

  /**
   * For example, null or "  " gives "HEAD". Any other value is returned unchanged and untrimmed.
   */
  public static String normalizeRevision( String revisionSpec_ ) {
    String revisionSpec = revisionSpec_;
    if ( revisionSpec == null || revisionSpec.trim().length() == 0 ) {
      revisionSpec = HEAD_TAG;
    }
    return revisionSpec;
  }

  public OperationResult getDiffOptions( ProjectItem treeItem,
      boolean restore ) {
    VersionChecker dr = new VersionChecker( this );
    return dr.checkStatus( (BranchItem)treeItem );
  }

  public int countMatching( CvsRoot root, String listKey, String tag ) {
    CvsClient client = getClient();
    String[] values = client.log( root, listKey, false );
    CvsOutputParser ll = new CvsOutputParser();
    return ll.getMaxRevision( values, tag );
  }

  public ResultHolder getRevisionInfo( ProjectItem item, ActionBase options ) {
    BranchTagger task = new BranchTagger( this );
    return task.execute( (BranchItem)item, options );
  }

  public MergeRequest mergeTo(RevisionInfo request,
      ProjectItem parent, ProjectItem child, ProgressHandle handle) {
    BranchMerger merger = new BranchMerger( this );
    return merger.mergeBranch( request, parent, child, handle );
  }

  /**
   * Updates the CVSWorking directory, the parent of the properties file, back to the item's tag. A
   * failure is only logged.
   */
  public void unlock( ProjectItem item ) {
    BranchItem remote = (BranchItem)item;
    String tag = remote.getCategory();
    String localDir = remote.getLocalPath();
    File vpCm = getFileWithSuffix(new File( localDir), remote.getName17(), PROPERTIES_SUFFIX);
    // update the working directory back to the tag
    boolean ok = updateLocal( vpCm.getParentFile().getAbsolutePath(), tag );
    if ( !ok ) {
      Logger.error("cancelMergeProject fail updateOverwiteLocal ");
    }
  }

  /**
   * A null or blank branch checks out the current files; otherwise the named revision or branch is
   * checked out.
   */
  public boolean addFileWithTag( CvsRoot root, String fileListing,
      File checkoutTo, String branchName ) {
    if ( branchName == null || branchName.trim().equals( "" ) ) {
      // check it out as current
      CvsClient client = getClient();
      return client.checkoutLocal( root, fileListing, checkoutTo );
    }

    CvsClient client = getClient();
    return client.checkoutRevision( root, fileListing, checkoutTo, branchName );
  }

  /**
   * @return the revision position, or 0 if there is no log
   */
  public int findRevisionPosition( CvsRoot root, String listKey,
      String tag, String revisionSpec ) {
    CvsClient client = getClient();
    String[] values = client.log( root, listKey, true );
    int result = 0;
    // A null log gives 0 without invoking the parser.
    if ( values != null ) {
      CvsOutputParser ll = new CvsOutputParser();
      result = ll.getRevisionForTag( values, tag, revisionSpec );
    }
    return result;
  }

  public int findLogIndex( CvsRoot root, String listKey, String revision ) {
    CvsClient client = getClient();
    String[] values = client.log( root, listKey, false );
    CvsOutputParser ll = new CvsOutputParser();
    return ll.getLastRevision( values, revision );
 }

  public FileSelection2 getStatus( File dst,
      ProjectItem source, int[] maxDepth ) {
    VersionExporter dt = new VersionExporter( this );
    return dt.exportVersions( dst, source, maxDepth );
  }

  public CvsRoot getRepository() {
    // Reads the connection state at index 2 and gives null when there is none. The root fields
    // follow the same order as in createDialog.
    VcsModule df = owner.getStateAt( 2 );
    if ( df != null ) {
      ChangesetInfo ds = (ChangesetInfo)df;
      return new CvsRoot( ds.getAuthor(), ds.getUserName(), ds.getMessage(), ds.getSource(), ds.getCreated() );
    }
    return null;
  }
  
  @Override
  public FileSelection createConfig() {
    return new PatternSyncTask( this ).syncPatterns();
  }

  @Override
  public ActionListener createHelpAction() {
    return new RefreshListener( this );
  }

  @Override
  protected LockOperation createRefresher() {
    return new CvsLockTask();
  }

  @Override
  public void setConfig( FileSelection config ) {
    // synchronize lock status.
    getRefresher().refresh();
  }
  
  /**
   * SyncOperation refreshes the lock status first, then copies, adds and commits the source
   * pattern files with the comment.
   */
  @Override
  public ResultFlag createCommitTask(FileSelection currentConfig, File[] source,
      String[] needTags, String commentMessage) {
    SyncOperation job = new SyncOperation( this );
    return job.synchronize(currentConfig, source, commentMessage);
  }

  /**
   * Whether the directory is the CVS working directory.
   */
  public boolean isVersioned(File localPath) {
    // Only the directory name is compared; for example, /w/CVSWorking gives true whether or not it
    // holds any CVS data.
    return WORKING_DIR_NAME.equals( localPath.getName() );
  }

  /**
   * Shows the notice that this service is retiring.
   */
  @Override
  public void onShow(Component parent) {
    showRetireNotice(parent, "CVS");
  }

}
