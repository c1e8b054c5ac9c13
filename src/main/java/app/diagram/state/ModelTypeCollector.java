/*
 * Scans an exported XML tree once, at construction, for Model and ModelRef nodes. It records three
 * things: the set of model types, one ElementType per BPMN node with its subtype, and the names of
 * graphic shapes. exportIcons then hands all three to an IconWriter. The lifeline type and
 * "DataType" are added after every scan, so their icons are written even when the document has no
 * such nodes.
 */
package app.diagram.state;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import v.modelsearch.ModelFinder;
import app.xml.XmlElement;

public class ModelTypeCollector {
	private Set modelTypes;
	private List elements;
	private List graphicShapeTypes;
	
	private final static String lifeLineType = "CommunicationLifeLine";
	final public static String LIFE_LINE_TYPE = lifeLineType;
	final public static String FORMAT_JPG= "jpg";
	final public static String FORMAT_PNG = "png";
	final public static String THROWING_SUFFIX = "_throwing";
	
	public ModelTypeCollector(XmlElement parentNode) 
	{
		modelTypes = new HashSet();
		elements = new ArrayList();
		graphicShapeTypes = new ArrayList();
		
		// Each model node adds its model type to the set, so repeated types collapse into one
		// entry.
		Iterator models = ModelFinder.findByFilter(parentNode, new ModelFilter(this)).iterator();
		while (models.hasNext()) {
			XmlElement modelNode = (XmlElement)models.next();
			String modelType = modelNode.getAttribute("modelType");
			modelTypes.add(modelType);
			
			// The attribute holding the subtype depends on the element kind: events use
			// triggerModelType or resultModelType, while tasks, subprocesses and gateways use
			// their own type attributes.
			if ("BPStartEvent".equals(modelType)) {
				elements.add(new ElementType(modelType, modelNode.getAttribute("triggerModelType"), null));
			} else if ("BPIntermediateEvent".equals(modelType)) {
				String suffix = null;
				
				// Follows the trigger property, then its first child, then the triggerType
				// property; only the value "Throwing" sets the suffix. A missing step leaves the
				// suffix null, so the catching icon is used.
				XmlElement trigger = ModelFinder.findModelProperty(modelNode, "trigger");
				if (trigger != null) {
					XmlElement subTrigger = trigger.getChild(0);
					if (subTrigger != null) {
						XmlElement triggerType = ModelFinder.findModelProperty(subTrigger, "triggerType");
						if (triggerType != null) {
							String s = triggerType.getAttribute("value");
							if ("Throwing".equals(s)) {
								suffix = ModelTypeCollector.THROWING_SUFFIX;
							}
						}
					}
				}
				
				// elements is a list, so two timer intermediate events add two entries, and the
				// same file is written twice.
				elements.add(new ElementType(modelType, modelNode.getAttribute("triggerModelType"), suffix));
			} else if ("BPEndEvent".equals(modelType)) {
				elements.add(new ElementType(modelType, modelNode.getAttribute("resultModelType"), null));
			} else if ("BPTask".equals(modelType)) {
				elements.add(new ElementType(modelType, modelNode.getAttribute("taskTypeModelType"), null));
			} else if ("BPSubProcess".equals(modelType)) {
				elements.add(new ElementType(modelType, modelNode.getAttribute("subprocessTypeModelType"), null));
			} else if ("BPGateway".equals(modelType)) {
				elements.add(new ElementType(modelType, modelNode.getAttribute("gatewayTypeModelType"), null));
			}
			
			// A separate check from the BPMN chain above; shape names that are null or empty are
			// skipped.
			if ("GraphicShape".equals(modelType)) {
				String graphicShapeType = modelNode.getAttribute("graphicShapeType");
				if (graphicShapeType != null && graphicShapeType.length() > 0) {
					graphicShapeTypes.add(modelNode.getAttribute("graphicShapeType"));
				}
			}
		}
		
		// Always added, so IconWriter's lifeline branch runs on every export.
		modelTypes.add(ModelTypeCollector.lifeLineType);
		modelTypes.add("DataType");		
	}
	
	public void exportIcons(File outputDestination, String format) {
		new IconWriter(outputDestination, format).writeAll(this.modelTypes, this.elements, this.graphicShapeTypes);
	}
	
	public boolean containsModelType(String modelType) {
		return modelTypes.contains(modelType);
	}

}
