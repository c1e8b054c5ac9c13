/*
 * Implements the repository client by handing most operations to a fresh helper object on each
 * call, usually after casting the RemoteItem argument to ProjectEntry. Shared state lives in the
 * ProjectListModel from createState: its list of SessionInfo logins and its stored
 * ConnectionResult. Calls that need a server session get one through getBranchName, getEntryName
 * and findEntry, which reuse a matching listed session or fall back to registerEntry, and
 * registerEntry may show a login dialog. replaceEntry puts a session into the list and makes it
 * current, and refreshState logs every listed session out.
 */
package app.net.session;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.List;

import app.branch.DialogUtils;
import app.branch.LoginDialog;
import app.branch.ProgressHandler;
import app.dialog.DialogWindow;
import app.project.Project2;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.CompareProjectsOption;
import app.checkin.serial.ConflictCheckResult;
import app.checkin.serial.ConflictGroup;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.FileContent;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.TwFileValueResult;
import app.checkin.serial.Identity;
import app.checkin.serial.MergeTWFileResult;
import app.checkin.serial.ProjectUpdateResult;
import app.vcs.model.BranchTask;
import app.filetree2.VersionedItem;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.ResultInfo;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionList;
import app.checkin.serial.SyncPatternRequest;
import app.commit.AbstractRepositoryClient;
import app.commit.BranchDialogCallback;
import app.commit.LocalModificationResult;
import app.commit.ConnectionHandler;
import app.commit.PathFilter;
import app.commit.PathMatcher;
import app.commit.ProviderConfig;
import app.commit.Cancellable;
import app.commit.TeamworkCheckinBuilder;
import app.commit.ModifiedModelLoader;
import app.tree5.FileUtils;
import app.vcs.model.AbstractItem;
import app.vcs.model.BranchAction;
import app.vcs.model.ConflictItem;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.CountHolder;
import app.vcs.model.EmptyItem;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemBatch;
import app.vcs.model.ItemRef;
import app.vcs.model.LabelItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.NamedItem;
import app.vcs.model.NullItem;
import app.vcs.model.PathHolder;
import app.vcs.model.ProjectHolder;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;
import app.vcs.model.RootItem;
import app.vcs.model.RepoOperation;
import app.vcs.model.RepositoryItem;
import app.checkin.serial.RevertRevisionResult;
import app.vcs.model.RevisionRef;
import app.vcs.model.TagItem;
import app.vcs.model.IntArrayHolder;
import app.filetree2.RevertSettings;
import app.util.Logger;
import teamwork.update.ProjectContext;
import app.teamwork2.BranchNameResolver;

public class VptsRepository extends AbstractRepositoryClient
{

	public static final String TRUNK_NAME = "trunk";

	// 브랜치 이름이 비어 있으면 트렁크 이름을 사용한다.
	public static String normalizeBranchName(String name)
	{
		// Whitespace-only names count as blank, so null, "" and "  " all become "trunk"; any other
		// name is returned unchanged and untrimmed.
		if(name == null || name.trim().equals(""))
			name = "trunk";
		return name;
	}

	public static String trunkIfBlank(String name)
	{
		return normalizeBranchName(name);
	}

	public static String getTypeName(ProjectEntry pe)
	{
		return getBranchTypeLabel(pe);
	}

	/**
	 * Only a RevisionItem whose getVersion() is 1 is a "Tag"; other RevisionItems are "Branch",
	 * and any other item, including a null one, is "Trunk". isTagLocked uses the same version
	 * test.
	 */
	public static String getBranchTypeLabel(ProjectEntry pe)
	{
		RevisionItem2 item = pe.getItem();
		String label;
		if(item instanceof RevisionItem)
		{
			if(((RevisionItem) item).getVersion() == 1)
				label = "Tag";
			else
				label = "Branch";
		}
		else
			label = "Trunk";
		return label;
	}

	public VptsRepository(ProjectContext context)
	{
		super(context);
	}

	@Override
	protected ProviderConfig createState()
	{
		return new ProjectListModel();
	}


	/**
	 * Casts whatever getState returns, and createState supplies a ProjectListModel. Callers that
	 * use the result directly pass true, while getEntry and clearEntry pass false and check for
	 * null.
	 */
	ProjectListModel findModel(boolean exit)
	{
		return (ProjectListModel) getState(exit);
	}

	/**
	 * Passing null clears the stored connection result, which is how unlockItem works; unlike
	 * clearEntry, it goes through findModel(true).
	 */
	public void setEntry(ConnectionResult entry)
	{
		findModel(true).setDataSource(entry);
	}

	public ConnectionResult getEntry()
	{
		ProjectListModel pm = findModel(false);

		return pm != null ? pm.getDataSource() : null;
	}

	public void clearEntry()
	{
		ProjectListModel pm = findModel(false);
		if(pm != null)
			pm.setDataSource((ConnectionResult)null);
	}

	public RevisionRef createPanel(ConnectionSettings newLms, Component oldCdf)
	{

		return new LoginHandler(this).login(newLms);
	}

	/**
	 * Each listed session is logged out with its own session id and server context before the list
	 * is cleared, so those values are still available; the base-class refresh runs last.
	 */
	@Override
	public void refreshState()
	{
		ProjectListModel pm = (ProjectListModel) getState(false);
		if(pm != null)
		{
			List list = pm.getItems();
			int c = list.size();
			for(int i = 0; i < c; i++)
			{
				SessionInfo item = (SessionInfo) list.get(i);
				new LogoutAction().logout(item.getSessionId(), item.toUserRight());
			}

			list.clear();
		}

		super.refreshState();
	}

	public AbstractItem[] listEntriesFor(NameMatcher ci)
	{
		return new ChildrenLoader(this).getProjectChildren(ci);
	}

	public AbstractItem[] listEntries(TagItem si)
	{
		return new ChildrenLoader(this).getEmptyChildren(si);
	}

	public AbstractItem[] notifyStarted(RemoteItem bi)
	{
		return new ChildrenLoader(this).getItemChildren(bi);
	}

	/**
	 * RemoteItems are expanded through ChildrenLoader.getItemChildren; every other item type goes
	 * to the base class.
	 */
	@Override
	public AbstractItem[] listSubEntries(AbstractItem mi)
	{
		if(mi instanceof RemoteItem)
			return notifyStarted((RemoteItem) mi);

		return super.listSubEntries(mi);
	}


	public NamedItem openSession(RemoteItem item, String error, int timeout, ProgressHandler handler)
	{
		return new ProjectCheckout(this, false).checkout(
			(ProjectEntry) item, error, timeout, context.getParentComponent());
	}

	public void setItemStatus(int byteLimit, RemoteItem bi, boolean unlockImmediately)
	{
		ProjectEntry pe = (ProjectEntry) bi;
		new CheckoutLogAction().sendCheckoutLog(getBranchName(pe),
			pe.getConnectionInfo(), pe.getItem(), byteLimit, unlockImmediately);
	}

	public CheckUpdateInfo getLockInfo(RemoteItem bi)
	{
		ProjectEntry pe = (ProjectEntry) bi;

		String ri = getBranchName(pe);
		return new SessionInfoAction().fetchSessionInfo(pe.getItem(), ri, pe.getConnectionInfo());
	}

	@Override
	public String getItemPath(RemoteItem item)
	{
		ProjectEntry pe = (ProjectEntry) item;

		RevisionItem2 p = pe.getItem();
		return new ReportClient()
			.requestReport(getBranchName(pe), pe.getConnectionInfo(), p);
	}

	public ProjectUpdateResult checkoutItem(RemoteItem item, Project2 project,
		String str, boolean b1, boolean b2, boolean b3, ProgressHandler handler)
	throws Exception {
		return new CommitService(this)
			.updateProject(item, project, str, b1, b2, b3, handler);
	}

	public ChangeInfo prepareUpdate(RemoteItem item,
		ProjectUpdateResult pDeltaResult, RevertSettings disc,
		ProgressHandler handler)
	{
	  return new ProjectTeamworkAction(this).
	    confirmUpdateProject(item, pDeltaResult, disc, handler);
	}

	@Override
	public void resetItem(RemoteItem bi)
	{
		new ProjectStatusReporter(this).report((ProjectEntry) bi);
	}

	public ResourceHolder buildLogRequest(Project2 curProject, RemoteItem item, ProgressHandler handler)
	{
		return new TeamworkCheckinBuilder().createCheckin(
			new ProjectVersionProvider(getBranchName(
				(ProjectEntry) item)), curProject, item, handler);
	}

	public CommitUpdateResult runQuery(Project2 edited, CommitContext cc,
		RemoteItem branchItem, ProgressHandler handler)
	{
		return new CommitOperation(this)
			.commitProject(edited, cc, branchItem, handler);
	}

	public CommitUpdateResult runLocalQuery(Project2 session, CommitContext cc,
		RemoteItem branchItem, ProgressHandler handler)
	{
		return null;
	}

	public boolean hasChanges()
	{
		return true;
	}

	@Override
	public BranchDialogCallback getCommitHandler()
	{
		return null;
	}

	@Override
	protected BranchDialogCallback createCommitHandler()
	{
		return null;
	}

	public int countEntries(NameMatcher item)
	{
		return 1;
	}


	@Override
	public boolean isReady()
	{
		return true;
	}

	@Override
	public BranchNameResolver getLogger()
	{
		return new TeamworkServerNode();
	}

	public ItemRef loadRepository(ItemConstants dmb, File selection)
	{
		return new ProjectImporter(this).importProject(dmb, selection);
	}

	public ProjectHolder getFolderInfo(RemoteItem src, BranchAction data)
	{
		return new BranchActionBuilder(this)
			.buildBranchResult((ProjectEntry) src, data);
	}

	/**
	 * Performs no comparison: the left entry is overwritten with the right entry's item and
	 * source, and the result always reports success.
	 */
	@Override
	public NullItem compareItems(RemoteItem left, RemoteItem right)
	{
		NullItem ni = new NullItem();
	  ProjectEntry re = (ProjectEntry) right;

		ProjectEntry li = ((ProjectEntry) left);
	  li.setItem(re.getItem());
	  li.setSource(re.getSource());
		ni.setSuccess(true);
		return ni;
	}

	public boolean isVersionedFile(File selection)
	{
		return false;
	}

	/**
	 * Fetches the project content for revision version, with coeff passed to the loader and also
	 * used as the file extension, and writes it under tempDir; for example, project id "p1",
	 * version 3 and coeff "vpp" give "p1v3.vpp". Returns null when the loader gives no content, or
	 * when any step throws, after logging it.
	 */
	public File buildLocalPath(RemoteItem item, File tempDir, String coeff, int version)
	{
		ProjectEntry pe = (ProjectEntry) item;
		RevisionItem2 file = new RevisionItem2(pe.getProjectId(),
			pe.getName(),
			pe.getName());
		file.setRevisionNumber(version);
		FileContent fc;

		fc = new ProjectLoader().loadProjectDetails(
			file, getBranchName(pe), pe.getConnectionInfo(), coeff);

		if (fc != null)
		{
			try
			{
				File temp = new File(tempDir,
						pe.getProjectId() + "v"+version+"." + coeff);
			  // The file is marked for deletion at JVM exit, so callers can keep using it until
			  // then.
			  temp.deleteOnExit();

				FileOutputStream fos = new FileOutputStream(temp);
				// Both streams are closed whether the copy succeeds or throws; a failure is then
				// logged by the outer catch and null is returned.
				try
				{
					FileUtils.copyStream(fc.getStream(), fos);
				}
				finally
				{
					fos.close();
					fc.getStream().close();
				}

				return temp;
			}
			catch (Exception e)
			{
				Logger.logException(e);
			}
		}

		return null;
	}

	@Override
	public MergeTWFileResult applyMerge(RemoteItem bi1, RemoteItem bi2,
		RepoOperation rb, RevertSettings ril, ProgressHandler handler)
	{
	  return new ProjectFetcher(this).fetch(
	    (ProjectEntry) bi1, (ProjectEntry) bi2, rb, ril, handler);
	}

	@Override
	public EmptyItem getItemAt(RemoteItem bi, int revision, String path)
	{
		return new FileSyncer(this).
			syncFiles((ProjectEntry) bi, revision, path);
	}

	@Override
	public RevertRevisionResult getItemOutput(RemoteItem bi, IntArrayHolder regions)
	{
		return new ProjectUpdater(this)
			.syncProject((ProjectEntry) bi, regions);
	}

	@Override
	public ConflictCheckResult getItemProperties(RemoteItem bi,
		RevertSettings ric)
	{
		return new ConflictChecker(this).checkConflicts((ProjectEntry) bi, ric);
	}

	@Override
	public FileServerResult getItemContent(RemoteItem bi, String path, int revision)
	{
		return new ItemFetcher(this).findItem((ProjectEntry) bi, path, revision);
	}

	@Override
	public TwFileValueResult getItemSnapshot(RemoteItem bi, String path, int revision)
	{
		return new ItemListFetcher(this).findItemList((ProjectEntry) bi, path, revision);
	}

  @Override
  public LabelItem getDiff(RemoteItem left, RemoteItem right, RevertSettings rva)
  {
      return new ProjectMergeHandler(this).merge(
        (ProjectEntry) left, (ProjectEntry) right, rva);
  }

	@Override
	public BranchTask getItemsByType(RemoteItem bi, VersionedItem[] query)
	{
		return new ProjectCheckoutHandler(this).refresh((ProjectEntry) bi, query);
	}

	public RepoOperation computeMerge(RemoteItem left, RemoteItem right,
		CountHolder tripleBuffer, ProgressHandler handler)
	{
		return new ProjectSyncRequest(this).mergeProjects(
			left, right, tripleBuffer, handler);
	}

	@Override
	protected ConnectionHandler createUpdateHandler()
	{
		return null;
	}

	@Override
	public ItemBatch createTask(RemoteItem bi, IntArrayHolder query, Cancellable callback)
	{
		return new ProjectChildLoader(this).revertRevision(bi, query, callback);
	}

	@Override
	public boolean isTagLocked(RemoteItem bi)
	{
	  RevisionItem2 ri = ((ProjectEntry) bi).getItem();
	  if(ri instanceof RevisionItem)
	    return ((RevisionItem)ri).getVersion() == 1;
	  return false;
	}

	/**
	 * Only ProjectEntry items are checked, through EditPermission.canSubmit; anything else counts
	 * as not selected.
	 */
	@Override
	public boolean isSelected(RemoteItem bi)
	{
		if(bi instanceof ProjectEntry)
	    return new EditPermission(this).canSubmit((ProjectEntry) bi);

		return false;
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public RepositoryItem buildCopyRequest(ProjectState state, Project2 destProject,
		Project2 pLocalEntries, RemoteItem p1, RemoteItem p2)
	{
		return new CommitFinisher(this).applyProjectChanges(state,
			destProject, pLocalEntries, p1, p2);
	}

	@Override
	public boolean isConnected()
	{
		return true;
	}

	public ConflictItem getBranchInfo(
		RemoteItem bi, PathHolder data)
	{
		return new BranchResolver2(this).resolveBranch(
			(ProjectEntry) bi, data);
	}

	public File[] getLocalFiles(RemoteItem bi)
	{
		return null;
	}

	public RootItem getStatus(RemoteItem bi)
	{
		return new ProjectStatusLoader(this).loadStatus(bi);
	}

	public Identity getRevisionData(RemoteItem bi)
	{
		return null;
	}

	/**
	 * Returns the session id of the login that matches the entry's source, not a branch name, and
	 * callers pass it as their first argument. It goes through findEntry, so it may log in or show
	 * a login dialog, and it returns null when no session is found or the dialog is cancelled.
	 */
	public String getBranchName(ProjectEntry pe)
  {
  	return getEntryName(pe.getSource());
  }

	public String getEntryName(ProjectSource ce)
  {
  	SessionInfo si = findEntry(ce);
  	return si != null ? si.getSessionId() : null;
  }

	/**
	 * Returns the first listed session that matches the source; if none does, registerEntry tries
	 * to log in. A null source returns null without touching the model.
	 */
	public SessionInfo findEntry(ProjectSource cf)
  {
  	if(cf != null)
    {
    	ProjectListModel d = findModel(true);
    	List<SessionInfo> items = d.getItems();
      int c = items.size();
      for (int i = 0; i < c; i++)
      {
      	SessionInfo item = items.get(i);
      	if(matches(item, cf))
      		return item;
  	  }

      return registerEntry(cf);
    }

    return null;
  }

	/**
	 * Compares fields across the two types as they are named: session domain with source user
	 * name, session user name with source server name (through sameHost, which may resolve DNS),
	 * session server URL with the selected branch id, and session password with the project path,
	 * where two nulls match. ConfigLoader fills these source fields from the userName, serverHost,
	 * path and portNumber attributes.
	 */
	public boolean matches(SessionInfo si, ProjectSource item)
	{
		return  si.getDomain().equals(
				item.getUserName()) &&
			sameHost(si.getUserName(),
				item.getServerName()) &&
			(si.getServerUrl().equals(
				item.getSelectedBranchId())) &&
			(si.getPassword() == null ?
				item.getProjectPath() == null :
				si.getPassword().equals(
					item.getProjectPath()));

	}


	/** 두 호스트 이름이 다르면 IP 주소로 변환하여 같은 주소가 하나라도 있는지 비교한다.
	 */
	private boolean sameHost(String host1, String host2)
	{
		if(host1.equals(host2))
			return true;

		InetAddress []address1;
		InetAddress []address2;

		// Identical strings have already returned true without any lookup; if either name fails to
		// resolve, the error is logged and the hosts count as different. Otherwise every pair of
		// resolved addresses is compared in textual form.
		try {
			address1 = InetAddress.getAllByName(host1);
			address2 = InetAddress.getAllByName(host2);
		} catch(Exception e) {
			Logger.logException(e);
			return false;
		}

		for(int i = 0, c = address1.length; i < c; ++i)
			for(int j = 0, cj = address2.length; j < cj; ++j)
				if(address1[i].getHostAddress().equals(address2[j].getHostAddress()))
					return true;

		return false;
	}

	/**
	 * Unlike matches, this compares the same-named fields of two sessions with plain equals and no
	 * host resolution; replaceEntry uses it to find the sessions being replaced.
	 */
	public boolean sameEntry(SessionInfo left, SessionInfo right)
  {
  	return left.getDomain().equals(right.getDomain()) &&
    	left.getUserName().equals(right.getUserName()) &&
  		left.getServerUrl().equals(right.getServerUrl()) &&
  		(left.getPassword() == null ?
  			right.getPassword() == null :
  			left.getPassword().equals(right.getPassword()));
  }

	private SessionInfo registerEntry(ProjectSource cf)
  {
  	if(cf != null)
    {
      // 암호문이 누락된 경우에는 추가 입력을 받아야 한다.
    	if(cf.getHost() == null)
      {
      	LoginDialog ld = new LoginDialog(cf);
        if(DialogWindow.OK != DialogUtils.showDialog(context.getParentComponent(), ld))
      		return null;
        // The entered password is kept on the source through setHost, so a later lookup for this
        // source does not prompt again; a cancelled dialog has already returned null and left the
        // host unset.
        cf.setHost(ld.getPassword());
      }

    	SessionInfo si2 = new LoginHandler(this).loginFromProject(cf);
      if(si2 != null)
      	return si2;
    }

    return null;
  }

	public void replaceEntry(SessionInfo item)
  {
  	if(item != null)
    {
    	// When the stored state is some other type, the context's client data is cleared first,
    	// because findModel(true) below casts the state to ProjectListModel.
    	if(!(getState(false) instanceof ProjectListModel))
    		context.setClientData(null);

    	List<SessionInfo> items = findModel(true).getItems();
      // Walks backwards so that removals don't shift the elements still to be visited; every
      // listed session equal to the new one by sameEntry is removed.
      for (int i = items.size() - 1; i >= 0; --i)
      {

      	SessionInfo si2 = items.get(i);
      	if(sameEntry(si2, item))
          items.remove(si2);
      }

      // The new session is appended last and becomes the context's current session.
      items.add(item);
      context.setCurrentSession(item);
    }
  }


	public RevisionItem2 resolveItem(ProjectEntry pe)
  {
  	RevisionItem2 item = pe.getItem();
  	return findMatchingItem(item, pe.getSource());
  }

	/**
	 * For a RevisionItem, only items nested inside ConflictGroup entries of the server list are
	 * searched, and other top-level entries are skipped; for any other item, the top-level entries
	 * are compared directly. Matching is by project id and the first match wins. Null comes back
	 * when the list is null or empty or nothing matches, and getItemsFor may first trigger a login
	 * through getEntryName.
	 */
	public RevisionItem2 findMatchingItem(RevisionItem2 item, ProjectSource ce)
  {
  	RevisionList rl = getItemsFor(ce);
    if(rl != null)
    {
      int c = rl.size();
      if(c > 0)
   	  {
   	  	String delta = item.getProjectId();
   	  	boolean ti = item instanceof RevisionItem;

      	for(int i = 0; i < c; ++i)
        {
        	RevisionItem2 item2 = rl.get(i);
        	if(ti)
          {
          	if(item2 instanceof ConflictGroup)
            {
            	ConflictGroup rg = (ConflictGroup) item2;
            	RevisionItem[] items2 = rg.getItems();
              if(items2 != null)
              {
              	for(int j = 0, c2 = items2.length; j < c2; ++j)
              		if(delta.equals(items2[j].getProjectId()))
                		return items2[j];
            	}
          	}
          }
          else
 	  				if(delta.equals(item2.getProjectId()))
         			return item2;
        }
      }
    }

    return null;
  }

	public RevisionList getItemsFor(ProjectSource ce)
  {
		return new ProjectListClient().listProjects(
			getEntryName(ce), ce.toConnectionInfo());
  }

	@Override
	public boolean canOpen(RevisionRef item)
  {
  	return new ProjectSyncer(this).syncProjects(item);
  }

	public void unlockItem(RemoteItem entry)
  {
  	setEntry(null);
  }


	public ExportRevisionsData fetchFiles(File dir, RemoteItem entry, int[] params)
  {
  	ProjectEntry pe = (ProjectEntry) entry;
		return new MultiFileDownloader().downloadMultiple(
			getBranchName(pe), pe.getConnectionInfo(), dir, pe.getItem(), params);
	}

	public SyncPatternRequest getCredentials()
  {
		return new PatchLoader(this).collectPatterns();
  }

	/** Logs in with the settings, as createPanel does. */
	public RevisionRef authenticate(ConnectionSettings settings, Component parent)
	{
		return createPanel(settings, parent);
	}

	public ResultInfo authenticate(SyncPatternRequest pd,
			String saveDirPath)
  {
		return new SyncPatchUploader(this).runRenamePattern(pd, saveDirPath);
  }

	public void storeCredentials(SyncPatternRequest info)
	{
		new CancelSyncTask(this).finish(info);
	}

	public CheckinLogResponse getAnnotation(RemoteItem bi)
  {
  	ProjectEntry pe = (ProjectEntry) bi;
    return new RevisionListClient().listRevisions(
      getBranchName(pe), pe.getConnectionInfo(), pe.getItem().getProjectId());
 	}

	public CheckinLog2 createQuery(RemoteItem bi, int count, boolean b1,
		boolean b2, boolean b3, boolean b4, boolean b5, boolean b6)
	{
		ProjectEntry pe = (ProjectEntry) bi;
		return new ProjectCheckinQuery().query(
			getBranchName(pe), pe.getConnectionInfo(), pe.getItem().getProjectId(),
			count, b1, b2, b3, b4, b5, b6);
	}

	public ExportTask createHistoryRequest(RemoteItem item,
		long id1, int version, int timeStamp, CompareProjectsOption info2)
  {
  	ProjectEntry pe = (ProjectEntry) item;
    RevisionItem2 rif = pe.getItem();

    ExportTask task = new ProjectCompareService().compareProjects(
      getBranchName(pe),
      pe.getConnectionInfo(), rif.getProjectId(), id1, version, timeStamp, info2);

    // When the comparison task comes back empty, both sides are downloaded into a fresh temp
    // directory as .vpp files: the output file from revision version, and the input file from the
    // revision number passed as timeStamp. Either file is null if its download fails, and the
    // directory is marked for recursive deletion at exit.
    if(task != null && task.isEmpty())
    {
      File tmp = FileUtils.createTempDirectory("vpts_cp");
    	task.setOutputFile(buildLocalPath(item, tmp, "vpp", version));
			task.setInputFile(buildLocalPath(item, tmp, "vpp", timeStamp));

			FileUtils.deleteOnExitRecursively(tmp);
    }

  	return task;
  }

	@Override
	protected String getClientInfoFileName()
	{
		return "vpts_config.xml";
	}


	@Override
	protected PathFilter getInfoLoader()
	{
		return new ConfigLoader();
	}
	
	@Override
	protected PathMatcher getInfoSaver()
  {
		// A context without a session gives the writer false.
		return new ProjectConfigWriter(context.getSession() == null ? false : 
			context.getSession().isEnabled());
  }

	public LocalModificationResult buildCheckoutRequest(Project2 curProject, RemoteItem item, ProgressHandler handler)
	{
		// Same setup as buildLogRequest, with the session id from getBranchName handed to
		// ProjectVersionProvider, but loads the modified models instead of building a check-in.
		return new ModifiedModelLoader().loadModifiedModels(
			new ProjectVersionProvider(getBranchName(
				(ProjectEntry) item)), curProject, item, handler);
	}
}
