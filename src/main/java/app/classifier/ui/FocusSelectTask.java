package app.classifier.ui;

/**
 * Task which causes the name panel's text field to gain focus and select its
 * text.  Create a new object and pass it to invokeLater().
 */
class FocusSelectTask implements Runnable
{
    /**
     * The editor being focused.
     */
    final ElementNamePanel owner;


    /**
     * Construct a new focus task.
     * @param owner the panel whose text field is focused.
     */
    FocusSelectTask (ElementNamePanel owner)
    {
        this.owner = owner;
    }


    /**
     * Tell the text field to focus and select its text.
     */
    public void run ()
    {
        // The textField must already exist; it is created in the panel's constructor before
        // focusLater can be called.
        this.owner.textField.requestFocus();
        this.owner.textField.selectAll();
    }
}
