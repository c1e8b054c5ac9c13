package app.lanrivel;

/**
 * Node for parameters; it is built with the holder that created it.
 */
public class ParameterNode extends app.names.Dialog2 {

    protected ParameterNode(app.codesync.CodeElementHolder holder) {
        super(holder);
    }

    @Override
    public void initialize() {
    }

    /** The package's name as the IDE knows it (its base name). */
    public void setPackageName(String name) {
        setBaseName(name);
    }
}
