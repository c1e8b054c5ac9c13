package app.schema;

import app.action2.ColumnOptionBuilder;

/**
 * A parameter of CREATE PROCEDURE: its name, type and mode (1 input, 4 output).
 */
public class FunctionParam extends ColumnOptionBuilder {

    public FunctionParam(FunctionStatement procedure) {
        super(procedure);
    }

    public void setMode(int mode) {
        setOrder(mode);
    }
}
