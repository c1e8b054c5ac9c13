/*
 * Keeps a linear undo history for the whole CategoryPane tree, together with a cursor into it, and
 * wires watchers so that edits land there. attachListeners() registers a ManagerListener on the
 * root and a NodeWatcher for each category, and these register listeners further down to the
 * buttons. Those listeners all call add(), and the registry remembers one listener per watched
 * object so it can be detached again. undo() and redo() delegate to the action under the cursor
 * and then move the cursor.
 */
package app.undo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class UndoManager2 implements app.undo.UndoHistory
{
   private app.dock.CategoryPane root;

   /**
    * Cursor: position of the action that undo() reverses next; it is -1 only when nothing has been
    * added since construction or reset().
    */
   private int index = -1;
   private Vector<Undoable> actions = new Vector<Undoable>();

   // Maps each watched model object to the listener registered on it.
   private HashMap<Object,Object> registry = new HashMap<Object,Object>();

   public UndoManager2(app.dock.CategoryPane root)
   {
      this.root = root;
      attachListeners();
   }

   public UndoManager2 getManager()
   {
      return this;
   }

   /**
    * Detaches every listener this manager registered and empties the registry; the recorded
    * history is left as it is.
    */
   public void unregisterAll()
   {
      // Keys are copied first because unregister() modifies the registry.
      Object keys[] = new Object[registry.size()];
      Iterator i = registry.keySet().iterator();
      for (int p = 0; p < keys.length; p++)
         keys[p] = i.next();
      for (int p = 0; p < keys.length; p++)
         unregister(keys[p]);
   }

   /**
    * Because unregisterAll() runs first, calling this again does not stack listeners: each target
    * ends up with one listener from this manager.
    */
   public void attachListeners()
   {
      unregisterAll();

      ManagerListener treeListener = new ManagerListener(this);
      register(getRoot(), treeListener);

      for (Iterator i = getRoot().getCategoryIterator(); i.hasNext(); )
      {
         app.dock.CategoryPanel node = (app.dock.CategoryPanel)i.next();

         new NodeWatcher(getManager(), node);
      }
   }

   public app.dock.CategoryPane getRoot()
   {
      return root;
   }

   /**
    * An earlier listener for the same target is detached first, so a target holds at most one
    * listener from this manager. ToolbarButtonGroup is tested before ToolbarButton, so an object
    * that is both gets the ItemListener2. The listener must match the target's type or the cast
    * throws ClassCastException. A target of none of these types is not attached to but is still
    * stored.
    */
   protected void register(Object target, Object listener)
   {
      unregister(target);

      if (target instanceof app.dock.CategoryPane)
         ((app.dock.CategoryPane)target).addSelectionListener((app.ui.listeners.TreeListener)listener);
      else if (target instanceof app.dock.CategoryPanel)
         ((app.dock.CategoryPanel)target).addListener((app.ui.listeners.ContainerListener)listener);
      else if (target instanceof app.dock.ToolbarButtonGroup)
         ((app.dock.ToolbarButtonGroup)target).addListener((app.ui.listeners.ItemListener2)listener);
      else if (target instanceof app.dock.ToolbarButton)
         ((app.dock.ToolbarButton)target).addListener((app.ui.listeners.InputListener)listener);

      registry.put(target, listener);
   }

   /**
    * Does nothing for a target that was never registered, since remove() then returns null.
    */
   protected void unregister(Object target)
   {
      Object listener = registry.remove(target);

      if (listener != null)
      {
         if (target instanceof app.dock.CategoryPane)
            ((app.dock.CategoryPane)target).removeSelectionListener((app.ui.listeners.TreeListener)listener);
         else if (target instanceof app.dock.CategoryPanel)
            ((app.dock.CategoryPanel)target).removeListener((app.ui.listeners.ContainerListener)listener);
         else if (target instanceof app.dock.ToolbarButtonGroup)
            ((app.dock.ToolbarButtonGroup)target).removeListener((app.ui.listeners.ItemListener2)listener);
         else if (target instanceof app.dock.ToolbarButton)
            ((app.dock.ToolbarButton)target).removeListener((app.ui.listeners.InputListener)listener);
      }
   }

   /**
    * Clears only the history and the cursor; listeners stay attached, so later edits are recorded
    * into an empty history.
    */
   public void reset()
   {
      actions.clear();
      index = -1;
   }

   /**
    * Drops entries after index, then appends at the end; contains() uses equals();
    * index then moves one step forward.
    */
   protected void add(Undoable action)
   {
      // Histories are never recorded, nor is the same action twice.
      if (!(action instanceof UndoHistory) && !actions.contains(action))
      {
         // Example: five actions with index 2 after two undos. Adding truncates to three entries,
         // appends the new action as the fourth and moves index to 3, so the two undone actions
         // can no longer be redone.
         actions.setSize(index + 1);
         actions.add(action);
         index++;
      }
   }

   public int getSize()
   {
      return actions.size();
   }

   /**
    * Counts the entries after the cursor, e.g. size 5 and index 2 give 5 - 3 = 2.
    */
   public int getRedoCount()
   {
      return getSize() - getUndoCount();
   }

   public int getUndoCount()
   {
      return getIndex() + 1;
   }

   public int getIndex()
   {
      return index;
   }

   /**
    * State string of the action under the cursor, or null while index is -1.
    */
   public String getState()
   {
      Undoable action = getCurrent();
      return ((action != null) ? action.getState() : null);
   }

   private Undoable getCurrent()
   {
      if (getIndex() >= 0)
         return actions.get(getIndex());
      return null;
   }

   /**
    * Applies the action at index, which does nothing if that action is already in the redone
    * state, then advances index unless it is on the last entry.
    */
   public void redo()
   {
      Undoable action = getCurrent();

      if (action != null)
         action.redo();

      if (getIndex() < getSize() - 1)
         index++;
   }

   /**
    * Reverses the action at index, then steps back unless index is 0. At 0 the index stays put,
    * and the first action's own state stops a repeated undo from running it again.
    */
   public void undo()
   {
      Undoable action = getCurrent();

      if (action != null)
         action.undo();

      if (getIndex() > 0)
         index--;
   }
}
