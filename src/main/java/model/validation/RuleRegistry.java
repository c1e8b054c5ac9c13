package model.validation;

import java.util.HashMap;
import java.util.Map;

import app.dependents.EditorPage;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;

/**
 * Registry for rules
 */
public class RuleRegistry {

    /**
     * Construct the RuleRegistry
     */
    private RuleRegistry() {
        // Only Generalization elements have a rule; for any other model type both matches methods
        // return false.
        rules.put("Generalization", createGeneralizationRule());
    }

    private RuleMatcher createGeneralizationRule() {
        return new GeneralizationRule(this);
    }

    /**
     * RuleRegistry singleton instance
     */
    private static RuleRegistry instance = null;

    /**
     * Get the RuleRegistry instance
     */
    public static RuleRegistry getInstance() {
        // Lazy creation without synchronisation, so it assumes getInstance is called from a single
        // thread.
        if (instance == null) {
            instance = new RuleRegistry();
        }
        return instance;
    }

    /**
     * Rules per model element type
     */
    private final Map<String, RuleMatcher> rules = new HashMap<String, RuleMatcher>(1);

    /**
     * Does an element match a rule?
     *
     * @param element      the element
     * @param propertyEditor    the property editor
     * @return true if the model element matches the rule
     */
    public boolean matches(ModelElement3 element, PropertyEditor propertyEditor) {
        boolean matches = false;
        if (element != null && propertyEditor != null) {
            // Rules are looked up by the element's model type string. A null element or editor
            // gives false without any lookup.
            RuleMatcher rule = rules.get(element.getModelType());
            if (rule != null) {
                matches = rule.matches(element, propertyEditor);
            }
        }
        return matches;
    }

    /**
     * Does an element match a rule?
     *
     * @param element      the element
     * @param propertyEditorPage    the editor page
     * @return true if the model element matches the rule
     */
    public boolean matchesGroup(ModelElement3 element, EditorPage propertyEditorPage) {
        boolean matches = false;
        if (element != null && propertyEditorPage != null) {
            RuleMatcher rule = rules.get(element.getModelType());
            if (rule != null) {
                matches = rule.matchesGroup(element, propertyEditorPage);
            }
        }
        return matches;
    }
}
