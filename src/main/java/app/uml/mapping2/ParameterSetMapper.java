/*
 * Imports a ParameterSet. createCore creates the element with its name and visibility, and
 * resolveReferences fills its parameters collection from ownedParameter children that refer to
 * parameters by xmi:idref. The lookup by id happens only in the resolve step, after elements have
 * been created.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ParameterSetMapper extends AbstractElementMapper implements CallBehaviorProvider {
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
        String mn = "ParameterSet";
        ModelElement3 parameter = createModelElement(element, mn, XmiPropertyIo.readAnchorName(element, context),
                context, parent, feature, this);
        XmiPropertyIo.importName(element, parameter, context);
        XmiPropertyIo.importVisibility(element, parameter, context);

        return parameter;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement element = super.getHandle();
        ModelElement3 parameterSet = super.getCore();

        Iterator<XmlElement> ownedParameters = element.getChildren("ownedParameter");
        // With no ownedParameter children, the parameters property is not touched at all.
        if (ownedParameters != null && ownedParameters.hasNext()) {
            ModelElementCollection parameters = parameterSet
                    .getModelPropertyAsMetaModelElementCollection("parameters");
            // If the core has no collection yet, a new list is used and written back at the end;
            // an existing collection keeps its entries, and the resolved parameters are appended.
            if (parameters == null) {
                parameters = new ModelElementList();
            }

            while (ownedParameters.hasNext()) {
                XmlElement ownedParameter = ownedParameters.next();
                String idRef = ownedParameter.getAttributeValue("xmi:idref");
                // Ids that do not resolve give a null here and are skipped.
                ModelElement3 parameter = context.findModel(idRef);
                if (parameter != null) {
                    parameters.addMetaModelElement(parameter);
                }
            }
            // The collection is always set back on the set, which stores the new list when one was
            // created above.
            parameterSet.setModelPropertyAsMetaModelElementCollection("parameters", parameters);
        }
    }
}
