package app.view;

import javax.swing.JLabel;

/**
 * Label shown by an inactive panel.
 */
class DisabledPlaceholderLabel extends JLabel
{
    /**
     * The panel that owns this label.
     */
    final EnablePanel owner;

    /**
     * Create the object.
     */
    public DisabledPlaceholderLabel(EnablePanel owner)
    {
        this.owner = owner;
        // The text is fixed and not translated.
        setText("Please open a Project");
    }

}
