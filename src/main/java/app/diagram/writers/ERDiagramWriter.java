/*
 * Applies entity relationship diagram options: two optional flags read as nullable Booleans, then
 * the column options and the package options.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.diagram.ClassDiagram2;
import app.modeling.ui.Concept;

public class ERDiagramWriter extends DiagramWriter {

    @Override
    protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
        ClassDiagram2 classDiagram2 = (ClassDiagram2) diagram;

        // readBooleanObject returns null unless the child exists with the value attribute, so an
        // absent flag changes nothing; true maps to 1 and false to 2.
        Boolean boolAtt = readBooleanObject( node, "showColumns", version );
        if ( boolAtt != null ) {
            if ( boolAtt ) classDiagram2.setShowColumns( 1 );
            else classDiagram2.setShowColumns( 2 );
        }

        boolAtt = readBooleanObject( node, "showSQLBrowser", version );
        if ( boolAtt != null ) classDiagram2.setShowSQLBrowser( boolAtt );

        writeColumnOptions( classDiagram2, node, version );
        writePackageOptions( classDiagram2, node, version );
    }
}
