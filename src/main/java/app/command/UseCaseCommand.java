package app.command;

/** The use case table and the use cases selected in it when a command began. */
public class UseCaseCommand extends CommandCallback {

    public UseCaseCommand(Object target, Object selection) {
        super(target, selection);
    }
}
