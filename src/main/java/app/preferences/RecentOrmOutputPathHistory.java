/*
 * Maintains ORM output path strings, oldest first and newest last, and round-trips them through
 * XML; adding a new path while five are held drops the oldest. The Stack holds the entries. A
 * cached array, rebuilt on demand while the dirty flag is set, feeds getOrmOutputPathCount,
 * getOrmOutputPaths and writeTo. An add, or a remove that finds the path, fires a property change
 * event with the path as the new or old value.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

public class RecentOrmOutputPathHistory extends XmlBoundBean {

    public static final String ormOutputPathAddedEvent = "RecentORMOutputPathAdded";
    public static final String ormOutputPathRemovedEvent = "RecentORMOutputPathRemoved";

    private Stack ormOutputPaths = new Stack();
    private String[] ormOutputPathArray = null;
    /**
     * Cleared only by the refresh method, which is where the cached array is rebuilt.
     */
    private boolean ormOutputPathsDirty = true;

    /**
     * Full means exactly five entries. A path already stored is moved to the end instead, so
     * nothing is evicted. Example: p1 to p5 plus p6 gives p2 to p6.
     */
    public void addOrmOutputPath(String s) {
        boolean modified = false;
        if (ormOutputPaths.contains(s)) {
            ormOutputPaths.remove(s);
        }
        else
            if (ormOutputPaths.size() == 5) {
                ormOutputPaths.remove(0);
            }
        ormOutputPaths.push(s);
        ormOutputPathsDirty = true;
        modified = true;
        if (modified)
            firePropertyChange(ormOutputPathAddedEvent, null, s);
    }

    public void removeOrmOutputPath(String s) {
        boolean modified = false;
        if (ormOutputPaths.remove(s)) {
            ormOutputPathsDirty = true;
            modified = true;
        }
        // Old value is the path and new value null, the reverse of the added event.
        if (modified)
            firePropertyChange(ormOutputPathRemovedEvent, s, null);
    }

    public boolean hasOrmOutputPath(String s) {
        refreshOrmOutputPaths();
        return ormOutputPaths.contains(s);
    }

    public int getOrmOutputPathCount() {
        refreshOrmOutputPaths();
        return (ormOutputPathArray == null ? 0 : ormOutputPathArray.length);
    }

    public String[] getOrmOutputPaths() {
        refreshOrmOutputPaths();
        return ormOutputPathArray;
    }

    private void refreshOrmOutputPaths() {
        if (ormOutputPathsDirty) {
            ormOutputPathsDirty = false;
            ormOutputPathArray = new String[ormOutputPaths.size()];
            ormOutputPaths.toArray(ormOutputPathArray);
        }
    }

    @Override
    public void writeTo(XmlElement xe) {
        XmlElement e1 = xe.addChild("RecentORMOutputPath");
        refreshOrmOutputPaths();
        String[] a = ormOutputPathArray;
        int n = (a == null ? 0 : a.length);
        for (int i = 0; i < n; i++) {
            String s = a[i];
            XmlElement e2 = e1.addChild("content");
            // Entries come from the cached array, so the order matches getOrmOutputPaths.
            e2.setAttribute("value", s);
        }
    }

    @Override
    public void readFrom(XmlElement xe) {
        XmlElement e = xe.getChild("RecentORMOutputPath", 0);
        if (e != null) {
            Iterator e1 = e.getChildren("content");
            if ((e1 != null) && (e1.hasNext())) {
                while (e1.hasNext()) {
                    String s = null;
                    XmlElement e2 = (XmlElement) e1.next();
                    if (e2 != null)
                        s = e2.getAttribute("value", (String) null);
                    ormOutputPaths.add(s);
                }
                // Marking dirty makes the next getter pick up the loaded paths.
                ormOutputPathsDirty = true;
            }
        }
    }
}
