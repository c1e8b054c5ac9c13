/*
 * Imports a UML state from an XMI element by walking the same children in three passes. prepare
 * registers the entry, exit and doActivity behaviors, deferrable triggers, regions, transitions,
 * the submachine and connection points with the importer repository. createCore builds the state
 * element and resolves those children as owned elements. resolveReferences then links the state,
 * by ids looked up in the context, to behaviors, triggers, internal transitions, a redefined state
 * and a submachine. A behavior whose extension has a dummyActivity with a copiedFrom name is never
 * resolved as its own element; the state points at the element named by copiedFrom instead.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.ElementHandler;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.StateMachine;
import app.model.SubmachineState;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.xmi.property.PropertyExporter;
import xmi.model2.XmiPropertyIo;
import app.mapping2.AbstractElementMapper;
import app.diagram12.ElementBuilder;
import model.uml.elements.EntryPointMapper;
import model.uml.elements.ExitPointMapper;

public class StateImporter
        extends AbstractElementMapper
        implements ElementHandler, CallBehaviorProvider
{

  /**
   * Entry, exit and doActivity children that carry a dummyActivity copiedFrom marker return false
   * here, so they are not treated as ordinary children. Every other child falls back to the
   * superclass rule.
   */
  @Override
  protected boolean isNotExtension(XmlElement child)
  {
    if(("entry".equals(child.getName()) || "exit".equals(child.getName()) || "doActivity".equals(child.getName())) &&
       hasDummyActivity(child))
    {
      return false;
    }
    else
    {
      return super.isNotExtension(child);
    }
  }


  /**
   * True only when the child's extension has a dummyActivity with a copiedFrom attribute; a
   * dummyActivity without copiedFrom counts as no dummy.
   */
  static boolean hasDummyActivity(XmlElement parent)
  {
    return getCopiedFromName(parent) != null;
  }


  /**
   * Returns the copiedFrom attribute of the first dummyActivity under the element's XMI extension,
   * or null when the extension, that child or the attribute is missing.
   */
  static String getCopiedFromName(XmlElement parent)
  {
    XmlElement ext = XmiUtil.getExtension(parent);

    if(ext != null)
    {
      XmlElement child = ext.child("dummyActivity", 0);

      if(child != null)
      {
        return child.attribute("copiedFrom", (String) null);
      }
    }

    return null;
  }


  /**
   * Registers the state's children with the repository before the state element exists. The same
   * selection rules are repeated in createCore and resolveReferences, so a change to which
   * children count must be made in all three places.
   */
  @Override
  protected void prepare(XmlElement element, DiagramContext context)
  {
    XmiImporter repository = context.getRepository();
    XmlElement child;
    String key;

    String names[] = new String[]{"entry", "exit", "doActivity"};

    for(int i = 0; i < names.length; ++i)
    {
      key = names[i];
      child = element.child(key, 0);

      // Only inline behaviors with their own xmi:id are resolved; an xmi:idref reference or a
      // dummy copy is linked later in resolveReferences.
      if(child != null && child.has("xmi:id") && !hasDummyActivity(child))
      {
        repository.resolveElement(child, context);
      }
    }

    Iterator dentries = element.children("deferrableTrigger");
    XmlElement dentry;

    if(dentries != null && dentries.hasNext())
    {
      while(dentries.hasNext())
      {
        dentry = (XmlElement) dentries.next();

        // A typed trigger without an event attribute is defined inline and resolved as an element;
        // otherwise the event it names, if any, is only marked in the context through
        // addMarkedName.
        if(dentry.attribute("xmi:type", (String) null) != null &&
           XmiUtil.readString(dentry, "event", null, context) == null)
        {
          repository.resolveElement(dentry, context);
        }
        else
        {
          String event = XmiUtil.readString(dentry, "event", null, context);

          if(event != null)
          {
            context.addMarkedName(event);
          }
        }
      }
    }

    Iterator regions = element.children("region");
    XmlElement region;
    boolean process;

    if(regions != null && regions.hasNext())
    {
      while(regions.hasNext())
      {
        process = true;
        region = (XmlElement) regions.next();
        Iterator subvertices = region.children("subvertex");
        XmlElement subvertex;
        String kind;

        if(subvertices != null && subvertices.hasNext())
        {
          while(subvertices.hasNext())
          {
            subvertex = (XmlElement) subvertices.next();
            kind = XmiUtil.readString(subvertex, "kind", null, context);

            // Each entry or exit point subvertex is resolved on its own and clears process for
            // this region; other subvertices are not resolved here.
            if("entryPoint".equals(kind) || "exitPoint".equals(kind))
            {
              repository.resolveElement(subvertex, context);
              process = false;
            }
          }
        }

        // a region holding entry or exit points is not resolved itself
        if(process)
        {
          repository.resolveElement(region, context);
        }
      }
    }

    Iterator children = element.children("transition");

    if(children != null && children.hasNext())
    {
      while(children.hasNext())
      {
        repository.resolveElement((XmlElement) children.next(), context);
      }
    }

    XmlElement subm = element.child("submachine", 0);

    if(subm != null)
    {
      repository.resolveElement(subm, context);
    }

    // The mapper is chosen by attribute: entry wins when a connection has both entry and exit, and
    // a connection with neither is not resolved.
    Iterator connections = element.children("connection");
    while(connections.hasNext())
    {
      XmlElement connectionPoint = (XmlElement) connections.next();
      if(connectionPoint.has("entry"))
      {
        repository.resolveElementWith(connectionPoint, context, new EntryPointMapper());
      }
      else if(connectionPoint.has("exit"))
      {
        repository.resolveElementWith(connectionPoint, context, new ExitPointMapper());
      }
    }
  }



  /**
   * Creates the state with the kind chosen by getStateKind, then resolves its children as owned
   * elements, mirroring the choices made in prepare.
   */
  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
                                     ModelProperty property,
                                     DiagramContext context)
  {
    ModelElement3 state = createForHandle(element, getStateKind(element),
                                       XmiPropertyIo.
                                       readAnchorName(element, context),
                                       context, parent, property, this);

    XmiPropertyIo.importName(element, state, context);

    // Only the first stateInvariant child is read; it becomes the state's stateInvariant
    // specification.
    XmlElement invariant = element.child("stateInvariant", 0);
    if(invariant != null)
    {
      XmiUtil.setSpecification(invariant, state, "stateInvariant");
    }

    XmiImporter repository = context.getRepository();
    XmlElement child = null;

    String names[] = new String[]{"entry", "exit", "doActivity"};
    String props[] = new String[]{"entry", "exit", "doActivity"};

    // Each inline behavior is built under the state property of the same name, and that reference
    // property is then set to the built element. When the property is not a ModelPropertyReference
    // or nothing was built, the value stays unset here. The incoming property parameter is reused
    // as a scratch variable from this point on.
    for(int i = 0; i < 3; ++i)
    {
      child = element.child(names[i], 0);

      if(child != null && child.has("xmi:id") && !hasDummyActivity(child))
      {
        property = state.getModelPropertyByName(props[i]);
        ElementBuilder ib = repository.resolveOwnedElement(child, state,
                                                      state.
                                                      getModelPropertyByName(props[i]),
                                                      context);
        if(property instanceof ModelPropertyReference &&
           ib != null && ib.getElement() != null)
        {
          ((ModelPropertyReference) property).setValue(ib.getElement());
        }
      }
    }

    Iterator dentries = element.children("deferrableTrigger");
    XmlElement dentry;

    while(dentries.hasNext())
    {
      dentry = (XmlElement) dentries.next();

      // Inline triggers get no owner but are placed under deferrableTriggers; triggers that only
      // name an event are linked by id in resolveReferences.
      if(dentry.attribute("xmi:type", (String) null) != null &&
         XmiUtil.readString(dentry, "event", null, context) == null)
      {
        repository.resolveOwnedElement(dentry, null, state.
                                       getModelPropertyByName(
                                               "deferrableTriggers"), context);
      }
    }

    Iterator regions = element.children("region");
    XmlElement region;
    boolean process;

    if(regions != null && regions.hasNext())
    {
      while(regions.hasNext())
      {
        process = true;
        region = (XmlElement) regions.next();
        Iterator subvertices = region.children("subvertex");
        XmlElement subvertex;
        String kind;

        if(subvertices != null && subvertices.hasNext())
        {
          while(subvertices.hasNext())
          {
            subvertex = (XmlElement) subvertices.next();
            kind = XmiUtil.readString(subvertex, "kind", null, context);

            if("entryPoint".equals(kind) || "exitPoint".equals(kind))
            {
              // Entry and exit points become owned by the state with no property, and their region
              // is then not resolved, as in prepare.
              repository.resolveOwnedElement(subvertex, state, (ModelProperty)
                                             null, context);
              process = false;
            }
          }
        }

        if(process)
        {
          repository.resolveOwnedElement(region, state, (ModelProperty)
                                         null, context);
        }
      }
    }

    // Transitions are resolved with no owner or property; resolveReferences later gathers them by
    // xmi:id into internalTransitions.
    Iterator children = element.children("transition");
    if(children != null && children.hasNext())
    {
      while(children.hasNext())
      {
        repository.resolveOwnedElement((XmlElement) children.next(),
                                       (ModelElement3) null,
                                       (ModelProperty) null,
                                       context);
      }
    }

    XmlElement subm = element.child("submachine", 0);
    // Only a submachine defined inline with its own xmi:id is built here; a reference by attribute
    // or xmi:idref is linked in resolveReferences.
    if(subm != null && subm.has("xmi:id"))
    {
      repository.resolveOwnedElement(subm,
                                     state,
                                     state.getModelPropertyByName("submachine"),
                                     context);
    }

    Iterator connections = element.children("connection");

    while(connections.hasNext())
    {
      repository.resolveOwnedElement((XmlElement) connections.next(),
                                     (ModelElement3) null,
                                     (ModelProperty) null,
                                     context);
    }

    // Extension properties are imported after all children are resolved; resolveReferences applies
    // them again through applyProperties at its end.
    if(state != null)
    {
      XmlElement xmiExt = XmiUtil.getExtension(element);
      if(xmiExt != null)
      {
        PropertyExporter.importProperties(element, xmiExt, state, context);
      }
    }

    return state;
  }


  /**
   * Maps marker children of the XMI extension to a model type name, checked in the fixed order
   * below so the first match wins; an extension with both state and submachineState children
   * yields State. Without any marker, a submachine attribute or child, or an isSubmachineState
   * flag on a state with no region child, gives SubmachineState2. For example, isSubmachineState
   * true plus one region child gives State2.
   */
  private String getStateKind(XmlElement element)
  {
    XmlElement xmiExt = XmiUtil.getExtension(element);
    if(xmiExt != null)
    {
      if(xmiExt.isChild("state2"))
      {
        return "State2";
      }
      else if(xmiExt.isChild("submachineState2"))
      {
        return "SubmachineState2";
      }
      else if(xmiExt.isChild("signalReceipt"))
      {
        return "SignalReceipt";
      }
      else if(xmiExt.isChild("signalSending"))
      {
        return "SignalSending";
      }
      else if(xmiExt.isChild("state"))
      {
        return "State";
      }
      else if(xmiExt.isChild("concurrentState"))
      {
        return "ConcurrentState";
      }
      else if(xmiExt.isChild("submachineState"))
      {
        return "SubmachineState";
      }
    }

    if(element.has("submachine") || element.isChild("submachine") ||
       (element.flag("isSubmachineState", false) && !element.isChild("region")))
    {
      return "SubmachineState2";
    }

    return "State2";
  }


  /**
   * Links the state to elements created elsewhere by looking their ids up in the context.
   * Behavior, trigger, redefinedState and submachine links are skipped when the id is missing or
   * findModel returns null, leaving the property as it was.
   */
  @Override
  protected void resolveReferences(DiagramContext context)
  {
    XmlElement element = getHandle();
    ModelElement3 state = getElement();
    XmlElement child;
    String key;
    String pkey;
    ModelProperty property;

    String names[] = new String[]{"entry", "exit", "doActivity"};
    String props[] = new String[]{"entry", "exit", "doActivity"};

    for(int i = 0; i < 3; ++i)
    {
      key = names[i];
      pkey = props[i];
      child = element.child(key, 0);

      String idref = null;

      // A dummy copy points at its copiedFrom name and a plain reference at its xmi:idref; an
      // inline behavior with its own xmi:id and no dummy yields no idref, because createCore
      // already set it.
      if(child != null)
      {
        if(child.has("xmi:id") && hasDummyActivity(child))
        {
          idref = getCopiedFromName(child);
        }
        else if(child.has("xmi:idref"))
        {
          idref = child.attribute("xmi:idref", (String) null);
        }

        if(idref != null)
        {
          ModelElement3 dest = context.findModel(idref);
          if(dest != null)
          {
            property = state.getModelPropertyByName(pkey);
            if(property != null && property instanceof ModelPropertyReference)
            {
              ((ModelPropertyReference) property).setValue(dest);
            }
          }
        }
      }
    }

    ModelElementCollection collection =
            state.
            getModelPropertyAsMetaModelElementCollection("deferrableTriggers");
    Iterator dentries = element.children("deferrableTrigger");
    XmlElement dentry;
    ModelElement3 dest;
    String idref;

    while(dentries.hasNext())
    {
      dentry = (XmlElement) dentries.next();
      // Inline triggers are found by their own xmi:id and the others by the event they name,
      // matching how prepare and createCore split them.
      if(dentry.attribute("xmi:type", (String) null) != null &&
         XmiUtil.readString(dentry, "event", null, context) == null)
      {
        idref = dentry.attribute("xmi:id", (String) null);
      }
      else
      {
        idref = XmiUtil.readString(dentry, "event", null, context);
      }

      if(idref != null && (dest = context.findModel(idref)) != null)
      {
        collection.addMetaModelElement(dest);
      }
    }

    Iterator children = element.children("transition");

    if(children != null && children.hasNext())
    {
      // Each transition child is added by xmi:id to the existing internalTransitions collection,
      // or to a new list when there is none, and the collection is stored back as a composite
      // property. requireAttribute is used, so each transition must carry an xmi:id.
      collection =
              state.
              getModelPropertyAsMetaModelElementCollection(
                      "internalTransitions");
      if(collection == null)
      {
        collection = new ModelElementList();
      }

      while(children.hasNext())
      {
        collection.addMetaModelElement(context.findModel(
                ((XmlElement) children.next()).requireAttribute("xmi:id")));
      }

      state.setModelPropertyAsCompositeMetaModelElementCollection(
              "internalTransitions",
              collection);
    }

    if(element.has("redefinedState"))
    {
      dest =
              context.findModel(element.requireAttribute("redefinedState"));
      if(dest != null)
      {
        state.
                setModelPropertyAsMetaModelElement("redefinedState",
              dest);
      }
    }

    // The submachine id comes from the submachine attribute, else from the child's xmi:id, else
    // from the child's xmi:idref; the link is made only when the element found is a StateMachine.
    if(state instanceof SubmachineState)
    {
      String subm = element.attribute("submachine", (String) null);

      if(subm == null)
      {
        XmlElement subMachine = element.child("submachine", 0);
        if(subMachine != null)
        {
          subm = subMachine.attribute("xmi:id", (String) null);
          if(subm == null)
          {
            subm = subMachine.attribute("xmi:idref", (String) null);
          }
        }
      }

      if(subm != null)
      {
        ModelElement3 subMachine = context.findModel(subm);
        if(subMachine instanceof StateMachine)
        {
          ((SubmachineState) state).setSubmachine((StateMachine) subMachine);
        }
      }
    }

    if(state != null)
    {
      XmlElement xmiExt = XmiUtil.getExtension(element);
      if(xmiExt != null)
      {
        PropertyExporter.applyProperties(element, xmiExt, state, context);
      }
    }
  }


}
