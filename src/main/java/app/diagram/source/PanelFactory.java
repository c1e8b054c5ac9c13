/*
 * Builds a configuration dialog under a parent component from the source groups and the code
 * generation options.
 */
package app.diagram.source;

import java.awt.Component;

import app.dialog.DialogWindow;
import codegen.engine.CodeGenerateOptions;

public interface PanelFactory {

    /**
     * Creates a config panel.
     */
    DialogWindow create(Component parent, SourceGroups groups, CodeGenerateOptions options);
}
