package app.modeling.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import app.dependents.EditorPane;
import app.dependents.EditorPage;
import app.dependents.PropertyEditor;

/**
 * Builds the specification dialog of a class: its General page edits the class's name and its
 * description (the documentation, plain or rich text); its Attributes and Operations pages, which
 * a classifier's Attributes row of the property table opens, list the class's children of each
 * type to add, remove and reorder. The name editor carries no constraints,
 * so the page lays it out in its first row beside its label; the description fills the rest of
 * the page under its own label.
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
        PropertyEditor documentationEditor = new PropertyEditor();
        documentationEditor.setPropertyName("documentation");
        documentationEditor.setComponentType("HTMLStringPropertyEditor");
        documentationEditor.setLabel("Description: ");
        documentationEditor.setIndex(-1);
        documentationEditor.setMnemonic('d');
        // the description takes the rest of the page, under its own label
        documentationEditor.setConstraints(new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
        generalPage.addEditor(documentationEditor);
        pane.addPage(generalPage);
        pane.addPage(childrenPage(1, "Attributes", "Attribute"));
        pane.addPage(childrenPage(2, "Operations", "Operation"));
        return pane;
    }

    /** The page of the class's children of the type, in a table that fills it. */
    private static EditorPage childrenPage(int index, String title, String childType) {
        EditorPage page = new EditorPage();
        page.setComponentType("ModelPage");
        page.setIndex(index);
        page.setTabTitle(title);
        PropertyEditor children = new PropertyEditor();
        children.setPropertyName(childType);
        children.setComponentType("MetaModelElementChildrenContainerEditor");
        children.setLabel(title + ": ");
        children.setIndex(-1);
        children.setConstraints(new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
        page.addEditor(children);
        return page;
    }
}
