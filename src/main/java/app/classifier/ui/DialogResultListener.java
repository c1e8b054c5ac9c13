package app.classifier.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.dependents.ComponentHost;
import app.model.ModelElement3;

/**
 * Listener for the ElementChooser class; catches events thrown by the element
 * windows it opens.
 */
class DialogResultListener implements PropertyChangeListener
{
    /**
     * Construct a listener which will monitor the given editor's session.
     * @param editTarget the element being edited.
     * @param session the window controlling the edit.
     */
    DialogResultListener (ElementChooser owner, ModelElement3 editTarget, ComponentHost session)
    {
        this.owner = owner;
        this.element = editTarget;
        this.session = session;
    }


    /**
     * The primary listener method.
     * @param pce the PropertyChangeEvent which tells the listener whether to
     * interpret a new value.
     */
    public void propertyChange (PropertyChangeEvent pce)
    {
        boolean done = false;
        String propertyName = pce.getPropertyName();

        if ("okAction".equals(propertyName))
        {
            // Compared by identity; the selection only changes when the edited element is not
            // already selected.
            if (this.element != this.owner.selected)
            {
                // Replace the current selection.
                ItemsComboModel model = (ItemsComboModel)this.owner.comboBox.getModel();
                // Replaces the combo entry at the selected index with the raw element, leaving it
                // unwrapped in the list, then selects it.
                model.items.set(this.owner.comboBox.getSelectedIndex(), this.element);
                model.setSelectedItem(this.element);

                this.owner.selected = this.element;
            }
            this.owner.comboBox.repaint();
            done = true;
        }
        else if ("cancelAction".equals(propertyName) ||
                 "closeAction".equals(propertyName))
        {
            done = true;
        }

        if (done)
        {
            // After a final action the listener detaches, so one session never notifies this
            // chooser twice.
            session.removePropertyChangeListener(this);
        }
    }

    /**
     * The target element being edited.
     */
    final ModelElement3 element;

    /**
     * The session showing the element being edited.
     */
    final ComponentHost session;

    final ElementChooser owner;

}
