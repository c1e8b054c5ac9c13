/*
 * Imports a swim lane. prepare registers its ownedMember, packagedElement, message and
 * ownedConnector children, and createCore builds the SwimLane element and resolves the same
 * children as owned by it. resolveReferences then adds the lifelines listed under the extension's
 * childs entry. Both child walks use the same four tag names, so a new kind of nested child has to
 * be added to both arrays.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import xmi.model2.XmiPropertyIo;
import app.mapping2.AbstractElementMapper;

public class SwimLaneImporter
        extends AbstractElementMapper
{

  @Override
  protected void prepare(XmlElement element, DiagramContext context)
  {
    XmiImporter repository = context.getRepository();
    Iterator nested;
    XmlElement nest;

    String[] names = new String[]{"ownedMember", "packagedElement", "message",
                                     "ownedConnector"};

    for(int j = 0; j < names.length; ++j)
    {
      nested = element.children(names[j]);
      while(nested.hasNext())
      {
        nest = (XmlElement) nested.next();
        repository.resolveElement(nest, context);
      }
    }
  }


  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
                                     ModelProperty property,
                                     DiagramContext context)
  {
    ModelElement3 sl = createForHandle(element,
                                    "SwimLane",
                                    XmiPropertyIo.
                                    readAnchorName(element, context),
                                    context,
                                    parent, property, this);

    XmiPropertyIo.importName(element, sl, context);

    String name = element.attribute("diagramName", (String) null);
    // An empty diagramName is handled like a missing one and not stored.
    if(name != null && !name.equals(""))
    {
      sl.setModelPropertyAsString("diagramName", name);
    }

    XmiImporter repository = context.getRepository();
    Iterator nested;
    XmlElement nest;

    String[] names = new String[]{"ownedMember", "packagedElement", "message",
                                     "ownedConnector"};

    for(int j = 0; j < names.length; ++j)
    {
      nested = element.children(names[j]);
      while(nested.hasNext())
      {
        nest = (XmlElement) nested.next();
        // Nested children are owned by the swim lane with no specific property.
        repository.resolveOwnedElement(nest, sl, (ModelProperty) null,
                                      context);
      }
    }

    return sl;
  }


  /**
   * Each child idref under the extension's childs element is looked up in the context. Ids that
   * are missing, unknown or that name something other than a Lifeline are ignored.
   */
  @Override
  protected void resolveReferences(DiagramContext context)
  {
    ModelElement3 sl = getElement();
    XmlElement el = getHandle();

    if(sl != null && el != null)
    {
      XmlElement xmiExt = XmiUtil.getExtension(el);
      if(xmiExt != null)
      {
        xmiExt = xmiExt.child("childs", 0);
        if(xmiExt != null)
        {
          Iterator children = xmiExt.children("child");
          while(children.hasNext())
          {
            String id = ((XmlElement) children.next()).attribute("idref",
                    (String) null);
            if(id != null)
            {
              ModelElement3 lifeline = context.findModel(id);
              if(lifeline instanceof Lifeline)
              {
                sl.addChild(lifeline);
              }
            }
          }
        }
      }
    }
  }

}
