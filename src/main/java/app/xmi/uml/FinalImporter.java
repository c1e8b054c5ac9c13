/*
 * Pseudo-state importer whose kind is "final" for every handle.
 */
package app.xmi.uml;

import app.xml.XmlElement;

public class FinalImporter extends PseudoStateImporter
{
    @Override
    protected String getKind(XmlElement handle)
    {
        return("final");
    }
}
