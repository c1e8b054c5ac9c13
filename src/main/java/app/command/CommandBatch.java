package app.command;

/** The group of one undo step, under the name the use case tables use. */
public class CommandBatch extends CommandGroup {
}
