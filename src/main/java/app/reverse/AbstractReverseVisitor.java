package app.reverse;

import java.util.ArrayList;
import java.util.List;

import app.bot.ReverseOptions;
import app.parser.states.Action2;
import app.parser.states.ModelVisitor;
import app.parser.states.Operation2;
import app.parser.states.Parameter2;
import app.parser.states.StateElement;
import app.parser.states.StateMachine2;
import app.parser.states.State2;
import app.parser.states.Transition;

/**
 * Abstract model visitor extended to make and edit model changes.
 */
public abstract class AbstractReverseVisitor extends ModelVisitor {

    /** State kind: none. */
    public static final int KIND_NONE = 0;

    /** State kind: source. */
    public static final int KIND_SOURCE = 1;

    /** State kind: target. */
    public static final int KIND_TARGET = 2;

    /** State kind: self. */
    public static final int KIND_SELF = 3;

    /**
     * Name that marks an absent state.
     */
    public static final String NIL_NAME = "nil";

    private ReverseOptions model;
    private ModelBuilder builder;

    /**
     * Creates a new model visitor for the specified model.
     * 
     * @param model The reverse options model.
     */
    public AbstractReverseVisitor(ReverseOptions model) {
        super();
        initialize(model);
    }

    /**
     * Initializes this model visitor for the specified model.
     * 
     * @param model The model.
     */
    protected void initialize(ReverseOptions model) {
        setModel(model);
        setBuilder(new ModelBuilder(this));
    }

    /**
     * Sets the reverse options model.
     * 
     * @param model The model.
     */
    protected void setModel(ReverseOptions model) {
        this.model = model;
    }

    /**
     * Gets the reverse options model.
     * 
     * @return The model.
     */
    public ReverseOptions getModel() {
        return this.model;
    }

    /**
     * Sets the model builder.
     * 
     * @param builder The model builder.
     */
    protected void setBuilder(ModelBuilder builder) {
        this.builder = builder;
    }

    /**
     * Gets the model builder.
     * 
     * @return The model builder.
     */
    public ModelBuilder getBuilder() {
        return this.builder;
    }

    /** {@inheritDoc} */
    @Override
    public void visit(StateMachine2 stateMachine) {
        // A null element list is treated as empty, so a machine with no elements visits nothing.
        List elements = stateMachine.getElements();
        for (int index = 0; elements != null && index < elements.size(); index++) {
            ((StateElement) elements.get(index)).accept(this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void visit(StateElement stateElement) {
        State2 state = stateElement.getState();
        List substates = stateElement.getSubstates();
        // A state element without a state still visits its substates; the empty list only skips
        // operations.
        List operations = state != null ? state.getOperations() : new ArrayList();

        for (int index = 0; operations != null && index < operations.size(); index++) {
            ((Operation2) operations.get(index)).accept(this);
        }
        for (int index = 0; substates != null && index < substates.size(); index++) {
            ((State2) substates.get(index)).accept(this);
        }
        // The state is visited here only when its owner differs from the element's owner, so a
        // state owned by the same owner is not visited twice through this path.
        if (state != null && state.getOwner() != stateElement.getOwner()) {
            state.accept(this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void visit(State2 state) {
        List enter = state.getEntryActions();
        List exit = state.getExitActions();
        List operations = state.getOperations();

        // Entry actions are visited before exit actions, then operations; subclasses that build
        // output in visit order rely on this sequence.
        for (int index = 0; enter != null && index < enter.size(); index++) {
            ((Action2) enter.get(index)).accept(this);
        }
        for (int index = 0; exit != null && index < exit.size(); index++) {
            ((Action2) exit.get(index)).accept(this);
        }
        for (int index = 0; operations != null && index < operations.size(); index++) {
            ((Operation2) operations.get(index)).accept(this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void visit(Operation2 operation) {
        // Parameters
        List parameters = operation.getParameters();
        // Transitions
        List transitions = operation.getTransitions();

        // Parameters are visited before transitions, so a transition visitor can assume its
        // operation's parameters were already seen.
        for (int index = 0; parameters != null && index < parameters.size(); index++) {
            ((Parameter2) parameters.get(index)).accept(this);
        }
        for (int index = 0; transitions != null && index < transitions.size(); index++) {
            ((Transition) transitions.get(index)).accept(this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void visit(Transition transition) {
        List actions = transition.getActions();

        for (int index = 0; actions != null && index < actions.size(); index++) {
            ((Action2) actions.get(index)).accept(this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void visit(Action2 action) {
    }

    /** {@inheritDoc} */
    @Override
    public void visit(Parameter2 parameter) {
    }

    /**
     * Gets a short name given a fully qualified name - strips the qualifier.
     * 
     * @param name The qualified name.
     * @return The formatted unqualified name.
     */
    protected String shortName(String name) {
        // Only the last separator counts: "a.b.C" gives "C", whichever of "." and "::" comes
        // last.
        int dotIndex = name.lastIndexOf(".");
        int colonIndex = name.lastIndexOf("::");

        if (dotIndex >= 0 && dotIndex > colonIndex) {
            // A trailing separator with nothing after it yields the empty string rather than
            // throwing.
            if (name.length() > dotIndex + 1) {
                name = name.substring(dotIndex + 1);
            } else {
                name = "";
            }
        } else {
            if (colonIndex >= 0) {
                if (name.length() > colonIndex + 2) {
                    name = name.substring(colonIndex + 2);
                } else {
                    name = "";
                }
            }
        }
        // A name with no separator is returned unchanged; a null name throws.
        return name;
    }

    /**
     * Formats an action as an operation signature (action call).
     * 
     * @param action The action to format.
     * @return The formatted operation signature.
     */
    protected String formatSignature(Action2 action) {
        List arguments = action.getArguments();
        // For action "go" with arguments "a" and "b" this yields "go(a, b);"; with no or null
        // arguments, "go();".
        String signature = action.getName() + "(";
        for (int index = 0; arguments != null && index < arguments.size(); index++) {
            String argument = (String) arguments.get(index);

            if (index > 0) {
                signature += ", ";
            }
            signature += argument;
        }
        signature += ");";
        return signature;
    }

}
