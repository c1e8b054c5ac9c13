package app.requirement.list;

import app.i18n.LanguageManager;
import app.model.Classifier2;

/**
 * A NamedItem encloses a classifier and provides a default toString() for it.
 */
public final class NamedItem
{
	/**
	 * The classifier represented by this element
	 */
	private final Classifier2 element;

    /**
     * Create the item for the given classifier.
     */
    public NamedItem(Classifier2 element)
    {
        this.element = element;
    }

    /**
     * Gets the element
     */
    public Classifier2 getElement()
    {
        return element;
    }

    /**
     * Returns the element's nickname, or a translated "Unnamed" if it has none.
     */
    @Override
    public String toString()
    {
        // Falls back to a translated "Unnamed" for a null or empty nickname, so the list never
        // shows a blank entry.
        String name = element.getNickname();

        if ((name == null) || (name.length() == 0))
            name = LanguageManager.getInstance().translate("Unnamed");

        return name;
    }
}
