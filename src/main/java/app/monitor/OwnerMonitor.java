package app.monitor;

/**
 * Monitor of models, which name a namespace of the classes in them as packages do.
 */
public class OwnerMonitor extends NameMonitor {

    public OwnerMonitor() {
        super("Model");
    }
}
