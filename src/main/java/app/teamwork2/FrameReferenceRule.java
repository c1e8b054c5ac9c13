/*
 * Reference rule that adds the single reference held in a named field, through
 * ReferenceCollector.collectNamedReference.
 */
package app.teamwork2;

import java.util.ArrayList;

import app.model.ModelDefinition;

class FrameReferenceRule implements ReferenceRule {

    final ReferenceCollector owner;
    private final String fieldName;
    private final boolean recursive;

    public FrameReferenceRule(ReferenceCollector owner, String fieldName) {
        // Without the flag, the reference is added as its plain address rather than in the trimmed
        // path form.
        this(owner, fieldName, false);
    }

    public FrameReferenceRule(ReferenceCollector owner, String fieldName, boolean recursive) {
        this.owner = owner;
        this.fieldName = fieldName;
        this.recursive = recursive;
    }

    public void apply(ModelDefinition definition, ArrayList refs) {
        owner.collectNamedReference(definition, fieldName, recursive, refs);
    }

}
