/*
 * Builds a parameter-like model element in createCore and completes its links in
 * resolveReferences. createCore picks the metaclass name, which an extension model value can
 * override. It reads upper bound, ordering, isolation and leaf flags, visibility and name, and
 * keeps the type information it read in typeReference. resolveReferences then sets the parameter
 * link, the inStates collection and the type, so it depends on createCore having run on the same
 * instance first.
 */
package app.mapping2;

import java.util.Iterator;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import importer.core.TypeReference;
import io.uml.xmi.XmiTagNames;
import app.diagram12.DiagramContext;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/** Mapper for elements carrying ordering, upper bound, in-state and type information. */
public class ParameterMapper extends AbstractElementMapper
implements CallBehaviorProvider, XmiTagNames {
	
	private String metaclassName;
	/**
	 * Written by createCore and read by resolveReferences. Each createCore call replaces it, so
	 * the most recent element's type information is the one applied.
	 */
	private TypeReference typeReference;
	
	public ParameterMapper(String metaclassName) {
		this.metaclassName = metaclassName;
	}
	
	public final void setMetaclassName(String value) {
		metaclassName = value;
	}
	
	protected String getMetaclassName() {
		return metaclassName;
	}		
	
	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		// default implementation does nothing
	}
	
	@Override
	protected ModelElement3 createCore(
			XmlElement element, 
			ModelElement3 modelElement,
			ModelProperty property,
			DiagramContext context) { 

		String s = getMetaclassName();

		// A ValueSpecification built into a property the context supports becomes
		// CompositeValueSpecification. The change is stored in metaclassName, so later createCore
		// calls on this instance start from the new name.
		if ("ValueSpecification".equals(s)
				&& property != null) {
			if (context.isSupportedKind(property)) {
				s = "CompositeValueSpecification";
				metaclassName = s;
			}			
		}
		
		XmlElement extension = XmiUtil.getExtension(element);
		if(extension != null) {
			XmlElement model = extension.getChild("model", 0);
			if (model != null) {
				// An extension model value replaces the metaclass name chosen above; without one
				// the name is kept.
				s = model.getAttribute("value", s);
			}
		}
		
		ModelElement3 namedElement = createForHandle(
				element, 
				s, 
				XmiPropertyIo.readAnchorName(element, context),
				context, 
				modelElement, 
				property,
				this);

		//////////////////////
		String upperBound = XmiUtil.readString(element, "upperBound", null, context);
		// An absent or empty upperBound leaves the property untouched.
		if ((upperBound != null) && (upperBound.equals("") == false)) {
			namedElement.setModelPropertyAsString("upperBound",upperBound);
		}

		String ordering = XmiUtil.readString(element, "ordering", null, context);
		if ((ordering != null) && (ordering.equals("") == false)) {
			// FIFO gives 0, unordered 1, ordered 2 and LIFO 3; any other ordering text leaves
			// orderingKind unchanged.
			if( "FIFO".equals(ordering) == true )
				namedElement.setModelPropertyAsInt("orderingKind", 0);
			else if( "LIFO".equals(ordering) == true )
				namedElement.setModelPropertyAsInt("orderingKind", 3);
			else if( "ordered".equals(ordering) == true )
				namedElement.setModelPropertyAsInt("orderingKind", 2);
			else if( "unordered".equals(ordering) == true )
				namedElement.setModelPropertyAsInt("orderingKind", 1);
		}

		//////////////////////
		
		XmlElement extension2 = XmiUtil.getExtension(element);
		if ( extension2 != null ) {
			XmlElement mustIsolate = extension2.getChild("mustIsolate", 0);
			if ( mustIsolate != null ) {
				// A flag element present without an xmi:value attribute sets the property to
				// false.
				namedElement.setModelPropertyAsBoolean("mustIsolate", mustIsolate.getBooleanAttribute("xmi:value", false));
			}
			
			XmlElement leaf = extension2.getChild("leaf", 0);
			if ( leaf != null ) {
				namedElement.setModelPropertyAsBoolean("leaf", leaf.getBooleanAttribute("xmi:value", false));
			}
		}

		XmiPropertyIo.importVisibility(element, namedElement, context);
		// This runs after the extension flags, so both the extension leaf child and the isLeaf
		// attribute feed the leaf property.
		XmiPropertyIo.importBoolean(element, namedElement, "isLeaf", "leaf");
		XmiPropertyIo.importName(element, namedElement, context);
	
		typeReference = XmiUtil.readTypeInfo(element, namedElement, context);
		
		return namedElement;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		XmlElement handle = super.getHandle();
		ModelElement3 namedElement = super.getElement(); 
		//
		// UML: parameter 
		//
		String parameterId = handle.getAttributeValue("parameter");
		if ( parameterId != null ) {
			if ( !parameterId.equals("") ) {
				// Any non-empty parameter id is looked up and stored, even when the lookup returns
				// null.
				ModelElement3 parameter = context.findModel(parameterId);
				namedElement.setModelPropertyAsMetaModelElement("parameter", parameter);
			}
		}
		
		//
		// in states
		Iterator i = handle.getChildren("inState");
		if ( i != null && i.hasNext() ) {
			// Existing in-states are kept and resolved ones appended. Empty or unresolved idrefs
			// are skipped, and the property is written back only when inState children exist.
			ModelElementCollection inStates = namedElement.getModelPropertyAsMetaModelElementCollection("inStates");
			if ( inStates == null ) {
				inStates = new ModelElementList();
			}	
			
			while ( i.hasNext() ) {
				XmlElement e = (XmlElement)i.next();
				String inStateId = XmiUtil.readString(e, "xmi:idref", null,context);
				if( (inStateId != null) && (inStateId.equals("") == false) ){
					ModelElement3 inState = context.findModel(inStateId);
					if ( inState != null ) {
						inStates.addMetaModelElement(inState);
					}
				}
			}
			
			namedElement.setModelPropertyAsMetaModelElementCollection("inStates", inStates);
		}
	
		// Type information is applied only when createCore read some for this instance.
		if (typeReference != null) {
			XmiUtil.applyTypeInfo(namedElement, "type", typeReference, context);
		}
	}
	
}
