package app.classifier.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import app.i18n.LanguageManager;
import app.widgets.TextLabel;
import app.tree.CellStyler;
import app.project.IconProvider;
import app.model.ModelElement4;
import app.model.NameUtil;

/**
 * List cell renderer which presents model elements by name, with an icon for
 * their model type.
 */
public class ElementCellRenderer extends DefaultListCellRenderer
{
    //
    // Constants
    //

    /**
     * The text to display when the model property is not set.
     */
    public static final String UNSPECIFIED_LABEL = "<Unspecified>";


    //
    // Fields
    //

    /**
     * Label through which the text passes before it is rendered.
     */
    private TextLabel textView;


    //
    // Constructor
    //

    /**
     * Construct a new cell renderer.
     */
    public ElementCellRenderer ()
    {
        setHorizontalAlignment(SwingConstants.LEFT);
        // Display text is passed through this label's setText and getText, so any processing
        // TextLabel does is applied before the list renderer shows it.
        textView = new TextLabel();
    }


    //
    // ListCellRenderer methods
    //

    /**
     * Get the component to display the given object in a JList.  We use the
     * superclass's component but render it according to the item's value.
     *
     * @param list the list whose cell is to be displayed.
     * @param value the item contained in the cell.
     * @param index the position of the cell in the model.
     * @param isSelected true iff the cell is selected.
     * @param cellHasFocus true iff the cell currently has keyboard focus.
     *
     * @return The component supplied by the superclass, suitably customized.
     */
    @Override
    public Component getListCellRendererComponent (JList  list, Object  value, int  index, boolean  isSelected, boolean  cellHasFocus)
    {
        // Build the string to be displayed by the list.
        String text = getDisplayText(value);

        // Let the secondary text view review the description before we pass
        // the text off to the real list renderer.
        if (textView != null)
        {
            textView.setText(text);
            // The processed text replaces the raw text for the superclass renderer.
            text = textView.getText();
        }

        // The superclass gets the text, not the value, so its own icon and toString handling never
        // see the element.
        Component c = super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);

        if (c instanceof JLabel)
        {
            JLabel label = (JLabel)c;

            // Retrieve an icon to use, depending on what kind of element we
            // have.  If this is not a supported model element type, erase
            // the graphic property.
            if (value instanceof ModelElement4)
            {
                IconProvider ip = IconProvider.getInstance();
                label.setIcon(ip.getIcon(((ModelElement4)value).getModelType()));
            }
            else if (value instanceof ModelItem && ((ModelItem)value).getItem() != null)
            {
                IconProvider ip = IconProvider.getInstance();
                // A ModelItem with a null item gets no icon.
                label.setIcon(ip.getIcon(((ModelItem)value).getItem().getModelType()));
            }
            else
            {
                label.setIcon(null);
            }

            // Apply the list cell styling to the label.
            CellStyler.style(label, this.ui, index, isSelected);
        }

        return c;
    }


    //
    // Services
    //

    /**
     * Return a text string describing the given object; this function simply
     * ensures that the object is described adequately given its type.
     * @param value the Object to describe.
     * @return The text description.
     */
    protected String getDisplayText (Object value)
    {
        String text = null;
        if (value != null)
        {
            Object item = value;
            if (item instanceof ModelItem)
            {
                item = ((ModelItem)item).getItem();
            }

            if ( item instanceof ModelElement4 )
            {
                // ModelItem is unwrapped first, so wrapped and unwrapped elements render with the
                // same name formatting.
                text = NameUtil.formatName(((ModelElement4)item), false, false);
            }
            else if (item != null)
            {
                text = item.toString();
            }
        }
        else
        {
            // A null value uses a translated "<Unspecified>"; the UNSPECIFIED_LABEL constant holds
            // the untranslated form.
            text = LanguageManager.getInstance().translate("<Unspecified>");
        }

        // Fall back to a placeholder for empty names.
        if (text == null || text.length() == 0)
        {
            // Empty results become a translated "<Unnamed>", so the cell is never blank.
            StringBuffer buf = new StringBuffer("<");
            buf.append(LanguageManager.getInstance().translate("Unnamed"));
            buf.append('>');
            text = buf.toString();
        }

        return text;
    }
}
