/*
 * Adapts a FigureCollection's figure array into the node list that an ItemProvider serves, and
 * reads the array again on each call.
 */
package app.classdiagram;

import java.util.ArrayList;
import java.util.List;

import app.items.ItemProvider;
import app.items.Node2;

class FigureListProvider extends ItemProvider {
   final FigureCollection owner;

   FigureListProvider(FigureCollection owner) {
      super();
      this.owner = owner;
   }

   @Override
   public List<Node2> getNodes() {
      // A new list is built on each call, so adding or removing entries in it leaves the
      // collection's array unchanged.
      List figures = new ArrayList();
      DiagramItem[] diagramFigures = this.owner.getFigures();
      if(diagramFigures != null && diagramFigures.length > 0) {
         DiagramItem[] array = diagramFigures;
         int size = diagramFigures.length;

         for(int i = 0; i < size; ++i) {
            DiagramItem f = array[i];
            figures.add(f);
         }
      }

      // Returns null instead of an empty list when there are no figures, so callers must check for
      // null.
      if(!figures.isEmpty()) {
         return figures;
      } else {
         return null;
      }
   }
}
