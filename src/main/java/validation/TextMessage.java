package validation;

/**
 * A simple message holding plain text.
 *
 */
public class TextMessage implements Message2
{
    /**
     * The text is stored as given; null is accepted and returned unchanged by getText.
     */
    private final String text;

    /**
     * Constructor.
     * @param text the message text.
     */
    public TextMessage( String text )
    {
        this.text = text;
    }


    public String getText()
    {
        return this.text;
    }

}
