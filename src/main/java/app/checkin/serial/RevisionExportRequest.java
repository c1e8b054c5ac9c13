/*
 * Carries a project id and the revision numbers to export. RevisionExportCodec sorts the numbers
 * when parsing and may leave them null.
 */
package app.checkin.serial;

public class RevisionExportRequest {
    private String projectId;
    private int[] versions;

    public int[] getVersions() {
        return versions;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setVersions(int[] versions) {
        this.versions = versions;
    }
}
