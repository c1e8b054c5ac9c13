package app.modeling.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import app.dependents.EditorPage;
import app.dependents.EditorPane;
import app.dependents.PropertyEditor;

/**
 * The specification pane of an element whose steps an editor panel edits: a General page with its
 * name and description, and a page that the panel fills (app.editor.EditorPanelPage).
 */
public class StepsSpecificationProvider implements PaneProvider {

    private final String modelType;
    private final String title;
    private final String tabTitle;
    private final String panelClass;

    protected StepsSpecificationProvider(String modelType, String title, String tabTitle, String panelClass) {
        this.modelType = modelType;
        this.title = title;
        this.tabTitle = tabTitle;
        this.panelClass = panelClass;
    }

    public EditorPane buildSpecification() {
        EditorPane pane = new EditorPane();
        pane.setEditorClass("ModelPane");
        pane.setModelType(modelType);
        pane.setTitle(title);
        pane.setWidth(600);
        pane.setHeight(450);
        EditorPage general = page("ModelPage", "General");
        general.addComponent(editor("name", "ModelNamePropertyEditor", "Name: ", 'n', 0, 0.0));
        general.addComponent(editor("documentation", "HTMLStringPropertyEditor", "Description: ", 'd', 1, 0.1));
        pane.addPage(general);
        EditorPage steps = page("EditorPanelPage", tabTitle);
        steps.setProperty("panelClass", panelClass);
        pane.addPage(steps);
        return pane;
    }

    private static EditorPage page(String editorClass, String tabTitle) {
        EditorPage page = new EditorPage();
        page.setEditorClass(editorClass);
        page.setTabTitle(tabTitle);
        return page;
    }

    private static PropertyEditor editor(String property, String editorClass, String label, char mnemonic, int row,
            double weighty) {
        PropertyEditor editor = new PropertyEditor();
        editor.setPropertyName(property);
        editor.setEditorClass(editorClass);
        editor.setLabel(label);
        editor.setMnemonic(mnemonic);
        editor.setConstraints(new GridBagConstraints(0, row, 1, 1, 0.1, weighty, GridBagConstraints.LINE_START,
                GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
        return editor;
    }

    /** A business process task: its working procedures (app.garnelix.UseCaseEditorPanel). */
    public static class TaskProvider extends StepsSpecificationProvider {
        public TaskProvider() {
            super("BPTask", "Task Specification", "Procedures", "app.garnelix.UseCaseEditorPanel");
        }
    }

    /** A test case: its steps (app.garnelix.GarneLix). */
    public static class TestCaseProvider extends StepsSpecificationProvider {
        public TestCaseProvider() {
            super("TestCase", "Test Case Specification", "Steps", "app.garnelix.GarneLix");
        }
    }
}
