package app.quality;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.icons.IconFactory;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Reads an element's quality properties: "qualityReason" holds one reason a line, its problem and
 * its suggestion parted by a tab; "qualityScore" is a number.
 */
public class QualityService {

    private QualityService() {
    }

    /** The checker of the project's elements. */
    public QualityService(Project2 project) {
        this.project = project;
    }

    private Project2 project;

    /**
     * Checks the element and keeps what it finds on it: each problem and its suggestion in
     * "qualityReason", and in "qualityScore" 100 less the weight of each problem (never under 0).
     * An element without a name loses 50, one without documentation 20, and a class whose name
     * does not start with an upper case letter 20.
     */
    public int detectSuggestions(ModelElement3 element) {
        StringBuilder reasons = new StringBuilder();
        int score = 100;
        String name = element.getName();
        if (name == null || name.trim().length() == 0) {
            score -= 50;
            append(reasons, "The element has no name", "Give the element a name");
        } else if ("Class".equals(element.getModelType()) && !Character.isUpperCase(name.trim().charAt(0))) {
            score -= 20;
            append(reasons, "The class name does not start with an upper case letter", "Start the class name with an upper case letter");
        }
        String documentation = element.getModelPropertyAsString("documentation");
        if (documentation == null || documentation.trim().length() == 0) {
            score -= 20;
            append(reasons, "The element has no documentation", "Describe the element in its documentation");
        }
        score = Math.max(score, 0);
        element.setModelPropertyAsString("qualityReason", reasons.length() == 0 ? null : reasons.toString());
        element.setModelPropertyAsInt("qualityScore", score);
        return score;
    }

    private static void append(StringBuilder reasons, String problem, String suggestion) {
        if (reasons.length() > 0) {
            reasons.append('\n');
        }
        reasons.append(problem).append('\t').append(suggestion);
    }

    /** The level a score stands at: Unchecked (below 0), Poor (below 50), Fair (below 80), Good (below 100) or Excellent, with the score. */
    public static String levelText(int score) {
        String level = levelName(score);
        return score < 0 ? LanguageManager.getInstance().translate(level)
                : LanguageManager.getInstance().translate(level) + " (" + score + ")";
    }

    /** The icon of the score's level (a blank one where its image is missing). */
    public static Icon levelIcon(int score) {
        return IconFactory.createIcon("icons/JALTATOR/toolbar/ModelQualityChecker/" + levelName(score) + ".png");
    }

    private static String levelName(int score) {
        return score < 0 ? "Unchecked" : score < 50 ? "Poor" : score < 80 ? "Fair" : score < 100 ? "Good" : "Excellent";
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
