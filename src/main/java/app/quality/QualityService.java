package app.quality;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an element's quality properties: "qualityReason" holds one reason a line, its problem and
 * its suggestion parted by a tab; "qualityScore" is a number.
 */
public class QualityService {

    private QualityService() {
    }

    /** The reasons of the text, or null when it holds none. */
    public static QualityReason[] parseReasons(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        List<QualityReason> reasons = new ArrayList<QualityReason>();
        for (String line : text.split("\r?\n")) {
            if (line.trim().length() == 0) {
                continue;
            }
            int tab = line.indexOf('\t');
            reasons.add(tab < 0 ? new QualityReason(line.trim(), "")
                    : new QualityReason(line.substring(0, tab).trim(), line.substring(tab + 1).trim()));
        }
        return reasons.isEmpty() ? null : reasons.toArray(new QualityReason[reasons.size()]);
    }

    public static QualityReason[] parse(String text) {
        return parseReasons(text);
    }

    /** The score as the tables show it. */
    public static String describeScore(int score) {
        return Integer.toString(score);
    }

    public static String describe(int score) {
        return describeScore(score);
    }
}
