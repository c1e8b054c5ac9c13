/*
 * Adapts the activation placer to a view-based XMI layout. An element's type is read from the
 * umlType child text, falling back to the type child, with spaces removed. Children are gathered
 * from the owned views of each mdElement whose elementClass is DiagramView. Linking a related
 * diagram does nothing here.
 */
package xmi.diagram2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.sequence.ActivationPlacer;
import app.xmi.ModelXmiNames;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;

public class DiagramViewImporter extends ActivationPlacer implements ModelXmiNames {

    @Override
    protected String getElementType( XmlElement element ) {
        String diagramType = app.melvobex.XmiFormatUtils.childText( element, "umlType" );
        if (diagramType == null) {
            diagramType = app.melvobex.XmiFormatUtils.childText( element, "type" );
        }
        if (diagramType != null) {
            // Removing spaces turns "Class Diagram" into "ClassDiagram", so types written with or
            // without spaces give one key; a null type stays null.
            diagramType = diagramType.replaceAll( " ", "" );
        }

        return diagramType;
    }

    @Override
    protected void linkRelatedDiagram( XmlElement element, DiagramContext context ) {
    // intentionally empty
    }

    @Override
    protected XmlElement[] getChildNodes( XmlElement element ) {
        Iterator ix = element.getChildren( "mdElement" );
        if (ix != null) {
            Collection v = new ArrayList();
            while (ix.hasNext()) {
                XmlElement rawElement = (XmlElement)ix.next();
                String elementType = rawElement.getAttribute( "elementClass", (String) null );
                // Only DiagramView elements contribute, and their mdOwnedViews children are added
                // without any type filtering.
                if ((elementType != null) && "DiagramView".equals( elementType )) {
                    XmlElement owned = rawElement.getChild( "mdOwnedViews", 0 );
                    if (owned != null) {
                        Iterator itx = owned.childIterator();
                        while (itx.hasNext()) {
                            Object oben = itx.next();
                            v.add( oben );
                        }
                    }
                }
            }
            // An empty collection, like a missing mdElement iterator, gives null rather than a
            // zero-length array, so callers must handle null.
            int n = v.size();
            if (n > 0) {
                XmlElement son[] = new XmlElement[ n ];
                v.toArray( son );
                return son;
            }
        }

        return null;
    }
}
