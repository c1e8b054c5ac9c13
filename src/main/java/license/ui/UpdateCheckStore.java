package license.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import app.util.Logger;
import app.settings2.OptionsRegistry;

/**
 * Used for keeping track of when the last time we have checked for update.
 */
public class UpdateCheckStore {
    /**
     * Load the properties specified by a file.
     *
     * @param file the file to load.
     * @return the properties specified by the file; null if the file does not
     *         exist or cannot be read as a properties file.
     */
    static Properties loadProperties(File file) {
        // Returns null both for a missing file and for any read error, so callers cannot tell the
        // two apart.
        try {
            if (!file.exists())
                return null;
            InputStream s = new FileInputStream(file);
            try {
                Properties props = new Properties();
                props.load(s);
                return props;
            } finally {
                s.close();
            }
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * Store a properties file to a file.
     *
     * @param props the properties to store.
     */
    static void storeProperties(Properties props, File file) {
        // Overwrites the file. Errors are logged and not reported to the caller.
        try {
            OutputStream s = new FileOutputStream(file);
            try {
                props.store(s, "");
            } finally {
                s.close();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Check the user's update preferences for whether a license upgrade check
     * is due, based on the time of the last recorded check.
     *
     * @param installDirectory the directory where the software is installed;
     *                         the update data file will be in the "resources"
     *                         subdirectory.
     * @return a record indicating what we've found
     */
    static UpdateCheckRecord checkUpdateSchedule(File installDirectory) {
        String key = "lastCheckingUpgradeLicense";
        long now;
        File dataFile = new File(installDirectory, "resources" + File.separator + "update.properties");
        // A value of -1 stands for no check recorded yet. A missing or unparsable value keeps it.
        long last = -1;
        long due = -1;
        Properties props = null;
        int frequency =
                OptionsRegistry.getInstance().getGeneralOptions().getUpgradeCheckFrequency();

        // Get the currently recorded last check time
        if (dataFile.exists()) {
            props = loadProperties(dataFile);
            if (props != null) {
                String str = props.getProperty(key);
                try {
                    last = Long.parseLong(str);
                } catch (Exception e) {
                }
            }
        }

        // Get the current time in milliseconds
        now = System.currentTimeMillis();

        // Calculate the next check and determine whether we're due for one now
        if (last <= 0) {
            // With no record yet, frequency 0 sets due to 100 ms from now. Any other frequency
            // leaves due at -1, which counts as due below.
            if (frequency == 0)
                due = now + 100;
            else
                due = last;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(last));

            // Frequency 1 adds nothing, so the check is due as soon as now reaches the last check
            // time. Unknown values use weekly.
            switch (frequency) {
            case 0:
                cal.setTime(new Date(now + 100));
                break;
            case 1:
                break;
            case 2:
                cal.add(Calendar.DAY_OF_YEAR, 1);
                break;
            case 3:
                cal.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case 4:
                cal.add(Calendar.MONTH, 1);
                break;
            default:
                cal.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            }

            due = cal.getTimeInMillis();
        }

        // A clock earlier than the last check also forces a check, so a clock set backwards cannot
        // postpone it.
        if (due <= 0 || (now >= due) || (now < last)) {
            return new UpdateCheckRecord(true, dataFile, key);
        } else
            return new UpdateCheckRecord(false, dataFile, key);
    }
}
