/*
 * Configures ConnectorImporter for the Realization type, with xmi:idref as its reference attribute
 * name.
 */
package app.uml.mapping2;

import app.mapping2.ConnectorImporter;
import io.uml.xmi.UmlXmiTags;

public class RealizationElement extends ConnectorImporter implements  UmlXmiTags {
    public RealizationElement() {
        super( "Realization", null, "xmi:idref" ) ;
    }
   
}
