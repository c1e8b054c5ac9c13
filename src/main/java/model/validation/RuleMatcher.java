package model.validation;

import app.dependents.EditorPage;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;

/**
 * Rule for visibility conditions
 */
interface RuleMatcher {

    /**
     * Does an element match a rule?
     *
     * @param element the element
     * @param editor the property editor
     * @return true if the model element matches the rule
     */
    boolean matches(ModelElement3 element, PropertyEditor editor);

    /**
     * Does an element match a rule?
     *
     * @param element the element
     * @param editorPage the editor page
     * @return true if the model element matches the rule
     */
    boolean matchesGroup(ModelElement3 element, EditorPage editorPage);
}
