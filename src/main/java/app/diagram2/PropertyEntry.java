/*
 * A named, typed property row that may hold nested rows and a value holder. Because it is itself a
 * PropertyTable2, its nested rows can be searched with findRow like any table.
 */
package app.diagram2;

import app.property.PropertyValueHolder;

public class PropertyEntry extends PropertyTable2 {

    private final String name;
    private final String type;
    private final PropertyValueHolder descriptor;
    
    public PropertyEntry(String name, String type) {
        this(name, type, null, null);
    }

    public PropertyEntry(String name, String type, PropertyEntry[] rows) {
        this(name, type, rows, null);
    }

    public PropertyEntry(String name, String type, PropertyValueHolder descriptor) {
        this(name, type, null, descriptor);
    }
    
    /**
     * Every other constructor calls this one. Rows and descriptor may be null, which means a leaf
     * row or a row without a value holder.
     */
    public PropertyEntry(String name, String type, PropertyEntry[] rows, 
                         PropertyValueHolder descriptor) {
        this.name = name;
        this.type = type;
        this.descriptor = descriptor;
        setRows(rows);
    }
    
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public PropertyValueHolder getDescriptor() {
        return descriptor;
    }
}
