package app.print.layout;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Text field for the row count that accepts digits only.
 */
class RowCountField extends JTextField
{
    /**
     *
     * @param owner_
     *
     */
    RowCountField(MultiplePageOptionsPanel owner_)
    {
        super();
        this.owner = owner_;
    }

    /*
     * (非 Javadoc)
     *
     * @see javax.swing.JTextField#createDefaultModel()
     */
    @Override
    protected Document createDefaultModel()
    {
        // Called from the JTextField constructor, before owner is assigned, so owner is still null
        // inside the document.
        return new RowColumnDocument(this.owner);
    }

    final MultiplePageOptionsPanel owner;


}
