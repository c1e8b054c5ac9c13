package app.metamodel;

import app.model.ModelElement3;

/**
 * A fault handler: it catches the fault it names (none: every fault) into its fault variable.
 */
public interface FaultHandler extends ModelElement3 {
    ModelElement3 getFaultName();

    VariableRef getFaultVariable();
}
