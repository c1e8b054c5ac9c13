package app.teamwork3;

import app.model8.ModuleChange;
import app.vcs.sync.ConnectionOptions;
import app.vcs.sync.ProjectData;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import vpts.workspace.ClientProjectInfoReader;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Synchronizes the Teamwork client configuration with the projects available
 * through a connection. When the workspace has no configuration file yet, the
 * nodes are loaded from the teamwork_client_config.xml file of the workspace
 * and saved; otherwise the connection is opened and the stored nodes are used.
 * Nodes that match a project of the connection become project items, the
 * others are kept in the configuration.
 */
public class ConfigSynchronizer {

    private final AppContext context;

    public ConfigSynchronizer(AppContext context) {
        this.context = context;
    }

    public boolean syncConfig(ModuleChange config) {
        ConnectionOptions[] nodes = null;

        String workspaceLocation = context.getManager().getSettings().getWorkspaceLocation();
        // The workspace config file decides the path: when it is missing the legacy file is
        // imported, otherwise a connection is made.
        File projectInfo = new File(workspaceLocation, context.getConfigFileName());
        if (!projectInfo.exists()) {
            // The legacy file sits in the same workspace folder under a fixed name.
            projectInfo = new File(workspaceLocation, "teamwork_client_config.xml");
            ClientProjectInfoReader reader = new ClientProjectInfoReader();

            // load and save the project infos
            nodes = reader.loadClientProjectInfos(projectInfo, workspaceLocation, context.getManager());
            // Loaded nodes are saved at once so the next run takes the other branch.
            if (nodes != null) {
                ((ProjectData) context.getManager().getProjectData()).setNodes(nodes);
                context.saveConfig();
            }
        } else {
            // A failed connection ends the sync with false; the import branch never connects.
            boolean success = context.connect(config);
            if (!success) {
                return false;
            }

            ProjectData data = (ProjectData) context.getManager().getProjectData();
            if (data != null) {
                nodes = data.getNodes();
            }
        }

        if (nodes != null) {
            RepositoryConnection connection = (RepositoryConnection) config.getSource();
            // A connection the manager already holds is skipped, so its projects are not added
            // twice.
            if (connection != null && !context.getManager().getConnections().contains(connection)) {
                // -1 asks for the top-level listing, as in ProjectItemLoader.
                Revision[] revisions = context.listRevisions(connection, Integer.valueOf(-1));
                if (revisions != null) {
                    int n = revisions.length;
                    if (n > 0) {
                        String userName = connection.getUserName();

                        int length = nodes.length;
                        List matched = new ArrayList();
                        for (int i = 0; i < length; i++) {
                            ConnectionOptions node = nodes[i];

                            String lpath = node.getPath();
                            // Nodes with no path match any user; the others match only the
                            // connection's user name.
                            if ((lpath == null) || lpath.equals(userName)) {
                                Revision item = findMatchingItem(revisions, node);
                                if (item != null) {
                                    ProjectItem pi = new ProjectItem(connection, item);
                                    // The node holds the checked-out project's file path,
                                    // checkout time and version (ClientProjectInfoReader).
                                    pi.setLocalPath(node.getPassword());
                                    pi.setTimestamp(node.getTimeoutMillis());
                                    pi.setHeadRevision(node.getPort());

                                    context.getManager().addProjectItem(pi);

                                    matched.add(node);
                                }
                            }
                        }

                        // Matched nodes are removed by equality, so any nodes equal to them are
                        // removed as well.
                        ArrayList newNodes = new ArrayList(Arrays.asList(nodes));
                        newNodes.removeAll(matched);
                        // An empty remainder is stored as null, not as an empty array.
                        if (newNodes.isEmpty()) {
                            nodes = null;
                        } else {
                            nodes = (ConnectionOptions[]) newNodes.toArray(new ConnectionOptions[newNodes.size()]);
                        }

                        ((ProjectData) context.getManager().getProjectData()).setNodes(nodes);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Finds the revision whose uuid matches the node; if the node names a
     * child entry, that entry is returned when found.
     *
     * @return the match if found, null otherwise
     */
    private Revision findMatchingItem(Revision[] revisions, ConnectionOptions node) {
        Revision item = null;
        // The node's username holds the project uuid and must not be null, since equals is called
        // on it.
        String uuid = node.getUsername();
        for (Revision searched : revisions) {
            if (uuid.equals(searched.getUuid())) {
                item = searched;
                break;
            }
        }

        if (item != null) {
            // The host names a child entry; if no entry matches, the project revision itself is
            // returned.
            String authorId = node.getHost();
            if (authorId != null) {
                // search for the matching child entry
                RevisionEntry[] entries = item.getEntries();
                if (entries != null) {
                    for (RevisionEntry entry : entries) {
                        if (authorId.equals(entry.getUuid())) {
                            return entry;
                        }
                    }
                }
            }
            return item;
        }
        return null;
    }
}
