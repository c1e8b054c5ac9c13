/*
 * Swing Timer that fires an SvnRefreshListener for one repository and project every 90 seconds
 * once started; getKey identifies it by the two joined with a slash.
 */
package app.svn;

import javax.swing.Timer;

class SvnRefreshTimer extends Timer {

    private static final int DEFAULT_TIMEOUT_MS = 90000;
    private static final int SHORT_TIMEOUT_MS = 30000;
    private static final int LONG_TIMEOUT_MS = 60000;
    private final String repoUrl;
    private final String projectName;

    SvnRefreshTimer(SvnProvider provider, String repoUrl, String projectName) {
        super(90000, new SvnRefreshListener(provider, repoUrl, projectName));
        this.repoUrl = repoUrl;
        this.projectName = projectName;
    }

    /**
     * Plain concatenation: "repo" and "P" give "repo/P", with no trimming of existing slashes.
     */
    public static String joinPath(String s, String other) {
        return s + "/" + other;
    }

    public String getKey() {
        return joinPath(repoUrl, projectName);
    }
}
