/*
 * Converts between plain path strings, ServerPath objects and ProjectInfo arrays. Each method
 * returns null for a null array and otherwise a new array of the same length in the same order.
 */
package app.svn.ui;

import app.svn.model.ProjectInfo;
import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;

public class ServerPaths {

    /**
     * A null entry throws IllegalArgumentException from ServerPath, and one trailing slash or
     * backslash is dropped, so "repo/" becomes "repo".
     */
    public static ServerPath[] toServerPaths(final String[] directories) {
        if (directories != null) {
            ServerPath[] repositories = new ServerPath[directories.length];
            for (int i = 0, n2 = directories.length; i < n2; i++) {
                String dir = directories[i];
                repositories[i] = new ServerPath(dir);
            }
            return repositories;
        }
        return null;
    }

    /**
     * Every item must be a ServerPath, otherwise ClassCastException is thrown.
     */
    public static String[] toPathStrings(final NamedItem[] repositories) {
        if(repositories!=null) {
            String[] paths = new String[repositories.length];
            for (int i = 0, n2 = paths.length; i < n2; i++) {
                ServerPath sp = (ServerPath) repositories[i];
                paths[i] = sp.getPath();
            }
            return paths;
        }
        return null;
    }

    /**
     * The elements are cast, not copied; an element that is not a ProjectInfo throws
     * ClassCastException.
     */
    public static ProjectInfo[] toProjectInfos(final RevisionItem2[] boxes) {
        ProjectInfo[] projectInfos = null;
        RevisionItem2[] boxes1 = boxes;

        if (boxes1 != null) {
            projectInfos = new ProjectInfo[boxes.length];
            for (int i = 0, n2 = boxes1.length; i < n2; i++) {
                projectInfos[i] = (ProjectInfo) boxes1[i];
            }
        }
        return projectInfos;
    }
}
