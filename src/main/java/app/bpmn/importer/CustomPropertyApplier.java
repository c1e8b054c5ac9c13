/*
 * Reads custom property definitions from an XML stream and adds matching tagged values to imported
 * model elements. The constructor parses the stream once into a map from an element type key to
 * its array of definitions. applyCustomProperties then maps a model element to one of those keys
 * through typeNameOf. For each definition it reuses or creates a tagged value in the element's
 * tagged value container and sets its type code. The map is filled only at construction, so every
 * later call reads the same definitions.
 */
package app.bpmn.importer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model.AndType;
import app.model.CancelResult;
import app.model.CallReference;
import app.model.CompensationResult;
import app.model.CompensateEventDefinition;
import app.model.ComplexGatewayType;
import app.model.ContainerElement;
import app.model.DirectedConnection;
import app.model.Activity;
import app.model.EmbeddedSubProcess;
import app.model.ErrorResult;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.LinkEventDefinition;
import app.model.ManualTask;
import app.model.MessageResult;
import app.model.MessageEventDefinition;
import app.model.MessageFlow;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.MultipleResult;
import app.model.MultipleEventDefinition;
import app.model.NestedNode;
import app.model.PlainActivity;
import app.model.ProcessDefinition;
import app.model.ReceiveTask;
import app.model.ReferenceTask;
import app.model.ReusableSubProcess;
import app.model.RuleTrigger;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.SequenceConnection;
import app.model.ServiceTask2;
import app.model.SignalResult;
import app.model.SignalEventDefinition;
import app.model.StartEvent;
import app.model.Task;
import app.model.TaggedValue;
import app.model.TerminateResult;
import app.model.TimerEventDefinition;
import app.model.UserTask;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class CustomPropertyApplier
{
  /**
   * Keys are the type attribute of each Element node and values are CustomPropertyDef arrays; an
   * array is stored only when it has at least one entry.
   */
  private Map propertyDefs = new HashMap();
  
  public CustomPropertyApplier(InputStream stream)
  {
    // Parsing happens here rather than on first use, so the stream must be readable and positioned
    // at the start of the document when the object is built.
    XmlElement root = new XmlDocument2().parse(stream).getRootElement();
    Iterator elementIterator = root.iterateChildren("Element");
    while (elementIterator.hasNext())
    {
      XmlElement elementNode = (XmlElement)elementIterator.next();
      String elementType = elementNode.getAttribute("type", (String)null);
      // Element nodes without a type attribute are skipped, since there would be no key to store
      // their definitions under.
      if (elementType != null)
      {
        // Only the first CustomProperties child is read; any further ones are ignored.
        XmlElement propertiesNode = elementNode.getChild("CustomProperties", 0);
        if (propertiesNode != null)
        {
          Collection defs = new ArrayList();
          Iterator propertyIterator = propertiesNode.iterateChildren("CustomProperty");
          while (propertyIterator.hasNext())
          {
            XmlElement propertyNode = (XmlElement)propertyIterator.next();
            String propertyType = propertyNode.getAttribute("type", (String)null);
            // Name and description come from the text of child elements, while the type comes from
            // an attribute of the CustomProperty node itself.
            String name = BpmnImporter.readTextOfChild(propertyNode, "name");
            
            String description = BpmnImporter.readTextOfChild(propertyNode, "description");
            
            defs.add(new CustomPropertyDef(propertyType, name, description, null));
          }
          int count = defs.size();
          // An empty CustomProperties section adds no entry, so lookups for that type find null
          // and apply nothing. If two Element nodes share a type, the later one's array replaces
          // the earlier one.
          if (count > 0)
          {
            CustomPropertyDef[] defArray = new CustomPropertyDef[count];
            defs.toArray(defArray);
            this.propertyDefs.put(elementType, defArray);
          }
        }
      }
    }
  }
  
  /**
   * Adds one tagged value per definition known for the element's key. Nothing happens when the
   * element maps to no key, when the key has no definitions, or when taggedValues is not a
   * reference property.
   */
  public void applyCustomProperties(ModelElement3 element, BpmnImporter importer)
  {
    String typeName = typeNameOf(element);
    if (typeName != null)
    {
      CustomPropertyDef[] defs = (CustomPropertyDef[])this.propertyDefs.get(typeName);
      
      int defCount = defs == null ? 0 : defs.length;
      if (defCount > 0)
      {
        ModelProperty property = element.getModelPropertyByName("taggedValues");
        if ((property instanceof ModelPropertyReference))
        {
          ModelElement3 container = ((ModelPropertyReference)property).getValue();
          // A missing container is created through the project's model factory and attached as a
          // composite, so the tagged values below always get a parent.
          if (container == null)
          {
            container = importer.getProject().getModelFactory().createModelElement("TaggedValueContainer");
            
            element.setModelPropertyAsCompositeMetaModelElement("taggedValues", container);
          }
          // Only tagged values without a definition are indexed by name, so a definition never
          // reuses one that is already bound and creates a new child beside it instead. When names
          // repeat, the last one in child order wins.
          Map existingByName = new HashMap();
          
          ModelElement3[] taggedValues = container.toChildrenArray("TaggedValue");
          
          int taggedCount = taggedValues == null ? 0 : taggedValues.length;
          for (int index = 0; index < taggedCount; index++)
          {
            TaggedValue existing = (TaggedValue)taggedValues[index];
            if (existing.getDefinition() == null) {
              existingByName.put(existing.getName(), existing);
            }
          }
          for (int index = 0; index < defCount; index++)
          {
            CustomPropertyDef def = defs[index];
            TaggedValue taggedValue = (TaggedValue)existingByName.get(def.name);
            // For example, with definitions named Cost and Owner and an existing unbound tagged
            // value named Cost, Cost is reused and only Owner is created.
            if (taggedValue == null) {
              taggedValue = (TaggedValue)container.createChild("TaggedValue", def.name);
            }
            // Only these three type strings change the type code; any other value, including null,
            // leaves the tagged value's type as it was. The description read at construction is
            // not used here.
            if ("LongText".equals(def.type)) {
              taggedValue.setType(4);
            } else if ("Text".equals(def.type)) {
              taggedValue.setType(0);
            } else if ("Number".equals(def.type)) {
              taggedValue.setType(6);
            }
          }
        }
      }
    }
  }
  
  /**
   * Maps a model element to the key used in the definition file, choosing first by the element's
   * class and then by its kind sub-element. Checks run in order and the first match wins. Within
   * each branch an unmatched or null kind falls to the None key: a Task whose task type is a
   * UserTask gives UserTask, and one with no task type gives NoneTask. Elements that match no
   * branch give null.
   */
  private String typeNameOf(ModelElement3 element)
  {
    if ((element instanceof Task))
    {
      ModelElement3 kind = ((Task)element).getTaskType();
      if ((kind instanceof ServiceTask2)) {
        return "ServiceTask";
      }
      if ((kind instanceof ReceiveTask)) {
        return "ReceiveTask";
      }
      if ((kind instanceof SendTask)) {
        return "SendTask";
      }
      if ((kind instanceof UserTask)) {
        return "UserTask";
      }
      if ((kind instanceof ScriptTask)) {
        return "ScriptTask";
      }
      if ((kind instanceof ManualTask)) {
        return "ManualTask";
      }
      if ((kind instanceof ReferenceTask)) {
        return "ReferenceTask";
      }
      return "NoneTask";
    }
    if ((element instanceof Activity))
    {
      ModelElement3 kind = ((Activity)element).getSubProcessType();
      if ((kind instanceof EmbeddedSubProcess)) {
        return "EmbeddedSubProcess";
      }
      if ((kind instanceof ReusableSubProcess)) {
        // The key is returned exactly as written, so a definition file must use the same spelling
        // for its entries to match.
        return "ResuableSubProcess";
      }
      if ((kind instanceof CallReference)) {
        return "ReferenceSubProcess";
      }
      return "NoneSubProcess";
    }
    if ((element instanceof NestedNode))
    {
      ModelElement3 kind = ((NestedNode)element).getTrigger();
      if ((kind instanceof MessageEventDefinition)) {
        return "MessageIntermediate";
      }
      if ((kind instanceof TimerEventDefinition)) {
        return "TimerIntermediate";
      }
      if ((kind instanceof CompensateEventDefinition)) {
        return "CompensateIntermediate";
      }
      if ((kind instanceof RuleTrigger)) {
        return "ConditionalIntermediate";
      }
      if ((kind instanceof LinkEventDefinition)) {
        return "LinkIntermediate";
      }
      if ((kind instanceof SignalEventDefinition)) {
        return "SignalIntermediate";
      }
      if ((kind instanceof MultipleEventDefinition)) {
        return "MultipleIntermediate";
      }
      return "NoneIntermediate";
    }
    if ((element instanceof StartEvent))
    {
      ModelElement3 kind = ((StartEvent)element).getTrigger();
      if ((kind instanceof MessageEventDefinition)) {
        return "MessageStart";
      }
      if ((kind instanceof TimerEventDefinition)) {
        return "TimerStart";
      }
      if ((kind instanceof RuleTrigger)) {
        return "ConditionalStart";
      }
      if ((kind instanceof SignalEventDefinition)) {
        return "SignalStart";
      }
      if ((kind instanceof MultipleEventDefinition)) {
        return "MultipleStart";
      }
      return "NoneStart";
    }
    if ((element instanceof PlainActivity))
    {
      ModelElement3 kind = ((PlainActivity)element).getResult();
      if ((kind instanceof MessageResult)) {
        return "MessageEnd";
      }
      if ((kind instanceof ErrorResult)) {
        return "ErrorEnd";
      }
      if ((kind instanceof CancelResult)) {
        return "CancelEnd";
      }
      if ((kind instanceof CompensationResult)) {
        return "CompensateEnd";
      }
      if ((kind instanceof SignalResult)) {
        return "SignalEnd";
      }
      if ((kind instanceof TerminateResult)) {
        return "TerminateEnd";
      }
      if ((kind instanceof MultipleResult)) {
        return "MultipleEnd";
      }
      return "NoneEnd";
    }
    if ((element instanceof GatewayFigure))
    {
      ModelElement3 kind = ((GatewayFigure)element).getGatewayType();
      if ((kind instanceof EventGatewayType)) {
        return "EventBasedGateway";
      }
      if ((kind instanceof InclusiveGatewayType)) {
        return "InclusiveGateway";
      }
      if ((kind instanceof ComplexGatewayType)) {
        return "ComplexGateway";
      }
      if ((kind instanceof AndType)) {
        return "ParallelGateway";
      }
      return "DataBasedGateway";
    }
    if ((element instanceof ContainerElement)) {
      return "Pool";
    }
    if ((element instanceof ProcessDefinition)) {
      return "Lane";
    }
    if ((element instanceof SequenceConnection)) {
      return "SequenceFlow";
    }
    if ((element instanceof MessageFlow)) {
      return "MessageFlow";
    }
    // DirectedConnection is checked after SequenceConnection and MessageFlow, so those two keep
    // their own keys even if they are also directed connections.
    if ((element instanceof DirectedConnection)) {
      return "Association";
    }
    return null;
  }
}
