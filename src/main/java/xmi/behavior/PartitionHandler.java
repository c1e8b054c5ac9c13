/*
 * Flattens activity partitions so that they get no model element of their own. collectElements
 * resolves each Partition child. buildModelElement resolves the same children as owned by the
 * partition's owner and returns null, so their contents land in the enclosing element.
 * resolveReferences does nothing.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.importer.XmiImporter;
import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.xml.XmlElement;

public class PartitionHandler extends ModelElementImporter
{

  public PartitionHandler()
  {
    super();
  }

  @Override
  protected void collectElements(XmlElement creatorElement, DiagramContext context)
  {
    Iterator i = creatorElement
        .getChildren("Behavioral_Elements.Activity_Graphs.Partition");
    if (i != null)
    {
      XmiImporter repository = context.getRepository();
      while (i.hasNext())
      {
        repository.resolveElement((XmlElement) (i.next()), context);
      }
    }
  }

  @Override
  protected ModelElement3 buildModelElement(XmlElement creatorElement, ModelElement3 owner,
      ModelProperty ownerProperty, DiagramContext context)
  {
    Iterator i = creatorElement
        .getChildren("Behavioral_Elements.Activity_Graphs.Partition");
    if (i != null)
    {
      XmiImporter repository = context.getRepository();
      // partitions are holders for their contents... add them to the owner
      while (i.hasNext())
      {
        // The owner passed in is used instead of a new element because no element is created for
        // the partition.
        repository.resolveOwnedElement((XmlElement) (i.next()), owner, null,
            context);
      }
    }
    // Returns null because the partition itself produces no model element.
    return null;
  }

  @Override
  protected void resolveReferences(DiagramContext context)
  {
  }

}
