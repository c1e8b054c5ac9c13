/*
 * Holds a report outcome: a success flag, report text and an optional report file.
 * deleteReportFile deletes any set file but keeps the reference, so getReportFile still returns
 * the deleted path.
 */
package app.checkin.serial;

import java.io.File;

public class TeamworkReportResult {
    private String reportString;
    private File reportFile;
    private boolean success;

    public TeamworkReportResult() {
    }

    public String getReportString() {
        return reportString;
    }

    public void setReportFile(File file) {
        reportFile = file;
    }

    public void setReportString(String reportString) {
        this.reportString = reportString;
    }

    public File getReportFile() {
        return reportFile;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void deleteReportFile() {
        if (reportFile != null) {
            reportFile.delete();
        }
    }
}
