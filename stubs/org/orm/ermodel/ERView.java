/*
 * Stand-in for the ORM runtime's entity-relationship model (org.orm.ermodel), which no registry
 * serves: only the members this project calls. A view of the model: its schema, whether it is
 * materialized, its create statement and its columns; made within its model.
 */
package org.orm.ermodel;

public class ERView extends ERElement {

    private String schema;
    private boolean materialized;
    private String createStmt;

    public ERView(ERModel model) {
        model.addElement(this);
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public boolean isMaterialized() {
        return materialized;
    }

    public void setMaterialized(boolean materialized) {
        this.materialized = materialized;
    }

    public String getCreateStmt() {
        return createStmt;
    }

    public void setCreateStmt(String createStmt) {
        this.createStmt = createStmt;
    }
}
