package app.command;

/** The rows a removal took out and the use cases selected when it began. */
public class ElementRemovalAction extends CommandCallback {

    public ElementRemovalAction(Object target, Object selection) {
        super(target, selection);
    }
}
