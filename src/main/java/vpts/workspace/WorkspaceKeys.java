package vpts.workspace;

public interface WorkspaceKeys {
    String rootElement = "VptsInfio";
    String repositoriesElement = "Repositories";
    String repositoryElement = "Repository";
    String userNameKey = "userName";
    String userDisplayNameKey = "userDisplayName";
    String passwordKey = "password";
    String password2Key = "password2";
    String serverHostKey = "serverHost";
    String portNumberKey = "portNumber";
    String proxyPortKey = "proxyPort";
    String proxyHostKey = "proxyHost";
    String useProxyKey = "useProxy";
    String pathKey = "path";
    String protocolKey = "protocol";
    String ldapSamAccountNameKey = "ldapSAMAccountName";
    String twFileFeatureSupportKey = "twFileFeatureSupport";
    String clientPermissionElement = "ClientPermission";
    String allowKey = "allow";
    String checksumElement = "Checksum";
    String valueKey = "value";
    String projectsElement = "Projects";
    String projectElement = "Project";
    String projectInfoElement = "ProjectInfo";
    String projectIdKey = "projectId";
    String projectIntIdKey = "projectIntId";
    String projectNameKey = "projectName";
    String projectDisplayNameKey = "projectDisplayName";
    String projectDescriptionKey = "projectDescription";
    String branchNameKey = "branchName";
    String branchTypeKey = "branchType";
    String deletedKey = "deleted";
    String paletteTooltipLastModifiedKey = "paletteTooltipLastModified";
    String oldClientProjectInfosElement = "OldClientProjectInfos";
    String projectUserPermissionElement = "ProjectUserPermission";
}
