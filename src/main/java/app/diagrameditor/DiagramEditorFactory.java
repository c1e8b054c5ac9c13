/*
 * Creates a DiagramFileEditor for a given virtual file; creation may fail with IOException.
 */
package app.diagrameditor;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

public interface DiagramEditorFactory
{
	DiagramFileEditor createEditor( VirtualFile file ) throws IOException;
}
