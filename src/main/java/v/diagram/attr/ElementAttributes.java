/*
 * Collects the values read for one element, keyed by name in first-insertion order, and writes
 * them into a model element as tagged values. applyTo reuses a tagged value of the same name that
 * has no definition, or creates one. It then sets a type code and a value form chosen by the
 * definition's subclass.
 */
package v.diagram.attr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.TaggedValue;
import app.text.TextUtils;

public class ElementAttributes {

  private final String elementId;

  private final Map values = new HashMap();
  /**
   * Names in the order they were first put; putValue keeps this in step with values.
   */
  private Collection valueOrder = new ArrayList();
  
  public ElementAttributes(String elementId) {
    this.elementId = elementId;  
  }
  
  public String getElementId() {
    return elementId;
  }
  
  /**
   * Example: putting a, b, then a again leaves the order a, b, with a holding the second value.
   */
  public void putValue(String name, AttributeValue value) {
    values.put(name, value);
    if (!valueOrder.contains(name)) {
      valueOrder.add(name);
    }  
  }
  
  public String[] getOrderedNames() {
    return (String[])valueOrder.toArray(new String[valueOrder.size()]);
  }
  
  public AttributeValue getValue3(String name) {
    return (AttributeValue)values.get(name);
  }
  
  public void applyTo(ModelElement3 object) {
    ModelProperty property = object.getModelPropertyByName("taggedValues");
    // If the property is anything other than a reference, nothing is written.
    if (property instanceof ModelPropertyReference) {
      ModelPropertyReference propertyRef = (ModelPropertyReference)property;
      
      ModelElement3 taggedValues = propertyRef.getValue();
      // The container is created on first use so the tags below have a parent.
      if (taggedValues == null) {
        taggedValues = object.getModelRepository().createModelElement("TaggedValueContainer");
        object.setModelPropertyAsCompositeMetaModelElement("taggedValues", taggedValues);
      }
      
      // Only tags without a definition are reused; if two share a name, the later one in the array
      // is the one updated.
      Map taggedValuesMap = new HashMap();
      ModelElement3[] taggedValuesArray = taggedValues.toChildrenArray("TaggedValue");
      int taggedValueCount = taggedValuesArray == null ? 0 : taggedValuesArray.length;
      for (int i = 0; i < taggedValueCount; i++) {
        TaggedValue taggedValue = (TaggedValue)taggedValuesArray[i];
        if (taggedValue.getDefinition() == null) {
          taggedValuesMap.put(taggedValue.getName(), taggedValue);  
        }
      }
      
      String[] names = getOrderedNames();
      if (names != null) {
        for (int i = 0; i < names.length; i++) {
          String name = names[i];
          AttributeValue av = getValue3(name);
          
          TaggedValue tag = (TaggedValue)taggedValuesMap.get(name);
          if (tag == null) {
            tag = (TaggedValue)taggedValues.createChild("TaggedValue", name);
          }
          
          if (av.attribute instanceof LongTextAttribute) {
            tag.setType(4);

            String value = av.content;
            // Text wrapped in angle brackets is treated as HTML and turned into plain text; other
            // text is stored as it is.
            if (value != null && value.startsWith("<") && value.endsWith(">")) {
              value = TextUtils.htmlToText(value);
            }
            
            tag.setValue(value);
          }
          else if (av.attribute instanceof ComboAttribute) {
            tag.setType(0);
            tag.setValue(av.content);
          }
          else if (av.attribute instanceof CheckAttribute) {
            tag.setType(7);
            // The "true"/"false" stored by CheckAttribute becomes the model's boolean constants;
            // any other text counts as false.
            if (Boolean.parseBoolean(av.content)) {
            	tag.setValue(ClassDescriptor.BOOLEAN_TRUE);
            }
            else {
            	tag.setValue(ClassDescriptor.BOOLEAN_FALSE);
            }
          }
          else {
            Logger.error("Missing handle a sub-class of ExtendedAttribute");
            Logger.dumpStack();
          }
        }
      }
    }
  }

}
