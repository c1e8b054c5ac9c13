/*
 * Runnable that requests keyboard focus for the chooser's combo box when run.
 */
package app.classifier.ui;

class ComboFocusTask implements Runnable
{
    ComboFocusTask(ElementChooser el)
    {
        owner = el;
    }

    public void run()
    {
        owner.comboBox.requestFocus();
    }
    final ElementChooser owner;
}
