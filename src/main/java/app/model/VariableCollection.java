package app.model;

/**
 * The list of a structured node's variables.
 */
public class VariableCollection extends ModelElementList implements VariableContainer {

    public void addVariable(VariableElement variable) {
        addMetaModelElement(variable);
    }

    public VariableElement[] getVariables() {
        return elementsOfClass(VariableElement.class);
    }
}
