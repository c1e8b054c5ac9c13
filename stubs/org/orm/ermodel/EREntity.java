/*
 * Stand-in for the ORM runtime's entity-relationship model (org.orm.ermodel), which no registry
 * serves: only the members this project calls. A table of the model, in a schema (none where
 * null), holding its columns; made within its model.
 */
package org.orm.ermodel;

public class EREntity extends ERElement {

    private String schema;

    public EREntity(ERModel model) {
        model.addElement(this);
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
