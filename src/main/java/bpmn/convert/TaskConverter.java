/*
 * Builds the shared task model for task imports and holds static helpers that other converters
 * reuse for loops, implementations and resources. buildElement creates a BPTask, copies the
 * compensation and quantity attributes, then converts loop characteristics and resources.
 * Subclasses call it first and then attach their own type under taskType. convertLoop turns a
 * multi-instance or standard loop child into model elements, preferring the multi-instance child
 * when both exist. onAttach passes the element to GatewayConverter.setDefaultFlow after the model
 * exists.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.MultiInstanceLoop;
import app.model.ParallelMultiInstance;
import app.model.SequentialMultiInstance;
import app.model.StandardLoop;
import app.model.Task;
import app.model.ModelElement3;
import app.model.ChildFilter;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Base type for converting task and similar types
 * 
 */
public class TaskConverter extends AbstractModelBuilder {
	@Override
	protected ElementFilter[] getDescriptors() {
		return new ElementFilter[] { ElementFilter.createDataFilter(), new ElementFilter(elementNames.auditing),
				new ElementFilter(elementNames.documentation), new ElementFilter(elementNames.extensionElements),
				ElementFilter.createProcessFilter() };
	}

	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		XmlElement node = getNode();
		String elementId = getElementName();
		String elementType = getElementType();
		String name = node.getAttribute("name", null);
		Task task = (Task) importer.getOrCreateElement(elementId, "BPTask", name, modelParent,
				modelProperty, elementType);
		importer.setElementName(elementId, task, name);
		setModel(task);
		// The default here is false rather than the model's current value, unlike
		// SubProcessConverter.
		task.setForCompensation(node.getBooleanAttribute("isForCompensation", false));
		task.setStartQuantity(node.getIntAttribute("startQuantity", task.getStartQuantity()));
		task.setCompletionQuantity(node.getIntAttribute("completionQuantity", task.getCompletionQuantity()));
		convertLoop(node, task, "loopType", importer, this);
		convertResources(node, task, "resources", importer, this);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		GatewayConverter.setDefaultFlow(getNode(), importer);
	}

	/**
	 * Builds the MetaModel elements for multi instance and loop information according to the given XmlElement. If
	 * neither exists then nothing is done.
	 * 
	 * @param xml
	 *            The XmlElement which the loop information should be fetched from
	 * @param mmParent
	 *            The parent for the resulting loop information
	 * @param modelProperty
	 *            The property of the parent where the loop information will be added
	 * @param importer
	 *            The current import context
	 * @param creator
	 *            The builder creating the loop information
	 */

	static void convertLoop(XmlElement xml, ModelElement3 mmParent,
			final String modelProperty, final BpmnImporter importer, final AbstractModelBuilder creator) {
		// Both children are looked up, but only one is converted: a
		// multiInstanceLoopCharacteristics child wins over a standardLoopCharacteristics one, and
		// when neither exists nothing is created.
		XmlElement multiFilter = xml.getChild(elementNames.multiInstanceLoopCharacteristics, 0);
		XmlElement stdFilter = xml.getChild(elementNames.standardLoopCharacteristics, 0);
		if (multiFilter != null) {
			ModelElement3 mmiModel = createModelElement(mmParent,
					modelProperty, "BPLoopMultiInstance", importer, xml, creator);
			if (mmiModel instanceof MultiInstanceLoop) {
				MultiInstanceLoop mmInfo = (MultiInstanceLoop) mmiModel;
				// Behaviour codes: "One" gives 2, "Complex" gives 3 and "None" gives 1, while any
				// other value, including none, gives 0.
				String beh = multiFilter.getAttributeValue("behavior");
				if ("One".equals(beh))
					mmInfo.setBehavior(2);
				else if ("Complex".equals(beh))
					mmInfo.setBehavior(3);
				else if ("None".equals(beh))
					mmInfo.setBehavior(1);
				else
					// default is 'All'
					mmInfo.setBehavior(0);

				// isSequential="true" creates a BPMIOrderingSequential under ordering; otherwise a
				// parallel ordering is created. The constraint path passed along is the parent
				// property followed by ordering, for example {"loopType", "ordering"} when
				// buildElement is the caller.
				if (multiFilter.getBooleanAttribute("isSequential", false)) {
					final String childProperty = "ordering";
					// create Sequential ordering model element
					ModelElement3 orderModel = createModelElement(mmInfo,
							childProperty, "BPMIOrderingSequential", importer, xml, creator,
							new String[] { modelProperty, childProperty });
					if (orderModel instanceof SequentialMultiInstance) {
						SequentialMultiInstance orderInfo = (SequentialMultiInstance) orderModel;
					}
				}
				else {
					// Write ParallelInfo
					final String childProperty = "ordering";
					ModelElement3 orderModel = createModelElement(mmInfo,
							childProperty, "BPMIOrderingParallel", importer, xml, creator, new String[] {
									modelProperty, childProperty });
					if (orderModel instanceof ParallelMultiInstance) {
						ParallelMultiInstance orderInfo = (ParallelMultiInstance) orderModel;
						// Write FlowCondition
						final String flowCooModelProp = "flowCondition";
						String[] constraintsArray = new String[] { modelProperty, childProperty, flowCooModelProp };
						// The behaviour is read again to choose the flow condition. "One" and
						// "Complex" get their own condition elements, "None" clears flowCondition
						// to null, and anything else gets BPMIFlowConditionAll. The path grows by
						// flowCondition, for example to {"loopType", "ordering", "flowCondition"}.
						beh = multiFilter.getAttributeValue("behavior");
						if ("One".equals(beh))
							createModelElement(orderInfo, flowCooModelProp, "BPMIFlowConditionOne", importer,
									xml, creator, constraintsArray);
						else if ("Complex".equals(beh))
							createModelElement(orderInfo, flowCooModelProp, "BPMIFlowConditionComplex", importer,
									xml, creator, constraintsArray);
						else if ("None".equals(beh))
							orderInfo.setFlowCondition(null);
						else
							// default is 'All'
							createModelElement(orderInfo, flowCooModelProp, "BPMIFlowConditionAll", importer,
									xml, creator, constraintsArray);
					}
				}
				// Write LoopCardinality
				String loopCardinality = getStringOrDefault(multiFilter,
						elementNames.loopCardinality, null);
				// "3" sets a cardinality of 3, while text that is not a valid int, such as "3.5",
				// throws inside the try and leaves the cardinality unchanged.
				if (loopCardinality != null) {
					try {
						mmInfo.setLoopCardinality(Integer.parseInt(loopCardinality));
					} catch (Exception e) {
					}
				}

				// The completion condition keeps its current value as the default.
				mmInfo.setCompletionCondition(getStringOrDefault(multiFilter,
						elementNames.completionCondition, mmInfo.getCompletionCondition()));
			}
		}
		else if (stdFilter != null) {
			ModelElement3 stdInfoRaw = createModelElement(mmParent,
					modelProperty, "BPLoopStandard", importer, xml, creator);
			if (stdInfoRaw instanceof StandardLoop) {
				StandardLoop stdInfo = (StandardLoop) stdInfoRaw;
				// testBefore="true" gives test time 0, and an absent or false value gives 1.
				if (stdFilter.getBooleanAttribute("testBefore", false))
					stdInfo.setTestTime(0);
				else
					stdInfo.setTestTime(1);

				// loopMaximum and loopCondition fall back to the loop's current values.
				stdInfo.setLoopMaximum(stdFilter.getIntAttribute("loopMaximum", stdInfo.getLoopMaximum()));
				stdInfo.setLoopCondition(getStringOrDefault(stdFilter,
						elementNames.loopCondition, stdInfo.getLoopCondition()));
			}
		}
	}

	/**
	 * Handles just two implementation values. "##WebService" creates a BPImplWebService under the
	 * given property, and "##unspecified" sets that property to null. Any other value, or none,
	 * leaves it unchanged. The attribute name is fixed, so modelProperty names only the target
	 * property.
	 */
	protected final void convertImplementation(XmlElement xml, ModelElement3 mm, final String modelProperty,
			final BpmnImporter importer, AbstractModelBuilder creator) {
		String imp = xml.getAttribute("implementation", null);
		if ("##WebService".equals(imp))
			createModelElement(mm, modelProperty, "BPImplWebService", importer, xml, creator);
		else if ("##unspecified".equals(imp))
			mm.setModelPropertyAsCompositeMetaModelElement(modelProperty, null);
	}

	static void convertResources(XmlElement xml, ModelElement3 mm, final String modelProperty,
			final BpmnImporter importer, final AbstractModelBuilder parent) {
		// Resources are read only when the named property is a ChildFilter, which is then passed
		// with a process filter to importer.createChildElements; any other property type, or none,
		// means nothing is imported.
		ModelProperty prop = mm.getModelPropertyByName(modelProperty);
		if (prop instanceof ChildFilter)
			importer.createChildElements(ElementFilter.createProcessFilter(), xml, parent, null,
					(ChildFilter) prop);
	}

}
