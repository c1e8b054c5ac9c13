package app2.settings;

import app.command.CommandRunner;

/** The command runner of a use case's editor: each edit it makes is one undo step. */
public class EditorSettings extends CommandRunner {
}
