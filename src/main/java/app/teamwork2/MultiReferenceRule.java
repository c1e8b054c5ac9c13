/*
 * Reference rule that adds the raw String values of one field or of several fields, without
 * converting them to addresses.
 */
package app.teamwork2;

import java.util.ArrayList;

import app.model.ModelDefinition;

class MultiReferenceRule implements ReferenceRule {

    final ReferenceCollector owner;
    private String fieldName;
    private String[] fieldNames;

    public MultiReferenceRule(ReferenceCollector owner, String fieldName) {
        this.owner = owner;
        this.fieldName = fieldName;
    }

    public MultiReferenceRule(ReferenceCollector owner, String[] fieldNames) {
        this.owner = owner;
        this.fieldNames = fieldNames;
    }

    public void apply(ModelDefinition definition, ArrayList refs) {
        // The single-field constructor leaves fieldNames null and the array constructor leaves
        // fieldName null, so this check picks the mode; each field adds at most one value, in
        // array order.
        if (fieldName != null) {
            owner.collectStringValue(definition, fieldName, refs);
        } else {
            int size = fieldNames.length;
            for (int i = 0; i < size; ++i) {
                String name = fieldNames[i];
                owner.collectStringValue(definition, name, refs);
            }
        }
    }

}
