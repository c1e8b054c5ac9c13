/*
 * Builds a ClearCase config spec as text from two ordered rule lists. Element rules pick versions,
 * and load rules choose what is loaded into the view. Callers add pinned-revision rules, branch
 * LATEST rules, load rules or raw lines, then call toConfigSpec. That method places the element
 * rules between a leading CHECKEDOUT rule and a trailing /main/LATEST fallback, and appends the
 * load rules after them. Generated paths get a leading slash and are quoted when they contain
 * spaces.
 */
package app.clearcase.view;

import java.util.ArrayList;
import java.util.List;

import app.db.SlashPathUtils;
import app.location.PathSpecs;
import app.util.Logger;

public class ConfigSpec {

    /**
     * Rules keep their insertion order; since ClearCase uses the first element rule that matches,
     * earlier rules take precedence.
     */
    private List<String> elementRules = new ArrayList<String>();
    private List<String> loadRules = new ArrayList<String>();

    public String toConfigSpec() {
        StringBuffer buffer = new StringBuffer();

        // Checked-out versions come first, so files being edited stay visible whatever the later
        // rules say.
        buffer.append("element * CHECKEDOUT\n");

        if (!elementRules.isEmpty()) {
            for (String rule : elementRules) {
                buffer.append(rule + "\n");
            }
        }
        // остальное - из latest
        buffer.append("element * /main/LATEST\n");

        if (!loadRules.isEmpty()) {
            for (String rule : loadRules) {
                buffer.append(rule + "\n");
            }
        }

        return buffer.toString();
    }

    private String quote(String uri) {
        // путь с пробелами окружается кавычками
        if (uri.indexOf(' ') != -1 && !uri.startsWith("\"")) {
            uri = '\"' + uri + '\"';
        }
        return uri;
    }

    // Правило checkout'а для конкретного файла на определённый номер ревизии
    public void addElementRule(String file, String branch, int revision) {
        // A revision of 0 or less adds nothing, leaving the file to the branch and /main LATEST
        // rules. For example, "m/a.vpp" at revision 4 gives "element /m/a.vpp <repo path>/4".
        if (revision > 0) {
            String path = PathSpecs.toRepoPath(branch);
            String vppFile = quote(SlashPathUtils.ensureLeadingSlash(file));
            String element = "element " + vppFile
                    + " " + path + "/" + revision;
            elementRules.add(element);
        }
    }

    // Правила для checkout'а всех имеющихся файлов последней ревизии из бранча branch
    public void addMainRule(String branch) {
        // A null branch adds nothing. Otherwise two rules are added: the full repository path at
        // LATEST, and "..." joined with that path's last segment at LATEST.
        if (branch != null) {
            String repoPath = PathSpecs.toRepoPath(branch);
            String relPath = SlashPathUtils.join("...", SlashPathUtils.getFileName(repoPath));
            elementRules.add("element * " + repoPath + "/LATEST");
            elementRules.add("element * " + relPath + "/LATEST");
        }
    }

    /**
     * Returns the same rule as the first line of addMainRule without storing it; a null branch
     * gives null.
     */
    public String latestRule(String branch) {
        if (branch != null) {
            String repoPath = PathSpecs.toRepoPath(branch);
            return "element * " + repoPath + "/LATEST";
        }
        return null;
    }

    // Правила для загрузки ревизии файла в VCT
    public void addLoadRule(String file) {
        String rule = "load " + quote(SlashPathUtils.ensureLeadingSlash(file));
        loadRules.add(rule);
    }

    /**
     * Lines are routed by prefix, and anything that is neither element nor load is logged and
     * dropped. A null array is ignored.
     */
    public void addRules(String[] rules) {
        if (rules != null) {
            for (String rule : rules) {
                if (rule.startsWith("element")) {
                    elementRules.add(rule);
                } else if (rule.startsWith("load")) {
                    loadRules.add(rule);
                } else {
                    Logger.logWarning("not handle config spec. line : " + rule);
                }
            }

        }
    }

    /**
     * Only element rules are searched, by exact string equality.
     */
    public boolean containsRule(String rule) {
        return elementRules.contains(rule);
    }

    public void addRule(String element) {
        elementRules.add(element);
    }
}
