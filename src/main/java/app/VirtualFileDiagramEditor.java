package app;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.intellij.codeHighlighting.BackgroundEditorHighlighter;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.openapi.fileEditor.FileEditorLocation;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileListener;

import app.diagrameditor.DiagramFileEditor;
import app2.DiagramFileRenameListener;

/**
 * The diagram editor of a diagram file (".vpd") of the IDE's file system; a rename of the file
 * renames its diagram.
 */
public class VirtualFileDiagramEditor extends DiagramFileEditor {

    private final Map<Key, Object> userData = new HashMap<Key, Object>();

    public VirtualFileDiagramEditor(VirtualFile file) throws IOException {
        super(file);
    }

    @Override
    protected VirtualFileListener createFileListener() {
        return new DiagramFileRenameListener();
    }

    /** A diagram has no background highlighting, no text location and no structure view. */
    public BackgroundEditorHighlighter getBackgroundHighlighter() {
        return null;
    }

    public FileEditorLocation getCurrentLocation() {
        return null;
    }

    public StructureViewBuilder getStructureViewBuilder() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getUserData(Key<T> key) {
        return (T) userData.get(key);
    }

    public <T> void putUserData(Key<T> key, T value) {
        if (value == null) {
            userData.remove(key);
        } else {
            userData.put(key, value);
        }
    }

    /** The data the IDE kept on the editor goes with it. */
    public void dispose() {
        userData.clear();
    }
}
