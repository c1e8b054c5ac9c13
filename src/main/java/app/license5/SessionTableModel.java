/*
 * Table model for license sessions with four read-only string columns. setSessions keeps only the
 * valid entries and stores a reference time. getValueAt shows live sessions, which have a license
 * object, using that license's status, detail, elapsed time and ID. Entries without a license
 * object show the stored user, computer, export date and IP address.
 */
package app.license5;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.license.LicenseInfo;

public class SessionTableModel extends AbstractTableModel {

    public static final int USER_NAME_COLUMN = 0;
    public static final int COMPUTER_NAME_COLUMN = 1;
    public static final int CONNECTION_TIME_COLUMN = 2;
    public static final int IP_COLUMN = 3;

    private LicenseInfo[] sessions;
    private long referenceTime;
    /**
     * Used only for the "Exported from" date text.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Null input gives an empty array, not null. Like ProductTableModel, it does not fire a change
     * event.
     */
    public synchronized void setSessions(LicenseInfo[] sessions, long referenceTime) {
        Collection list = new ArrayList();
        int count = sessions == null ? 0 : sessions.length;
        for (int i = 0; i < count; ++i) {
            // Invalid entries are dropped here, so row indices count only valid sessions.
            if (sessions[i].isValid())
                list.add(sessions[i]);
        }
        this.sessions = new LicenseInfo[list.size()];
        list.toArray(this.sessions);
        this.referenceTime = referenceTime;
    }

    public int getRowCount() {
        return sessions == null ? 0 : sessions.length;
    }

    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int c) {
        if (c == USER_NAME_COLUMN) {
            return LanguageManager.getInstance().translate("User Name");
        } else if (c == COMPUTER_NAME_COLUMN) {
            return LanguageManager.getInstance().translate("Computer Name");
        } else if (c == CONNECTION_TIME_COLUMN) {
            return LanguageManager.getInstance().translate("Connection Time");
        } else if (c == IP_COLUMN) {
            return LanguageManager.getInstance().translate("IP");
        } else
            return null;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Each column first checks getLicense(): a non-null license means a live session, and null
     * means an exported entry.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {

        LicenseInfo license = sessions[rowIndex];
        if (columnIndex == USER_NAME_COLUMN) {
            if (license.getLicense() != null)
                return license.getLicense().getStatusText();
            else {
                return license.getUser() + " (" + LanguageManager.getInstance().translate("Exported") + ")";
            }
        } else if (columnIndex == COMPUTER_NAME_COLUMN) {
            if (license.getLicense() != null)
                return license.getLicense().getStatusDetail();
            else {
                return license.getComputer();
            }
        } else if (columnIndex == CONNECTION_TIME_COLUMN) {

            if (license.getLicense() != null) {

                long localTime = System.currentTimeMillis();

                long serverTime = license.getLicense().getLastChangedTime();

                // Elapsed milliseconds are computed as local time minus (server time minus
                // reference time). For example, local 10,000,000, server 9,000,000 and reference
                // 3,000,000 give 4,000,000 ms.
                long delta = localTime - (serverTime - referenceTime);

                // elapsed connection time formatted as hours:minutes:seconds
                StringBuffer buffer = new StringBuffer();

                String[] delimiters = new String[]{":", ":", ""};

                // Divisors from the right: seconds and minutes wrap at 60, and -1 marks hours,
                // which keep whatever remains.
                int[] device = new int[]{-1, 60, 60};

                long temp = delta / 1000L;
                // Builds the text right to left. For 4000 s: 4000 % 60 = 40, leaving 66; 66 % 60 =
                // 6, leaving 1; then 1 hour, giving "01:06:40".
                for (int i = delimiters.length - 1; i >= 0; --i) {

                    int value;
                    if (device[i] == -1) {
                        // Hours are capped at Integer.MAX_VALUE and are not padded beyond two
                        // digits, so 100 hours shows as "100".
                        value = (int) Math.min(temp, (long) Integer.MAX_VALUE);
                        temp = 0L;
                    } else {
                        int dev = device[i];
                        value = (int) (temp % (long) dev);
                        temp = temp / (long) dev;
                    }

                    buffer.insert(0, delimiters[i]);
                    buffer.insert(0, value);

                    // Values below 10 get a leading zero, so each part has at least two digits.
                    if (value < 10) {
                        buffer.insert(0, "0");
                    }
                }

                return buffer.toString();
            } else {
                return LanguageManager.getInstance().translate("Exported from") + " " + dateFormat.format(new Date(license.getDate()));
            }
        } else if (columnIndex == IP_COLUMN) {
            if (license.getLicense() != null)
                return license.getLicense().getCurrentId();
            else {
                return license.getIpAddress();
            }
        } else
            return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
