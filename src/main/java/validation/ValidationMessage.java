package validation;

/**
 * A message describing a validation problem.
 *
 */
public class ValidationMessage implements Message2
{
    /**
     * Holds the text unchanged; kept distinct from TextMessage so callers can tell problems from
     * plain notes.
     */
    private final String text;

    /**
     * Constructor.
     * @param text the message text.
     */
    public ValidationMessage( String text )
    {
        this.text = text;
    }

    public String getText()
    {
        return this.text;
    }

}
