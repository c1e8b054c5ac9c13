/*
 * Base for every lookup tab: copies the children of one container type in the project repository
 * into a list of entries shown in a table, and writes them back. load fills the entries and the
 * default combo from the first container. save deletes, renames, creates and reorders children to
 * match the entries, and stores the combo choice as the container's default. bind and bindCombo
 * must run before either. Subclasses give the container and child types and may filter children
 * through the onLoadStart, acceptElement and onLoadEnd hooks.
 */
package app.lookup2;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JTable;

import app.tree.TreeItem;
import app.model.EditState;
import app.model.ModelElement3;
import app.model.ModelElementList;
import app.model.ModelRepository2;

abstract class LookupTab implements LookupSection {
	/**
	 * The same list object the table model and Add listener use, so rows added there are seen
	 * here.
	 */
	protected ArrayList entries;
	private JComboBox combo;
	protected JTable table;
	final ProjectLookupPanel owner;

   LookupTab(ProjectLookupPanel owner) {
      this.owner = owner;
   }

   /**
    * Called once per child during load; a rejected child gets no entry.
    */
   protected boolean acceptElement(ModelElement3 element) {
      return true;
   }

   protected void onLoadEnd() {
   }

   protected void onLoadStart() {
   }

   public void restoreSelection() {
      // The user object is a LookupEntry, or null for the unspecified item; it is read before the
      // rebuild drops the old items.
      TreeItem selected = (TreeItem)this.combo.getSelectedItem();
      Object selectedValue = selected.getUserObject();
      this.rebuildCombo();
      int index = -1;
      int itemCount = this.combo.getItemCount();

      for(int i = 0; index == -1 && i < itemCount; ++i) {
         TreeItem item = (TreeItem)this.combo.getItemAt(i);
         // Compared by identity, so the same entry is found again even if its text changed.
         if(selectedValue == item.getUserObject()) {
            index = i;
         }
      }

      // Falls back to the unspecified item when the old default entry is gone.
      if(index == -1) {
         index = 0;
      }

      this.combo.setSelectedIndex(index);
   }

   public boolean isDefaultVisible() {
      return true;
   }

   protected abstract String getChildType();

   protected abstract String getContainerType();

   public void bindCombo(JComboBox combo) {
      this.combo = combo;
   }

   public final void save() {
      this.owner.stopTableEditing(this.table);
      ModelRepository2 repository = this.owner.project.getRepository();
      String containerType = this.getContainerType();
      String childType = this.getChildType();
      // With no entries, every container of this type is deleted along with all its children of
      // the child type.
      if(this.entries.isEmpty()) {
         ModelElement3[] containers = repository.findElementsOfType(containerType);
         if(containers != null) {
            for(ModelElement3 container : containers) {
               ModelElement3[] children = container.toChildrenArray(childType);
               if(children != null) {
                  for(int i = 0; i < children.length; ++i) {
                     ModelElement3 child = children[i];
                     child.delete((ModelElementList)null);
                     container.removeChild(child);
                  }
               }

               container.delete((ModelElementList)null);
            }
         }
      } else {
         Iterator containerIterator = repository.getElementsOfType(containerType);
         ModelElement3 container;
         // Only the first container is used; one is created when none exists.
         if(containerIterator != null && containerIterator.hasNext()) {
            container = (ModelElement3)containerIterator.next();
         } else {
            container = repository.createElement(containerType, true);
         }

         // Remove children that no longer have a matching entry
         ModelElement3[] children = container.toChildrenArray(childType);
         if(children != null) {
            for(ModelElement3 child : children) {
               // A child is kept only if some entry holds this very element, so rows removed from
               // the table delete their children here.
               boolean found = false;
               Iterator matchIterator = this.entries.iterator();

               while(!found && matchIterator.hasNext()) {
                  found = child == ((LookupEntry)matchIterator.next()).getElement();
               }

               if(!found) {
                  child.delete((ModelElementList)null);
                  container.removeChild(child);
               }
            }
         }

         Iterator entryIterator = this.entries.iterator();

         LookupEntry entry;
         while(entryIterator.hasNext()) {
            entry = (LookupEntry)entryIterator.next();
            ModelElement3 element = entry.getElement();
            String text = entry.getText();
            // The previous EditState flag is restored in finally, even when creating or renaming
            // throws.
            boolean previousState = EditState.isEnabled();
            EditState.setEnabled(false);

            try {
               // A null element marks a row added since the last load: it gets a new child named
               // after its text, and the entry keeps it so the next save renames it instead.
               if(element == null) {
                  ModelElement3 created = repository.createElement(childType, true);
                  entry.setElement(created);
                  container.addChild(created);
                  created.setNameForCreate(text);
               } else {
                  element.setNickname(text);
               }
            } finally {
               EditState.setEnabled(previousState);
            }
         }

         int size = this.entries.size();
         // Runs after creation, so every entry has an element; a single entry needs no ordering.
         if(size > 1) {
            ModelElementList order = new ModelElementList(size);
            entryIterator = this.entries.iterator();

            while(entryIterator.hasNext()) {
               entry = (LookupEntry)entryIterator.next();
               order.addMetaModelElement(entry.getElement());
            }

            container.reorderChildren(order);
         }

         // Selecting the unspecified item yields null, which clears the container's default.
         Object defaultValue = ((TreeItem)this.combo.getSelectedItem()).getUserObject();
         container.setModelPropertyAsMetaModelElement("defaultValue", defaultValue instanceof LookupEntry?((LookupEntry)defaultValue).getElement():null);
      }

   }

   /**
    * Replaces the entries with the first container's accepted children, then refreshes the table
    * and combo and selects the stored default.
    */
   public final void load() {
      ModelElement3 defaultElement = null;
      String childType = this.getChildType();
      String containerType = this.getContainerType();
      // Ends any open cell edit before the list under the table is cleared.
      this.owner.stopTableEditing(this.table);
      this.entries.clear();
      Iterator containerIterator = this.owner.project.getRepository().getElementsOfType(containerType);
      if(containerIterator != null && containerIterator.hasNext()) {
         ModelElement3 container = (ModelElement3)containerIterator.next();
         defaultElement = container.getModelPropertyAsMetaModelElement("defaultValue");
         Iterator children = container.childIterator(childType);
         if(children != null) {
            // The hooks run only when the container gives a child iterator; with no container the
            // list is simply left empty.
            this.onLoadStart();

            while(children.hasNext()) {
               ModelElement3 child = (ModelElement3)children.next();
               if(this.acceptElement(child)) {
                  LookupEntry entry = new LookupEntry(this.owner);
                  this.entries.add(entry);
                  entry.setText(child.getNickname());
                  entry.setElement(child);
               }
            }

            this.onLoadEnd();
         }
      }

      ((LookupTableModel)this.table.getModel()).fireTableDataChanged();
      this.rebuildCombo();
      TreeItem defaultItem = null;
      int itemCount = this.combo.getItemCount();

      for(int i = 0; defaultItem == null && i < itemCount; ++i) {
         TreeItem item = (TreeItem)this.combo.getItemAt(i);
         Object value = item.getUserObject();
         boolean matches = false;
         // A null default matches the unspecified item, whose user object is null; otherwise the
         // match is the item whose entry holds the default element.
         if(defaultElement == null) {
            matches = value == null;
         } else if(value instanceof LookupEntry) {
            matches = defaultElement == ((LookupEntry)value).getElement();
         }

         if(matches) {
            defaultItem = item;
         }
      }

      // If the default is not found, for example because its child was filtered out, the
      // unspecified item at index 0 is selected.
      if(defaultItem == null) {
         this.combo.setSelectedIndex(0);
      } else {
         this.combo.setSelectedItem(defaultItem);
      }
   }

   // Keeps the first "unspecified" item and re-adds one item per entry
   private void rebuildCombo() {
      // Removes from the end down to index 1 so indices stay valid and item 0 survives.
      for(int i = this.combo.getItemCount() - 1; i >= 1; --i) {
         this.combo.removeItemAt(i);
      }

      LookupEntry entry;
      // Each new item listens to its entry, so renaming a row relabels it in the combo.
      for(Iterator iterator = this.entries.iterator(); iterator.hasNext(); this.combo.addItem(new OptionComboItem(this.owner, entry.getText(), (Icon)null, entry, this.combo))) {
         entry = (LookupEntry)iterator.next();
      }

   }

   /**
    * Called once by the panel while the tab is built, before any load.
    */
   public final void bind(ArrayList entries, JTable table) {
      this.entries = entries;
      this.table = table;
   }
}
