/*
 * Renders a system boundary box. It is accepted only when its box child has a positive size; it
 * then creates a "System" handler as its parent. Shape data comes from the box and label data from
 * the title or note. The handler's SystemElement is bound with its title text as nickname, and
 * after finishing the boundary adopts the nodes drawn inside it.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app2.model.SystemElement;
import app.xml.XmlElement;
import uml.xmi.handlers.NamedElementHandler;

public class SystemBoundaryRenderer
  extends ElementRenderer
{
  public SystemBoundaryRenderer()
  {
    super("System");
  }
  
  @Override
  public String readName(XmlElement paramXmlElement, ElementLoader paramElementLoader)
  {
    // Every boundary under one owner gets the same name: the owner's id plus _systemboundary,
    // without the dot that the base readName inserts.
    return paramElementLoader.getElementId() + "_systemboundary";
  }
  
  @Override
  protected boolean accepts(XmlElement paramXmlElement, ElementLoader paramElementLoader, VisualUmlImporter paramVisualUmlImporter)
  {
    boolean bool = super.accepts(paramXmlElement, paramElementLoader, paramVisualUmlImporter);
    if (bool)
    {
      bool = false;
      XmlElement localXmlElement = findChild(paramXmlElement, "box", true);
      if (localXmlElement != null)
      {
        localXmlElement = findChild(localXmlElement, "size", true);
        if (localXmlElement != null) {
          // Both scaled sides must be positive. A missing width or height counts as 0 and rejects
          // the element, as does a missing box or size child.
          bool = (readScaledInt(localXmlElement, "width", 0) > 0) && (readScaledInt(localXmlElement, "height", 0) > 0);
        }
      }
    }
    if (bool)
    {
      NamedElementHandler localNamedElementHandler = new NamedElementHandler("System", getElementId());
      paramVisualUmlImporter.addHandler(localNamedElementHandler, paramXmlElement, this);
      localNamedElementHandler.load(paramXmlElement, paramElementLoader, paramVisualUmlImporter);
      setParent(localNamedElementHandler);
    }
    return bool;
  }
  
  @Override
  protected XmlElement getShapeNode(XmlElement paramXmlElement)
  {
    XmlElement localXmlElement = findChild(paramXmlElement, "box", false);
    if (localXmlElement != null) {
      return localXmlElement;
    }
    return super.getShapeNode(paramXmlElement);
  }
  
  @Override
  protected XmlElement getLabelNode(XmlElement paramXmlElement)
  {
    XmlElement localXmlElement = findChild(paramXmlElement, "title", false);
    if (localXmlElement != null) {
      return localXmlElement;
    }
    localXmlElement = findChild(paramXmlElement, "note", false);
    if (localXmlElement != null) {
      return localXmlElement;
    }
    // With no title or note, the element itself is used.
    return super.getShapeNode(paramXmlElement);
  }
  
  @Override
  protected void onPrepare(VisualUmlImporter paramVisualUmlImporter, ElementLoader paramElementLoader)
  {
    super.onPrepare(paramVisualUmlImporter, paramElementLoader);
    SystemElement localSystemElement = null;
    // Without a parent handler, nothing is bound and no nickname is set.
    if (getParent() != null)
    {
      paramVisualUmlImporter.processHandler(getParent(), paramElementLoader, null, null);
      localSystemElement = (SystemElement)getParent().getFigure();
    }
    if (localSystemElement != null)
    {
      attachModel(getPresentation(), localSystemElement, paramVisualUmlImporter);
      setFigure(localSystemElement);
      XmlElement localXmlElement = findChild(getXmlNode(), "title", true);
      if (localXmlElement != null)
      {
        // The title's text, when present, becomes the system's nickname.
        String str = readString(localXmlElement, "text", null);
        if (str != null) {
          localSystemElement.setNickname(str);
        }
      }
    }
  }
  
  @Override
  public void afterFinish(VisualUmlImporter paramVisualUmlImporter)
  {
    super.afterFinish(paramVisualUmlImporter);
    // Contained nodes are adopted only when a system model was bound.
    if (getFigure() != null) {
      attachContained();
    }
  }
}
