/*
 * Builds a node element through NodeMapper, then makes sure it carries the executionEnvironment
 * stereotype from the project profile.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.StereotypeProperty;
import app.xml.XmlElement;

public class ExecutionEnvironmentMapper extends NodeMapper {
    
    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 root,
            ModelProperty property, DiagramContext context) {
        ModelElement3 me = super.createCore(handle, root, property, context);
        if (me != null){
        	StereotypeProperty stereotypeProperty = (StereotypeProperty)me.getModelPropertyByName("stereotypes");
        	// Skipped when the element has no stereotypes property; such an element is returned
        	// without the stereotype.
        	if (stereotypeProperty != null){
        		stereotypeProperty.ensureHasStereotype("executionEnvironment", context.getProject().getProfile());
        	}
        }
        return me;
    }

}
