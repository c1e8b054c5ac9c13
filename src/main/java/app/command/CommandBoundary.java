package app.command;

/** The opening or closing record of a command's group, under the name the use case tables use. */
public class CommandBoundary extends CommandGroupEvent {

    public CommandBoundary(CommandRunner<?> runner, boolean opening, CommandGroup group) {
        super(runner, opening, group);
    }
}
