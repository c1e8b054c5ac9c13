package app.propertyeditor;

import javax.swing.DefaultComboBoxModel;

class QuietComboModel extends DefaultComboBoxModel
{
    final ClassifierComboBox owner;

    QuietComboModel(ClassifierComboBox owner)
    {
        this.owner = owner;
    }

    // No change events while the combo box sets its own selection
    @Override
    protected void fireContentsChanged(Object source, int index0, int index1)
    {
        if (owner.updating) return;
        super.fireContentsChanged(source, index0, index1);
    }
}
