/*
 * Runs server requests for the current session. Each request method first checks that a session
 * exists and takes the repository from its session details. It then looks up that repository's
 * ServerSessionInfo in the application context and passes its session id, along with the
 * repository, to a new single-use client. Without a session, most lookups return null, three throw
 * ServerException.NOT_LOGGED_IN, and the void methods do nothing. isWritable and canEditContent
 * work locally against the project's change log instead.
 */
package app.teamwork3;

import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;
import app.diagram.DiagramInfo;
import app.diagram.DiagramInsertResult;
import app.diagram.DiagramTopic;
import app.diagram.DiagramTopicRef;
import app.model.ListItem2;
import app.topics.TopicList;
import app.project.Project2;
import app.session.ChangeRecord;
import app.model.ContentTypes;
import app2.report.ReportData;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.config2.PlatformFlags;

/**
 * Session services of current session
 */
public class SessionService implements ModelConstants{
  /**
   * Gives the per-repository session info whose session id each request uses.
   */
  private final AppContext sessionManager;
  /**
   * Taken once from the context at construction; every hasSession check goes through it.
   */
  private final TeamworkManager sessionContext;

  public SessionService(AppContext sessionManager){
    super();
    this.sessionManager = sessionManager;
    this.sessionContext = sessionManager.getTeamworkManager();
  }

  public SessionStatus getSessionStatus(){
    // Only sessionExpired and sessionDetails are derived here: with no session, sessionExpired is
    // set; otherwise, sessionDetails mirrors whether the session info has details.
    SessionStatus result = new SessionStatus();
    result.loggedIn = false;
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      result.sessionDetails = sessionInfo.hasDetails();
    }
    else{
      result.sessionExpired = true;
    }

    return result;
  }

  /**
   * Returns null without a session; the report id is handed to PermissionClient as is.
   */
  public ReportData getReport(String reportId){
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      // The repository is cast to RepositoryConnection, and the session id comes from the
      // context's lookup for it, not from sessionInfo itself.
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      PermissionClient client = new PermissionClient();
      return client.fetchPermission(s.getSessionId(), rep, reportId);
    }
    else{
      return null;
    }
  }

  public DiagramInfo fetchDiagramInfo() throws ServerException {
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      ProjectInfoClient client = new ProjectInfoClient();
      return client.fetchProjectInfo(s.getSessionId(), rep);
    }
    else{
      // Unlike the lookups that return null, this one throws the shared NOT_LOGGED_IN instance.
      throw ServerException.NOT_LOGGED_IN;
    }

  }

  public TopicList searchTopics(String searchText, Integer folderId,
                                boolean includeFragments, int page,
                                int pageSize){
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      // folderId is an Integer, so callers may pass null; it is forwarded as is, together with the
      // paging values.
      NotificationClient client = new NotificationClient();
      return client.fetchNotifications(s.getSessionId(), rep, searchText, folderId,
              includeFragments, page, pageSize);
    }
    else{
      return null;
    }
  }

  /**
   * Pages through a folder with TopicListClient; fetchTopicList below takes the same arguments but
   * goes through TopicSearchClient.searchTopics.
   */
  public TopicList fetchTopics(String folderId, int page, int pageSize){
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      TopicListClient client = new TopicListClient();
      return client.fetchTopicList(s.getSessionId(), rep, folderId, page, pageSize);
    }
    else{
      return null;
    }
  }

  public TopicList fetchTopicList(String folderId, int page, int pageSize){
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      TopicSearchClient client = new TopicSearchClient();

      return client.searchTopics(s.getSessionId(), rep, folderId, page, pageSize);
    }
    else{
      return null;
    }
  }

  /**
   * Throws NOT_LOGGED_IN without a session instead of returning null.
   */
  public DiagramTopic[] fetchDiagramList(int filterId, boolean includeFragments)
          throws ServerException{
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      TopicClient client = new TopicClient();
      return client.fetchTopics(s.getSessionId(), rep, filterId, includeFragments);
    }
    else{
      throw ServerException.NOT_LOGGED_IN;
    }
  }

  /**
   * Does nothing without a session, so the acknowledgement is dropped without notice.
   */
  public void acknowledgeNotifications(int[] ack){
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      NotificationAcknowledger client = new NotificationAcknowledger();
      client.acknowledgeNotifications(s.getSessionId(), rep, ack);
    }
  }

  public boolean canEditContent(String accessToken, Diagram2 content) {
    char targetType;
    String targetId;
    // Container content is checked under type 'a' with its container id, and other content under
    // type 'b' with its own id.
    if(ContentTypes.CONTAINER_TYPES.contains(content.getContentType())){
      targetType = 'a';
      targetId = ContainerGraphic.getContainerId(content);
    }
    else{
      targetType = 'b';
      targetId = content.getId();
    }
    return isWritable(accessToken, targetType, targetId);
  }

  /**
   * Returns false when the change log of the target shows more additions than deletions.
   */
  public boolean isWritable(String accessToken, char targetType, String targetId){
    // Starts as writable, so a null project, a null or different access token, disabled change
    // tracking or no change records all give true.
    boolean result = true;
    Project2 root = sessionContext.getSession().getProject();
    if(root != null && accessToken != null) {
      // The token is compared with equals against the project's access token, so only the open
      // project's own token leads to the change-log check.
      if (root.getAccessInfo().getToken().equals(accessToken)) {
        if(PlatformFlags.changeTrackingEnabled) {
          root.prepareChangeLog();
          //Find change log for the same object
          ChangeRecord[] recs = root.getModel().getChangeLog().findChanges(targetType, targetId,
                  new char[]{'A', 'D'});
          if (recs != null) {
            // Only 'A' and 'D' records are requested, and each one adds one to or takes one from
            // the balance: A, A, D gives 1, so false; A, D gives 0, so true.
            int balance = 0;
            for (ChangeRecord rec : recs) {
              if (rec.getType() == 'A') {
                balance++;
              } else if (rec.getType() == 'D') {
                balance--;
              }
            }
            if (balance > 0) {
              result = false;
            }
          }
        }
      }
    }
    return result;
  }

  public DiagramTopicRef createTopic(String sessionId, String title, String info, int categoryId)
          throws ServerException{
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      DiagramTopicClient client = new DiagramTopicClient();
      // The sessionId argument goes to the client as a separate value, next to the repository
      // session's own id.
      return client.fetchDiagramTopics(s.getSessionId(), rep,
              sessionId, title, info, categoryId);
    }
    else{
      throw ServerException.NOT_LOGGED_IN;
    }
  }

/**
 * Without a session this returns null, whereas createTopic throws.
 */
public DiagramInsertResult insertDiagram(String sessionId, String[] diagramIdArray,
                                         String diagramKey, String diagramXml,
                                         String diagramType, String info,
                                         int topicId, int versionId, int[] fragments,
                                         int position){
  if(sessionContext.hasSession()){
    ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
    RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
    ServerSessionInfo s = sessionManager.getSessionInfo(rep);
    DiagramTopicClient2 client = new DiagramTopicClient2();
    return client.createDiagramTopic(s.getSessionId(), rep,
            sessionId, diagramIdArray, diagramKey, diagramXml, diagramType,
            info, topicId, versionId, fragments, position);
  }
  else{
    return null;
  }
}

  /**
   * Update topic content for current session
   */
  public DiagramTopic saveTopicContent(int topicId, String content){
    // Returns the DiagramTopic the server sends back, or null without a session or when
    // TopicContentUpdater reports failure.
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      TopicContentUpdater client = new TopicContentUpdater();
      DiagramTopic ref = client.saveTopicContent(s.getSessionId(), rep,
              topicId, content);
      return ref;
    }
    else{
      return null;
    }
  }

  /**
   * Store content item for current session
   */
  public DiagramTopic saveContentItem(int contentId, String content){
    // Same flow as saveTopicContent, but keyed by content id and sent through
    // DiagramContentUpdater.
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      DiagramContentUpdater client = new DiagramContentUpdater();
      DiagramTopic ref = client.saveContent(s.getSessionId(), rep,
              contentId, content);
      return ref;
    }
    else{
      return null;
    }
  }

  public void setDiagramWatch(int topicId, boolean value){
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      DiagramWatcher client = new DiagramWatcher();
      // The topic id is sent as the diagram id of the watch request.
      client.setDiagramWatch(s.getSessionId(), rep, topicId, value);
    }
  }

  public String getSessionId(){
    String result = null;
    // Reads the id from the login info rather than from the per-repository session lookup that the
    // request methods use.
    if(sessionContext.hasSession()){
      result = sessionContext.getLoginInfo().getSessionId();
    }
    return result;
  }

  /**
   * The topic id stays a string here and is passed to ProjectItemClient with the repository
   * session id; the result is null without a session.
   */
  public ListItem2[] fetchDiagramTopics(String topicId){
    if(sessionContext.hasSession()){
      ServerSessionInfo sessionInfo = sessionContext.getSessionDetails();
      RepositoryConnection rep = (RepositoryConnection) sessionInfo.getRepository();
      ServerSessionInfo s = sessionManager.getSessionInfo(rep);
      ProjectItemClient client = new ProjectItemClient();
      return client.fetchProjectItems(s.getSessionId(), rep, topicId);
    }
    else{
      return null;
    }
  }

  /**
   * Exposes the manager captured at construction, the same one every hasSession check uses.
   */
  public TeamworkManager getSessionContext(){
    return sessionContext;
  }
}
