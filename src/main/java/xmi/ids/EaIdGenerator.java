/*
 * Extends UmlProfileExporter with Enterprise Architect style naming and BPMN handling. Model
 * elements and diagrams get names of the form EAID_ plus a GuidFactory guid; each name is
 * generated once per id, cached in local maps and recorded in the inherited name cache, and names
 * already in the cache are reused only when they carry the EAID_ prefix. nameOfKey looks a key up
 * in those maps and the cache, toGuid turns an element's name into a braced guid, and
 * nextSequentialId hands out counter-based ids for the tag definition aliases registered in the
 * constructor. The seven BP model types are reported as extended types, with flows as edges and
 * pools as groups, and BPMN elements are gathered under one uml:Activity node per diagram.
 */
package xmi.ids;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.bpmn.ea.BpmnExportHelper;
import app.bpmn.ea.TagValue;
import app.convert2.NameCache;
import app.convert2.UmlProfileExporter;
import app.xmi.export.ExportContext;
import app.melvobex.ImportOptions;
import xmi.model.XmiPropertyWriter;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.model.NestedNode;
import app.comment.CommentHelper;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class EaIdGenerator extends UmlProfileExporter
{
	/**
	 * Digit counts of the 8-4-4-4-12 guid layout, the same grouping GuidFactory uses for its fixed
	 * length form.
	 */
	private final int	firstGroupLength = 8;
	
	private final int	secondGroupLength = 4;
	
	private final int	thirdGroupLength = 4;
	
	private final int	fourthGroupLength = 4;
	
	private final int	lastGroupLength = 12;
	
	/**
	 * Each maximum is 16 to the power of its group length, the number of values that fit in that
	 * many hex digits; maxLastGroup is 16^12 = 281474976710656, which a double holds exactly.
	 */
	private final long	maxFirstGroup = (long)Math.pow(16,firstGroupLength);
	
	private final long	maxSecondGroup = (long)Math.pow(16,secondGroupLength);
	
	private final long	maxThirdGroup = (long)Math.pow(16,thirdGroupLength);
	
	private final long	maxFourthGroup = (long)Math.pow(16,fourthGroupLength);
	
	private final long	maxLastGroup = (long)Math.pow(16,lastGroupLength);
	
	private long	stampA = 0;
	
	private long	stampB = 0;
	
	private long	stampC = 0;
	
	private long	stampD = 0;
	
	private long	stampE = 0;
	
	/**
	 * Per-prefix counters for nextSequentialId, keyed by tag definition alias and starting at 0.
	 */
	private Map	prefixHighCounts = new HashMap();
	
	private Map	prefixLowCounts = new HashMap();
	
	/**
	 * Names generated by nameOfView, keyed by model element id.
	 */
	private Map	modelIds = new HashMap();
	
	/**
	 * Names generated by nameOfElement, keyed by diagram id.
	 */
	private Map	elementIds = new HashMap();
	
	public EaIdGenerator(NameCache nameCache,ImportOptions options)
	{
		super(nameCache,options);
		
		// Only the aliases registered here can be passed to nextSequentialId.
		TagValue[] tagDefinitions = BpmnExportHelper.getTagDefinitions(null);
		int count = (tagDefinitions == null) ? 0 : tagDefinitions.length;
		for(int index = 0; index < count; index++)
		{
			TagValue tagValue = tagDefinitions[index];
			prefixHighCounts.put(tagValue.alias,new Long(0L));
			prefixLowCounts.put(tagValue.alias,new Long(0L));
		}
	}
	
	@Override
	public XmlElement importModel(XmlDocument document,Project2 repository,File sourceFile,String importFormat,int exporter)
	{
		// The superclass builds the xmi element; this adds the BPMN profile namespace and an
		// xmi:Documentation child naming the exporter and its version.
		XmlElement xmi = super.importModel(document,repository,sourceFile,importFormat,exporter);
		
		xmi.setAttribute("xmlns:BPMN","http://www.sparxsystems.com/profiles/BPMN/1.4");
		
		XmlElement documentation = xmi.addChild("xmi:Documentation");
		documentation.setAttribute("exporter","Enterprise Architect");
		documentation.setAttribute("exporterVersion","6.5");
		
		return xmi;
	}
	
	@Override
	protected boolean isExtendedType(String modelType)
	{
		// All seven BP types count as extended, including flows and pools, which are also reported
		// as edges and groups below.
		if (isBpmnElement(modelType))
			return true;
		return super.isExtendedType(modelType);
	}
	
	@Override
	protected boolean isEdgeType(String modelType)
	{
		if (isBpmnFlow(modelType))
			return true;
		return super.isEdgeType(modelType);
	}
	
	@Override
	protected boolean isGroupType(String modelType)
	{
		if (isBpmnPool(modelType))
			return true;
		return super.isGroupType(modelType);
	}
	
	public boolean supportsExport()
	{
		return true;
	}
	
	@Override
	public String getDisplayName()
	{
		// The same name as the exporter attribute written to xmi:Documentation.
		return "Enterprise Architect";
	}
	
	@Override
	public String nameOfView(ModelElement3 modelElement)
	{
		// Lookup order is names generated here, then the name cache, then a new id.
		String name = (String)modelIds.get(modelElement.getId());
		
		if (name == null)
		{
			name = getNames().getViewName(modelElement.getId());
			// A cached name without the EAID_ prefix is discarded so every returned name has that
			// form; a cached EAID_ name is returned without being copied into modelIds.
			if ((name != null) && (!name.startsWith("EAID_")))
				name = null;
		}
		if (name == null)
		{
			name = newEaId();
			modelIds.put(modelElement.getId(),name);
			getNames().rememberViewName(modelElement,name);
			
			ModelView[] views = modelElement.toModelViewArray();
			int count = (views == null) ? 0 : views.length;
			// Each view's diagram element gets an owner name made of its diagram's name, an
			// underscore and this name, e.g. EAID_d_EAID_e for diagram name EAID_d and element
			// name EAID_e; the diagram's name is created through nameOfElement when it has none
			// yet.
			for(int index = 0; index < count; index++)
			{
				ModelView view = views[index];
				DiagramElement element = (DiagramElement)view.getElement();
				getNames().rememberOwnerName(element,nameOfElement(element.getDiagram()) + "_" + name);
			}
		}
		
		return name;
	}
	
	@Override
	public String nameOfElement(Diagram2 diagram)
	{
		String name = (String)elementIds.get(diagram.getId());
		
		if (name == null)
		{
			name = getNames().getElementName(diagram.getId());
			// Same rule as nameOfView: only EAID_ names from the cache are reused.
			if ((name != null) && (!name.startsWith("EAID_")))
				name = null;
		}
		if (name == null)
		{
			name = newEaId();
			elementIds.put(diagram.getId(),name);
			getNames().rememberElementName(diagram,name);
		}
		
		return name;
	}
	
	@Override
	public String nameOfKey(String key)
	{
		// Checks both local maps, then the cache's view, element and owner names, and returns the
		// key itself when nothing matches.
		String name = (String)modelIds.get(key);
		if (name == null)
			name = (String)elementIds.get(key);
		
		NameCache nameCache = getNames();
		if (name == null)
			name = nameCache.getViewName(key);
		if (name == null)
			name = nameCache.getElementName(key);
		if (name == null)
			name = nameCache.getOwnerName(key);
		
		if (name != null)
			return name;
		return key;
	}
	
	public synchronized String newEaId()
	{
		// The underscore delimiter is what lets toGuid turn the name back into a dash-separated
		// braced guid.
		return "EAID_" + GuidFactory.generateGuid("_");
	}
	
	public String toGuid(ModelElement3 modelElement)
	{
		// Example: EAID_12345670_0123_4567_0123_456701234567 becomes
		// {12345670-0123-4567-0123-456701234567}; the element first gets an EAID_ name if it has
		// none.
		String idString = nameOfView(modelElement);
		
		return "{" + idString.substring("EAID_".length()).replace("_","-") + "}";
	}
	
	/** Returns the prefix followed by a 4 digit and a 12 digit hex counter kept per prefix. */
	public synchronized String nextSequentialId(String prefix)
	{
		// A prefix not registered in the constructor has no Long here and throws
		// NullPointerException.
		long highCount = ((Long)prefixHighCounts.get(prefix)).longValue();
		long lowCount = ((Long)prefixLowCounts.get(prefix)).longValue();
		// The low counter counts up from 1; on reaching 16^12 it wraps to 1 and the high counter
		// goes up, so the low part always fits its 12 digits.
		long groupFour = lowCount + 1;
		if (groupFour >= maxLastGroup)
		{
			groupFour = 1;
			highCount++;
		}
		prefixHighCounts.put(prefix,new Long(highCount));
		prefixLowCounts.put(prefix,new Long(groupFour));
		// The high part is padded to at least 4 hex digits but never cut, so past ffff it grows
		// longer.
		String highString = Long.toHexString(highCount);
		int count = 4 - highString.length();
		for(int index = 0; index < count; index++)
		{
			highString = "0" + highString;
		}
		String lowString = Long.toHexString(groupFour);
		count = lastGroupLength - lowString.length();
		for(int index = 0; index < count; index++)
		{
			lowString = "0" + lowString;
		}
		// Example: a fresh prefix P gives P0000_000000000001, and the next call gives
		// P0000_000000000002.
		return prefix + highString + "_" + lowString;
	}
	
	public static XmlElement createExtensionNode(ExportContext context)
	{
		// The extension node sits under the context's elements node and carries the same extender
		// name as the documentation exporter.
		XmlElement viewsNode = context.getElementsNode();
		XmlElement extensionNode = XmiPropertyWriter.getOrCreateChild(viewsNode,"xmi:Extension");
		
		extensionNode.setAttribute("extender","Enterprise Architect");
		return extensionNode;
	}
	
	@Override
	public String getViewType(ModelElement3 modelElement)
	{
		// Nested nodes are written as node views; getOwningElement passes null here, which falls
		// through to the superclass.
		if (modelElement instanceof NestedNode)
			return "node";
		return super.getViewType(modelElement);
	}
	
	private boolean isBpmnElement(String modelType)
	{
		if ((modelType.equals("BPStartEvent")) || (modelType.equals("BPIntermediateEvent")) || (modelType.equals("BPEndEvent")) || (modelType.equals("BPGateway")) || (modelType.equals("BPSequenceFlow")) || (modelType.equals("BPMessageFlow")) || (modelType.equals("BPPool")))
			return true;
		return false;
	}
	
	private boolean isBpmnFlow(String modelType)
	{
		if ((modelType.equals("BPSequenceFlow")) || (modelType.equals("BPMessageFlow")))
			return true;
		return false;
	}
	
	private boolean isBpmnPool(String modelType)
	{
		if (modelType.equals("BPPool"))
			return true;
		return false;
	}
	
	/**
	 * Activity nodes created so far, keyed by diagram id; like defaultActivityNode they last as
	 * long as the generator, so a reused generator returns nodes built during earlier calls.
	 */
	private Map		activityNodes = new HashMap();
	
	private XmlElement	defaultActivityNode = null;
	
	// BPMN elements are placed in one activity per diagram, or in a shared default activity
	@Override
	protected XmlElement getOwningElement(XmlElement parent,ModelElement3 modelElement,ExportContext exportContext)
	{
		if (isBpmnElement(modelElement.getModelType()))
		{
			// The diagram element that BpmnExportHelper finds among the model's diagrams decides
			// which diagram's activity owns the element.
			DiagramElement diagramElement = BpmnExportHelper.findDiagramElement(modelElement,null,exportContext.getModel().getDiagrams());
			if (diagramElement != null)
			{
				Diagram2 diagram = diagramElement.getDiagram();
				XmlElement activityNode = (XmlElement)activityNodes.get(diagram.getId());
				// The activity is created once per diagram under the parent of the first call, and
				// later calls get the cached node whatever parent they pass; its id is the
				// diagram's export id plus _bpmn_activity.
				if (activityNode == null)
				{
					activityNode = parent.addChild(getViewType((ModelElement3)null));
					activityNode.setAttribute("xmi:id",exportContext.getDiagramIdOf(diagram) + "_bpmn_activity");
					activityNode.setAttribute("xmi:type","uml:Activity");
					activityNode.setAttribute("name",CommentHelper.getName(diagram));
					
					XmlElement propertyNode = XmiPropertyWriter.getOrCreateExtension(activityNode);
					propertyNode.addChild("diagram");
					
					activityNodes.put(diagram.getId(),activityNode);
				}
				
				return activityNode;
			}
			// BPMN elements on no diagram share a single default activity with the fixed id
			// default_bpmn_activity and no name.
			XmlElement activityNode = defaultActivityNode;
			if (activityNode == null)
			{
				activityNode = parent.addChild(getViewType((ModelElement3)null));
				activityNode.setAttribute("xmi:id","default_bpmn_activity");
				activityNode.setAttribute("xmi:type","uml:Activity");
				
				XmlElement propertyNode = XmiPropertyWriter.getOrCreateExtension(activityNode);
				propertyNode.addChild("diagram");
				
				defaultActivityNode = activityNode;
			}
			
			return activityNode;
		}
		else
			return super.getOwningElement(parent,modelElement,exportContext);
	}
}
