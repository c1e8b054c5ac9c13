/*
 * Imports an RQTrace relationship: createCore makes the element and imports its name, and
 * resolveReferences sets its source and target from the idref attributes on the from and to
 * children of the XMI extension. Only ends that the context finds and that are Classifiers are
 * kept.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.report.ImportError;
import app.mapping2.AbstractElementMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RelationHandler;
import app.model.Relationship2;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * This is designed to handle trace relation back-end import.
 */
public class TraceRelationMapper extends AbstractElementMapper implements RelationHandler, XmiTagNames
{
	@Override
	protected void prepare(XmlElement handle, DiagramContext context)
	{
		// NOP
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		String type = "RQTrace";
		ModelElement3 retVal = createForHandle(handle, type, XmiPropertyIo
				.readAnchorName(handle, context), context, parent, property, this);
		XmiPropertyIo.importName(handle, retVal, context);

		return retVal;
	}
	
	
	@Override
	protected void resolveReferences(DiagramContext context)
	{
		ModelElement3 element = super.getElement();
		Relationship2 relationship = (Relationship2)element;	
		
		XmlElement handle = super.getHandle();
		
		Classifier source = null;
		Classifier target = null;
		
		// a relationship missing either end is reported and deleted
		XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null)
		{
			XmlElement sourceElement = extension.getChild("from", 0);
			if (sourceElement != null)
			{
				String sourceID = sourceElement.getAttribute("idref", (String)null);
				if (sourceID != null)
				{
					ModelElement3 sourceElement2 = context.findModel(sourceID);
					// An element found under this id that is not a Classifier leaves the source
					// null.
					if (sourceElement2 instanceof Classifier)
						source = (Classifier)sourceElement2;
				}
			}
		
			XmlElement targetElement = extension.getChild("to", 0);
			if (targetElement != null)
			{
				String targetID = targetElement.getAttribute("idref", (String)null);
				if (targetID != null)
				{
					ModelElement3 targetElement2 = context.findModel(targetID);
					if (targetElement2 instanceof Classifier)
						target = (Classifier)targetElement2;
				}
			}
		}
		
		// Null ends are set as they are; the check below uses the getters to decide.
		relationship.setSource(source);
		relationship.setTarget(target);
			
		if (relationship.getSource() == null || relationship.getTarget() == null)
		{
			// Example: an extension whose from idref matches no model leaves the source null, so
			// an ImportError naming the project and handle is registered and delete(null) removes
			// the relationship.
			context.registerItem(new ImportError(relationship, context.getProject().getName(), handle));
			relationship.delete(null);				
		}
	}
}
