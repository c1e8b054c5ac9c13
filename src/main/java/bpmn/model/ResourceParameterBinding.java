package bpmn.model;

import app.model.ModelElement3;
import app.model.ResourceParameter;

/**
 * Binds a parameter of the resource an activity uses to the expression that gives its value (model
 * type "BPResourceParameterBinding"); each held as the property of its name.
 */
public interface ResourceParameterBinding extends ModelElement3 {

    String getExpression();

    void setExpression(String expression);

    ResourceParameter getParameter();

    void setParameter(ResourceParameter parameter);
}
