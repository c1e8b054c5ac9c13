package vpts.workspace;

import java.io.File;

import app.net.session.SyncOptions;
import app.sync2.TeamworkManager;
import app.project.settings.AbstractProjectWriter;
import app.model8.BranchState;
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
 * Writer of the teamwork workspace document.
 */
public class WorkspaceSaver extends AbstractProjectWriter implements WorkspaceKeys {
    private final boolean savePasswords;

    public WorkspaceSaver(boolean savePasswords) {
        this.savePasswords = savePasswords;
    }


    @Override
    public boolean save(String path, String wsPath, TeamworkManager manager) {
        XmlDocument2 doc = new XmlDocument2();
        XmlDocument document = doc.newDocument();
        XmlElement root = document.createRootElement(rootElement);
        root.setAttribute("version", "20080410");

        super.writeOptions(root, manager);

        ItemType[] models = manager.toModelArray();
        if (models != null && models.length > 0) {
            XmlElement repositories = root.getOrCreateChild(repositoriesElement);

            for (int i = 0; i < models.length; i++) {
                ItemType source = models[i];
                writeRepository(repositories, (RepositoryConnection) source);
            }
        }

        ProjectItem[] projects = manager.toProjectArray();
        if (projects != null && projects.length > 0) {
            XmlElement projectsNode = root.getOrCreateChild(projectsElement);
            for (int i = 0; i < projects.length; i++) {
                app.vcs.sync.ProjectItem project = (app.vcs.sync.ProjectItem) projects[i];
                writeProject(projectsNode, project, wsPath);
            }
        }

        BranchState context = manager.getServerSettings();
        if (context != null && context instanceof ProjectData) {
            ProjectData projectData = (ProjectData) context;

            ConnectionOptions[] nodes = projectData.getNodes();
            if (nodes != null) {
                XmlElement clientProjectInfos = root.getOrCreateChild(oldClientProjectInfosElement);
                new ClientProjectInfoWriter().writeClientProjectInfos(clientProjectInfos, nodes, wsPath);
            }
        }


        try {
            return doc.save(new File(path), true);
        } catch (Throwable ex) {
            Logger.debug(ex);
        }

        return false;
    }

    private void writeRepository(XmlElement element, RepositoryConnection model) {
        XmlElement repository = element.getOrCreateChild(repositoryElement);

        String userName = model.getUserName();
        repository.setAttribute(userNameKey, userName);

        repository.setAttribute(userDisplayNameKey, model.getAlias());

        if (this.savePasswords) {
            String url = model.getUrl();
            if (url != null) {
                {
                    String combinedToken = TokenUtils.combineChecksum(url, model.getUserName());
                    String url1 = Base64Codec.encode(combinedToken.getBytes());

                    repository.setAttribute(passwordKey, url1);
                }
                {
                    String token = TokenUtils.makeToken(url);
                    String base64Url2 = Base64Codec.encode(token.getBytes());

                    repository.setAttribute(password2Key, base64Url2);
                }
            }
        }

        String serverHost = model.getHost();
        repository.setAttribute(serverHostKey, serverHost);
        String port = model.getPort();
        repository.setAttribute(portNumberKey, port);
        repository.setAttribute(proxyPortKey, model.getRepositoryName());
        repository.setAttribute(proxyHostKey, model.getPassword());
        repository.setAttribute(useProxyKey, model.isSecure());
        repository.setAttribute(pathKey, model.getWorkspace());
        repository.setAttribute(protocolKey, model.getProtocol());

        repository.setAttribute(ldapSamAccountNameKey, model.getPath());
        repository.setAttribute(twFileFeatureSupportKey, model.isReadOnly());
        repository.setAttribute(paletteTooltipLastModifiedKey, model.getLastUpdated());

        SyncOptions options = model.getPermissions();
        writePermissions(repository, userName, serverHost, port, options);
    }

    private void writePermissions(XmlElement element, String userName, String serverHost, String portNumber, SyncOptions options) {
        ChecksumCalculator c = new ChecksumCalculator();

        ClientPermission[] permissions = new ClientPermission[]{
                new ClientPermission(c.allowAccessLockedContentKey, options.isAllowAccessLockedContent()),
                new ClientPermission(c.manageReferenceProjectKey, options.isManageReferenceProject()),
                new ClientPermission(c.changeProjectOptionsKey, options.isChangeProjectOptions()),
                new ClientPermission(c.configProjectStereotypeKey, options.isConfigProjectStereotype()),
                new ClientPermission(c.configDefaultTaggedValuesKey, options.isConfigDefaultTaggedValues()),
                new ClientPermission(c.configRequirementsKey, options.isConfigRequirements()),
                new ClientPermission(c.configProjectManagementLookupsKey, options.isConfigProjectManagementLookups()),
                new ClientPermission(c.configViewpointsKey, options.isConfigViewpoints()),
                new ClientPermission(c.configBusinessRuleKeywordsKey, options.isConfigBusinessRuleKeywords()),
                new ClientPermission(c.configUxStatusKey, options.isConfigUxStatus()),
                new ClientPermission(c.designPatternKey, options.isDesignPattern()),
                new ClientPermission(c.changeDocTemplateKey, options.isChangeDocTemplate()),
                new ClientPermission(c.createTagKey, options.isCreateTag()),
                new ClientPermission(c.createBranchKey, options.isCreateBranch()),
                new ClientPermission(c.mergeBranchKey, options.isMergeBranch()),
                new ClientPermission(c.deleteBranchKey, options.isDeleteBranch())
        };

        writeClientPermissions(element, permissions);

        String checksum = c.computeChecksum(userName, serverHost, portNumber, permissions);

        XmlElement checksumNode = element.getOrCreateChild(checksumElement);
        checksumNode.setAttribute(valueKey, checksum);
    }

    private void writeClientPermissions(XmlElement element, ClientPermission[] permissions) {
        for (ClientPermission permission : permissions) {
            XmlElement child = element.getOrCreateChild(clientPermissionElement);

            child.setAttribute("name", permission.name);
            child.setAttribute(allowKey, permission.allowed);
        }
    }

    private void writeProject(XmlElement element, app.vcs.sync.ProjectItem project, String wsPath) {
        XmlElement projectNode = element.addChild(projectElement, true);

        super.writeItemState(projectNode, project, wsPath);
        writeRepository(projectNode, project.getRepository());

        if (project.getPermissions() != null) {
            XmlElement permissionElement = projectNode.getOrCreateChild(projectUserPermissionElement);
            writePermissions(permissionElement, "", "", "", project.getPermissions());
        }

        writeProjectInfo(projectNode, project.getSource());
    }

    private void writeProjectInfo(XmlElement element, Revision source) {
        XmlElement projectInfo = element.addChild(projectInfoElement, true);
        projectInfo.setAttribute(projectIdKey, source.getUuid());
        projectInfo.setAttribute(projectIntIdKey, source.getCount());

        String projectName = source.getName();
        if (projectName != null) {
            projectInfo.setAttribute(projectNameKey, projectName);
        }

        String projectDisplayName = source.getDisplayTitle();
        if (projectDisplayName != null) {
            projectInfo.setAttribute(projectDisplayNameKey, projectDisplayName);
        }

        projectInfo.setAttribute("version", source.getNumber());

        String projectDescription = source.getLog();
        if (projectDescription != null && projectDescription.length() > 0) {
            projectInfo.setAttribute(projectDescriptionKey, projectDescription);
        }

        if (source instanceof RevisionEntry) {
            RevisionEntry item = (RevisionEntry) source;

            String branchName = item.getPath();
            int branchType = item.getRevision();
            boolean deleted = item.isDeleted();

            projectInfo.setAttribute(branchNameKey, branchName);
            projectInfo.setAttribute(branchTypeKey, branchType);
            projectInfo.setAttribute(deletedKey, deleted);
        }
    }
}
