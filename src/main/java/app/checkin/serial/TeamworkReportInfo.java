/*
 * Holds the parameters of a report request: a format (FORMAT_DEFAULT or FORMAT_ALTERNATE),
 * optional user and project ids, and a date range as long values.
 */
package app.checkin.serial;

/**
 * Information need to generate a report.
 */
public class TeamworkReportInfo {
    public static final int FORMAT_DEFAULT = 0;
    public static final int FORMAT_ALTERNATE = 1;
    private int format;
    private String userId;
    private String projectId;
    /**
     * Both dates are 0 on a new instance, while TeamworkReportInfoCodec.parse gives -1 for an
     * absent date.
     */
    private long fromDate;
    private long toDate;

    public TeamworkReportInfo() {
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }
}
