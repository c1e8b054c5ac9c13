package app.command;

/** The requirement table and the elements selected in it when a command began. */
public class DependencyResolver extends CommandCallback {

    public DependencyResolver(Object target, Object selection) {
        super(target, selection);
    }
}
