package vpts.workspace;

import java.util.HashMap;
import java.util.Map;

import app.util.PathUtil;
import app.vcs.sync.ConnectionOptions;
import app.xml.XmlElement;

/**
 * Writes client project infos, grouped by user name.
 */
public class ClientProjectInfoWriter implements ClientProjectInfoKeys {

    public void writeClientProjectInfos(XmlElement doc, ConnectionOptions[] nodes, String basePath) {
        Map nodesByUserName = new HashMap();
        for (int ni = 0, ncount = nodes.length; ni < ncount; ni++) {
            String userName;

            ConnectionOptions node = nodes[ni];
            userName = node.getPath();

            XmlElement clientProjectInfos = (XmlElement) nodesByUserName.get(userName);
            if (clientProjectInfos == null) {
                clientProjectInfos = doc.getOrCreateChild(CLIENT_PROJECT_INFOS);
                if (userName != null) {
                    clientProjectInfos.setAttribute(USER_NAME, userName);
                }
                nodesByUserName.put(userName, clientProjectInfos);
            }

            writeClientProjectInfo(clientProjectInfos, node, basePath);
        }
    }

    private void writeClientProjectInfo(XmlElement clientProjectInfos, ConnectionOptions node, String basePath) {
        XmlElement clientProjectInfo = clientProjectInfos.getOrCreateChild(CLIENT_PROJECT_INFO);

        String filePath = node.getPassword();
        filePath = PathUtil.toRelativePath(filePath, basePath, false);
        clientProjectInfo.setAttribute(FILE_PATH, filePath);
        clientProjectInfo.setAttribute(PROJECT_ID, node.getUsername());
        clientProjectInfo.setAttribute(CHECKED_OUT, node.isEnabled());
        clientProjectInfo.setAttribute(DATE_TIME, node.getTimeoutMillis());
        clientProjectInfo.setAttribute(VERSION, node.getPort());
        clientProjectInfo.setAttribute(SELECTED_BRANCH_ID, node.getHost());
    }

}
