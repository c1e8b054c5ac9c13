/*
 * Turns XML "element" and "connector" nodes into registry keys and binds each key to a mapper
 * class name. getTagName first asks getStereotype, which builds a key of the form
 * "EA_Stereotype:<type>" from a recognised stereotype, or "EA_SType:<value>" from the sType
 * property. If getStereotype returns null, it falls back to the parent registry's naming.
 * registerExtensionHandlers binds those keys and several uml: tags to mappers. The constructor
 * hands EaBpmnFactory to the parent, and registerDefaultHandlers adds sub-diagram handlers for
 * BPGroup and BPLane.
 */
package app.xmi.ea;

import bpmn.lane.ActivityActionNodeMapper;
import bpmn.lane.ActivityMapper;
import bpmn.lane.EventMapper;
import bpmn.lane.GatewayMapper;
import bpmn.lane.LaneMapper;
import bpmn.lane.NamedElementMapper;
import bpmn.lane.ParticipantMapper;
import bpmn.lane.ProcessMapper;
import bpmn.lane.SubProcessMapper;
import bpmn.lane.TaskMapper;
import app.bpmn.mapping.ActivityConverter;
import app.bpmn.mapping.AssociationConverter;
import app.bpmn.mapping.BpGatewayMapper;
import app.bpmn.mapping.BpGroupMapper;
import app.bpmn.mapping.BpIntermediateEventMapper;
import app.bpmn.mapping.BpLaneMapper;
import app.bpmn.mapping.BpMessageFlowMapper;
import app.bpmn.mapping.BpMessageMapper;
import app.bpmn.mapping.BpPoolMapper;
import app.bpmn.mapping.BpSequenceFlowMapper;
import app.bpmn.mapping.BpStartEventMapper;
import app.bpmn.mapping.BpTextAnnotationMapper;
import app.bpmn.mapping.DataObjectConverter;
import app.bpmn.mapping.ElementConverter;
import app.bpmn.mapping.EndEventConverter;
import app.bpmn.mapping.RequirementMapper;
import app.diagram12.DiagramContext;
import app.uml.xmi.handlers.UmlTagRegistry;
import app.xmi.DiagramElementMarker;
import app.xml.XmlElement;
import diagram.nesting.ContainmentHandler;
import diagram.nesting.PoolParentHandler;

/**
 *	Extends UmlTagRegistry to register EA BPMN stereotypes and UML element types
 */
public class EaBpmnMapping extends UmlTagRegistry implements DiagramElementMarker
{
	/**
	 * Only nodes named "element" or "connector" are examined; every other name returns null
	 * without reading any property. The stereotype test comes before the sType test. For example,
	 * stereotype "Gateway" gives "EA_Stereotype:Gateway". Stereotype "Foo" with sType
	 * "Requirement" skips the first branch and gives "EA_SType:Requirement".
	 */
	static public String getStereotype(XmlElement element)
	{
		if("element".equals(element.getName()) || "connector".equals(element.getName()))
		{
			String type = ElementConverter.getStereotype(element);
			// A null stereotype, or one outside the fifteen names listed, falls through to the
			// sType check below rather than returning.
			if(type != null)
			{
				// Each of these fifteen names has a matching "EA_Stereotype:" registration in
				// registerExtensionHandlers. A name added here needs a registration there before
				// getTagName's result can be bound to a mapper.
				if("Pool".equals(type) || "Lane".equals(type) || "Activity".equals(type) || "BusinessProcess".equals(type)
					|| "StartEvent".equals(type) || "IntermediateEvent".equals(type) || "EndEvent".equals(type) || "Gateway".equals(type)
					|| "SequenceFlow".equals(type) || "MessageFlow".equals(type) || "DataObject".equals(type) || "TextAnnotation".equals(type)
					|| "Association".equals(type) || "Group".equals(type) || "Message".equals(type))
				{
					return "EA_Stereotype:" + type;
				}
			}

		//	otherwise check the sType property
            String typeDesc = ElementConverter.getPropertyValue(element, "sType");
			// An sType of "Activity" is turned into the stereotype key, so it reaches the same
			// mapper as an element stereotyped Activity.
			if("Requirement".equals(typeDesc))
				return "EA_SType:Requirement";
			else if("Text".equals(typeDesc))
				return "EA_SType:Text";
			else if("Activity".equals(typeDesc))
				return "EA_Stereotype:Activity";
		}
		
		// Null tells getTagName to defer to the parent registry.
		return null;
	}

	/**
	 * Keys built from a stereotype or sType take precedence over the parent's naming, so the same
	 * node can map differently here than in the base registry.
	 */
	@Override public String getTagName(XmlElement xmlElement, DiagramContext diagramContext)
	{
	//	check for a stereotype that determines the model element type to be constructed
		String bpType = getStereotype(xmlElement);
		if(bpType != null)
			return bpType;
		
		return super.getTagName(xmlElement, diagramContext);
	}

	/**
	 * The factory passed here decides which importer and builder the parent gets for diagram and
	 * element nodes.
	 */
	public EaBpmnMapping() { super(new EaBpmnFactory()); }
	
/**
 * The parent's registrations run first, and the keys below are added after them.
 */
@Override	protected void registerExtensionHandlers()
	{
		super.registerExtensionHandlers();

	//	register model elements
		registerClassName("uml:Class", EventMapper.class.getName());
		registerClassName("uml:Action", ActivityActionNodeMapper.class.getName());

	//	register by SType attr of element
		registerClassName("EA_SType:Requirement", RequirementMapper.class.getName());

	//	register by bpmn classes defined in element stereotype
		registerClassName("EA_Stereotype:Pool", BpPoolMapper.class.getName());
		registerClassName("EA_Stereotype:Lane", BpLaneMapper.class.getName());
		// Activity and BusinessProcess stereotypes share one converter.
		registerClassName("EA_Stereotype:Activity", ActivityConverter.class.getName());
		registerClassName("EA_Stereotype:BusinessProcess", ActivityConverter.class.getName());
		registerClassName("EA_Stereotype:StartEvent", BpStartEventMapper.class.getName());
		registerClassName("EA_Stereotype:IntermediateEvent", BpIntermediateEventMapper.class.getName());
		registerClassName("EA_Stereotype:EndEvent", EndEventConverter.class.getName());
		registerClassName("EA_Stereotype:Gateway", BpGatewayMapper.class.getName());
		registerClassName("EA_Stereotype:SequenceFlow", BpSequenceFlowMapper.class.getName());
		registerClassName("EA_Stereotype:MessageFlow", BpMessageFlowMapper.class.getName());
		registerClassName("EA_Stereotype:DataObject", DataObjectConverter.class.getName());
		registerClassName("EA_Stereotype:TextAnnotation", BpTextAnnotationMapper.class.getName());
		registerClassName("EA_Stereotype:Association", AssociationConverter.class.getName());
		registerClassName("EA_Stereotype:Group", BpGroupMapper.class.getName());
		registerClassName("EA_Stereotype:Message", BpMessageMapper.class.getName());

	//	register by structural-element classes
		registerClassName("uml:ActivityPartition", LaneMapper.class.getName());
		registerClassName("uml:Activity", NamedElementMapper.class.getName());
		registerClassName("uml:SendSignalAction", SubProcessMapper.class.getName());
		
		registerClassName("uml:ObjectNode", ActivityMapper.class.getName());
		registerClassName("uml:DecisionNode", GatewayMapper.class.getName());
		
		registerClassName("uml:ControlFlow", TaskMapper.class.getName());
		registerClassName("uml:Artifact", ProcessMapper.class.getName());
		registerClassName("uml:Dependency", ParticipantMapper.class.getName());
	}

	/**
	 * Adds handlers after the parent's defaults. BPGroup nodes get a ContainmentHandler, and
	 * BPLane nodes get a PoolParentHandler.
	 */
	@Override public void registerDefaultHandlers()
	{
		super.registerDefaultHandlers();
		
	//	register group and lane handlers
		registerSubDiagramHandler("BPGroup", new ContainmentHandler());
		registerSubDiagramHandler("BPLane", new PoolParentHandler());
	}
}
