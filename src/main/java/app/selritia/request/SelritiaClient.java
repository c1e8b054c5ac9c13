/*
 * Turns each service call into a Task and queues it with a Callback on one shared RequestPool
 * thread, so callers return at once and get the outcome through onSuccess or onFailure. One
 * instance is made on the first getInstance call, and later calls only replace the TeamworkManager
 * session it holds. CachedLoad and ReadDiagramTask read that session when they run. A map keeps
 * loaded child lists with the time they were stored, filled from both the caller's thread and the
 * pool thread. Most methods build one Task subclass, while a few only forward to a sibling method.
 */
package app.selritia.request;

import com.vp.selritia.model.TWKSelriTiaGetDiagramShareCodeResultData;
import com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData;
import com.vp.selritia.model.TWKSelriTiaOpenNotificationResultData;
import com.vp.selritia.model.TWKSelriTiaSelectDiagramElementResultData;
import com.vp.selritia.model.TWKSelriTiaShowNotificationDetailResultData;
import com.vp.selritia.model.TWKSelritiaInitResultData;
import com.vp.selritia.model.TWKSelritiaListNotificationsResultData;
import com.vp.selritia.model.TWKSelritiaListSearchHistoriesResultData;
import com.vp.selritia.model.TWKSelritiaListUsersResultData;
import com.vp.selritia.model.TWKSelritiaNotificationsResultData;
import com.vp.selritia.model.TWKSelritiaOpenDiagramResultData;
import com.vp.selritia.model.TWKSelritiaOpenTopicResultData;
import com.vp.selritia.model.TWKSelritiaResultData;
import com.vp.selritia.model.TWKSelritiaSearchResultData;
import com.vp.selritia.model.TWKSelritiaShowTopicsResultData;
import com.vp.task.model.TWKTaskManagerInitResult;
import com.vp.task.model.TWKTaskManagerUploadFileResult;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.config.Settings;
import app.diagram.DiagramInfo;
import app.diagram.DiagramInsertResult;
import app.diagram.DiagramTopic;
import app.diagram.DiagramTopicRef;
import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;
import app.vcs.sync.RepositoryConnection;
import app.net.session.SyncOptions;
import app.sync2.TeamworkManager;
import app.teamwork3.ProgressListener;
import app.teamwork3.SessionService;
import app.teamwork3.TWKSelritiaService;
import app.teamwork3.TaskManagerClient;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.ProjectItem;

public class SelritiaClient {

	/**
	 * Created on the first getInstance call; isPoolThread answers false until then.
	 */
	private static SelritiaClient instance = null;

	/**
	 * Package-private so CachedLoad and ReadDiagramTask can reach it; every getInstance call
	 * overwrites it.
	 */
	TeamworkManager session;
	/**
	 * Created by the constructor and never replaced, so all requests of this client run on that
	 * one thread in enqueue order.
	 */
	private RequestPool pool;
	/**
	 * Keys are the ItemType object itself in loadCached and a url-plus-refresh string in
	 * loadCachedAsync; each key holds only its latest value and store time.
	 */
	private Map<Object, CacheEntry<?>> cache;

	/**
	 * Synchronized so two first calls cannot create two instances and two pools. Each call sets
	 * the session even when the instance already exists, so the last caller's session is used by
	 * tasks that run afterwards.
	 */
	public static synchronized SelritiaClient getInstance(TeamworkManager session) {
		if (instance == null) {
			instance = new SelritiaClient();
		}
		instance.session = session;
		return instance;
	}

	/**
	 * True only when the current thread is this client's RequestPool worker; false while no
	 * instance exists.
	 */
	public static boolean isPoolThread() {
		if (instance != null) {
			return Thread.currentThread() == instance.pool;
		}
		return false;
	}

	/**
	 * Private, so instances come only from getInstance; starting the pool here means the worker
	 * thread exists from the first getInstance call on.
	 */
	private SelritiaClient() {
		this.pool = new RequestPool();
		this.cache = new HashMap<>();
	}

	<T> T cacheResult(Object key, T value) {
		// Overwrites any earlier entry under the same key with the current time and returns the
		// value unchanged, so a load can be wrapped in this call.
		cache.put(key, new CacheEntry<>(System.currentTimeMillis(), value));
		return value;
	}

	/**
	 * Loads on the caller's thread through listChildren, not the sorted listing CachedLoad uses,
	 * and stores the result under the ItemType object as key.
	 */
	public NamedItem[] loadCached(ItemType itemType) {
		return cacheResult(itemType, session.listChildren(itemType));
	}

	/**
	 * With a callback, queues a fresh load and returns at once what is cached now under the same
	 * key. That is the earlier result, or null if no load has finished yet; with a null callback
	 * it only reads the cache.
	 */
	public CacheEntry<NamedItem[]> loadCachedAsync(final ItemType itemType, final boolean refresh, Callback<NamedItem[]> callback) {
		// The cast requires the ItemType to be a RepositoryConnection. For example, a connection
		// whose toUrl gives u with refresh true gets the key u + "/true", kept apart from u +
		// "/false".
		String key = ((RepositoryConnection) itemType).toUrl() + "/" + refresh;
		if (callback != null) {
			pool.enqueue(new CachedLoad(this, key, itemType, refresh), callback);
		}
		// Unchecked cast of the map value; the entry is whatever an earlier CachedLoad stored
		// under this key.
		return (CacheEntry<NamedItem[]>) cache.get(key);
	}

	/**
	 * A null callback queues nothing.
	 */
	public void getDiagramInfo(ProjectItem projectItem, Callback<SyncOptions> callback) {
		if (callback != null) {
			pool.enqueue(new ReadDiagramTask(this, projectItem), callback);
		}
	}

	/**
	 * Queues a SessionTask that fetches DiagramInfo from the given SessionService; unlike
	 * getDiagramInfo, it queues even when the callback is null.
	 */
	public void getSession(SessionService service, Callback<DiagramInfo> callback) {
		pool.enqueue(new SessionTask(this, service), callback);
	}

	/** Lists the viewers a diagram is shared with, through the teamwork client, on the pool thread. */
	public void loadViewers(final app.teamwork3.SelritiaClient client, final String projectId, final String diagramId, final String wireframeStateId, Callback<com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData> callback) {
		// Anonymous typed Task, so the compiler checks the result type against the callback;
		// client is the teamwork3 SelritiaClient, a different class from this one.
		pool.enqueue(new Task<com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData>() {
			public com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData call() throws Throwable {
				return client.listProjectViewers(projectId, diagramId, wireframeStateId);
			}
		}, callback);
	}

	/** Lists the share links of a diagram, through the teamwork client, on the pool thread. */
	public void loadShareLinks(final app.teamwork3.SelritiaClient client, final String projectId, final String diagramId, final String wireframeStateId, Callback<com.vp.selritia.model.TWKSelriTiaGetDiagramShareCodeResultData> callback) {
		// Same pattern as loadViewers, asking the teamwork client for all share codes of the
		// diagram.
		pool.enqueue(new Task<com.vp.selritia.model.TWKSelriTiaGetDiagramShareCodeResultData>() {
			public com.vp.selritia.model.TWKSelriTiaGetDiagramShareCodeResultData call() throws Throwable {
				return client.getDiagramShareCodeAll(projectId, diagramId, wireframeStateId);
			}
		}, callback);
	}

	/**
	 * As with every queued request, the callback runs on the Swing event thread when this is
	 * called from it, and on the pool thread otherwise.
	 */
	public void listNotifications(TWKSelritiaService service, Callback<TWKSelritiaListNotificationsResultData> callback) {
		pool.enqueue(new ListNotificationsTask(this, service), callback);
	}

	/**
	 * sinceId is passed unchanged to NotificationsTask and from there to fetchNotifications.
	 */
	public void getNotifications(TWKSelritiaService service, long sinceId, Callback<TWKSelritiaNotificationsResultData> callback) {
		pool.enqueue(new NotificationsTask(this, service, sinceId), callback);
	}

	/** The notifications list, as listNotifications. */
	public void fetch(TWKSelritiaService service, Callback<TWKSelritiaListNotificationsResultData> callback) {
		listNotifications(service, callback);
	}

	/** The notifications after the last row shown (its update time), as getNotifications. */
	public void fetchBefore(TWKSelritiaService service, long lastRow, Callback<TWKSelritiaNotificationsResultData> callback) {
		getNotifications(service, lastRow, callback);
	}

	/**
	 * Queues InitTask; its server or session exceptions arrive at onFailure.
	 */
	public void getInit(TWKSelritiaService service, Callback<TWKSelritiaInitResultData> callback) {
		pool.enqueue(new InitTask(this, service), callback);
	}

	/**
	 * A null topicId is stored and forwarded unchanged to showTopics.
	 */
	public void showTopics(TWKSelritiaService service, Long topicId, Callback<TWKSelritiaShowTopicsResultData> callback) {
		pool.enqueue(new ShowTopicsTask(this, service, topicId), callback);
	}

	public void openTopic(TWKSelritiaService service, int topicIndex, Long topicId, Callback<TWKSelritiaOpenTopicResultData> callback) {
		pool.enqueue(new OpenTopicTask(this, service, topicIndex, topicId), callback);
	}

	/**
	 * Queues the same OpenTopicTask as openTopic with identical arguments.
	 */
	public void loadTopic(TWKSelritiaService service, int topicIndex, Long topicId, Callback<TWKSelritiaOpenTopicResultData> callback) {
		openTopic(service, topicIndex, topicId, callback);
	}

	/**
	 * The arguments are forwarded in the same order to openDiagramWithOptions.
	 */
	public void openDiagram(TWKSelritiaService service, String name, String path, String code, boolean readOnly, Long version, Callback<TWKSelritiaOpenDiagramResultData> callback) {
		pool.enqueue(new OpenDiagramTask(this, service, name, path, code, readOnly, version), callback);
	}

	public void openNotification(TWKSelritiaService service, int index, Callback<TWKSelriTiaOpenNotificationResultData> callback) {
		pool.enqueue(new OpenNotificationTask(this, service, index), callback);
	}

	/** Opens the notification of that id, as openNotification. */
	public void loadNotification(TWKSelritiaService service, int id, Callback<TWKSelriTiaOpenNotificationResultData> callback) {
		openNotification(service, id, callback);
	}

	public void selectDiagramElement(TWKSelritiaService service, String elementId, Callback<TWKSelriTiaSelectDiagramElementResultData> callback) {
		pool.enqueue(new SelectElementTask(this, service, elementId), callback);
	}

	/**
	 * Queues ShareSelectTask, which calls selectDiagramElement with no id, unlike
	 * selectDiagramElement here, which sends one.
	 */
	public void selectCurrentElement(TWKSelritiaService service, Callback<TWKSelriTiaSelectDiagramElementResultData> callback) {
		pool.enqueue(new ShareSelectTask(this, service), callback);
	}

	/**
	 * The queued ProjectQueryTask calls createTopic on the service with these four values.
	 */
	public void queryProject(SessionService service, String projectId, String name, String key, int type, Callback<DiagramTopicRef> callback) {
		pool.enqueue(new ProjectQueryTask(this, service, projectId, name, key, type), callback);
	}

	/**
	 * fetchItem and lookupItem take the same arguments but reach different service methods:
	 * saveTopicContent here and saveContentItem in lookupItem.
	 */
	public void fetchItem(SessionService service, int index, String key, Callback<DiagramTopic> callback) {
		pool.enqueue(new ItemLookupTask(this, service, index, key), callback);
	}

	public void lookupItem(SessionService service, int index, String key, Callback<DiagramTopic> callback) {
		pool.enqueue(new ItemAltLookupTask(this, service, index, key), callback);
	}

	/**
	 * The queued task calls insertDiagram with every argument in the same order.
	 */
	public void complexQuery(SessionService service, String name, String[] tags, String author, String email, String phone, String address, int from, int count, int[] flags, int offset, Callback<DiagramInsertResult> callback) {
		pool.enqueue(new ComplexQueryTask(this, service, name, tags, author, email, phone, address, from, count, flags, offset), callback);
	}

	/**
	 * The queued task calls init on the task manager client with this name.
	 */
	public void initTaskManager(TaskManagerClient service, String name, Callback<TWKTaskManagerInitResult> callback) {
		pool.enqueue(new TaskManagerInitTask(this, service, name), callback);
	}

	/**
	 * When file is null, a file dialog is shown first on the calling thread and fileName is
	 * replaced by the chosen file's name. If the dialog returns null, the method returns without
	 * queueing and the callback is never called.
	 */
	public void uploadFile(TaskManagerClient service, File file, String fileName, Component parent, String name, ProgressListener listener, Callback<TWKTaskManagerUploadFileResult> callback) {
		if (file == null) {
			// Opens at the path from Settings, under the translated "Upload file" title.
			file = FileDialogs.showFileDialogDefault(parent, Settings.getInstance().getPath(), 0, null, 0, LanguageManager.getInstance().translate("Upload file"));
			if (file == null) {
				return;
			}
			fileName = file.getName();
		}
		// When the caller passes a file, the given fileName is kept, even if it differs from
		// file.getName().
		pool.enqueue(new UploadTask(this, service, name, listener, parent, file, fileName), callback);
	}

	/**
	 * The name is forwarded unchanged to listUsers.
	 */
	public void listUsers(TWKSelritiaService service, String name, Callback<TWKSelritiaListUsersResultData> callback) {
		pool.enqueue(new ListUsersTask(this, service, name), callback);
	}

	/**
	 * The index is forwarded unchanged to showNotificationDetail.
	 */
	public void showNotificationDetail(TWKSelritiaService service, int index, Callback<TWKSelriTiaShowNotificationDetailResultData> callback) {
		pool.enqueue(new ShowDetailTask(this, service, index), callback);
	}

	/**
	 * The queued HideTask calls closeNotifications on the service.
	 */
	public void hide(TWKSelritiaService service, Callback<TWKSelritiaResultData> callback) {
		pool.enqueue(new HideTask(this, service), callback);
	}

	/**
	 * The queued ReleaseTask calls closeDiagram on the service.
	 */
	public void release(TWKSelritiaService service, Callback<TWKSelritiaResultData> callback) {
		pool.enqueue(new ReleaseTask(this, service), callback);
	}

	public void listViewers(TWKSelritiaService service, String projectId, String key, String scope, Callback<TWKSelriTiaListProjectViewersResultData> callback) {
		pool.enqueue(new ListViewersTask(this, service, projectId, key, scope), callback);
	}

	/**
	 * Same request as listViewers.
	 */
	public void listProjectViewers(TWKSelritiaService service, String projectId, String key, String scope, Callback<TWKSelriTiaListProjectViewersResultData> callback) {
		listViewers(service, projectId, key, scope, callback);
	}

	/**
	 * Sends projectId, name and scope to getDiagramShareCodeAll on the service; loadShareLinks
	 * reaches a method of the same name on the teamwork client instead.
	 */
	public void getShareCode(TWKSelritiaService service, String projectId, String name, String scope, Callback<TWKSelriTiaGetDiagramShareCodeResultData> callback) {
		pool.enqueue(new ShareCodeTask(this, service, projectId, name, scope), callback);
	}

	public void search(TWKSelritiaService service, String query, Callback<TWKSelritiaSearchResultData> callback) {
		pool.enqueue(new SearchTask(this, service, query), callback);
	}

	/**
	 * Queues a task that calls fetchSearchResults, which takes no query.
	 */
	public void searchAll(TWKSelritiaService service, Callback<TWKSelritiaSearchResultData> callback) {
		pool.enqueue(new SearchAllTask(this, service), callback);
	}

	/** Searches with no query: searchAll. */
	public void search(TWKSelritiaService service, Callback<TWKSelritiaSearchResultData> callback) {
		// Overload without a query, so it cannot be confused with search(service, query).
		searchAll(service, callback);
	}

	/**
	 * Same request as searchHistories.
	 */
	public void loadSearchHistories(TWKSelritiaService service, Callback<TWKSelritiaListSearchHistoriesResultData> callback) {
		searchHistories(service, callback);
	}

	public void searchHistories(TWKSelritiaService service, Callback<TWKSelritiaListSearchHistoriesResultData> callback) {
		pool.enqueue(new SearchHistoryTask(this, service), callback);
	}

	/**
	 * The queued task calls updateShareLayerOption with name, key, level and tags.
	 */
	public void updateDiagram(TWKSelritiaService service, String name, String key, short level, String[] tags, Callback<TWKSelritiaResultData> callback) {
		pool.enqueue(new UpdateDiagramTask(this, service, name, key, level, tags), callback);
	}

}
