package app.dependents;

/**
 * One laid-out line of a wrapped label: the text it shows and where that text starts in the
 * label's whole text.
 */
class TextLine
{
    private final String text;
    private final int offset;

    TextLine(String text, int offset)
    {
        this.text = text;
        this.offset = offset;
    }

    String getText()
    {
        return text;
    }

    int getOffset()
    {
        return offset;
    }
}
