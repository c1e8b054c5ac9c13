/*
 * Imports an association link in three stages. accepts gathers tagged-value loaders for the
 * "startrole" and "endrole" children. onPrepare, run inside render once the link exists, sets
 * visibility, applies each role to its end and creates any start and end qualifiers. finish
 * resolves the "startsin" and "endsin" references to classifiers and deletes the link if either
 * end has no participant. The role loaders stay in fields between accepts and onPrepare.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.ArrowStyleFactory;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Qualifier;
import app.xml.XmlElement;

public class AssociationHandler extends BaseElementHandler
{
	/**
	 * Set only when a non-empty "startqualifier" is read; otherwise it stays null.
	 */
	private Qualifier fromQualifier;
	private Qualifier toQualifier;
	
	/**
	 * Null when the role element or its taggedvalues list is absent; applyRole treats null as no
	 * tags.
	 */
	private ElementLoader[] startRoleTags;
	private ElementLoader[] endRoleTags;
	
	public AssociationHandler()
	{
		super("Association");
	}
	
	public Qualifier getFromQualifier()
	{
		return fromQualifier;
	}

	public Qualifier getToQualifier()
	{
		return toQualifier;
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer)
	{
	return new String[][] {
				{"diagrams", "diagram"}
		};
	}

	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) 
	{
		// The association's own tagged values are read by the base call; role tags are read only
		// when it accepts.
		if(super.accepts(xmlNode, parent, importer))
		{
			XmlElement startRole = this.findChild(xmlNode, "startrole", true);
			if(startRole != null)
			{
				startRoleTags = this.readTaggedValues(startRole, importer);
			}
			XmlElement endRole = this.findChild(xmlNode, "endrole", true);
			if(endRole != null)
			{
				endRoleTags = this.readTaggedValues(endRole, importer);
			}
		}
		// The element is accepted regardless of the base result.
		return true;
	}
	
	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader loader)
	{
		super.onPrepare(importer, loader);
    	
    	XmlElement xmlElement = this.getXmlNode();
    	AssociationLink ass = (AssociationLink)this.getFigure();
    	
    	ass.setVisibility(readEnum(xmlElement, "visibility", ass.getVisibility()));
    	
		// applyRole ignores a null role element, so a missing role leaves that end unchanged.
		applyRole(findChild(xmlElement, "startrole", true), ass.getFrom(), startRoleTags, importer);
		applyRole(findChild(xmlElement, "endrole", true), ass.getTo(), endRoleTags, importer);
		
		String qual = this.readString(xmlElement, "startqualifier", (String)null);
		if(qual != null && qual.length() > 0)
		{
			AssociationEnd2 fe = ass.getFrom();
			// For an element id "A7" this gives "A7_startQualifier" for the qualifier and
			// "A7_startQualifierAttribute" for its attribute. The qualifier is created into the
			// start end's "qualifier" property.
			String qualName = this.getElementId() + "_startQualifier";
			Qualifier q1 = (Qualifier) createModelElement(qualName, "Qualifier", importer, null, fe.getModelPropertyByName("qualifier"));
			// The attribute is created with the qualifier as parent, and the qualifier text
			// becomes its name.
			AssociationEnd3 qualAttr = (AssociationEnd3)createModelElement(qualName + "Attribute", "Attribute", importer, q1, null);
			qualAttr.setNickname(qual);
			fromQualifier = q1;
		}
		
		qual = this.readString(xmlElement, "endqualifier", (String)null);
		if(qual != null && qual.length() > 0)
		{
			AssociationEnd2 te = ass.getTo();
			String qualName = this.getElementId() + "_endQualifier";
			Qualifier q1 = (Qualifier) createModelElement(qualName, "Qualifier", importer, null, te.getModelPropertyByName("qualifier"));
			AssociationEnd3 qualAttr = (AssociationEnd3)createModelElement(qualName + "Attribute", "Attribute", importer, q1, null);
			qualAttr.setNickname(qual);
			toQualifier = q1;
		}
	}
	
	private void applyRole(XmlElement xmlElement, AssociationEnd2 ae, ElementLoader[] roleTagValues, VisualUmlImporter importer)
	{
		if(xmlElement != null)
		{
			ae.setNickname(this.readString(xmlElement, "rolename", ae.getNickname()));
			ae.setMultiplicity(this.readString(xmlElement, "multiplicity", ae.getMultiplicity()));
			// The default passed is true when the end's navigability is 0.
			ae.setNavigable(this.readBooleanIndex(xmlElement, "navigable", ae.getNavigability() == 0));
			boolean aggregation = this.readBoolean(xmlElement, "aggregation", false);
	    	boolean composition = this.readBoolean(xmlElement, "composition", false);
	    	// When both aggregation and composition are set, composition wins.
	    	if(composition)
	    	{
	    		ae.setAggregation(ArrowStyleFactory.COMPOSITION);
	    	}else if(aggregation){
	    		ae.setAggregation(ArrowStyleFactory.AGGREGATION);
	    	}else{
	    		ae.setAggregation(ArrowStyleFactory.NONE);
	    	}
			
			// Passing false for populated lets a role's "stereotype" attribute be added to the
			// end.
			this.applyElementDetails(ae, xmlElement, false, roleTagValues, importer);
		}
	}
	
	@Override
	public void finish(VisualUmlImporter importer) {
		super.finish(importer);
		// Skips link resolution when no figure was created or it has already been deleted.
		if(super.getFigure() == null || super.getFigure().isDeleted()) {
			return;
		}
		XmlElement xmlElement = this.getXmlNode();
    	AssociationLink ass = (AssociationLink) this.getFigure();
    	
    	XmlElement startNode = super.findChild(xmlElement, "startsin", true);
    	if(startNode != null)
    	{
    		// Lookup goes through the base resolveFigure, which falls back to each registered
    		// namespace prefix.
    		ModelElement3 startElem = this.resolveFigure(startNode, importer);
    		// A resolved element that is not a Classifier leaves the participant unset, which
    		// leads to deletion below.
    		if(startElem != null && startElem instanceof Classifier)
    		{
    			ass.getFrom().setParticipant((Classifier)startElem);
    		}
    	}
    	
    	XmlElement endNode = super.findChild(xmlElement, "endsin", true);
    	if(endNode != null)
    	{
    		ModelElement3 endElem = this.resolveFigure(endNode, importer);
    		if(endElem != null && endElem instanceof Classifier)
    		{
    			ass.getTo().setParticipant((Classifier)endElem);
    		}
    	}
    	
    	// Missing end objects or an end without a participant classifier trigger this deletion.
    	if(ass.getFrom() == null || ass.getTo() == null
    			|| ass.getFrom().getParticipant() == null || ass.getTo().getParticipant() == null)
    	{
    		// The error is reported while the link still exists, before it is deleted.
    		importer.reportElementError(ass, null, xmlElement);
    		ass.delete(null);
    	}
	}
	
}
