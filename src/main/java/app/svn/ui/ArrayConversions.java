package app.svn.ui;

import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;
import app.svn.model.ProjectInfo;

/**
 * Converts between the arrays the Subversion settings store (repository URLs, project
 * information) and the items the project and repository choosers show. A null array gives null.
 */
public final class ArrayConversions {

    private ArrayConversions() {
    }

    /** Each repository URL as a server path item. */
    public static ServerPath[] toServerPaths(String[] urls) {
        if (urls == null) {
            return null;
        }
        ServerPath[] paths = new ServerPath[urls.length];
        for (int i = 0; i < urls.length; i++) {
            paths[i] = new ServerPath(urls[i]);
        }
        return paths;
    }

    public static ServerPath[] fromRepositories(String[] urls) {
        return toServerPaths(urls);
    }

    /** The URL of each repository item: its name. */
    public static String[] toUrls(NamedItem[] items) {
        if (items == null) {
            return null;
        }
        String[] urls = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            urls[i] = items[i].getName();
        }
        return urls;
    }

    public static String[] toRepositories(NamedItem[] items) {
        return toUrls(items);
    }

    /** The chosen projects as the Subversion project information they are. */
    public static ProjectInfo[] toProjectInfos(RevisionItem2[] items) {
        if (items == null) {
            return null;
        }
        ProjectInfo[] projects = new ProjectInfo[items.length];
        for (int i = 0; i < items.length; i++) {
            projects[i] = (ProjectInfo) items[i];
        }
        return projects;
    }

    public static ProjectInfo[] toProjects(RevisionItem2[] items) {
        return toProjectInfos(items);
    }
}
