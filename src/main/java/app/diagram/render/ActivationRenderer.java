/*
 * Renders an activation bar. On acceptance it creates and loads a separate "Activation" handler
 * keyed by this element's own id and keeps that handler as its parent. Prepare reuses the
 * handler's ActionType as the figure and fixes the bar width. Finish attaches the ActionType
 * either as a nested activation of a sibling lying above and to the left, or to the owner's
 * message target. readModelId returns the element id, so the base lookup in accepts uses that same
 * key.
 */
package app.diagram.render;

import java.awt.Point;
import java.util.Iterator;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.ActionType;
import app2.model.InstanceElement;
import app.model.LifelineElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import uml.xmi.handlers.NamedElementHandler;

public class ActivationRenderer
  extends ElementRenderer
{
  public ActivationRenderer()
  {
    super("Activation");
  }
  
  @Override
  protected String readModelId(XmlElement paramXmlElement)
  {
    // The activation's model is keyed by this element's own id rather than by a modelelement
    // child.
    return getElementId();
  }
  
  @Override
  protected boolean accepts(XmlElement paramXmlElement, ElementLoader paramElementLoader, VisualUmlImporter paramVisualUmlImporter)
  {
    boolean bool = super.accepts(paramXmlElement, paramElementLoader, paramVisualUmlImporter);
    if (bool)
    {
      // The handler is created only after the base check passes; onPrepare and finish both cast
      // this handler's figure to ActionType.
      NamedElementHandler localNamedElementHandler = new NamedElementHandler("Activation", getElementId());
      paramVisualUmlImporter.addHandler(localNamedElementHandler, paramXmlElement, this);
      localNamedElementHandler.load(paramXmlElement, paramElementLoader, paramVisualUmlImporter);
      setParent(localNamedElementHandler);
    }
    return bool;
  }
  
  @Override
  protected void onPrepare(VisualUmlImporter paramVisualUmlImporter, ElementLoader paramElementLoader)
  {
    super.onPrepare(paramVisualUmlImporter, paramElementLoader);
    // Runs the parent handler before its figure is read and cast.
    paramVisualUmlImporter.processHandler(getParent(), paramElementLoader, null, null);
    ActionType localActionType = (ActionType)getParent().getFigure();
    attachModel(getPresentation(), localActionType, paramVisualUmlImporter);
    setFigure(localActionType);
    // The width is forced to 9 after render has already applied the size read from the XML.
    getPresentation().setWidth(9);
  }
  
  @Override
  public void finish(VisualUmlImporter paramVisualUmlImporter)
  {
    super.finish(paramVisualUmlImporter);
    XmlElement localXmlElement1 = getXmlNode();
    ActionType localActionType = (ActionType)getParent().getFigure();
    boolean bool = true;
    Iterator localIterator = localXmlElement1.getParentNode().getChildren("activation");
    Point localPoint1 = readPosition(localXmlElement1);
    if (localPoint1 != null)
    {
      // Find the nearest activation above and to the left to nest this one in.
      int i = 0;
      int j = 0;
      String str = null;
      while (localIterator.hasNext())
      {
        XmlElement localXmlElement2 = (XmlElement)localIterator.next();
        String str1 = readIdOrName(localXmlElement2);
        if ((str1 != null) && (!str1.equals(getElementId())))
        {
          Point localPoint2 = readPosition(localXmlElement2);
          // A sibling is taken only if it lies strictly left of and above this one, with x at
          // least and y strictly greater than the last taken sibling's, both starting from 0. At
          // (100,200) with siblings (10,50) then (40,150), both qualify in turn and (40,150) wins;
          // in the reverse order (10,50) is rejected because 10 < 40.
          if ((localPoint2 != null) && (localPoint2.x < localPoint1.x) && (localPoint2.x >= i) && (localPoint2.y < localPoint1.y) && (localPoint2.y > j))
          {
            str = str1;
            i = localPoint2.x;
            j = localPoint2.y;
          }
        }
      }
      if (str != null)
      {
        ModelElement3 localModelElement3 = paramVisualUmlImporter.findElement(str);
        if ((localModelElement3 instanceof ActionType))
        {
          ((ActionType)localModelElement3).getNestedActivations().add(localActionType);
          bool = false;
        }
      }
    }
    // When no nesting sibling was found, or it is not an ActionType, the activation goes to the
    // lifeline or instance that the owning ConcurrentRule's message targets; any other owner or
    // target leaves it unattached.
    if (bool)
    {
      ElementLoader localElementLoader = getOwner();
      if ((localElementLoader instanceof ConcurrentRule))
      {
        ModelElement3 localModelElement2 = ((ConcurrentRule)localElementLoader).getMessageTarget();
        if (localModelElement2 != null) {
          if ((localModelElement2 instanceof LifelineElement)) {
            ((LifelineElement)localModelElement2).getActivations().add(localActionType);
          } else if ((localModelElement2 instanceof InstanceElement)) {
            ((InstanceElement)localModelElement2).getActivations().add(localActionType);
          }
        }
      }
    }
  }
}
