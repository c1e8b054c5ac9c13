/*
 * Connects the host's teamwork framework to a Subversion repository. Each server call goes through
 * a new SvnClient built from the current connection's label. A call either runs one svn command
 * and parses its XML with SvnXmlParser, or hands the work to a helper class such as Committer,
 * BranchDeleter or FileSynchronizer. A project's files live in an SVNWorking folder next to its
 * local path, as name.vpp and name.dif. Checks that something exists on the server list the parent
 * URL and compare names after bracket decoding. Several interface methods return fixed constants
 * or null.
 */
package app.svn3;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import app.config.VpPaths;
import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputCollector;
import app.host.DialogHost;
import app.model8.ActionBase;
import app.model8.BaseItem;
import app.model8.BranchState;
import app.model8.ChangeItem;
import app.model8.ChangeRecord;
import app.model8.CheckoutSettings;
import app.model8.CleanupTask;
import app.model8.ConnectionConfig;
import app.model8.FileSelection;
import app.model8.FileSelection2;
import app.model8.ListItem2;
import app.model8.MergeRequest;
import app.model8.ModuleChange;
import app.model8.NodeInfo;
import app.model8.OperationResult;
import app.model8.ResultFlag;
import app.model8.ResultHolder;
import app.model8.RevisionInfo;
import app.model8.TextValue;
import app.model8.ValueItem;
import app.model8.VcsModule;
import app.model8.VersionInfo;
import app.bug.MergeContext;
import v.nodes2.EmptyNode;
import v.nodes2.LinkInfo;
import v.nodes2.RevisionNode;
import v.nodes2.UrlLocation;
import app.util.PathUtil;
import app.project.settings.ProjectLoader;
import app.project.settings.ProjectWriter;
import app.svn4.SvnLoader;
import app.svn4.SvnWriter;
import app.sync2.BaseRepository;
import app.sync2.LockOperation;
import app.sync2.TeamworkCommitter;
import app.sync2.TeamworkManager;
import app.sync2.TreeActions;
import app.util.Logger;
import app.util.PlatformInfo;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import teamwork.ui.RepositoryNode;

public class SvnPlugin extends BaseRepository {
   /**
    * Name of the folder, next to a project's local file, that holds its working copy.
    * getWorkingDir and isVersioned use the same literal.
    */
   public static final String workingDirName = "SVNWorking";
   static final String urlMissingMessage = "URL does not exist.";
   public static final String mergedRevProperty = "merged_rev";

   public SvnPlugin(TeamworkManager owner) {
      super(owner);
   }

   public ModuleChange createDialog(VcsModule module, Component parent) {
      return new RepositoryValidator(this).validateSettings((LinkInfo)module, parent);
   }

   /**
    * On Windows, returns the canonical path of svn.exe under the host's Windows directory, falling
    * back to the absolute path if canonicalization throws. Elsewhere it runs "which svn" and
    * returns its output, or null when the collector reports an error.
    */
   public static String getSvnExecutablePath() {
      if(PlatformInfo.isWindows()) {
         File exeFile = new File(VpPaths.vpWindowsDir, "svn\\bin\\svn.exe");

         try {
            return exeFile.getCanonicalPath();
         } catch (IOException e) {
            Logger.log(e);
            return exeFile.getAbsolutePath();
         }
      } else {
         CompileTask task = Compiler.getInstance().newTask();
         OutputCollector collector = new OutputCollector();
         task.addListener(collector);
         task.setCommand("which svn");
         task.start();
         task.waitFor();
         return collector.hasError()?null:collector.getOutput();
      }
   }

   /**
    * Builds a new client on each call from the connection module's label, with a dialog-based
    * settings editor for the owner.
    */
   SvnClient getSvnClient() {
      LinkInfo link = (LinkInfo)this.owner.getConnection().getModule();
      return new SvnClient(link.getLabel(), new DialogSettingsEditor(this.owner));
   }

   public boolean canHandle(VcsModule module) {
      return true;
   }

   /**
    * Returns a new empty state on every call.
    */
   public BranchState getState() {
      return new BranchState();
   }

   public int getProjectType(ItemType type) {
      return (new EntryVersionResolver(this)).getEntryVersion(type);
   }

   public ChangeItem createDiffRequest(ConnectionConfig config, File file, File otherFile) {
      return (new FileImporter(this)).importFile(config, file);
   }

   public String readProperty(String url, String name) {
      return this.getSvnClient().checkLockSupport(url, name);
   }

   public NamedItem[] getAllFiles(ItemType type) {
      return (new ListingProvider(this.getSvnClient())).listEntriesOf((UrlLocation)type);
   }

   public NamedItem[] getFilesFor(RepositoryNode node) {
      return (new ListingProvider(this.getSvnClient())).listEntriesOfItem(node);
   }

   /**
    * No child listing is offered for any item.
    */
   public NamedItem[] getChildren(NamedItem item) {
      return null;
   }

   /**
    * Drops one trailing slash, splits the URL at its last slash, and checks the parent listing for
    * the last segment. For example, a/b/c/ checks for c in a/b. A null, blank or slash-free URL
    * returns false.
    */
   public boolean urlExists(String url) {
      if(url != null && !url.trim().equals("")) {
         if(url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
         }

         int slashIndex = url.lastIndexOf(47);
         if(slashIndex != -1) {
            String parentUrl = url.substring(0, slashIndex);
            String childName = url.substring(slashIndex + 1, url.length());
            return this.childExists(parentUrl, childName);
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * The child name is bracket-decoded first, so x%5B1%5D matches a listed x[1]. Listing entries
    * for folders end in a slash, which is cut off before comparing. A null listing means the child
    * is not found.
    */
   public boolean childExists(String parentUrl, String childName) {
      childName = decodeBrackets(childName);
      String[] entries = this.getSvnClient().listEntries(parentUrl);
      if(entries != null) {
         String[] names = entries;
         int count = entries.length;

         for(int index = 0; index < count; ++index) {
            String entry = names[index];
            if(entry.endsWith("/")) {
               entry = entry.substring(0, entry.length() - 1);
            }

            if(entry.equals(childName)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Replaces [ and ] with %5B and %5D so that bracketed names can sit in a URL. Null passes
    * through unchanged. decodeBrackets reverses the replacement.
    */
   public static String encodeBrackets(String text) {
      return text == null?null:text.replaceAll("\\[", "%5B").replaceAll("\\]", "%5D");
   }

   /**
    * Needs a non-null text.
    */
   public static String decodeBrackets(String text) {
      return text.replaceAll("%5B", "\\[").replaceAll("%5D", "\\]");
   }

   /**
    * Reads the svn info XML at revision -1 and returns the commit revision parsed from it, or 0
    * when no XML came back.
    */
   public int getXmlRevision(String url) {
      String xml = this.getSvnClient().getInfoXmlAtRevision(url, -1);
      if(xml != null && !xml.equals("")) {
         SvnXmlParser parser = new SvnXmlParser();
         return parser.parseCommitRevision(xml);
      } else {
         Logger.warn("cannot get xml info from svn server , URL " + url);
         return 0;
      }
   }

   public String[] listUrls(String url) {
      return this.getSvnClient().listEntries(url);
   }

   public boolean checkPath(String url, String message) {
      return this.getSvnClient().makeDirectory(url, message);
   }

   public ListItem2 getLogEntry(ProjectItem item, String path, int revision, ProgressHandle progress) {
      return (new CheckoutTask2(this)).checkoutToPath((RevisionNode)item, path, revision);
   }

   public File getWorkingDir(File file) {
      return new File(file.getParent(), "SVNWorking");
   }

   /**
    * The project itself is name.vpp in the working folder. Committer stages the diff as name.dif
    * through getStagingFile.
    */
   public File getWorkingFile(File file, String name) {
      return this.getStagingFile(file, name, "vpp");
   }

   public File getStagingFile(File file, String name, String extension) {
      File workingDir = this.getWorkingDir(file);
      return new File(workingDir, name + "." + extension);
   }

   public Component getParentComponent() {
      return this.owner.getParentComponent();
   }

   /**
    * The connection module's name serves as the repository URL here.
    */
   public String getRepoUrl() {
      return this.owner.getConnection().getModule().getName();
   }

   /**
    * Takes the revision of the first entry of a verbose log limited to one entry. Returns 0 when
    * the path does not exist locally or the log is empty.
    */
   public int getWorkingCopyVersion(String path) {
      if(!(new File(path)).exists()) {
         return 0;
      } else {
         EmptyNode[] entries = this.getEntriesFiltered(path, true, false, (String)null, Integer.valueOf(1));
         if(entries != null && entries.length > 0) {
            return entries[0].getRevision();
         } else {
            Logger.warn("Teamwork unable to get working copy version for " + path);
            return 0;
         }
      }
   }

   public String getInfoText(String path) {
      return this.getSvnClient().getInfoXml(path);
   }

   @Override
   protected ProjectLoader createInfoLoader() {
      return new SvnLoader();
   }

   @Override
   protected ProjectWriter createInfoSaver() {
      return new SvnWriter();
   }

   @Override
   protected String getInfoFileName() {
      return "svn_config.xml";
   }

   public DialogHost getPluginContext() {
      return this.owner.getSession();
   }

   /**
    * Fixed answer: false for every state.
    */
   public boolean isOnline() {
      return false;
   }

   public boolean isTagged(ProjectItem item) {
      return false;
   }

   public NodeInfo createCommitJob(String projectName, String comment, ProjectItem item, File projectFile, File diffFile, int revision, MergeContext mergeContext, String branchName, boolean firstOption, boolean secondOption, boolean thirdOption, ProgressHandle progress) {
      return (new Committer(this)).commit(projectName, comment, item, projectFile, diffFile, revision, progress);
   }

   /**
    * Makes the same info call as getXmlRevision but parses the head revision instead of the commit
    * revision. Returns 0 when no XML came back.
    */
   public int getServerRevisionByUrl(String url) {
      String xml = this.getSvnClient().getInfoXmlAtRevision(url, -1);
      if(xml != null && !xml.equals("")) {
         SvnXmlParser parser = new SvnXmlParser();
         return parser.parseHeadRevision(xml);
      } else {
         Logger.warn("cannot get xml info from svn server , URL " + url);
         return 0;
      }
   }

   /**
    * The next revision is the server's head revision plus one. When that lookup gives 0 or less,
    * the node's own revision plus one is used; for example, a node at 12 with no server answer
    * gives 13.
    */
   @Override
   public int resolveRevision(ProjectItem item, int revision) {
      RevisionNode node = (RevisionNode)item;
      int serverRevision = this.getServerRevisionByUrl(node.getLabel());
      if(serverRevision <= 0) {
         Logger.warn("get Server Version Wrong , assume " + node.getRevision() + " + 1 ");
         return node.getRevision() + 1;
      } else {
         return serverRevision + 1;
      }
   }

   /**
    * Lists only the item's working folder, or returns null when the item has no local path.
    */
   public File[] getPaths(ProjectItem item) {
      return item.getLocalPath() != null?new File[]{this.getWorkingDir(new File(item.getLocalPath()))}:null;
   }

   /**
    * The calculated update is returned untouched when it carries a non-blank error message, and
    * also when no lock is requested.
    */
   public CleanupTask createUpdate(ProjectItem item, int revision, long timestamp, boolean checkConflicts, File targetFile, boolean lockProject, ProgressHandle progress) {
      RevisionNode node = (RevisionNode)item;
      UpdateCalculator calculator = new UpdateCalculator(this);
      CleanupTask result = calculator.calculateUpdate(node, checkConflicts, targetFile);
      if(result.getErrorMessage() != null && result.getErrorMessage().trim().length() > 0) {
         return result;
      } else {
         // Each pass updates the working folder and runs ElementFileTask, and a successful task
         // returns an overwrite result at once. Otherwise, taking the lock ends the loop with the
         // current result. A needed update recalculates the result and loops. A lock author
         // reported by the server loops again. No author replaces the result with a "Lock project
         // fail." message.
         if(lockProject) {
            int retry = 0;

            // keeps updating until the project is locked or someone else's lock is gone
            do {
               String name = item.getName17();
               File workingFile = this.getWorkingFile(new File(item.getLocalPath()), name);
               this.getSvnClient().update(workingFile.getParent());
               ElementFileTask fileTask = new ElementFileTask(this, node);
               fileTask.setProgress(progress);
               fileTask.setModuleName(this.getPluginHost().getConnection().getModule().getName());
               if(fileTask.execute()) {
                  CleanupTask overwriteResult = new CleanupTask();
                  overwriteResult.setOverwrite(true);
                  return overwriteResult;
               }

               if(this.getProjectState().tryLock(node)) {
                  retry = 0;
               } else if(TeamworkCommitter.needsUpdate(this.owner, node, result.getUpdateInfo())) {
                  retry = 1;
                  result = calculator.calculateUpdate(node, checkConflicts, targetFile);
               } else {
                  VersionInfo lockInfo = this.getLockInfoForUrl(node.getInfo().getFileUrl());
                  if(lockInfo != null && lockInfo.getAuthor() != null && !lockInfo.getAuthor().trim().equals("")) {
                     retry = 1;
                     Logger.warn("SVN update project cannot lock , wait again.");
                  } else {
                     retry = 0;
                     result = new CleanupTask();
                     result.setMessage("Lock project fail.");
                  }
               }
            } while(retry > 0);
         }

         return result;
      }
   }

   /**
    * Parses the XML of the revision range, or returns null when the client returned none.
    */
   public EmptyNode[] getLogs(String url, int fromRevision, int toRevision) {
      String xml = this.getSvnClient().getLogXmlRange(url, fromRevision, toRevision, true);
      if(xml != null) {
         SvnXmlParser parser = new SvnXmlParser();
         return parser.parseLog(xml);
      } else {
         return null;
      }
   }

   /**
    * Builds the URL from the folder URL and the bracket-encoded name plus extension; for example,
    * name a[1] with vpp gives folder/a%5B1%5D.vpp. The export counts only if the target file
    * exists afterwards.
    */
   public boolean exportTo(ProjectItem item, File target, String extension, int revision) {
      RevisionNode node = (RevisionNode)item;
      String encodedName = encodeBrackets(node.getName17());
      String fileUrl = SlashPathUtils.join(node.getInfo().getFolderUrl(), encodedName + "." + extension);
      boolean exported;
      if(this.getSvnClient().exportRevision(target.getAbsolutePath(), fileUrl, revision)) {
         exported = target.exists();
      } else {
         exported = false;
      }

      return exported;
   }

   /**
    * Returns the revision number of the last log entry from the node's revision onward, with upper
    * bound -1, not the count of entries. Returns 0 when there is none.
    */
   @Override
   protected int getChangeCount(ProjectItem item) {
      RevisionNode node = (RevisionNode)item;
      int count = 0;
      EmptyNode[] entries = this.getLogs(node.getInfo().getFileUrl(), node.getRevision(), -1);
      if(entries != null && entries.length > 0) {
         count = entries[entries.length - 1].getRevision();
      }

      return count;
   }

   @Override
   protected TreeActions createProjectState() {
      return new LockAction(this.owner);
   }

   @Override
   public VersionInfo getProjectInfo(ProjectItem item) {
      RevisionNode node = (RevisionNode)item;
      return this.getLockInfoForUrl(node.getInfo().getFileUrl());
   }

   /**
    * Returns info whose author is the lock owner only when the parser finds a lock in the info
    * XML, and null otherwise. createUpdate keeps looping while this author is non-blank.
    */
   public VersionInfo getLockInfoForUrl(String url) {
      String xml = this.getSvnClient().getInfoXmlAtRevision(url, -1);
      if(xml != null) {
         String[] owner = new String[]{null};
         if((new SvnXmlParser()).parseLockOwner(xml, owner)) {
            VersionInfo info = new VersionInfo();
            info.setAuthor(owner[0]);
            return info;
         }
      }

      return null;
   }

   /**
    * For an svn+ssh URL containing '@', the text between the scheme and the first '@' is compared
    * with otherUser in place of userName. If either user name is null, the result is false.
    */
   public static boolean isSameUser(String userName, String url, String otherUser) {
      try {
         if(userName != null && otherUser != null) {
            int atIndex;
            // svn+ssh URLs carry their own user name before the '@'
            if(url != null && url.startsWith("svn+ssh://") && (atIndex = url.indexOf(64)) != -1) {
               String urlUser = url.substring("svn+ssh://".length(), atIndex);
               return urlUser.equals(otherUser);
            } else {
               return userName.equals(otherUser);
            }
         } else {
            return false;
         }
      } catch (Exception e) {
         Logger.log(e);
         return userName.equals(otherUser);
      }
   }

   TeamworkManager getPluginHost() {
      return this.owner;
   }

   public boolean isConnected() {
      return true;
   }

   @Override
   public ActionListener createLockAction(ProjectItem item) {
      return new ItemActionListener(this, item);
   }

   public ValueItem<ChangeRecord[]> getRevisions(ProjectItem item, Integer limit) {
      return (new HistoryLoader(this)).listHistory((RevisionNode)item, limit);
   }

   public EmptyNode[] getEntries(String path, boolean verbose) {
      return this.getEntriesFiltered(path, verbose, false, (String)null, (Integer)null);
   }

   /**
    * The filter is applied while parsing, while the limit is passed to the log call. Returns null
    * when no XML came back.
    */
   public EmptyNode[] getEntriesFiltered(String path, boolean verbose, boolean stopOnCopy, String filter, Integer limit) {
      String xml = this.getSvnClient().getLogXmlLimited(path, verbose, stopOnCopy, limit);
      if(xml != null) {
         SvnXmlParser parser = new SvnXmlParser();
         return parser.parseLogForPath(xml, filter);
      } else {
         return null;
      }
   }

   /** The log entries of the path: the same listing as getEntriesFiltered. */
   public EmptyNode[] listEntries(String path, boolean verbose, boolean stopOnCopy, String filter, Integer limit) {
      return this.getEntriesFiltered(path, verbose, stopOnCopy, filter, limit);
   }

   public ResultHolder getRevisionInfo(ProjectItem item, ActionBase action) {
      return (new ConflictResolver(this)).resolveConflict((RevisionNode)item, action);
   }

   /**
    * Probes the URL by importing a fresh temporary file to it with an empty message. The URL
    * counts as valid only when the import returns null. The temporary file is deleted in every
    * case, including after an exception.
    */
   public boolean isValidUrl(String url) {
      File tempFile = FileUtils.createTempFile("tw_svn_mdbief");

      boolean valid;
      try {
         valid = null == this.getSvnClient().importPath(tempFile.getAbsolutePath(), url, "");
      } catch (Exception e) {
         Logger.log(e);
         valid = false;
      } finally {
         tempFile.delete();
      }

      return valid;
   }

   public OperationResult getDiffOptions(ProjectItem item, boolean flag) {
      return (new RevisionChecker(this)).checkRevisionUpdate((RevisionNode)item);
   }

   public BaseItem getDiffSource(ProjectItem item, TextValue comment) {
      return (new BranchDeleter(this)).deleteBranch((RevisionNode)item, comment);
   }

   public BaseItem fireLocked(ProjectItem item) {
      return (new ProjectStatusChecker(this)).checkProjectStatus((RevisionNode)item);
   }

   public MergeRequest mergeTo(RevisionInfo info, ProjectItem source, ProjectItem target, ProgressHandle progress) {
      return (new BranchMergeChecker(this)).checkBranchMerge(info, source, target, progress);
   }

   /**
    * Undoes local changes by reverting the .vpp working file.
    */
   public void unlock(ProjectItem item) {
      File workingFile = this.getWorkingFile(new File(item.getLocalPath()), item.getName17());
      this.getSvnClient().revert(workingFile.getAbsolutePath());
   }

   public EmptyNode[] getHistory(String url, int revision, boolean verbose) {
      String xml = this.getSvnClient().getLogXmlUpTo(url, revision, verbose);
      SvnXmlParser parser = new SvnXmlParser();
      return parser.parseLog(xml);
   }

   /**
    * Returns the raw log XML with no entry limit, unparsed.
    */
   public String getRawOutput(String path, boolean verbose, boolean stopOnCopy) {
      return this.getSvnClient().getLogXmlLimited(path, verbose, stopOnCopy, (Integer)null);
   }

   public FileSelection2 getStatus(File target, ProjectItem item, int[] revisions) {
      return (new SvnExporter(this)).exportVersions(target, item, revisions);
   }

   public TreeActions getNameProvider() {
      return this.getProjectState();
   }

   /**
    * Uses the tag from the owner's statistics settings when it is non-blank, and a fixed default
    * name otherwise. FileSynchronizer joins this name onto the host URL.
    */
   public String getRepositoryName() {
      CheckoutSettings settings = this.owner.getStatistics(false);
      String name = null;
      if(settings != null) {
         name = settings.getTag();
      }

      if(name == null || name.trim().equals("")) {
         name = "vp_design_pattern_repo";
      }

      return name;
   }

   @Override
   public FileSelection createConfig() {
      return (new CheckoutTask(this)).checkout();
   }

   @Override
   public ActionListener createHelpAction() {
      // Offers the refresher-opening listener only when the host state at index 1 has a URL, and
      // null otherwise.
      return ((LinkInfo)this.owner.getStateAt(1)).getUrl() != null?new CleanupActionListener(this):null;
   }

   @Override
   protected LockOperation createRefresher() {
      return new LockHandler();
   }

   /**
    * Only resets the refresher; the selection is not kept.
    */
   @Override
   public void setConfig(FileSelection selection) {
      this.getRefresher().reset();
   }

   @Override
   public ResultFlag createCommitTask(FileSelection selection, File[] files, String[] names, String comment) {
      return (new FileSynchronizer(this)).syncFiles(selection, files, comment);
   }

   /**
    * True only for the SVNWorking folder itself, judged by its name alone.
    */
   public boolean isVersioned(File file) {
      return "SVNWorking".equals(file.getName());
   }

   @Override
   public String getBranchName(ProjectItem item) {
      RevisionNode node = (RevisionNode)item;
      // Derives the branch name from the item label relative to the node's root URL.
      return PathUtil.getBranchName(item.getLabel(), node.getInfo().getRootUrl(), true);
   }

   @Override
   public void onShow(Component parent) {
      // Shows the base class's retirement notice, naming Subversion.
      this.showRetireNotice(parent, "Subversion");
   }
}
