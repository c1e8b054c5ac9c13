package app.command;

/** The requirement table and the elements selected in it when a command began. */
public class RequirementTableCallback extends CommandCallback {

    public RequirementTableCallback(Object target, Object selection) {
        super(target, selection);
    }
}
