/*
 * Imports a ParameterSet element: creation reads its generic and feature properties, and
 * resolveReferences later adds the parameters it groups, looked up by id, to its parameters
 * collection.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.CallBehaviorProvider;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class ParameterSetHandler extends ModelElementImporter implements CallBehaviorProvider, ExtensionTags
{

	@Override
	protected void prepare(XmlElement element, DiagramContext context)
	{
		
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner,
			ModelProperty ownerProperty, DiagramContext context)
	{
		ModelElement3 result = createModelElement(element, "ParameterSet", XmiPropertyReader.getId(element), context, owner, ownerProperty, this);
		XmiPropertyReader.readModelElement(element, result, context);
		XmiPropertyReader.readFeatureProperties(element, result);
		return result;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		ModelElement3 result = getModelElement();
		XmlElement extensionElement = getXmlElement();
		// The parameters child is read from the set's own XMI element, not from an extension
		// element.
		XmlElement parametersElement = extensionElement.getChild("parameters", 0);
		if (parametersElement != null)
		{
			Iterator it = parametersElement.childrenNamed("parameter");
			if (it != null && it.hasNext() == true)
			{
				// An existing collection is extended; if none exists a new list is built and
				// assigned at the end.
				ModelElementCollection parametersCollection = result.getModelPropertyAsMetaModelElementCollection("parameters");
				if (parametersCollection == null)
				{
					parametersCollection = new ModelElementList();
				}
				while (it.hasNext() == true)
				{
					XmlElement parameterElement = (XmlElement) it.next();
					// Each parameter child's xmi.value is an id; ids that match no model element
					// are skipped.
					ModelElement3 parameter = context.findModel(parameterElement.getAttribute("xmi.value"));
					if (parameter != null)
					{
						parametersCollection.addMetaModelElement(parameter);
					}
				}	
				// Reached only when at least one parameter child exists, so an empty parameters
				// element leaves the property untouched.
				result.setModelPropertyAsMetaModelElementCollection("parameters", parametersCollection);
			}
		}
	}

}
