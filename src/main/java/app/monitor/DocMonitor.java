package app.monitor;

/**
 * Monitor of subsystems, which name a namespace of the classes in them as packages do.
 */
public class DocMonitor extends NameMonitor {

    public DocMonitor() {
        super("Subsystem");
    }
}
