/*
 * Reads the XML list of locally checked-out projects back into ProjectStatus objects, in the
 * layout ProjectInfoWriter produces. readProjectInfos parses the file and hands the root to
 * parseProjectInfos. That method walks each ClientProjectInfos group and each ClientProjectInfo
 * inside it, keeping only records whose file exists and which are marked checked out.
 */
package app.net.session;

import app.util.Logger;
import app.util.PathUtil;
import teamwork.update.ProjectContext;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlParser;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class ProjectInfoReader implements ProjectInfoKeys {

    public ProjectStatus[] readProjectInfos(File file, String baseDir, ProjectContext ignored) {
        XmlParser doc = new XmlParser();
        ProjectStatus[] infos = null;
        try {
            // Any read or parse failure is logged and yields null, the same result as a file with
            // no kept records.
            XmlDocument xmlDoc = doc.read(file);
            if (xmlDoc != null) {
                infos = parseProjectInfos(xmlDoc.getRoot(), baseDir);
            }
        } catch (Exception io) {
            Logger.log(io);
        }
        return infos;
    }

    public ProjectStatus[] parseProjectInfos(XmlElement root, String baseDir) {
        ArrayList infos = new ArrayList();
        int clientNodes = root.countChildren(CLIENT_PROJECT_INFOS);
        for (int i = 0; i < clientNodes; i++) {
            XmlElement clientNode = root.getChild(CLIENT_PROJECT_INFOS, i);
            String userName = clientNode.getAttribute(USER_NAME, null);
            // A blank user name is treated as absent, matching the writer, which omits the
            // attribute for a null value.
            if (userName != null && userName.trim().equals("")) {
                userName = null; // ignore
            }
            Iterator projects = clientNode.getChildren(CLIENT_PROJECT_INFO);
            if (projects != null) {
                while (projects.hasNext()) {
                    XmlElement projectElement = (XmlElement) projects.next();
                    ProjectStatus status = parseProjectInfo(projectElement, baseDir);
                    // Records whose file is gone, or that are not checked out, are dropped. The
                    // group's user name is stored through setProjectPath, the same getter the
                    // writer groups by.
                    if (status != null && status.isModified()) {
                        status.setProjectPath(userName);
                        infos.add(status);
                    }
                }
            }
        }
        ProjectStatus[] result = null;
        // Returns null instead of an empty array when nothing was kept.
        if (!infos.isEmpty()) {
            result = (ProjectStatus[]) infos.toArray(new ProjectStatus[infos.size()]);
        }
        return result;
    }

    private ProjectStatus parseProjectInfo(XmlElement projectElement, String baseDir) {
        String filePath = projectElement.getAttribute(FILE_PATH);
        // The stored path is relative to baseDir and is resolved back here. A record whose path
        // does not resolve, or whose file does not exist, is skipped by returning null.
        filePath = PathUtil.resolve(filePath, baseDir, false);
        ProjectStatus status = null;
        if (filePath != null && new File(filePath).exists()) {
            status = new ProjectStatus();
            // The resolved file path is kept through setUserName and the selected branch id
            // through setProjectName, the fields the writer reads them from.
            status.setUserName(filePath);
            status.setProjectId(projectElement.getAttribute(PROJECT_ID));
            status.setModified(projectElement.getBoolean(CHECKED_OUT));
            status.setTimestamp(projectElement.getLong(DATE_TIME));
            status.setVersion(projectElement.getInt(VERSION));
            status.setProjectName(projectElement.getAttribute(SELECTED_BRANCH_ID, null));
        }
        return status;
    }
}
