/*
 * Sends action type 48 with the source uuid as branchProjectId and its parent's uuid as projectId.
 * findBranchRevision picks the case and shapes the result, while requestBranchInfo builds the
 * request and passes the reply to ErrorResponseParser.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.connection.ServerConnection;
import app.i18n.LanguageManager;
import app.model8.BaseItem;
import app.model8.TextValue;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Asks the server to check a branch or tag revision and builds a BaseItem
 * result carrying either the server's error message as label or enabled=true.
 */
public class BranchRevisionRequest implements TeamworkConstants {

	private final AppContext context;

	public BranchRevisionRequest(AppContext context) {
		this.context = context;
	}

	public BaseItem findBranchRevision(ProjectItem projectItem, TextValue header) {
		RepositoryConnection repository = projectItem.getRepository();
		BaseItem result = new BaseItem();
		Revision source = projectItem.getSource();
		// Only a RevisionEntry has a parent to send as projectId. Any other source gets a
		// translated "is not branch or tag" label, and enabled is never set.
		if (source instanceof RevisionEntry) {
			RevisionEntry entry = (RevisionEntry) source;
			BaseItem response = requestBranchInfo(
					context.resolveSessionId(repository),
					repository,
					entry.getParent().getUuid(),
					source.getUuid());
			// A null response (no connection or no stream) leaves the result with neither label
			// nor enabled set. Example: a reply label "Locked" becomes the result label, and a
			// blank label such as "  " counts as success and enables the result.
			if (response != null) {
				String label = response.getLabel();
				if (label != null && !label.trim().equals("")) {
					result.setLabel(label);
				} else {
					result.setEnabled(true);
				}
			}
		} else {
			result.setLabel(projectItem.getDisplayName() + LanguageManager.getInstance().translate(" is not branch or tag."));
		}
		return result;
	}

	private BaseItem requestBranchInfo(String sessionId, RepositoryConnection repository, String parentId, String sourceId) {
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "48");
		args.put("sessionId", sessionId);
		args.put("projectId", parentId);
		args.put("branchProjectId", sourceId);
		ServerConnector connectionHolder = ConnectionHolder.createConnectionFor(repository);
		ServerConnection serverConnection = connectionHolder.getConnection();
		BaseItem result = null;
		// Returns null without a request when no connection is available. The stream is closed in
		// finally with close errors ignored, so an exception from the parser still reaches the
		// caller.
		if (serverConnection != null) {
			InputStream in = serverConnection.request(repository.getWorkspace(), args);
			if (in != null) {
				try {
					result = new ErrorResponseParser().parse(in);
				} finally {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return result;
	}

}
