package app.model;

/**
 * A behaviour given as an activity, such as a state's entry, exit or do activity or a transition's
 * effect, as the model hands it out: its body text and the language it is written in, its pre- and
 * postcondition texts and its execution flags.
 */
public interface ActivityElement2 extends ModelElement3 {

    String getBody();

    void setBody(String body);

    void setLanguage(String language);

    String getPrecondition();

    void setPrecondition(String precondition);

    String getPostcondition();

    void setPostcondition(String postcondition);

    void setReentrant(boolean reentrant);

    boolean isSingleExecution();

    void setSingleExecution(boolean singleExecution);

    boolean isReadOnly();

    void setReadOnly(boolean readOnly);

    default boolean getDoAction() {
        return getModelPropertyAsBoolean("doAction");
    }

    default void setDoAction(boolean value) {
        setModelPropertyAsBoolean("doAction", value);
    }

    /**
     * The activity's variable list, kept in its property "variableList"; made on first use when
     * create is set, else null until then.
     */
    default VariableCollection getVariables(boolean create) {
        ModelProperty property = getModelPropertyByName("variableList");
        Object held = property == null ? null : property.getValue();
        if (held instanceof VariableCollection) {
            return (VariableCollection) held;
        }
        if (!create || property == null) {
            return null;
        }
        VariableCollection variables = new VariableCollection();
        property.setValue(variables);
        return variables;
    }
    /** The activity's parameters, in order; empty until one is added. */
    ParameterCollection getParameters();
}
