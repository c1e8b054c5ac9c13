package app.teamwork3;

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

/**
 * The requests of the discussion server that the queued tasks of app.selritia.request send;
 * SelritiaClient sends them to the team server. Each answers null when the user is not logged in
 * or no reply could be read.
 */
public interface TWKSelritiaService {

	TWKSelritiaInitResultData initialize() throws InvalidSessionException;

	TWKSelritiaListNotificationsResultData listNotifications() throws InvalidSessionException;

	TWKSelritiaNotificationsResultData fetchNotifications(long currentLastRow) throws InvalidSessionException;

	TWKSelriTiaOpenNotificationResultData openNotification(int notificationId) throws InvalidSessionException;

	TWKSelriTiaShowNotificationDetailResultData showNotificationDetail(int notificationId) throws InvalidSessionException;

	TWKSelritiaResultData closeNotifications() throws InvalidSessionException;

	TWKSelritiaShowTopicsResultData showTopics(Long newUpdateTime) throws InvalidSessionException;

	TWKSelritiaOpenTopicResultData openTopic(int topicId, Long lastReplyAt) throws InvalidSessionException;

	TWKSelritiaOpenDiagramResultData openDiagramWithOptions(String twProject, String diagramId, String wfsId, boolean fromProject, Long latestTopicReplyAt) throws InvalidSessionException;

	TWKSelritiaResultData closeDiagram() throws InvalidSessionException;

	TWKSelriTiaSelectDiagramElementResultData selectDiagramElement() throws InvalidSessionException;

	TWKSelriTiaSelectDiagramElementResultData selectDiagramElementById(String modelId) throws InvalidSessionException;

	TWKSelritiaListUsersResultData listUsers(String excludeProjectId) throws InvalidSessionException;

	TWKSelriTiaListProjectViewersResultData listProjectViewers(String twProjectId, String diagramId, String wireFrameStateId) throws InvalidSessionException;

	TWKSelriTiaGetDiagramShareCodeResultData getDiagramShareCodeAll(String projectId, String diagramId, String wireframeStateId) throws InvalidSessionException;

	TWKSelritiaResultData updateShareLayerOption(String twProjectId, String diagramId, short option, String[] layerIds) throws InvalidSessionException;

	TWKSelritiaSearchResultData search(String phase) throws InvalidSessionException;

	TWKSelritiaSearchResultData fetchSearchResults() throws InvalidSessionException;

	TWKSelritiaListSearchHistoriesResultData listSearchHistories() throws InvalidSessionException;
}
