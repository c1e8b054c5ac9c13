package vpts.workspace;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.net.session.SyncOptions;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.model8.BranchState;
import app.model8.ModuleChange;
import app.project.settings.BaseProjectReader;
import app.project.settings.ProjectLoader;
import app.vcs.sync.ConnectionOptions;
import app.vcs.sync.ProjectData;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.db.TokenUtils;
import app.util.Logger;
import license.codec.Base64Codec;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Reader of the teamwork workspace document.
 */
public class WorkspaceLoader extends BaseProjectReader implements ProjectLoader, WorkspaceKeys {
    static private boolean oldWorkspaceFlag = false;

    static public boolean isOldWorkspace() {
        return oldWorkspaceFlag;
    }

    static public boolean detectOldWorkspace(String path) {
        if (oldWorkspaceFlag) return oldWorkspaceFlag;

        XmlDocument2 doc = new XmlDocument2();

        try {
            XmlDocument document = doc.parse(new File(path));
            if (document == null) return oldWorkspaceFlag;

            XmlElement root = document.getRootElement();

            XmlElement rs = root.getChild(repositoriesElement, 0);
            if (rs != null) {
                for (Iterator ri = rs.getChildren(repositoryElement); ri.hasNext();) {
                    XmlElement r = (XmlElement) ri.next();

                    String host = r.getAttribute(serverHostKey);
                    if (host != null && host.endsWith(".hosted.example")) {
                        oldWorkspaceFlag = true;
                        return oldWorkspaceFlag;
                    }
                    // the test host only counts when debugging
                    if (Logger.isDebugEnabled() && host != null && host.endsWith(".staging.example")) {
                        oldWorkspaceFlag = true;
                        return oldWorkspaceFlag;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.warn(ex);
        }

        return oldWorkspaceFlag;
    }


    public boolean open(String path, String wsPath, TeamworkManager manager, ModuleChange context) {
        XmlDocument2 doc = new XmlDocument2();

        try {
            XmlDocument document = doc.parse(new File(path));
            if (document == null) return false;

            XmlElement root = document.getRootElement();

            super.readOptions(root, manager);

            XmlElement repositories = root.getChild(repositoriesElement, 0);
            if (repositories != null) {
                List models = new ArrayList();

                RepositoryConnection repository = null;

                if (context != null && context.getSource() instanceof RepositoryConnection) {
                    repository = (RepositoryConnection) context.getSource();
                    models.add(repository);
                }

                for (Iterator rs = repositories.getChildren(repositoryElement); rs.hasNext();) {
                    XmlElement r = (XmlElement) rs.next();

                    RepositoryConnection model = readUser(r);
                    if (!model.matches(repository)) models.add(model);
                }

                manager.setModels((ItemType[]) models.toArray(new ItemType[models.size()]));
            }

            XmlElement projects = root.getChild(projectsElement, 0);
            if (projects != null) {
                List list = new ArrayList();
                for (Iterator iProjects = projects.getChildren(projectElement); iProjects.hasNext();) {
                    XmlElement projectRoot = (XmlElement) iProjects.next();
                    list.add(readProject(manager, projectRoot, wsPath));
                }

                manager.setProjects((ProjectItem[]) list.toArray(new ProjectItem[list.size()]));
            }

            XmlElement clientProjectInfos = root.getChild(oldClientProjectInfosElement, 0);
            if (clientProjectInfos != null) {
                ClientProjectInfoReader visitor = new ClientProjectInfoReader();
                ConnectionOptions[] options = visitor.parseClientProjectInfos(clientProjectInfos, wsPath);
                if (options != null) {
                    BranchState context2 = manager.getServerSettings();
                    if (!(context2 instanceof ProjectData)) {
                        context2 = new AppContext(manager).build();
                        manager.setServerSettings(context2);
                    }

                    ((ProjectData) context2).setNodes(options);
                }
            }
        } catch (Exception ex) {
            Logger.warn(ex);
            return false;
        }
        return true;
    }

    private RepositoryConnection readUser(XmlElement r) {

        RepositoryConnection model = new RepositoryConnection();

        String userName = r.getAttribute(userNameKey);
        model.setUserName(userName);

        String alias = r.getAttribute(userDisplayNameKey);
        model.setAlias(alias);

        String pwd = r.getAttribute(password2Key);
        if (pwd != null) {
            byte[] bytes = Base64Codec.decode(pwd.getBytes());
            if (bytes != null) model.setUrl(TokenUtils.parseToken(new String(bytes)));
        }

        String serverHost = r.getAttribute(serverHostKey);
        model.setHost(serverHost);

        String portNumber = r.getAttribute(portNumberKey, (String) null);
        model.setPort(portNumber);

        String proxyPort = r.getAttribute(proxyPortKey);
        model.setRepositoryName(proxyPort);

        String proxyHost = r.getAttribute(proxyHostKey);
        model.setPassword(proxyHost);

        boolean useProxy = r.getBoolean(useProxyKey);
        model.setSecure(useProxy);

        String workspace = r.getAttribute(pathKey);
        model.setWorkspace(workspace);

        String protocol = r.getAttribute(protocolKey, (String) null);
        if (protocol != null && "".equals(protocol)) {
            protocol = null;
        }

        model.setProtocol(protocol);

        String ldapSAMAccountName = r.getAttribute(ldapSamAccountNameKey, (String) null);
        model.setPath(ldapSAMAccountName);

        boolean readOnly = r.getBoolean(twFileFeatureSupportKey, false);
        model.setReadOnly(readOnly);

        long palPrefsLastModified = r.getLong(paletteTooltipLastModifiedKey, 0L);
        model.setLastUpdated(palPrefsLastModified);

        SyncOptions options = model.getPermissions();
        applyPermissions(r, userName, serverHost, portNumber, options);

        return model;
    }

    private void applyPermissions(XmlElement r, String userName, String serverHost, String portNumber, SyncOptions options) {

        ClientPermission[] permissions = readClientPermissions(r);

        String expectedChecksum = readChecksum(r);
        if (expectedChecksum == null && (permissions == null || permissions.length == 0)) {
            Logger.warn(">> open in old-workspace, no Client Permission.");
        } else {
            ChecksumCalculator c = new ChecksumCalculator();
            String checksum = c.computeChecksum(userName, serverHost, portNumber, permissions);
            if (checksum.equals(expectedChecksum)) {
                for (ClientPermission permission : permissions) {
                    if (c.allowAccessLockedContentKey.equals(permission.name)) {
                        options.setAllowAccessLockedContent(permission.allowed);
                    } else if (c.manageReferenceProjectKey.equals(permission.name)) {
                        options.setManageReferenceProject(permission.allowed);
                    } else if (c.changeProjectOptionsKey.equals(permission.name)) {
                        options.setChangeProjectOptions(permission.allowed);
                    } else if (c.configProjectStereotypeKey.equals(permission.name)) {
                        options.setConfigProjectStereotype(permission.allowed);
                    } else if (c.configDefaultTaggedValuesKey.equals(permission.name)) {
                        options.setConfigDefaultTaggedValues(permission.allowed);
                    } else if (c.configRequirementsKey.equals(permission.name)) {
                        options.setConfigRequirements(permission.allowed);
                    } else if (c.configProjectManagementLookupsKey.equals(permission.name)) {
                        options.setConfigProjectManagementLookups(permission.allowed);
                    } else if (c.configViewpointsKey.equals(permission.name)) {
                        options.setConfigViewpoints(permission.allowed);
                    } else if (c.configBusinessRuleKeywordsKey.equals(permission.name)) {
                        options.setConfigBusinessRuleKeywords(permission.allowed);
                    } else if (c.configUxStatusKey.equals(permission.name)) {
                        options.setConfigUxStatus(permission.allowed);
                    } else if (c.designPatternKey.equals(permission.name)) {
                        options.setDesignPattern(permission.allowed);
                    } else if (c.changeDocTemplateKey.equals(permission.name)) {
                        options.setChangeDocTemplate(permission.allowed);
                    } else if (c.createTagKey.equals(permission.name)) {
                        options.setCreateTag(permission.allowed);
                    } else if (c.createBranchKey.equals(permission.name)) {
                        options.setCreateBranch(permission.allowed);
                    } else if (c.mergeBranchKey.equals(permission.name)) {
                        options.setMergeBranch(permission.allowed);
                    } else if (c.deleteBranchKey.equals(permission.name)) {
                        options.setDeleteBranch(permission.allowed);
                    }
                }
            } else {
                options.setAllowAccessLockedContent(false);
                options.setManageReferenceProject(false);
                options.setChangeProjectOptions(false);
                options.setConfigProjectStereotype(false);
                options.setConfigDefaultTaggedValues(false);
                options.setConfigRequirements(false);
                options.setConfigProjectManagementLookups(false);
                options.setConfigViewpoints(false);
                options.setConfigBusinessRuleKeywords(false);
                options.setConfigUxStatus(false);
                options.setChangeDocTemplate(false);
                options.setCreateTag(false);
                options.setCreateBranch(false);
                options.setMergeBranch(false);
                options.setDeleteBranch(false);
            }
        }
    }

    private ClientPermission[] readClientPermissions(XmlElement r) {
        Collection permissions = new ArrayList();

        for (Iterator i = r.getChildren(clientPermissionElement); i.hasNext();) {
            XmlElement child = (XmlElement) i.next();

            String name = child.getAttribute("name", (String) null);
            boolean allowed = child.getBoolean(allowKey, false);

            ClientPermission clientPermission = new ClientPermission(name, allowed);
            permissions.add(clientPermission);
        }

        return (ClientPermission[]) permissions.toArray(new ClientPermission[permissions.size()]);
    }

    private String readChecksum(XmlElement r) {
        String checksum = null;
        XmlElement child = r.getChild(checksumElement, 0);
        if (child != null) {
            checksum = child.getAttribute(valueKey, (String) null);
        }
        return checksum;
    }

    private app.vcs.sync.ProjectItem readProject(TeamworkManager manager, XmlElement projectRoot, String wsPath) {
        XmlElement repositoryNode = projectRoot.getChild(repositoryElement, 0);

        XmlElement projectInfoNode = projectRoot.getChild(projectInfoElement, 0);
        if (repositoryNode == null || projectInfoNode == null) {
            Logger.error("vpts load project error " + repositoryNode + " , " + projectInfoNode);
            return null;
        }
        RepositoryConnection repository = readUser(repositoryNode);
        repository = manager.findMatchingModel(repository);

        Revision source = readProjectInfo(projectInfoNode);

        app.vcs.sync.ProjectItem item = new app.vcs.sync.ProjectItem(repository, source);

        XmlElement permissionElement = projectRoot.getChild(projectUserPermissionElement, 0);
        if (permissionElement != null) {
            SyncOptions options = new SyncOptions();
            applyPermissions(permissionElement, "", "", "", options);
            item.setSettings(options);
        }

        super.readItemState(projectRoot, item, wsPath);

        return item;
    }

    private Revision readProjectInfo(XmlElement element) {

        String projectId = element.getAttribute(projectIdKey);
        int projectIntId = element.getInt(projectIntIdKey);

        String projectName = element.getAttribute(projectNameKey);
        String projectDisplayName = element.getAttribute(projectDisplayNameKey, projectName);

        String projectDescription = element.getAttribute(projectDescriptionKey);
        int version = element.getInt("version");

        String branchName = element.getAttribute(branchNameKey);
        Revision item;

        if (branchName == null || branchName.trim().equals("")) {
            item = new Revision(projectId, projectName, projectDisplayName);
        } else {
            int branchType = element.getInt(branchTypeKey);
            boolean deleted = element.getBoolean(deletedKey);

            item = new RevisionEntry(projectId, projectName, projectDisplayName, branchName, branchType, deleted);
        }

        item.setCount(projectIntId);
        item.setLog(projectDescription);
        item.setNumber(version);

        return item;
    }
}
