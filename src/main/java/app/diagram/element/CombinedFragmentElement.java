/*
 * Imports a combined fragment shape of a sequence diagram. onLoad creates the diagram node, links
 * it to the resolved model element, applies style and the m_polygon bounds, and stores the node as
 * parent. onPostLoad reads that parent back and adds to the fragment each lifeline on the same
 * diagram whose horizontal center lies between the node's left and right edges. The lifeline pass
 * therefore needs onLoad to have run and the lifeline nodes to be placed already.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.CombinedFragment;
import app.model.Lifeline;
import app.model.ModelElement3;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class CombinedFragmentElement extends ModelImporter {
  /**
   * @see rhapsody.importer.ModelImporter#onPrepare(DataNode, ImportContext)
   */
  @Override
  protected void onPrepare(DataNode model, ImportContext importer) {
    // NA
  }
  
  /**
   * @see rhapsody.importer.ModelImporter#onLoad(DataNode, ImportItem, ImportContext)
   */
  @Override
  protected void onLoad(DataNode model, ImportItem item, ImportContext importer) {
    ModelElement3 object = ModelDiagramImporter.resolveModelObject(model, this, importer);

    // An unresolved model object creates no node and reports no problem, so onPostLoad later finds
    // no parent and returns.
    if (object != null) {
      DiagramElement node = importer.resolveElement(model.getId(), "CombinedFragment", item);

      // set the model element of the diagram node
      attach(node, object, importer);
      ModelDiagramImporter.applyStyleProperties(model, node, this, importer);

      ModelDiagramImporter.applyBounds(getModel(), "m_polygon", node, this, importer);

      setParent(node);
    }
  }
  
  /**
   * @see rhapsody.importer.ModelImporter#onPostLoad(ImportContext)
   */
  @Override
  protected void onPostLoad(ImportContext importer) {
    DiagramElement node = getParent();
    if ((node == null) || !(node.getModel() instanceof CombinedFragment)) {
      return;
    }

    // set the lifelines contained in the interaction fragment    
    CombinedFragment fragment = (CombinedFragment)node.getModel();

    // Only the horizontal span is tested; a lifeline's vertical position does not matter.
    int left = node.getX();
    int right = node.getX() + node.getWidth();

    Diagram2 fragmentDiagram = node.getDiagram();
	final DiagramNode[] diagrams = fragmentDiagram.getNodes();
	int amountDiagrams = diagrams == null ? 0 : diagrams.length;

	for (int j = 0; j < amountDiagrams; j++) {
	  DiagramNode diagramNode = diagrams[j];

      // The lifeline's center, widened by 3 pixels each side, must lie fully within [left, right];
      // e.g. left 100, and a node at x 80 with width 40 has center 100, so 97 >= 100 fails and it
      // is skipped.
      if ((diagramNode.getModel() instanceof Lifeline) &&
          ((diagramNode.getX() + (diagramNode.getWidth() / 2) - 3) >= left) &&
          ((diagramNode.getX() + (diagramNode.getWidth() / 2) + 3) <= right)) {
        fragment.getElements().addMetaModelElement(diagramNode.getModel());
      }
    }
  }
}
