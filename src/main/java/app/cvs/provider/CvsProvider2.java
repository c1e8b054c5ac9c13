/*
 * Connects project checkout, check-in, tagging, branching and merging to a CVS repository by
 * handing each operation to the CvsClient held in commander and reading its text output back
 * through CvsOutputParser. setCvsInfo stores the connection settings and builds commander, so it
 * has to run before any method that uses commander. Local copies of a project live in a folder
 * named by WORKING_DIR beside the given folder, and the getXxxFile helpers build their paths
 * there. Per-folder timeout workers sit in a static map that all instances share, keyed by lock
 * name, and registered listeners are told when a folder is reloaded.
 */
package app.cvs.provider;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.solsatia.AbstractProjectRegistry;
import app.solsatia.ProjectServices;
import app.solsatia.ItemProvider;
import app.solsatia.ProjectSource;
import app.branch.DialogUtils;
import app.archive.ProjectArchive;
import app.checkout.ConfigReader;
import app.checkout.ProjectChooser;
import app.checkout.ConfigWriter;
import app.checkout.ConnectionSettings;
import app.checkout.LoginDialog;
import app.checkout.ProjectCollection;
import app.checkout.ProjectStatus;
import app.config.VpPaths;
import app.cvs.CvsClient;
import app.cvs.CvsCommands;
import app.cvs.CvsOutputParser;
import app.cvs.CvsRoot;
import app.cvs.CvsSettings;
import app.cvs.CvsTagNames;
import app.cvs.LogEntry;
import app.cvs.ParsedTag;
import app.cvs.RevisionKind;
import app.cvs.CvsVersionHolder;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.revision.FileRevisionProvider;
import app.revision.MergeDialog;
import app.teamwork2.ExecuteOutputBuffer;
import app.zalrodor.CvsLoginPanel;
import app.zalrodor.LoginPanel;
import app.checkin.serial.Identity;
import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.TeamworkItem;
import app.checkin.serial.ViewStateBase;
import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.project.VersionInfo;
import app.project.VersionReader;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import cvs.entry.BranchEntry;
import cvs.entry.FileEntry;
import cvs.entry.FileSet;
import cvs.entry.ModuleEntry;
import cvs.root.RepoRef;
import cvs.root.RepoRefListener;
import cvs.ui.PerforceTreeProvider;
import cvs.ui.RepoNode;
import cvs.ui.RevisionResolver;
import app.util.Logger;
import app.util.PlatformInfo;
import ui.midavex.RepositoryContext;

/**
 * The overriding hooks at the end of the class give the base registry its settings reader and
 * writer, its local and remote item providers and its config file name. Everything else either
 * forwards to commander or parses commander output.
 */
public class CvsProvider2 extends AbstractProjectRegistry implements
        ProjectSource, RevisionKind
{
    /**
     * importFile and createFolder both pass this value as the same argument of
     * commander.mergeDiff, so both kinds of import share it.
     */
    public static final String TEMP_PREFIX = "vptw";
    /**
     * tagOrHead returns this for a blank tag. HEAD_BRANCH below has the same text and is the tag
     * handed to the export calls when no branch is named.
     */
    public final static String HEAD_TAG = "HEAD";
    public final static String HEAD_BRANCH = "HEAD";
    /**
     * Extension of the fourth project file that moveBranchFiles moves along with the .vpp, .mmh
     * and .dif files.
     */
    public final static String PROP_EXT = "prop";
    /**
     * Folder name that getWorkingDir resolves beside a given folder. For /w/p/model it gives
     * /w/p/CVSWorking, and every project file path built in this class lands there.
     */
    public final static String WORKING_DIR = "CVSWorking";

    /**
     * findBranchError returns this when the local branch is not among the directory tags, and
     * checkBranchExists then shows it in an error dialog.
     */
    private static final String BRANCH_MISSING_MSG = "Branch does not exist.";

    public static String tagOrHead(String aTag)
    {
        // Null and whitespace-only tags fall back to HEAD. Any other tag is returned untrimmed, so
        // " v1 " comes back as " v1 ".
        if (aTag != null && aTag.trim().length() > 0)
        {
            return aTag;
        }
        else
        {
            return HEAD_TAG;
        }
    }

    public static String[] getProtocols()
    {
        // A new array is built on each call, so a caller may change the one it receives.
        return new String[]{"pserver", "ext", "ssh"};
    }

    public static String findCvsPath()
    {
        // On Windows the path is the bundled cvs.exe under VpPaths.vpWindowsDir. Elsewhere it is
        // whatever the shell command "which cvs" prints.
        if (PlatformInfo.isWindows())
        {
            File file = new File(VpPaths.vpWindowsDir, "cvs\\cvs.exe");
            try
            {
                // The canonical form resolves "." and ".." segments. If that lookup fails, the
                // exception is logged and the plain absolute path is used.
                return file.getCanonicalPath();
            }
            catch (IOException e)
            {
                Logger.logException(e);
                return file.getAbsolutePath();
            }
        }
        else
        {
            // Runs "which cvs" as a compile task and waits for it to finish before reading the
            // output, so this call blocks until the subprocess ends. The buffered output is
            // returned without any trimming.
            CompileTask task = Compiler.getInstance().createTask();
            ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
            task.addOutputListener(outputBuffer);
            task.setCommand("which cvs");
            task.run();
            task.awaitCompletion();
            return outputBuffer.getOutput();
        }
    }

    /**
     * Because the map is static, every instance shares one table of running CvsTimeoutTimer
     * workers keyed by lock name. startWorker keeps at most one worker under each key.
     */
    private static Map workers = new HashMap();
    /**
     * Assigned only through setCvsInfo or setFileSet. While it is null, isConnected returns false
     * and getProjects and getModules return null.
     */
    private FileSet cvsInfo;
    /**
     * Executable location given to CvsCommands. It is read from the settings' getPassword value
     * and falls back to findCvsPath when that value is blank.
     */
    private String cvsRoot;
    private CvsProvider dataSource;
    private Component parentComponent;
    /**
     * addListener creates this list on first use, and notifyListeners does nothing while it is
     * still null.
     */
    private List listeners;
    /**
     * While false, loadClientInfo keeps only the entries whose location user name equals the
     * configured project name.
     */
    private boolean allBranches = false;
    /**
     * Stays null until setCvsInfo receives a FileSet with a request. Almost every repository
     * method dereferences it directly.
     */
    private CvsClient commander;

    /**
     * prepare the literal string for the -d flag or remote server access
     */
    public String buildCvsRoot(String connectionType, String userName,
            String host, String path, String branchName)
    {
        // A null or blank path becomes empty so that "null" is never printed. branchName is then
        // appended with no separator, so ("pserver","u","host","/repo","/mod") gives
        // :pserver:u@host:/repo/mod.
        if (path == null || path.trim().equals(""))
        {
            path = "";
        }

        return ":" + connectionType + ":" + userName + "@" + host + ":" + path
                + branchName;
    }

    public boolean executeCommand(String aCommand, CvsRoot lCvsRoot,
            String lWorkingDir, String lParam[])
    {
        // Builds its own CvsCommands for this one call instead of using commander, so it works
        // even before setCvsInfo. A blank working directory is replaced by the cvs executable
        // path, and that same value goes to both the constructor and addFiles.
        if (lWorkingDir == null || lWorkingDir.trim().equals(""))
        {
            lWorkingDir = findCvsPath();
        }

        CvsClientContext lCvsClientContext = new CvsClientContext(this);
        CvsCommands lCvsCommand = new CvsCommands(lWorkingDir,
                lCvsClientContext);
        return lCvsCommand.addFiles(aCommand, lCvsRoot, lWorkingDir, lParam,
                null);
    }

    /**
     * @return Returns the cvsInfo.
     */
    public FileSet getCvsInfo()
    {
        return cvsInfo;
    }

    /**
     * @param pCvsInfo The cvsInfo to set.
     */
    public void setCvsInfo(FileSet pCvsInfo)
    {
        // The field is assigned before the checks below. A null or request-less FileSet therefore
        // still replaces the old one, while the previous commander stays in place.
        cvsInfo = pCvsInfo;

        if (cvsInfo == null)
        {
            return;
        }

        CvsSettings lCvsSettings = cvsInfo.getRequest();

        if (lCvsSettings == null)
        {
            return;
        }

        cvsRoot = lCvsSettings.getPassword();

        if (cvsRoot == null || cvsRoot.trim().equals(""))
        {
            cvsRoot = findCvsPath();
        }

        // Every call that gets this far replaces commander with a new CvsCommands bound to this
        // provider.
        CvsClientContext lCvsClientContext = new CvsClientContext(this);
        commander = new CvsCommands(cvsRoot, lCvsClientContext);
    }

    public boolean isConnected()
    {
        if (cvsInfo == null)
        {
            return false;
        }

        CvsSettings lCvsSettings = cvsInfo.getRequest();

        if (lCvsSettings == null)
        {
            return false;
        }

        // The five settings getters fill buildCvsRoot's connectionType, userName, host, path and
        // branchName parameters in this order. Reordering them changes the string that isValidPath
        // checks.
        String lExecuteKey = buildCvsRoot(lCvsSettings.getBranchName(),
                lCvsSettings.getProjectName(),
                lCvsSettings.getConnectionType(),
                lCvsSettings.getRelativePath(),
                lCvsSettings.getRepositoryPath());
        return commander.isValidPath(lExecuteKey);
    }

    /**
     * Shows a modal login dialog seeded from the current settings. It returns the credentials when
     * a CvsLoginPanel is the active panel, and null on cancel or when another panel is active.
     */
    CvsSettings promptForConfig(CvsRoot pCvsRoot, boolean[] aHasSavePassword)
    {
        ConnectionSettings lConnSettings = new ConnectionSettings();
        lConnSettings.setServerType(2);

        if (cvsInfo != null)
        {
            CvsSettings lCvsSettings = cvsInfo.getRequest();

            if (lCvsSettings != null)
            {
                String lUserName = lCvsSettings.getProjectName();
                String lCvsPath = lCvsSettings.getPassword();
                String lCvsConType = lCvsSettings.getBranchName();
                String lCvsHost = lCvsSettings.getConnectionType();
                String lCvsRepoPath = lCvsSettings.getRepositoryPath();
                String lCvsPort = lCvsSettings.getRelativePath();

                // A given root replaces only the user, host and repository path. The executable,
                // connection type and port still come from the stored settings.
                if (pCvsRoot != null)
                {
                    lUserName = pCvsRoot.getUserName();
                    lCvsHost = pCvsRoot.getHost();
                    lCvsRepoPath = pCvsRoot.getRepositoryPath();
                }

                lConnSettings.setUserName(lUserName);
                lConnSettings.setCvsPath(lCvsPath);
                lConnSettings.setCvsConnectionType(lCvsConType);
                lConnSettings.setCvsHost(lCvsHost);
                lConnSettings.setCvsRepositoryPath(lCvsRepoPath);
                lConnSettings.setCvsPort(lCvsPort);
            }
        }

        LoginDialog lDialog = new LoginDialog(lConnSettings, true);
        lDialog.setResolveEnabled(false);
        DialogWindow lWindow = DialogWindow.create(SwingUtilities
                .getRoot(parentComponent), true);
        lWindow.setContent(lDialog);

        if (lWindow.getResult() == DialogWindow.OK)
        {
            // The remember-password choice comes back through this one-element array, which gives
            // the caller a second result. Passing a null array skips it.
            if (aHasSavePassword != null)
            {
                aHasSavePassword[0] = lDialog.isRememberPassword();
            }

            CvsSettings lCvsProjectInfo = null;
            LoginPanel lPanel = lDialog.getCurrentMethod();

            if (lPanel instanceof CvsLoginPanel)
            {
                lCvsProjectInfo = ((CvsLoginPanel) lPanel).getCredentials();
            }

            return lCvsProjectInfo;
        }
        else
        {
            return null;
        }
    }

    public Component getParentComponent()
    {
        return parentComponent;
    }

    public void setParentComponent(Component pParentComponent)
    {
        parentComponent = pParentComponent;
    }

    public String[] listDirectory(CvsRoot aCvsRoot, String aPath)
    {
        return commander.listFiles(aCvsRoot, aPath);
    }

    public void refreshModule(CvsRoot aCvsRoot)
    {
        // importFile and createFolder call this once the repository has changed, so the root is
        // connected again after each import.
        commander.connect(aCvsRoot);
    }

    public void loadClientInfo(ProjectCollection pResult,
            FileEntry[] pData2ClientInfo, String pBranchName)
    {
        // With the editability check on, each entry may cost one or two server or working-copy
        // queries.
        loadClientInfo(pResult, pData2ClientInfo, pBranchName, true);
    }

    public void loadClientInfo(ProjectCollection pResult,
            FileEntry[] pData2ClientInfo, String pBranchName,
            boolean aCheckIsEditable)
    {
        Logger.logDebug(" --- cvs loadClientInfo --- ");

        if (pData2ClientInfo != null)
        {
            String lSelectedModule = null;

            if (!this.allBranches)
            {
                // This needs getCvsInfo().getRequest() to be non-null whenever allBranches is
                // false.
                lSelectedModule = getCvsInfo().getRequest().getProjectName();
            }

            int l = pData2ClientInfo.length;

            for (int i = 0; i < l; i++)
            {
                // With project name proj, only entries whose location user name is proj are added.
                // When allBranches is true the selection is null and every entry is kept; a null
                // array adds nothing.
                if (lSelectedModule == null
                        || lSelectedModule.equals(pData2ClientInfo[i]
                                .getLocation().getUserName()))
                {
                    ProjectStatus lItem = createFileInfo(pData2ClientInfo[i],
                            pBranchName, aCheckIsEditable);
                    pResult.addItem(lItem);
                }
            }
        }
    }

    public ProjectStatus findItem(TeamworkItem aProject, String aBranchName)
    {
        // The project must be a FileEntry, otherwise the cast throws ClassCastException.
        return createFileInfo((FileEntry) aProject, aBranchName);
    }

    public int getStatus(CvsRoot aCvsRoot, String aFullPath, String aByWhat)
    {
        // Reads the working-copy entries under aFullPath with synchronisation on and returns the
        // value stored for aByWhat, or 0 when the parser finds nothing. fillFileInfo treats a
        // positive result as editable.
        CvsVersionHolder info = getRevisionInfo(aFullPath, aByWhat);

        if (info != null)
        {
            return info.getValue();
        }
        else
        {
            return 0;
        }
    }

    public int countMatches(CvsRoot aCvsRoot, String aPath, String aTag)
    {
        String[] lResult = queryCvs(aCvsRoot, aPath);
        CvsOutputParser lCvsOutputParser = new CvsOutputParser();
        // The result is the parser's last revision for aTag, taken from an uncached revision
        // listing of aPath.
        return lCvsOutputParser.getLastRevision(lResult, aTag);
    }

    public int getRevisionNumber(CvsRoot aCvsRoot, String aPath, String aTag)
    {
        String[] lResult = queryCvs(aCvsRoot, aPath);
        int[] lRevisionNb = new int[1];
        CvsOutputParser lCvsOutputParser = new CvsOutputParser();
        // parseRevisionAndDate writes into the one-element array, and the null passed in place of
        // a date array skips the date.
        lCvsOutputParser.parseRevisionAndDate(lResult, lRevisionNb, null, aTag);
        return lRevisionNb[0];
    }

    public ProjectStatus createFileInfo(FileEntry aData,
            String pBranchName)
    {
        return createFileInfo(aData, pBranchName, true);
    }

    public void renameItem(ProjectStatus aNewItem,
            String aNewBranch)
    {
        // Fills an existing BranchEntry in place for the new branch, with the editability check
        // on. Other ProjectStatus types, and projects that are not FileEntry, are ignored.
        if (aNewItem instanceof BranchEntry)
        {
            TeamworkItem lNewProject = getProjectOf(aNewItem);

            if (lNewProject instanceof FileEntry)
            {
                fillFileInfo((FileEntry) lNewProject, aNewBranch, true,
                        (BranchEntry) aNewItem);
            }
        }
    }

    public ProjectStatus createFileInfo(FileEntry aData,
            String pBranchName, boolean aCheckIsEditable)
    {
        return fillFileInfo(aData, pBranchName, aCheckIsEditable, new BranchEntry());
    }

    public ProjectStatus fillFileInfo(FileEntry aData,
            String pBranchName, boolean aCheckIsEditable, BranchEntry aEntry)
    {
        // The fields cross over: the entry's directory becomes the result's branch, its file name
        // names the working .vpp and becomes the revision, and its branch name becomes the module.
        CvsRoot lFileLocation = aData.getLocation();
        String lFileName = aData.getDirectory();
        String lWorkingDir = aData.getFileName();
        String lModuleName = aData.getBranchName();
        int lFileType = aData.getType();
        String lLocalPath = aData.getLocalPath();
        String lWorkingFile = null;

        if (lLocalPath != null && !lLocalPath.trim().equals(""))
        {
            // Example: local path /w/proj/model with file name proj resolves to
            // /w/proj/CVSWorking/proj.vpp, because getVppFile works from the folder's parent.
            lWorkingFile = getVppFile(new File(lLocalPath), lWorkingDir).getAbsolutePath();
        }

        int[] lRevisionNb = new int[1];
        long[] lCheckInDate = new long[1];
        boolean isEditable = false;

        // Without an existing working file the entry stays not editable, with revision 0 and
        // timestamp 0.
        if (lWorkingFile != null && new File(lWorkingFile).exists())
        {
            if (aCheckIsEditable)
            {
                // a project on a branch is editable when its sticky tag is that branch
                if (lModuleName != null && lFileType == 2)
                {
                    // Type 2 with a module is the same pair that isMergeable tests. In that case
                    // the sticky tag alone decides, the revision is fixed at 1 and no revision
                    // listing is read.
                    String[] lResult = listFileNames(lWorkingFile, false);
                    CvsOutputParser lCvsParser = new CvsOutputParser();
                    String lSticky = lCvsParser.getStickyTag(lResult);
                    isEditable = lModuleName.equals(lSticky);

                    lRevisionNb[0] = 1;
                }
                else
                {
                    // Otherwise the revision listing supplies the check-in date, and the revision
                    // is then overwritten by getStatus on the local entries. The date thus comes
                    // from the server and the number from the working copy; a null listing leaves
                    // revision 0 and not editable.
                    String lLock[] = queryCvs(lFileLocation, lWorkingFile);

                    if (lLock != null)
                    {
                        CvsOutputParser lCvsOutputParser = new CvsOutputParser();
                        lCvsOutputParser.parseRevisionAndDate(lLock,
                                lRevisionNb,
                                lCheckInDate,
                                aData.getBranchName());
                        lRevisionNb[0] = getStatus(lFileLocation, lWorkingFile,
                                lModuleName);
                    }

                    isEditable = lRevisionNb[0] > 0;
                }
            }
            else
            {
                // With the check off, editability only means the working file exists, which the
                // enclosing test has just confirmed.
                isEditable = (new File(lWorkingFile)).exists();
            }
        }

        String fileName = aData.getTag();

        if (isEditable)
        { // set tag-name when is editable
            // An editable entry takes its tag from the working copy's CVS/Tag file. The FileEntry
            // is updated too so later calls see the same tag, and a null from adjustTag clears it.
            fileName = adjustTag(fileName, lLocalPath);
            aData.setTag(fileName);
        }

        BranchEntry entry = aEntry;
        // A null entry is replaced by a new one, so callers may pass null. createFileInfo and
        // renameItem pass an instance that gets filled in place.
        if (entry == null)
        {
            entry = new BranchEntry();
        }
        entry.setFileName(fileName);
        entry.setRevision(lWorkingDir);
        entry.setRevisionNumber(lRevisionNb[0]);
        entry.setTimestamp(lCheckInDate[0]);
        entry.setLocation(lFileLocation);
        entry.setBranch(lFileName);
        entry.setModule(lModuleName);
        entry.setType(lFileType);
        entry.setExists(isEditable);
        // The local path is set only on editable entries. Others keep whatever path the passed
        // entry already had.
        if (isEditable)
            entry.setPath(lLocalPath);
        entry.setDescription(aData.getDescription());
        // Records whether the editability check ran, not whether a working copy exists.
        entry.setCheckedOut(aCheckIsEditable);

        return entry;
    }

    public ProjectServices getDataSource()
    {
        if (dataSource == null)
        {
            // Created on first request and then reused, so each provider has a single CvsProvider.
            dataSource = new CvsProvider(this);
        }

        return dataSource;
    }

    public LogEntry[] listEntries(CvsRoot aCvsRoot, String aWorkingDir, String aTag)
    {
        String[] lResult = queryCvs(aCvsRoot, aWorkingDir);
        CvsOutputParser lCvsParser = new CvsOutputParser();
        // The log entries are parsed from an uncached revision listing of aWorkingDir and filtered
        // by aTag.
        LogEntry[] lEntries = lCvsParser.parseLogEntries(lResult,
                aTag);

        return lEntries;
    }

    private String[] queryCvs(CvsRoot aCvsRoot, String aWorkingDir)
    {
        // Uncached revision listing. isSameFile and setStatusTag call runCvsQuery directly with
        // the cache on.
        return runCvsQuery(aCvsRoot, aWorkingDir, false);
    }

    private String[] runCvsQuery(CvsRoot aCvsRoot, String aWorkingDir, boolean aUseCache)
    {
        return commander.listRevisions(aCvsRoot, aWorkingDir, aUseCache);
    }

    private String[] runCvsList(CvsRoot aCvsRoot, String aWorkingDir,
            boolean aUseCache)
    {
        // Entry listing used for tag queries. syncDirectory and hasBranch pass true so the cache
        // may be used.
        return commander.listEntries(aCvsRoot, aWorkingDir, aUseCache);
    }

    public boolean checkoutFile(CvsRoot pCvsRoot, String pCvsPath,
            File pDestDirectory)
    {
        return commander.checkout(pCvsRoot, pCvsPath, pDestDirectory);
    }

    public boolean checkoutFileRev(CvsRoot pCvsRoot, String pCvsPath,
            File pDestDirectory, String pTag)
    {
        return commander.checkoutBranch(pCvsRoot, pCvsPath, pDestDirectory, pTag);
    }

    public boolean checkoutFileRevDate(CvsRoot aCvsRoot, String pCvsPath,
            File pDestDirectory, String aModuleName, int aRevision)
    {
        return commander.checkoutVersion(aCvsRoot, pCvsPath, pDestDirectory,
                aModuleName, aRevision);
    }

    public boolean addFiles(CvsRoot pCvsRoot, File[] pFiles, String aStationName,
            int aArchiveFlag)
    {
        // A null or empty array returns false without contacting the server.
        if (pFiles == null || pFiles.length < 1)
        {
            return false;
        }
        return commander.commitFiles(pCvsRoot, pFiles, aStationName, aArchiveFlag);
    }

    public TeamworkItem[] getProjects()
    {
        FileSet lCvsInfo = getCvsInfo();
        if (lCvsInfo != null)
        {
            return lCvsInfo.getEntries();
        }
        else
        {
            return null;
        }
    }

    public void checkoutItems(ProjectCollection pResult, RevisionItem2[] lProject,
            String pBranchName)
    {
        // The array cast needs the runtime array type itself to be FileEntry[]. A RevisionItem2[]
        // that only holds FileEntry elements still throws ClassCastException.
        loadClientInfo(pResult, (FileEntry[]) lProject, pBranchName);
    }

    public RepoNode[] getModules()
    {
        FileSet lCvsInfo = getCvsInfo();
        if (lCvsInfo != null)
        {
            // The stored roots are wrapped as RepoNode items. getBranches returns this same list,
            // so modules and branches are one list in this provider.
            return CvsArrayConverter.wrapRoots(lCvsInfo.getLocations());
        }
        else
        {
            return null;
        }
    }

    public NamedItem[] getBranches()
    {
        return getModules();
    }

    public RepositoryContext getTrunkContext()
    {
        // Each context getter builds a new object bound to this provider on every call. The tags
        // context and the status task are both a PerforceTreeProvider.
        return new CvsVppFilter(this, this);
    }

    public RepositoryContext getTagsContext()
    {
        return new PerforceTreeProvider(this);
    }

    public RepositoryContext createStatusTask()
    {
        return new PerforceTreeProvider(this);
    }

    public app.checkout.ProjectSource getSettings()
    {
        return new RevisionResolver(this);
    }

    public void setItems(RevisionItem2[] aProjects)
    {
        FileSet lCvsInfo = getCvsInfo();

        if (lCvsInfo != null)
        {
            // The descriptors replace the stored entries. Without a loaded FileSet the call is
            // only logged and the items are dropped.
            lCvsInfo.setEntries(CvsArrayConverter.castDescriptors(aProjects));
        }
        else
        {
            Logger.logError("lCvsInfo null");
        }
    }

    public void setBranches(NamedItem[] aBranches)
    {
        FileSet lCvsInfo = getCvsInfo();

        if (lCvsInfo != null)
        {
            lCvsInfo.setLocations(CvsArrayConverter.unwrapRoots(aBranches));
        }
        else
        {
            Logger.logError("lCvsInfo null");
        }
    }

    public boolean isValidBranch(NamedItem aBranch, String aRelativePath,
            String aProjectName, String[] aMessage)
    {
        // A null relative path means importing at the repository root, which is refused with a
        // message in aMessage[0].
        if (aRelativePath == null)
        {
            Logger
                    .logError("cannot import file under repository root ,  no module name  , aRelativePath "
                            + aRelativePath);

            if (aMessage != null)
            {
                aMessage[0] = "Cannot import file to repository root.";
            }

            return false;
        }

        // aBranch must be a RepoNode; its root is listed at the relative path.
        RepoNode lItem = (RepoNode) aBranch;
        CvsRoot lCvsRoot = lItem.getRoot();
        String lRelativePath = aRelativePath;
        String[] lNames = listDirectory(lCvsRoot, lRelativePath);
        boolean lAlreadyExists = false;
        String lMessage = null;

        if (lNames != null)
        {
            String lVppName = aProjectName + ".vpp";
            String lMmhName = aProjectName + ".mmh";
            String l, lName = null;

            for (int i = 0, il = lNames.length; i < il; i++)
            {
                l = lNames[i];
                // parseModuleName returns null for lines not shaped like /name/ or D/name/, and
                // equalsIgnoreCase(null) is false, so such lines are skipped. Example: D/Proj.vpp/
                // matches project proj.
                lName = parseModuleName(l);

                String lTargetFileName = null;

                if (lVppName.equalsIgnoreCase(lName))
                {
                    lAlreadyExists = true;
                    lTargetFileName = lVppName;
                }
                else
                {
                    if (lMmhName.equalsIgnoreCase(lName))
                    {
                        lAlreadyExists = true;
                        lTargetFileName = lMmhName;
                    }
                }

                if (lAlreadyExists)
                {
                    if (lRelativePath != null)
                    {
                        String lPrefix = lRelativePath + "/";
                    }

                    lMessage = lTargetFileName
                            + " "
                            + LanguageManager.getInstance().translate(
                                    "already exists. Cannot import project.");
                    // The scan stops at the first clash, so the message names the file that was
                    // found first.
                    break;
                }

                lName = null;
            }
        }

        if (lAlreadyExists)
        {
            Logger.logError("CVS cannot import project : " + lMessage);

            if (aMessage != null && aMessage.length > 0)
            {
                aMessage[0] = lMessage;
            }

            return false;
        }

        return true;
    }

    public int getBranchIndex(NamedItem aBranch, String aBranchName)
    {
        // Every branch reports index 1, whatever the arguments.
        return 1;
    }

    public RevisionItem2 createItem(String aProjectName, NamedItem aLocalFolder,
            String aRelativePath, String aLocalFileName, File aSourceFile, int lType,
            String aStationName, String aBranch)
    {
        return importFile(aProjectName, aLocalFolder, aRelativePath, aLocalFileName, aSourceFile, lType,
                aStationName, aBranch);
    }

    public RevisionItem2 importFile(String aProjectName, NamedItem aLocalFolder,
            String aRelativePath, String aLocalFileName, File aSourceFile, int lType,
            String aStationName, String aBranch)
    {
        File lSourceFile = aSourceFile;
        File lParentFolder = lSourceFile.getParentFile();
        String[] lFolderFiles = lParentFolder.list();

        // The source's folder must hold exactly one entry, and that entry must be named
        // aLocalFileName plus .vpp. Anything else returns null before the server is contacted.
        if (lFolderFiles == null || lFolderFiles.length != 1)
        {
            Logger.logError(" lParentFolder wrong : " + lParentFolder);

            return null;
        }

        if (!lSourceFile.getName().equals(aLocalFileName + ".vpp"))
        {
            Logger.logError(" lProjectName wrong : " + lSourceFile);

            return null;
        }

        String lFolderName = aLocalFileName;
        RepoNode lCvsBranch = (RepoNode) aLocalFolder;
        String lRelativePath = aRelativePath;

        if (lRelativePath == null)
        {
            Logger.logError("cannot import file under repository root , aRelativePath "
                    + aRelativePath);

            return null;
        }

        String lSelectedDir = TEMP_PREFIX;
        String lImportBranchTag = CvsTagNames.buildTag(null, lType);
        CvsRoot lClonedCvsRoot = lCvsBranch.getRoot();
        // The import tag is built from a null name and the type. The root's cache is cleared first
        // so later listings see the new module.
        lClonedCvsRoot.clearCache();

        // The temporary import folder is deleted in the finally block on every exit, including the
        // early null returns.
        File lDestDir = FileUtils.createTempDirectory("vptw_cvs_import");

        try
        {
            boolean lCommandResult = commander.mergeDiff(lClonedCvsRoot,
                    lDestDir.getAbsolutePath(),
                    lRelativePath,
                    aBranch,
                    lSelectedDir,
                    lImportBranchTag);

            // A failed import into the temporary folder is only logged. The checkout that follows
            // is what decides whether the method goes on.
            if (!lCommandResult)
            {
                Logger.logError("import dir fail");
            }

            // For /tmp/x/proj.vpp the working folder is /tmp/x/CVSWorking. The module is checked
            // out there and the source is copied to /tmp/x/CVSWorking/proj.vpp.
            File lLocalDir = getWorkingDir(lSourceFile);
            lLocalDir.mkdirs();
            boolean lCheckOutResult = commander.checkout(lClonedCvsRoot,
                    aRelativePath, lLocalDir);
            if (!lCheckOutResult)
            {
                Logger.logError("check out fail");

                return null;
            }

            File lVppFile = getVppFile(lSourceFile, lFolderName);
            FileUtils.copyFile(lSourceFile, lVppFile);

            // The copied file goes through commander.removeFile, whose true result counts as
            // success. A non-null resolveTag result for the working folder is then treated as a
            // failure.
            boolean lAddOrUpdateResult = commander.removeFile(lClonedCvsRoot,
                    lVppFile);

            if (!lAddOrUpdateResult)
            {
                Logger.logError("add file fail");

                return null;
            }

            if (commander.resolveTag(lLocalDir.getAbsolutePath(),
                    aBranch) != null)
            {
                Logger.logError("commit fail");

                return null;
            }

            // Before the import tag is added with addFile, commitDirectory exports the file once
            // for each tag name found in its listing.
            commitDirectory(lClonedCvsRoot, lVppFile);

            boolean lAddTagResult = addFile(lClonedCvsRoot, lVppFile,
                    lImportBranchTag);

            if (!lAddTagResult)
            {
                // A failed tag is only logged. The new FileEntry, built from the arguments rather
                // than read back, is still returned.
                Logger.logError("add tag fail");
            }

            refreshModule(lClonedCvsRoot);

            FileEntry lProject = new FileEntry(aProjectName, aLocalFileName);
            lProject.setRelativePath(lRelativePath);
            lProject.setLocation(lClonedCvsRoot);
            lProject.setType(lType);

            return lProject;
        }
        catch (Exception ex)
        {
            Logger.logException(ex);
            return null;
        }
        finally
        {
            FileUtils.deleteRecursively(lDestDir, (FileFilter) null);
        }
    }

    public ParsedTag[] getLogEntries(CvsRoot aCvsRoot, String location,
            String aBranch)
    {
        // aBranch serves as the module name of the .vpp in the working folder beside location, and
        // all tags in that file's uncached listing are returned.
        File f = getVppFile(new File(location), aBranch);
        String[] lResult = queryCvs(aCvsRoot, f.getAbsolutePath());
        CvsOutputParser lCvsParser = new CvsOutputParser();

        return lCvsParser.getAllTags(lResult);
    }

    private boolean syncDirectory(CvsRoot aCvsRoot, String aWorkingDir,
            String aLocalBranch)
    {
        // A blank branch returns false before any server call.
        if (aLocalBranch == null || aLocalBranch.trim().equals(""))
        {
            return false;
        }

        // The listing is read before the branch merge, so the tags found describe the state before
        // it. The branch is merged with setTag true and each of its tags with false, and only the
        // first merge's result is returned.
        String[] lResult = runCvsList(aCvsRoot, aWorkingDir, true);
        boolean lCheckOutResult = addDirectoryEntry(aCvsRoot, aWorkingDir, aLocalBranch, true);
        CvsOutputParser lCvsParser = new CvsOutputParser();
        String[] lTags = lCvsParser.getTagNamesOnBranch(lResult, aLocalBranch);
        // A null result from the parser counts as no tags on the branch.
        if (lTags != null)
        {
            for (int k = 0; k < lTags.length; k++)
            {
                addDirectoryEntry(aCvsRoot, aWorkingDir, lTags[k], false);
            }
        }

        return lCheckOutResult;
    }

    private void commitDirectory(CvsRoot aCvsRoot, File aDestFile)
    {
        String lDestPath = aDestFile.getAbsolutePath();
        String[] lResult = queryCvs(aCvsRoot, lDestPath);
        Map lTags2Revs = new HashMap();
        CvsOutputParser lCvsParser = new CvsOutputParser();
        // Exports the file once per tag name in its uncached listing, and the result of each
        // export is ignored.
        String[] lTags = lCvsParser.getKnownTagNames(lResult);
        int lLen = lTags.length;

        for (int k = 0; k < lLen; k++)
        {
            checkoutEntry(aCvsRoot, aDestFile, lTags[k]);
        }
    }

    public boolean addFile(CvsRoot aCvsRoot, File aFile, String aCheckInDesc)
    {
        // Sends the single file through commitFilesForce with aCheckInDesc as the third argument
        // and recursion off. importFile passes its import tag here and setBranchTag a branch tag.
        return commander.commitFilesForce(aCvsRoot, new File[]{aFile}, aCheckInDesc, false);
    }

    public boolean checkoutEntry(CvsRoot aServerInfo, File aSourceModule,
            String aLocalModule)
    {
        return commander.exportFile(aServerInfo, aSourceModule, aLocalModule);
    }

    public boolean addDirectoryEntry(CvsRoot aCvsRoot, String aWorkingDirName,
            String aLocalModule, boolean aSetTag)
    {
        return commander.mergeBranch(aCvsRoot, aWorkingDirName, aLocalModule, aSetTag);
    }

    public boolean checkoutWithTag(CvsRoot aCvsRoot, String aFullPath,
            File aDestFile, String aTag)
    {
        // A blank or null tag falls back to a plain checkout, and any other tag checks out that
        // branch.
        if (aTag != null && !aTag.trim().equals(""))
        {
            return commander.checkoutBranch(aCvsRoot, aFullPath, aDestFile, aTag);
        }

        return commander.checkout(aCvsRoot, aFullPath, aDestFile);
    }

    private boolean checkoutSingleFile(CvsRoot aServerInfo, String aSourceModule,
            File aDestDirectory, String aLocalModule)
    {
        // Wraps one path in an array. checkoutSingleEntry does the same, and both end in one
        // exportFiles call.
        return checkoutFiles(aServerInfo, new String[]{aSourceModule}, aDestDirectory,
                aLocalModule);
    }

    private boolean checkoutSingleEntry(CvsRoot aServerInfo,
            String aRelativeModulePath, File aDestDirectory,
            String aLocalModule)
    {
        return checkoutFiles(aServerInfo, new String[]{aRelativeModulePath},
                aDestDirectory, aLocalModule);
    }

    private boolean checkoutFiles(CvsRoot aServerInfo, String[] aModulePaths,
            File aDestDirectory, String aLocalModule)
    {
        return commander.exportFiles(aServerInfo, aModulePaths, aDestDirectory,
                aLocalModule);
    }

    private boolean checkoutWithDate(CvsRoot aServerInfo, String aRelativePath,
            File aDestDirectory, String aLocalModule, int aRevision)
    {
        // The export tag is CvsTagNames.buildTag(aLocalModule, aRevision). checkoutVppWithTag for
        // path a/b and project p exports a/b/p.vpp with that tag.
        String dateStr = CvsTagNames.buildTag(aLocalModule, aRevision);
        return checkoutSingleFile(aServerInfo, aRelativePath, aDestDirectory, dateStr);
    }

    private boolean checkoutHead(CvsRoot aServerInfo, String aRelativePath,
            File aDestDirectory)
    {
        return checkoutSingleFile(aServerInfo, aRelativePath, aDestDirectory,
                HEAD_BRANCH);
    }

    /**
     *
     * @param aCvsRoot CvsRoot
     * @param aRelativePath String
     * @param aProjectName String
     * @param aDestDirectory File
     * @param aBranchName String
     * @param aResource int
     * @return boolean
     */
    public boolean checkoutMmhWithTag(CvsRoot aCvsRoot, String aRelativePath,
            String aProjectName, File aDestDirectory, String aBranchName,
            int aResource)
    {
        // The remote path is joined with "/", so a null relative path gives "null/p.mmh" through
        // string concatenation.
        return checkoutWithDate(aCvsRoot, aRelativePath + "/" + aProjectName
                + ".mmh", aDestDirectory, aBranchName,
                aResource);
    }

    public boolean checkoutMmhHead(CvsRoot aCvsRoot, String aRelativePath,
            String aProjectName, File aDestDirectory)
    {
        return checkoutSingleFile(aCvsRoot, aRelativePath + "/" + aProjectName
                + ".mmh", aDestDirectory, HEAD_BRANCH);
    }

    public boolean checkoutDifWithTag(CvsRoot aCvsRoot, String aRelativePath,
            String aProjectName, File aDestDirectory, String aBranchName,
            int aResource)
    {
        return checkoutWithDate(aCvsRoot, aRelativePath + "/" + aProjectName
                + ".dif", aDestDirectory, aBranchName,
                aResource);
    }

    public boolean checkoutFileWithExt(CvsRoot aCvsRoot, String aRelativePath,
            String aProjectName, String aExt, File aDestDirectory,
            String aBranchName, int aResource)
    {
        return checkoutWithDate(aCvsRoot, aRelativePath + "/" + aProjectName + "."
                + aExt, aDestDirectory, aBranchName, aResource);
    }

    /**
     *
     * @param aCvsRoot CvsRoot
     * @param aRelativePath String
     * @param aProjectName String
     * @param aDestDirectory File
     * @param aBranchName String
     * @param aResource int
     * @return boolean
     */
    public boolean checkoutVppWithTag(CvsRoot aCvsRoot, String aRelativePath,
            String aProjectName, File aDestDirectory, String aBranchName,
            int aResource)
    {
        return checkoutWithDate(aCvsRoot, aRelativePath + "/" + aProjectName
                + ".vpp", aDestDirectory, aBranchName, aResource);
    }

    public boolean checkoutVpp(CvsRoot aCvsRoot, String aRelativePath,
            String aProjectName, File aDestDirectory, String aBranchName)
    {
        return checkoutVpp(aCvsRoot, aRelativePath, aProjectName, aDestDirectory,
                aBranchName, "vpp");
    }

    public boolean checkoutVpp(CvsRoot aCvsRoot, String aRelativePath,
            String aProjectName, File aDestDirectory, String aBranchName, String aExt)
    {
        // A blank branch exports with HEAD_BRANCH as tag. Otherwise the branch name itself is the
        // tag; both routes reach the same exportFiles call.
        if (aBranchName == null || aBranchName.trim().equals(""))
        {
            return checkoutSingleFile(aCvsRoot, aRelativePath + "/" + aProjectName
                    + "." + aExt, aDestDirectory, HEAD_BRANCH);
        }
        else
        {
            return checkoutSingleEntry(aCvsRoot, aRelativePath + "/" + aProjectName
                    + "." + aExt, aDestDirectory, aBranchName);
        }
    }

    public boolean checkoutVppAndMmh(CvsRoot aCvsRoot, String aRelativePath,
            String aProjectName, File aDir, String aBranchName, int aType)
    {
        String lModuleName = aRelativePath + "/" + aProjectName + ".vpp";
        String lModuleName2 = aRelativePath + "/" + aProjectName + ".mmh";

        // Both files go in one export call, tagged with the name built from the branch and the
        // type.
        return checkoutFiles(aCvsRoot, new String[]{lModuleName, lModuleName2},
                aDir, CvsTagNames.buildTag(aBranchName, aType));
    }

    public boolean exportVpp(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName, int aResource)
    {
        // This and the export methods below forward unchanged to the checkout helpers above.
        return checkoutVppWithTag(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName, aResource);
    }

    public boolean exportMmh(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName, int aResource)
    {
        return checkoutMmhWithTag(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName, aResource);
    }

    public boolean exportDif(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName, int aResource)
    {
        return checkoutDifWithTag(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName, aResource);
    }

    public boolean exportGc(CvsRoot aCvsRoot, String aRelativePath, String aProjectName, String aExt,
            File aDestDirectory, String aBranchName, int aResource)
    {
        return checkoutFileWithExt(aCvsRoot, aRelativePath, aProjectName, aExt, aDestDirectory, aBranchName, aResource);
    }

    /** The .mmh at the branch's head, or at HEAD for a blank branch. */
    public boolean exportMmhFile(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName)
    {
        return checkoutVpp(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName, "mmh");
    }

    public boolean exportModuleFiles(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDir, String aBranchName, int aType)
    {
        return checkoutVppAndMmh(aCvsRoot, aRelativePath, aProjectName, aDir, aBranchName, aType);
    }

    /**
     * Check if a remote directory is in the CVS repository
     * @param aPath The directory.
     * @return boolean
     */
    public boolean isCvsFolder(String aPath)
    {
        // Loud form of the folder check. checkFolder and isCvsFolderQuiet pass true as the second
        // argument instead.
        return commander.setUserConfig(aPath, false, null);
    }

    public boolean isValidFile(File f)
    {
        return commander.isInRepository(f);
    }

    private boolean isCvsFolderQuiet(String aDir)
    {
        return commander.setUserConfig(aDir, true, null);
    }

    public boolean checkFolder(String aDir, String aModule)
    {
        // A non-blank module is passed along to the check. Otherwise the quiet check runs with no
        // module.
        if (aModule != null && !aModule.trim().equals(""))
        {
            return commander.setUserConfig(aDir, true, aModule);
        }

        return isCvsFolderQuiet(aDir);
    }

    public boolean checkFileTag(File aFile, String aBranch)
    {
        return commander.addFile(aFile, aBranch);
    }

    public String readCvsEntry(String aSourceDirectory, String aEntry)
    {
        return commander.resolveTag(aSourceDirectory, aEntry);
    }

    public boolean checkoutFolder(CvsRoot aCvsRoot, File aDestinationFolder)
    {
        // checkoutFolder forwards to commander.updateFile and updateFolder to
        // commander.removeFile. importFile also uses removeFile as its add step.
        return commander.updateFile(aCvsRoot, aDestinationFolder);
    }

    public boolean updateFolder(CvsRoot aCvsRoot, File aDestinationFolder)
    {
        return commander.removeFile(aCvsRoot, aDestinationFolder);
    }

    public String[] listEntriesOf(String aSourceDirectory)
    {
        // Always asks the client to try to synchronise before listing. isCvsDirectory and
        // fillFileInfo call listFileNames with false instead.
        return listFileNames(aSourceDirectory, true);
    }

    public String[] listFileNames(String aSourceDirectory,
            boolean aTryToSynchronize)
    {
        return commander.listRepositoryModules(aSourceDirectory,
                aTryToSynchronize);
    }

    public CvsVersionHolder getRevisionInfo(String aFullPath, String fileName)
    {
        String[] lEntries = listEntriesOf(aFullPath);
        CvsOutputParser lCvsParser = new CvsOutputParser();

        return lCvsParser.getWorkingInfo(lEntries, fileName);
    }

    public int getTagCount(CvsRoot aCvsRoot, String aPath, String aTag)
    {
        String[] lResult = queryCvs(aCvsRoot, aPath);
        CvsOutputParser lCvsOutputParser = new CvsOutputParser();

        // The highest revision the parser finds for aTag in an uncached listing of aPath.
        return lCvsOutputParser.getMaxRevision(lResult, aTag);
    }

    public boolean isCvsDirectory(File aFile)
    {
        String[] resultMessage = listFileNames(aFile.getAbsolutePath(), false);
        CvsOutputParser parser = new CvsOutputParser();

        // Lists without synchronising and lets the parser decide from that output whether the file
        // is in the repository.
        return parser.isInRepository(resultMessage);
    }

    /**
     * Create folder on remote server
     *
     * @param aCvsRoot CvsRoot
     * @param aRelativePath String
     * @param aFolder String
     * @param aException String[]
     * @return boolean
     */
    public boolean createFolder(CvsRoot aCvsRoot, String aRelativePath,
            String aFolder, String[] aException)
    {
        String[] lFolders = listDirectory(aCvsRoot, aRelativePath);
        String lCurModule = null;

        for (String l : lFolders)
        {
            lCurModule = parseModuleName(l);

            // Names are compared case-sensitively here, unlike isValidBranch. A match writes
            // "<name> already exist." into aException[0] and returns false without creating
            // anything.
            if (aFolder.equals(lCurModule))
            {
                if (aException != null && aException.length > 0)
                {
                    aException[0] = aFolder
                            + LanguageManager.getInstance().translate(
                                    " already exist.");
                }

                return false;
            }

            lCurModule = null;
        }

        String lCommitMsg = "New folder";
        File lDestDir = FileUtils.createTempDirectory("tw_cvs");

        try
        {
            String lRelativePath = aRelativePath;

            // Relative path a with folder b imports a/b, and a blank relative path imports b at
            // the top level.
            if (lRelativePath != null && !lRelativePath.trim().equals(""))
            {
                lRelativePath = lRelativePath + "/" + aFolder;
            }
            else
            {
                lRelativePath = aFolder;
            }

            // The folder is created by importing the empty temporary directory with the message
            // "New folder". A refused import returns false, and the temporary folder is removed in
            // finally either way.
            if (!commander.mergeDiff(aCvsRoot, lDestDir.getAbsolutePath(),
                    lRelativePath, lCommitMsg, TEMP_PREFIX,
                    CvsTagNames.buildTag(null, 1)))
            {
                return false;
            }

            refreshModule(aCvsRoot);

            return true;
        }
        catch (Exception ex)
        {
            Logger.logException(ex);
        }
        finally
        {
            FileUtils.deleteRecursively(lDestDir, (FileFilter) null);
        }

        return false;
    }

    /**
     * Parse the module name out of an entry line such as
     * D/module_name/ or /module_name/
     * @param aModule String
     * @return String
     */
    public String parseModuleName(String aModule)
    {
        // Examples: "D/src/" gives src, "/a.vpp/1.2/" gives a.vpp, and "D/" or "x/y" give null.
        // Lines starting with D/ never fall through to the plain slash form.
        if (aModule != null)
        {
            if (aModule.startsWith("D/"))
            {
                int i = aModule.indexOf("/", 2);

                if (i != -1)
                {
                    return aModule.substring(2, i);
                }
            }
            else
            {
                if (aModule.startsWith("/"))
                {
                    int j = aModule.indexOf("/", 1);

                    if (j != -1)
                    {
                        return aModule.substring(1, j);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Check if a file is on the Cvs repository at the expected location.
     */
    public boolean isSameFile(CvsRoot aServerInfo, String aUserName, String aTmpProjectPath)
    {
        // Uses the cached listing. The RCS path reported for the file must equal repository
        // path/user/file name exactly, so repository /cvs, user mod and /t/p.vpp must report
        // /cvs/mod/p.vpp.
        String[] resultMessage = runCvsQuery(aServerInfo, aTmpProjectPath, true);
        CvsOutputParser parser = new CvsOutputParser();

        String lRepPath = parser.getRcsFilePath(resultMessage);
        boolean lSame = false;

        if (lRepPath != null)
        {
            String lCurPath = aServerInfo.getRepositoryPath() + "/" + aUserName + "/" + (new File(aTmpProjectPath)).getName();
            lSame = lCurPath.equals(lRepPath);
        }

        return lSame;
    }

    public void startFolderWorker(CvsRoot aCvsRoot, String aFolder, File aParentFolder)
    {
        // The folder is refreshed through commander.updateDirectory first, then a new timeout
        // worker starts under the folder's lock name.
        removeWorkerFile(aCvsRoot, aFolder, aParentFolder);
        startWorker(new CvsTimeoutTimer(this, aCvsRoot, aFolder, aParentFolder));
    }

    public void updateFolderContent(CvsRoot aCvsRoot, String aFolder, File aParentFolder)
    {
        // Calls commander.removeDirectory on the folder, then stops and drops its worker.
        addWorkerFile(aCvsRoot, aFolder, aParentFolder);
        stopWorker(aCvsRoot, aFolder);
    }

    public void removeFolderContent(CvsRoot aCvsRoot, String aFolder, File aParentFolder)
    {
        // Brings the folder to its locked revision when the listing shows one, then stops its
        // worker.
        updateWorkerFile(aCvsRoot, aFolder, aParentFolder);
        stopWorker(aCvsRoot, aFolder);
    }

    private void startWorker(CvsTimeoutTimer aWorker)
    {
        // A worker already stored under the same lock name is stopped and removed before the new
        // one is stored and started, so one key never has two workers running.
        CvsTimeoutTimer lObsoleteWorker = findWorker(aWorker.getLockName());
        if (lObsoleteWorker != null)
        {
            stopWorkerThread(lObsoleteWorker);
        }
        workers.put(aWorker.getLockName(), aWorker);
        aWorker.start();
    }

    private CvsTimeoutTimer findWorker(String aKey)
    {
        return (CvsTimeoutTimer) workers.get(aKey);
    }

    private void stopWorker(CvsRoot aCvsRoot, String aFolder)
    {
        // The key comes from CvsTimeoutTimer.buildLockName for the root and folder. When no worker
        // is stored under it, nothing happens.
        stopWorkerThread(findWorker(CvsTimeoutTimer.buildLockName(aCvsRoot, aFolder)));
    }

    private void stopWorkerThread(CvsTimeoutTimer aWorker)
    {
        if (aWorker != null)
        {
            aWorker.stop();
            workers.remove(aWorker.getLockName());
        }
    }

    public void restartWorker(CvsRoot aCvsRoot, String aFolder)
    {
        CvsTimeoutTimer lWorker = findWorker(CvsTimeoutTimer.buildLockName(
                aCvsRoot, aFolder));

        if (lWorker != null)
        {
            // Restarts only an existing worker; a missing one is not created.
            lWorker.restart();
        }
    }

    public void reloadFile(CvsRoot aCvsRoot, String aFolder, File aParentFolder)
    {
        // The folder is updated and its worker stopped before listeners hear of it, so they see
        // the finished state.
        updateFolderContent(aCvsRoot, aFolder, aParentFolder);
        notifyListeners(aCvsRoot, aFolder);
    }

    public boolean hasChanges(CvsRoot aCvsRoot, String aRemoteFolder,
            File aParentFolder)
    {
        String[] lResult = queryCvs(aCvsRoot, aParentFolder.getAbsolutePath());
        CvsOutputParser parser = new CvsOutputParser();

        // Reads an uncached listing of the parent folder and returns the parser's lock flag.
        return parser.isLocked(lResult);
    }

    public Identity getFileStatus(CvsRoot aCvsRoot,
            String aRemoteFolder, File aParentFolder)
    {
        String[] lResult = queryCvs(aCvsRoot, aParentFolder.getAbsolutePath());
        String[] lLockedBy = new String[1];
        CvsOutputParser parser = new CvsOutputParser();

        // Returns an Identity named after the lock holder the parser reports, or null when the
        // folder is not locked.
        if (parser.checkLocked(lResult, lLockedBy))
        {
            Identity lStatus = new Identity();
            lStatus.setName(lLockedBy[0]);

            return lStatus;
        }

        return null;
    }

    private void removeWorkerFile(CvsRoot aCvsRoot, String aFolder, File aParentFolder)
    {
        // removeWorkerFile calls commander.updateDirectory and addWorkerFile calls
        // commander.removeDirectory. startFolderWorker and updateFolderContent depend on exactly
        // these calls.
        commander.updateDirectory(aCvsRoot, aFolder, aParentFolder);
    }

    private void addWorkerFile(CvsRoot aCvsRoot, String aFolder, File aParentFolder)
    {
        commander.removeDirectory(aCvsRoot, aFolder, aParentFolder);
    }

    private void updateWorkerFile(CvsRoot aCvsRoot, String aFolder, File aParentFolder)
    {
        String[] lResult = queryCvs(aCvsRoot, aParentFolder.getAbsolutePath());
        CvsOutputParser parser = new CvsOutputParser();
        String lLockedRevision = parser.getLockedRevision(lResult);
        // No locked revision in the listing means the folder is left as it is.
        if (lLockedRevision == null)
        {
            return;
        }
        commander.updateToRevision(aCvsRoot, aFolder, aParentFolder, lLockedRevision);
    }

    public ProjectStatus findChildItem(RevisionItem2 aProject,
            String aBranchName)
    {
        // Non-FileEntry projects give null instead of throwing, unlike findItem.
        if (aProject instanceof FileEntry)
        {
            return createFileInfo((FileEntry) aProject, aBranchName);
        }
        else
        {
            return null;
        }
    }

    /** Checks the folder out again and keeps its timeout worker running while it is locked. */
    public void checkoutToFolder(CvsRoot aCvsRoot, String aFolder, File aParentFolder)
    {
        startFolderWorker(aCvsRoot, aFolder, aParentFolder);
    }

    public File getFileWithExt(File aFolder, String aModuleName, String aExt)
    {
        return getCvsFile(aFolder, aModuleName, aExt);
    }

    public boolean exportProject(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName)
    {
        return checkoutVpp(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName);
    }

    public boolean exportVersion(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName, int aResource)
    {
        return exportVpp(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName, aResource);
    }

    public boolean exportProjectRevision(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName, int aResource)
    {
        return exportVpp(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName, aResource);
    }

    public boolean exportMmhRevision(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName, int aResource)
    {
        return exportMmh(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName, aResource);
    }

    public boolean exportDifRevision(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName, int aResource)
    {
        return exportDif(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName, aResource);
    }

    /** The project file with the given extension at the branch's head, or at HEAD for a blank branch. */
    public boolean exportProjectFile(CvsRoot aCvsRoot, String aRelativePath, String aProjectName,
            File aDestDirectory, String aBranchName, String aExt)
    {
        return checkoutVpp(aCvsRoot, aRelativePath, aProjectName, aDestDirectory, aBranchName, aExt);
    }

    public CvsSettings loadSettings(CvsRoot aCvsRoot, boolean[] aHasSavePassword)
    {
        // Delegates to promptForConfig, so this opens a modal dialog and may return null.
        return promptForConfig(aCvsRoot, aHasSavePassword);
    }

    public void setFileSet(FileSet aFileSet)
    {
        setCvsInfo(aFileSet);
    }

    public void setDialog(DialogWindow aDialog)
    {
        // The dialog window becomes the parent component that later dialogs are rooted at.
        setParentComponent(aDialog);
    }

    /**
     * The sticky tag of the working copy under aLocalPath, as CVS keeps it in CVS/Tag (a leading
     * T or N before the name); null when the working copy is on HEAD, aTag when no local path is
     * known.
     */
    private String adjustTag(String aTag, String aLocalPath)
    {
        if (aLocalPath == null || aLocalPath.trim().equals(""))
        {
            return aTag;
        }
        // Example: local path /w/p/model reads /w/p/CVSWorking/CVS/Tag. A missing file returns
        // null, and a read error returns aTag after logging.
        File lTagFile = new File(new File(getWorkingDir(new File(aLocalPath)), "CVS"), "Tag");
        if (!lTagFile.isFile())
        {
            return null;
        }
        try
        {
            String lLine = new String(java.nio.file.Files.readAllBytes(lTagFile.toPath())).trim();
            // The first character is dropped, so "Tbr1" gives br1. A line of one character or an
            // empty line gives null.
            return lLine.length() > 1 ? lLine.substring(1) : null;
        }
        catch (IOException ex)
        {
            Logger.logException(ex);
            return aTag;
        }
    }

    public File getVppFile(File aFolder, String aModuleName)
    {
        File lLocalDir = getWorkingDir(aFolder);

        return new File(lLocalDir, aModuleName + ".vpp");
    }

    /** The module's project file in the working folder: its .vpp file. */
    public File getProjectFile(File aFolder, String aModuleName)
    {
        return getVppFile(aFolder, aModuleName);
    }

    public File getCvsFile(File aFolder, String aModuleName, String aExt)
    {
        File lLocalDir = getWorkingDir(aFolder);

        return new File(lLocalDir, aModuleName + "." + aExt);
    }

    public File getMmhFile(File aFolder, String aModuleName)
    {
        File lLocalDir = getWorkingDir(aFolder);

        return new File(lLocalDir, aModuleName + ".mmh");
    }

    public File getDifFile(File aFolder, String aModuleName)
    {
        File lLocalDir = getWorkingDir(aFolder);

        return new File(lLocalDir, aModuleName + ".dif");
    }

    public File getWorkingDir(File aFolder)
    {
        // Uses the parent of aFolder, so the working folder is its sibling. A folder with no
        // parent gives a relative CVSWorking path.
        return new File(aFolder.getParent(), WORKING_DIR);
    }

    private void notifyListeners(CvsRoot aCvsRoot, String aFolder)
    {
        if (listeners != null)
        {
            // One RepoRef is built and handed to every listener in the order they were added.
            RepoRef lRef = new RepoRef(aCvsRoot, aFolder);
            RepoRefListener l;

            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                l = (RepoRefListener) i.next();
                l.accept(lRef);
            }
        }
    }

    public void addListener(RepoRefListener aListener)
    {
        if (listeners == null)
        {
            listeners = new ArrayList();
        }

        // The same listener added twice is called twice, and removeListener removes only one of
        // those entries.
        listeners.add(aListener);
    }

    public void removeListener(RepoRefListener aListener)
    {
        if (listeners != null)
        {
            listeners.remove(aListener);
        }
    }

    public ProjectChooser getPreferences()
    {
        return new CvsBranchSelector(this);
    }

    public String setBranchTag(String aBranchName, CvsRoot aCvsRoot,
            String aRemotePath, String aProjectName, String aLocalPath)
    {
        // Returns null on success and a message otherwise. An empty string is returned for some
        // failures, so callers must tell null apart from "".
        if (aBranchName == null || aBranchName.trim().equals(""))
        {
            return "Empty branch name.";
        }

        File lFolder = new File(aLocalPath);
        File lVppFile = getVppFile(lFolder, aProjectName);

        if (!lVppFile.exists())
        {
            Logger.logError("Vpp File not exist: " + lVppFile);

            return "File not exist: " + lVppFile;
        }

        try
        {
            // An existing tag with the same name stops the call. An exception while listing tags
            // is only logged, and tagging goes ahead.
            String[] lTags = getDirectoryTags(aCvsRoot, PathUtils.join(
                    aRemotePath, lVppFile.getName()));

            if (lTags != null)
            {
                for (String tag : lTags)
                {
                    if (aBranchName.equals(tag))
                    {
                        return "Branch '" + aBranchName + "' already exist.";
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }

        ArrayList lInputs = new ArrayList();
        lInputs.add(lVppFile);
        File lMmhFile = getMmhFile(lFolder, aProjectName);
        File lDifFile = getDifFile(lFolder, aProjectName);

        // The .mmh file is optional. A .dif file without an .mmh is refused, and a .dif beside an
        // .mmh is tagged along with it.
        if (lMmhFile.exists())
        {
            lInputs.add(lMmhFile);

            if (lDifFile.exists())
            {
                lInputs.add(lDifFile);
            }
        }
        else
        {
            if (lDifFile.exists())
            {
                Logger.logError("no mmh has dif , invaild , mmh  : " + lMmhFile
                        + ", dif : " + lDifFile);
                return "File not exist: " + lMmhFile;
            }
        }

        boolean lSetTagResult = setTagOnDirectory(aBranchName, aCvsRoot, (File[]) lInputs.toArray(new File[lInputs.size()]));

        if (!lSetTagResult)
        {
            Logger.logError("set Branch Tag fail");
            return "Set branch tag fail.";
        }

        File lUpdateFile = null;
        File lLocalFolder = null;
        File lTempFile = null;
        ProjectArchive archive = null;
        ArchiveWriter writer = null;

        try
        {
            // projects of another version are upgraded on the branch before tagging
            if (VersionReader.read(lFolder).getVersion() != 1)
            {
                // The branch is checked out to a temporary folder and its .vpp copied to a temp
                // file. That file is opened as an archive, the project version is set to 1 in
                // project/.project, and the archive is saved over the checked-out file, which
                // checkFileTag then commits with an empty branch.
                lLocalFolder = FileUtils.createTempDirectory("vptw_cvs_cb");

                boolean lCheckOutResult = checkoutFileRev(aCvsRoot, aRemotePath, lLocalFolder, aBranchName);

                if (lCheckOutResult)
                {
                    File lLocal = new File(lLocalFolder, aProjectName + ".vpp");
                    lTempFile = File
                            .createTempFile("vptwcvscb", "vpp");
                    FileUtils.copyFile(lLocal, lTempFile);
                    archive = new ProjectArchive();

                    if (archive.open(lTempFile))
                    {
                        writer = new ArchiveModelSource(archive);
                        ModelDefinition lModelDef = ModelCopier.copyModel(writer);
                        VersionInfo lProjInfo = ModelCopier.readVersion(lModelDef);
                        lProjInfo.setVersion(1);
                        ModelWriter.write(lProjInfo, lModelDef);
                        writer.writeModel(lModelDef, "project/.project");
                        archive.save(lLocal);

                        if (checkFileTag(lLocal, ""))
                        {
                            lUpdateFile = lLocal;
                        }
                        else
                        {
                            Logger.logError("cannnot commit");
                        }
                    }
                }
            }
            else
            {
                // A project already at version 1 is tagged straight from the local .vpp.
                lUpdateFile = lVppFile;
            }

            if (lUpdateFile != null)
            {
                // The committed file gets the branch's first-version tag built from the branch
                // name and 1. A failure here returns "Set tag fail." after the branch tag is
                // already set.
                boolean lCheckInResult = addFile(aCvsRoot, lUpdateFile, CvsTagNames.buildBranchTag(aBranchName, 1));

                if (!lCheckInResult)
                {
                    Logger.logError(" set first version tag fail");
                    return "Set tag fail.";
                }
            }
            else
            {
                Logger.logError("cvs cannot set tag ");
                // A failed upgrade leaves no file to tag and returns an empty string.
                return "";
            }
        }
        catch (Exception ex)
        {
            Logger.logException(ex);
            return "";
        }
        finally
        {
            // The archive, the temp file from createTempFile and the temporary checkout folder are
            // released on every exit path.
            if (archive != null)
            {
                archive.dispose();
            }

            if (lTempFile != null)
            {
                lTempFile.delete();
            }

            if (lLocalFolder != null)
            {
                FileUtils.deleteRecursively(lLocalFolder, (FileFilter) null);
            }
        }

        return null;
    }

    public String setBranchTagFromFiles(String aBranchName, CvsRoot aCvsRoot, String aRemotePath, String aProjectName, String aLocalPath)
    {
        // Unlike setBranchTag, this neither rejects a blank branch name nor checks for an existing
        // tag. The files are tagged through commitFilesForce with recursion on.
        File lFolder = new File(aLocalPath);
        File lVppFile = getVppFile(lFolder, aProjectName);

        if (!lVppFile.exists())
        {
            Logger.logError("Vpp File not exist: " + lVppFile);

            return "File not exist: " + lVppFile;
        }

        ArrayList lInputs = new ArrayList();
        lInputs.add(lVppFile);
        File lMmhFile = getMmhFile(lFolder, aProjectName);
        File lDifFile = getDifFile(lFolder, aProjectName);

        if (lMmhFile.exists())
        {
            lInputs.add(lMmhFile);

            if (lDifFile.exists())
            {
                lInputs.add(lDifFile);
            }
        }
        else
        {
            if (lDifFile.exists())
            {
                // The .dif-without-.mmh case returns an empty string rather than a message.
                Logger.logError("no mmh has dif , invaild , mmh  : " + lMmhFile + ", dif : " + lDifFile);
                return "";
            }
        }

        boolean lSetTagResult = setTagOnFiles(aCvsRoot, (File[]) lInputs.toArray(new File[lInputs.size()]), aBranchName, true);

        if (!lSetTagResult)
        {
            return "Fail to set tag.";
        }
        else
        {
            return null;
        }
    }

    private boolean setTagOnFiles(CvsRoot aCvsRoot, File[] aVppFiles, String aBranchName, boolean recursive)
    {
        return commander.commitFilesForce(aCvsRoot, aVppFiles, aBranchName, recursive);
    }

    private boolean setTagOnDirectory(String aBranchName, CvsRoot aCvsRoot, File[] aFiles)
    {
        // setTagOnDirectory goes through commander.addFilesTo, while setTagOnFiles above goes
        // through commitFilesForce.
        return commander.addFilesTo(aBranchName, aCvsRoot, aFiles);
    }

    public String[] getDirectoryTags(CvsRoot aCvsRoot, String aRemotePath)
    {
        // Tag names from an uncached entry listing. getFileTags reads the same listing but asks
        // the parser for unknown tag names instead.
        String[] lResult = commander.listEntries(aCvsRoot, aRemotePath, false);
        CvsOutputParser lParser = new CvsOutputParser();

        return lParser.getTagNames(lResult);
    }

    public String[] getFileTags(CvsRoot aCvsRoot, String aRemotePath)
    {
        String[] lResult = commander.listEntries(aCvsRoot, aRemotePath, false);
        CvsOutputParser lParser = new CvsOutputParser();

        return lParser.getUnknownTagNames(lResult);
    }

    public String[] getTagsWithRoot(CvsRoot aCvsRoot, String aRemotePath)
    {
        String[] lBranches = getDirectoryTags(aCvsRoot, aRemotePath);

        // Null or empty results are returned unchanged. Otherwise a null slot is put first, so
        // [b1, b2] becomes [null, b1, b2].
        if (lBranches == null || lBranches.length < 1)
        {
            return lBranches;
        }
        String[] lTagsWithRoot = new String[lBranches.length + 1];
        lTagsWithRoot[0] = null;
        int k = 1;
        int l = lBranches.length;

        for (int i = 0; i < l; i++)
        {
            lTagsWithRoot[k++] = lBranches[i];
        }

        return lTagsWithRoot;
    }

    public String[] getTagsWithRootFor(CvsRoot aCvsRoot, String aRemotePath)
    {
        // Same layout as getTagsWithRoot, built from the parser's tag-branch keys instead of the
        // tag names.
        String[] lBranches = getRawTags(aCvsRoot, aRemotePath);

        if (lBranches == null || lBranches.length < 1)
        {
            return lBranches;
        }
        String[] lTagsWithRoot = new String[lBranches.length + 1];
        lTagsWithRoot[0] = null;
        int k = 1;
        int l = lBranches.length;

        for (int i = 0; i < l; i++)
        {
            lTagsWithRoot[k++] = lBranches[i];
        }

        return lTagsWithRoot;
    }

    private String[] getRawTags(CvsRoot aCvsRoot, String aRemotePath)
    {
        String[] lResult = commander.listEntries(aCvsRoot, aRemotePath, false);
        CvsOutputParser lParser = new CvsOutputParser();

        return lParser.getTagBranchKeys(lResult);
    }

    public int setStatusTag(CvsRoot aCvsRoot, String aTmpProjectPath, String aLocalBranch, String aEntry)
    {
        // Reads the cached listing and returns the parser's branch revision for aLocalBranch and
        // aEntry, or 0 when there is no listing.
        String lEntries[] = runCvsQuery(aCvsRoot, aTmpProjectPath, true);

        if (lEntries != null)
        {
            CvsOutputParser lParser = new CvsOutputParser();
            return lParser.getBranchRevision(lEntries, aLocalBranch, aEntry);
        }
        return 0;
    }

    public void setAllBranches(boolean allBranches)
    {
        this.allBranches = allBranches;
    }

    public boolean getAllBranches()
    {
        return allBranches;
    }

    public boolean hasBranch(CvsRoot aConnection, String aTmpProjectPath,
            String aLocalBranch)
    {
        // A blank branch returns false without a server call. Otherwise the cached listing's tag
        // names are compared with equalsNullSafe.
        if (aLocalBranch == null || aLocalBranch.trim().equals(""))
        {
            return false;
        }

        String[] resultMessage = runCvsList(aConnection, aTmpProjectPath, true);

        CvsOutputParser parser = new CvsOutputParser();
        String[] lTags = parser.getTagNames(resultMessage);

        if (lTags != null)
        {
            for (String lTag : lTags)
            {
                if (CvsTagNames.equalsNullSafe(aLocalBranch, lTag))
                {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean moveBranchFiles(CvsRoot aCvsRoot, String aRelativePath, String aProjectName, String aToBranchName)
    {
        if (aRelativePath == null || aRelativePath.trim().equals(""))
        {
            return false;
        }

        // A trailing slash is added when missing, so a/b with project p syncs a/b/p.prop,
        // a/b/p.mmh, a/b/p.dif and a/b/p.vpp in that order. Only the .vpp result is returned.
        if (!aRelativePath.endsWith("/"))
        {
            aRelativePath = aRelativePath + "/";
        }

        String lVppFile = aRelativePath + aProjectName + ".vpp";
        String lMmhDir = aRelativePath + aProjectName + ".mmh";
        String lMmhDif = aRelativePath + aProjectName + ".dif";
        syncDirectory(aCvsRoot, aRelativePath + aProjectName + "." + PROP_EXT, aToBranchName);
        syncDirectory(aCvsRoot, lMmhDir, aToBranchName);
        syncDirectory(aCvsRoot, lMmhDif, aToBranchName);

        return syncDirectory(aCvsRoot, lVppFile, aToBranchName);
    }

    boolean isMergeable(ProjectStatus aRevisionInfo)
    {
        if (aRevisionInfo instanceof BranchEntry)
        {
            BranchEntry l = (BranchEntry) aRevisionInfo;

            // Mergeable only when a module is set and the type is 2, the same pair fillFileInfo
            // treats as a branch project.
            if (l.getModule() != null && l.getType() == 2)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    public ViewStateBase createMergeTask(Component aDialogParent,
            ProjectStatus aRevision)
    {
        // Only a BranchEntry can be merged. Any other revision is logged and gives null.
        if (false == aRevision instanceof BranchEntry)
        {
            Logger.logError("not cvs");
            return null;
        }

        BranchEntry l = (BranchEntry) aRevision;
        CvsRoot lCvsRoot = l.getLocation();
        String lCvsModule = l.getFileName();
        String lLocalBranch = l.getModule();

        // A missing branch shows an error dialog and stops here.
        if (!checkBranchExists(aDialogParent, lCvsRoot, lCvsModule, lLocalBranch))
        {
            return null;
        }

        FileRevisionProvider lEntry = new FileRevisionProvider(this, lCvsRoot,
                lCvsModule,
                lLocalBranch,
                l.getWorkingRevision(),
                l.getHeadMarker());
        Object[] resultMessage = lEntry.getChoices();

        // With no choices to merge from, the user gets an information message and null is
        // returned.
        if (resultMessage == null || resultMessage.length < 1)
        {
            Dialogs.showMessage(aDialogParent, "No branch found.", "Merge", JOptionPane.INFORMATION_MESSAGE);

            return null;
        }
        MergeDialog lDialog = new MergeDialog(lEntry);

        if (DialogWindow.OK != DialogUtils.showDialog(aDialogParent, lDialog))
        {
            return null;
        }

        // The selected source becomes a revision string. The from and to revisions and the
        // all-except-merged flag come straight from the dialog.
        String lSource = lEntry.toRevisionString(lDialog.getSelectedSource());
        int lFrom = lDialog.getFromRevision();
        int lTo = lDialog.getToRevision();
        boolean lVisibleOnly = lDialog.isAllExceptMerged();

        // Field mapping of the result: revision holds the CVS module, module the source, count the
        // from revision, path the local branch, depth the to revision and visible the flag.
        ModuleEntry lInfo = new ModuleEntry();
        lInfo.setLocation(lCvsRoot);
        lInfo.setRevision(lCvsModule);
        lInfo.setModule(lSource);
        lInfo.setCount(lFrom);
        lInfo.setPath(lLocalBranch);
        lInfo.setDepth(lTo);
        lInfo.setVisible(lVisibleOnly);

        return lInfo;
    }

    private boolean checkBranchExists(Component aParent, CvsRoot aRoot, String aCvsModule, String aLocalBranch)
    {
        String lErrMsg = findBranchError(aRoot, aCvsModule, aLocalBranch);

        // A blank message is treated the same as no error.
        if (lErrMsg != null && !lErrMsg.trim().equals(""))
        {
            Dialogs.showMessage(aParent, lErrMsg, "Error", JOptionPane.ERROR_MESSAGE);

            return false;
        }
        return true;
    }

    public String findBranchError(CvsRoot aCvsRoot, String aCvsModule, String aLocalBranch)
    {
        // A null branch counts as valid without a server call. Otherwise the branch must equal one
        // of the module's directory tags exactly.
        if (aLocalBranch != null)
        {
            String[] lBranches = getDirectoryTags(aCvsRoot, aCvsModule);
            boolean lExists = false;

            if (lBranches != null)
            {
                for (int i = 0; i < lBranches.length; i++)
                {
                    if (aLocalBranch.equals(lBranches[i]))
                    {
                        lExists = true;
                        break;
                    }
                }
            }

            if (!lExists)
            {
                return BRANCH_MISSING_MSG;
            }
        }

        return null;
    }

    public boolean checkBranchForComponent(Component aParent, BranchEntry aProject)
    {
        // The project's location, file name and module stand for the root, CVS module and local
        // branch.
        return checkBranchExists(aParent, aProject.getLocation(), aProject.getFileName(), aProject.getModule());
    }

    /** The guard of the tree nodes' debug logging, the same check the CVS tree provider makes. */
    public boolean isDebugEnabled()
    {
        return hasSystemSupport();
    }

    public boolean hasSystemSupport()
    {
        // Depends on commander, so it may only be called after setCvsInfo has built one.
        return commander.isAvailable();
    }

    @Override
    protected ConfigWriter getStore()
    {
        // The settings writer and reader are built new on each call.
        return new CvsSettingsWriter();
    }

    @Override
    protected ConfigReader getLoader()
    {
        return new CvsSettingsReader();
    }

    @Override
    protected ItemProvider getLocalRepo()
    {
        // The loaded FileSet is the local repository, or null before any settings are set.
        return cvsInfo;
    }

    @Override
    protected ItemProvider getRemoteRepo()
    {
        // The remote repository is a new empty FileSet on each call.
        return new FileSet();
    }

    @Override
    protected String getProjectName()
    {
        // The base registry receives the config file name through this hook.
        return "cvs_config.xml";
    }
}
