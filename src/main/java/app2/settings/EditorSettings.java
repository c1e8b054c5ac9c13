package app2.settings;

import app.command.CommandRunner;

/**
 * The settings an element editor of the use case browser runs with: it runs the editor's changes
 * to the model as undoable commands.
 */
public class EditorSettings extends CommandRunner<Object> {
}
