package app.teamwork2;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Format of a checkin log entry: a padded version header, a block of
 * zero-filled columns and the XML element.
 */
public class CheckinLogFormat {

    /**
     * Width of the version header.
     */
    public static final int LINE_LENGTH = 32;

    /**
     * Fixed width of a time length column.
     */
    public static final int TIME_WIDTH = 8;

    /**
     * Fixed width of a count column.
     */
    public static final int COUNT_WIDTH = 8;

    /**
     * Fixed width of a flag column.
     */
    public static final int FLAG_WIDTH = 8;

    /**
     * Fixed width of a tag column.
     */
    public static final int TAG_WIDTH = 8;

    /**
     * Fixed width of a pad column.
     */
    public static final int PAD_WIDTH = 8;

    /**
     * Fixed name of the root element.
     */
    public static final String ELEMENT_NAME = "CheckinLog";

    /**
     * User name attribute.
     */
    public static final String USER_NAME_KEY = "userName";

    /**
     * Time stamp attribute.
     */
    public static final String TIME_KEY = "time";

    /**
     * Formats a checkin log entry. The columns after the version header are
     * right-aligned and filled in with 0.
     *
     * @param userName
     * @param time
     * @return
     */
    public static String formatEntry(String userName, long time) {
        // The capacity is a starting size; the full entry grows well beyond 32 characters.
        StringBuffer buf = new StringBuffer(LINE_LENGTH);
        // If the header cannot be built, the entry starts directly with the columns.
        String header = versionHeader();
        if (header != null) {
            buf.append(header);
        }
        // Each column holds width-1 spaces followed by '0', so an 8-wide column reads as "
        // 0".
        for (int ii = 0; ii < TIME_WIDTH - 1; ++ii) {
            buf.append(' ');
        }
        buf.append('0');
        for (int ii = 0; ii < COUNT_WIDTH - 1; ++ii) {
            buf.append(' ');
        }
        buf.append('0');
        // The flag, tag and pad column triple is written twice, making eight columns in all, each
        // 8 characters wide.
        for (int ii = 0; ii < 2; ++ii) {
            for (int jj = 0; jj < FLAG_WIDTH - 1; ++jj) {
                buf.append(' ');
            }
            buf.append('0');
            for (int jj = 0; jj < TAG_WIDTH - 1; ++jj) {
                buf.append(' ');
            }
            buf.append('0');
            for (int jj = 0; jj < PAD_WIDTH - 1; ++jj) {
                buf.append(' ');
            }
            buf.append('0');
        }
        XmlDocument2 doc = new XmlDocument2();
        XmlElement entry = doc.getRoot().addChild(ELEMENT_NAME);
        entry.setAttribute(USER_NAME_KEY, userName);
        entry.setAttribute(TIME_KEY, time);
        // The serialized XML directly follows the columns, with no separator in between.
        buf.append(doc.serialize(false));
        return buf.toString();
    }

    /**
     * Builds the version header that prefixes each entry, padded to LINE_LENGTH.
     */
    private static String versionHeader() {
        try {
            StringBuffer buf = new StringBuffer(LINE_LENGTH);
            buf.append("20050223");
            // The header is padded to LINE_LENGTH, so an 8-character stamp gets 24 trailing
            // spaces.
            for (int ll = buf.length(); ll < LINE_LENGTH; ++ll) {
                buf.append(' ');
            }
            return buf.toString();
        } catch (Throwable e) {
            // Any failure gives a null header, which formatEntry then skips.
            Logger.logDebug(e);
        }
        return null;
    }

}
