/*
 * Shared base for XML element handlers. accepts collects tagged-value loaders. render then finds a
 * parent model element, creates the figure under the type name from typeNameFor and names it. It
 * calls the subclass hook onPrepare, copies documentation, stereotype, constraint, alias and
 * tagged values through applyElementDetails, and finally processes the child loaders. Subclasses
 * may change typeName in accepts and call markComplete in onPrepare, and both must happen before
 * render reads them.
 */
package uml.xmi.handlers;

import app.diagram.ComponentDescriptor;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.model.keys.VisualUmlImporter;
import app.diagram.kinds.AbstractDiagramLoader;
import app.diagram.load.ElementLoader;
import app.model.ChildFilter;
import app.model.CompositeValueSpecification;
import app.model.ConstraintElement;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import app.model.StereotypeProperty;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.diagram.render.ConcurrentRule;
import app.diagram.render.ElementRenderer;
import app.diagram.render.ModelBoundRenderer;
import app.text.TextUtils;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base implementation of the element
 * tree. All Model elements have some common import
 * handling requirements:
 *
 * - A Name/id
 * - An optional list of Tagged Values
 *
 */
public abstract class BaseElementHandler extends ElementLoader
{
	/**
	 * Read through typeNameFor when render creates the figure.
	 */
	private String typeName = null;
	
	/**
	 * Filled by accepts; null when the node has no taggedvalues child.
	 */
	private ElementLoader[] taggedValues;
	/**
	 * Set by markComplete; when true, applyElementDetails skips the "stereotype" attribute.
	 */
	private boolean populated = false;
	
	protected BaseElementHandler(String typeName)
	{
		this.typeName = typeName;
	}
	
	protected BaseElementHandler()
	{
		
	}
	
	protected final void setTypeName(String value)
	{
		this.typeName = value;
	}
	
	public final String getTypeName()
	{
		return typeName;
	}

	@Override
	public boolean isOptional() {
		return true;
	}

	@Override
	public boolean isRequired() {
		return false;
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}
	
	protected String typeNameFor(VisualUmlImporter importer)
	{
		return typeName;
	}

	@Override
	protected ModelElement3 resolveFigure(XmlElement xmlNode, VisualUmlImporter importer) 
	{	
		// Namespace fallback: with namespaces "P1" then "P2" and name "Order", it tries "P1.Order"
		// and then "P2.Order", returning the first hit.
		ModelElement3 letsTry = super.resolveFigure(xmlNode, importer);
		if(letsTry != null) {
			return letsTry;
		}
		
		String nick = readIdOrName(xmlNode);
		if(nick != null) {
			for(String ns : namespaces) {
				letsTry = importer.findElement(ns + "." + nick);
				if(letsTry != null) {
					return letsTry;
				}
			}
		}
		return null;
	}

	@Override
	protected abstract String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer);

	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) 
	{
		// Always accepts; this only stores the loaders for applyElementDetails.
		this.taggedValues = readTaggedValues(xmlNode, importer);
		return true;
	}
	
	protected final ElementLoader[] readTaggedValues(XmlElement xmlNode, VisualUmlImporter importer)
	{
		XmlElement list = super.findChild(xmlNode, "taggedvalues", true);    
    	if(list != null)
    	{
    		Collection<ElementLoader> foundTags = new ArrayList<ElementLoader>();
        	Iterator e = list.getChildren("taggedvalue");
        	while(e.hasNext())
        	{
        		XmlElement next = (XmlElement) e.next();
        		// Each "taggedvalue" child is handed to the importer with this handler as parent,
        		// and null results are dropped.
        		ElementLoader h = importer.handleElement(next, this);
        		if(h != null)
        		{
        			foundTags.add(h);
        		}
        	}
    		
    		ElementLoader[] results = new ElementLoader[foundTags.size()];
    		foundTags.toArray(results);
    		return results;
    	}
    	// No list gives null, while an empty list gives a zero-length array; callers handle both.
    	return null;
	}
	
	/**
	 * Element ids of registered loaders in insertion order; used as name prefixes by
	 * resolveFigure.
	 */
	private Collection<String> namespaces = new ArrayList<String>();
	
	public void registerNamespace(ElementRenderer namedElement, ElementLoader source,  VisualUmlImporter importer)
	{
		// Elements without a loader are skipped, and the contains check keeps ids unique.
		if(namedElement.getLoader() != null && !namespaces.contains(namedElement.getLoader().getElementId()))
		{
			namespaces.add(namedElement.getLoader().getElementId());
		}
	}
	
	/**
	 * Final and empty, so subclasses do their work in onPrepare, which render calls.
	 */
	@Override
	public final void prepare(VisualUmlImporter importer) 
	{
		
	}

	protected ModelElement3 createModelElement(String elementName, String typeName, VisualUmlImporter importer, ModelElement3 parent, ModelProperty targetProperty) {
		return importer.resolveElementWithParent(elementName, typeName, parent, targetProperty);
	}
	
	protected final void markComplete()
	{
		this.populated = true;
	}
	
	/**
	 * Parent order: an explicit target; else the source's component descriptor owner; else the
	 * source figure; else its bound model's figure; else, for a concurrent rule, the parent
	 * loader's figure or model figure; else the owner of the nearest enclosing diagram. With no
	 * target and no source, the parent stays null.
	 */
	@Override
	public final void render(VisualUmlImporter importer, ElementLoader source, ModelElement3 target, ModelProperty targetProperty) 
	{
		// Unaccepted handlers create nothing and skip their children.
		if(!isAccepted()) {
			return;
		}
		
		XmlElement xmlElement = super.getXmlNode();
		ModelElement3 parent = null;
		
		if(target != null)
		{
			parent = target;
		}
		
		else if(source != null)
		{
			if(source.getModelElement() instanceof ComponentDescriptor)
			{
				parent = ((ComponentDescriptor) source.getModelElement()).findOwnerElement(true);
			}

			else
			{
				parent = source.getFigure();
				if(parent == null && source instanceof ModelBoundRenderer)
				{
					OwnedElementHandler owner = ((ModelBoundRenderer) source).getModel();
					if(owner != null)
					{
						parent = owner.getFigure();
					}
				}

				if(parent == null && source instanceof ConcurrentRule)
				{
					ElementLoader parentLoader = source.getParent3();
					if(parentLoader != null)
					{
						if(parentLoader.getFigure() != null)
						{
							parent = parentLoader.getFigure();
						}
						else if(parentLoader instanceof ModelBoundRenderer)
						{
							OwnedElementHandler owner = ((ModelBoundRenderer) parentLoader).getModel();
							if(owner != null)
							{
								parent = owner.getFigure();
							}
						}
					}

				}
			}
			if(parent == null)
			{
				// source is moved up to the enclosing diagram loader and handed on to onPrepare
				while(source != null)
				{
					if(source instanceof AbstractDiagramLoader)
					{
						Diagram2 d = source.getModelElement();
						if(d != null)
						{
							if(d instanceof ComponentDescriptor)
							{
								parent = ((ComponentDescriptor) d).findOwnerElement(true);
							}else{
								parent = d.getOwnerElement();
							}
						}
						// The walk stops at the first diagram loader even when its diagram is
						// null, leaving parent null.
						break;
					}
					source = source.getParent3();
				}
			}
		}
		// The element id serves as the element name; a null result still goes on to onPrepare
		// below.
		ModelElement3 ourFigure = createModelElement(this.getElementId(), typeNameFor(importer), importer, parent, targetProperty);
		if(ourFigure != null)
		{
			// A "name" child is read through readString; otherwise the node's own name attribute
			// is used. Either way, the current name is kept when no value is present.
			XmlElement nameElement = findChild(xmlElement, "name", true);
			if(nameElement != null)
			{
				ourFigure.setNickname(readString(xmlElement, "name", ourFigure.getNickname()));
			}else{
				ourFigure.setNickname(xmlElement.getAttribute("name", ourFigure.getNickname()));
			}
		}
		
		// The figure must be stored before onPrepare, because subclasses read it through
		// getFigure.
		super.setFigure(ourFigure);
		onPrepare(importer, source);
    	if(ourFigure != null)
    	{
    		// populated reflects any markComplete call made in the onPrepare just above.
    		applyElementDetails(ourFigure, xmlElement, populated, taggedValues, importer);
    	}
        ElementLoader[] children = this.getChildren();
        int childCount = children == null ? 0 : children.length;
        for(int i = 0; i < childCount; i++)
        {
        	// Children get this handler as source and no target, so they resolve their parent from
        	// this figure.
        	importer.processHandler(children[i], this, null, null);
        }
	}
	
	/**
	 * Documentation joins description and comment with a blank line: "A" and "B" give "A\n\nB".
	 * CRLF is turned into LF before the text is stored both as plain text and as HTML.
	 */
	protected void applyElementDetails(ModelElement3 target, XmlElement xmlElement, boolean populated, ElementLoader[] taggedValueList, VisualUmlImporter importer)
    {
		String description = readString(xmlElement, "description", (String)null);
		String comment = readString(xmlElement, "comment", (String)null);
		
		String content = null;
		
		if(description != null && comment != null)
		{
			content = description + "\n\n" + comment;
		}
		else if(description != null)
		{
			content = description;
		}
		else if(comment != null)
		{
			content = comment;
		}
		
		if(content != null)
		{
			content = content.replaceAll("\\r\\n", "\n");
			String htmlContent = TextUtils.toHtml(content);
			
			target.setModelPropertyAsString("documentation", content);
			target.setModelPropertyAsHTMLString("documentation", htmlContent);
		}
		
		// Skipped when a subclass has already handled the stereotype and called markComplete.
		if(!populated)
		{
			ModelProperty stereoTypes = target.getModelPropertyByName("stereotypes");
			if(stereoTypes instanceof StereotypeProperty)
			{
				StereotypeProperty stereos = (StereotypeProperty)stereoTypes;
				String stereotype = this.readString(xmlElement, "stereotype", (String)null);
				if(stereotype != null)
				{
					stereos.addStereotype(stereotype, importer.getProject().getModelFactory());
				}
			}
		}
		
		String constraint = this.readString(xmlElement, "constraint", (String)null);
		if(constraint != null && constraint.length() > 0)
		{
			// The constraint text names both elements: "x>0" gives "x>0" and "x>0_spec". Neither
			// element gets a parent, and the target is added to its constrained elements.
			ConstraintElement c = (ConstraintElement) createModelElement(constraint, "ConstraintElement", importer, null, null);
			CompositeValueSpecification spec = (CompositeValueSpecification) createModelElement(constraint + "_spec", "CompositeValueSpecification", importer, null, null);
			spec.setBody(constraint);
			
			c.setSpecification(spec);
			
			c.getConstrainedElements().addMetaModelElement(target);
		}
		
		// The "alias" attribute becomes a tagged value at index 0.
		importTaggedValue(xmlElement, "alias", "Alias", target, importer);
		
		int tvCount = taggedValueList == null ? 0 : taggedValueList.length;
		if(tvCount > 0)
		{
			ModelProperty taggedValueProp = target.getModelPropertyByName("taggedValues");
			// Tags are added only through a reference property; a missing value, or one that is
			// not a container, is replaced by a new container.
			if(taggedValueProp != null && taggedValueProp instanceof ModelPropertyReference)
			{
				ModelPropertyReference ref = (ModelPropertyReference)taggedValueProp;
				ModelElement3 propVal = ref.getValue();
				if(propVal == null || !(propVal instanceof TaggedValueContainer))
				{
					propVal = importer.getProject().getModelFactory().createElement("TaggedValueContainer");
					ref.setValueFromObject(propVal);
				}
				TaggedValueContainer useContainer = (TaggedValueContainer)propVal;
				
				for(int i = 0; i < tvCount; i++)
				{
					importer.processHandler(taggedValueList[i], this, useContainer, null);
				}
			}
		}
    }
	
	/**
	 * Empty here; subclasses call it and then do their own link resolution.
	 */
	@Override
	public void finish(VisualUmlImporter importer) 
	{
		
	}

	@Override
	public void afterFinish(VisualUmlImporter importer) {
		super.afterFinish(importer);
	}
	
	/**
	 * A string result is stored as text only on a ModelProperty2; an element result is set, or
	 * appended once to a ChildFilter. Otherwise value properties are cleared while filters are
	 * left as they are. A missing property means nothing is done.
	 */
	protected void setReferenceProperty(ModelElement3 model, String propertyName, XmlElement fromXml, String attrName, ModelElement3 localContext)
	{
		ModelProperty target = model.getModelPropertyByName(propertyName);
		if(target != null)
		{
			Object toSet = lookupReference(fromXml, attrName, localContext);
			if((Object)target instanceof ModelProperty2)
			{
				ModelProperty2 p2 = (ModelProperty2)(Object)target;
				if(toSet instanceof String)
				{
					p2.setValue((String) toSet);
				}else if(toSet instanceof ModelElement3){
					p2.setValue((ModelElement3) toSet);
				}else{
					p2.setValue((ModelElement3)null);
				}
			}
			else if(target instanceof ModelPropertyReference)
			{
				ModelPropertyReference p4 = (ModelPropertyReference)target;
				if(toSet instanceof ModelElement3)
				{
					p4.setValue((ModelElement3)toSet);
				}else{
					p4.setValue((ModelElement3) null);
				}
			}
			else if(target instanceof ChildFilter)
			{
				ChildFilter cf = (ChildFilter)target;
				if(toSet instanceof ModelElement3)
				{
					ModelElement3 m3 = (ModelElement3) toSet;
					if(!cf.getValue().containsMetaModelElement(m3))
					{
						cf.getValue().addMetaModelElement(m3);
					}
				}
			}
			
		}
	}
	
	/**
	 * A type read from the attribute: the element of that name in the scope, or else the name.
	 */
	protected final Object readTypeReference(XmlElement xml, String attrName, ModelParent scope)
	{
		return lookupReference(xml, attrName, scope instanceof ModelElement3 ? (ModelElement3) scope : null);
	}

	/**
	 * Absent or empty attributes give null. Within the context, the first same-named child of
	 * model type "Class" wins at once, else the first same-named child of any type. With no match,
	 * the raw string is returned.
	 */
	protected Object lookupReference(XmlElement xml, String attrName, ModelElement3 localContext)
	{
		String val = readString(xml, attrName, (String)null);
		if(val != null)
		{
			if(val.length() == 0)
			{
				return null;
			}
			ModelElement3 localScope = localContext;
			if(localScope != null)
			{
				Iterator<ModelElement4> localScopeElements = localScope.childProxyIterator();
				ModelElement4 bestHit = null;
				while(localScopeElements.hasNext())
				{
					ModelElement4 next = localScopeElements.next();
					if(val.equals(next.getNickname()))
					{
						if(next.getModelType().equals("Class"))
						{
							return next.getMetaModelElement();
						}

						if(bestHit == null)
						{
							bestHit = next;
						}

					}
				}

				if(bestHit != null)
				{
					return bestHit.getMetaModelElement();
				}
			}

			return val;
		}
		
		return null;
	}
	
	protected final void importTaggedValue(XmlElement xmlElement, String attrName, String displayName, ModelElement3 target, VisualUmlImporter importer)
	{
		// Index 0 is the default position for a single tagged value.
		this.importTaggedValueAt(xmlElement, attrName, displayName, target, importer, 0);
	}

	protected final void importTaggedValueAt(XmlElement xmlElement, String attrName, String displayName, ModelElement3 target, VisualUmlImporter importer, int index)
	{
		String value = readString(xmlElement, attrName, (String)null);
		if(value != null && value.length() > 0)
		{
			TaggedValueContainer child = (TaggedValueContainer) target.getModelPropertyAsCompositeMetaModelElement("taggedValues");
			if(child == null)
			{
				child = (TaggedValueContainer) importer.getProject().getModelFactory().createElement("TaggedValueContainer");
				target.setModelPropertyAsCompositeMetaModelElement("taggedValues", child);
			}


			// Named "<id>_<attribute>", for example "C3_alias"; its display name is translated,
			// and nothing is created for an absent or empty value.
			TaggedValue aliasTag = (TaggedValue) createModelElement(this.getElementId() + "_" + attrName, "TaggedValue", importer, child, null);

			child.addChild(aliasTag);

			LanguageManager ml = LanguageManager.getInstance();
			aliasTag.setNickname(ml.translate(displayName));

			aliasTag.setTextValue(value);
			aliasTag.setIndex(index);
		}
	}
	
}
