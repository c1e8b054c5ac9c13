/*
 * Maps an activity element of the XMI tree onto the model in three phases. prepare registers
 * builders for owned parameters, variables and the group, node and edge children through
 * resolveElement, and records whether the extension holds a diagram child. createCore builds the
 * activity only when it is a model root, attaches parameters and variables through named model
 * properties, copies string and boolean attributes, and hands the group, node and edge children to
 * the importer. resolveReferences finds the model parameters by id and adds them to the activity's
 * parameter collection.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ActivityElement2;
import app.model.ParameterCollection;
import app.model.ParameterModel;
import app.model.VariableElement;
import app.xml.XmlElement;
import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import xmi.model2.XmiPropertyIo;

/**
 * The modelRoot flag is the only state that prepare and createCore share; resolveReferences reads
 * the handle and element back from the base mapper.
 */
public class ActivityHandler extends AbstractElementMapper implements CallBehaviorProvider {

  /**
   * True until prepare finds a diagram child in the extension; nothing in this class sets it back
   * to true.
   */
  private boolean modelRoot = true;

  @Override
  protected void prepare(XmlElement element, DiagramContext context) {

    // Is this activity enclosed in a diagram?

    XmlElement exElement = XmiUtil.getExtension(element);
    if ((exElement != null) && (exElement.hasChild("diagram"))) {
      modelRoot = false;
    }
    XmiImporter builder = context.getRepository();
    // Parameters without an xmi:id are skipped, the same filter createCore applies, and any
    // handled by a ParameterMapper is switched to the ActivityParameter meta type before it is
    // created.
    Iterator it = element.getChildren("ownedParameter");
    while (it.hasNext()) {
      XmlElement pe = (XmlElement) it.next();
      if (!pe.hasAttribute("xmi:id")) {
        continue;
      }
      ElementBuilder pb = builder.resolveElement(pe, context);
      if (pb instanceof ParameterMapper) {
        ((ParameterMapper) pb).setMetaType("ActivityParameter");
      }
    }
    it = element.getChildren("variable");
    while (it.hasNext()) {
      XmlElement ve = (XmlElement) it.next();
      builder.resolveElement(ve, context);
    }

    // The same three child kinds are attached later in addChildElements, in the same group, node,
    // edge order.
    String ids[] = { "group", "node", "edge" };
    for (int i = 0; i < ids.length; i++) {
      it = element.getChildren(ids[i]);
      while (it.hasNext()) {
        XmlElement pe = (XmlElement) it.next();
        builder.resolveElement(pe, context);
      }
    }

  }

  protected boolean isModelRoot() {
    return modelRoot;
  }

  protected String getTypeName() {
    return "Activity";
  }

  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parentElement, ModelProperty p,
      DiagramContext context) {

    XmiImporter builder = context.getRepository();
    ModelElement3 me = null;

    // Only an activity that is a model root gets its own model element;
    // its child elements are resolved in either case.

    if (isModelRoot()) {
      String aName = XmiPropertyIo.readAnchorName(element, context);
      me = this.createForHandle(element, getTypeName(), aName, context, parentElement, p, this);
      ModelProperty mp = me.getModelPropertyByName("parameters");
      Iterator it = element.getChildren("ownedParameter");
      while (it.hasNext()) {
        XmlElement pe = (XmlElement) it.next();
        if (!pe.hasAttribute("xmi:id")) {
          continue;
        }
        builder.resolveOwnedElement(pe, (ModelElement3) null, mp, context);
      }

      XmiPropertyIo.importName(element, me, context);

      // For the booleans the XML attribute name and the model property name differ, e.g.
      // isReadOnly is stored as readOnly and isReentrant as reentrant.
      setStringProperty(element, me, "language", "language", context);
      setBehaviorConditions(element, me, context);
      setBooleanProperty(element, me, "isSingleExecution", "singleExecution");
      setBooleanProperty(element, me, "isReadOnly", "readOnly");
      setBooleanProperty(element, me, "isReentrant", "reentrant");
      ModelProperty mpv = me.getModelPropertyByName("variables");
      it = element.getChildren("variable");
      while (it.hasNext()) {
        XmlElement ve = (XmlElement) it.next();
        // Besides going into the variables property, a variable whose builder yields a
        // VariableElement is also added to the activity's variable list when the activity is an
        // ActivityElement2; a null builder or element is skipped.
        ElementBuilder vb = builder.resolveOwnedElement(ve, (ModelElement3) null, mpv, context);
        if ((vb == null) || (vb.getElement() == null)) {
          continue;
        }

        if ((vb.getElement() instanceof VariableElement) && (me instanceof ActivityElement2)) {
          ActivityElement2 ae = (ActivityElement2) me;
          ae.getVariables(true).addVariable((VariableElement) vb.getElement());
        }
      }
    }

    // Also runs for a non-root activity with me null, so its group, node and edge children are
    // resolved with no owning element and the method returns null.
    this.addChildElements(element, me, context);

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    XmlElement element = super.getHandle();
    ModelElement3 me = super.getElement();

    // A non-root activity has no element, so nothing is linked for it.
    if ((me == null) || (!(me instanceof ActivityElement2))) {
      return;
    }
    ActivityElement2 activity = (ActivityElement2) me;

    Iterator it = element.getChildren("ownedParameter");
    ParameterCollection pc = activity.getParameters();
    while (it.hasNext()) {
      XmlElement pe = (XmlElement) it.next();
      // The id is chosen in order: the value of a realId extension child, then xmi:id, then
      // xmi:idref; e.g. a parameter with realId value P2 and xmi:id P1 is looked up as P2. Only
      // ParameterModel results are added.
      String ref = null;

      XmlElement exp = XmiUtil.getExtension(pe);
      if (exp != null) {
        XmlElement ep = exp.getChild("realId", 0);
        if (ep != null) {
          String _ref = ep.getAttribute("value", (String) null);
          if (_ref != null) {
            ref = _ref;
          }
        }
      }

      if (ref == null) {
        ref = pe.getAttribute("xmi:id", (String) null);
        if (ref == null) {
          ref = pe.getAttribute("xmi:idref", (String) null);
        }
      }
      if (ref != null) {
        ModelElement3 mp = context.findModel(ref);
        if ((mp != null) && (mp instanceof ParameterModel)) {
          pc.addMetaModelElement(mp);
        }
      }
    }

  }

  /**
   *
   * @param element
   *          Handle element
   * @param me
   *          model element
   * @param context
   *          conversion context
   */

  protected void addChildElements(XmlElement element, ModelElement3 me, DiagramContext context) {
    XmiImporter builder = context.getRepository();
    String ids[] = { "group", "node", "edge" };
    for (int i = 0; i < ids.length; i++) {
      Iterator it = element.getChildren(ids[i]);
      while (it.hasNext()) {
        XmlElement pe = (XmlElement) it.next();
        builder.resolveOwnedElement(pe, me, (ModelProperty) null, context);
      }
    }
  }

  protected void setBehaviorConditions(XmlElement element, ModelElement3 me, DiagramContext context) {
    setStringProperty(element, me, "precondition", "precondition", context);
    setStringProperty(element, me, "postcondition", "postcondition", context);
    setStringProperty(element, me, "body", "body", context);
  }

  /**
   * Reads att with a null default and stores it under aspect only when found, so an absent
   * attribute never overwrites the current value.
   */
  private void setStringProperty(XmlElement element, ModelElement3 me, String att, String aspect,
      DiagramContext context) {

    String str = XmiUtil.readString(element, att, null, context);
    if (str != null) {
      me.setModelPropertyAsString(aspect, str);
    }
  }

  /**
   * Same rule as setStringProperty for a Boolean: a null from readBoolean means the attribute is
   * absent and nothing is written.
   */
  private void setBooleanProperty(XmlElement element, ModelElement3 me, String att, String aspect) {
    Boolean bool = XmiUtil.readBoolean(element, att, (Boolean) null);
    if (bool != null) {
      me.setModelPropertyAsBoolean(aspect, bool);
    }
  }

}
