/*
 * Gives the desktop client its task-manager server calls. Request methods build a typed
 * request-data object that carries the current refresh hash. They pass it through send to
 * sendRequest, which serializes it, posts it over one of two channels and reads a gzip-compressed
 * reply. The session login is checked before any request goes out, since sendRequest checks it
 * again. A reply with an error message becomes a ServerResponseException; otherwise its refresh
 * hash is kept for the next call. Other methods build server URLs, download photos and
 * attachments, and upload files.
 */
package app.teamwork3;

import com.vp.task.model.TWKClientRefreshHash;
import com.vp.task.model.TWKTaskManagerAddTagRequestData;
import com.vp.task.model.TWKTaskManagerAddTagResult;
import com.vp.task.model.TWKTaskManagerAssignedTasksResult;
import com.vp.task.model.TWKTaskManagerAttachUploadedFileRequestData;
import com.vp.task.model.TWKTaskManagerBooleanResult;
import com.vp.task.model.TWKTaskManagerChangeMilestoneStatusRequestData;
import com.vp.task.model.TWKTaskManagerChangeRemindMeBeforeRequestData;
import com.vp.task.model.TWKTaskManagerChangeRepeativeSettingRequestData;
import com.vp.task.model.TWKTaskManagerChangeRepeativeSettingResult;
import com.vp.task.model.TWKTaskManagerChangeSubTaskPriorityRequestData;
import com.vp.task.model.TWKTaskManagerChangeTagTaskCriteriaRequestData;
import com.vp.task.model.TWKTaskManagerCloseMilestoneRequestData;
import com.vp.task.model.TWKTaskManagerCloseMilestoneResult;
import com.vp.task.model.TWKTaskManagerCreateMemberTaskRequestData;
import com.vp.task.model.TWKTaskManagerCreateMemberTaskResult;
import com.vp.task.model.TWKTaskManagerCreateMilestoneRequestData;
import com.vp.task.model.TWKTaskManagerCreateMilestoneResult;
import com.vp.task.model.TWKTaskManagerCreateSubTaskRequestData;
import com.vp.task.model.TWKTaskManagerCreateSubTaskResult;
import com.vp.task.model.TWKTaskManagerCreateTagRequestData;
import com.vp.task.model.TWKTaskManagerCreateTagResult;
import com.vp.task.model.TWKTaskManagerCreateTaskRequestData;
import com.vp.task.model.TWKTaskManagerCreateTaskResult;
import com.vp.task.model.TWKTaskManagerDeleteAttachmentRequestData;
import com.vp.task.model.TWKTaskManagerDeleteMilestoneRequestData;
import com.vp.task.model.TWKTaskManagerDeleteTagRequestData;
import com.vp.task.model.TWKTaskManagerDeleteTaskRequestData;
import com.vp.task.model.TWKTaskManagerEditMilestoneRequestData;
import com.vp.task.model.TWKTaskManagerExpandInboxMessageRequestData;
import com.vp.task.model.TWKTaskManagerExpandInboxMessageResult;
import com.vp.task.model.TWKTaskManagerFetchMilestoneTaskRequestData;
import com.vp.task.model.TWKTaskManagerFetchProjectTasksRequestData;
import com.vp.task.model.TWKTaskManagerFetchSearchTasksRequestData;
import com.vp.task.model.TWKTaskManagerFetchTagTaskRequestData;
import com.vp.task.model.TWKTaskManagerFetchTagTasksResult;
import com.vp.task.model.TWKTaskManagerFollowTaskRequestData;
import com.vp.task.model.TWKTaskManagerGetHolidayMonthsRequestData;
import com.vp.task.model.TWKTaskManagerGetHolidayMonthsResult;
import com.vp.task.model.TWKTaskManagerGetMilestoneDescriptionRequestData;
import com.vp.task.model.TWKTaskManagerGetTaskProjectRequestData;
import com.vp.task.model.TWKTaskManagerGetTaskProjectResult;
import com.vp.task.model.TWKTaskManagerHideTaskDetailRequestData;
import com.vp.task.model.TWKTaskManagerInitRequestData;
import com.vp.task.model.TWKTaskManagerInitResult;
import com.vp.task.model.TWKTaskManagerListAllMembersRequestData;
import com.vp.task.model.TWKTaskManagerListAllMembersResult;
import com.vp.task.model.TWKTaskManagerListLogsRequestData;
import com.vp.task.model.TWKTaskManagerListLogsResult;
import com.vp.task.model.TWKTaskManagerListMilestonesRequestData;
import com.vp.task.model.TWKTaskManagerListMilestonesResult;
import com.vp.task.model.TWKTaskManagerListMyTasksRequestData;
import com.vp.task.model.TWKTaskManagerListProjectTasksRequestData;
import com.vp.task.model.TWKTaskManagerMarkInboxMessageAsReadRequestData;
import com.vp.task.model.TWKTaskManagerMassChangeAssigneeRequestData;
import com.vp.task.model.TWKTaskManagerMassChangeAssigneeResult;
import com.vp.task.model.TWKTaskManagerMassChangeTaskPoolRequestData;
import com.vp.task.model.TWKTaskManagerMassChangeTaskPoolResult;
import com.vp.task.model.TWKTaskManagerMemberScheduleTaskRequestData;
import com.vp.task.model.TWKTaskManagerMilestoneChangeTaskPriorityRequestData;
import com.vp.task.model.TWKTaskManagerPostCommentRequestData;
import com.vp.task.model.TWKTaskManagerPostCommentResult;
import com.vp.task.model.TWKTaskManagerPreviewTaskRequestData;
import com.vp.task.model.TWKTaskManagerPreviewTaskResult;
import com.vp.task.model.TWKTaskManagerProjectChangeMilestoneRequestData;
import com.vp.task.model.TWKTaskManagerProjectChangeMilestoneResult;
import com.vp.task.model.TWKTaskManagerQueryUploadFileRequestData;
import com.vp.task.model.TWKTaskManagerQueryUploadFileResult;
import com.vp.task.model.TWKTaskManagerRefreshRequestData;
import com.vp.task.model.TWKTaskManagerRefreshResult;
import com.vp.task.model.TWKTaskManagerRemoveUploadFileRequestData;
import com.vp.task.model.TWKTaskManagerRequest;
import com.vp.task.model.TWKTaskManagerRequestData;
import com.vp.task.model.TWKTaskManagerRequestType;
import com.vp.task.model.TWKTaskManagerResult;
import com.vp.task.model.TWKTaskManagerScheduleMessageTaskRequestData;
import com.vp.task.model.TWKTaskManagerSearchTasksRequestData;
import com.vp.task.model.TWKTaskManagerSearchTasksResult;
import com.vp.task.model.TWKTaskManagerSelectMilestoneRequestData;
import com.vp.task.model.TWKTaskManagerSelectMilestoneResult;
import com.vp.task.model.TWKTaskManagerSelectTagRequestData;
import com.vp.task.model.TWKTaskManagerSelectTagResult;
import com.vp.task.model.TWKTaskManagerSelectTaskRequestData;
import com.vp.task.model.TWKTaskManagerSelectTaskResult;
import com.vp.task.model.TWKTaskManagerSerializer;
import com.vp.task.model.TWKTaskManagerShowAttachmentsRequestData;
import com.vp.task.model.TWKTaskManagerShowAttachmentsResult;
import com.vp.task.model.TWKTaskManagerShowInboxResult;
import com.vp.task.model.TWKTaskManagerShowOldReadMessagesResult;
import com.vp.task.model.TWKTaskManagerShowSubTasksRequestData;
import com.vp.task.model.TWKTaskManagerStringResult;
import com.vp.task.model.TWKTaskManagerTagTasksResult;
import com.vp.task.model.TWKTaskManagerTasksResult;
import com.vp.task.model.TWKTaskManagerUpdateTagRequestData;
import com.vp.task.model.TWKTaskManagerUpdateTaskRequestData;
import com.vp.task.model.TWKTaskManagerUpdateTaskResult;
import com.vp.task.model.TWKTaskManagerUploadFileRequestData;
import com.vp.task.model.TWKTaskManagerUploadFileResult;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.zip.GZIPInputStream;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import app.tasks.ImageLoadListener;
import app.tasks.TaskManagerService;
import app.tasks.TaskSearchCriteria;
import app.dialog.Dialogs;
import app.connection.ServerConnection;
import app.sync2.TeamworkManager;
import app.model8.VcsModule;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;
import app.i18n.LanguageManager;
import app.config.Settings;
import app.dialog5.FileDialogs;
import app.db.FileUtils;
import app.dependents.FileOpener;
import app.util.Logger;

/**
 * Holds two pieces of state that every request depends on. refreshHash starts null and is replaced
 * by each reply without an error message, and the next request carries it. mode starts unknown,
 * becomes plain once any reply is parsed on the plain channel, and becomes legacy only when an
 * Init request is answered on the legacy channel. imageCallbacks holds image keys weakly, so an
 * entry can vanish once nothing else references its image. Large uploads are refused locally above
 * MAX_UPLOAD_SIZE bytes.
 */
public class TaskManagerClient implements TaskManagerService {
	
	/** The app context. */
	private final AppContext appContext;
	
	/** The holder of current connection state. */
	private final TeamworkManager userSession;
	
	/** The server refresh hash. */
	private TWKClientRefreshHash refreshHash;
	
	/** No communication channel chosen yet. */
	private static final byte MODE_UNKNOWN = 0;
	
	/** The channel that posts the request data as parameters. */
	private static final byte MODE_PLAIN = 1;
	
	/** The legacy channel that sends the request data in the headers. */
	private static final byte MODE_LEGACY = 2;
	
	/** The communication mode. */
	private byte mode = MODE_UNKNOWN;
	
	/** The image callbacks. */
	private WeakHashMap<Image, List<ImageLoadListener>> imageCallbacks = new WeakHashMap<Image, List<ImageLoadListener>>();
	
	/** The maximum size of an uploaded file in bytes. */
	private static final int MAX_UPLOAD_SIZE = 30 * 1024 * 1024;
	
	/**
	 * Inits an instance.
	 */
	public TaskManagerClient(AppContext appContext) {
		// The context is kept because sendRequest later asks it for the server session info of the
		// current repository.
		this.appContext = appContext;
		// The session holder is fetched once here, but its login state and connection are queried
		// live on every call, so logging out later makes the methods return early.
		this.userSession = this.appContext.getTeamworkManager();
	}
	
	/**
	 * Clears picture cache.
	 */
	public void clearImageCache() {
		// Flushes the pixel data of each image that has listeners and then tells each of its
		// listeners. The map itself is left unchanged, so listeners stay registered for later
		// clears. The weak map may have dropped entries whose images were already collected, and
		// those get no notice.
		for (Map.Entry<Image, List<ImageLoadListener>> e : imageCallbacks.entrySet()) {
			e.getKey().flush();
			List<ImageLoadListener> value = e.getValue();
			// The listener list is copied to an array before the callbacks run, so a listener that
			// adds or removes callbacks for the same image during onImageCleared does not disturb
			// the loop over the list.
			ImageLoadListener[] listeners = value.toArray(new ImageLoadListener[value.size()]);
			for (ImageLoadListener listener : listeners)
				listener.onImageCleared();
		}
	}
	
	/**
	 * A null callback is ignored, and the list for an image is created only when its first
	 * callback arrives. Adding the same callback twice registers it twice, so it would be told
	 * twice on a cache clear.
	 */
	public void addImageCallback(Image image, ImageLoadListener callback) {
		if (callback != null) {
			List<ImageLoadListener> callbacks = imageCallbacks.get(image);
			if (callbacks == null) {
				callbacks = new ArrayList<ImageLoadListener>();
				imageCallbacks.put(image, callbacks);
			}
			callbacks.add(callback);
		}
	}
	
	/**
	 * Loads the member photo.
	 * 
	 * @param projectId
	 *          the project id
	 * @param loginName
	 *          the login name
	 * @param userId
	 *          the user id
	 * 
	 * @return the image icon
	 */
	public ImageIcon loadMemberPhoto(int projectId, String loginName, int userId, ImageLoadListener callback) {
		// Fetches the member photo over HTTP and returns it padded to a square, or null when not
		// logged in, when the connection is not HTTP, when the status is not 200, or when any I/O
		// step fails.
		if (!userSession.isLoggedIn())
			return null;
		
		// The session's repository is assumed to be a RepositoryConnection; the cast throws if it
		// is some other repository type.
		RepositoryConnection r = (RepositoryConnection) userSession.getConnection().getRepository();
		
		StringBuffer url = new StringBuffer();
		// The stored protocol already includes the "://" separator, which is why the host is
		// appended directly after it; with no protocol the request falls back to plain http.
		String protocol = r.getProtocol();
		if (protocol == null)
			protocol = "http://";
		url.append(protocol);
		url.append(r.getHost());
		if (r.getPort() != null)
			url.append(":").append(r.getPort());
		
		// UTF-8 is a charset every Java platform must support, so the deprecated platform-default
		// encode in the catch is a formal fallback only.
		try {
			loginName = URLEncoder.encode(loginName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			loginName = URLEncoder.encode(loginName);
		}
		
		url.append("/members/").append(projectId).append("/").append(userId).append("/").append(loginName).append(".png");
		
		try {
			URL u = new URL(url.toString());
			
			try {
				URLConnection conn = u.openConnection();
				// Only HttpURLConnection is handled; for any other connection type the method
				// falls through to the final return of null.
				if (conn instanceof HttpURLConnection) {
					HttpURLConnection httpConn = (HttpURLConnection) conn;
					try {
						
						// pass the session id in a header
						VcsModule state = userSession.getStateAt(0);
						// The session id header is added only when the first session state is a
						// ServerInfo; otherwise the photo is requested without it.
						if (state instanceof ServerInfo) {
							httpConn.setRequestProperty("X-VP-Session-Id", ((ServerInfo) state).getProject().getSessionId());
						}
						
						// For error statuses HttpURLConnection throws an IOException from
						// getInputStream, which lands in the catch below and is logged. The status
						// check that follows then only filters out non-200 success codes.
						InputStream input = httpConn.getInputStream();
						if (input != null) {
							try {
								if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
									byte[] buffer = new byte[1024];
									ByteArrayOutputStream output = new ByteArrayOutputStream();
									try {
										// read returns -1 at end of stream, so the loop stops
										// there. The whole response is buffered in memory before
										// decoding.
										int len = input.read(buffer);
										while (len > 0) {
											output.write(buffer, 0, len);
											len = input.read(buffer);
										}
										// Building an ImageIcon from the image waits for it to
										// load, so the width and height read afterwards are the
										// decoded sizes.
										Image img = Toolkit.getDefaultToolkit().createImage(output.toByteArray());
										if (img != null) {
											ImageIcon image = new ImageIcon(img);
											// The callback is keyed to this decoded image. For a
											// non-square photo the icon returned is a new padded
											// image, so clearing the cache flushes the decoded
											// original rather than the padded copy.
											addImageCallback(image.getImage(), callback);
											if (image.getIconWidth() == image.getIconHeight())
												return image;
											
											int width = image.getIconWidth();
											int height = image.getIconHeight();
											// Pads the shorter side to centre the photo on a
											// square canvas. For a 40x30 photo, max is 40, y is
											// (40-30)/2 = 5, and the photo is drawn at (0,5) on a
											// 40x40 canvas. An ABGR canvas starts fully
											// transparent, so the padding stays see-through.
											int max = Math.max(width, height);
											BufferedImage img2 = new BufferedImage(max, max, BufferedImage.TYPE_4BYTE_ABGR);
											Graphics2D g = img2.createGraphics();
											int x = 0;
											int y = 0;
											if (width > height)
												y += (width - height) / 2;
											else if (height > width)
												x += (height - width) / 2;
											// No image observer is needed because the ImageIcon
											// constructor has already waited for the pixels.
											g.drawImage(image.getImage(), x, y, null);
											g.dispose();
											
											return new ImageIcon(img2);
										}
									} finally {
										// The nested finally blocks close the buffer, then the
										// response stream, then disconnect, even on an early
										// return or an exception.
										output.close();
									}
								}
							} finally {
								input.close();
							}
						}
					} finally {
						httpConn.disconnect();
					}
				}
			} catch (IOException e) {
				Logger.error(e);
			}
		} catch (MalformedURLException e) {
			Logger.error(e);
		}
		
		return null;
	}
	
	/**
	 * Returns null without contacting the server if the language code is null. The offset is the
	 * default zone's offset in milliseconds at this moment, including daylight saving; UTC+8 gives
	 * 28800000.
	 */
	public TWKTaskManagerInitResult init(String langCode) throws ServerResponseException {
		if (!userSession.isLoggedIn() || langCode == null)
			return null;
		// Init is the only request type that lets sendRequest fix the legacy channel, so calling
		// it first settles the channel for later calls.
		TWKTaskManagerInitRequestData data = new TWKTaskManagerInitRequestData(langCode, TimeZone.getDefault().getOffset(System.currentTimeMillis()));
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.Init, data);
		return (TWKTaskManagerInitResult) send(request);
	}
	
	public TWKTaskManagerRefreshResult refresh() throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		// Before any successful reply refreshHash is still null, and this null value is what the
		// request carries.
		TWKTaskManagerRefreshRequestData data = new TWKTaskManagerRefreshRequestData(refreshHash);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.Refresh, data);
		return (TWKTaskManagerRefreshResult) send(request);
	}
	
	public TWKTaskManagerSelectMilestoneResult selectMilestone(int id, short viewMode) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerSelectMilestoneRequestData data = new TWKTaskManagerSelectMilestoneRequestData(refreshHash, id, viewMode);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.SelectMilestone, data);
		return (TWKTaskManagerSelectMilestoneResult) send(request);
	}
	
	/**
	 * Shorter form of createTask. targetList goes in as the project id, pos as the pool and
	 * startDate as the due date; description, tags, milestone and assignee are null.
	 */
	public TWKTaskManagerCreateTaskResult createTask(int targetList, String subject, Integer pos, Long startDate) throws ServerResponseException {
		return createTask(targetList, subject, null, null, pos, startDate, null, null);
	}
	
	public TWKTaskManagerCreateTaskResult createTask(int projectId, String subject, String description, int[] tags, Integer pool, Long dueDate,
			Integer milestoneId, Integer assigneeId) throws ServerResponseException {
		
		if (!userSession.isLoggedIn())
			return null;
		// Subjects over 255 characters are rejected locally without a server call. The error is
		// returned inside the result object rather than thrown, so callers must check
		// getErrorMessage as well as catching ServerResponseException for server-side errors.
		if (subject != null && subject.length() > 255) {
			TWKTaskManagerCreateTaskResult result = new TWKTaskManagerCreateTaskResult();
			result.setErrorMessage(LanguageManager
					.getInstance()
					.translate(
							"The subject is too long. Please give a shorter subject and describe the details in the description field."));
			return result;
		}
		
		TWKTaskManagerCreateTaskRequestData data = new TWKTaskManagerCreateTaskRequestData(refreshHash, projectId, subject, description, tags, pool,
				dueDate, milestoneId, assigneeId);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.CreateTask, data);
		// send throws on a server error message, so a result reaching this point has no error
		// unless it came from the local length check above.
		TWKTaskManagerCreateTaskResult result = (TWKTaskManagerCreateTaskResult) send(request);
		// reset the milestone health of the created task
		if (result != null && result.getErrorMessage() == null && result.getTaskDetail() != null) {
			result.getTaskDetail().getMilestone().setHealth((short) 0);
		}
		return result;
	}
	
	/**
	 * The reply is discarded, but a server error still reaches the caller as the exception thrown
	 * by sendRequest.
	 */
	public void deleteTask(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return;
		TWKTaskManagerDeleteTaskRequestData data = new TWKTaskManagerDeleteTaskRequestData(refreshHash, id);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.DeleteTask, data);
		send(request);
	}
	
	public TWKTaskManagerUpdateTaskResult deleteAttachment(int taskId, int attachmentId) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerDeleteAttachmentRequestData data = new TWKTaskManagerDeleteAttachmentRequestData(refreshHash, taskId, attachmentId);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.DeleteAttachment, data);
		return (TWKTaskManagerUpdateTaskResult) send(request);
	}
	
	/**
	 * Ordinary requests have no body stream, so a null stream and a content size of 0 are passed.
	 */
	private TWKTaskManagerResult send(TWKTaskManagerRequest request) throws ServerResponseException {
		return sendRequest(request, null, 0);
	}
	
	/**
	 * Sends the request.
	 * 
	 * @param request
	 *          the request
	 * @param stream
	 *          the stream
	 * @param contentSize
	 *          the content size
	 * 
	 * @return the result
	 * @throws ServerResponseException
	 *           any server error
	 */
	private synchronized TWKTaskManagerResult sendRequest(TWKTaskManagerRequest request, InputStreamSource stream, long contentSize)
			throws ServerResponseException {
		
		// The method is synchronized, so concurrent calls on one client run one at a time and
		// never interleave their updates to mode and refreshHash.
		if (!userSession.isLoggedIn())
			return null;
		
		RepositoryConnection r = (RepositoryConnection) this.userSession.getConnection().getRepository();
		// The session info for this repository provides the session id sent with every request on
		// both channels.
		ServerSessionInfo session = appContext.lookupLocation(r);
		
		// send using new method, the data is held in the post payload
		InputStream stream1 = null;
		// The plain channel is tried when it is already known to work or when no channel has been
		// settled yet.
		if (mode == MODE_PLAIN || mode == MODE_UNKNOWN) {
			Hashtable<String, String> headers = new Hashtable<String, String>();
			// The action type goes both in a header and in the posted parameters. The session id
			// and the serialized request travel only as parameters.
			headers.put("actionType", "1001");
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("actionType", "1001");
			params.put("sessionId", session.getSessionId());
			params.put("tmData", TWKTaskManagerSerializer.serialize(request));
			
			// A connection is created for each request. If none is available, stream1 stays null
			// and, in unknown mode, the legacy channel is tried next.
			ServerConnection connection = ConnectionHolder.createConnectionFor(r).getConnection();
			if (connection != null) {
				InputStream stream2 = null;
				try {
					// The body stream is opened separately for each channel attempt. That is why
					// uploads pass a stream source rather than an open stream: in unknown mode the
					// same file may be sent twice.
					if (stream != null)
						stream2 = stream.open();
					stream1 = connection.post(r.getWorkspace(), headers, params, stream2, contentSize);
				} catch (FileNotFoundException e) {
					Logger.error(e);
				} finally {
					if (stream2 != null) {
						try {
							stream2.close();
						} catch (IOException e) {
							Logger.error(e);
						}
					}
				}
			}
			if (stream1 != null) {
				try {
					// The reply must be gzip-compressed. A non-gzip or truncated reply raises an
					// IOException that is logged, and in unknown mode the legacy channel is then
					// tried.
					GZIPInputStream gzip = new GZIPInputStream(stream1);
					TWKTaskManagerResult result = TWKTaskManagerSerializer.deserializeResult(gzip);
					gzip.close();
					if (result != null) {
						// The mode is locked to plain as soon as any result parses, even an error
						// result. So a server error on the first call still settles the channel
						// before the exception is thrown.
						mode = MODE_PLAIN;
						if (result.getErrorMessage() != null)
							throw new ServerResponseException(result.getErrorMessage());
						// refreshHash is replaced only for replies without an error message. A
						// thrown server error leaves the previous hash in place for the next
						// request.
						refreshHash = result.getClientRefreshHash();
						return result;
					}
				} catch (IOException e) {
					Logger.error(e);
				} finally {
					try {
						// The finally block closes the raw stream on every path out of the try,
						// including the return and the thrown ServerResponseException.
						stream1.close();
					} catch (IOException e) {
						Logger.error(e);
					}
				}
			}
		}
		
		// send using legacy method, the data is held in the header
		if (mode == MODE_LEGACY || mode == MODE_UNKNOWN) {
			// On this channel the action type, session id and serialized request all travel as
			// headers.
			Hashtable<String, String> headers = new Hashtable<String, String>();
			headers.put("actionType", "96");
			headers.put("sessionId", session.getSessionId());
			headers.put("tmData", TWKTaskManagerSerializer.serialize(request));
			
			ServerConnection connection = ConnectionHolder.createConnectionFor(r).getConnection();
			if (connection != null) {
				// Without a body the request is a GET carrying only headers; an upload is posted
				// with the headers and the file as the body.
				if (stream == null)
					stream1 = connection.get(r.getWorkspace(), headers);
				else {
					InputStream stream2 = null;
					try {
						stream2 = stream.open();
						stream1 = connection.post(r.getWorkspace(), headers, stream2, contentSize);
					} catch (FileNotFoundException e) {
						Logger.error(e);
					} finally {
						if (stream2 != null) {
							try {
								stream2.close();
							} catch (IOException e) {
								Logger.error(e);
							}
						}
					}
				}
			}
			if (stream1 != null) {
				try {
					GZIPInputStream gzip = new GZIPInputStream(stream1);
					TWKTaskManagerResult result = TWKTaskManagerSerializer.deserializeResult(gzip);
					gzip.close();
					// A reply that parses to null returns null at once and leaves the mode
					// unchanged.
					if (result == null)
						return null;
					// Only a successful Init fixes the legacy channel. Any other request answered
					// here leaves the mode unknown, so the next call tries the plain channel first
					// again. For example, a Refresh answered on the legacy channel keeps the mode
					// at unknown.
					if (request.getRequestType() == TWKTaskManagerRequestType.Init)
						mode = MODE_LEGACY;
					if (result.getErrorMessage() != null)
						throw new ServerResponseException(result.getErrorMessage());
					refreshHash = result.getClientRefreshHash();
					return result;
				} catch (IOException e) {
					Logger.error(e);
				} finally {
					try {
						stream1.close();
					} catch (IOException e) {
						Logger.error(e);
					}
				}
			}
		}
		
		// Reached when neither channel produced a parsed result, for example when no connection
		// was available or every reply failed to decode.
		return null;
	}
	
	/**
	 * This overload asks for a page by view id. The next one sends the grouping, filter and
	 * done-flag criteria; both use the same request type.
	 */
	public TWKTaskManagerTasksResult fetchMilestoneTasks(int viewId, int page) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerFetchMilestoneTaskRequestData data = new TWKTaskManagerFetchMilestoneTaskRequestData(refreshHash, viewId, page);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.FetchMilestoneTasks, data);
		return (TWKTaskManagerTasksResult) send(request);
	}
	
	/**
	 * Same request type as the paging overload above; the request-data constructor chosen decides
	 * which fields the server receives.
	 */
	public TWKTaskManagerTasksResult fetchMilestoneTasks(int id, short groupType, Integer filter, boolean includeDone) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerFetchMilestoneTaskRequestData data = new TWKTaskManagerFetchMilestoneTaskRequestData(refreshHash, id, groupType, filter,
				includeDone);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.FetchMilestoneTasks, data);
		return (TWKTaskManagerTasksResult) send(request);
	}
	
	/**
	 * The grouping, filter and done flag are sent for a tag instead of a milestone, and the reply
	 * is read as tag tasks.
	 */
	public TWKTaskManagerTagTasksResult changeTagTaskCriteria(int id, short groupType, Integer filter, boolean includeDone) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerChangeTagTaskCriteriaRequestData data = new TWKTaskManagerChangeTagTaskCriteriaRequestData(refreshHash, id, groupType, filter,
				includeDone);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ChangeTagTaskCriteria, data);
		return (TWKTaskManagerTagTasksResult) send(request);
	}
	
	public TWKTaskManagerFetchTagTasksResult fetchTagTasks(int id, int page) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerFetchTagTaskRequestData data = new TWKTaskManagerFetchTagTaskRequestData(refreshHash, id, page);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.FetchTagTasks, data);
		return (TWKTaskManagerFetchTagTasksResult) send(request);
	}
	
	/**
	 * includeClosed is passed through unchanged.
	 */
	public TWKTaskManagerListMilestonesResult listMilestones(int projectId, boolean includeClosed) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		
		TWKTaskManagerListMilestonesRequestData data = new TWKTaskManagerListMilestonesRequestData(refreshHash, projectId, includeClosed);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ListMilestones, data);
		TWKTaskManagerListMilestonesResult result = (TWKTaskManagerListMilestonesResult) send(r);
		
		return result;
	}
	
	public TWKTaskManagerListAllMembersResult listAllMembers(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerListAllMembersRequestData data = new TWKTaskManagerListAllMembersRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ListAllMembers, data);
		return (TWKTaskManagerListAllMembersResult) send(r);
	}
	
	public TWKTaskManagerCreateMilestoneResult createMilestone(int projectId, String milestoneName) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		// Milestone names over 255 characters get a local error result and no server call, the
		// same rule as for task subjects.
		if (milestoneName != null && milestoneName.length() > 255) {
			TWKTaskManagerCreateMilestoneResult result = new TWKTaskManagerCreateMilestoneResult();
			result.setErrorMessage(LanguageManager.getInstance().translate(
					"The name is too long. Please give a shorter name and describe the details in the description field."));
			return result;
		}
		TWKTaskManagerCreateMilestoneRequestData data = new TWKTaskManagerCreateMilestoneRequestData(refreshHash, projectId, milestoneName);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.CreateMilestone, data);
		return (TWKTaskManagerCreateMilestoneResult) send(r);
	}
	
	/**
	 * Shares the EditMilestone request with editMilestoneDescription. Here the name is set and the
	 * description is null; the other method does the reverse.
	 */
	public TWKTaskManagerResult editMilestoneName(int id, String name) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		if (name != null && name.length() > 255) {
			TWKTaskManagerResult result = new TWKTaskManagerResult();
			result.setErrorMessage(LanguageManager.getInstance().translate(
					"The name is too long. Please give a shorter name and describe the details in the description field."));
			return result;
		}
		TWKTaskManagerEditMilestoneRequestData data = new TWKTaskManagerEditMilestoneRequestData(refreshHash, id, name, null);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.EditMilestone, data);
		return send(r);
	}
	
	/**
	 * Unlike the name, the description gets no local length check, and any reply is discarded.
	 */
	public void editMilestoneDescription(int id, String description) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return;
		TWKTaskManagerEditMilestoneRequestData data = new TWKTaskManagerEditMilestoneRequestData(refreshHash, id, null, description);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.EditMilestone, data);
		send(r);
	}
	
	/**
	 * The status value is passed unchanged; server errors surface as the exception thrown by
	 * sendRequest.
	 */
	public void changeMilestoneStatus(int milestoneId, short to) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return;
		TWKTaskManagerChangeMilestoneStatusRequestData data = new TWKTaskManagerChangeMilestoneStatusRequestData(refreshHash, milestoneId, to);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ChangeMilestoneStatus, data);
		send(r);
	}
	
	/**
	 * The closing is done on the server; the returned result carries whatever the server reports
	 * back.
	 */
	public TWKTaskManagerCloseMilestoneResult closeMilestone(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerCloseMilestoneRequestData data = new TWKTaskManagerCloseMilestoneRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.CloseMilestone, data);
		return (TWKTaskManagerCloseMilestoneResult) send(r);
	}
	
	/**
	 * The reply is discarded; only an exception tells the caller that the server refused.
	 */
	public void deleteMilestone(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return;
		TWKTaskManagerDeleteMilestoneRequestData data = new TWKTaskManagerDeleteMilestoneRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.DeleteMilestone, data);
		send(r);
	}
	
	/**
	 * Lists tasks of a project under the given grouping. The paging and criteria calls below use a
	 * separate request type.
	 */
	public TWKTaskManagerTasksResult listProjectTasks(int projectId, short groupType) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerListProjectTasksRequestData data = new TWKTaskManagerListProjectTasksRequestData(refreshHash, projectId, groupType);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ListProjectTasks, data);
		return (TWKTaskManagerTasksResult) send(request);
	}
	
	/**
	 * Paging overload; the next overload sends grouping and an optional milestone instead, with
	 * the same request type.
	 */
	public TWKTaskManagerTasksResult fetchProjectTasks(int id, int page) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerFetchProjectTasksRequestData data = new TWKTaskManagerFetchProjectTasksRequestData(refreshHash, id, page);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.FetchProjectTasks, data);
		return (TWKTaskManagerTasksResult) send(request);
	}
	
	public TWKTaskManagerTasksResult fetchProjectTasks(int id, short groupType, Integer milestone) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerFetchProjectTasksRequestData data = new TWKTaskManagerFetchProjectTasksRequestData(refreshHash, id, groupType, milestone);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.FetchProjectTasks, data);
		return (TWKTaskManagerTasksResult) send(request);
	}
	
	/**
	 * filter may be null and is passed as is.
	 */
	public TWKTaskManagerSelectTagResult selectTag(int id, short groupType, Integer filter) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerSelectTagRequestData data = new TWKTaskManagerSelectTagRequestData(refreshHash, id, groupType, filter);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.SelectTag, data);
		return (TWKTaskManagerSelectTagResult) send(request);
	}
	
	/**
	 * The same priority value is sent for all task ids in the array.
	 */
	public TWKTaskManagerBooleanResult changeMilestoneTaskPriority(int milestoneId, int[] taskIds, Integer priority) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerMilestoneChangeTaskPriorityRequestData data = new TWKTaskManagerMilestoneChangeTaskPriorityRequestData(refreshHash, milestoneId,
				taskIds, priority);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.MilestoneChangeTaskPriority, data);
		return (TWKTaskManagerBooleanResult) send(r);
	}
	
	/**
	 * The project, grouping, task ids and target milestone go into one request, so all listed
	 * tasks are moved together.
	 */
	public TWKTaskManagerProjectChangeMilestoneResult changeProjectMilestone(int projectId, int groupType, int[] taskIds, Integer milestone)
			throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		
		TWKTaskManagerProjectChangeMilestoneRequestData data = new TWKTaskManagerProjectChangeMilestoneRequestData(refreshHash, projectId, groupType,
				taskIds, milestone);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ProjectChangeMilestone, data);
		return (TWKTaskManagerProjectChangeMilestoneResult) send(r);
	}
	
	/**
	 * Three listMyTasks overloads share the ListMyTasks request type; each uses a different
	 * request-data constructor, so the server sees different field sets.
	 */
	public TWKTaskManagerAssignedTasksResult listMyTasks(int userId, short since, Long fromDate, Long toDate, boolean includeDone)
			throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		
		TWKTaskManagerListMyTasksRequestData data = new TWKTaskManagerListMyTasksRequestData(refreshHash, userId, since, fromDate, toDate, includeDone);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ListMyTasks, data);
		return (TWKTaskManagerAssignedTasksResult) send(r);
	}
	
	/**
	 * criteria must be non-null, since each of its getters is read to fill the request. len is
	 * sent alongside as given.
	 */
	public TWKTaskManagerSearchTasksResult searchTasks(TaskSearchCriteria criteria, short len) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		
		TWKTaskManagerSearchTasksRequestData data = new TWKTaskManagerSearchTasksRequestData(refreshHash, criteria.getKeyword(),
				criteria.getAssigneeId(), criteria.getCreatorId(), criteria.getStatus(), criteria.getPriority(), criteria.getMilestoneId(),
				criteria.getTagId(), criteria.getProjectId(), criteria.getFromDate(), criteria.getToDate(), len);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.SearchTasks, data);
		return (TWKTaskManagerSearchTasksResult) send(r);
	}
	
	/**
	 * Sends only the length and the refresh hash; no search criteria are repeated in this request.
	 */
	public TWKTaskManagerSearchTasksResult fetchSearchTasks(int len) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		
		TWKTaskManagerFetchSearchTasksRequestData data = new TWKTaskManagerFetchSearchTasksRequestData(refreshHash, len);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.FetchSearchTasks, data);
		return (TWKTaskManagerSearchTasksResult) send(r);
	}
	
	/**
	 * Overload taking since, isDone and len; same request type as the other listMyTasks forms.
	 */
	public TWKTaskManagerAssignedTasksResult listMyTasks(int since, short isDone, Integer len) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		
		TWKTaskManagerListMyTasksRequestData data = new TWKTaskManagerListMyTasksRequestData(refreshHash, since, isDone, len);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ListMyTasks, data);
		return (TWKTaskManagerAssignedTasksResult) send(r);
	}
	
	/**
	 * Overload taking since and a tag filter; same request type as the other listMyTasks forms.
	 */
	public TWKTaskManagerAssignedTasksResult listMyTasks(int since, int filterTag) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		
		TWKTaskManagerListMyTasksRequestData data = new TWKTaskManagerListMyTasksRequestData(refreshHash, since, filterTag);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ListMyTasks, data);
		return (TWKTaskManagerAssignedTasksResult) send(r);
	}
	
	/**
	 * The repeat type and optional milestone are sent for all task ids in the array at once.
	 */
	public TWKTaskManagerBooleanResult scheduleMemberTask(int id, int[] taskIds, short repeatType, Integer milestone) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerMemberScheduleTaskRequestData data = new TWKTaskManagerMemberScheduleTaskRequestData(refreshHash, id, taskIds, repeatType,
				milestone);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.MemberScheduleTask, data);
		return (TWKTaskManagerBooleanResult) send(r);
	}
	
	public TWKTaskManagerCreateMemberTaskResult createMemberTask(int projectId, int milestoneId, String subject, short status, Long dueDate, Integer pool)
			throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		// Same 255-character subject rule as createTask, reported through the returned result
		// rather than an exception.
		if (subject != null && subject.length() > 255) {
			TWKTaskManagerCreateMemberTaskResult result = new TWKTaskManagerCreateMemberTaskResult();
			result.setErrorMessage(LanguageManager
					.getInstance()
					.translate(
							"The subject is too long. Please give a shorter subject and describe the details in the description field."));
			return result;
		}
		TWKTaskManagerCreateMemberTaskRequestData data = new TWKTaskManagerCreateMemberTaskRequestData(refreshHash, projectId, milestoneId, subject,
				status, dueDate, pool);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.CreateMemberTask, data);
		return (TWKTaskManagerCreateMemberTaskResult) send(r);
	}
	
	/**
	 * The preview and select calls both send only the task id, but use separate request types and
	 * result classes.
	 */
	public TWKTaskManagerPreviewTaskResult previewTask(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerPreviewTaskRequestData data = new TWKTaskManagerPreviewTaskRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.PreviewTask, data);
		return (TWKTaskManagerPreviewTaskResult) send(r);
	}
	
	public TWKTaskManagerSelectTaskResult selectTask(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerSelectTaskRequestData data = new TWKTaskManagerSelectTaskRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.SelectTask, data);
		return (TWKTaskManagerSelectTaskResult) send(r);
	}
	
	public TWKTaskManagerListLogsResult listLogs(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerListLogsRequestData data = new TWKTaskManagerListLogsRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ListLogs, data);
		return (TWKTaskManagerListLogsResult) send(r);
	}
	
	/**
	 * The following flag and assignee id are sent together with the task id.
	 */
	public TWKTaskManagerResult followTask(int id, boolean isFollowing, int assignee) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerFollowTaskRequestData data = new TWKTaskManagerFollowTaskRequestData(refreshHash, id, isFollowing, assignee);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.FollowTask, data);
		return send(r);
	}
	
	/**
	 * The three hideTaskDetailMode methods differ only in the byte passed to hideTaskDetail, which
	 * the server receives unchanged.
	 */
	public TWKTaskManagerResult hideTaskDetailMode1(int id) throws ServerResponseException {
		return hideTaskDetail(id, (byte) 1);
	}
	
	public TWKTaskManagerResult hideTaskDetailMode2(int id) throws ServerResponseException {
		return hideTaskDetail(id, (byte) 2);
	}
	
	public TWKTaskManagerResult hideTaskDetailMode3(int id) throws ServerResponseException {
		return hideTaskDetail(id, (byte) 3);
	}
	
	/**
	 * The byte parameter is named mode and hides the communication-mode field inside this method,
	 * so mode here is the argument and changes nothing about the channel.
	 */
	private TWKTaskManagerResult hideTaskDetail(int id, byte mode) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerHideTaskDetailRequestData data = new TWKTaskManagerHideTaskDetailRequestData(refreshHash, id, mode);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.HideTask, data);
		return send(r);
	}
	
	/**
	 * The length check runs before any login check, so an over-long subject gets the local error
	 * result even when logged out. The login check for all update methods happens in updateTask.
	 */
	public TWKTaskManagerUpdateTaskResult updateTaskSubject(final int taskId, final String subject) throws ServerResponseException {
		if (subject != null && subject.length() > 255) {
			TWKTaskManagerUpdateTaskResult result = new TWKTaskManagerUpdateTaskResult();
			result.setErrorMessage(LanguageManager
					.getInstance()
					.translate(
							"The subject is too long. Please give a shorter subject and describe the details in the description field."));
			return result;
		}
		
		// Each update method passes its own number with the task id, 1 here up to 7 for moveTask,
		// and sets one matching field group. A new kind of update needs its own number and field
		// group.
		TWKTaskManagerUpdateTaskRequestData data = new TWKTaskManagerUpdateTaskRequestData(refreshHash, taskId, 1);
		data.setSubject(subject);
		
		return updateTask(data);
	}
	
	public TWKTaskManagerUpdateTaskResult updateTaskDescription(final int taskId, final String description) throws ServerResponseException {
		TWKTaskManagerUpdateTaskRequestData data = new TWKTaskManagerUpdateTaskRequestData(refreshHash, taskId, 2);
		data.setDescription(description);
		return updateTask(data);
	}
	
	public TWKTaskManagerUpdateTaskResult updateTaskAssignee(final int taskId, final Integer assignee) throws ServerResponseException {
		TWKTaskManagerUpdateTaskRequestData data = new TWKTaskManagerUpdateTaskRequestData(refreshHash, taskId, 3);
		data.setAssigneeId(assignee);
		return updateTask(data);
	}
	
	public TWKTaskManagerUpdateTaskResult updateTaskVerifier(final int taskId, final Integer verifier) throws ServerResponseException {
		TWKTaskManagerUpdateTaskRequestData data = new TWKTaskManagerUpdateTaskRequestData(refreshHash, taskId, 4);
		data.setVerifyBy(verifier);
		return updateTask(data);
	}
	
	public TWKTaskManagerUpdateTaskResult updateTaskTags(final int taskId, final int[] tags) throws ServerResponseException {
		TWKTaskManagerUpdateTaskRequestData data = new TWKTaskManagerUpdateTaskRequestData(refreshHash, taskId, 5);
		data.setUpdateTags(tags);
		return updateTask(data);
	}
	
	/**
	 * endDate is stored as the due date; a null value is passed through as given.
	 */
	public TWKTaskManagerUpdateTaskResult updateTaskDueDate(final int taskId, final Long endDate) throws ServerResponseException {
		TWKTaskManagerUpdateTaskRequestData data = new TWKTaskManagerUpdateTaskRequestData(refreshHash, taskId, 6);
		data.setDueDate(endDate);
		return updateTask(data);
	}
	
	/**
	 * The target becomes the project id and tagId is stored as the milestone id of the request.
	 */
	public TWKTaskManagerUpdateTaskResult moveTask(final int taskId, final int target, final int tagId) throws ServerResponseException {
		TWKTaskManagerUpdateTaskRequestData data = new TWKTaskManagerUpdateTaskRequestData(refreshHash, taskId, 7);
		data.setProjectId(target);
		data.setMilestoneId(tagId);
		return updateTask(data);
	}
	
	/**
	 * The login check happens here, after the wrapper has already built the data with the current
	 * refresh hash.
	 */
	private TWKTaskManagerUpdateTaskResult updateTask(TWKTaskManagerUpdateTaskRequestData data) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.UpdateTask, data);
		return (TWKTaskManagerUpdateTaskResult) send(r);
	}
	
	public TWKTaskManagerGetTaskProjectResult getTaskProject(int taskId, int projectId) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerGetTaskProjectRequestData data = new TWKTaskManagerGetTaskProjectRequestData(refreshHash, taskId, projectId);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.GetTaskProject, data);
		return (TWKTaskManagerGetTaskProjectResult) send(r);
	}
	
	/**
	 * The tag is named by text; whether an existing tag is matched is left to the server.
	 */
	public TWKTaskManagerAddTagResult addTag(int taskId, String tagName) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerAddTagRequestData data = new TWKTaskManagerAddTagRequestData(refreshHash, taskId, tagName);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.AddTag, data);
		return (TWKTaskManagerAddTagResult) send(r);
	}
	
	/**
	 * Tag updates follow the same pattern as task updates: a number with the tag id (1 to 3)
	 * paired with the field set next, all sent through updateTag.
	 */
	public TWKTaskManagerResult renameTag(final int tagId, String tagName) throws ServerResponseException {
		TWKTaskManagerUpdateTagRequestData data = new TWKTaskManagerUpdateTagRequestData(refreshHash, tagId, 1);
		data.setName(tagName);
		return updateTag(data);
	}
	
	public TWKTaskManagerResult updateTagDescription(final int tagId, String description) throws ServerResponseException {
		TWKTaskManagerUpdateTagRequestData data = new TWKTaskManagerUpdateTagRequestData(refreshHash, tagId, 2);
		data.setDescription(description);
		return updateTag(data);
	}
	
	public TWKTaskManagerResult updateTagColors(final int tagId, String fgColor, String bgColor) throws ServerResponseException {
		TWKTaskManagerUpdateTagRequestData data = new TWKTaskManagerUpdateTagRequestData(refreshHash, tagId, 3);
		data.setFgColor(fgColor);
		data.setBgColor(bgColor);
		return updateTag(data);
	}
	
	/**
	 * Public, so callers can also send request data they built themselves. Only the login check is
	 * added here.
	 */
	public TWKTaskManagerResult updateTag(TWKTaskManagerUpdateTagRequestData data) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.UpdateTag, data);
		return send(r);
	}
	
	/**
	 * The reply is discarded; a server error reaches the caller as an exception.
	 */
	public void deleteTag(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return;
		TWKTaskManagerDeleteTagRequestData data = new TWKTaskManagerDeleteTagRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.DeleteTag, data);
		send(r);
	}
	
	public TWKTaskManagerCreateTagResult createTag(String name) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerCreateTagRequestData data = new TWKTaskManagerCreateTagRequestData(refreshHash, name);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.CreateTag, data);
		return (TWKTaskManagerCreateTagResult) send(r);
	}
	
	/**
	 * All four repeat values are passed unchanged as shorts.
	 */
	public TWKTaskManagerChangeRepeativeSettingResult changeRepeativeSetting(int id, short repeatType, short repeatInterval, short repeatWeekdays,
			short repeatEndType) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerChangeRepeativeSettingRequestData data = new TWKTaskManagerChangeRepeativeSettingRequestData(refreshHash, id, repeatType,
				repeatInterval, repeatWeekdays, repeatEndType);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ChangeRepeativeSetting, data);
		return (TWKTaskManagerChangeRepeativeSettingResult) send(r);
	}
	
	/**
	 * The file, mention and image-area arrays are passed unchanged in parallel. Any pairing by
	 * index between them is not checked here.
	 */
	public TWKTaskManagerPostCommentResult postComment(int id, String comment, String[] fileNames, String[] fileTypes, String[] fileLinks,
			String sendLaterTimezone, String[] mentionUserIds, String[] mentionUserNames, Rectangle[] imageAreas, String[] imageAreasText,
			Short groupType, Integer groupValue, boolean notifyAll) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerPostCommentRequestData data = new TWKTaskManagerPostCommentRequestData(refreshHash, id, comment, fileNames, fileTypes, fileLinks,
				sendLaterTimezone, mentionUserIds, mentionUserNames, imageAreas, imageAreasText, groupType, groupValue, notifyAll);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.PostComment, data);
		return (TWKTaskManagerPostCommentResult) send(r);
	}
	
	/**
	 * The reminder lead time is sent in minutes, unchanged.
	 */
	public TWKTaskManagerBooleanResult changeRemindMeBefore(int id, int minutes) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerChangeRemindMeBeforeRequestData data = new TWKTaskManagerChangeRemindMeBeforeRequestData(refreshHash, id, minutes);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ChangeRemindMeBefore, data);
		return (TWKTaskManagerBooleanResult) send(r);
	}
	
	public TWKTaskManagerShowAttachmentsResult showAttachments(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerShowAttachmentsRequestData data = new TWKTaskManagerShowAttachmentsRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ShowAttachment, data);
		return (TWKTaskManagerShowAttachmentsResult) send(r);
	}
	
	public TWKTaskManagerTasksResult showSubTasks(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerShowSubTasksRequestData data = new TWKTaskManagerShowSubTasksRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ShowSubTask, data);
		return (TWKTaskManagerTasksResult) send(r);
	}
	
	/**
	 * targetId is unboxed with intValue after the length check, so it must be non-null or a
	 * NullPointerException is thrown.
	 */
	public TWKTaskManagerCreateSubTaskResult createSubTask(Integer targetId, String subject, Long dueDate) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		if (subject != null && subject.length() > 255) {
			TWKTaskManagerCreateSubTaskResult result = new TWKTaskManagerCreateSubTaskResult();
			result.setErrorMessage(LanguageManager
					.getInstance()
					.translate(
							"The subject is too long. Please give a shorter subject and describe the details in the description field."));
			return result;
		}
		TWKTaskManagerCreateSubTaskRequestData data = new TWKTaskManagerCreateSubTaskRequestData(refreshHash, targetId.intValue(), subject, dueDate);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.CreateSubTask, data);
		return (TWKTaskManagerCreateSubTaskResult) send(r);
	}
	
	/**
	 * The same priority is sent for all task ids in the array.
	 */
	public TWKTaskManagerBooleanResult changeSubTaskPriority(int targetId, int[] taskIds, Integer priority) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerChangeSubTaskPriorityRequestData data = new TWKTaskManagerChangeSubTaskPriorityRequestData(refreshHash, targetId, taskIds, priority);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ChangeSubTaskPriority, data);
		return (TWKTaskManagerBooleanResult) send(r);
	}
	
	/**
	 * Uses the base request data, which carries only the refresh hash.
	 */
	public TWKTaskManagerShowInboxResult showInbox() throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerRequestData data = new TWKTaskManagerRequestData(refreshHash);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ShowInbox, data);
		return (TWKTaskManagerShowInboxResult) send(r);
	}
	
	public TWKTaskManagerShowOldReadMessagesResult showOldReadMessages() throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerRequestData data = new TWKTaskManagerRequestData(refreshHash);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ShowOldReadMessages, data);
		return (TWKTaskManagerShowOldReadMessagesResult) send(r);
	}
	
	public TWKTaskManagerExpandInboxMessageResult expandInboxMessage(int messageId) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerExpandInboxMessageRequestData data = new TWKTaskManagerExpandInboxMessageRequestData(refreshHash, messageId);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ExpandInboxMessage, data);
		return (TWKTaskManagerExpandInboxMessageResult) send(r);
	}
	
	/**
	 * The isRead flag lets the same request mark the listed messages as either read or unread;
	 * markAllInboxMessagesRead uses a constructor without ids.
	 */
	public TWKTaskManagerResult markInboxMessagesRead(int[] messageIds, boolean isRead) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerMarkInboxMessageAsReadRequestData data = new TWKTaskManagerMarkInboxMessageAsReadRequestData(refreshHash, messageIds, isRead);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.MarkInboxMessageAsRead, data);
		return send(r);
	}
	
	public TWKTaskManagerResult markAllInboxMessagesRead() throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerMarkInboxMessageAsReadRequestData data = new TWKTaskManagerMarkInboxMessageAsReadRequestData(refreshHash, true);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.MarkInboxMessageAsRead, data);
		return send(r);
	}
	
	/**
	 * The repeat type is sent with the message id, unchanged.
	 */
	public TWKTaskManagerResult scheduleMessageTask(int id, short repeatType) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerScheduleMessageTaskRequestData data = new TWKTaskManagerScheduleMessageTaskRequestData(refreshHash, id, repeatType);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.ScheduleMessageTask, data);
		return send(r);
	}
	
	public TWKTaskManagerStringResult getMilestoneDescription(int id) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerGetMilestoneDescriptionRequestData data = new TWKTaskManagerGetMilestoneDescriptionRequestData(refreshHash, id);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.GetMilestoneDescription, data);
		return (TWKTaskManagerStringResult) send(r);
	}
	
	/**
	 * Both bounds are sent unchanged as long values.
	 */
	public TWKTaskManagerGetHolidayMonthsResult getHolidayMonths(long fromDate, long toDate) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		
		TWKTaskManagerGetHolidayMonthsRequestData data = new TWKTaskManagerGetHolidayMonthsRequestData(refreshHash, fromDate, toDate);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.GetHolidayMonths, data);
		return (TWKTaskManagerGetHolidayMonthsResult) send(r);
	}
	
	public String getAttachmentUrl(int attachmentId, String fileName, boolean isThumbnail) {
		if (!userSession.isLoggedIn())
			return null;
		StringBuffer url = new StringBuffer(getBaseUrl());
		url.append("/attachment/");
		if (isThumbnail)
			url.append("thumbnail");
		else
			url.append("download");
		url.append("/");
		url.append(attachmentId);
		url.append("/");
		try {
			fileName = URLEncoder.encode(fileName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			fileName = URLEncoder.encode(fileName);
		}
		// Encoded slashes and backslashes are both turned back into "/" so folder parts stay path
		// segments; "dir\f.txt" ends as "dir/f.txt".
		fileName = fileName.replaceAll("%2F", "/").replaceAll("%5C", "/");
		url.append(fileName);
		return url.toString();
	}
	
	public String getBaseUrl() {
		return getServerUrl(userSession);
	}
	
	/**
	 * A null protocol compares unequal, so it counts as not https; the stored protocol includes
	 * the "://" suffix.
	 */
	public static boolean isHttps(TeamworkManager manager) {
		RepositoryConnection repo = (RepositoryConnection) manager.getConnection().getRepository();
		return "https://".equals(repo.getProtocol());
	}
	
	public static String getServerUrl(TeamworkManager manager) {
		return buildServerUrl(manager, true);
	}
	
	public static String buildServerUrl(TeamworkManager manager, boolean withProtocol) {
		RepositoryConnection repo = (RepositoryConnection) manager.getConnection().getRepository();
		StringBuffer url = new StringBuffer();
		if (withProtocol) {
			String protocol = repo.getProtocol();
			if (protocol == null)
				url.append("http://");
			else
				url.append(protocol);
		}
		url.append(repo.getHost());
		if (repo.getPort() != null)
			url.append(":").append(repo.getPort());
		return url.toString();
	}
	
	/**
	 * Static, so every client in the process shares one temp folder, created on the first
	 * getTempFile call.
	 */
	private static File tempDir = null;
	
	/**
	 * Returns a file in the temp folder that does not exist yet.
	 * 
	 * @param fileName
	 *          the file name
	 * 
	 * @return the file
	 */
	public File getTempFile(String fileName) {
		// create the temp folder on first use
		if (tempDir == null) {
			// createTempFile reserves a unique name, and the file is then deleted and recreated as
			// a directory of that name. If this fails, the IOException is only logged.
			try {
				tempDir = File.createTempFile("tasifier", ".tmp");
				tempDir.delete();
				tempDir.mkdir();
				// deleteOnExit removes a directory only if it is empty, and registrations are
				// handled in reverse order. Files registered later, as downloadAttachment does,
				// are removed before this folder.
				tempDir.deleteOnExit();
			} catch (IOException e) {
				Logger.error(e);
			}
		}
		
		// Slashes and backslashes are flattened to underscores so the file lands directly in the
		// temp folder; "docs/a.txt" becomes "docs_a.txt".
		fileName = fileName.replaceAll("/", "_").replaceAll("\\\\", "_");
		File file = new File(tempDir, fileName);
		
		if (file.exists()) {
			String name;
			String ext;
			// If "report.pdf" exists, "report2.pdf" is tried, then "report3.pdf". Without a dot,
			// "readme" becomes "readme2". Only the last dot splits, so "a.tar.gz" becomes
			// "a.tar2.gz". Nothing is created, so two calls before writing can return the same
			// name.
			int i = fileName.lastIndexOf('.');
			if (i >= 0) {
				name = fileName.substring(0, i);
				ext = fileName.substring(i);
			} else {
				name = fileName;
				ext = "";
			}
			
			int index = 2;
			while (file.exists()) {
				file = new File(tempDir, name + index + ext);
				index++;
			}
		}
		
		return file;
	}
	
	/**
	 * Downloads an attachment.
	 * 
	 * @param parent
	 *          the parent
	 * @param attachmentId
	 *          the attachment id
	 * @param fileName
	 *          the file name
	 * @param id
	 *          the id
	 */
	public void downloadAttachment(Component parent, int attachmentId, String fileName, int id) {
		if (!userSession.isLoggedIn())
			return;
		// The URL is built from the original name; only the temp file name is flattened.
		String url = getAttachmentUrl(attachmentId, fileName, false);
		// The temp name is chosen after the URL is built, so flattening the name affects only the
		// local file.
		File file = getTempFile(fileName);
		
		// Download errors are shown in a dialog by downloadToFile and not rethrown, so this method
		// carries on afterwards.
		downloadToFile(parent, file, url, id);
		
		// open the file
		file.deleteOnExit();
		FileOpener.openPath(file.getAbsolutePath(), parent);
	}
	
	/**
	 * Downloads a file.
	 * 
	 * @param file
	 *          the file
	 * @param url
	 *          the url
	 */
	private void downloadFile(File file, String url) {
		// Fetches the URL with a plain connection that carries no session data. Any IOException is
		// only logged, with no dialog for the user.
		try {
			URL u = new URL(url);
			InputStream input = u.openConnection().getInputStream();
			try {
				FileUtils.writeStreamToFile(input, file);
			} finally {
				input.close();
			}
		} catch (IOException e) {
			Logger.error(e);
		}
	}
	
	private void downloadToFile(Component parent, File file, String url, int id) {
		try {
			// Nothing is downloaded unless the first session state is a ServerInfo, because the
			// session id comes from it.
			VcsModule state = userSession.getStateAt(0);
			if (state instanceof ServerInfo) {
				URL u = new URL(url);
				
				URLConnection connection = u.openConnection();
				
				// always download the latest
				connection.setUseCaches(false);
				connection.setDoInput(true);
				// Asking for output makes an HTTP connection send a POST, which carries the
				// session and user id in the body instead of the URL.
				connection.setDoOutput(true);
				connection.connect();
				
				PrintWriter out = new PrintWriter(new OutputStreamWriter(connection.getOutputStream()));
				out.print("session=" + ((ServerInfo) state).getProject().getSessionId() + "&userinfoid=" + id);
				// Closing the writer flushes the form body before the response is read.
				out.close();
				
				// download the file
				InputStream input = connection.getInputStream();
				try {
					FileUtils.writeStreamToFile(input, file);
				} finally {
					input.close();
				}
			}
		} catch (FileNotFoundException fe) {
			// HttpURLConnection raises FileNotFoundException for a missing resource such as a 404.
			// The message names the last URL segment as it appears there: ".../7/docs/a+b.txt"
			// shows "a+b.txt".
			String name;
			int i = url.lastIndexOf('/');
			if (i >= 0)
				name = url.substring(i + 1);
			else
				name = url;
			Dialogs.showMessage(parent, LanguageManager.getInstance().formatOne("File {0} not found. It might be deleted.", name),
					LanguageManager.getInstance().translate("Download attachment"), JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			// Other I/O failures are logged and also shown to the user as the exception text.
			Logger.error(e);
			Dialogs.showMessage(parent, e.toString(), LanguageManager.getInstance().translate("Download attachment"), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Lets the user pick a target file, starting from the settings folder plus fileName; a null
	 * from the dialog means cancel. Without a file token, a temp2 URL is fetched with no session.
	 * With one, a twfile URL is posted through downloadToFile using the task id.
	 */
	public void downloadAttachmentFile(Component parent, int taskId, String dir, String taskName, String fileName, String revision, String fileToken) {
		if (!userSession.isLoggedIn())
			return;
		
		File file = new File(Settings.getInstance().getPath(), fileName);
		file = FileDialogs.showFileDialogFlaggedMapped(parent, file.getAbsolutePath(), 0, null, 1,
				LanguageManager.getInstance().translate("Download file"), (byte) 0, true, new ExtensionFixer(this, fileName));
		if (file == null)
			return;
		
		if (fileToken == null) {
			StringBuffer url = new StringBuffer(getBaseUrl());
			url.append("/attachment/temp2/");
			url.append(taskId);
			url.append("/");
			url.append(dir);
			url.append("/");
			try {
				// Slashes in the task and file names become spaces before encoding, so "A/B"
				// becomes "A+B" and stays one path segment.
				url.append(URLEncoder.encode(taskName.replaceAll("/", " "), "UTF-8"));
				url.append("/");
				url.append(URLEncoder.encode(fileName.replaceAll("/", " "), "UTF-8"));
				downloadFile(file, url.toString());
			} catch (UnsupportedEncodingException e) {
				Logger.error(e);
			}
		} else {
			StringBuffer url = new StringBuffer(getBaseUrl());
			url.append("/attachment/");
			url.append("twfile");
			url.append("/");
			url.append(revision);
			url.append("/");
			url.append(fileToken);
			url.append("/");
			try {
				fileName = URLEncoder.encode(fileName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				fileName = URLEncoder.encode(fileName);
			}
			// Here slashes are kept, as in getAttachmentUrl, unlike the temp2 form above, which
			// turns them into spaces.
			fileName = fileName.replaceAll("%2F", "/").replaceAll("%5C", "/");
			url.append(fileName);
			downloadToFile(parent, file, url.toString(), taskId);
		}
		
	}
	
	/**
	 * Suggests "Task_42.zip" in the settings folder for task 42 and fetches
	 * "/attachment/downloadAll/42/Task_42.zip" with downloadFile, which sends no session data.
	 */
	public void downloadAllAttachments(Component parent, int taskId) {
		if (!userSession.isLoggedIn())
			return;
		
		File file = new File(Settings.getInstance().getPath(), "Task_" + taskId + ".zip");
		file = FileDialogs.showFileDialogFlaggedMapped(parent, file.getAbsolutePath(), 0, null, 1,
				LanguageManager.getInstance().translate("Download file"), (byte) 0, true, new ZipExtensionAppender(this));
		
		if (file == null)
			return;
		
		StringBuffer url = new StringBuffer(getBaseUrl());
		url.append("/attachment/downloadAll/");
		url.append(taskId);
		url.append("/Task_");
		url.append(taskId);
		url.append(".zip");
		
		downloadFile(file, url.toString());
	}
	
	/**
	 * Alias of uploadFile with the same arguments and result.
	 */
	public TWKTaskManagerUploadFileResult upload(Component parent, String token, File file, String originalName, ProgressListener listener)
			throws ServerResponseException {
		return uploadFile(parent, token, file, originalName, listener);
	}

	public TWKTaskManagerUploadFileResult uploadFile(Component parent, String token, File file, String originalName, ProgressListener listener)
			throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		
		// check the file size, the limit is 30MB
		if (file.length() > MAX_UPLOAD_SIZE) {
			// MAX_UPLOAD_SIZE is 30 x 1024 x 1024 = 31457280 bytes, so a file of exactly that size
			// is sent and one byte more gets a local error. The message shows 31457280 / 1048576 =
			// 30.
			TWKTaskManagerUploadFileResult result = new TWKTaskManagerUploadFileResult();
			result.setErrorMessage(LanguageManager.getInstance().format("File size exceeds limit of {0}M.",
					new String[] { String.valueOf(MAX_UPLOAD_SIZE / (1024 * 1024)) }));
			return result;
		}
		
		// The listener gets the total size before sending. onComplete always follows in the
		// finally block, even when sendRequest throws.
		if (listener != null)
			listener.onTotalSize(file.length());
		// Only the token goes in the request data; the file bytes are streamed as the body. The
		// FileStreamSource lets each channel attempt reopen the file.
		TWKTaskManagerUploadFileRequestData data = new TWKTaskManagerUploadFileRequestData(refreshHash, token);
		TWKTaskManagerRequest request = new TWKTaskManagerRequest(TWKTaskManagerRequestType.UploadFile, data);
		try {
			// A null reply from sendRequest (logged out during the call or no channel answering)
			// is returned as null; the finally block still notifies the listener.
			TWKTaskManagerUploadFileResult result = (TWKTaskManagerUploadFileResult) sendRequest(request, new FileStreamSource(this, file), file.length());
			if (result == null)
				return null;
			// Name, MIME type and length are filled in on the client from originalName and the
			// local file. guessContentTypeFromName returns null for an extension it does not know.
			result.setName(originalName);
			result.setMimeType(URLConnection.guessContentTypeFromName(originalName));
			result.setLength(file.length());
			return result;
		} finally {
			if (listener != null)
				listener.onComplete();
		}
	}
	
	/**
	 * No login check is made here, but sendRequest still returns null when logged out.
	 */
	public TWKTaskManagerQueryUploadFileResult queryUploadFile(String token) throws ServerResponseException {
		TWKTaskManagerQueryUploadFileRequestData data = new TWKTaskManagerQueryUploadFileRequestData(refreshHash, token);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.QueryUploadFile, data);
		return (TWKTaskManagerQueryUploadFileResult) send(r);
	}
	
	/**
	 * Removes an uploaded file from a task by its key; the reply is read as a boolean result.
	 */
	public TWKTaskManagerBooleanResult removeUploadFile(int taskId, String keyToRemove) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerRemoveUploadFileRequestData data = new TWKTaskManagerRemoveUploadFileRequestData(refreshHash, taskId, keyToRemove);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.RemoveUploadFile, data);
		return (TWKTaskManagerBooleanResult) send(r);
	}
	
	/**
	 * The file details come from an earlier upload and are passed unchanged; the reply is read as
	 * an updated task.
	 */
	public TWKTaskManagerUpdateTaskResult attachUploadedFile(int taskId, String fileName, String fileType, String fileKey, String fileHash,
			String revision, String folder, Rectangle imageArea, String text) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerAttachUploadedFileRequestData data = new TWKTaskManagerAttachUploadedFileRequestData(refreshHash, taskId, fileName, fileType,
				fileKey, fileHash, revision, folder, imageArea, text);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.AttachUploadedFile, data);
		return (TWKTaskManagerUpdateTaskResult) send(r);
	}
	
	/**
	 * One assignee id is applied to all task ids in the array in a single request.
	 */
	public TWKTaskManagerMassChangeAssigneeResult massChangeAssignee(int[] taskIds, int assigneeId) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerMassChangeAssigneeRequestData data = new TWKTaskManagerMassChangeAssigneeRequestData(refreshHash, taskIds, assigneeId);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.MassChangeAssignee, data);
		return (TWKTaskManagerMassChangeAssigneeResult) send(r);
	}
	
	/**
	 * The project, milestone and pool are sent together with the array of task ids.
	 */
	public TWKTaskManagerMassChangeTaskPoolResult massChangeTaskPool(int projectId, int milestoneId, int[] taskIds, short pool) throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return null;
		TWKTaskManagerMassChangeTaskPoolRequestData data = new TWKTaskManagerMassChangeTaskPoolRequestData(refreshHash, projectId, milestoneId, taskIds,
				pool);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.MassChangeTaskPool, data);
		return (TWKTaskManagerMassChangeTaskPoolResult) send(r);
	}
	
	/**
	 * Stricter than the session check the other methods use, because it also requires the
	 * connection to report itself connected.
	 */
	public boolean isLoggedIn() {
		if (!userSession.isLoggedIn())
			return false;
		return userSession.getConnection().isConnected();
	}
	
	/**
	 * Returns true only when a result comes back. A server error message throws instead of
	 * returning false, and a transport failure yields null, so false.
	 */
	public boolean testConnection() throws ServerResponseException {
		if (!userSession.isLoggedIn())
			return false;
		TWKTaskManagerRequestData data = new TWKTaskManagerRequestData(refreshHash);
		TWKTaskManagerRequest r = new TWKTaskManagerRequest(TWKTaskManagerRequestType.TestConnection, data);
		return send(r) != null;
	}
}
