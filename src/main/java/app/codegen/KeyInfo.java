/*
 * Holds one index's given name and type, together with its column names joined into one
 * comma-separated string when the object is built.
 */
package app.codegen;

import app.model.DocElement;
import app.model.Index;

public class KeyInfo {

    private final Index key;
    private String columns;
    private String name;
    private String type;
    final SampleServletGenerator owner;

    public KeyInfo( SampleServletGenerator instance, Index key, String name, String type) {
        this.owner = instance;
        this.columns = "";
        this.name = null;
        this.type = null;

        this.key  = key;
        this.name = name;
        this.type = type;
        DocElement[] des = this.key.getElements();

        // Joins the names with ", ". Elements "id" and "name" give "id, name", a single element
        // gives "id", and no elements leave "".
        for (int i = 0; i < des.length; i++) {
            this.columns += des[i].getName();

            if (des.length > 1 && i != des.length - 1) {
                this.columns += ", ";
            }
        }
    }

    public String getColumns() {
        return this.columns;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    /**
     * This is the index's own name, which can differ from the name passed to the constructor.
     */
    public String getOwnerName() {
        return this.key.getName();
    }

    /** The qualified name of the indexed class. */
    public String getClassName() {
        return getType();
    }
}
