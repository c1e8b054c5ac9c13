/*
 * Imports a state machine either as its own StateMachine element or, when flattened, by putting
 * the vertices and transitions of its regions straight into the parent element. prepare makes that
 * choice through the topLevel flag and registers all region content. createCore and restore read
 * the flag, so prepare has to run first for a flattened machine to be handled as one. A flattened
 * machine yields no element of its own, and restore then falls back to the parent kept in
 * parentElement.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import xmi.model2.XmiPropertyIo;
import app.mapping2.AbstractElementMapper;

public class StateMachineImporter
        extends AbstractElementMapper
        implements ElementHandler
{

  /**
   * Stays true unless prepare finds a diagram marker in the extension or only region children;
   * when false, no StateMachine element is created.
   */
  private boolean topLevel = true;
  /**
   * Parent given to createCore for a flattened machine; restore uses it when it receives no
   * element.
   */
  private ModelElement3 parentElement;


  @Override
  protected void prepare(XmlElement element, DiagramContext context)
  {
    XmlElement ext = XmiUtil.getExtension(element);
    if(ext != null && ext.isChild("diagram"))
    {
      topLevel = false;
    }


    XmiImporter repository = context.getRepository();
    Iterator regions = element.children("region");
    XmlElement region;
    XmlElement subvertex;
    XmlElement transition;

    if(regions != null && regions.hasNext())
    {
      // For example, a machine with two region children and nothing else gives 2 == 2 and is
      // flattened, while an extra xmi:Extension child makes the counts differ.
      if(element.childCount("region") == element.childCount())
      {
        // only regions as children: their content goes directly into the parent
        topLevel = false;
      }

      while(regions.hasNext())
      {
        region = (XmlElement) regions.next();
        Iterator subvertices = region.children("subvertex");

        if(subvertices != null && subvertices.hasNext())
        {
          while(subvertices.hasNext())
          {
            subvertex = (XmlElement) subvertices.next();
            repository.resolveElement(subvertex, context);
          }
        }

        Iterator transitions = region.children("transition");

        if(transitions != null && transitions.hasNext())
        {
          while(transitions.hasNext())
          {
            transition = (XmlElement) transitions.next();
            repository.resolveElement(transition, context);
          }
        }
      }
    }
  }


  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
                                     ModelProperty property,
                                     DiagramContext context)
  {
    ModelElement3 sm = null;

    if(topLevel)
    {
      sm = createForHandle(element,
                        "StateMachine",
                        XmiPropertyIo.readAnchorName(element, context),
                        context,
                        parent, property, this);
      XmiPropertyIo.importName(element, sm, context);

      String diamName = element.attribute("diagramId", (String) null);

      // diagramId is stored only when the attribute is present.
      if(diamName != null)
      {
        sm.setModelPropertyAsString("diagramId", diamName);
      }
    }
    else
    {
      // Flattened case: each subvertex and transition of each region is owned by the parent with
      // no property, and null is returned as the element.
      XmiImporter repository = context.getRepository();

      this.parentElement = parent;

      Iterator regions = element.children("region");
      XmlElement region;
      XmlElement subvertex;
      XmlElement transition;

      if(regions != null && regions.hasNext())
      {
        while(regions.hasNext())
        {
          region = (XmlElement) regions.next();
          Iterator subvertices = region.children("subvertex");

          if(subvertices != null && subvertices.hasNext())
          {
            while(subvertices.hasNext())
            {
              subvertex = (XmlElement) subvertices.next();
              repository.resolveOwnedElement(subvertex, parent,
                                             (ModelProperty) null, context);
            }
          }

          Iterator transitions = region.children("transition");

          if(transitions != null && transitions.hasNext())
          {
            while(transitions.hasNext())
            {
              transition = (XmlElement) transitions.next();
              repository.resolveOwnedElement(transition, parent,
                                             (ModelProperty) null, context);
            }
          }
        }
      }
    }
    return sm;
  }


  /**
   * Nothing to link, because region content is handled in createCore and restore.
   */
  @Override
  protected void resolveReferences(DiagramContext context)
  {

  }


  /**
   * Resolves each direct child except xmi:Extension as owned by sm. Region children are skipped
   * for a flattened machine because createCore already placed their content in the parent.
   */
  @Override
  public void restore(XmlElement element, ModelElement3 sm,
                      DiagramContext context)
  {
    Iterator children = element.allChildren();
    XmlElement child;

    if(children != null)
    {
      if(sm == null)
      {
        sm = parentElement;
      }

      while(children.hasNext())
      {
        child = (XmlElement) children.next();
        if(!child.getName().equals("xmi:Extension") && 
           (topLevel || !child.getName().equals("region")))
        {
          context.getRepository().resolveOwnedElement(child, sm,
                                                      (ModelProperty) null,
                                                      context);
        }
      }
    }
  }
}
