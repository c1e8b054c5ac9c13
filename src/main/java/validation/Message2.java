package validation;

/**
 * Abstract type for holding a validation message.
 *
 */
public interface Message2
{
    /**
     * Gets the text of this message.
     * @return the text.
     */
    public String getText();

}
