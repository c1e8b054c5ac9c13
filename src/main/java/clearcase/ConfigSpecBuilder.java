/*
 * Collects ClearCase config spec rules in two ordered lists, element rules and load rules, and
 * renders them as one text with build. The add methods pass branches through
 * ClearCaseNames.formatBranch and paths through PathUtils before storing them. addSpecLines sorts
 * raw lines by their prefix.
 */
package clearcase;

import app.util.PathUtils;
import app.util.Logger;
import java.util.ArrayList;
import java.util.List;

public class ConfigSpecBuilder {

    private List<String> elementLines = new ArrayList<String>();

    private List<String> loadRules = new ArrayList<String>();

    public ConfigSpecBuilder() {
    }

    /**
     * The output order is fixed: the CHECKEDOUT rule, then element rules in insertion order, then
     * the /main/LATEST fallback, then load rules. With nothing added, only the two fixed lines are
     * returned.
     */
    public String build() {
        final StringBuffer result = new StringBuffer();
        result.append("element * CHECKEDOUT\n");
        if (!elementLines.isEmpty()) {
            for (String elementLine : elementLines) {
                result.append(elementLine + '\n');
            }
        }
        result.append("element * /main/LATEST\n");
        if (!loadRules.isEmpty()) {
            for (String loadRule : loadRules) {
                result.append(loadRule + '\n');
            }
        }
        return result.toString();
    }

    /**
     * Quotes a path only when it contains a space and does not already start with a quote. For
     * example, /a b becomes "/a b", while /ab is returned unchanged.
     */
    private String quoteIfNeeded(String path) {
        if (path.indexOf(' ') != -1) {
            if (!path.startsWith("\"")) {
                path = '"' + path + '"';
            }
        }
        return path;
    }

    /**
     * A version of zero or below adds nothing. Path src/x with version 3 gives element /src/x
     * <formatted branch>/3.
     */
    public void addVersionLine(String path, String branch, int version) {
        if (version > 0) {
            branch = ClearCaseNames.formatBranch(branch);
            path = quoteIfNeeded(PathUtils.ensureLeadingSlash(path));
            elementLines.add("element " + path + " " + branch + "/" + version);
        }
    }

    /**
     * A null branch adds nothing. Otherwise it adds one LATEST rule for the branch and a second
     * one for the branch's last segment under "...".
     */
    public void addLatestLines(String branch) {
        if (branch != null) {
            branch = ClearCaseNames.formatBranch(branch);
            String globalPath = PathUtils.join("...", PathUtils.fileName(branch));
            elementLines.add("element * " + branch + "/LATEST");
            elementLines.add("element * " + globalPath  + "/LATEST");
        }
    }

    public String latestElementLine(String branch) {
        if (branch != null) {
            branch = ClearCaseNames.formatBranch(branch);
            return "element * " + branch + "/LATEST";
        }
        return null;
    }

    public void addLoadLine(String path) {
        path = quoteIfNeeded(PathUtils.ensureLeadingSlash(path));
        loadRules.add("load " + path);
    }

    /**
     * Lines are routed only by their element or load prefix. Any other line is logged and dropped.
     */
    public void addSpecLines(String[] specLines) {
        if (specLines != null) {
            for (String line : specLines) {
                if (line.startsWith("element")) {
                    elementLines.add(line);
                } else if (line.startsWith("load")) {
                    loadRules.add(line);
                } else {
                    Logger.warn("not handle config spec. line : " + line);
                }
            }
        }
    }

    public boolean hasElementLine(String line) {
        return elementLines.contains(line);
    }

    public void addElementLine(String line) {
        elementLines.add(line);
    }
}
