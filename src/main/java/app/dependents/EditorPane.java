package app.dependents;

import java.util.ArrayList;
import java.util.List;

/**
 * The description of a model type's specification pane: its title, size, the model type it
 * shows and its pages, which become the tabs of the specification dialog.
 */
public class EditorPane extends PropertyEditor {

    private final List<EditorPage> pages = new ArrayList<EditorPage>();
    private String modelType;
    private int width;
    private int height;

    public EditorPane() {
    }

    /** A setting of the pane, such as a wizard's page list ("name") and its "nameTitle". */
    public String getString(String key) {
        return getProperty(key);
    }

    /** The name the pane's form is known by: its title. */
    public String getFormName() {
        return getTitle();
    }

    /** Writes back pending text; a description holds none, its pages' states keep the edits. */
    public void flush() {
    }

    public void addPage(EditorPage page) {
        pages.add(page);
    }

    public EditorPage[] getPages() {
        return pages.toArray(new EditorPage[pages.size()]);
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
