package app.diagram10;

import document.bit.Cell2;

/**
 * Cell that holds the generator's current context.
 */
public class DefaultLabelProvider extends Cell2
{
    public DefaultLabelProvider()
    {
        addElement(DocumentGenerator.getContext());
    }
}
