/*
 * Reduces a set of selected files to the directories that contain them, so that the first entry is
 * a directory enclosing all of them. addFiles sorts the input deepest first, and addPath then
 * walks from each file up through its existing parents. It appends each directory not yet listed,
 * and when it reaches one already listed it drops every entry before that one. first() reads the
 * result; the list belongs to the instance and is only ever added to or trimmed.
 */
package app.files2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FileList {

    private ArrayList files = new ArrayList();

    public File first() {
        if (files.size() > 0) {
            return (File) files.get(0);
        }
        return null;
    }

    private void printFiles(File[] list) {
        for (int i = 0, n = list.length; i < n; i++) {
            System.out.println(list[i]);
        }
    }

    private void printList() {
        Object[] list = files.toArray();
        for (int i = 0, n = list.length; i < n; i++) {
            System.out.println(list[i]);
        }
    }

    int depthOf(File f) {
        return countDepth(f, 0);
    }

    /**
     * Counts the file itself and each existing parent until the parent is null or missing; for an
     * existing /a/b.txt it visits b.txt, /a and / and returns 3.
     */
    private int countDepth(File f, int depth) {
        if ((f == null) || (!f.exists())) {
            return depth;
        }
        return countDepth(f.getParentFile(), ++depth);
    }

    private File[] sortByDepth(File[] list) {
        if (list != null) {
            Arrays.sort(list, new DepthComparator(this));
        }
        return list;
    }

    public void addFiles(File[] list) {
        if (list != null) {
            File[] deepestFirst = sortByDepth(list);
            for (int i = 0, n = deepestFirst.length; i < n; i++) {
                addPath(deepestFirst[i]);
            }
        }
    }

    private void addPath(File f) {
        if ((f == null) || (!f.exists())) {
            return;
        }
        if (f.isDirectory()) {
            if (!files.contains(f)) {
                files.add(f);
                addPath(f.getParentFile());
            } else {
                // Example: after x in /a/c the list is [/a/c, /a, /]; adding y in /a/d appends
                // /a/d, then meets /a at index 1 and removes /a/c, leaving /a as the first entry.
                int pos = files.indexOf(f);
                // erase all files before ...
                if (pos > 0) {
                    for (int i = (pos - 1); i >= 0; i--) {
                        files.remove(i);
                    }
                }
            }
        } else {
            addPath(f.getParentFile());
        }
    }
}
