/*
 * Reference rule that reads one String field, wraps it as a model reference and adds it in path
 * form through collectViewReference.
 */
package app.teamwork2;

import java.util.ArrayList;

import app.model.ModelDefinition;

class SingleReferenceRule implements ReferenceRule {

    final ReferenceCollector owner;
    private final String fieldName;

    public SingleReferenceRule(ReferenceCollector owner, String fieldName) {
        this.owner = owner;
        this.fieldName = fieldName;
    }

    public void apply(ModelDefinition definition, ArrayList refs) {
        owner.collectViewReference(definition, fieldName, refs);
    }

}
