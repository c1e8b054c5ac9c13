package app.bpmn.importer;

import java.util.Collection;
import java.util.HashSet;

import app.bpmn.importing.BpmnNamespaces;
import app.xml.XmlElement;

/**
 * Holds one of three shapes, chosen by constructor: a set of accepted tag names, a single local
 * name, or a parent name with nested child filters.
 */
public class ElementFilter
{
  private Collection<String> names;
  private ElementFilter[] children;
  private String localName;
  private String parentName;
  
  public ElementFilter(String[] acceptedNames)
  {
    // Only this constructor fills the name set; matches on a filter built by either other
    // constructor throws NullPointerException.
    this.names = new HashSet();
    // A null array throws here; duplicate names collapse into one set entry.
    int count = acceptedNames.length;
    for (int index = 0; index < count; index++)
    {
      String name = acceptedNames[index];
      this.names.add(name);
    }
  }
  
  /**
   * A null name is rejected so that hasLocalName reliably marks this shape.
   */
  public ElementFilter(String localName)
  {
    if (localName == null) {
      throw new NullPointerException();
    }
    this.localName = localName;
  }
  
  /**
   * Children are kept as the given array reference and may be null or empty; only the parent name
   * is checked.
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
   * Compares the element's full tag name exactly, prefix included, so "vp:Extensions" and
   * "Extensions" do not match each other.
   */
  public boolean matches(XmlElement element)
  {
    return this.names.contains(element.getTagName());
  }
  
  public static ElementFilter createCoreFilter()
  {
    // The shared tag appears in this list and in the BPMN list, so one element can pass both
    // filters.
    return new ElementFilter(new String[] { BpmnNamespaces.elementNames.coreTag1, BpmnNamespaces.elementNames.coreTag2, BpmnNamespaces.elementNames.coreTag3, BpmnNamespaces.elementNames.coreTag4, BpmnNamespaces.elementNames.coreTag5, BpmnNamespaces.elementNames.coreTag6, BpmnNamespaces.elementNames.coreTag7, BpmnNamespaces.elementNames.coreTag8, BpmnNamespaces.elementNames.coreTag9, BpmnNamespaces.elementNames.coreTag10, BpmnNamespaces.elementNames.coreTag11, BpmnNamespaces.elementNames.coreTag12, BpmnNamespaces.elementNames.coreTag13, BpmnNamespaces.elementNames.coreTag14, BpmnNamespaces.elementNames.sharedTag, BpmnNamespaces.elementNames.coreTag15, BpmnNamespaces.elementNames.coreTag16, BpmnNamespaces.elementNames.coreTag17, BpmnNamespaces.elementNames.coreTag18, BpmnNamespaces.elementNames.coreTag19 });
  }
  
  public static ElementFilter createBpmnFilter()
  {
    return new ElementFilter(new String[] { BpmnNamespaces.elementNames.bpmnTag1, BpmnNamespaces.elementNames.bpmnTag2, BpmnNamespaces.elementNames.bpmnTag3, BpmnNamespaces.elementNames.bpmnTag4, BpmnNamespaces.elementNames.bpmnTag5, BpmnNamespaces.elementNames.bpmnTag6, BpmnNamespaces.elementNames.bpmnTag7, BpmnNamespaces.elementNames.bpmnTag8, BpmnNamespaces.elementNames.bpmnTag9, BpmnNamespaces.elementNames.bpmnTag10, BpmnNamespaces.elementNames.bpmnTag11, BpmnNamespaces.elementNames.bpmnTag12, BpmnNamespaces.elementNames.bpmnTag13, BpmnNamespaces.elementNames.bpmnTag14, BpmnNamespaces.elementNames.bpmnTag15, BpmnNamespaces.elementNames.bpmnTag16, BpmnNamespaces.elementNames.bpmnTag17, BpmnNamespaces.elementNames.bpmnTag18, BpmnNamespaces.elementNames.bpmnTag19, BpmnNamespaces.elementNames.bpmnTag20, BpmnNamespaces.elementNames.bpmnTag21, BpmnNamespaces.elementNames.bpmnTag22, BpmnNamespaces.elementNames.bpmnTag23, BpmnNamespaces.elementNames.bpmnTag24, BpmnNamespaces.elementNames.sharedTag, BpmnNamespaces.elementNames.bpmnTag25, BpmnNamespaces.elementNames.bpmnTag26, BpmnNamespaces.elementNames.bpmnTag27, BpmnNamespaces.elementNames.bpmnTag28, BpmnNamespaces.elementNames.bpmnTag29, BpmnNamespaces.elementNames.bpmnTag30 });
  }
  
  public static ElementFilter createFlowFilter()
  {
    return new ElementFilter(new String[] { BpmnNamespaces.elementNames.flowTag1, BpmnNamespaces.elementNames.flowTag2, BpmnNamespaces.elementNames.flowTag3 });
  }
  
  public static ElementFilter createDataFilter()
  {
    // Nests one single-name filter per data tag under the data container tag.
    return new ElementFilter(BpmnNamespaces.elementNames.dataContainerTag, new ElementFilter[] { new ElementFilter(BpmnNamespaces.elementNames.dataTag1), new ElementFilter(BpmnNamespaces.elementNames.dataTag2), new ElementFilter(BpmnNamespaces.elementNames.dataTag3), new ElementFilter(BpmnNamespaces.elementNames.dataTag4) });
  }
  
  public static ElementFilter createProcessFilter()
  {
    return new ElementFilter(new String[] { BpmnNamespaces.elementNames.processTag1, BpmnNamespaces.elementNames.processTag2, BpmnNamespaces.elementNames.processTag3, BpmnNamespaces.elementNames.processTag4 });
  }
  
  public static ElementFilter createChildrenFilter()
  {
    // Accepts "Model" and "ModelRef" entries only when they sit under a "Children" element.
    return new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) });
  }
  
  public static ElementFilter createExtensionsFilter()
  {
    // The same Children/Model path is repeated under each of the three prefixed Extensions tags; a
    // new prefix needs its own branch here.
    return new ElementFilter(BpmnNamespaces.elementNames.extensionsContainerTag, new ElementFilter[] { new ElementFilter("vp:Extensions", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }), new ElementFilter("lz:Extensions", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }), new ElementFilter("bpva:Extensions", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }) });
  }
  
  public static ElementFilter createModelExtensionsFilter()
  {
    // Same as the extensions filter but with an extra "ModelExtension" level between each
    // Extensions tag and Children.
    return new ElementFilter(BpmnNamespaces.elementNames.extensionsContainerTag, new ElementFilter[] { new ElementFilter("vp:Extensions", new ElementFilter[] { new ElementFilter("ModelExtension", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }) }), new ElementFilter("lz:Extensions", new ElementFilter[] { new ElementFilter("ModelExtension", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }) }), new ElementFilter("bpva:Extensions", new ElementFilter[] { new ElementFilter("ModelExtension", new ElementFilter[] { new ElementFilter("Children", new ElementFilter[] { new ElementFilter(new String[] { "Model", "ModelRef" }) }) }) }) });
  }
}
