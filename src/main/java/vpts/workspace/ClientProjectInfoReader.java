package vpts.workspace;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.util.PathUtil;
import app.sync2.TeamworkManager;
import app.vcs.sync.ConnectionOptions;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Reads client project infos; entries whose file is missing or which are not checked out are skipped.
 */
public class ClientProjectInfoReader implements ClientProjectInfoKeys {

    public ConnectionOptions[] loadClientProjectInfos(File file, String basePath, TeamworkManager manager) {
        XmlDocument2 doc = new XmlDocument2();

        try {
            XmlDocument document = doc.parse(file);
            if (document == null) return null;

            return parseClientProjectInfos(document.getRootElement(), basePath);
        } catch (Exception ex) {
            Logger.warn(ex);
        }

        return null;
    }

    public ConnectionOptions[] parseClientProjectInfos(XmlElement source, String basePath) {
        ArrayList nodes = new ArrayList();
        String userName;
        for (int ni = 0, size = source.countChildren(CLIENT_PROJECT_INFOS); ni < size; ++ni) {
            XmlElement clientProjectInfos = source.getChild(CLIENT_PROJECT_INFOS, ni);
            userName = clientProjectInfos.getAttribute(USER_NAME, (String) null);
            if (userName != null && userName.trim().equals("")) {
                userName = null;
            }

            for (Iterator ipi = clientProjectInfos.getChildren(CLIENT_PROJECT_INFO); ipi != null && ipi.hasNext();) {
                XmlElement clientProjectInfo = (XmlElement) ipi.next();
                ConnectionOptions node = parseClientProjectInfo(clientProjectInfo, basePath);
                if (node != null && node.isEnabled()) {
                    node.setPath(userName);
                    nodes.add(node);
                }
            }
        }
        if (!nodes.isEmpty()) {
            return (ConnectionOptions[]) nodes.toArray(new ConnectionOptions[nodes.size()]);
        }
        return null;
    }

    private ConnectionOptions parseClientProjectInfo(XmlElement clientProjectInfo, String basePath) {
        String filePath = clientProjectInfo.getString(FILE_PATH);
        filePath = PathUtil.toAbsolutePath(filePath, basePath, false);
        if (filePath == null || !new File(filePath).exists()) return null;

        final ConnectionOptions node = new ConnectionOptions();

        node.setPassword(filePath);
        node.setUsername(clientProjectInfo.getString(PROJECT_ID));
        node.setEnabled(clientProjectInfo.getBoolean(CHECKED_OUT));
        node.setTimeoutMillis(clientProjectInfo.getLong(DATE_TIME));
        node.setPort(clientProjectInfo.getInt(VERSION));
        node.setHost(clientProjectInfo.getAttribute(SELECTED_BRANCH_ID, (String) null));

        return node;
    }
}
