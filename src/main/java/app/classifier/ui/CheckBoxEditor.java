/*
 * Shows a boolean model property as a labelled check box inside an editor panel. The constructor
 * looks up the property by the editor's property name, builds the box, and copies the property
 * value into it through refresh. focusLater queues a FocusRunnable that asks the box for focus on
 * a later event-queue turn. apply leaves the property unchanged, so callers read the box state
 * through isChecked or getCheckBox.
 */
package app.classifier.ui;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.dependents.Context;
import app.dependents.EditorState;
import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;

public class CheckBoxEditor extends EditorState {

    private BooleanProperty property;

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
    }


    JCheckBox checkBox;


    public CheckBoxEditor(PropertyEditor editor, ModelRepository2 repository,
                    ModelElement3 initModel)
    {
        super(editor, repository, initModel);
        // The cast assumes the named property is a BooleanProperty; a null lookup leaves property
        // null, which refresh tolerates by leaving the box unchanged.
        property = (BooleanProperty) initModel.getModelPropertyByName(editor.getPropertyName());

        // buildCheckBox must run first, because checkBox is null until then and the next three
        // lines use it.
        buildCheckBox();
        checkBox.setMnemonic(editor.getMnemonic());
        checkBox.setEnabled(false);
        refresh();
    }

    private void buildCheckBox()
    {
        setLayout(new BorderLayout());
        checkBox = new JCheckBox(getLabel());
        add(BorderLayout.WEST, checkBox);
    }

    @Override
    public boolean isApplicable(Context context) {
        return true;
    }

    @Override
    public void refresh() {
        if(property != null)
            checkBox.setSelected(property.getValue());
    }

    @Override
    public void apply(ForwardingNotifier forwardingNotifier) {

    }

    @Override
    public boolean isMultiline() {
        return false;
    }

    @Override
    public void focusLater() {
        SwingUtilities.invokeLater(new FocusRunnable(this));
    }

    public JCheckBox getCheckBox() {
        return checkBox;
    }

    public boolean isChecked()
    {
        return checkBox.isSelected();
    }

    public void setChecked(boolean value)
    {
        checkBox.setSelected(value);
    }

}
