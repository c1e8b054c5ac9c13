/*
 * Walks a FolderNode's children list by position, reading the live list on each call, so items
 * added or removed meanwhile shift what comes next.
 */
package app.logicalview;

import java.util.Enumeration;

class ChildEnumeration implements Enumeration {
    int index;
    final FolderNode folder;
    
    ChildEnumeration(FolderNode folder) {
        this.folder = folder;
        index = 0;
    }
    
    public boolean hasMoreElements() {
        return index < folder.children.size();
    }

    public Object nextElement() {
        return folder.children.get(index++);
    }
}
