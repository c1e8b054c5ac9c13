/*
 * Orders repository files alphabetically by name, ignoring case, through the raw Comparator
 * interface; ViewChildren uses it to sort a file's branch and version entries.
 */
package app.clearcase.view;

import java.util.Comparator;

import app.location.RepoFile;

class NameComparator implements Comparator {

    final ViewChildren owner;

    NameComparator(ViewChildren owner) {
        this.owner = owner;
    }

    public int compareByName(RepoFile n1, RepoFile n2) {
        return n1.getName().compareToIgnoreCase(n2.getName());
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareByName((RepoFile) arg0, (RepoFile) arg1);
    }

}
