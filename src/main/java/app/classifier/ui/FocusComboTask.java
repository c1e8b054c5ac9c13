/*
 * Runnable queued by ModelPickerPanel.focusLater to focus the picker's combo box.
 */
package app.classifier.ui;

class FocusComboTask implements Runnable
{
    FocusComboTask(ModelPickerPanel mp)
    {
        owner = mp;
    }

    public void run()
    {
        owner.combo.requestFocus();
    }

    final ModelPickerPanel owner;
}
