/*
 * Forms the upper levels of the tree: each Folder keeps an ordered list of sub-Folders and one of
 * Container2 children, so a walk goes down through Folders to containers and then into their items
 * and leaves. Every add sets the child's parent, letting getParent climb back up. Both lists
 * follow the Container2 rules: null arrays and zero counts before the first add, -1 for unknown
 * children, no null or repeated entries, and name lookups that return the latest-added match.
 */
package model.tree;

import java.util.Vector;

public class Folder extends AbstractNode {
    /**
     * Written only by addFolder; kept apart from containers so each list holds one element type.
     */
    private Vector folders;
    private Vector containers;

    public Folder() {
    }
    private Vector getFolders() {
        return folders;
    }
    public Folder[] folderArray() {
        Folder[] removeTargets = null;
        Vector v = getFolders();
        if (v != null) {
            removeTargets = (Folder[])v.toArray(new Folder[folderCount()]);
        }
        return removeTargets;
    }
    public int folderCount() {
        int count = 0;
        Vector v = getFolders();
        if (v != null) {
            count = v.size();
        }
        return count;
    }
    
    public int indexOfFolder(Folder folder) {
        int index = -1;
        Vector v = getFolders();
        if ((v != null) && (folder != null)) {
            index = v.indexOf(folder);
        }
        return index;
    }

    /**
     * A negative index gives null, but an index at or past folderCount throws from Vector.get.
     */
    public Folder folderAt(int index) {
        Folder item = null;
        Vector v = getFolders();
        if ((v != null) && (index > -1)) {
            item = (Folder) v.get(index);
        }
        return item;

    }

    public Folder findFolder(String name) {
        Folder item = null;
        Folder[] items = folderArray();
        if (items != null) {
            for(int i = items.length-1; (i >= 0) && (item == null); i--) {
                // A child whose getName returns null throws NullPointerException here, since
                // equals is called on the child's name.
                if (items[i].getName().equals(name)) {
                    item = items[i];
                }
            }
        }
        return item;
    }
    /**
     * A Folder already inside another Folder is appended here too and its parent switches to this
     * one, while the old list still holds it.
     */
    public boolean addFolder(Folder folder) {
        boolean b = false;
        if (folder != null) {
            Vector v = getFolders();
            if (v == null) {
                this.folders = new Vector();
                v = getFolders();
                b = true;
            } else if (v.contains(folder) == false) {
                b = true;
            }
            if (b == true) {
                folder.setParent(this);
                b = v.add(folder);
            }
        }
        return b;
    }
    private Vector getContainers() {
        return containers;
    }
    /**
     * Null, not an empty array, until addContainer has run once.
     */
    public Container2[] containerArray() {
        Container2[] removeTargets = null;
        Vector v = getContainers();
        if (v != null) {
            removeTargets = (Container2[])v.toArray(new Container2[containerCount()]);
        }
        return removeTargets;
    }

    public int containerCount() {
        int count = 0;
        Vector v = getContainers();
        if (v != null) {
            count = v.size();
        }
        return count;
    }
    public int indexOfContainer(Container2 container) {
        int index = -1;
        Vector v = getContainers();
        if ((v != null) && (container != null)) {
            index = v.indexOf(container);
        }
        return index;
    }
    public Container2 containerAt(int index) {
        Container2 i = null;
        Vector v = getContainers();
        if ((v != null) && (index > -1)) {
            i = (Container2) v.get(index);
        }
        return i;
    }

    public Container2 findContainer(String name) {
        Container2 container = null;
        Container2[] containers = containerArray();
        if (containers != null) {
            // Scanning downward from containerCount minus 1 returns the highest-index match, which
            // is the one added last.
            for(int i = containers.length-1; (i >= 0) && (container == null); i--) {
                if (containers[i].getName().equals(name)) {
                    container = containers[i];
                }
            }
        }
        return container;
    }

    /**
     * True only if the container was appended; null or an already-listed container gives false.
     */
    public boolean addContainer(Container2 container) {
        boolean b = false;
        if (container != null) {
            Vector v = getContainers();
            if (v == null) {
                this.containers = new Vector();
                v = getContainers();
                b = true;
            } else if (v.contains(container) == false) {
                b = true;
            }
            if (b == true) {
                container.setParent(this);
                b = v.add(container);
            }
        }
        return b;
    }
}
