package app.classifier.ui;

import app.i18n.LanguageManager;
import app.model.ModelElement4;

/**
 * Wrapper class for modelable items on a JComboBox. When placed in JComboBox,
 * this class will produce its <code>toString</code> method as the displayed
 * content.
 */
public class ModelItem
{
    /**
     * The actual item.
     */
    private ModelElement4 item;


    /**
     * Constructor. Stores the given item.
     *
     * @param item the actual item.
     */
    public ModelItem (ModelElement4 item)
    {
        this.item = item;
    }


    /**
     * Gets the actual item.
     */
    public ModelElement4 getItem ()
    {
        return this.item;
    }


    /**
     * Sets the actual item.
     */
    public void setItem (ModelElement4 item)
    {
        this.item = item;
    }


    /**
     * Returns the string representation. In fact, it returns the nickname of
     * the element, if possible.
     *
     * @return A non-null string.
     */
    @Override
    public String toString ()
    {
        String result = null;

        if (this.item != null)
        {
            result = this.item.getNickname();
        }

        // Null and empty nicknames both show a translated "<Unnamed>", so the result is never null
        // or empty.
        if (result == null || result.length() == 0)
        {
            StringBuffer buf = new StringBuffer("<");
            buf.append(LanguageManager.getInstance().translate("Unnamed"));
            buf.append('>');
            result = buf.toString();
        }

        return result;
    }


    /**
     * Determine whether this object equals another one.
     *
     * @param obj Another object.
     * @return <code>true</code> if both objects are the same, or if both
     *         objects wrap the same item; <code>false</code> otherwise.
     */
    @Override
    public boolean equals (Object obj)
    {
        boolean result = false;

        if (obj == this)
        {
            result = true;
        }
        else if (obj instanceof ModelItem && this.item != null)
        {
            // Equality is delegated to the wrapped items; a ModelItem with a null item only equals
            // itself. hashCode is not overridden to match.
            result = this.item.equals(((ModelItem)obj).item);
        }

        return result;
    }
}
