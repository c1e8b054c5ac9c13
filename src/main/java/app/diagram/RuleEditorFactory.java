package app.diagram;

import java.util.Iterator;

import app.model.RuleOwner;

/**
 * The rule editor of a business rule: a diagram of type BusinessRuleEditorDiagram, named after the
 * rule and held among the rule's sub-diagrams, so that opening it again finds the same editor.
 */
public final class RuleEditorFactory {

    public static final String DIAGRAM_TYPE = "BusinessRuleEditorDiagram";

    private RuleEditorFactory() {
    }

    /**
     * The rule's editor: the one it holds, else, with create, a new one held by the rule and by
     * the diagram model; without create, null where the rule holds none.
     */
    public static DiagramUI createEditor(DiagramModel2 model, RuleOwner rule, boolean create) {
        for (Iterator it = rule.subDiagramIterator(); it.hasNext();) {
            Object diagram = it.next();
            if (diagram instanceof DiagramUI) {
                return (DiagramUI) diagram;
            }
        }
        if (!create) {
            return null;
        }
        RuleEditor editor = new RuleEditor(rule);
        rule.addSubDiagram(editor);
        model.addDiagram(editor);
        return editor;
    }

    /** The editor diagram of one rule, whose owner and model element are the rule. */
    static final class RuleEditor extends MemoryDiagram implements DiagramUI {
        RuleEditor(RuleOwner rule) {
            super(DIAGRAM_TYPE);
            setName(rule.getName());
            put("owner", rule);
            put("modelElement", rule);
        }
    }
}
