/*
 * Imports a classifier. accepts turns the template parameter children into handlers ahead of time.
 * onPrepare copies flags, stereotype, Java code-detail flags and tagged values, processes those
 * parameter handlers into the templateParameters property, and resolves an association-class
 * element when a linkedto child names something. finish then links that association class to this
 * classifier and to the named classifier. The associationClass and linkedToName fields carry this
 * state from onPrepare to finish, so the two methods must run in that order.
 */
package uml.xmi.handlers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.Association4;
import app.model.Classifier;
import app.model.Generalization2;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.xml.XmlElement;

/**
 * Imports a classifier. 
 */
public class ClassHandler extends BaseElementHandler implements TemplateOwnerMapper
{
	/**
	 * Non-null only when onPrepare found a linkedto child with a non-empty id or name; finish uses
	 * this to decide whether to link.
	 */
	private Association4 associationClass;
	/**
	 * Id or name read from the linkedto child; it is looked up as an element in finish.
	 */
	private String linkedToName;
	
	/**
	 * One handler for each parameters/parameter child that importer.handleElement returned
	 * non-null for; filled in accepts and consumed in onPrepare.
	 */
	private ElementLoader[] parameters;
	
	public ClassHandler()
	{
		super("Class");
	}
	
	public Association4 getAssociationClass()
	{
		return associationClass;
	}
	
	public String getLinkedToName()
	{
		return linkedToName;
	} 

	@Override
	protected boolean accepts(XmlElement dom, ElementLoader originalHandler, VisualUmlImporter importer)
	{
		// Parameters are gathered only after the base accepts the element; a rejected element
		// leaves the array null.
		boolean b = super.accepts(dom, originalHandler, importer);
		if (b)
		{
			Collection list = new ArrayList();
			XmlElement parametersNode = findChild( dom, "parameters", true);
			if (parametersNode != null)
			{
				Iterator it = parametersNode.getChildren("parameter");
				while (it.hasNext())
				{
					XmlElement child = (XmlElement)it.next();
					// Children whose handleElement result is null are dropped from the list.
					ElementLoader handler = importer.handleElement(child, this);
					if (handler != null)
						list.add(handler);
				}
			}
			// The array is sized from the collected list, so three parameter children with one
			// rejected give length 2. A missing parameters node gives an empty array.
			parameters = new ElementLoader[list.size()];
			list.toArray( parameters);
		} 
		return b;
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return new String[][] {
				{ "attributes", "attribute"},
				{ "operations", "operation"},
				{ "classes", "class"},
				{ "diagrams", "diagram"} };
	}

	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader originalHandler)
	{
		super.onPrepare(importer, originalHandler);
		XmlElement dom = getXmlNode();
		PackageElement ae = (PackageElement)getFigure();
		ae.setAbstract(readBoolean(dom, "abstract", ae.isAbstract()));
		ae.setLeaf(readBoolean(dom, "leaf", ae.isLeaf()));
		ae.setActive(readBoolean(dom, "active", ae.isActive()));
		ae.setRoot(readBoolean(dom, "root", ae.isRoot()));
		ae.setVisibility(readEnum(dom, "visibility", ae.getVisibility()));		
		
		// A null default means an absent stereotype attribute adds nothing.
		String stereotypeName = readString(dom, "stereotype", (String)null);
		if (stereotypeName != null)
		{
			if ((stereotypeName.equals("Interface")))
				ae.getStereotypes().ensureHasStereotype("Interface", importer.getProject().getElementFactory());
			else
				ae.getStereotypes().ensureHasStereotype(stereotypeName, importer.getProject().getElementFactory());
		}
		markComplete();
		
		// Same lazy pattern as the attribute code detail: a true flag creates the class detail, a
		// false or missing flag only clears an existing one.
		if (readBoolean(dom, "isinterface", false))
		{
			Generalization2 codeDetail = getOrCreateClassDetail(ae, importer);
			codeDetail.setInterface(true);
		}
		else if (ae.getCodeDetail() != null)
			ae.getCodeDetail().setInterface(false);

		if (readBoolean(dom, "final", false))
		{
			Generalization2 codeDetail = getOrCreateClassDetail(ae, importer);
			codeDetail.setFinal(true);
		}
		else if (ae.getCodeDetail() != null)
			ae.getCodeDetail().setFinal(false);

		if (readBoolean(dom, "static", false))
		{
			Generalization2 codeDetail = getOrCreateClassDetail(ae, importer);
			codeDetail.setStatic(true);
		}	
		else if (ae.getCodeDetail() != null)
			ae.getCodeDetail().setStatic(false);

		importTaggedValue(dom, "multiplicity", "Multiplicity", ae, importer);
		importTaggedValue(dom, "concurrency", "Concurrency", ae, importer);
		importTaggedValue(dom, "derived", "Derived", ae, importer);
		importTaggedValue(dom, "new", "New Class", ae, importer);
		importTaggedValue(dom, "sealed", "Sealed Class", ae, importer);
		importTaggedValue(dom, "multicast", "Multicast", ae, importer);
		importTaggedValue(dom, "filename", "File Name", ae, importer);
		importTaggedValue(dom, "invariants", "Invariants", ae, importer);
		importTaggedValue(dom, "propertylist", "Property String", ae, importer);
		importTaggedValue(dom, "type", "Type", ae, importer);
		importTaggedValue(dom, "templatearguments", "Template Arguments", ae, importer);
		// These four preamble and postamble values go through importTaggedValueAt with the extra
		// argument 4. The XML key "tablepostamble" is stored as "Class Postamble".
		importTaggedValueAt(dom, "classpreamble", "Class Preamble", ae, importer, 4);
		importTaggedValueAt(dom, "classfilepreamble", "Class File Preamble", ae, importer, 4);
		importTaggedValueAt(dom, "classfilecommentblock", "Class File Comment Block", ae, importer, 4);
		importTaggedValueAt(dom, "tablepostamble", "Class Postamble", ae, importer, 4);
		
		// parameters is null when accepts did not fill it, and the count then falls to 0. Each
		// handler is processed with this handler as parent, targeting the templateParameters
		// property.
		int count = parameters == null ? 0 : parameters.length;
		for( int i = 0; i < count; i++)
			importer.processHandler(parameters[i], this, null, ae.getModelPropertyByName("templateParameters"));
		
		XmlElement n = findChild(dom, "linkedto", true);
		if (n != null)
		{
			String id = readIdOrName(n);
			if (id != null && id.length() > 0)
			{
				// The association class is resolved under the key element id + "_associationClass"
				// with type "AssociationClass"; for element id "C7" the key is
				// "C7_associationClass".
				associationClass = (Association4)importer.resolveElementWithParent(getElementId() + "_associationClass", "AssociationClass", null , null);
				linkedToName = id;
			}
		}
	}

	/**
	 * Returns the classifier's existing code detail, or creates a "JavaClassCodeDetail" through
	 * the element factory and attaches it.
	 */
	private Generalization2 getOrCreateClassDetail(PackageElement classifier, VisualUmlImporter importer)
	{
		if (classifier.getCodeDetail() != null)
			return classifier.getCodeDetail();
		Generalization2 cd = (Generalization2)importer.getProject().getElementFactory().createElement("JavaClassCodeDetail"); 
		classifier.setCodeDetail(cd);
		return cd;
	}
	
	@Override
	public void finish(VisualUmlImporter importer)
	{
		super.finish(importer);
		if (getFigure() == null || getFigure().isDeleted())
			return;
		
		if (associationClass != null)
		{
			XmlElement dom = getXmlNode();
			XmlElement n = findChild(dom, "linkedto", true);
			if (n != null)
			{
				// The linked name is looked up only here. A result that is missing or not a
				// Classifier leaves the association class without owner or linked element.
				ModelElement3 link = importer.findElement(linkedToName);
				if (link instanceof Classifier)
				{
					associationClass.setOwnerClass((PackageElement)getFigure());
					associationClass.setLinkedElement((Classifier)link);
				}
			}
		}
	}
	

}
