/*
 * Forwards collaboration operations (notifications, topics and replies, diagram opening, sharing,
 * following, invitations, searches) to the repository server as serialized requests, and downloads
 * attachments over HTTP. Each request method first checks the TeamworkManager login state. It then
 * builds a request-data object seeded with the current refreshHash, wraps it with a request type
 * and hands it to the synchronized sendRequest. sendRequest posts it with the session id, gunzips
 * and deserializes the reply, and throws InvalidSessionException when the reply carries an error
 * message. Otherwise it stores the reply's client refresh hash, so every successful call changes
 * what the next call sends. The attachment methods build a URL from the repository connection's
 * protocol, host and port, POST the session id, and copy the response into a File or OutputStream,
 * reporting failures in dialogs.
 */
package app.teamwork3;

import com.vp.selritia.model.SelritiaRegenerateDiagramRequestData;
import com.vp.selritia.model.TWKSelriTiaCheckFeatureResultData;
import com.vp.selritia.model.TWKSelriTiaClientRefreshHash;
import com.vp.selritia.model.TWKSelriTiaFollowDiagramRequestData;
import com.vp.selritia.model.TWKSelriTiaFollowTopicRequestData;
import com.vp.selritia.model.TWKSelriTiaGetDiagramShareCodeResultData;
import com.vp.selritia.model.TWKSelriTiaGetProjectMembersRequestData;
import com.vp.selritia.model.TWKSelriTiaGetProjectMembersResultData;
import com.vp.selritia.model.TWKSelriTiaListDiagramSharesRequestData;
import com.vp.selritia.model.TWKSelriTiaListDiagramSharesResultData;
import com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData;
import com.vp.selritia.model.TWKSelriTiaOpenNotificationRequestData;
import com.vp.selritia.model.TWKSelriTiaOpenNotificationResultData;
import com.vp.selritia.model.TWKSelriTiaSelectDiagramElementRequestData;
import com.vp.selritia.model.TWKSelriTiaSelectDiagramElementResultData;
import com.vp.selritia.model.TWKSelriTiaShowNotificationDetailRequestData;
import com.vp.selritia.model.TWKSelriTiaShowNotificationDetailResultData;
import com.vp.selritia.model.TWKSelriTiaUnshareDiagramRequestData;
import com.vp.selritia.model.TWKSelriTiaUser;
import com.vp.selritia.model.TWKSelritiaDisableDiagramShareLinkRequestData;
import com.vp.selritia.model.TWKSelritiaFetchNotificationsRequestData;
import com.vp.selritia.model.TWKSelritiaGetDiagramShareCodeRequestData;
import com.vp.selritia.model.TWKSelritiaInitRequestData;
import com.vp.selritia.model.TWKSelritiaInitResultData;
import com.vp.selritia.model.TWKSelritiaInviteUsersRequestData;
import com.vp.selritia.model.TWKSelritiaListNotificationsResultData;
import com.vp.selritia.model.TWKSelritiaListProjectViewersRequestData;
import com.vp.selritia.model.TWKSelritiaListSearchHistoriesResultData;
import com.vp.selritia.model.TWKSelritiaListSharedDiagramsRequestData;
import com.vp.selritia.model.TWKSelritiaListSharedDiagramsResultData;
import com.vp.selritia.model.TWKSelritiaListUsersRequestData;
import com.vp.selritia.model.TWKSelritiaListUsersResultData;
import com.vp.selritia.model.TWKSelritiaMarkNotificationsReadRequestData;
import com.vp.selritia.model.TWKSelritiaNotificationsResultData;
import com.vp.selritia.model.TWKSelritiaOpenDiagramRequestData;
import com.vp.selritia.model.TWKSelritiaOpenDiagramResultData;
import com.vp.selritia.model.TWKSelritiaOpenTopicRequestData;
import com.vp.selritia.model.TWKSelritiaOpenTopicResultData;
import com.vp.selritia.model.TWKSelritiaPostReplyRequestData;
import com.vp.selritia.model.TWKSelritiaPostReplyResultData;
import com.vp.selritia.model.TWKSelritiaPostTopicRequestData;
import com.vp.selritia.model.TWKSelritiaPostTopicResultData;
import com.vp.selritia.model.TWKSelritiaRefreshRequestData;
import com.vp.selritia.model.TWKSelritiaRefreshResultData;
import com.vp.selritia.model.TWKSelritiaRequest;
import com.vp.selritia.model.TWKSelritiaRequestData;
import com.vp.selritia.model.TWKSelritiaRequestType;
import com.vp.selritia.model.TWKSelritiaResult;
import com.vp.selritia.model.TWKSelritiaResultData;
import com.vp.selritia.model.TWKSelritiaSearchRequestData;
import com.vp.selritia.model.TWKSelritiaSearchResultData;
import com.vp.selritia.model.TWKSelritiaSerializer;
import com.vp.selritia.model.TWKSelritiaShowTopicsRequestData;
import com.vp.selritia.model.TWKSelritiaShowTopicsResultData;
import com.vp.selritia.model.TWKSelritiaUpdateShareLayerOptionRequestData;
import com.vp.selritia.model.TWKTopicContent;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import app.sync2.BaseRepository;
import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;
import app.model8.VcsModule;
import app.db.FileUtils;
import app.util.Logger;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.license3.LicenseManager;
import app.connection.ServerConnection;
import app.dependents.FileOpener;

/**
 * Proxy client for sending requests to the post maniar server
 * 
 */
public class SelritiaClient implements TWKSelritiaService {
	/**
	 * Application context; it supplies the TeamworkManager at construction and the
	 * ServerSessionInfo for each sendRequest, and is returned by both getContext and
	 * getRepository.
	 */
	private final AppContext context;
	/**
	 * Taken once from the context in the constructor; isLoggedIn gates every public operation, and
	 * getConnection's value is cast to RepositoryConnection for addresses and URLs.
	 */
	private final TeamworkManager connection;	
	/**
	 * Starts as null and is replaced only by a successful sendRequest, which copies the hash from
	 * the result data; every request constructor except initialize's receives the value current at
	 * the moment it is built.
	 */
	private TWKSelriTiaClientRefreshHash refreshHash;
	
	/**
	 * List notifications
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaListNotificationsResultData listNotifications() throws InvalidSessionException {
		// Returns null both when not logged in and when sendRequest produced no result; the cast
		// requires the server to answer with the list-notifications subtype, otherwise a
		// ClassCastException is thrown.
		if (connection.isLoggedIn()) {
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.ListNotifications,
					new TWKSelritiaRequestData(refreshHash)));
			return result != null ? (TWKSelritiaListNotificationsResultData) result.getResultData() : null;
		}
		return null;
	}

	/**
	 * Fetch more notifications
	 * @param currentLastRow
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaNotificationsResultData fetchNotifications(long currentLastRow) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// currentLastRow is sent as the paging position for the extra notifications; the
			// builder-style setter returns the same request-data object, so the chain can be
			// assigned directly.
			TWKSelritiaFetchNotificationsRequestData requestData = new TWKSelritiaFetchNotificationsRequestData(refreshHash).setCurrentLastRow(currentLastRow);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.FetchNotifications, requestData));
			return result != null ? (TWKSelritiaNotificationsResultData) result.getResultData() : null;
		}
		return null;
	}

	/**
	 * Show all topics and also send the latest topic reply time
	 * @param newUpdateTime
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaShowTopicsResultData showTopics(Long newUpdateTime) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// newUpdateTime is a boxed Long and is passed through unchanged, so null reaches the
			// request data as null.
			TWKSelritiaShowTopicsRequestData requestData = new TWKSelritiaShowTopicsRequestData(refreshHash).setLatestTopicReplyAt(newUpdateTime);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.ShowTopics, requestData));
			return result != null ? (TWKSelritiaShowTopicsResultData) result.getResultData() : null;
		}
		return null;
	}
	
	/**
	 * Request a refresh from the server
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaRefreshResultData refresh() throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.Refresh,
					new TWKSelritiaRefreshRequestData(refreshHash)));
			return result != null ? (TWKSelritiaRefreshResultData) result.getResultData() : null;
		}
		return null;
	}	
	
	/**
	 * Posts a reply to the specified topic with the upload ids of associated attachments
	 * @param topicId
	 * @param insertedContent
	 * @param associatedAttachmentsIds
	 * @param associatedAttachmentsFilenames
	 * @param associatedAttachmentsMimetypes
	 * @param posX
	 * @param posY
	 * @param width
	 * @param height
	 * @param repositoryRevision
	 * @param notifyUserIds
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaPostReplyResultData postReply(int topicId, String insertedContent, String[] associatedAttachmentsIds, String[] associatedAttachmentsFilenames, String[] associatedAttachmentsMimetypes, int posX, int posY, int width, int height, int repositoryRevision, int[] notifyUserIds) throws InvalidSessionException {
		// A topicId of zero or below short-circuits to null without contacting the server, just
		// like a logged-out state. The three upload arrays are set separately and travel side by
		// side, so index i in each describes the same attachment.
		if (connection.isLoggedIn() && topicId > 0) {
			TWKSelritiaPostReplyRequestData requestData = new TWKSelritiaPostReplyRequestData(refreshHash, topicId).setContent(insertedContent).setX(posX).setY(posY).setWidth(width).setHeight(height).setProjectRevision(repositoryRevision).setNotifyUserIds(notifyUserIds).setUploadIds(associatedAttachmentsIds).setUploadFilenames(associatedAttachmentsFilenames).setUploadMimeTypes(associatedAttachmentsMimetypes);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.PostReply, requestData));
			return result != null ? (TWKSelritiaPostReplyResultData) result.getResultData() : null;
		}
		return null;
	}
	
	/**
	 * Opens the specified topic and sends the last reply time
	 * @param topicId
	 * @param lastReplyAt
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaOpenTopicResultData openTopic(int topicId, Long lastReplyAt) throws InvalidSessionException {
		// Same positive-id guard as postReply; lastReplyAt may be null since it is boxed.
		if (connection.isLoggedIn() && topicId > 0) {
			TWKSelritiaOpenTopicRequestData requestData = new TWKSelritiaOpenTopicRequestData(refreshHash, topicId).setLastReplyAt(lastReplyAt);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.OpenTopic, requestData));
			return result != null ? (TWKSelritiaOpenTopicResultData) result.getResultData() : null;
		}
		return null;
	}	

	/**
	 * Marks the specified notification read
	 * @param notificationId
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaResultData markNotificationRead(int notificationId) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// The result is returned as the base result-data type with no cast, because no
			// specific payload is read here.
			TWKSelritiaMarkNotificationsReadRequestData requestData = new TWKSelritiaMarkNotificationsReadRequestData(refreshHash).setNotificationId(notificationId);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.MarkNotificationRead, requestData));
			return result != null ? result.getResultData() : null;
		}
		return null;
	}	
	
	/**
	 * Posts a new topic in project with associated attachments, notify users
	 * @param projectId
	 * @param actionType
	 * @param subject
	 * @param posX
	 * @param posY
	 * @param width
	 * @param height
	 * @param repositoryRevision
	 * @param notifyUserIds
	 * @param allUploadIds
	 * @param allUploadFilenames
	 * @param allUploadMimeTypes
	 * @param contents
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaPostTopicResultData postTopic(int projectId, Integer actionType, String subject, int posX, int posY, int width, int height, int repositoryRevision, int[] notifyUserIds, String[][] allUploadIds, String[][] allUploadFilenames, String[][] allUploadMimeTypes, TWKTopicContent ...contents) throws InvalidSessionException {
		// Delegates to postTopicFull with modelId, compositeId and selectedModelIds all null, so a
		// topic posted this way is not tied to any model element.
		return postTopicFull(projectId, null, actionType, null, null, subject, posX, posY, width, height, repositoryRevision, notifyUserIds, allUploadIds, allUploadFilenames, allUploadMimeTypes, contents);
	}

	/**
	 * Posts a new topic in project with associated attachments, notify users and related model ids
	 * @param projectId
	 * @param modelId
	 * @param actionType
	 * @param compositeId
	 * @param selectedModelIds
	 * @param subject
	 * @param posX
	 * @param posY
	 * @param width
	 * @param height
	 * @param repositoryRevision
	 * @param notifyUserIds
	 * @param allUploadIds
	 * @param allUploadFilenames
	 * @param allUploadMimeTypes
	 * @param contents
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaPostTopicResultData postTopicFull(int projectId, String modelId, Integer actionType, String compositeId, String[] selectedModelIds, String subject, int posX, int posY, int width, int height, int repositoryRevision, int[] notifyUserIds, String[][] allUploadIds, String[][] allUploadFilenames, String[][] allUploadMimeTypes, TWKTopicContent ...contents) throws InvalidSessionException {
		// A non-positive projectId returns null with no request sent. The request wrapper is
		// created before the setters run; this works because it holds a reference to requestData,
		// and serialization only happens later inside sendRequest, after all fields are filled.
		if (connection.isLoggedIn() && projectId > 0) {
			TWKSelritiaPostTopicRequestData requestData = new TWKSelritiaPostTopicRequestData(refreshHash, projectId);
			TWKSelritiaRequest request = new TWKSelritiaRequest(TWKSelritiaRequestType.PostTopic, requestData);
			requestData.setSubject(subject);
			requestData.setX(posX);
			requestData.setY(posY);
			requestData.setWidth(width);
			requestData.setHeight(height);
			// contents is the varargs array, so calling with no TWKTopicContent arguments passes
			// an empty array rather than null.
			requestData.setContents(contents);
			requestData.setProjectRevision(repositoryRevision);
			requestData.setNotifyUserIds(notifyUserIds);
			requestData.setModelId(modelId);
			requestData.setActionType(actionType);
			requestData.setCompositeId(compositeId);
			requestData.setSelectedModelIds(selectedModelIds);
			// The two-dimensional upload arrays are grouped per entry, with allUploadIds[i],
			// allUploadFilenames[i] and allUploadMimeTypes[i] meant to describe the same group.
			requestData.setUploadedIds(allUploadIds);
			requestData.setUploadedFilenames(allUploadFilenames);
			requestData.setUploadedMimeTypes(allUploadMimeTypes);
			TWKSelritiaResult result = sendRequest(request);
			return result != null ? (TWKSelritiaPostTopicResultData) result.getResultData() : null;
		}
		return null;
	}
	
	/**
	 * List shared diagrams
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaListSharedDiagramsResultData listSharedDiagrams() throws InvalidSessionException {
		// Needs only the refresh hash; the server decides which shared diagrams to list.
		if (connection.isLoggedIn()) {
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.ListSharedDiagrams,
					new TWKSelritiaListSharedDiagramsRequestData(refreshHash)));
			return result != null ? (TWKSelritiaListSharedDiagramsResultData) result.getResultData() : null;
		}
		return null;
	}
	
	/**
	 * List any shares of the specified diagram
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelriTiaListDiagramSharesResultData listDiagramShares(String twProjectId, String diagramId, String wireFrameStateId) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// No argument is checked here; null ids are forwarded as they are and any rejection
			// comes back from the server.
			TWKSelriTiaListDiagramSharesRequestData requestData = new TWKSelriTiaListDiagramSharesRequestData(refreshHash).setDiagramId(diagramId).setWireframeStateId(wireFrameStateId).setTwProjectId(twProjectId);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.ListDiagramShares, requestData));
			return result != null ? (TWKSelriTiaListDiagramSharesResultData) result.getResultData() : null;
		}	
		return null;
	}
	
	/**
	 * Constructor
	 * @param context
	 */
	public SelritiaClient(AppContext context) {
		// The TeamworkManager is captured once, so a later change of manager in the context is not
		// seen by this client.
		this.context = context;
		this.connection = context.getTeamworkManager();
	}
	
	public AppContext getContext() {
		return context;
	}

	/** The repository strategy the client talks to the server through: its context. */
	public AppContext getRepository() {
		return context;
	}
	
	/**
	 * List users, optionally excluding the given project
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaListUsersResultData listUsers(String excludeProjectId) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// excludeProjectId is forwarded unchanged, including null.
			TWKSelritiaListUsersRequestData requestData = new TWKSelritiaListUsersRequestData(refreshHash).setExcludeProjectId(excludeProjectId);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.ListUsers, requestData));
			return result != null ? (TWKSelritiaListUsersResultData) result.getResultData() : null;
		}
		return null;
	}
	
	/**
	 * Opens a diagram, sending the latest topic reply time
	 * @param projectId
	 * @param latestTopicReplyAt
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaOpenDiagramResultData openDiagram(int projectId, Long latestTopicReplyAt) throws InvalidSessionException {
		// Addresses the diagram by a positive numeric project id; ids of zero or less return null
		// without a request.
		if (connection.isLoggedIn() && projectId > 0) {
			TWKSelritiaOpenDiagramRequestData requestData = new TWKSelritiaOpenDiagramRequestData(refreshHash, projectId).setLatestTopicReplyAt(latestTopicReplyAt);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.OpenDiagram, requestData));
			return result != null ? (TWKSelritiaOpenDiagramResultData) result.getResultData() : null;
		}
		return null;
	}
	

	/**
	 * The string-id variant of openDiagram: twProject and diagramId must both be non-null, while
	 * wfsId may be null; both variants use the same OpenDiagram request type and result class.
	 */
	public TWKSelritiaOpenDiagramResultData openDiagramWithOptions(String twProject, String diagramId, String wfsId, boolean fromProject, Long latestTopicReplyAt) throws InvalidSessionException {
		if (connection.isLoggedIn() && twProject != null && diagramId != null) {
			TWKSelritiaOpenDiagramRequestData requestData = new TWKSelritiaOpenDiagramRequestData(refreshHash, twProject, diagramId, wfsId, fromProject);
			requestData.setLatestTopicReplyAt(latestTopicReplyAt);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.OpenDiagram, requestData));
			return result != null ? (TWKSelritiaOpenDiagramResultData) result.getResultData() : null;
		}
		return null;
	}	
	
	/**
	 * Initialize post maniar on the current server, sending the user's time zone offset
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaInitResultData initialize() throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// Unlike every other request, the init data is built without the refresh hash. The
			// offset is the default zone's offset in milliseconds at the current instant, daylight
			// saving included; a zone at UTC+8 sends 28800000, one at UTC-5 sends -18000000.
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.Init, new TWKSelritiaInitRequestData(Integer.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis())))));
			return result != null ? (TWKSelritiaInitResultData) result.getResultData() : null;
		}
		return null;
	}
	
	/**
	 * Invite users on the given project or diagrams, with a note
	 * @param allUsers
	 * @param existingUsers
	 * @param projectId
	 * @param isProjectShare
	 * @param selectedDiagramIds
	 * @param selectedWireframeStateIds
	 * @param selectedModelIds
	 * @param note
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaResultData inviteUsers(List<TWKSelriTiaUser> allUsers, List<TWKSelriTiaUser> existingUsers, String projectId, boolean isProjectShare, String[] selectedDiagramIds, String[] selectedWireframeStateIds, String[] selectedModelIds, String note) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// When selectedDiagramIds is non-null its first element is also sent as the single
			// diagram id, next to the full array. Both user lists are converted to arrays with
			// toArray, so neither list may be null. The evaluation flag is true only when the
			// license edition equals 2.
			TWKSelritiaInviteUsersRequestData requestData = new TWKSelritiaInviteUsersRequestData(refreshHash).setTwProjectId(projectId).setShareByProject(isProjectShare).setTwDiagramId(selectedDiagramIds == null ? null : selectedDiagramIds[0]).setTwDiagramIds(selectedDiagramIds).setWireframeStateIds(selectedWireframeStateIds).setModelIds(selectedModelIds).setNote(note).setUsers(allUsers.toArray(new TWKSelriTiaUser[allUsers.size()]));
			// Users already invited are sent separately as re-invitations, so the server can tell
			// them apart from new invitees.
			requestData.setReInviteUsers(existingUsers.toArray(new TWKSelriTiaUser[existingUsers.size()]));
			requestData.setEvaluation(LicenseManager.getInstance().getEdition() == 2);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.InviteUsers, requestData));
			return result != null ? result.getResultData() : null;
		}
		return null;
	}

	/** Callers' name for inviteUsers. */
	public TWKSelritiaResultData sendInvitations(List<TWKSelriTiaUser> allUsers, List<TWKSelriTiaUser> existingUsers, String projectId, boolean isProjectShare, String[] selectedDiagramIds, String[] selectedWireframeStateIds, String[] selectedModelIds, String note) throws InvalidSessionException {
		// Pure delegation; behaviour and null handling are identical to inviteUsers.
		return inviteUsers(allUsers, existingUsers, projectId, isProjectShare, selectedDiagramIds, selectedWireframeStateIds, selectedModelIds, note);
	}
	
	/**
	 * The option value and layer ids go straight into the request-data constructor; no validation
	 * happens on the client.
	 */
	public TWKSelritiaResultData updateShareLayerOption(String twProjectId, String diagramId, short option, String[] layerIds) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			TWKSelritiaUpdateShareLayerOptionRequestData requestData = new TWKSelritiaUpdateShareLayerOptionRequestData(refreshHash, twProjectId, diagramId, option, layerIds);
			
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.UpdateShareLayerOption, requestData));
			return result != null ? result.getResultData() : null;
		}
		return null;
	}
	
	/**
	 * Unshare all selected users (defined by their ids)
	 * @param userIds
	 * @param projectId
	 * @param diagramId
	 * @param wireFrameStateId
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaResultData unshareDiagram(int[] userIds, String projectId, String diagramId, String wireFrameStateId) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// The user ids, project, diagram and wireframe state are all forwarded unchecked; an
			// empty userIds array still sends a request.
			TWKSelriTiaUnshareDiagramRequestData requestData = new TWKSelriTiaUnshareDiagramRequestData(refreshHash).setTwProjectId(projectId).setTwDiagramId(diagramId).setWireframeStateId(wireFrameStateId).setUserIds(userIds);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.UnshareDiagram, requestData));
			return result != null ? result.getResultData() : null;
		}
		return null;
	}

	/** Callers' name for unshareDiagram. */
	public TWKSelritiaResultData unshare(int[] userIds, String projectId, String diagramId, String wireFrameStateId) throws InvalidSessionException {
		// Pure delegation to unshareDiagram.
		return unshareDiagram(userIds, projectId, diagramId, wireFrameStateId);
	}
	
	/**
	 * Call the service server and follow/unfollow the diagram
	 * @param twProjectId
	 * @param diagramId
	 * @param follow
	 * @return
	 * @throws InvalidSessionException 
	 */
	public boolean followDiagram(String twProjectId, String diagramId, boolean follow) throws InvalidSessionException {
		// Returns true only when a result came back and its result data has no error message; a
		// logged-out state or a null result gives false instead of an exception.
		if (connection.isLoggedIn()) {
			TWKSelriTiaFollowDiagramRequestData requestData = new TWKSelriTiaFollowDiagramRequestData(refreshHash, diagramId, follow).setProjectId(twProjectId);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.FollowDiagram, requestData));
			return result != null ? (result.getResultData().getErrorMessage() == null) : false;
		}
		return false;
	}
	
	/**
	 * Follow topic with the specified topic id for the specified user
	 * @param topicId
	 * @param userInfoId
	 * @param follow
	 * @return
	 * @throws InvalidSessionException 
	 */
	public boolean followTopic(int topicId, Integer userInfoId, boolean follow) throws InvalidSessionException {
		// userInfoId is boxed, so null is forwarded as is; the success rule is the same as in
		// followDiagram.
		if (connection.isLoggedIn()) {
			TWKSelriTiaFollowTopicRequestData requestData = new TWKSelriTiaFollowTopicRequestData(refreshHash, topicId).setFollow(follow).setUserInfoId(userInfoId);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.FollowTopic, requestData));
			return result != null ? (result.getResultData().getErrorMessage() == null) : false;
		}
		return false;
	}

	/** Callers' name for followTopic. */
	public boolean setFollowing(int topicId, Integer userInfoId, boolean follow) throws InvalidSessionException {
		// Pure delegation to followTopic.
		return followTopic(topicId, userInfoId, follow);
	}
	
	/**
	 * Ask post maniar server some information about the current selected diagram element(s)
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelriTiaSelectDiagramElementResultData selectDiagramElement() throws InvalidSessionException {
		// Passing a null model id asks about the current selection rather than a specific element.
		return selectDiagramElementById(null);
	}

	/**
	 * Ask post maniar server some information about the diagram element(s) with the given model id
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelriTiaSelectDiagramElementResultData selectDiagramElementById(String modelId) throws InvalidSessionException {
		// The same SelectDiagramElement request type serves both the null and the explicit
		// model-id case.
		if (connection.isLoggedIn()) {
			TWKSelriTiaSelectDiagramElementRequestData requestData = new TWKSelriTiaSelectDiagramElementRequestData(refreshHash).setModelId(modelId);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.SelectDiagramElement, requestData));
			return result != null ? (TWKSelriTiaSelectDiagramElementResultData) result.getResultData() : null;
		}
		return null;
	}	

	/**
	 * Close diagram
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaResultData closeDiagram() throws InvalidSessionException {
		// The request carries only the refresh hash, so nothing in it names which diagram is being
		// closed.
		if (connection.isLoggedIn()) {
			TWKSelritiaRequestData requestData = new TWKSelritiaRequestData(refreshHash);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.CloseDiagram, requestData));
			return result != null ? result.getResultData() : null;
		}
		return null;
	}

	/**
	 * Close notifications view
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelritiaResultData closeNotifications() throws InvalidSessionException {
		// Like closeDiagram, the request holds just the refresh hash.
		if (connection.isLoggedIn()) {
			TWKSelritiaRequestData requestData = new TWKSelritiaRequestData(refreshHash);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.CloseNotifications, requestData));
			return result != null ? result.getResultData() : null;
		}
		return null;
	}	
	
	/**
	 * Open notification at server side
	 * @param notificationId
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelriTiaOpenNotificationResultData openNotification(int notificationId) throws InvalidSessionException {
		// The notification id is the only payload besides the hash.
		if (connection.isLoggedIn()) {
			TWKSelriTiaOpenNotificationRequestData requestData = new TWKSelriTiaOpenNotificationRequestData(refreshHash).setNotificationId(notificationId);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.OpenNotification, requestData));
			return result != null ? (TWKSelriTiaOpenNotificationResultData) result.getResultData() : null;
		}
		return null;
	}

	/**
	 * Retrieve notification detail
	 * @param notificationId
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelriTiaShowNotificationDetailResultData showNotificationDetail(int notificationId) throws InvalidSessionException {
		// Same payload as openNotification, under the ShowNotificationDetail request type with its
		// own result class.
		if (connection.isLoggedIn()) {
			TWKSelriTiaShowNotificationDetailRequestData requestData = new TWKSelriTiaShowNotificationDetailRequestData(refreshHash).setNotificationId(notificationId);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.ShowNotificationDetail, requestData));
			return result != null ? (TWKSelriTiaShowNotificationDetailResultData) result.getResultData() : null;
		}
		return null;
	}

	/**
	 * Check the features available at this server
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelriTiaCheckFeatureResultData checkFeature() throws InvalidSessionException {
		// Only the refresh hash is sent; the server answers with the features it supports.
		if (connection.isLoggedIn()) {
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.CheckFeature,
					new TWKSelritiaRequestData(refreshHash)));
			return result != null ? (TWKSelriTiaCheckFeatureResultData) result.getResultData() : null;
		}
		return null;
	}
	
	/**
	 * Return share code
	 * @param projectId
	 * @param diagramId
	 * @param wireframeStateId
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelriTiaGetDiagramShareCodeResultData getDiagramShareCode(String projectId, String diagramId, String wireframeStateId, boolean shareAll, boolean currentDiagramLink) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// The last constructor argument is true only when the license edition equals 2, the
			// same test inviteUsers uses for its evaluation flag.
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.GetDiagramShareCode, new TWKSelritiaGetDiagramShareCodeRequestData(refreshHash, projectId, diagramId, wireframeStateId,shareAll, currentDiagramLink, LicenseManager.getInstance().getEdition() == 2)));
			return result != null ? (TWKSelriTiaGetDiagramShareCodeResultData)result.getResultData() : null;
		}
		return null;
	}	
	
	/**
	 * Requests the share code with shareAll true, currentDiagramLink false and the edition flag
	 * always false, regardless of the license.
	 */
	public TWKSelriTiaGetDiagramShareCodeResultData getDiagramShareCodeAll(String projectId, String diagramId, String wireframeStateId) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			TWKSelritiaGetDiagramShareCodeRequestData requestData = new TWKSelritiaGetDiagramShareCodeRequestData(refreshHash, projectId, diagramId, wireframeStateId,true, false, false);
			// setAll(true) is applied after construction on top of the shareAll constructor
			// argument, so both flags reach the server set.
			requestData.setAll(true);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.GetDiagramShareCode, requestData));
			return result != null ? (TWKSelriTiaGetDiagramShareCodeResultData)result.getResultData() : null;
		}
		return null;
	}	
	
	/**
	 * Return project members
	 * @param projectId
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelriTiaGetProjectMembersResultData getProjectMembers(String projectId) throws InvalidSessionException {
		// Only the project id and the refresh hash are sent.
		if (connection.isLoggedIn()) {
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.GetProjectMembers,
					new TWKSelriTiaGetProjectMembersRequestData(refreshHash, projectId)));
			return result != null ? (TWKSelriTiaGetProjectMembersResultData) result.getResultData() : null;
		}
		return null;
	}

	/** Callers' name for getDiagramShareCode. */
	public TWKSelriTiaGetDiagramShareCodeResultData getShareCode(String projectId, String diagramId, String wireframeStateId, boolean shareAll, boolean currentDiagramLink) throws InvalidSessionException {
		// Pure delegation to getDiagramShareCode.
		return getDiagramShareCode(projectId, diagramId, wireframeStateId, shareAll, currentDiagramLink);
	}
		
	/**
	 * Send a keep-alive request to the server
	 * @throws InvalidSessionException 
	 */
	public void keepAlive() throws InvalidSessionException {
		// The result is discarded, but the call still goes through sendRequest, so a successful
		// keep-alive advances refreshHash and an error reply still raises InvalidSessionException.
		if (connection.isLoggedIn()) {
			sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.KeepAlive, new TWKSelritiaRequestData(refreshHash)));
		}
	}
	
	/**
	 * Send the given request to post maniar server and try to parse the result, return null if not logged in or no result could be read
	 * @param request
	 * @return
	 * @throws InvalidSessionException 
	 */
	private synchronized TWKSelritiaResult sendRequest(TWKSelritiaRequest request) throws InvalidSessionException {
		// Login is checked again here because every public caller reads refreshHash and builds its
		// request before reaching this point; synchronized means one request per client instance
		// is in flight at a time.
		if (connection.isLoggedIn()) {
			RepositoryConnection repositoryConnection = (RepositoryConnection) connection.getConnection().getValue();
			// The session info comes from the context for this specific repository connection, and
			// its session id is what authenticates the post.
			ServerSessionInfo sessionInfo = context.getServerSessionInfo(repositoryConnection);
			InputStream responseStream = null;

			// The same actionType value is sent twice, in the query parameters and in the body
			// map; the value itself is passed through unchanged.
			Hashtable requestParams = new Hashtable();
			requestParams.put("actionType", "1002");
			
			Map bodyParams = new HashMap();
			bodyParams.put("actionType", "1002"); 			
			bodyParams.put("sessionId", sessionInfo.getSessionId());
			// The whole request object, type and data, is serialized into the single "tmData" body
			// field.
			bodyParams.put("tmData", TWKSelritiaSerializer.serialize(request));
			
			
        	// If no server connection can be created, responseStream stays null and the method
        	// falls through to return null without an exception.
        	ServerConnection serverConnection = ConnectionHolder.createConnectionFor(repositoryConnection).getConnection();
        	if (serverConnection != null) {
        		responseStream = serverConnection.post(repositoryConnection.getAddress(), requestParams, bodyParams, null, null);
        	}
        			
			if (responseStream != null) {			
				try {
					ByteArrayOutputStream bytesStream = new ByteArrayOutputStream();
					// The full response is buffered in memory first, because the compacting check
					// needs the raw bytes and a fresh stream must then be built over them for
					// decompression.
					FileUtils.copyStream(responseStream, bytesStream);
					byte[] resultData = bytesStream.toByteArray();
					responseStream.close();
					bytesStream.close();
					// Checked on the raw bytes before any gunzip; a compacting repository is
					// reported as InvalidSessionException rather than as a decode failure.
					if (AppContext.isCompacting(resultData)) {
						throw new InvalidSessionException("Compacting repository, revisions information cannot be retrieved from server.");
					}
					ByteArrayInputStream in = new ByteArrayInputStream(resultData);
					
					// The body is expected to be gzip; a body that is not raises an IOException
					// from the GZIPInputStream constructor, which is logged below and results in
					// null.
					GZIPInputStream decompressed = new GZIPInputStream(in);
					TWKSelritiaResult result = TWKSelritiaSerializer.deserializeResult(decompressed);
					decompressed.close();
					// A null deserialized result returns null and leaves refreshHash untouched.
					if (result == null) {
						return null;
					}
					// Any error message is turned into InvalidSessionException before the hash is
					// copied, so a failed call never advances refreshHash.
					if (result.getResultData().getErrorMessage() != null) {
						throw new InvalidSessionException(result.getResultData().getErrorMessage());
					}
					// This is the only place the shared hash changes; the next request from any
					// method carries this value.
					refreshHash = result.getResultData().getClientRefreshHash();					
					return result;
				} catch (IOException e) {
					// I/O failures are logged and swallowed, so callers see null exactly as if
					// nothing had been returned.
					Logger.error(e);
				}
			}
		}
		return null;
	}
	
	public String getServerUrl() {
		// Built fresh on every call from the current repository connection, with no caching.
		RepositoryConnection repositoryConnection = (RepositoryConnection) connection.getConnection().getValue();
		
		StringBuffer serverUrl = new StringBuffer(); 
        String protocol = repositoryConnection.getProtocol(); 
        if (protocol == null) { 
            serverUrl.append("http://"); 
        } else { 
        	serverUrl.append(protocol); 
        } 
        serverUrl.append(repositoryConnection.getHost()); 
        if (repositoryConnection.getPort() != null) {
        	serverUrl.append(":").append(repositoryConnection.getPort()); 
        }
        return serverUrl.toString(); 		
	}

	/** Callers' name for getServerUrl. */
	public String getBaseUrl() {
		// Pure delegation to getServerUrl.
		return getServerUrl();
	}
	
	/**
	 * Retrieve an attachment icon image (given its type or extension)
	 * @param type
	 * @param filename
	 * @param extraIconOption
	 * @return
	 */
	public ImageIcon getAttachmentIcon(int type, String filename, int extraIconOption) {
		// Icons are only available when the manager's handler is an AppContext; any other handler
		// gives null. The local variable shadows the field of the same name.
		BaseRepository base = connection.getHandler();
		if (base instanceof AppContext) {
			AppContext context = (AppContext) base;
			return context.getIconProvider().getIcon(type, filename, extraIconOption, null);
		}
		return null;
	}
	
	/**
	 * Static, so one temporary directory is shared by every client instance in the JVM; it is
	 * created lazily on the first openAttachment call.
	 */
	private static File tempDir = null;
	
	/**
	 * Download the attachment to a temp folder and open it with the associated program
	 * @param parentComp
	 * @param userInfoId
	 * @param remoteFilename
	 * @param projectRevisionId
	 */
	public void openAttachment(Component parentComp, int userInfoId, String remoteFilename, int projectRevisionId) {
		if (connection.isLoggedIn()) {
			if (tempDir == null) {
				try {
					// createTempFile reserves a unique name, which delete and mkdir then turn into
					// a directory. deleteOnExit removes entries in reverse order of registration,
					// so files registered later in this directory are removed before the directory
					// itself.
					tempDir = File.createTempFile("selritia", ".tmp");
					tempDir.delete();
					tempDir.mkdir();
					tempDir.deleteOnExit();
				} catch (IOException e) {
					Logger.error(e);					
				}
			}
			// Slashes and backslashes become underscores so the local copy stays directly inside
			// tempDir; "docs/a.txt" becomes "docs_a.txt".
			String normalizedFilename = remoteFilename.replaceAll("/", "_").replaceAll("\\\\", "_");
			File localFile = new File(tempDir, normalizedFilename);
			// On a name clash a counter starting at 2 goes before the last dot. If "a.txt" exists
			// the file becomes "a2.txt", then "a3.txt"; a name without a dot such as "readme"
			// becomes "readme2".
			if (localFile.exists()) {
				String _filename = normalizedFilename;
				String _ext = "";
				int extLoc = normalizedFilename.lastIndexOf('.');
				if (extLoc >= 0) {
					_filename = normalizedFilename.substring(0, extLoc);
					_ext = normalizedFilename.substring(extLoc);
				}
				int nextIndex = 2;
				while (localFile.exists()) {
					localFile = new File(tempDir, _filename + nextIndex++ + _ext);
				}
			}			
			// The URL is built from the original remote name, not the normalized name. The program
			// is launched even if the download showed an error dialog.
			downloadTo(parentComp, localFile, getAttachmentUrl(userInfoId, remoteFilename), projectRevisionId);
			// Registered for deletion after downloadTo so the file is removed at JVM exit, before
			// tempDir itself.
			localFile.deleteOnExit();
			// Hands the absolute path to the platform's associated program, with parentComp passed
			// as the dialog parent.
			FileOpener.openPath(localFile.getAbsolutePath(), parentComp);
		}
	}

	/**
	 * extraParams is appended raw to the attachment URL, so the caller must supply any query
	 * separator itself. The only IOException caught here comes from creating the temp file,
	 * because downloadTo handles its own errors.
	 */
	public File createPreviewFile(Component parentComp, int userInfoId, String remoteFilename, int projectRevisionId, String extraParams) {
		if (connection.isLoggedIn()) {			
			try {
				File file = File.createTempFile("selritia_preview", ".png");
				String attachmentUrl = getAttachmentUrl(userInfoId, remoteFilename);
				downloadTo(parentComp, file, attachmentUrl + extraParams, projectRevisionId);
				file.deleteOnExit();
				return file;
			} catch (IOException e) {
				Logger.error(e);
				Dialogs.showMessage(parentComp, e.toString(), LanguageManager.getInstance().translate("Open attachment"), JOptionPane.ERROR_MESSAGE);					
			}
		}
		return null;
	}	
	
	/**
	 * Download a previously uploaded attachment to a file
	 * @param parentComp
	 * @param userInfoId
	 * @param remoteFilename
	 * @param projectRevisionId
	 * @param targetFile
	 */
	public void downloadAttachment(Component parentComp, int userInfoId, String remoteFilename, int projectRevisionId, File targetFile) {
		// Passes a File target; downloadTo writes it through FileUtils.writeStreamToFile.
		downloadAttachmentTo(parentComp, userInfoId, remoteFilename, projectRevisionId, targetFile);
	}
	
	/**
	 * Download a previously uploaded attachment to a stream
	 * @param parentComp
	 * @param userInfoId
	 * @param remoteFilename
	 * @param projectRevisionId
	 * @param outputStream
	 */
	public void downloadAttachmentToStream(Component parentComp, int userInfoId, String remoteFilename, int projectRevisionId, OutputStream outputStream) {
		// Passes an OutputStream target; the stream is not closed here, so the caller keeps
		// ownership of it.
		downloadAttachmentTo(parentComp, userInfoId, remoteFilename, projectRevisionId, outputStream);
	}
	
	/**
	 * The target is typed Object so one path serves both File and OutputStream; downloadTo ignores
	 * any other type.
	 */
	private void downloadAttachmentTo(Component parentComp, int userInfoId, String remoteFilename, int projectRevisionId, Object outputStream) {
		if (connection.isLoggedIn()) {
			downloadTo(parentComp, outputStream, getAttachmentUrl(userInfoId, remoteFilename), projectRevisionId);
		}		
	}
	
	/**
	 * Produces server URL + "/attachment/download/p/" + userInfoId + "/" + the encoded name, or
	 * null when not logged in.
	 */
	public String getAttachmentUrl(int _userInfoId, String remoteFilename) {
		if (connection.isLoggedIn()) {
			StringBuffer url = new StringBuffer(getServerUrl());
			url.append("/attachment/download/p/");
			url.append(_userInfoId);
			url.append("/");			
			String encodedname;
			try {
				// URLEncoder applies form encoding, so a space becomes "+"; the fallback to the
				// default-charset overload only runs if UTF-8 were unsupported, which the Java
				// platform always supports.
				encodedname = URLEncoder.encode(remoteFilename, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				encodedname = URLEncoder.encode(remoteFilename);
			}
			// Encoded separators are restored as "/", turning path parts of the remote name into
			// URL path segments; "img/a b.png" becomes "img/a+b.png", and a backslash also becomes
			// "/".
			encodedname = encodedname.replaceAll("%2F", "/").replaceAll("%5C", "/");
			url.append(encodedname);						
			return url.toString();
		}	
		return null;
	}

	private void downloadTo(Component parentComp, Object outputStream, String uriString, int projectRevisionId) {		
		// Targets other than File or OutputStream do nothing at all, with no dialog or log entry.
		if (outputStream instanceof File || outputStream instanceof OutputStream) {		
			try {
				// Downloads proceed only when the manager's first state is a ServerInfo; otherwise
				// the method returns silently with the target untouched.
				VcsModule binder = connection.getStateAt(0);
				if (binder instanceof ServerInfo) {
					URL url = new URL(uriString);					
					URLConnection conn = url.openConnection();
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.connect();
					// The body carries the project session id and projectRevisionId under the name
					// "userinfoid". The writer must be closed before getInputStream so the POST
					// body is flushed and sent.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(conn.getOutputStream()));
					String content = "session=" + ((ServerInfo) binder).getProject().getSessionId() + "&userinfoid=" + projectRevisionId;
					writer.print(content);
					writer.close();
					
					InputStream in = conn.getInputStream();
					// The input stream is closed in finally so it is released even when copying
					// fails.
					try {
						copyStreamTo(in, outputStream);					
					} finally {
						in.close();
					}
				}
			} catch (FileNotFoundException e) {
				// The dialog shows the last URL segment, still URL-encoded; ".../p/5/a+b.png" is
				// reported as "a+b.png", and a URL with no "/" is shown whole.
				int lastIndex = uriString.lastIndexOf('/');
				String filename = uriString;
				if (lastIndex >= 0) {
					filename = uriString.substring(lastIndex + 1);
				}
				Dialogs.showMessage(parentComp, LanguageManager.getInstance().formatOne("File {0} not found. It might be deleted.", filename), LanguageManager.getInstance().translate("Download attachment"), JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				// Other I/O failures are logged and also shown to the user with the exception
				// text.
				Logger.error(e);
				Dialogs.showMessage(parentComp, e.toString(), LanguageManager.getInstance().translate("Download attachment"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Dispatches on the runtime type; any type other than File or OutputStream is ignored, though
	 * downloadTo already filters those out.
	 */
	private static void copyStreamTo(InputStream in, Object outputStream) {
		if (outputStream instanceof File) {
			FileUtils.writeStreamToFile(in, (File) outputStream);
		} else if (outputStream instanceof OutputStream) {
			FileUtils.copyStream(in, (OutputStream) outputStream);
		}
	}
	
	/**
	 * List project viewers
	 * @param twProjectId
	 * @param diagramId
	 * @param wireFrameStateId
	 * @return
	 * @throws InvalidSessionException 
	 */
	public TWKSelriTiaListProjectViewersResultData listProjectViewers(String twProjectId, String diagramId, String wireFrameStateId) throws InvalidSessionException {
		// All three ids go into the request-data constructor unchecked.
		if (connection.isLoggedIn()) {
			TWKSelritiaListProjectViewersRequestData requestData = new TWKSelritiaListProjectViewersRequestData(refreshHash, twProjectId, diagramId, wireFrameStateId);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.ListProjectViewers, requestData));
			return result != null ? (TWKSelriTiaListProjectViewersResultData) result.getResultData() : null;
		}
		return null;
	}

	/**
	 * Disable the existing diagram share link 
	 * @param twProjectId
	 * @param diagramId
	 * @param wireFrameStateId
	 * @param code
	 * @return
	 * @throws InvalidSessionException
	 */
	public TWKSelritiaResultData disableDiagramShareLink(String twProjectId, String diagramId, String wireFrameStateId, String code) throws InvalidSessionException {
		// The share code to disable travels alongside the project, diagram and wireframe-state
		// ids.
		if (connection.isLoggedIn()) {
			TWKSelritiaDisableDiagramShareLinkRequestData requestData = new TWKSelritiaDisableDiagramShareLinkRequestData(refreshHash, twProjectId, diagramId, wireFrameStateId, code);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.DisableDiagramShareLink, requestData));
			return result != null ? result.getResultData() : null;			
		}
		return null;
	}

	/** Callers' name for disableDiagramShareLink. */
	public TWKSelritiaResultData disableLink(String twProjectId, String diagramId, String wireFrameStateId, String code) throws InvalidSessionException {
		// Pure delegation to disableDiagramShareLink.
		return disableDiagramShareLink(twProjectId, diagramId, wireFrameStateId, code);
	}
		
	/**
	 * Search by phase
	 * @param phase
	 * @return
	 * @throws InvalidSessionException
	 */
	public TWKSelritiaSearchResultData search(String phase) throws InvalidSessionException {
		if (connection.isLoggedIn()) {
			// The search text is set through setPhase after construction and is forwarded as
			// given.
			TWKSelritiaSearchRequestData requestData = new TWKSelritiaSearchRequestData(refreshHash);
			requestData.setPhase(phase);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.Search, requestData));
			return result != null ? (TWKSelritiaSearchResultData) result.getResultData() : null;			
		}
		return null;
	}
	
	/**
	 * Submit a request to regenerate current diagram image in post maniar server
	 * @param projectId
	 * @param diagramName
	 * @return
	 * @throws InvalidSessionException
	 */
	public TWKSelritiaResult regenerateDiagram(String projectId, String diagramName) throws InvalidSessionException {
		// Unlike the other methods, this returns the whole result wrapper rather than its result
		// data, or null when not logged in or nothing came back.
		if (connection.isLoggedIn()) {
			SelritiaRegenerateDiagramRequestData requestData = new SelritiaRegenerateDiagramRequestData(refreshHash, projectId, diagramName);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.RegenerateDiagram, requestData));
			return result;
		}
		return null;
	}
	
	/**
	 * Fetch more search results
	 * @return
	 * @throws InvalidSessionException
	 */
	public TWKSelritiaSearchResultData fetchSearchResults() throws InvalidSessionException {
		// Only the refresh hash is sent, so the request itself does not name which search is being
		// continued.
		if (connection.isLoggedIn()) {
			TWKSelritiaRequestData requestData = new TWKSelritiaRequestData(refreshHash);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.FetchSearchResults, requestData));
			return result != null ? (TWKSelritiaSearchResultData) result.getResultData() : null;			
		}
		return null;	
	}	
	
	/**
	 * List search histories
	 * @return
	 * @throws InvalidSessionException
	 */
	public TWKSelritiaListSearchHistoriesResultData listSearchHistories() throws InvalidSessionException {
		// Returns the search histories for the session, with only the refresh hash as payload.
		if (connection.isLoggedIn()) {
			TWKSelritiaRequestData requestData = new TWKSelritiaRequestData(refreshHash);
			TWKSelritiaResult result = sendRequest(new TWKSelritiaRequest(TWKSelritiaRequestType.ListSearchHistories, requestData));
			return result != null ? (TWKSelritiaListSearchHistoriesResultData) result.getResultData() : null;	
		}
		return null;
	}	
}
