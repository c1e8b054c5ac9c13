/*
 * Describes which XML elements an import pass should handle, as a small tree of filters. Each
 * constructor builds one of three shapes. The first is a set of accepted tag names, tested by
 * matches. The second is a leaf naming one local element. The third is a parent name with child
 * filters to descend through. The static factories build fixed sets and trees for top-level
 * definitions, flow nodes, connections, data specifications, processes and the model children
 * found under extension elements.
 */
package app.bpmn.importer;

import java.util.Collection;
import java.util.HashSet;

import app.bpmn.importing.BpmnNamespaces;
import app.xml.XmlElement;

public class ElementFilter
{
  /**
   * Set only by the array constructor; duplicate names in the given array collapse to one entry.
   */
  private Collection<String> names;
  /**
   * Children and parentName are set together by the parent constructor; the other two shapes leave
   * both null, which is what hasParentName reports.
   */
  private ElementFilter[] children;
  /**
   * Set only by the single-name constructor, which rejects null, so hasLocalName is true exactly
   * for leaf filters.
   */
  private String localName;
  private String parentName;
  
  /**
   * The array must not be null, since its length is read. Each name is copied into a new HashSet,
   * so later changes to the array do not affect the filter.
   */
  public ElementFilter(String[] acceptedNames)
  {
    this.names = new HashSet();
    int count = acceptedNames.length;
    for (int index = 0; index < count; index++)
    {
      String name = acceptedNames[index];
      this.names.add(name);
    }
  }
  
  public ElementFilter(String localName)
  {
    if (localName == null) {
      throw new NullPointerException();
    }
    this.localName = localName;
  }
  
  /**
   * The child array is stored as given, so getChildren returns the same array the caller passed,
   * and a null array is accepted.
   */
  public ElementFilter(String parentName, ElementFilter[] children)
  {
    if (parentName == null) {
      throw new NullPointerException();
    }
    this.parentName = parentName;
    this.children = children;
  }
  
  public boolean hasLocalName()
  {
    return this.localName != null;
  }
  
  public String getLocalName()
  {
    return this.localName;
  }
  
  public boolean hasParentName()
  {
    return this.parentName != null;
  }
  
  public String getParentName()
  {
    return this.parentName;
  }
  
  public ElementFilter[] getChildren()
  {
    return this.children;
  }
  
  /**
   * Membership uses exact string equality between getTagName and the accepted names.
   */
  public boolean matches(XmlElement element)
  {
    return this.names.contains(element.getTagName());
  }
  
  /**
   * Top-level definition elements: collaborations, choreographies, processes, and shared
   * definitions such as messages, signals, errors and global tasks.
   */
  public static ElementFilter createCoreFilter()
  {
    return new ElementFilter(new String[] { BpmnNamespaces.elementNames.collaboration, BpmnNamespaces.elementNames.choreography, BpmnNamespaces.elementNames.process, BpmnNamespaces.elementNames.category, BpmnNamespaces.elementNames.correlationProperty, BpmnNamespaces.elementNames.itemDefinition, BpmnNamespaces.elementNames.resource, BpmnNamespaces.elementNames.interfaceElement, BpmnNamespaces.elementNames.endPoint, BpmnNamespaces.elementNames.partnerEntity, BpmnNamespaces.elementNames.partnerRole, BpmnNamespaces.elementNames.signal, BpmnNamespaces.elementNames.error, BpmnNamespaces.elementNames.escalation, BpmnNamespaces.elementNames.dataStore, BpmnNamespaces.elementNames.message, BpmnNamespaces.elementNames.globalTask, BpmnNamespaces.elementNames.globalManualTask, BpmnNamespaces.elementNames.globalUserTask, BpmnNamespaces.elementNames.globalBusinessRuleTask });
  }
  
  /**
   * Flow node elements: every task kind, subprocesses, events, gateways, data objects and stores,
   * annotations, groups and choreography activities. dataStore is also in the core filter, so it
   * matches both.
   */
  public static ElementFilter createBpmnFilter()
  {
    return new ElementFilter(new String[] { BpmnNamespaces.elementNames.task, BpmnNamespaces.elementNames.manualTask, BpmnNamespaces.elementNames.userTask, BpmnNamespaces.elementNames.businessRuleTask, BpmnNamespaces.elementNames.receiveTask, BpmnNamespaces.elementNames.scriptTask, BpmnNamespaces.elementNames.sendTask, BpmnNamespaces.elementNames.serviceTask, BpmnNamespaces.elementNames.subProcess, BpmnNamespaces.elementNames.adHocSubProcess, BpmnNamespaces.elementNames.transaction, BpmnNamespaces.elementNames.callActivity, BpmnNamespaces.elementNames.startEvent, BpmnNamespaces.elementNames.intermediateCatchEvent, BpmnNamespaces.elementNames.intermediateThrowEvent, BpmnNamespaces.elementNames.endEvent, BpmnNamespaces.elementNames.boundaryEvent, BpmnNamespaces.elementNames.complexGateway, BpmnNamespaces.elementNames.eventBasedGateway, BpmnNamespaces.elementNames.exclusiveGateway, BpmnNamespaces.elementNames.inclusiveGateway, BpmnNamespaces.elementNames.parallelGateway, BpmnNamespaces.elementNames.dataObject, BpmnNamespaces.elementNames.dataObjectReference, BpmnNamespaces.elementNames.dataStore, BpmnNamespaces.elementNames.dataStoreReference, BpmnNamespaces.elementNames.textAnnotation, BpmnNamespaces.elementNames.group, BpmnNamespaces.elementNames.choreographyTask, BpmnNamespaces.elementNames.callChoreography, BpmnNamespaces.elementNames.subChoreography });
  }
  
  public static ElementFilter createFlowFilter()
  {
    return new ElementFilter(new String[] { BpmnNamespaces.elementNames.sequenceFlow, BpmnNamespaces.elementNames.association, BpmnNamespaces.elementNames.messageFlow });
  }
  
  /**
   * A two-level tree: an ioSpecification parent whose children are leaf filters for dataInput,
   * dataOutput, inputSet and outputSet.
   */
  public static ElementFilter createDataFilter()
  {
    return new ElementFilter(BpmnNamespaces.elementNames.ioSpecification, new ElementFilter[] { new ElementFilter(BpmnNamespaces.elementNames.dataInput), new ElementFilter(BpmnNamespaces.elementNames.dataOutput), new ElementFilter(BpmnNamespaces.elementNames.inputSet), new ElementFilter(BpmnNamespaces.elementNames.outputSet) });
  }
  
  /**
   * Elements that can hold flow content; subProcess, adHocSubProcess and transaction are also in
   * the flow node filter.
   */
  public static ElementFilter createProcessFilter()
  {
    return new ElementFilter(new String[] { BpmnNamespaces.elementNames.process, BpmnNamespaces.elementNames.subProcess, BpmnNamespaces.elementNames.adHocSubProcess, BpmnNamespaces.elementNames.transaction });
  }
  
  public static ElementFilter createChildrenFilter()
  {
    // A Children parent whose single child accepts the Model and ModelRef tags.
    return new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) });
  }
  
  public static ElementFilter createExtensionsFilter()
  {
    // Three parallel paths under extensionElements, one per Extensions prefix, each leading
    // through Children to a filter that accepts Model and ModelRef; the paths differ only in the
    // prefix.
    return new ElementFilter(BpmnNamespaces.elementNames.extensionElements, new ElementFilter[] { new ElementFilter("vp:Extensions", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }), new ElementFilter("lz:Extensions", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }), new ElementFilter("bpva:Extensions", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }) });
  }
  
  public static ElementFilter createModelExtensionsFilter()
  {
    // Same shape as the extensions filter, with a ModelExtension level between each Extensions
    // node and Children, for example extensionElements, then vp:Extensions, ModelExtension,
    // Children, and then Model or ModelRef.
    return new ElementFilter(BpmnNamespaces.elementNames.extensionElements, new ElementFilter[] { new ElementFilter("vp:Extensions", new ElementFilter[] { new ElementFilter("ModelExtension", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }) }), new ElementFilter("lz:Extensions", new ElementFilter[] { new ElementFilter("ModelExtension", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }) }), new ElementFilter("bpva:Extensions", new ElementFilter[] { new ElementFilter("ModelExtension", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }) }) });
  }
  
  /** The generic filter a merge import runs first after a builder's own filters: model children. */
  public static ElementFilter createCommonFilter()
  {
    return createChildrenFilter();
  }
  
  /** The generic filter a merge import runs last: the models under the model extensions. */
  public static ElementFilter createTrailingFilter()
  {
    return createModelExtensionsFilter();
  }
}
