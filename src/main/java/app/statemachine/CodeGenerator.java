package app.statemachine;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;
import app.diagram.Connector;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.NameUtil;

/**
 * Base class for state machine code generators.
 */
public abstract class CodeGenerator {

    /**
     * Holds the settings, which include the target class, the output path and the state diagram.
     */
    private final GenerateCodeSettings project;
    /**
     * Holds the ids of operations that some non-initial transition triggers; it is filled once in
     * the constructor.
     */
    private Set triggeredOperationIds;

    public CodeGenerator(GenerateCodeSettings project) {

        this.project = project;

        triggeredOperationIds = new HashSet();

        // build set of triggered operations
        Connector[] connectorInfo = this.project.getStateDiagram()
                .getConnectors();
        for (int i = 0; i < connectorInfo.length; i++) {
            ModelElement3 connector = connectorInfo[i].getModelElement();
            // Only Transition2 connectors can carry triggers; other connector types are ignored.
            if (connector.getModelType().equals("Transition2")) {

                // ignore transitions from initial states
                if (connectorInfo[i].getSource().getType().equals(
                        "InitialPseudoState")) {
                    // A transition leaving the initial pseudo state runs on construction, so its
                    // operation does not count as triggered.
                    continue;
                }

                // get referenced operation
                ModelElement3 operation = null;
                Iterator triggers = connector
                        .getModelPropertyAsMetaModelElementCollection(
                                "triggers").metaModelElementIterator();
                // Only the first CallTrigger's operation is recorded for each transition; any
                // later call triggers are ignored.
                while (operation == null && triggers.hasNext()) {
                    ModelElement3 trigger = (ModelElement3) triggers.next();
                    if (trigger.getModelType().equals("CallTrigger")) {
                        operation = trigger
                                .getModelPropertyAsMetaModelElement("operation");
                    }
                }

                if (operation != null) {
                    triggeredOperationIds.add(operation.getId());
                }

            }
        }

    }

    /**
     * Generates boolean state machine code.
     */
    public abstract void generate(CommandLine commandLine);

    public GenerateCodeSettings getProject() {
        return project;
    }

    public GenerateCodeSettings getSettings() {
        return getProject();
    }

    /**
     * An operation counts as a constructor only when it has no parameters and has the same name as
     * its parent. An operation without a parent is never a constructor.
     */
    protected boolean isConstructor(ModelElement3 operation) {

        // a constructor will have no parameters, and its name will be identical
        // to the name of the operation's owner

        if (operation.childrenCount("Parameter") > 0) {
            // operations with parameters are not constructors
            return false;
        }

        ModelParent owner = operation.getParent();
        if (owner != null) {
            return operation.getName().equals(owner.getName());
        }

        return false;

    }

    /**
     * Returns <code>true</code> if the specified operation is associated with
     * any of the model's transitions.
     */
    public boolean isTriggered(ModelElement3 operation) {
        // The match is by id, so two operations with the same name but different ids are kept
        // apart.
        return triggeredOperationIds.contains(operation.getId());
    }

    /**
     * Returns an operation's signature. This includes its name and a formatted
     * list of parameter types in parentheses.
     */
    protected String operationSignature(ModelElement3 operation) {

        StringBuffer sb = new StringBuffer();

        sb.append(operation.getName());
        sb.append("(");

        // get collection of signature parameters
        Iterator i = operation.childIterator("Parameter");
        if (i != null) {
            while (i.hasNext()) {
                ModelElement3 parameter = (ModelElement3) i.next();
                sb.append(NameUtil.getTypeName(parameter, "type", "typeModifier"));
                if (i.hasNext()) {
                    sb.append(", ");
                }
            }
        }

        sb.append(")");
        return sb.toString();

    }

    protected String indentLines(String s, String indent) {

        StringBuffer sb = new StringBuffer();

        String lineSep = System.getProperty("line.separator");
        // Splitting on the platform separator means text with other line endings stays as one
        // line.
        String[] lines = s.split(lineSep);

        for (int i = 0; i < lines.length; i++) {
            sb.append(indent);
            sb.append(lines[i]);
            sb.append(lineSep);
        }

        return sb.toString();

    }

}
