package app.diagram;

import app.rules.RuleElement;

/**
 * A rule family of a decision diagram of the in-memory diagram model (shape type "DMRuleFamily"),
 * which the decision model export takes as a rule element.
 */
public class MemoryRuleFamilyShape extends MemoryShape implements RuleElement {

    /** The shape type of a rule family. */
    public static final String TYPE = "DMRuleFamily";

    public MemoryRuleFamilyShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
