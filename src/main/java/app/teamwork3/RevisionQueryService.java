/*
 * Fetches the revision history of one project, filtered to a diagram, a model element, a structure
 * model element or a diagram type. fetchRevisions builds the filter parameters, and
 * requestRevisions adds the project, session and maximum revision, posts them and buffers the
 * reply. An empty reply triggers a reconnect step: auto refresh is switched off, the manager
 * disconnects and confirmRename is called. If the result is source based, the request is resent
 * with a fresh session id. The buffered reply is then checked for the compacting marker or parsed
 * by CheckinLogXml.
 */
package app.teamwork3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.db.FileUtils;
import app.i18n.LanguageManager;
import app.model8.ChangeRecord;
import app.model8.ModuleChange;
import app.model8.ValueItem;
import app.sync2.TeamworkManager;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;

public class RevisionQueryService implements TeamworkConstants {
    private final AppContext context;

    public RevisionQueryService(AppContext context) {
        this.context = context;
    }

    public ValueItem<ChangeRecord[]> fetchRevisions(String sessionId, ProjectItem projectItem, String diagramId,
            String modelElementId, String structureModelElementId, String diagramType, boolean includeCreateRevision) {
        HashMap parameters = new HashMap();
        // Only the first non-null filter is sent, in the order diagram, model element, structure
        // model element, diagram type. With both diagramId and modelElementId set, only diagramId
        // goes out; with all four null, only includeCreateRevision is sent.
        if (diagramId != null) {
            parameters.put("diagramId", diagramId);
        } else if (modelElementId != null) {
            parameters.put("modelElementId", modelElementId);
        } else if (structureModelElementId != null) {
            parameters.put("structureModelElementId", structureModelElementId);
        } else if (diagramType != null) {
            parameters.put("diagramType", diagramType);
        }

        parameters.put("includeCreateRevision", String.valueOf(includeCreateRevision));

        return requestRevisions(sessionId, projectItem, parameters);
    }

    private ValueItem<ChangeRecord[]> requestRevisions(String sessionId, ProjectItem projectItem, HashMap<String, String> params) {
        Hashtable request = new Hashtable();
        request.put("actionType", "100");
        request.put("projectId", projectItem.getProjectId());
        request.put("sessionId", sessionId);
        request.put("maxRevision", String.valueOf(projectItem.getMaxRevision()));

        // The filter entries are added after the fixed ones, and their keys differ from the fixed
        // keys, so nothing is overwritten.
        request.putAll(params);

        RepositoryConnection connection = projectItem.getConnection();
        // Building the connection and the first post both happen outside the try, so failures in
        // either propagate to the caller.
        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();

        InputStream responseStream = serverConnection.postRequest(connection.getWorkspace(), request);
        if (responseStream == null) {
            return null;
        }

        try {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            FileUtils.copyStream(responseStream, content);
            byte[] data = content.toByteArray();
            // A non-empty body skips the reconnect step and goes straight to closing and the
            // compacting check.
            if (data == null || data.length == 0) {
                TeamworkManager manager = context.getTeamworkManager();
                // swapAutoRefresh returns the previous setting, which the finally block restores
                // even if disconnect or confirmRename throws.
                boolean autoRefresh = context.getTeamworkManager().swapAutoRefresh(false);

                ModuleChange result = null;

                try {
                    manager.disconnect();
                    result = context.getTeamworkManager().confirmRename(manager.getState(), manager.getParentComponent());
                } finally {
                    context.getTeamworkManager().swapAutoRefresh(autoRefresh);
                }

                // When the result is not source based, the empty data falls through to the
                // compacting check and then to the parser.
                if (result.isSourceBased()) {
                    // The resend reuses the same request map with only the session id replaced,
                    // and that id is read from the context after the disconnect.
                    request.put("sessionId", context.getSessionId(connection));
                    responseStream.close();
                    responseStream = serverConnection.postRequest(connection.getWorkspace(), request);
                    // If the second request returns nothing, no revisions are returned, as when the
                    // first request returns nothing.
                    if (responseStream != null) {
                        content.close();
                        content = new ByteArrayOutputStream();
                        app.db.FileUtils.copyStream(responseStream, content);
                        data = content.toByteArray();
                    } else {
                        return null;
                    }
                }

            }

            responseStream.close();
            content.close();
            if (AppContext.isCompacting(data)) {
                ValueItem<ChangeRecord[]> retVal = new ValueItem<ChangeRecord[]>();
                retVal.setLabel(LanguageManager.getInstance().translate("Compacting repository, revisions information cannot be retrieved from server."));
                return retVal;
            }
            // As in the first pass, the parser reads from the buffered copy rather than the closed
            // network stream.
            responseStream = new ByteArrayInputStream(data);
        } catch (Exception e) {
            Logger.logError(e);
            try {
                responseStream.close();
            } catch (Exception closeError) {
                Logger.logError(closeError);
            }
            return null;
        }

        // Parse exceptions from fromXml are not caught here and reach the caller.
        return new CheckinLogXml().fromXml(responseStream);
    }

}
