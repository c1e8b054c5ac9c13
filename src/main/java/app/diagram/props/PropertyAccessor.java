/*
 * Reads and writes typed, named properties as child elements of an XML extension element, with one
 * put/get pair per value kind. Each put method first asks the subclass's isUnchanged whether to
 * skip, then appends a typed child such as StringProperty or ColorProperty, carrying a Name
 * attribute, under the node returned by getPropertyParent. Each get method finds the first child
 * with the matching tag and name under getPropertyContainer, and falls back to the caller's
 * default or to null. String values whose property name marks them as ids or addresses are mapped
 * to export ids on write and back to live ids on read. Model-valued properties go through the
 * exporter or importer context.
 */
package app.diagram.props;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.archive.PathSegment;
import app.util.PathUtil;
import app.xml.XmlElement;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Subclasses decide, through the three abstract hooks, where properties are written, where they
 * are read from, and which values are skipped.
 */
public abstract class PropertyAccessor implements PropertyOwner
{
  /**
   * Called on every put with the caller's extension element; the result must be non-null, because
   * addChild is called on it directly.
   */
  protected abstract XmlElement getPropertyParent(XmlElement parent);
  /**
   * Every getter searches this node through findNamedChild; a null result makes every getter
   * return its default or null.
   */
  protected abstract XmlElement getPropertyContainer(XmlElement parent);
  /**
   * The primitive overloads box the value for the abstract check. An int is boxed as a Long, so
   * the subclass sees a Long for both int and long properties. A float argument widens into the
   * double overload and arrives as a Double.
   */
  private final boolean isUnchanged(String propName, String name, int value)
  {
    return isUnchanged(propName, name, new Long(value));
  }
  private final boolean isUnchanged(String propName, String name, long value)
  {
    return isUnchanged(propName, name, new Long(value));
  }
  private final boolean isUnchanged(String propName, String name, double value)
  {
    return isUnchanged(propName, name, new Double(value));
  }
  private final boolean isUnchanged(String propName, String name, boolean value)
  {
    return isUnchanged(propName, name, new Boolean(value));
  }
  /**
   * Returning true makes the calling put method write nothing, so a later get with the same name
   * yields the caller's default. The model-valued put methods pass their groupName here as
   * propName.
   */
  protected abstract boolean isUnchanged(String propName, String name, Object value);
  
  /**
   * Returns the first child tagged childName whose Name attribute equals name, or null when the
   * container or a match is absent. Duplicate names resolve to the earliest child, because every
   * put call appends a new child.
   */
  protected final XmlElement findNamedChild(XmlElement extensionElement, String childName, String name)
  {
    XmlElement container = getPropertyContainer(extensionElement);
    if (container != null)
    {
      Iterator children = container.getChildren(childName);
      XmlElement child;
      while (children.hasNext())
      {
        child = (XmlElement)children.next();
        if (child.getAttribute(PropertyNames.name).equals(name))
        {
          return child;
        }
      }
    }
    return null;
  }
  /**
   * Appends a ModelRef child carrying the element's export id, model type and nickname, and passes
   * both the element and the new node to the exporter's enqueue. A null element adds nothing and
   * returns null.
   */
  private final XmlElement addModelRef(XmlElement element, ModelElement3 element2, BpmnExporter exporter)
  {
    if (element2 != null)
    {
      XmlElement ref = element.addChild(PropertyNames.modelRef);
      ref.setAttribute(PropertyNames.elementId, exporter.getExportContext().generateId(element2));
      ref.setAttribute(PropertyNames.modelType, element2.getModelType());
      ref.setAttribute(PropertyNames.name, element2.getNickname());
      exporter.enqueue(element2, ref);
      return ref;
    }
    return null;
  }
  /**
   * Diagram counterpart of addModelRef, with no enqueue step; the id comes from generateDiagramId.
   */
  private final XmlElement addDiagramRef(XmlElement element, Diagram2 diagram, BpmnExporter exporter)
  {
    if (diagram != null)
    {
      XmlElement ref = element.addChild("DiagramRef");
      ref.setAttribute(PropertyNames.elementId, exporter.getExportContext().generateDiagramId(diagram));
      ref.setAttribute(PropertyNames.diagramType, diagram.getDiagramType());
      ref.setAttribute(PropertyNames.name, diagram.getName());
      return ref;
    }
    return null;
  }

  /**
   * The value passes through encodeValue, so a name ending in Id, Ids, Address or Addresses stores
   * export ids. A null value leaves only the Name attribute.
   */
  protected final void putStringProperty(String propName, String name, String value, XmlElement extensionElement, BpmnExporter bpmnContext)
  {
    if (isUnchanged(propName, name, value)) return;
    XmlElement prop = getPropertyParent(extensionElement).addChild("StringProperty");
    prop.setAttribute(PropertyNames.name, name);
    if (value != null)
    {
      prop.setAttribute(PropertyNames.value, encodeValue(name, value, bpmnContext));
    }
  }
  protected final String getStringProperty(String name, XmlElement extensionElement, String defaultValue)
  {
    return getStringProperty(name, extensionElement, defaultValue, false, null);
  }
  /**
   * defaultValue is also the fallback for a missing Value attribute, so with autoResolveReference
   * the default itself is resolved. bpmnContext is used only when resolving.
   */
  protected final String getStringProperty(String name, XmlElement extensionElement, String defaultValue, boolean autoResolveReference, BpmnImporter bpmnContext)
  {
    XmlElement element = findNamedChild(extensionElement, "StringProperty", name);
    if (element != null)
    {
      String strValue = element.getAttribute(PropertyNames.value, defaultValue);
      if (autoResolveReference)
      {
        strValue = resolveValue(name, strValue, bpmnContext);
      }
      return strValue;
    }
    return defaultValue;
  }

  /**
   * Unlike putStringProperty, the value is stored verbatim without encodeValue.
   */
  protected final void putTextModelProperty(String propName, String name, String value, XmlElement extensionElement, BpmnExporter bpmnContext)
  {
    if (isUnchanged(propName, name, value)) return;
    XmlElement prop = getPropertyParent(extensionElement).addChild("TextModelProperty");
    prop.setAttribute(PropertyNames.name, name);
    if (value != null)
    {
      prop.setAttribute(PropertyNames.value, value);
    }
  }
  /**
   * Shares the TextModelProperty tag with getTextModelRef and returns the raw Value attribute with
   * no resolution.
   */
  protected final String getTextModelProperty(String name, XmlElement extensionElement, String defaultValue)
  {
    XmlElement taldeTix = findNamedChild(extensionElement, "TextModelProperty", name);
    if (taldeTix != null)
    {
      return taldeTix.getAttribute(PropertyNames.value, defaultValue);
    }
    return defaultValue;
  }
  
  /**
   * Writes the same TextModelProperty tag as putTextModelProperty, but with a ModelRef child in
   * place of a Value attribute.
   */
  protected final void putTextModelRef(String propName, String name, ModelElement3 value, XmlElement extensionElement, BpmnExporter bpmnContext)
  {
    if (isUnchanged(propName, name, value)) return;
    XmlElement prop = getPropertyParent(extensionElement).addChild("TextModelProperty");
    prop.setAttribute(PropertyNames.name, name);
    if (value != null)
    {
      addModelRef(prop, value, bpmnContext);
    }
  }
  /**
   * Returns the exported id string of the first ModelRef child, not a model element; returns null
   * when the property or its ModelRef child is missing.
   */
  protected final String getTextModelRef(String name, XmlElement extensionElement)
  {
    XmlElement taldeTix = findNamedChild(extensionElement, "TextModelProperty", name);
    if (taldeTix != null)
    {
      XmlElement modelRef = taldeTix.getChild(PropertyNames.modelRef, 0);
      if (modelRef != null)
      {
        return modelRef.getAttributeValue(PropertyNames.elementId);
      }
    }
    return null;
  }

  protected final void putLongProperty(String propName, String name, long value, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("LongProperty");
    prop.setAttribute(PropertyNames.name, name);
    prop.setAttribute(PropertyNames.value, value);
  }
  /**
   * defaultValue is returned when no LongProperty has this name, and it is also passed to
   * getAttribute as the fallback for the Value attribute.
   */
  protected final long getLongProperty(String name, XmlElement extensionElement, long defaultValue)
  {
    XmlElement element = findNamedChild(extensionElement, "LongProperty", name);
    return (element != null)? element.getAttribute(PropertyNames.value, defaultValue) : defaultValue;
  }
  
  protected final void putDoubleProperty(String propName, String name, double value, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("DoubleProperty");
    prop.setAttribute(PropertyNames.name, name);
    prop.setAttribute(PropertyNames.value, value);
  }
  protected final double getDoubleProperty(String name, XmlElement extensionElement, double defaultValue)
  {
    XmlElement element = findNamedChild(extensionElement, "DoubleProperty", name);
    return (element != null)? element.getAttribute(PropertyNames.value, defaultValue) : defaultValue;
  }

  protected final void putFloatProperty(String propName, String name, float value, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("FloatProperty");
    prop.setAttribute(PropertyNames.name, name);
    prop.setAttribute(PropertyNames.value, value);
  }
  /**
   * The value is read through the double overload and narrowed back to float.
   */
  protected final float getFloatProperty(String name, XmlElement extensionElement, float defaultValue)
  {
    XmlElement element = findNamedChild(extensionElement, "FloatProperty", name);
    return (element != null)? (float) element.getAttribute(PropertyNames.value, (double) defaultValue) : defaultValue;
  }
  protected final void putIntegerProperty(String propName, String name, int value, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("IntegerProperty");
    prop.setAttribute(PropertyNames.name, name);
    prop.setIntAttribute(PropertyNames.value, value);
  }
  protected final int getIntegerProperty(String name, XmlElement extensionElement, int defaultValue)
  {
    XmlElement element = findNamedChild(extensionElement, "IntegerProperty", name);
    return (element != null)? element.getIntAttribute(PropertyNames.value, defaultValue) : defaultValue;
  }

  protected final void putBooleanProperty(String propName, String name, boolean value, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("BooleanProperty");
    prop.setAttribute(PropertyNames.name, name);
    prop.setAttribute(PropertyNames.value, value);
  }
  /**
   * defaultValue is unboxed when a matching element exists, so it must be non-null in that case;
   * otherwise it is returned as is, null included.
   */
  protected final Boolean getBooleanProperty(String name, XmlElement extensionElement, Boolean defaultValue)
  {
    XmlElement element = findNamedChild(extensionElement, "BooleanProperty", name);
    return (element != null)? Boolean.valueOf(element.getAttribute(PropertyNames.value, defaultValue.booleanValue())) : defaultValue;
  }
  
  protected final void putPointProperty(String propName, String name, Point2D value, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("PointProperty");
    prop.setAttribute(PropertyNames.name, name);
    prop.setAttribute(PropertyNames.value, value);
  }
  protected final Point2D getPointProperty(String name, XmlElement extensionElement, Point2D defaultValue)
  {
    XmlElement element = findNamedChild(extensionElement, "PointProperty", name);
    return (element != null)? element.getAttribute(PropertyNames.value, defaultValue) : defaultValue;
  }

  protected final void putRectangleProperty(String propName, String name, Rectangle value, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("RectangleProperty");
    prop.setAttribute(PropertyNames.name, name);
    prop.setAttribute(PropertyNames.value, value);
  }
  protected final Rectangle getRectangleProperty(String name, XmlElement extensionElement, Rectangle defaultValue)
  {
    XmlElement element = findNamedChild(extensionElement, "RectangleProperty", name);
    return (element != null)? element.getAttribute(PropertyNames.value, defaultValue) : defaultValue;
  }
  
  protected final void putDimensionProperty(String propName, String name, Dimension value, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("DimensionProperty");
    prop.setAttribute(PropertyNames.name, name);
    prop.setAttribute(PropertyNames.value, value);
  }
  protected final Dimension getDimensionProperty(String name, XmlElement extensionElement, Dimension defaultValue)
  {
    XmlElement element = findNamedChild(extensionElement, "DimensionProperty", name);
    return (element != null)? element.getAttribute(PropertyNames.value, defaultValue) : defaultValue;
  }
  
  /**
   * Colors are stored as an int through colorToInt. A null color writes the element without a
   * Value, and the reader then passes that element and the default to readColor.
   */
  protected final void putColorProperty(String propName, String name, Color value, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("ColorProperty");
    prop.setAttribute(PropertyNames.name, name);
    if (value != null)
    {
      prop.setIntAttribute(PropertyNames.value, BpmnExtensionHelper.colorToInt(value));
    }
  }
  protected final Color getColorProperty(String name, XmlElement extensionElement, Color defaultValue)
  {
    XmlElement element = findNamedChild(extensionElement, "ColorProperty", name);
    return (element != null)? 
      BpmnExtensionHelper.readColor(element, PropertyNames.value, defaultValue) :
      defaultValue;
  }

  /**
   * A null array writes the element with no Values child, which reads back as null. A null entry
   * writes a value node with no attribute, which reads back as a null entry. Each entry goes
   * through encodeValue.
   */
  protected final void putStringArrayProperty(String propName, String name, String[] valArray, XmlElement extensionElement, BpmnExporter bpmnContext)
  {
    if (isUnchanged(propName, name, valArray)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("StringArrayProperty");
    prop.setAttribute(PropertyNames.name, name);
    if (valArray != null)
    {
      XmlElement values = prop.addChild("Values");
      for (String value: valArray)
      {
        XmlElement val = values.addChild(PropertyNames.value);
        if (value != null)
        {
          val.setAttribute(PropertyNames.value, encodeValue(name, value, bpmnContext));
        }
      }
    }
  }
  protected final String[] getStringArrayProperty(String name, XmlElement extensionElement)
  {
    return getStringArrayProperty(name, extensionElement, false, null);
  }
  /**
   * Returns null when the property or its Values child is absent, and an empty array when Values
   * has no entries. Entries keep document order.
   */
  protected final String[] getStringArrayProperty(String name, XmlElement extensionElement, boolean autoResolveReference, BpmnImporter bpmnContext)
  {
    XmlElement element = findNamedChild(extensionElement, "StringArrayProperty", name);
    if (element != null)
    {
      Collection values = new ArrayList();
      XmlElement parent = element.getChild("Values", 0);
      if (parent != null)
      {
        Iterator children = parent.getChildren(PropertyNames.value);
        String strValue;
        while (children.hasNext())
        {
          strValue = ((XmlElement)children.next()).getAttribute(PropertyNames.value, (String)null);
          if (autoResolveReference)
          {
            strValue = resolveValue(name, strValue, bpmnContext);
          }
          values.add(strValue);
        }
        String[] valueArray = new String[values.size()];
        values.toArray(valueArray);
        return valueArray;
      }
    }
    return null;
  }
  
  /**
   * Each int becomes its own value node under Values; for example, {3, 7} yields two value
   * children with Value 3 and Value 7.
   */
  protected final void putIntArrayProperty(String propName, String name, int[] valArray, XmlElement extensionElement)
  {
    if (isUnchanged(propName, name, valArray)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("IntArrayProperty");
    prop.setAttribute(PropertyNames.name, name);
    if (valArray != null)
    {
      XmlElement values = prop.addChild("Values");
      for (int i = 0, len = valArray.length; i < len; ++i)
      {
        values.addChild(PropertyNames.value).setIntAttribute(PropertyNames.value, valArray[i]);
      }
    }
  }
  /**
   * A value node missing its attribute reads as 0. The method returns null when the property or
   * its Values child is absent.
   */
  protected final int[] getIntArrayProperty(String name, XmlElement extensionElement)
  {
    XmlElement element = findNamedChild(extensionElement, "IntArrayProperty", name);
    if (element != null)
    {
      XmlElement parent = element.getChild("Values", 0);
      if (parent != null)
      {
        Collection numbers = new ArrayList();
        Iterator children = parent.getChildren(PropertyNames.value);
        while (children.hasNext())
        {
          int value = ((XmlElement)children.next()).getIntAttribute(PropertyNames.value, 0);
          numbers.add(new Integer(value));
        }
        // Collects the numbers boxed in a list first, then unboxes them into an int array of the
        // same length.
        Integer[] valArray = new Integer[numbers.size()];
        numbers.toArray(valArray);
        int[] values = new int[valArray.length];
        for (int i = 0; i < valArray.length; ++i)
        {
          values[i] = valArray[i].intValue();
        }
        return values;
      }
    }
    return null;
  }

  /**
   * The element is written in full under the property node by the export context's
   * createDefinitionWithGroup, not as a reference; ignoreElement is passed through unchanged.
   */
  protected final void putModelProperty(String groupName, String propName, ModelElement3 value, XmlElement extensionElement, BpmnExporter bpmnContext, StateRegistry ignoreElement)
  {
    if (isUnchanged(groupName, propName, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("ModelProperty");
    prop.setAttribute(PropertyNames.name, propName);
    if (value != null)
    {
      app.bpmn.importing.BpmnImporter crawler = bpmnContext.getExportContext();
      crawler.createDefinitionWithGroup(prop, value, bpmnContext, true, ignoreElement);
    }
  }
  /**
   * Imports the first Model child through ctx, with null for both middle arguments, and forwards
   * modelProp to importElement.
   */
  protected final ModelElement3 getModelProperty(String name, XmlElement extensionElement, BpmnImporter ctx, ModelProperty modelProp)
  {
    XmlElement element = findNamedChild(extensionElement, "ModelProperty", name);
    if (element != null)
    {
      XmlElement modelElement = element.getChild("Model", 0);
      if (modelElement != null)
      {
        return ctx.importElement(modelElement, null, null, modelProp);
      }
    }
    return null;
  }
  /**
   * Walks the same Model node as getModelProperty and passes it to finalizeElement together with
   * builder.
   */
  protected final void releaseModelProperty(AbstractModelBuilder builder, String name, XmlElement extensionElement, BpmnImporter ctx)
  {
    XmlElement element = findNamedChild(extensionElement, "ModelProperty", name);
    if (element != null)
    {
      XmlElement modelElement = element.getChild("Model", 0);
      if (modelElement != null)
      {
        ctx.finalizeElement(modelElement, builder);
      }
    }
  }

  /**
   * A null or empty array writes nothing at all, so getModelsProperty returns null for it rather
   * than an empty array.
   */
  protected final void putModelsProperty(String groupName, String propName, ModelElement3[] value, XmlElement extensionElement, BpmnExporter bpmnContext, StateRegistry ignoreElement)
  {
    if (isUnchanged(groupName, propName, value)) return; 
    if ((value == null) || (value.length == 0)) return;
    XmlElement prop = getPropertyParent(extensionElement).addChild("ModelsProperty");
    prop.setAttribute(PropertyNames.name, propName);
    if (value != null)
    {
      app.bpmn.importing.BpmnImporter crawler = bpmnContext.getExportContext();
      XmlElement values = prop.addChild("Values");
      for (int i = 0, len = value.length; i < len; ++i)
      {
        crawler.createDefinitionWithGroup(values, value[i], bpmnContext, true, ignoreElement);
      }
    }
  }
  /**
   * Imports each Model child in order and drops null results, so the array can be shorter than the
   * number of Model nodes.
   */
  protected final ModelElement3[] getModelsProperty(String name, XmlElement extensionElement, BpmnImporter ctx, ModelProperty modelProp)
  {
    XmlElement element = findNamedChild(extensionElement, "ModelsProperty", name);
    if (element != null)
    {
      XmlElement parent = element.getChild("Values", 0);
      if (parent != null)
      {
        Collection values = new ArrayList();
        ModelElement3 val;
        Iterator children = parent.getChildren("Model");
        while (children.hasNext())
        {
          val = ctx.importElement((XmlElement)children.next(), null, null, modelProp);
          if (val != null)
          {
            values.add(val);
          }
        }
        ModelElement3[] valueArray = new ModelElement3[values.size()];
        values.toArray(valueArray);
        return valueArray;
      }
    }
    return null;
  }
  protected final void releaseModelsProperty(AbstractModelBuilder builder, String name, XmlElement extensionElement, BpmnImporter ctx)
  {
    XmlElement element = findNamedChild(extensionElement, "ModelsProperty", name);
    if (element != null)
    {
      XmlElement parent = element.getChild("Values", 0);
      if (parent != null)
      {
        Iterator children = parent.getChildren("Model");
        while (children.hasNext())
        {
          ctx.finalizeElement((XmlElement)children.next(), builder);
        }
      }
    }
  }
  
  /**
   * Stores only a reference through addModelRef, not the element's full definition as
   * putModelProperty does.
   */
  protected final void putModelRefProperty(String groupName, String propName, ModelElement3 value, XmlElement extensionElement, BpmnExporter bpmnContext)
  {
    if (isUnchanged(groupName, propName, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("ModelRefProperty");
    prop.setAttribute(PropertyNames.name, propName);
    if (value != null)
    {
      addModelRef(prop, value, bpmnContext);
    }
  }
  /**
   * An element that ctx already knows under the ref's Id wins; otherwise the Model embedded in the
   * ModelRef is imported. A ref without an Id yields null even when a Model is embedded.
   */
  protected final ModelElement3 getModelRefProperty(String name, XmlElement extensionElement, BpmnImporter ctx, ModelProperty modelProp)
  {
    XmlElement element = findNamedChild(extensionElement, "ModelRefProperty", name);
    if (element != null)
    {
      ModelElement3 value = null;
      XmlElement parent = element.getChild(PropertyNames.modelRef, 0);
      if (parent != null)
      {
        String id = parent.getAttributeValue(PropertyNames.elementId);
        if (id != null)
        {
          value = ctx.findModelElement(id);
          if (value != null)
          {
            return value;
          }
          XmlElement valueElement = parent.getChild("Model", 0);
          if (valueElement != null)
          {
            return ctx.importElement(valueElement, null, null, modelProp);
          }
        }
      }
    }
    return null;
  }

  /**
   * As with putModelsProperty, a null or empty array writes nothing. A null entry in a non-empty
   * array adds no ModelRef, because addModelRef ignores nulls.
   */
  protected final void putModelRefsProperty(String groupName, String propName, ModelElement3[] value, XmlElement extensionElement, BpmnExporter bpmnContext)
  {
    if (isUnchanged(groupName, propName, value)) return;
    if ((value == null) || (value.length == 0)) return;
    XmlElement prop = getPropertyParent(extensionElement).addChild("ModelRefsProperty");
    prop.setAttribute(PropertyNames.name, propName);
    if (value != null)
    {
      XmlElement values = prop.addChild("Values");
      for (ModelElement3 val: value)
      {
        addModelRef(values, val, bpmnContext);
      }
    }
  }
  /**
   * Refs without an Id, and refs that neither resolve nor import, are skipped, so the result can
   * be shorter than the list of refs.
   */
  protected final ModelElement3[] getModelRefsProperty(String name, XmlElement extensionElement, BpmnImporter ctx, ModelProperty modelProp)
  {
    XmlElement element = findNamedChild(extensionElement, "ModelRefsProperty", name);
    if (element != null)
    {
      XmlElement parent = element.getChild("Values", 0);
      if (parent != null)
      {
        Collection values = new ArrayList();
        ModelElement3 val;
        Iterator children = parent.getChildren(PropertyNames.modelRef);
        XmlElement child;
        String id;
        while (children.hasNext())
        {
          child = (XmlElement)children.next();
          id = child.getAttribute(PropertyNames.elementId, (String)null);
          if (id != null)
          {
            val = ctx.findModelElement(id);
            if (val == null)
            {
              XmlElement elementChild = child.getChild("Model", 0);
              if (elementChild != null)
              {
                val = ctx.importElement(elementChild, null, null, modelProp);
              }
            }
            if (val != null)
            {
              values.add(val);
            }
          }
        }
        ModelElement3[] valueArray = new ModelElement3[values.size()];
        values.toArray(valueArray);
        return valueArray;
      }
    }
    return null;
  }

  protected final void releaseModelRefsProperty(AbstractModelBuilder builder, String name, XmlElement extensionElement, BpmnImporter ctx)
  {
    // Running the getter first imports the embedded Model of each ref whose id ctx does not yet
    // know; the loop below then finalizes every embedded Model.
    getModelRefsProperty(name, extensionElement, ctx, null);
    XmlElement element = findNamedChild(extensionElement, "ModelRefsProperty", name);
    if (element != null)
    {
      XmlElement parent = element.getChild("Values", 0);
      if (parent != null)
      {
        Iterator children = parent.getChildren(PropertyNames.modelRef);
        XmlElement modelElement;
        while (children.hasNext())
        {
          modelElement = ((XmlElement)children.next()).getChild("Model", 0);
          if (modelElement != null)
          {
            ctx.finalizeElement(modelElement, builder);
          }
        }
      }
    }
  }
  
  /**
   * Diagram references keep only the diagram's id, type and name; getDiagramRefProperty returns
   * that id string.
   */
  protected final void putDiagramRefProperty(String groupName, String propName, Diagram2 value, XmlElement extensionElement, BpmnExporter bpmnContext)
  {
    if (isUnchanged(groupName, propName, value)) return; 
    XmlElement prop = getPropertyParent(extensionElement).addChild("DiagramRefProperty");
    prop.setAttribute(PropertyNames.name, propName);
    if (value != null)
    {
      addDiagramRef(prop, value, bpmnContext);
    }
  }
  protected final String getDiagramRefProperty(String name, XmlElement extensionElement)
  {
    XmlElement element = findNamedChild(extensionElement, "DiagramRefProperty", name);
    if (element != null)
    {
      XmlElement parent = element.getChild("DiagramRef", 0);
      if (parent != null)
      {
        return parent.getAttributeValue(PropertyNames.elementId);
      }
    }
    return null;
  }

  /**
   * Returns null by default, not an empty array; subclasses can override this public method.
   */
  public String[] getPropertyNames()
  {
    return null;
  }
  
  // Id- and address-valued properties get their referenced ids mapped to export ids
  public static String encodeValue(String name, String value, BpmnExporter bpmnCtx)
  {
    // The suffix test is case-sensitive, the Id check runs first, and name must be non-null. For
    // the name "targetAddresses" and a value that splits into segments a and b with separator s,
    // the result is lookupId(a) + s + lookupId(b). If splitAddresses yields null or no segments,
    // the value is returned unchanged.
    app.bpmn.importing.BpmnImporter ctx = bpmnCtx.getExportContext();
    if (name.endsWith("Id") || name.endsWith("Ids"))
    {
      value = ctx.lookupId(value, false);
    }
    else if (name.endsWith("Address") || name.endsWith("Addresses"))
    {
      PathSegment[] addr = PathUtil.splitAddresses(value);
      int len = (addr == null)? 0 : addr.length;
      if (len > 0)
      {
        StringBuffer buffer = new StringBuffer();
        buffer.append(ctx.lookupId(addr[0].name, false));
        for (int i = 1; i < len; i++)
        {
          PathSegment seg = addr[i];
          buffer.append(seg.separator);
          buffer.append(ctx.lookupId(seg.name, false));
        }
        value = buffer.toString();
      }
    }
    return value;
  }
  /**
   * Uses the same four suffixes as encodeValue and resolveValue, so changing a suffix in one of
   * them means changing it in all three.
   */
  public static boolean isReferenceName(String name)
  {
    return((name.endsWith("Id") || name.endsWith("Ids"))
            || (name.endsWith("Address") || name.endsWith("Addresses"))
          );
  }
  /**
   * Works as the read-side mirror of encodeValue. A null value passes straight through, and each
   * id or address segment goes through resolveId instead of lookupId.
   */
  public static String resolveValue(String name, String value, BpmnImporter ctx)
  {
    if (value == null) return value;
    if (name.endsWith("Id") || name.endsWith("Ids"))
    {
      value = resolveId(value, ctx);
    }
    else if (name.endsWith("Address") || name.endsWith("Addresses"))
    {
      PathSegment[] addr = PathUtil.splitAddresses(value);
      int len = (addr == null)? 0 : addr.length;
      if (len > 0)
      {
        StringBuffer buffer = new StringBuffer();
        buffer.append(resolveId(addr[0].name, ctx));
        for (int i = 1; i < len; i++)
        {
          PathSegment seg = addr[i];
          buffer.append(seg.separator);
          buffer.append(resolveId(seg.name, ctx));
        }
        value = buffer.toString();
      }
    }
    return value;
  }
  /**
   * Checks diagrams first, then edges looked up with no diagram, then model elements, and returns
   * the id unchanged when none match. An id known both as a diagram and as a model element
   * resolves to the diagram's id.
   */
  private static String resolveId(String id, BpmnImporter ctx)
  {
    Diagram2 diagram = ctx.findDiagram(id);
    if (diagram != null)
    {
      return diagram.getId();
    }
    DiagramElement edgeElement = ctx.findEdge((Diagram2)null, id);
    if (edgeElement != null)
    {
      return edgeElement.getId();
    }
    ModelElement3 modelElement = ctx.findModelElement(id);
    if (modelElement != null)
    {
      return modelElement.getId();
    }
    return id;
  }
}
