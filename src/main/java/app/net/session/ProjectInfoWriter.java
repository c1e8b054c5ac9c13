/*
 * Writes ProjectStatus records as XML in the layout ProjectInfoReader reads. There is one
 * ClientProjectInfos group per distinct getProjectPath value, and each group holds one
 * ClientProjectInfo element per record.
 */
package app.net.session;

import app.util.PathUtil;
import app.xml.XmlElement;
import java.util.HashMap;
import java.util.Map;

public class ProjectInfoWriter implements ProjectInfoKeys {

    public void writeProjectInfos(XmlElement root, ProjectStatus[] statusArray, String baseDir) {
        // Maps each group value to its element, so records sharing a value land in one group in
        // array order. A null value is a valid HashMap key and gets a group without a user name
        // attribute.
        Map projectPathMap = new HashMap();
        for (ProjectStatus info : statusArray) {
            String userName = info.getProjectPath();
            XmlElement clientNode = (XmlElement) projectPathMap.get(userName);
            if (clientNode == null) {
                clientNode = root.addChild(CLIENT_PROJECT_INFOS);
                if (userName != null) {
                    clientNode.setAttribute(USER_NAME, userName);
                }
                projectPathMap.put(userName, clientNode);
            }
            writeProjectInfo(clientNode, info, baseDir);
        }
    }

    private void writeProjectInfo(XmlElement root, ProjectStatus status, String baseDir) {
        XmlElement clientProjectElement = root.addChild(CLIENT_PROJECT_INFO);
        // The file path, held in getUserName, is written relative to baseDir so the reader can
        // resolve it against another base.
        clientProjectElement.setAttribute(FILE_PATH,
            PathUtil.relativize(status.getUserName(), baseDir,
                false));
        clientProjectElement.setAttribute(PROJECT_ID, status.getProjectId());
        clientProjectElement.setAttribute(CHECKED_OUT, status.isModified());
        clientProjectElement.setAttribute(DATE_TIME, status.getTimestamp());
        clientProjectElement.setInt(VERSION, status.getVersion());
        clientProjectElement.setAttribute(SELECTED_BRANCH_ID, status.getProjectName());
    }
}
