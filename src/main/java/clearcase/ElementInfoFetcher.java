/*
 * Fetches the check-in history of one element and wraps it as a CheckinLogResponse. The view root
 * is found from the element's local path, and the change log for its element path and version is
 * converted to CheckinLog entries.
 */
package clearcase;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import java.io.File;
import java.util.List;

public class ElementInfoFetcher {

    private final ClearCaseVcs context;

    public ElementInfoFetcher(final ClearCaseVcs context) {
        this.context = context;
    }

    public CheckinLogResponse fetchInfo(final ClearCaseElement remote) {

        String ccPath = remote.getLocalPath();

        // An element without a local path yields null rather than an empty response.
        if (ccPath != null) {
            File fSrc = new File(ccPath);

            String vRoot = context.getViewDirectory(fSrc).getAbsolutePath();
            String path = remote.getElementPath();

            String version = remote.getVersion();
            LogEntry[] log = context.getChangeLog(vRoot, path, version);

            CheckinLog[] commitLogs = LogEntry.toCheckinLogs(log);
            // A null conversion result becomes an empty array, so the response always has an
            // entries array.
            if (commitLogs == null) {
                commitLogs = new CheckinLog[0];
            }
            CheckinLogResponse response = new CheckinLogResponse();
            response.setEntries(commitLogs);
            return response;
        }

        return null;
    }

}
