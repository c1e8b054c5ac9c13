/*
 * Imports ActivityParameterNode elements through the parameter import from app.mapping2, reading
 * direction and isControlType after the inherited core is built; each attribute falls back to the
 * value the node already has when it is absent.
 */
package app.uml.mapping2;

import app.mapping2.ParameterMapper;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ParameterNode;
import app.xml.XmlElement;
import app.xmi.util.XmiUtil;

public class ActivityParameterNodeMapper extends ParameterMapper {
    public ActivityParameterNodeMapper() {
        super("ActivityParameterNode");
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
        // The cast relies on the inherited createCore returning a ParameterNode for this meta
        // type.
        ParameterNode parameterNode = (ParameterNode)super.createCore(element, parent, feature, context);

        String direction = element.getAttribute("direction", parameterNode.getDirectionName());
        parameterNode.setDirection(direction);

        Boolean controlType = XmiUtil.readBoolean(element, "isControlType", parameterNode.isControlType());
        parameterNode.setControlType(controlType);

        return parameterNode;
    }

}
