package app.monitor;

/**
 * Monitor of attributes that association ends stand for: a change of such an attribute changes
 * the code of the classes at those ends.
 */
public class ConstructorMonitor extends RelationHandler {

    public ConstructorMonitor() {
        super("Attribute", new String[] {"name", "type", "initialValue", "visibility"});
    }
}
