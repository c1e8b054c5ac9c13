/*
 * Imports a UML2 InputPin in one pass in createCore, setting its name, ordering kind and upper
 * bound; references and diagrams need no work.
 */
package app.uml.activity2;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;

/**
 * Input pin
 * 
 * 
 */
public class InputPinReader extends ModelElementImporter implements CallBehaviorProvider, UmlSemanticNames {

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty modelProperty, DiagramContext context) {
        String name = UseCaseXmiReader.readName(handle);
        ModelElement3 e = createForHandle(handle, "InputPin",  name, context, owner, modelProperty, this);
        UseCaseXmiReader.importName(handle, e, context);
    	// Ordering strings map to orderingKind values: FIFO 0, unordered 1, ordered 2, LIFO 3.
    	// Matching is case-sensitive, and a missing or unrecognised value leaves orderingKind
    	// untouched.
    	String s = handle.getAttribute("ordering", (String)null);
    	if (s != null) {
    		if ("FIFO".equals(s))
    			e.setModelPropertyAsInt("orderingKind", 0);
    		else if ("LIFO".equals(s))
    			e.setModelPropertyAsInt("orderingKind", 3);
    		else if ("ordered".equals(s))
    			e.setModelPropertyAsInt("orderingKind", 2);
    		else if ("unordered".equals(s))
    			e.setModelPropertyAsInt("orderingKind", 1);
    	}
        // The upper bound is stored as the raw body text of the OpaqueExpression under
        // ObjectNode.upperBound; if the block, the expression or its body is missing, upperBound
        // is not set.
        XmlElement ubh = handle.getChild("UML2:ObjectNode.upperBound", 0);
        if (ubh != null) {
            XmlElement exph = ubh.getChild("UML2:OpaqueExpression", 0);
            if (exph != null) {
                s = exph.getAttribute("body", (String)null);
                if (s != null)
                    e.setModelPropertyAsString("upperBound", s);
            }
        }
        
        return e;
    }

}
