package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;
import com.vp.selritia.model.TWKSelriTiaCheckFeatureResultData;
import com.vp.selritia.model.TWKSelriTiaGetProjectMembersResultData;
import com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData;
import com.vp.selritia.model.TWKSelriTiaProject;
import com.vp.selritia.model.TWKSelriTiaViewer;
import com.vp.selritia.model.TWKSelritiaInitResultData;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import app.dependents.ExplorerEvents;
import app.image.ImageCopier;
import app.sync2.TeamworkConnection;
import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.sync2.StateListener;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;
import app.teamwork3.SelritiaClient;
import app.util.Logger;
import app.util.UiScale;

/**
 * Process-wide singleton that holds tracking init data, members, icon maps and the unread count,
 * and owns the poller.
 */
public class SelritiaManager {
	private ArrayList<MembersListener> listeners = new ArrayList<MembersListener>(5);
	private static SelritiaManager instance;
	private final SelritiaPoller refresher;
	TeamworkManager session;
	private StateListener sessionListener;

	public synchronized void addListener(MembersListener listener) {
		if(listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(MembersListener listener) {
		if(listener != null) {
			listeners.remove(listener);
		}
	}

	TeamworkConnection cachedContext = null;

	public SelritiaPoller getRefresher() {
		return refresher;
	}

	private SelritiaManager(TeamworkManager session) {
		this.session = session;
		// The poller thread starts before reload(); it may call back into this class before the
		// constructor finishes.
		refresher = new UnreadRefreshThread(this, this.session);
		reload();
		if(this.session.isLoggedIn()) {
			this.cachedContext = this.session.getConnection();
		}

		// Hook up session listener to reload client if context changes.
		this.session.addListener(sessionListener = new SessionChangeListener(this));
	}

	private int unreadCount = 0;

	public void setUnreadCount(Integer unreadCount) {
		// A null count is treated as 0, and the presenter is told only when the value changes.
		int count = unreadCount != null ? unreadCount : 0;
		if(count != this.unreadCount) {
			this.unreadCount = count;
			ExplorerEvents.getInstance().getPresenter().showUnreadCount(this.unreadCount);
		}
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	/**
	 * Fetches init data again. A null result or an error message makes the poller idle and stops
	 * keep-alives; otherwise polling resumes.
	 */
	public void reload() {
		try {
			if(session.isLoggedIn()) {
				SelritiaClient client = session.getTrackingData();
				if(client != null) {
					initData = client.initialize();
					boolean idle = initData == null || initData.getErrorMessage() != null;
					// If there is an error initializing, stop the poller.
					refresher.setIdle(idle);
					if(idle) {
						refresher.markDirty();
					}
					// The project member and feature caches are cleared so they are fetched again
					// after reinitialising.
					projectMemberIds = null;
					featureCheck = null;
					if(initData != null) {
						setUnreadCount(initData.getUnreadNotificationCount());
						applyMembers();
					}
				}
			}
		} catch(InvalidSessionException e) {
			Logger.error(e);
			refresher.setIdle(true);
			refresher.markDirty();
		}
	}

	/**
	 * The first non-null session creates the instance; later sessions are ignored, and a null
	 * first call returns null.
	 */
	public static synchronized SelritiaManager getInstance(TeamworkManager session) {
		if(instance == null && session != null) {
			instance = new SelritiaManager(session);
		}
		return instance;
	}

	private Map<Integer, String> authorNames = null;
	private Map<Integer, Image> smallIcons = null;
	private Map<Integer, Image> mediumIcons = null;
	private Map<Integer, Image> largeIcons = null;
	private TWKAuthorLookup[] members;
	private TWKSelriTiaCheckFeatureResultData featureCheck = null;
	private Map<String, int[]> projectMemberIds = null;

	public Map<Integer, String> getAuthorNames() {
		return authorNames;
	}

	public TWKAuthorLookup[] getMembers() {
		return members;
	}

	public TWKSelritiaInitResultData getInitData() {
		return initData;
	}

	public TWKSelritiaInitResultData getUserInfo() {
		return getInitData();
	}

	public Map<Integer, Image> getSmallIcons() {
		return smallIcons;
	}

	public Map<Integer, Image> getMediumIcons() {
		return mediumIcons;
	}

	public Map<Integer, Image> getLargeIcons() {
		return largeIcons;
	}

	/**
	 * Pads a non-square large icon onto a white square canvas, e.g. 48x32 becomes 48x48 with the
	 * image 8 px from the top.
	 */
	public ImageIcon getIcon(int id) {
		Map<Integer, Image> largeIcons = getLargeIcons();
		ImageIcon icon = null;
		if(largeIcons != null) {
			Image image = largeIcons.get(id);
			if(image != null) {
				icon = new ImageIcon(image);
				int width = image.getWidth(null);
				int height = image.getHeight(null);
				if(width != height) {
					int size = width >= height ? width : height;
					int offset, bounds;
					BufferedImage bufferedImage = ImageCopier.createImage(size, size);
					if(bufferedImage != null) {
						Graphics g = bufferedImage.getGraphics();
						if(g != null) {
							try {
								g.setColor(Color.WHITE);
								g.fillRect(0, 0, size, size);
								// Integer halves; an odd difference leaves a 1 px bias toward the
								// top-left.
								offset = size / 2 - width / 2;
								bounds = size / 2 - height / 2;
								g.drawImage(image, offset, bounds, null);
								icon.setImage(bufferedImage);
							} finally {
								g.dispose();
							}
						}
					}
				}
			}
		}
		return icon;
	}

	// Runs on a background thread and loads the member images.
	final void loadMembers() {
		// Runs on a MembersLoader thread; initData must not be null here.
		TWKAuthorLookup[] members = initData.getMembers();
		if(members != null && members.length > 0) {
			int n = members.length;
			// Fresh maps are assigned before they are filled, so readers may see partly filled
			// maps while loading runs.
			smallIcons = new HashMap<Integer, Image>(n);
			mediumIcons = new HashMap<Integer, Image>(n);
			largeIcons = new HashMap<Integer, Image>(n);
			loadImages(members, session);
			MembersListener[] l = listeners.toArray(new MembersListener[listeners.size()]);
			if(l.length > 0) {
				for(MembersListener listener : l) {
					listener.onMembersChanged();
				}
			}
		}
	}

	/**
	 * Rebuilds the id-to-name map and starts loading icons. An empty or null member list keeps the
	 * previous names and members.
	 */
	private void applyMembers() {
		// Initialize the author list.
		TWKAuthorLookup[] members = initData.getMembers();
		if(members != null && members.length > 0) {
			int n = members.length;
			this.members = members;
			authorNames = new HashMap<Integer, String>(n);
			for(TWKAuthorLookup m : members) {
				String name = m.getName();
				if(name != null) {
					authorNames.put(m.getId(), name);
				}
			}
		}
		// Runs even with no members; loadMembers then returns without changes.
		new MembersLoader(this).start();
	}

	public TWKSelriTiaCheckFeatureResultData getFeatureCheck() {
		// Fetched once; after a failure an empty result is cached, so the call is not repeated
		// until reload().
		if(featureCheck == null) {
			try {
				featureCheck = session.getTrackingData().checkFeature();
			} catch(InvalidSessionException e) {
				Logger.error(e);
			}
			if(featureCheck == null) {
				featureCheck = new TWKSelriTiaCheckFeatureResultData();
			}
		}
		return featureCheck;
	}

	/**
	 * Returns the project members plus any viewers, without duplicates, cached per project.
	 * Returns null for a null id, when the feature is off, or after a session error.
	 */
	public int[] getProjectMemberIds(String projectId) {
		int[] ids = null;
		if(projectId != null) {
			if(getFeatureCheck().isGetProjectMember()) {
				if(projectMemberIds == null) {
					projectMemberIds = new Hashtable<String, int[]>();
				}
				ids = projectMemberIds.get(projectId);
				if(ids == null) {
					try {
						TWKSelriTiaGetProjectMembersResultData result = session.getTrackingData().getProjectMembers(projectId);
						List<Integer> idList;
						idList = new ArrayList<Integer>();
						if(result != null && result.getErrorMessage() == null) {
							int[] memberIds = result.getMemberIds();
							if(memberIds != null) {
								for(int m : memberIds) {
									idList.add(m);
								}
							}
						}
						// Also get list of viewers.
						TWKSelriTiaListProjectViewersResultData viewerResults = session.getTrackingData().listProjectViewers(projectId, null, null);
						if(viewerResults != null && viewerResults.getErrorMessage() == null) {
							TWKSelriTiaViewer[] viewers = viewerResults.getViewers();
							if(viewers != null) {
								for(TWKSelriTiaViewer v : viewers) {
									// contains boxes the id and compares with equals, so duplicate
									// viewer ids are skipped.
									if(!idList.contains(v.getId())) {
										idList.add(v.getId());
									}
								}
							}
						}
						ids = new int[idList.size()];
						for(int i = 0; i < ids.length; i++) {
							ids[i] = idList.get(i);
						}
						projectMemberIds.put(projectId, ids);
					} catch(InvalidSessionException e) {
						Logger.error(e);
					}
				}
			}
		}
		return ids;
	}

	// Loads the images from their appropriate source.
	private void loadImages(TWKAuthorLookup[] members, TeamworkManager teamworkManager) {
		app.vcs.sync.RepositoryConnection repoConnection;
		ItemType workingProject = teamworkManager.getConnection().getWorkingProject();
		// Icons are loaded only for repository-backed projects; for any other project the maps
		// stay empty.
		if(workingProject instanceof app.vcs.sync.RepositoryConnection) {
			StringBuilder sb = new StringBuilder();
			repoConnection = (app.vcs.sync.RepositoryConnection)workingProject;
			String protocol = repoConnection.getProtocol();
			if(protocol == null) {
				protocol = "http://";
			}
			sb.append(protocol).append(repoConnection.getHost());
			String port = repoConnection.getPort();
			if(port != null) {
				sb.append(":").append(port);
			}
			sb.append("/");
			String server = sb.toString();

			for(TWKAuthorLookup m : members) {
				String email = m.getName();
				try {
					// The name is URL-encoded before it is used as the email argument; if encoding
					// fails, the raw name is used.
					email = URLEncoder.encode(email, "utf-8");
				} catch(UnsupportedEncodingException e1) {
					Logger.debug(e1);
				}
				int id = m.getId();
				SelritiaClient client = session.getTrackingData();
				if(client != null) {
					ImageIcon emailIcon = client.getAttachmentIcon(id, email, UiScale.getInstance().scale(48));
					if(emailIcon != null) {
						Image image = emailIcon.getImage();
						largeIcons.put(id, image);
						// Small and medium icons are scaled copies of the 48 px image: 24 and 32
						// scaled px.
						smallIcons.put(id, image.getScaledInstance(UiScale.getInstance().scale(24), UiScale.getInstance().scale(24), Image.SCALE_SMOOTH));
						mediumIcons.put(id, image.getScaledInstance(UiScale.getInstance().scale(32), UiScale.getInstance().scale(32), Image.SCALE_SMOOTH));
					}
				}
			}
		}
	}

	private TWKSelritiaInitResultData initData = null;

	/**
	 * False for a null or empty id, missing init data, or an unknown project; the first project
	 * with a matching id decides.
	 */
	public boolean isBulkShare(String projectId) {
		boolean bulkShare = false;
		if(projectId != null && projectId.length() > 0) {
			if(initData != null) {
				TWKSelriTiaProject[] projects = initData.getProjects();
				if(projects != null && projects.length > 0) {
					for(TWKSelriTiaProject project : projects) {
						if(projectId.equals(project.getTwId())) {
							bulkShare = project.isBulkShare();
							break;
						}
					}
				}
			}
		}
		return bulkShare;
	}

	/**
	 * Returns the name of the project with the given id.
	 */
	public String getProjectName(String projectId) {
		String projectName = null;
		if(projectId != null && projectId.length() > 0) {
			if(initData != null) {
				TWKSelriTiaProject[] projects = initData.getProjects();
				if(projects != null && projects.length > 0) {
					int n = projects.length;
					// Check for a matching open teamwork project first.
					// If no match is found, check the projects known to the server.
					boolean found = false;
					// A matching open teamwork project's name wins over the server's project list.
					ProjectItem[] topLevelProjects = session.toProjectArray();
					if(topLevelProjects != null) {
						for(ProjectItem p : topLevelProjects) {
							if(p instanceof app.vcs.sync.ProjectItem) {
								if(projectId.equals(p.getLoadedDescription())) {
									found = true;
									projectName = p.getPlainName();
									break;
								}
							}
						}
					}
					for(int i = 0; !found && i < n; i++) {
						TWKSelriTiaProject project = projects[i];
						if(projectId.equals(project.getTwId())) {
							found = true;
							projectName = project.getName();
						}
					}
				}
			}
		}
		return projectName;
	}

	/**
	 * Replaces the members in initData and rebuilds the names and icons; initData must not be
	 * null.
	 */
	public void setMembers(TWKAuthorLookup[] members) {
		initData.setMembers(members);
		applyMembers();
	}
}
