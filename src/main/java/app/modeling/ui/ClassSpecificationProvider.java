package app.modeling.ui;

import app.dependents.EditorPane;
import app.dependents.EditorPage;
import app.dependents.PropertyEditor;

/**
 * Builds the specification dialog of a class: its General page edits the class's name. The
 * editor carries no constraints, so the page lays it out in its next row beside its label.
 */
public class ClassSpecificationProvider implements PaneProvider {

    public EditorPane createSpecificationPane() {
        EditorPane pane = new EditorPane();
        pane.setComponentType("ModelPane");
        pane.setTitle("Class Specification");
        pane.setWidth(500);
        pane.setHeight(400);
        pane.setModelType("Class");
        EditorPage generalPage = new EditorPage();
        generalPage.setComponentType("ModelPage");
        generalPage.setIndex(0);
        generalPage.setTabTitle("General");
        PropertyEditor nameEditor = new PropertyEditor();
        nameEditor.setPropertyName("name");
        nameEditor.setComponentType("ModelNamePropertyEditor");
        nameEditor.setLabel("Name: ");
        nameEditor.setIndex(-1);
        nameEditor.setMnemonic('n');
        nameEditor.setFieldWidth("80");
        generalPage.addEditor(nameEditor);
        pane.addPage(generalPage);
        return pane;
    }
}
