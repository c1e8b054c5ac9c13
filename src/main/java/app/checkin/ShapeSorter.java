/*
 * Sorts diagram or column names by their labels. Each getter stores the names and a parallel array
 * of index entries, resets the label cache, then sorts with a comparator that calls lookup. Each
 * sort therefore reads the state left by the getter that started it.
 */
package app.checkin;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.ColumnInfo;
import app.util.Logger;

public class ShapeSorter {

    private String[] names;
    private app.index.IndexEntry[] descriptors;

    /**
     * Labels already found, keyed by name; reset before every sort so entries never carry over
     * between sorts.
     */
    private Map<String, String> cache = null;

    public ShapeSorter() {
    }

    public String[] getSortedNames(app.diagram.DiagramModel view) {
        if (view == null) return null;
        String[] names = view.getNames();
        app.index.IndexEntry[] indices = view.getIndexEntries();
        if (names == null || indices == null) return null;
        // Arrays of zero or one name are returned unsorted without touching the sorter's state.
        if (names.length > 1) {
            this.names = names;
            this.descriptors = indices;
            cache = new HashMap<String, String>();
            Arrays.sort(names, new NameOrderComparator(this));
        }
        return names;
    }

    public String[] getOrderedNames(app.session.Session session) {
        if (session == null) return null;
        ColumnInfo[] cols = session.getTable().getColumns();
        if (cols == null) return null;

        // The column order comes from the session's permissions text, parsed as a definition; a
        // parse failure returns null.
        String permissionsContent = session.getPermissions().getText();
        app2.parser.DefinitionLoader dl = new app2.parser.DefinitionLoader(new StringReader(permissionsContent));
        Object order[];
        try {
            order = dl.load().getOrder();
        } catch (app2.parser.ModelException ex) {
            Logger.logException(ex);
            return null;
        }
        List<String> names = new ArrayList<String>();

        // need to support add columns
        if (order != null) {
            // Example: columns a, b, c with order [c, a] build the list c, a, b.
            Map<String, ColumnInfo> tbc = new HashMap<String, ColumnInfo>();
            for (ColumnInfo ci : cols) {
                tbc.put(ci.getName(), ci);
            }
            for (int i = 0; i < order.length; i++) {
                // Entries in order that are unknown or repeated make remove return null and are
                // skipped. Columns left over after the ordered ones are appended in map order.
                ColumnInfo ordered = tbc.remove(order[i]);
                if (ordered != null) {
                    names.add(ordered.getName());
                }
            }
            for (ColumnInfo ci : tbc.values()) {
                names.add(ci.getName());
            }
        } else {
            for (ColumnInfo ci : cols) {
                names.add(ci.getName());
            }
        }
        String[] out = new String[names.size()];
        out = names.toArray(out);

        if (out.length > 1) {
            // Each name's descriptor carries its column's label, at the name's place in out.
            this.names = out;
            this.descriptors = new app.index.IndexEntry[out.length];
            for (ColumnInfo ci : cols) {
                int i = names.indexOf(ci.getName());
                descriptors[i] = new app.index.IndexEntry(ci.getId());
                descriptors[i].indexName = ci.getLabel();
            }
            cache = new HashMap<String, String>();
            // Arrays.sort on objects is stable, so names whose labels compare equal keep the order
            // built above.
            Arrays.sort(out, new LookupComparator(this));
        }

        return out;
    }

    /**
     * Finds a name's label by linear search of names, caching hits; a name not found returns null
     * and is not cached. A getter must already have set names, descriptors and cache.
     */
    String lookup(final String name) {
        String result = null;
        if (cache.containsKey(name)) {
            return cache.get(name);
        }

        int len = names.length;
        for (int i = 0; i < len; i++) {
            if (name.equals(names[i])) {
                result = descriptors[i].indexName;
                cache.put(name, result);
                return result;
            }
        }
        return result;
    }
}
