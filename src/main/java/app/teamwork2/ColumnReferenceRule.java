/*
 * Reference rule for an array-valued field: ReferenceCollector turns each String element of the
 * named field into an address and adds it, and skips any other element.
 */
package app.teamwork2;

import java.util.ArrayList;

import app.model.ModelDefinition;

class ColumnReferenceRule implements ReferenceRule {

    final ReferenceCollector owner;
    private final String fieldName;

    public ColumnReferenceRule(ReferenceCollector owner, String fieldName) {
        this.owner = owner;
        this.fieldName = fieldName;
    }

    public void apply(ModelDefinition definition, ArrayList refs) {
        owner.collectStringArrayReferences(definition, fieldName, refs);
    }

}
