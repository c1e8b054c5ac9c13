package app.diagram10;

import document.bit.Cell2;

/**
 * Cell that reads its values through the generator's current context.
 */
public class DefaultLabelProvider extends Cell2
{
    public DefaultLabelProvider()
    {
        setContext(DocumentGenerator.getContext());
    }
}
