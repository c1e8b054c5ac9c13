package app.editors;

/**
 * A file path that the property pane shows and lets the user choose: the path, or the label shown
 * in its place when there is none ("<Unspecified>", "<Embedded>"), and the editor that applies a
 * path chosen.
 */
public class FilePathChoice {

    private String label;

    private String path;

    private ValueEditor editor;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The label, the text shown when there is no path. */
    public String getText() {
        return label;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ValueEditor getEditor() {
        return editor;
    }

    public void setEditor(ValueEditor editor) {
        this.editor = editor;
    }

    /** Applies the path through the editor, and keeps the path as it stands then. */
    public void choose(String chosen) {
        path = editor == null ? chosen : editor.edit(chosen);
    }

    @Override
    public String toString() {
        return path != null ? path : label == null ? "" : label;
    }
}
