/*
 * Base for mappers whose items arrive as a petal list and which may own a nested diagram. mapItems
 * creates a mapper for each list entry through the registry and adds that mapper's
 * not-yet-recorded shapes to the target diagram with a stacking order. It nests node shapes inside
 * the shapes of a non-class parent element that have the same key, and records each shape on its
 * mapper. setSubDiagram marks a diagram as nested, and linkSubDiagram attaches it to a model
 * element along with the model elements of its notes.
 */
package app.petal;

import cb.petal.List;
import cb.petal.PetalObject;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.util.Logger;
import app.mapping.listener.PageListDelegate;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public abstract class ItemListMapper extends PetalShapeMapper {

    public void mapItems(List list, ModelRepository2 repository, DiagramModel2 model, ControllerRegistry controllerRegistry,
            Diagram2 dg, PageListDelegate delegate) {

        if (list == null)
            return;

        int i, j, m;
        final int size = list.size();
        if (size > 0) {
            for (i = 0; i < size; i++) {
                final PetalObject component = (PetalObject) list.get(i);
                // Entries the registry cannot map yield null and are only logged; the loop carries
                // on with the next entry.
                final PetalShapeMapper itemMapper = controllerRegistry.create(component, repository, model, delegate);
                if (itemMapper != null) {
                    final DiagramElement shape[] = itemMapper.getShapes();
                    if (shape != null) {
                        final int lsize = shape.length;
                        for (j = 0; j < lsize; j++) {
                            final DiagramElement jshape = shape[j];
                            // A shape already recorded on its mapper is skipped; each new one is
                            // recorded at the end of this block.
                            if (!itemMapper.containsShape(jshape)) {
                                // Earlier entries and earlier shapes get higher z-orders. With 3
                                // entries, the first of 2 shapes for entry 0 gets 3*100+2 = 302,
                                // and the second of 2 shapes for entry 2 gets 1*100+1 = 101.
                                jshape.setZOrder((size - i) * 100 + (lsize - j));
                                dg.addElement(jshape);
                                if ((itemMapper.getModelElement() != null)
                                        && (itemMapper.getModelElement().getParent() != null)) {
                                    // find same parents
                                    final PetalShapeMapper parent = controllerRegistry.findByModel(itemMapper.getModelElement()
                                            .getParent());
                                    // Shapes are not nested into a parent typed "Class". For other
                                    // parents, a node shape is added as a child of every parent
                                    // shape whose key equals its own.
                                    if ((parent != null) && !parent.getModelElement().getModelType().equals("Class")) {
                                        // attach child node to parent node
                                        final DiagramElement parentShape[] = parent.getShapes();
                                        if (parentShape != null) {
                                            for (m = 0; m < parentShape.length; m++) {
                                                final DiagramElement q2 = parentShape[m];
                                                if ((jshape instanceof DiagramNode) && (jshape.getKey() == q2.getKey())) {
                                                    // parent and child shape have the same key
                                                    q2.addChildNode((DiagramNode) jshape);
                                                }
                                            }
                                        }
                                    }
                                }
	                            // associate shape with the item mapper

                                itemMapper.addShape(jshape);

                            }
                        }
                    }
                } else
	                Logger.error("Cannot handle diagram item: " + component.getClass().getName());
	        }
        }
    }

    public void setSubDiagram(Diagram2 sub) {
        subDiagram = sub;
        sub.setNested(true);
    }

    public Diagram2 getSubDiagram() {
        return subDiagram;
    }

    public void linkSubDiagram(ModelElement3 shown, ControllerRegistry controllerRegistry) {
        if (subDiagram != null) {
            shown.addSubDiagram(subDiagram);
            // Notes on the nested diagram become children of the shown element through the mappers
            // registered for those note shapes; notes with no mapper are skipped.
            final DiagramElement noteList[] = subDiagram.getElementsByType("NOTE");
            if (noteList != null) {
                for (int i = 0; i < noteList.length; i++) {
                    final PetalShapeMapper noteController = controllerRegistry.findByEndpoint(noteList[i]);
                    if (noteController != null)
                        shown.addChild(noteController.getModelElement());
	            }
	        }
	    }
    }
    /**
     * Null until setSubDiagram is called, and linkSubDiagram does nothing while it is null.
     */
    private Diagram2 subDiagram = null;
}
