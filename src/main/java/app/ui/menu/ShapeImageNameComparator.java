/*
 * Orders shape image items by name, ignoring case, as used when the shape image list is sorted.
 */
package app.ui.menu;

import java.util.Comparator;

class ShapeImageNameComparator implements Comparator {

    final ShapeImageManager helper;

    ShapeImageNameComparator(ShapeImageManager helper) {
        this.helper = helper;
    }

    public int compare(Object l, Object r) {
        ShapeImageItem li = (ShapeImageItem)l;
        ShapeImageItem ri = (ShapeImageItem)r;
        return li.getName().compareToIgnoreCase(ri.getName());
    }

}
