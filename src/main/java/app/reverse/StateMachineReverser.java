/*
 * Walks a parsed state machine and mirrors it into the selected class and state diagram through
 * the builder, finding or creating the class, diagram, states, transitions and trigger operations.
 * The override for the whole machine runs first: it fixes the class and diagram in the options
 * model, creates the initial pseudo-state and its transition, then hands off to the inherited
 * traversal. That traversal reaches the overrides for states, operations and transitions, and each
 * override calls its super method so the walk continues below it. Action lists are turned into
 * activity bodies, one call per line.
 */
package app.reverse;

import java.util.List;

import app.bot.ReverseOptions;
import app.parser.states.Action2;
import app.parser.states.Operation2;
import app.parser.states.Parameter2;
import app.parser.states.State2;
import app.parser.states.StateMachine2;
import app.parser.states.Transition;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;

/**
 * Reverser that navigates a state machine and updates a diagram.
 */
public class StateMachineReverser extends AbstractReverseVisitor {

    /**
     * Creates a new reverser for the specified reverse options model.
     * 
     * @param model The reverse options model.
     */
    public StateMachineReverser(ReverseOptions model) {
        super(model);
    }

    /** {@inheritDoc} */
    @Override
    public void visit(StateMachine2 stateMachine) {
        String className = stateMachine.getClassName();
        String packageName = stateMachine.getPackageName();
        ReverseOptions model = getModel();
        ModelElement3 classModel;
        Diagram2 diagram;

        // With no class selected, one is found or created from the parsed package and class names,
        // and stored back so later steps use the same class.
        classModel = model.getSelectedClass();
        if (classModel == null) {
            classModel = getBuilder().findOrCreateClass(packageName, className);
            model.setSelectedClass(classModel);
        }
        diagram = model.getSelectedDiagram();
        if (diagram == null) {
            // With no diagram selected, one is found or created under the class name and stored as
            // the selected diagram.
            diagram = getBuilder().findOrCreateStateDiagram(className);
            model.setSelectedDiagram(diagram);
        }
        classModel.addSubDiagram(diagram);
        ElementUpdateTask.scheduleRemove(getModel().getSelectedDiagram());

        // Create initial state and transition.
        String defaultName = shortName(stateMachine.getInitialStateName());
        // The initial pseudo-state is linked to the state named by the short form of the initial
        // state name, with an empty trigger; "demo.Machine::Idle" gives "Idle".
        DiagramElement start = getBuilder().findOrCreateInitialState();
        DiagramElement topState = getBuilder().findOrCreateState(defaultName);

        getBuilder().findOrCreateTransition(start, topState, "");

        // The inherited walk starts only after the class, diagram and initial transition are set
        // up.
        super.visit(stateMachine);
    }

    /** {@inheritDoc} */
    @Override
    public void visit(State2 state) {
        // A state named "nil" creates nothing, and because super is skipped, its actions and
        // operations are not visited either.
        if (NIL_NAME.equals(state.getName())) {
            return;
        }
        DiagramElement stateElement = getBuilder().findOrCreateState(state.getName());

        // This match is case-sensitive, while operations test "Default" with equalsIgnoreCase.
        if ("Default".equals(state.getName())) {
            getBuilder().markDefault(stateElement);
        }
        List enter = state.getEntryActions();
        if (enter != null && !enter.isEmpty()) {
            ModelElement3 activity = getBuilder().getEntryActivity(stateElement);
            String body = "";

            // Actions become one call per line: open(a) followed by log() gives
            // "open(a);\nlog();".
            for (int index = 0; index < enter.size(); index++) {
                Action2 action = (Action2) enter.get(index);

                if (index > 0) {
                    body += "\n";
                }
                body += formatSignature(action);
            }
            getBuilder().setBody(activity, body);
        } else {
            // With no entry actions, the state's entry activity is set to null rather than left as
            // it was.
            getBuilder().setEntryActivity(stateElement, (ModelElement3) null);
        }
        List exit = state.getExitActions();
        if (exit != null && !exit.isEmpty()) {
            ModelElement3 activity = getBuilder().getExitActivity(stateElement);
            String body = "";

            for (int index = 0; index < exit.size(); index++) {
                Action2 action = (Action2) exit.get(index);

                if (index > 0) {
                    body += "\n";
                }
                body += formatSignature(action);
            }
            getBuilder().setBody(activity, body);
        } else {
            getBuilder().setExitActivity(stateElement, (ModelElement3) null);
        }
        // The inherited visit passes the operations to the override below; action visits do
        // nothing.
        super.visit(state);
    }

    /** {@inheritDoc} */
    @Override
    public void visit(Operation2 operation) {
        // An operation named "Default" in any case is implicit: no operation is created for it,
        // and its transitions get an empty trigger.
        boolean implicit = operation.getName().equalsIgnoreCase("Default");
        // Visibility is read two parents above the operation's state; a null or empty value falls
        // back to "public".
        String visibility = operation.getState().getParent().getParent().getVisibility();

        if (visibility == null || visibility.length() == 0) {
            visibility = "public";
        }

        if (!implicit) {
            ModelElement3 trigger = createOperation(operation);
            getBuilder().setVisibility(trigger, visibility);
        }
        super.visit(operation);
    }

    /** {@inheritDoc} */
    @Override
    public void visit(Transition transition) {
        // Source and target states.
        Operation2 operation = transition.getOperation();
        String sourceName = operation.getState().getName();
        String triggerName = operation.getName();
        boolean implicit = triggerName.equalsIgnoreCase("Default");
        String targetName = transition.getTargetName();
        // Guard condition.
        String guard = transition.getGuard();
        // Effect actions.
        List actions = transition.getActions();

        if (implicit) {
            triggerName = "";
        }
        // Find source and target states and transition.
        if (NIL_NAME.equals(targetName)) {
            // A "nil" target makes a self-transition: from state Idle, target "nil" gives Idle to
            // Idle.
            targetName = sourceName;
        }

        DiagramElement start = getBuilder().findOrCreateState(sourceName);
        DiagramElement end = getBuilder().findOrCreateState(targetName);
        // Transitions are looked up by source, target and trigger name, so implicit transitions
        // share the empty trigger.
        DiagramElement edge = getBuilder().findOrCreateTransition(start, end, triggerName);

        if (implicit) {
            getBuilder().markDefault(edge);
        }

        // Update guard and effect activity of the transition.
        getBuilder().setGuard(edge, guard);
        // Effect actions are joined the same way as entry and exit actions; with none, the effect
        // activity is set to null.
        if (actions != null && !actions.isEmpty()) {
            ModelElement3 activity = getBuilder().getEffectActivity(edge);
            String body = "";

            for (int index = 0; index < actions.size(); index++) {
                Action2 action = (Action2) actions.get(index);

                if (index > 0) {
                    body += "\n";
                }
                body += formatSignature(action);
            }
            getBuilder().setBody(activity, body);
        } else {
            getBuilder().setEffectActivity(edge, null);
        }
        // Update trigger.
        if (!implicit) {
            // The same name and parameters reach findOrCreateOperation here as in the operation
            // visit.
            ModelElement3 trigger = createOperation(operation);
            getBuilder().setCallTriggerOperation(edge, trigger);
        }
        super.visit(transition);
    }

    /**
     * Creates an operation implied by an operation model element.
     * 
     * @param operation The operation.
     * @return The operation model element.
     */
    protected ModelElement3 createOperation(Operation2 operation) {
        // Operation definition.
        String name = operation.getName();
        // The parameter list must not be null, because its size sizes the three arrays.
        List parameters = operation.getParameters();
        // Parameter types without their non-identifier characters.
        String[] types = new String[parameters.size()];
        // Parameter names.
        String[] names = new String[parameters.size()];
        // Non-identifier characters of each type, such as "[]".
        String[] suffixes = new String[parameters.size()];

        for (int index = 0; index < names.length; index++) {
            Parameter2 parameter = (Parameter2) parameters.get(index);

            names[index] = parameter.getName();
            types[index] = parameter.getType();
            // Every non-identifier character forms the suffix: "String[]" gives "[]", and
            // "java.util.List" gives "..", which does not occur whole, so that type stays whole
            // with an empty suffix.
            suffixes[index] = types[index].replaceAll("[a-zA-Z0-9_]", "");
            if (suffixes[index].length() > 0) {
                // The type is cut at the last occurrence of the whole suffix, so "int[]" becomes
                // "int"; a suffix split around identifier characters, as in "Map<K,V>", is not
                // found whole, so the type is kept whole with an empty suffix.
                int cut = types[index].lastIndexOf(suffixes[index]);
                if (cut >= 0) {
                    types[index] = types[index].substring(0, cut);
                } else {
                    suffixes[index] = "";
                }
            }
        }
        // Find or create the operation.
        return getBuilder().findOrCreateOperation(name, names, types, suffixes);
    }

}
