/*
 * Creates an "ActivityAction" diagram element for a model node, but only when ModelDiagramImporter
 * resolves a model object for it; otherwise onLoad does nothing and no parent element is set. The
 * element is attached to the model object, styled, sized from the "m_polygon" attribute and set as
 * this importer's parent element.
 */
package app.diagram.element;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.model.ModelElement3;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.DiagramElement;

public class ActivityActionCreator extends ModelImporter
{
  @Override
  protected void onPrepare( DataNode model, ImportContext parent )
  {
  }

  @Override
  protected void onLoad( DataNode model, ImportItem importInfo, ImportContext parent )
  {
    ModelElement3 metaElement =
      ModelDiagramImporter.resolveModelObject( model, this, parent );
    if (  metaElement != null )
    {
      DiagramElement node = parent.resolveElement( model.getId(),
                                                  "ActivityAction",
                                                  importInfo );

      attach( node, metaElement, parent );
      ModelDiagramImporter.applyStyleProperties( model, node, this, parent );

      // Bounds are read through getModel(), the importer's stored node, rather than through the
      // model parameter.
      ModelDiagramImporter.applyBounds( getModel(), "m_polygon", node, this, parent );
      setParent( node );
    }
  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
  }
}
