/*
 * Replaces each shape in a list with a copy that a subclass builds in convert, and records the
 * swap as one edit in the document's history. replaceShapes converts every shape first, skips
 * those for which convert returns null, and registers each new shape with the diagram model. Only
 * when at least one shape converted does it open an edit and put each replacement where its
 * original sat in its layer's group. It then closes the edit, refreshes, selects the new shapes
 * with a single change event, and repaints.
 */
package app.editor.replace;

import java.util.ArrayList;
import java.util.List;

import app.shapes.ShapeList;
import app.session.EditSession;
import app.document.Document2;
import app.image.ImageCollection;
import app.shape.Shape2;
import app.diagram.DiagramModel;
import app.diagram.Layer;

/**
 * Base class for actions that replace shapes with other shapes
 * in a Document.
 */
public abstract class ShapeReplacer {

   /** replace shapes */
  public void replaceShapes(Document2 editor, ShapeList shapes) {
     // A null list or a count of zero or less returns before any history edit is opened.
     if (shapes == null) return;
     
     int count = shapes.getCount();
     if (count <= 0) return;
   
     List replaced = new ArrayList();
     List actions = new ArrayList();
     List newShapes = new ArrayList();
     
     DiagramModel model = editor.getDiagramModel();
     List itemList = shapes.getShapes();
     for (int i=0; i<count; i++) {
        Shape2 source = (Shape2) itemList.get(i);
        Shape2 newShape = convert(source);
        // A null result means the shape stays as it is and is left out of the edit.
        if (newShape == null) continue;
        
        model.register(newShape);
        replaced.add(new ReplacementPair(source, newShape));

        actions.add(source);
     }
     
     // If no shape converted, nothing is recorded, selected or repainted.
     if (replaced.size() <= 0)
        return;

     ImageCollection collection = 
        editor.getHistory();
     collection.beginEdit();

     collection.addSources(actions);

     int layerIndex;
     // Pairs are applied from last to first, so newShapes holds the replacements in reverse input
     // order.
     for (int i=replaced.size()-1; i>=0; i--) {
        ReplacementPair pair = (ReplacementPair) replaced.get(i);   
        Shape2 source = pair.getOriginal();
        Shape2 newShape = pair.getReplacement();

        layerIndex = model.getLayerIndex(source);
        Layer layer = model.getLayer(layerIndex);

        List tmp = layer.getGroup(true).getChildren();
        
        source.detach();
        int oldIndex = tmp.indexOf(source);
        // set keeps the original's index, so the replacement takes the same position among the
        // group's children.
        tmp.set(oldIndex, newShape);

        collection.addReplacement(source, newShape, layerIndex, oldIndex);
        newShapes.add(newShape);
     }
     
     collection.endEdit();

     editor.refresh();
  
     EditSession selection = editor.getEditSession();
     // Notifying is off while selecting and activating, so listeners get only the single event
     // fired below.
     selection.setNotifying(false);
     selection.setSelectedShapes(newShapes);
     selection.setActive(true);
     selection.setNotifying(true);
     selection.fireChanged();

     editor.repaint();
  }
  
  /** converts specified item into new one or null if unchanged */
  protected abstract Shape2 convert(Shape2 item);
     
}
