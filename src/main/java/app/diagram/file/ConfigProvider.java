/*
 * Single-method contract through which callers obtain a DiagramEditorFactory.
 */
package app.diagram.file;

import app.diagrameditor.DiagramEditorFactory;

public interface ConfigProvider {
     public DiagramEditorFactory getConfig();

}
