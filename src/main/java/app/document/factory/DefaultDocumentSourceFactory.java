/*
 * Supplies the DiagramEditorFactory that wraps each virtual file in a new
 * VirtualFileDiagramEditor, creating a fresh editor for every call and keeping no state between
 * calls.
 */
package app.document.factory;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

import app.VirtualFileDiagramEditor;
import app.diagrameditor.DiagramEditorFactory;
import app.diagrameditor.DiagramFileEditor;

/**
 * Factory creating a {@link DiagramFileEditor} for a virtual file.
 */
public class DefaultDocumentSourceFactory implements DiagramEditorFactory {

    @Override
    public DiagramFileEditor createEditor(VirtualFile file) throws IOException {
        return new VirtualFileDiagramEditor(file);
    }

}
