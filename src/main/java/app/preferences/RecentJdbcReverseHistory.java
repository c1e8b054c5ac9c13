/*
 * Records JDBC instant reverse strings, newest last, and writes them to or reads them from XML;
 * adding a new one while five are held drops the oldest. Changes go to a Stack and set a dirty
 * flag. Getters call the refresh method first, which copies the stack into a cached array only
 * when that flag is set and then clears it.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

/**
 * History of recently used JDBC instant reverse entries
 */
public class RecentJdbcReverseHistory extends XmlBoundBean {

    /* Property names for firing property change events */
    public static final String jdbcInstantReverseAddedEvent = "RecentJDBCInstantReverseAdded";
    public static final String jdbcInstantReverseRemovedEvent = "RecentJDBCInstantReverseRemoved";

    private Stack jdbcInstantReverses = new Stack();
    private String[] jdbcInstantReverseArray = null;
    /**
     * Starts true so the first read builds an empty array and the getters do not return null.
     */
    private boolean jdbcInstantReversesDirty = true;

    public RecentJdbcReverseHistory() {
        super();
    }

    /**
     * Example with r1 to r5 stored: adding r6 removes r1 and pushes r6, while adding r3 instead
     * moves it from the middle to the end and keeps five entries. The added event fires in every
     * case.
     */
    public void addJdbcInstantReverse(String s) {
        boolean modified = false;
        if (jdbcInstantReverses.contains(s)) {
            jdbcInstantReverses.remove(s);
        }
        else
            if (jdbcInstantReverses.size() == 5) {
                jdbcInstantReverses.remove(0);
            }
        jdbcInstantReverses.push(s);
        jdbcInstantReversesDirty = true;
        modified = true;
        if (modified)
            firePropertyChange(jdbcInstantReverseAddedEvent, null, s);
    }

    public void removeJdbcInstantReverse(String s) {
        boolean modified = false;
        // Vector.remove(Object) drops only the first equal entry and returns false when none
        // matches, so no event fires then.
        if (jdbcInstantReverses.remove(s)) {
            jdbcInstantReversesDirty = true;
            modified = true;
        }
        if (modified)
            firePropertyChange(jdbcInstantReverseRemovedEvent, s, null);
    }

    public boolean hasJdbcInstantReverse(String s) {
        refreshJdbcInstantReverses();
        return jdbcInstantReverses.contains(s);
    }

    public int getJdbcInstantReverseCount() {
        refreshJdbcInstantReverses();
        return (jdbcInstantReverseArray == null ? 0 : jdbcInstantReverseArray.length);
    }

    public String[] getJdbcInstantReverses() {
        refreshJdbcInstantReverses();
        return jdbcInstantReverseArray;
    }

    private void refreshJdbcInstantReverses() {
        if (jdbcInstantReversesDirty) {
            jdbcInstantReversesDirty = false;
            jdbcInstantReverseArray = new String[jdbcInstantReverses.size()];
            jdbcInstantReverses.toArray(jdbcInstantReverseArray);
        }
    }

    @Override
    public void writeTo(XmlElement xe) {
        // The wrapper element is written even for an empty history; each entry becomes one content
        // child, oldest first.
        XmlElement e1 = xe.addChild("RecentJDBCInstantReverse");
        refreshJdbcInstantReverses();
        String[] a = jdbcInstantReverseArray;
        int n = (a == null ? 0 : a.length);
        for (int i = 0; i < n; i++) {
            String s = a[i];
            XmlElement e2 = e1.addChild("content");
            e2.setAttribute("value", s);
        }
    }

    @Override
    public void readFrom(XmlElement xe) {
        XmlElement e = xe.getChild("RecentJDBCInstantReverse", 0);
        if (e != null) {
            Iterator e1 = e.getChildren("content");
            if ((e1 != null) && (e1.hasNext())) {
                while (e1.hasNext()) {
                    String s = null;
                    XmlElement e2 = (XmlElement) e1.next();
                    if (e2 != null)
                        s = e2.getAttribute("value", (String) null);
                    jdbcInstantReverses.add(s);
                }
                // Set only when at least one content child was seen, so an empty wrapper leaves
                // the cache as it was.
                jdbcInstantReversesDirty = true;
            }
        }
    }
}
