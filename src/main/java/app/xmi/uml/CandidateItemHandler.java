/*
 * Imports a CandidateItem, reading its settings from children of the XMI extension element.
 * importElement copies the type code, description, text, highlight color, ignore flag and ignore
 * reason, each only when its child is present. link resolves the createdModel and duplicateOf ids
 * to other model elements. Without an extension element, neither step does more than create and
 * name the item.
 */
package app.xmi.uml;

import app.lifeline.ModelElementImporter;
import app.diagram12.DiagramContext;
import app.model.CandidateItemElement;
import app.model.CandidateProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import io.uml.xmi.XmiTagNames;
import model.typeref.TypeReferenceHelper;
import app.diagram.util.ElementUtil;
import app.xml.XmlElement;

public class CandidateItemHandler extends ModelElementImporter
	implements
		CandidateProvider,
		XmiTagNames
{
	@Override
	protected void preload(XmlElement elem, DiagramContext context) {}
	
	@Override
	protected ModelElement3 importElement(XmlElement elem, ModelElement3 parent, ModelProperty owningProperty, DiagramContext context)
	{
		// The cast requires createForHandle to return a CandidateItemElement for the
		// "CandidateItem" kind; any other result throws ClassCastException here.
		CandidateItemElement candidateItem =
			(CandidateItemElement)createForHandle(elem, "CandidateItem",
				UseCaseXmiReader.readName(elem), context, parent, owningProperty, this) ;
				
		UseCaseXmiReader.importName(elem, candidateItem, context) ;
		
		XmlElement extensionElement = TypeReferenceHelper.getExtension(elem);
		
		if ( extensionElement != null )
		{
			XmlElement typeElement = extensionElement.getChild("type", 0) ;
			
			if ( typeElement != null )
			{
				// The type value goes to ElementUtil.getTypeCode even when the value attribute is
				// missing, unlike description, text and ignoreReason, which are set only when
				// non-null.
				String typeCode = typeElement.getAttribute("value", (String)null) ;
				
				
				candidateItem.setTypeCode( ElementUtil.getTypeCode(typeCode) ) ;
			}
			
			XmlElement descriptionElement = extensionElement.getChild("description", 0) ;
			
			if ( descriptionElement != null )
			{
				String description = descriptionElement.getAttribute("value", (String)null) ;
				
				if ( description != null )
				{
					candidateItem.setDescription(description) ;
				}
			}
			
			XmlElement textElement = extensionElement.getChild("text", 0) ;
			
			if ( textElement != null )
			{
				String text = textElement.getAttribute("value", (String)null) ;
				
				if ( text != null )
				{
					candidateItem.setText(text) ;
				}
			}

			XmlElement highlightColorElement = extensionElement.getChild("highlightColor", 0) ;
			
			if ( highlightColorElement != null )
			{
				// The current highlight color and ignore flag are passed as defaults, so a child
				// without a value attribute keeps what the item already has.
				candidateItem.setHighlightColor( highlightColorElement.getIntAttribute("value", candidateItem.getHighlightColor() ) ) ;
			}

			XmlElement ignoreElement = extensionElement.getChild("ignore", 0) ;
			
			if ( ignoreElement != null )
			{
				candidateItem.setIgnore( ignoreElement.getBooleanAttribute("value", candidateItem.isIgnore() ) ) ;
			}
			
			XmlElement ignoreReasonElement = extensionElement.getChild("ignoreReason", 0) ;
			
			if ( ignoreReasonElement != null )
			{
				String ignoreReason = ignoreReasonElement.getAttribute("value", (String)null) ;
				
				if ( ignoreReason != null )
				{
					candidateItem.setIgnoreReason(ignoreReason) ;
				}
			}
		}	

		return candidateItem ;
	}

	@Override
	protected void link(DiagramContext context)
	{
		XmlElement candidateItemElement = getXmlElement() ;
		CandidateItemElement newCandidateItem = (CandidateItemElement)getElement() ;
		XmlElement extensionElement = TypeReferenceHelper.getExtension(candidateItemElement);
		
		if ( extensionElement != null )
		{
			// createdModel and duplicateOf hold ids, and each is set only if its id resolves.
			// duplicateOf is also set only when the found element is itself a
			// CandidateItemElement, so an unknown or wrong-kind id is ignored.
			XmlElement contextElement = extensionElement.getChild("createdModel", 0) ;
			
			if ( contextElement != null )
			{
				String createdModel = contextElement.getAttribute("value", (String)null) ;
				
				if ( createdModel != null )
				{
					ModelElement3 contextModel = context.findModel(createdModel) ;
					
					if ( contextModel != null )
					{
						newCandidateItem.setCreatedModel(contextModel) ; 
					}
				}
			}
			
			XmlElement duplicateOfElement = extensionElement.getChild("duplicateOf", 0) ;
			
			if ( duplicateOfElement != null )
			{
				String duplicateOf = duplicateOfElement.getAttribute("value", (String)null) ;
				
				if ( duplicateOf != null )
				{
					ModelElement3 duplicateOfItem = context.findModel(duplicateOf) ;
					
					if ( duplicateOfItem != null && duplicateOfItem instanceof CandidateItemElement )
					{
						newCandidateItem.setDuplicateOf( (CandidateItemElement)duplicateOfItem ) ; 
					}
				}
			}
		}
	}
}
