/*
 * Builds, once at construction, a graph between the Schema objects of a database. A table points
 * to another when one of its keywords equals the other's name, ignoring case. The references and
 * referencedBy maps hold the two directions of each edge, and the getters walk them depth first to
 * return every table reachable from a given one. The graph is not rebuilt, so later changes to the
 * database are not seen.
 */
package app.jdbc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import app.model13.Database2;
import app.model13.Schema;
import app.model13.SchemaObject;

public class TableDependencyGraph {
    private final Database2 database;
    private HashMap references; // from table onto its references
    private HashMap referencedBy; // from table onto tables  for which it is referenced
    public TableDependencyGraph(Database2 database) {
        this.database = database;
        this.buildGraph();
    }

    private void buildGraph() {
        this.references = new HashMap();
        this.referencedBy = new HashMap();
        // Keys are lowercased names, so of two tables whose names differ only in case, only the
        // last stays in the map; the other gets edge lists that stay empty.
        HashMap map = new java.util.HashMap();
        for (SchemaObject o : (Vector<SchemaObject>) database.getObjects()) {
            if (o instanceof Schema) {
                Schema t = (Schema) o;
                map.put(t.getSchemaName().toLowerCase(), t);
                references.put(t, new ArrayList(3));
                referencedBy.put(t,new ArrayList(3));
            }
        }
        for(Iterator j = map.values().iterator();j.hasNext();){
            Schema table = (Schema)j.next();
            Set keys = table.getKeywords();
            Iterator k = keys.iterator();
            while (k.hasNext()) {
                // For example, a keyword "Orders" matches a table named "ORDERS", which adds
                // ORDERS to this table's references and adds this table to the referencedBy list
                // of ORDERS.
                String key = ((String) k.next()).toLowerCase();
                Schema ref = (Schema) map.get(key);
                if (ref != null) {
                    ((List) references.get(table)).add(ref);
                    // add table into list of referencedBy
                    ((List) referencedBy.get(ref)).add(table);
                }
            }
        }
    }
    private void collectReferences(Schema table, List result) {
        for(Iterator l = ((List) references.get(table)).iterator();l.hasNext(); ){
            Schema ref = (Schema)l.next();
            // The contains check stops cycles: with A→B→A, a walk from A gives [B, A] and ends, so
            // the start table appears in the result when a cycle leads back to it.
            if (!result.contains(ref)) {
                result.add(ref);
                collectReferences(ref, result);
            }
        }
    }

    private void collectReferencedBy(Schema table, List result) {
        for(Iterator l = ((List) referencedBy.get(table)).iterator();l.hasNext(); ){
            Schema ref = (Schema)l.next();
            if (!result.contains(ref)) {
                result.add(ref);
                collectReferencedBy(ref, result);
            }
        }
    }
    /**
     * t must be one of the database's Schema objects present at construction; any other table has
     * no edge list.
     */
    public Schema[] getReferences(Schema t) {
        List result = new ArrayList();
        collectReferences(t, result);
        return (Schema[]) result.toArray(new Schema[result.size()]);
    }
    public Schema[] getReferencedBy(Schema t) {
        List result = new ArrayList();
        collectReferencedBy(t, result);
        return (Schema[]) result.toArray(new Schema[result.size()]);
    }
}
