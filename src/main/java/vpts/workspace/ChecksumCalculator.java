package vpts.workspace;

import java.util.Arrays;

import app.util.Checksums;

public class ChecksumCalculator {

    public final String allowAccessLockedContentKey = "allowAccessLockedContent";

    public final String manageReferenceProjectKey = "manageReferenceProject";

    public final String changeProjectOptionsKey = "changeProjectOptions";

    public final String configProjectStereotypeKey = "configProjectStereotype";

    public final String configDefaultTaggedValuesKey = "configDefaultTaggedValues";

    public final String configRequirementsKey = "configRequirements";

    public final String configProjectManagementLookupsKey = "configProjectManagementLookups";

    public final String configViewpointsKey = "configViewpoints";

    public final String configBusinessRuleKeywordsKey = "configBusinessRuleKeywords";

    public final String configUxStatusKey = "configUxStatus";

    public final String designPatternKey = "designPattern";

    public final String changeDocTemplateKey = "changeDocTemplate";

    public final String createTagKey = "createTag";

    public final String createBranchKey = "createBranch";

    public final String mergeBranchKey = "mergeBranch";

    public final String deleteBranchKey = "deleteBranch";

    /**
     * Hashes the connection data with the permissions; the permissions array is sorted in place.
     */
    public String computeChecksum(String userName, String host, String portNumber, ClientPermission[] permissions) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(userName).append(";");
        buffer.append(host).append(";");

        if (portNumber == null) portNumber = "";
        buffer.append(portNumber).append(";");
        Arrays.sort(permissions);
        for (ClientPermission permission : permissions) {
            buffer.append(permission.name).append("=");
            buffer.append(permission.allowed).append(";");
        }
        return Checksums.hash(buffer.toString());
    }
}
