/*
 * Imports an XMI parameter as a Parameter model element, reading its generic and typed properties
 * and its default value during creation. The parameter's type is read as a reference into
 * parameterType and applied only in resolveReferences, so that call must come after createCore on
 * the same instance. The read and apply steps are public static helpers, so they can be called
 * without a handler instance.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xml.XmlText2;
import importer.core.TypeReference;
import importer.util.ImportUtils;
import xmi.element.ModelElementImporter;

public class ParameterHandler extends ModelElementImporter
{
	/**
	 * Pending type reference read in buildParameter and consumed by resolveReferences.
	 */
	private TypeReference parameterType;

	@Override
	protected void prepare(XmlElement element, DiagramContext context)
	{

	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context)
	{
		return buildParameter(element, owner, ownerProperty, context);
	}

	private ModelElement3 buildParameter(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context)
	{
		ModelElement3 result = createModelElement(element, "Parameter", XmiPropertyReader.getId(element), context, owner, ownerProperty, this);

		parameterType = readTypedElement(element, result, context);

		// The default value is the first text node under defaultValue, Expression and
		// Expression.body; if any link in that chain is missing, null is written to defaultValue.
		String defaultValue = null;
		XmlElement defaultValueElement = element.getChild("Foundation.Core.Parameter.defaultValue", 0);
		if (defaultValueElement != null)
		{
			XmlElement expressionElement = defaultValueElement.getChild("Foundation.Data_Types.Expression", 0);
			if (expressionElement != null)
			{
				XmlElement bodyElement = expressionElement.getChild("Foundation.Data_Types.Expression.body", 0);
				if (bodyElement != null)
				{
					XmlText2 body = bodyElement.getTextNode(0);
					if (body != null)
					{
						defaultValue = body.getText();
					}
				}
			}
		}

		result.setModelPropertyAsString("defaultValue", defaultValue);

		return result;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		ModelElement3 results = getModelElement();
		setParameterType(results, parameterType, context);
	}

	/**
	 * Reads the generic and typed properties onto the element and returns the reference named by
	 * its Foundation.Core.Parameter.type child without applying it.
	 */
	public static TypeReference readTypedElement(XmlElement element, ModelElement3 result, DiagramContext context)
	{
		XmiPropertyReader.readModelElement(element, result, context);
		XmiPropertyReader.readTypedProperties(element, result);

		return ImportUtils.readTypeReference(element, result, "Foundation.Core.Parameter.type", context);
	}

	/**
	 * Does nothing for a null reference, leaving the type property unchanged.
	 */
	public static void setParameterType(ModelElement3 parameter, TypeReference parameterType, DiagramContext context)
	{
		if (parameterType != null)
		{
			ImportUtils.applyTypeReference(parameter, "type", parameterType, context);
		}
	}
}
