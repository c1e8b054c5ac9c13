package model.uml.elements;

import app.diagram12.DiagramContext;
import app.uml.mapping2.AssociationHandler;
import app.xmi.XmiUmlTags;
import app.xmi.util2.XmiValues;
import app.xml.XmlElement;

/**
 * take association ends from <memberEnd>, putting the <ownedEnd> first
 *
 */
public class AssociationEndHandler extends AssociationHandler
        implements XmiUmlTags
{
    /**
     * Set only when the ownedEnd was second in memberEnd and was moved to the front. It is never
     * reset.
     */
    private boolean swapped = false;

    /**
     * Fills given from and to names arrays with xsi reference values
     *
     * @param modelElement XmlElement to fill names for
     * @param context DiagramContext
     * @param from String[] array capable of holding 1st xsi reference value
     * @param to String[] array capable of holding 2nd xsi reference value
     */
    @Override
    public void fillNames(XmlElement modelElement, DiagramContext context, String[] from, String[] to)
    {
        String[] firstanothers = XmiValues.getTokenValues(modelElement, "memberEnd");

        // The memberEnd rule applies only with exactly two ids; otherwise the base detection is
        // used.
        if (firstanothers == null || firstanothers.length != 2)
        {
            // trigger "from" / "to" detection logic
            super.fillNames(modelElement, context, from, to);
        }
        else
        {
            XmlElement ended = modelElement.getChild("ownedEnd", 0);

            if (ended != null)
            {
                String id = context.getBindingId(ended);

                // The swap puts the ownedEnd id first, so "from" is always the owned end. For
                // example, memberEnd "a b" with ownedEnd "b" gives from=b and to=a.
                if (id != null && id.equals(firstanothers[1]))
                {
                    // swap values
                    firstanothers[1] = firstanothers[0];
                    firstanothers[0] = id;
                    swapped = true;
                }
            }

            from[0] = firstanothers[0];
            to[0] = firstanothers[1];
        }
    }

    public boolean isSwapped()
    {
        return (swapped);
    }

}
