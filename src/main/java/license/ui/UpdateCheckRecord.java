package license.ui;

import java.io.File;
import java.util.Properties;

/**
 * Stores the record of whether the need for an update check is due and the file
 * that needs it.
 */
class UpdateCheckRecord {
    /**
     * Whether the system is due for an update check.  If this is true, the
     * update check should be performed, and then recordCheck should be called
     * to note the update.
     */
    public final boolean due;

    /**
     * The file the check time is recorded in.
     */
    public final File file;

    /**
     * The key to record the check at.
     */
    public final String key;

    /**
     * Construct a record.
     *
     * @param due  whether the system needs an update check
     * @param file the file to record the check to
     * @param key  the key to record times at
     */
    public UpdateCheckRecord(boolean due, File file, String key) {
        // The file and key are taken from checkUpdateSchedule so recordCheck writes where the
        // schedule reads.
        this.due = due;
        this.file = file;
        this.key = key;
    }

    /**
     * Update the record with the current time.  This should be done immediately
     * after the update check has been performed.
     */
    void recordCheck() {
        Properties props;

        if (file != null) {
            // If the file is missing or unreadable, nothing is recorded, so the first check is
            // never saved until the file exists.
            props = UpdateCheckStore.loadProperties(file);
            if (props != null) {
                props.setProperty(key, String.valueOf(System.currentTimeMillis()));
                UpdateCheckStore.storeProperties(props, file);
            }
        }
    }
}
