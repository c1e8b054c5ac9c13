package app.monitor;

/**
 * Monitor of collaborations, which name a namespace of the classes in them as packages do.
 */
public class AuthorMonitor extends NameMonitor {

    public AuthorMonitor() {
        super("Collaboration");
    }
}
