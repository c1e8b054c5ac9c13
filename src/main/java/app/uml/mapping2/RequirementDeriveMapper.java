/*
 * Imports a RequirementDerive relationship and supplies names for it from the XMI extension.
 * getDisplayName returns the idref of the extension's from child, and getLabel returns that of its
 * to child. resolveReferences looks both ids up in the context, sets them as source and target
 * when they are Classifiers, and reports and deletes the relationship when either end is missing.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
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
 * Imports a derive relation between two classifiers.
 */
public class RequirementDeriveMapper extends AbstractElementMapper implements RelationHandler, XmiTagNames, NameResolver
{
	/**
	 * Returns null when there is no extension or no from child; the value is the raw idref, not a
	 * resolved name.
	 */
	public String getDisplayName(XmlElement element,DiagramContext context)
	{
		XmlElement extension = XmiUtil.getExtension(element);
		if (extension == null)
			return null;
		
		XmlElement from = extension.getChild("from", 0);
		if (from != null)
			return from.getAttribute("idref",(String)null);
		
		return null;
	}
	
	public String getLabel(XmlElement element,DiagramContext context)
	{
		XmlElement extension = XmiUtil.getExtension(element);
		if (extension == null)
			return null;
		
		// The local from holds the to child here; null comes back when there is no extension or no
		// to child.
		XmlElement from = extension.getChild("to", 0);
		if (from != null)
			return from.getAttribute("idref",(String)null);
		
		return null;
	}
	
	@Override
	protected void prepare(XmlElement handle, DiagramContext context)
	{
		// NOP
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		String type = "RequirementDerive";
		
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
					// A found element that is not a Classifier counts as a missing end.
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
		
		// Ends are set even when null; the check below reads them back through the getters.
		relationship.setSource(source);
		relationship.setTarget(target);
			
		if (relationship.getSource() == null || relationship.getTarget() == null)
		{
			// With either end missing, an ImportError naming the project and handle is registered
			// and delete(null) removes the relationship, for example when the extension has no to
			// child.
			context.registerItem(new ImportError(relationship, context.getProject().getName(), handle));
			relationship.delete(null);				
		}
	}
}
