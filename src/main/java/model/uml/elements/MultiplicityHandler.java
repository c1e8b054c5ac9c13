package model.uml.elements;

import app.diagram12.DiagramContext;
import app.uml.mapping2.ActivityParameterNodeMapper;
import app.xmi.util2.XmiValues;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ParameterNode;
import app.xml.XmlElement;

/**
 * restore the upper bound of activity parameter nodes from <upperBound>
 *
 */
public class MultiplicityHandler extends ActivityParameterNodeMapper
{
    /**
     * create model element for XML
     *
     * @param xmlElement XmlElement
     * @param owner      ModelElement3
     * @param property   ModelProperty
     * @param context    DiagramContext
     * @return ModelElement3
     */
    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 owner, ModelProperty property, DiagramContext context)
    {
        ModelElement3 element = super.createCore(xmlElement, owner, property, context);

        if (element instanceof ParameterNode)
        {
            // Without an <upperBound> child, the bound set by the base mapper is kept. An empty
            // text also falls back to the current bound.
            XmlElement elem = xmlElement.getChild("upperBound", 0);

            if (elem != null)
            {
                ((ParameterNode) element).setUpperBound(XmiValues.getTextValue(elem, ((ParameterNode) element).getUpperBound()));
            }
        }

        return (element);

    }

}
