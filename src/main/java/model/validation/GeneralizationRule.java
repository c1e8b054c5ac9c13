package model.validation;

import app.dependents.EditorPage;
import app.dependents.PropertyEditor;
import app.model.Generalization;
import app.model.ModelElement3;

/**
 * Rule for Generalization elements
 */
class GeneralizationRule implements RuleMatcher {

    /**
     * The registry is stored but is not read anywhere in this class.
     */
    GeneralizationRule(RuleRegistry registry) {
        owner = registry;
    }

    private final RuleRegistry owner;

    /**
     * Does an element match a rule?
     *
     * @param element      the element
     * @param propertyEditor    the property editor
     * @return true if the model element matches the rule
     */
    public boolean matches(ModelElement3 element, PropertyEditor propertyEditor) {
        // For substitutable generalizations only the "substitutable" editor id matches. Otherwise
        // the match is on the editor label "General: ".
        boolean matches = false;
        String groupName = propertyEditor.getId();
        String fieldName = propertyEditor.getLabel();
        if (isSubstitutable(element)) {
            if ("substitutable".equals(groupName)) {
                matches = true;
            }
        }
        else if (GENERAL_PREFIX.equals(fieldName)) {
            matches = true;
        }
        return matches;
    }

    private boolean isSubstitutable(ModelElement3 element) {
        return element instanceof Generalization && ((Generalization) element).isSubstitutable();
    }

    /**
     * Does an element match a rule?
     *
     * @param element      the element
     * @param page    the page
     * @return true if the model element matches the rule
     */
    public boolean matchesGroup(ModelElement3 element, EditorPage page) {
        // Only a substitutable generalization on the page with id "generalGroup" matches; every
        // other case gives false.
        boolean matches = false;
        if (isSubstitutable(element)) {
            if (GENERAL_GROUP.equals(page.getId())) {
                matches = true;
            }
        }
        return matches;
    }

    private static final String GENERAL_GROUP = "generalGroup"; // NON-NLS
    private static final String GENERAL_PREFIX = "General: ";
}
