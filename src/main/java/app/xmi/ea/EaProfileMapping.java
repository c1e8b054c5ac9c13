/*
 * Reads profile nodes by their tagged values. getTaggedValue scans a node's tagged-value list for
 * a matching tag, and getTagName uses the "ea_stype" value to read "Package"-typed nodes as
 * UML:Package before deferring to the parent. The constructor supplies EaElementFactory2.
 * registerExtensionHandlers then adds UML tag bindings on top of the parent's, and
 * registerDefaultHandlers attaches OrientationPostProcessor to Join and JoinNode.
 */
package app.xmi.ea;

import app.diagram12.DiagramContext;
import app.xmi.uml.MessageImporter;
import app.interaction.InitialImporter;
import app.interaction.InteractionImporter;
import app.interaction.RealizationImporter;
import app.xmi.DiagramElementMarker;
import app.xmi2.Uml14Mapping;
import app.xml.XmlElement;
import ea.statemachine.EaFlowHandler;
import ea.statemachine.EaPseudoStateHandler;
import xmi.behavior.ClassifierRoleImporter;
import ea.statemachine.SignalEventHandler;
import ea.statemachine.StateMachineImporter;
import importer.postprocess.OrientationPostProcessor;
import java.util.Iterator;

/**
 *	This class defines the XML <-> Java Class binding data used to import
 *	EA profile elements.
 */
public class EaProfileMapping extends Uml14Mapping implements DiagramElementMarker
{
	public static String getEaStype(XmlElement element) { return getTaggedValue(element, "ea_stype"); }
	
	/**
	 * Only the first "UML:ModelElement.taggedValue" child (index 0) is searched. The result is the
	 * value attribute of the first child whose tag attribute equals key. It returns null when the
	 * list, its children or a match is absent. For example, a child with tag="ea_stype"
	 * value="Package" makes getEaStype return "Package".
	 */
	public static String getTaggedValue(XmlElement element, String key)
	{
	//	get the value of the tagged value with the given tag
		XmlElement list = element.getChild("UML:ModelElement.taggedValue", 0);
		if(list != null)
		{
			Iterator tags = list.getChildren();
			if(tags != null)
				while(tags.hasNext())
				{
					XmlElement tagged = (XmlElement)tags.next();
					// The comparison is written as key.equals(...), so a child without a tag
					// attribute simply fails to match. A null key, however, would throw here.
					if(key.equals(tagged.getAttribute("tag", (String)null)))
						return tagged.getAttribute("value", (String)null);
				}
		}
		
		return null;
	}
	
	public EaProfileMapping() { super(new EaElementFactory2()); }
	
	@Override public String getTagName(XmlElement xmlElement, DiagramContext diagramContext)
	{
	//	elements with the "Package" stereotype are read as UML packages
		String type = getEaStype(xmlElement);
		// The constant is on the left, so a node with no "ea_stype" value (null) falls through to
		// the parent.
		if("Package".equals(type))
		{
			return "UML:Package";
		}
		
		return super.getTagName(xmlElement, diagramContext);
	}
	
	@Override	protected void registerExtensionHandlers()
	{
		super.registerExtensionHandlers();
		
		// These run after the parent's registrations.
		registerClassName("UML:Class", InteractionImporter.class.getName());
		registerClassName("UML:Dependency", RealizationImporter.class.getName());
		registerClassName("UML:Message", MessageImporter.class.getName());
		// Both capitalisations of the pseudostate tag are bound, so either spelling in the input
		// reaches the same handler.
		registerClassName("UML:Pseudostate", EaPseudoStateHandler.class.getName());
		registerClassName("UML:PseudoState", EaPseudoStateHandler.class.getName());
		
		registerClassName("UML:ClassifierRole", ClassifierRoleImporter.class.getName());
		registerClassName("UML:Event", SignalEventHandler.class.getName());
		registerClassName("UML:Transition", EaFlowHandler.class.getName());
		registerClassName("UML:ActivityModel", StateMachineImporter.class.getName());
	}

	@Override public void registerDefaultHandlers()
	{
		super.registerDefaultHandlers();
		
	//	register join handlers
		registerSubDiagramHandler("Join", new OrientationPostProcessor());
		registerSubDiagramHandler("JoinNode", new OrientationPostProcessor());
	}	
}
