/*
 * Reports kind "final" for every element, whatever its attributes, and keeps all other
 * PseudoStateHandler behaviour.
 */
package app.uml.finalstate;

import app.uml.activity.PseudoStateHandler;
import app.xml.XmlElement;

public class FinalStateReader extends PseudoStateHandler
{
    @Override
    protected String readKindAttribute(final XmlElement element)
    {
        return "final";
    }
}
