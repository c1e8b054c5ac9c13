/*
 * Holds an array of property rows that can be searched by name and type together.
 */
package app.diagram2;

public class PropertyTable2 {

    private PropertyEntry[] rows;

    public PropertyEntry[] getRows() {
        return rows;
    }
    
    public void setRows(PropertyEntry[] rows) {
        this.rows = rows;
    }
    
    /**
     * Returns the first row whose name and type both match, where null matches only null. No rows,
     * or no match, gives null.
     */
    public PropertyEntry findRow(String name, String type) {
        if (rows != null) {
            for (int i = 0, len = rows.length; i < len; ++i) {
                PropertyEntry e = rows[i];
                if (matches(name, e.getName()) 
                    && matches(type, e.getType())) {
                    return e;
                }
            }
        }
        return null;
    }
    
    private boolean matches(String val1, String val2) {
        return (val1 == null) ? (val2 == null) : val1.equals(val2);
    }
}
