/*
 * Keeps JDBC driver strings, newest last, and saves them to and loads them from XML; adding a new
 * driver while ten are held drops the oldest. Entries live in a Stack, and a cached String array
 * backs the count and array getters and writeTo. The refresh method rebuilds that array only while
 * a dirty flag is set. Each add, and each remove that finds its entry, fires a property change
 * event.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

/**
 * History of recently used JDBC drivers
 */
public class RecentJdbcDriverHistory extends XmlBoundBean {

    /* Property names for firing property change events */
    public static final String jdbcDriverAddedEvent = "RecentJDBCDriverAdded";
    public static final String jdbcDriverRemovedEvent = "RecentJDBCDriverRemoved";

    /**
     * Index 0 holds the oldest entry and push appends at the end, so the cached array lists
     * drivers oldest first.
     */
    private Stack jdbcDrivers = new Stack();
    private String[] jdbcDriverArray = null;
    private boolean jdbcDriversDirty = true;

    public RecentJdbcDriverHistory() {
        super();
    }

    /**
     * Moves s to the newest position. A copy already present is removed first, so no duplicate
     * forms; otherwise a stack holding exactly ten drops index 0. Example: with d1 to d10 stored,
     * adding d11 leaves d2 to d11.
     */
    public void addJdbcDriver(String s) {
        boolean modified = false;
        if (jdbcDrivers.contains(s)) {
            jdbcDrivers.remove(s);
        }
        else
            if (jdbcDrivers.size() == 10) {
                // The int literal picks Vector.remove(int), so the oldest entry is dropped by
                // position rather than by value.
                jdbcDrivers.remove(0);
            }
        jdbcDrivers.push(s);
        jdbcDriversDirty = true;
        modified = true;
        if (modified)
            firePropertyChange(jdbcDriverAddedEvent, null, s);
    }

    public void removeJdbcDriver(String s) {
        boolean modified = false;
        if (jdbcDrivers.remove(s)) {
            jdbcDriversDirty = true;
            modified = true;
        }
        if (modified)
            firePropertyChange(jdbcDriverRemovedEvent, s, null);
    }

    public boolean hasJdbcDriver(String s) {
        refreshJdbcDrivers();
        return jdbcDrivers.contains(s);
    }

    public int getJdbcDriverCount() {
        refreshJdbcDrivers();
        return (jdbcDriverArray == null ? 0 : jdbcDriverArray.length);
    }

    public String[] getJdbcDrivers() {
        refreshJdbcDrivers();
        // Returns the cached array itself, not a copy.
        return jdbcDriverArray;
    }

    private void refreshJdbcDrivers() {
        if (jdbcDriversDirty) {
            jdbcDriversDirty = false;
            jdbcDriverArray = new String[jdbcDrivers.size()];
            jdbcDrivers.toArray(jdbcDriverArray);
        }
    }

    @Override
    public void writeTo(XmlElement xe) {
        XmlElement e1 = xe.addChild("RecentJDBCDriver");
        refreshJdbcDrivers();
        String[] a = jdbcDriverArray;
        int n = (a == null ? 0 : a.length);
        for (int i = 0; i < n; i++) {
            String s = a[i];
            XmlElement e2 = e1.addChild("content");
            e2.setAttribute("value", s);
        }
    }

    @Override
    public void readFrom(XmlElement xe) {
        XmlElement e = xe.getChild("RecentJDBCDriver", 0);
        if (e != null) {
            Iterator e1 = e.getChildren("content");
            if ((e1 != null) && (e1.hasNext())) {
                while (e1.hasNext()) {
                    String s = null;
                    XmlElement e2 = (XmlElement) e1.next();
                    if (e2 != null)
                        s = e2.getAttribute("value", (String) null);
                    // Appends in document order after any entries already held, so a saved list
                    // reloads in the same order; a null element adds a null entry.
                    jdbcDrivers.add(s);
                }
                jdbcDriversDirty = true;
            }
        }
    }
}
