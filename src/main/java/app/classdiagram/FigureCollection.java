/*
 * Holds the figure array of one compartment and serves it as a Node2 by forwarding list queries
 * and edits to a FigureListProvider built over this same collection. A dirty flag can be set under
 * several method names, and each of them just stores the flag. refreshAll and refreshFigure ask
 * figures to clear their labels.
 */
package app.classdiagram;

import java.util.List;

import app.items.EntryQuery;
import app.items.ItemProvider;
import app.items.ListItem2;
import app.items.Node2;
import app.model.ModelElement3;

class FigureCollection implements Node2 {
   private ItemProvider delegate;
   private boolean dirty;
   DiagramItem[] figures;

   /**
    * The array is stored as given, not copied, and the package-visible field lets callers replace
    * it later.
    */
   FigureCollection(DiagramItem[] figures) {
      // The provider reads getFigures when it is called, so it sees the array assigned below.
      this.delegate = new FigureListProvider(this);
      this.dirty = false;
      this.figures = null;
      this.figures = figures;
   }

   DiagramItem[] getFigures() {
      return this.figures;
   }

   DiagramItem[] getItems() {
      return this.figures;
   }

   boolean isDirty() {
      return this.dirty;
   }

   void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   /** Marks the collection to be filled again, as setDirty: its listeners' names for it. */
   void setSelected(boolean dirty) {
      setDirty(dirty);
   }

   /**
    * Another alias that only stores the dirty flag.
    */
   void setActive(boolean dirty) {
      setDirty(dirty);
   }

   void setChanged(boolean dirty) {
      setDirty(dirty);
   }

   public void refreshAll() {
      // A null or empty array makes this do nothing.
      if(this.hasFigures()) {
         DiagramItem[] figures = this.figures;
         int length = figures.length;

         for(int i = 0; i < length; ++i) {
            figures[i].clearLabel();
         }
      }

   }

   private boolean hasFigures() {
      return this.figures != null && this.figures.length > 0;
   }

   /**
    * Elements with no matching figure are ignored without error.
    */
   public void refreshFigure(ModelElement3 element) {
      DiagramItem figure = this.findFigure(element);
      if(figure != null) {
         figure.clearLabel();
      }

   }

   /**
    * A linear scan that matches by identity (==), not by equals, and stops at the first match; a
    * null element or an empty array gives null.
    */
   private DiagramItem findFigure(ModelElement3 element) {
      DiagramItem foundFigure = null;
      if(element != null && this.hasFigures()) {
         int i = 0;
         int length = this.figures.length;

         while(foundFigure == null && i < length) {
            DiagramItem figure = this.figures[i];
            if(figure.getElement() == element) {
               foundFigure = figure;
            }

            ++i;
         }
      }

      return foundFigure;
   }

   /**
    * Every Node2 operation goes to the delegate; getNodes yields null rather than an empty list
    * when there are no figures.
    */
   public final List<Node2> getNodes() {
      return this.delegate.getNodes();
   }

   public final List<ListItem2> queryEntries(EntryQuery query) {
      return this.delegate.queryEntries(query);
   }

   public final void setEntries(List<ListItem2> entries) {
      this.delegate.setEntries(entries);
   }

   public final void reset() {
      this.delegate.reset();
   }

   public final boolean removeEntry(ListItem2 entry) {
      return this.delegate.removeEntry(entry);
   }

   public final void refresh() {
      this.delegate.refresh();
   }
}
