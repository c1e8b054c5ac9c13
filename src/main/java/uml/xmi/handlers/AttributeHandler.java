/*
 * Imports an attribute element onto an AssociationEnd3 figure in three steps. readName qualifies
 * names of elements without an id with the owning loader's id. onPrepare then copies the plain
 * flags, default value, multiplicity and visibility, puts the final, volatile and transient flags
 * into a shared code-detail container, and copies a fixed set of tagged values. finish runs last
 * and resolves the attribute's type reference.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.AnnotationContainer;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.xml.XmlElement;

/**
 * Imports an attribute. 
 */
public class AttributeHandler extends BaseElementHandler
{
	public AttributeHandler()
	{
		super("Attribute");
	}
	
	@Override
	public String readName(XmlElement dom, ElementLoader handler)
	{
		// The base name is taken first; a null name is returned as is, without the prefix.
		String s = super.readName(dom,  handler);
		// Elements without an "id" attribute are qualified by the loader's element id, so owner id
		// "C1" and name "size" give "C1.size".
		if(s != null && !dom.hasAttribute("id"))
			s = handler.getElementId() + "." + s;
		return s;
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return new String[][] {
				{ "diagrams", "diagram"} };
	}
 
	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader originalHandler)
	{
		super.onPrepare(importer, originalHandler);
		XmlElement dom = getXmlNode();
		AssociationEnd3 ae = (AssociationEnd3)getFigure();
		// Each read passes the figure's current value as the default, so an absent XML attribute
		// leaves the figure unchanged.
		ae.setAbstract(readBoolean(dom, "abstract", ae.isAbstract()));
		ae.setDefaultValue(readString(dom, "defaultvalue", ae.getDefaultValue()));
		ae.setMultiplicityAttribute(readString(dom, "multiplicity", ae.getMultiplicityAttribute()));
		ae.setStatic(readBoolean(dom, "static", ae.isStatic()));
		ae.setDerived(readBoolean(dom, "derived", ae.isDerived()));
		ae.setVisibilityKind(readEnum(dom, "visibility", ae.getVisibility()));
		
		// A true flag creates the code detail if needed. A false or missing flag only clears an
		// already existing detail, so an attribute with none of the three flags gets no detail at
		// all.
		if (readBoolean(dom, "final", false))
		{
			AnnotationContainer ad = getOrCreateCodeDetail(ae, importer);
			ad.setFinal(true);
		}
		else if (ae.getCodeDetail() != null)
			ae.getCodeDetail().setFinal(false);

		if (readBoolean(dom, "volatile", false))
		{
			AnnotationContainer ad = getOrCreateCodeDetail(ae, importer);
			ad.setVolatile(true);
		}
		else if (ae.getCodeDetail() != null)
			ae.getCodeDetail().setVolatile(false);

		if (readBoolean(dom, "transient", false))
		{
			AnnotationContainer ad = getOrCreateCodeDetail(ae, importer);
			ad.setTransient(true);
		}
		else if (ae.getCodeDetail() != null)
			ae.getCodeDetail().setTransient(false);

		importTaggedValue(dom, "array", "Array", ae, importer);
		importTaggedValue(dom, "arraysize", "Array Size", ae, importer);
		importTaggedValue(dom, "length", "Length", ae, importer);
		importTaggedValue(dom, "persistent", "Persistent", ae, importer);
		importTaggedValue(dom, "propertystring", "Property String", ae, importer);
		importTaggedValue(dom, "readonly", "Read Only", ae, importer);
		importTaggedValue(dom, "visible", "Visible", ae, importer);
		importTaggedValue(dom, "templatearguments", "Template Arguments", ae, importer);
	}
	
	/**
	 * Returns the existing code detail, or creates a "JavaAttributeCodeDetail" through the
	 * project's element factory and attaches it, so all three flag blocks write into one
	 * container.
	 */
	private AnnotationContainer getOrCreateCodeDetail(AssociationEnd3 attribute, VisualUmlImporter importer)
	{
		if (attribute.getCodeDetail() != null)
			return attribute.getCodeDetail();
		AnnotationContainer ad = (AnnotationContainer)importer.getProject().getElementFactory().createElement("JavaAttributeCodeDetail"); 
		attribute.setCodeDetail(ad);
		return ad;
	}
	
	@Override
	public void finish(VisualUmlImporter importer)
	{
		super.finish(importer);
		if (getFigure() == null || getFigure().isDeleted())	
			return;
		XmlElement dom = getXmlNode();
		AssociationEnd3 ae = (AssociationEnd3)getFigure();
		ModelParent modelparent = null;
		// The type reference is resolved relative to the attribute's grandparent. When the
		// attribute has no parent, null is passed instead.
		ModelElement3 parent = ae.getParent();
		if (parent != null)
			modelparent = parent.getParent();
		setReferenceProperty(ae, "type", dom, "type", modelparent);
	}
	

}
