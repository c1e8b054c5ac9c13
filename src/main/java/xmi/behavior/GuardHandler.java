package xmi.behavior;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;
import app.xml.XmlNode;

/**
 * A class to import StateMachine Guard.
 */
public class GuardHandler extends ModelElementImporter
{
    
    /**
     * Expected override.
     */
    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context)
    {
    }
    
    /**
     * Expected override.
     */
    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty targetProp, 
            DiagramContext context)
    {
        // Guard creation always succeeds here even when the expression is absent; the expression
        // property is only set when the full nested structure is present.
        ModelElement3 element = createForHandle(handle, "Guard", 
                XmiPropertyReader.peekName(handle), context, owner, targetProp, this);
        XmiPropertyReader.readName(handle, element, context);
        // Structure of a Guard expression 
        // <Behavioral_Elements.State_Machines.Guard.expression>
        //   <Foundation.Data_Types.BooleanExpression>
        //     <Foundation.Data_Types.Expression.body>...</Foundation.Data_Types.Expression.body>
        //   </Foundation.Data_Types.BooleanExpression>
        // </Behavioral_Elements.State_Machines.Guard.expression>
        XmlElement expr = handle.getChild("Behavioral_Elements.State_Machines.Guard.expression", 0);
        // Each level of the expression nesting may be missing; any missing level silently leaves
        // the expression unset.
        if (expr != null)
        {
            XmlElement boolExpr = expr.getChild("Foundation.Data_Types.BooleanExpression", 0);
            if (boolExpr != null)
            {
                // From the above structure, the body has to be extracted.
                XmlElement body = boolExpr.getChild("Foundation.Data_Types.Expression.body", 0);
                if (body != null)
                {
                    // the text of the first node is the actual expression; an empty body element
                    // has no first node, and the expression stays unset.
                    XmlNode first = body.getNodeAt(0);
                    String expression = first != null ? first.getText() : null;
                    if (expression != null)
                    {
                        element.setModelPropertyAsString("expression", expression);
                    }
                }
            }
        }
        return element;
    }
    
    /**
     * Expected override.
     */
    @Override
    protected void finish(DiagramContext context)
    {
    }

}
