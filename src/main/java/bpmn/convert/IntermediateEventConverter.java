/*
 * Builds a BPIntermediateEvent model element from boundary, intermediate catch and intermediate
 * throw event nodes, and turns their event definition children into trigger elements. buildElement
 * creates the event, decides whether it catches and keeps the TriggerHandler returned by
 * buildTriggers. onAttach, which needs that stored holder, attaches a boundary event to the shape
 * named by attachedToRef, lets the holder link references and copies cancelActivity onto some
 * trigger kinds. buildTriggers is static and package-visible: one allowed definition becomes a
 * single trigger, and two or more become a BPMultipleTrigger holding one trigger per definition.
 */
package bpmn.convert;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.bpmn.shapes.AbstractModelBuilder;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram.props.KeyPair;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.CancelTrigger;
import app.model.CompensationTrigger;
import app.model.ErrorTrigger;
import app.elements.EscalationTrigger;
import app.model.NestedNode;
import app.model.LinkTrigger;
import app.model.MessageTrigger;
import app.model.MultipleTrigger;
import app.model.Rule;
import app.model.RuleTrigger;
import app.model.SignalTrigger;
import app.model.TimerTrigger;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Converts BPMN intermediate events into
 * &lt;BPIntermediateEvent&gt; elements and builds
 * their triggers.
 */
public class IntermediateEventConverter
        extends AbstractModelBuilder
{

  /**
   * Creates a new IntermediateEventConverter instance.
   */
  public IntermediateEventConverter() {}

  @Override
  protected ElementFilter[] getDescriptors()
  {
    // Child nodes accepted under an event: data elements, documentation, and incoming and outgoing
    // references.
    return new ElementFilter[] {
        ElementFilter.createDataFilter(),
        new ElementFilter(elementNames.documentation),
        new ElementFilter(elementNames.incoming),
        new ElementFilter(elementNames.outgoing),
    };
  }

  /**
   * Written by buildElement and read by onAttach, so trigger references are linked only if
   * buildElement ran on this instance first; it stays null otherwise.
   */
  private TriggerHandler triggerHolder = null;

  @Override
  protected void buildElement(
          BpmnImporter importer,
          AbstractModelBuilder parent,
          ModelElement3 context,
          ModelProperty parentProperty)
  {
    XmlElement node = getNode();
    String id = getElementName();
    String key = getElementType();

    String reference = node.getAttribute(
            "name", (String) null);

    // The event is created under the given context and parent property, then named from its name
    // attribute before triggers are built for it.
    NestedNode element = (NestedNode)
            importer.getOrCreateElement(
                    id,
                    "BPIntermediateEvent",
                    reference, context, parentProperty,
                    key);

    importer.setElementName(id, element, reference);
    setModel(element);

    // Boundary and catch events give true and throw events false; any other tag keeps the default
    // false. The flag is passed down as interrupting and picks the code of each trigger: 0 when
    // true, 1 when false.
    boolean interrupting = false;

    if (elementNames.boundaryEvent.equals(node.getTagName()))
    {
      interrupting = true;
    }
    else if (elementNames.intermediateCatchEvent.equals(node.getTagName()))
    {
      interrupting = true;
    }
    else if (elementNames.intermediateThrowEvent.equals(node.getTagName()))
    {
      interrupting = false;
    }

    // Triggers are attached through the trigger property, and the returned holder is kept for
    // onAttach.
    triggerHolder = buildTriggers(
            node, element, "trigger", interrupting,
            importer, this);
  }

  @Override
  protected void onAttach(
          AbstractModelBuilder parent,
          BpmnImporter importer)
  {
    super.onAttach(parent, importer);

    XmlElement node = getNode();
    NestedNode element = (NestedNode) getModel();

    // A boundary event becomes a child of the element it is attached to, but only when
    // attachedToRef resolves to something isShape accepts; otherwise it stays where buildElement
    // placed it.
    if (elementNames.boundaryEvent.equals(node.getTagName()))
    {
      String attachedToRef = node.getAttribute(
              "attachedToRef", (String) null);
      if (attachedToRef != null)
      {
        ModelElement3 scope = importer.findModelElement(attachedToRef);

        if (BpmnExtensionHelper.isShape(scope))
        {
          scope.addChild(element);
        }
      }
    }

    // Reference linking happens only here, after buildElement registered each trigger with its XML
    // node.
    if (triggerHolder != null)
    {
      triggerHolder.linkReferences(importer);
    }

    if (elementNames.boundaryEvent.equals(node.getTagName()))
    {
      // cancelActivity defaults to true when absent. Only escalation, message, rule, signal and
      // timer triggers receive it; other trigger kinds, a multiple trigger, or no trigger at all
      // are left untouched.
      boolean cancelActivity = node.getBooleanAttribute(
              "cancelActivity", true);
      ModelElement3 trigger = element.getTrigger();

      if ((trigger instanceof EscalationTrigger) ||
      (trigger instanceof MessageTrigger) ||
      (trigger instanceof RuleTrigger) ||
      (trigger instanceof SignalTrigger) ||
      (trigger instanceof TimerTrigger))
      {
        trigger.setModelPropertyAsBoolean(
                "cancelActivity", cancelActivity);

        // For Visual Paradigm imports only cancelActivity is written; for other sources the same
        // value is also written to interrupting.
        if (importer.isVisualParadigm() == false)
        {
          trigger.setModelPropertyAsBoolean(
                  "interrupting", cancelActivity);
        }
      }
    }
  }

  /**
   * Builds (a) trigger(s) for some model element.
   * If the node contains at least two trigger elements
   * belonging to the possible elements that can declare
   * a trigger, a &lt;BPMultipleTrigger&gt; element
   * is attached.
   *
   * @param node where to find the trigger nodes.
   * @param element the model element to attach the
   * trigger(s) to.
   * @param propertyName the property to use to attach the
   * trigger(s).
   * @param interrupting true if interrupting, false if not.
   * @param importer the importer to use for building.
   * @param parentBuilder the builder used to resolve
   * the extension keys.
   * @return the trigger data holder.
   */
  static TriggerHandler buildTriggers(
          XmlElement node,
          ModelElement3 element,
          String propertyName,
          boolean interrupting,
          BpmnImporter importer,
          AbstractModelBuilder parentBuilder)
  {
    // The holder records each trigger created below together with the XML node it came from, and
    // is returned to the caller.
    TriggerHandler data = new TriggerHandler();

    Collection<Object> allowed = new HashSet<Object>();

    // cancelEventDefinition is accepted only when the target is a NestedNode; for other elements
    // such children are skipped like any unknown tag.
    if (element instanceof NestedNode)
    {
      allowed.add(elementNames.cancelEventDefinition);
    }
    allowed.add(elementNames.compensateEventDefinition);
    allowed.add(elementNames.conditionalEventDefinition);
    allowed.add(elementNames.errorEventDefinition);
    allowed.add(elementNames.escalationEventDefinition);
    allowed.add(elementNames.linkEventDefinition);
    allowed.add(elementNames.messageEventDefinition);
    allowed.add(elementNames.signalEventDefinition);
    allowed.add(elementNames.timerEventDefinition);

    // The scan stops at the second allowed child: found keeps the first and multi turns true.
    // Example: documentation, timerEventDefinition, messageEventDefinition gives multi true; a
    // lone timerEventDefinition gives found set and multi false; no allowed child leaves both
    // unset.
    boolean multi = false;

    XmlElement found = null;

    for (Iterator it = node.getChildren();
    it.hasNext();)
    {
      XmlElement child = (XmlElement) it.next();

      if (allowed.contains(child.getTagName()) == false)
      {
        continue;
      }

      if (found != null)
      {
        multi = true;
        break;
      }

      found = child;
    }

    if (multi == true)
    {
      // At least two allowed children. Make multiple
      // trigger

      MultipleTrigger trigger = (MultipleTrigger)
              createModelElement(
                      element, propertyName,
                      "BPMultipleTrigger", importer);
      // The multiple trigger is registered against the event node itself, because it has no
      // definition element of its own.
      data.register(new ElementPair(trigger, node));

      if (interrupting)
      {
        // Multiple trigger event type: 0 for an interrupting event, 1 otherwise.
        trigger.setEventType(0);
      }
      else
      {
        trigger.setEventType(1);
      }

      // Remove triggers that already exist.

      ModelElement3[] oldTriggers =
              trigger.getTriggers()
            .toMetaModelElementArray();
      // Any triggers the multiple trigger already holds are removed first, so its list ends up
      // holding only the ones built below; a null array counts as zero.
      int max = oldTriggers == null ?
              0 : oldTriggers.length;

      for (int i = 0; i < max; i++)
      {
        trigger.getTriggers().
                removeMetaModelElement(
                        oldTriggers[i]);
      }

      // Now create new ones in this sequence:

      for (Iterator it = node.getChildren();
      it.hasNext();)
      {
        XmlElement child = (XmlElement) it.next();

        if (allowed.contains(child.getTagName()) == false)
        {
          continue;
        }

        // A child with an id is turned into an extension path under propertyName and triggers so
        // buildTrigger can pass it as the key; without an id the path stays null.
        String triggerKey =
          importer.getElementId(child, null);

        String triggerPath = null;
        if (triggerKey != null)
        {
          triggerPath = DiagramExtensionCodec.getPathValue(
                  node,
                  parentBuilder,
                  new String[]
                  {
                      propertyName, "triggers"
                  },
                  triggerKey);
        }

        // Children are built in document order; a null result is neither added to the list nor
        // registered.
        ModelElement3 seq = buildTrigger(
                child, trigger, "triggers",
                interrupting, importer,
                triggerPath, parentBuilder);

        if (seq != null)
        {
          trigger.getTriggers().
            addMetaModelElement(seq);
          data.register(new ElementPair(seq, child));
        }
      }
    }
    else if (found != null)
    {
      // For a single definition the extension key is read from the event node for propertyName,
      // and stays null when no identity is stored.
      KeyPair keyPair = DiagramExtensionCodec.getModelIdentity(
              node,
              parentBuilder,
              propertyName);
      String propKey = null;
      if (keyPair != null)
      {
        propKey = keyPair.value;
      }

      // Single trigger.
      ModelElement3 trigger = buildTrigger(
              found, element, propertyName,
              interrupting, importer,
              propKey,
              parentBuilder);

      // The single trigger is set directly as the composite property value, replacing whatever was
      // there.
      element.setModelPropertyAsCompositeMetaModelElement(
              propertyName, trigger);

      data.register(new ElementPair(trigger, found));
    }
    else
    {
      // With no allowed child the property is cleared, so an event without definitions carries no
      // trigger.
      element.setModelPropertyAsCompositeMetaModelElement(
              propertyName, null);
    }

    return data;
  }

  /**
   * Builds a trigger based on a single node.
   */
  private static ModelElement3 buildTrigger(
          XmlElement node,
          ModelElement3 element,
          String propertyName,
          boolean interrupting,
          BpmnImporter importer,
          String triggerKey,
          AbstractModelBuilder parentBuilder)
  {
    // The tag name selects which trigger kind is built; id and name come from the definition node
    // itself.
    String key = node.getTagName();

    String id =
            importer.getElementId(
                    node, null);

    String reference = node.getAttribute(
            "name", (String) null);

    ModelElement3 trigger = null;
    ModelProperty property =
            element.getModelPropertyByName(propertyName);

    // The property's current composite value is read so that an existing trigger of the matching
    // class is reused and updated instead of a new one being requested.
    if (property instanceof CompositeModelProperty2)
    {
      trigger= ((CompositeModelProperty2)
              property).getValue();
    }

    // Each branch keeps the current trigger when its class matches; otherwise it asks the importer
    // for one of the matching type under the property, keyed by triggerKey.
    if (elementNames.cancelEventDefinition.equals(key))
    {
      CancelTrigger cancelTrigger;
      if (trigger instanceof CancelTrigger)
      {
        cancelTrigger = (CancelTrigger) trigger;
      }
      else
      {
        cancelTrigger = (CancelTrigger)
            importer.getOrCreateElement(
                    id,
                    "BPCancelTrigger",
                    reference, null, property, triggerKey);
      }

      return cancelTrigger;
    }
    else if (elementNames.compensateEventDefinition.equals(key))
    {
      CompensationTrigger compensationTrigger;
      if (trigger instanceof CompensationTrigger)
      {
        compensationTrigger = (CompensationTrigger) trigger;
      }
      else
      {
        compensationTrigger = (CompensationTrigger)
           importer.getOrCreateElement(
                   id,
                   "BPCompensationTrigger",
                   reference, null, property, triggerKey);
      }

      // Compensation, link and signal triggers use event type 0 when interrupting and 1 otherwise.
      if (interrupting)
      {
        compensationTrigger.setEventType(0);
      }
      else
      {
        compensationTrigger.setEventType(1);
      }

      // waitForCompletion falls back to the trigger's current value when the attribute is absent.
      compensationTrigger.setWaitForCompletion(node.getBooleanAttribute(
              "waitForCompletion", compensationTrigger.isWaitForCompletion()));

      return compensationTrigger;
    }
    else if (elementNames.conditionalEventDefinition.equals(key))
    {
      RuleTrigger ruleTrigger;
      if (trigger instanceof RuleTrigger)
      {
        ruleTrigger = (RuleTrigger) trigger;
      }
      else
      {
        ruleTrigger = (RuleTrigger)
          importer.getOrCreateElement(
                  id,
                  "BPRuleTrigger",
                  reference, null, property, triggerKey);
      }

      String ruleId =
              getStringOrDefault(
                      node, elementNames.condition, null);

      // When no condition value is found, no rule is created and any rule already on the trigger
      // is left as is.
      if (ruleId != null)
      {
        Rule rule = (Rule)
          createModelElement(
                  ruleTrigger, "rule",
                  "BPRule", importer,
                  node,
                  parentBuilder);
        rule.setExpression(ruleId);
      }

      return ruleTrigger;
    }
    else if (elementNames.errorEventDefinition.equals(key))
    {
      ErrorTrigger errorTrigger;

      if (trigger instanceof ErrorTrigger)
      {
        errorTrigger = (ErrorTrigger) trigger;
      }
      else
      {
        errorTrigger = (ErrorTrigger)
          importer.getOrCreateElement(
                  id,
                  "BPErrorTrigger",
                  reference, null, property, triggerKey);
      }

      String errorRef = node.getAttribute(
              "errorRef", (String) null);

      // The error code is set only when errorRef resolves to an ErrorMapper builder, which is
      // queried with this definition's id; otherwise the code stays as it was.
      if (errorRef != null)
      {
        AbstractModelBuilder errorNode =
                importer.prefixFromAttribute(errorRef);

        if (errorNode instanceof ErrorMapper)
        {
          ErrorMapper mapper =
                  (ErrorMapper) errorNode;

          errorTrigger.setErrorCode(
            mapper.getErrorCode(id));
        }
      }

      return errorTrigger;
    }
    else if (elementNames.escalationEventDefinition.equals(key))
    {
      EscalationTrigger escalationTrigger;

      if (trigger instanceof EscalationTrigger)
      {
        escalationTrigger = (EscalationTrigger) trigger;
      }
      else
      {
        escalationTrigger = (EscalationTrigger)
        importer.getOrCreateElement(
                id,
                "BPEscalationTrigger",
                reference, null, property, triggerKey);
      }

      // Escalation and message triggers use catch-or-throw codes: 0 when interrupting, 1
      // otherwise.
      if (interrupting)
      {
        escalationTrigger.setCatchOrThrow(0);
      }
      else
      {
        escalationTrigger.setCatchOrThrow(1);
      }

      String escalationRef = node.getAttribute(
              "escalationRef", (String) null);

      // The escalation is set only when escalationRef resolves to an EscalationMapper builder,
      // queried with this definition's id.
      if (escalationRef != null)
      {
        AbstractModelBuilder escalationNode =
                importer.prefixFromAttribute(escalationRef);

        if (escalationNode instanceof EscalationMapper)
        {
          EscalationMapper mapper =
                  (EscalationMapper) escalationNode;

          escalationTrigger.setEscalation(
            mapper.getEscalationCode(id));
        }
      }

      return escalationTrigger;
    }
    else if (elementNames.linkEventDefinition.equals(key))
    {
      LinkTrigger linkTrigger;
      if (trigger instanceof LinkTrigger)
      {
        linkTrigger = (LinkTrigger) trigger;
      }
      else
      {
        linkTrigger = (LinkTrigger)
            importer.getOrCreateElement(
                    id,
                    "BPLinkTrigger",
                    reference, null, property, triggerKey);
      }

      if (interrupting)
      {
        linkTrigger.setEventType(0);
      }
      else
      {
        linkTrigger.setEventType(1);
      }

      // The link name comes from the definition's own name attribute and becomes null when that is
      // absent, overwriting any earlier name.
      linkTrigger.setLinkName(
              node.getAttribute("name", (String) null));

      return linkTrigger;
    }
    else if (elementNames.messageEventDefinition.equals(key))
    {
      MessageTrigger messageTrigger;
      if (trigger instanceof MessageTrigger)
      {
        messageTrigger = (MessageTrigger) trigger;
      }
      else
      {
        messageTrigger = (MessageTrigger)
          importer.getOrCreateElement(
                  id,
                  "BPMessageTrigger",
                  reference, null, property, triggerKey);
      }

      if (interrupting)
      {
        messageTrigger.setCatchOrThrow(0);
      }
      else
      {
        messageTrigger.setCatchOrThrow(1);
      }

      return messageTrigger;
    }
    else if (elementNames.signalEventDefinition.equals(key))
    {
      SignalTrigger signalTrigger;
      if (trigger instanceof SignalTrigger)
      {
        signalTrigger = (SignalTrigger) trigger;
      }
      else
      {
        signalTrigger = (SignalTrigger)
          importer.getOrCreateElement(
                  id,
                  "BPSignalTrigger",
                  reference, null, property, triggerKey);
      }

      if (interrupting)
      {
        signalTrigger.setEventType(0);
      }
      else
      {
        signalTrigger.setEventType(1);
      }

      return signalTrigger;
    }
    else if (elementNames.timerEventDefinition.equals(key))
    {
      TimerTrigger timerTrigger;
      if (trigger instanceof TimerTrigger)
      {
        timerTrigger = (TimerTrigger) trigger;
      }
      else
      {
        timerTrigger = (TimerTrigger)
            importer.getOrCreateElement(
                    id,
                    "BPTimerTrigger",
                    reference, null, property, triggerKey);
      }

      // Each of timeDate, timeCycle and timeDuration is set only when present, so absent parts
      // keep their previous values.
      String timeReference =
              getStringOrDefault(
                      node, elementNames.timeDate, null);
      if (timeReference != null)
      {
        timerTrigger.setTimeDate(timeReference);
      }

      timeReference =
              getStringOrDefault(
                      node, elementNames.timeCycle, null);
      if (timeReference != null)
      {
        timerTrigger.setTimeCycle(timeReference);
      }

      timeReference =
              getStringOrDefault(
                      node, elementNames.timeDuration, null);
      if (timeReference != null)
      {
        timerTrigger.setTimeDuration(timeReference);
      }

      return timerTrigger;
    }

    // Reached only for a tag outside the handled definitions.
    return null;
  }
}
