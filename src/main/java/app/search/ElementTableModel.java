/*
 * Table model for a list of requirements with three string columns (name, ID and kind), holding
 * one ElementCell per row. When the model is editable and backed by a collection, the list ends
 * with an empty placeholder row. Typing a name there creates a requirement under the host's parent
 * element, adds it to the host collection and appends a fresh placeholder. setElements reloads the
 * rows from a collection, and the move methods reorder rows and ask the panel to refresh. Name and
 * kind edits run through the panel's command runner.
 */
package app.search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import app.command.CommandCallback;
import app.command.CommandHandle;
import app.dispatch.Dispatcher;
import app.i18n.LanguageManager;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.TaggedValue;
import app.naming.NameFormat;
import v.reorder.EdgeAwareReorderModel;

class ElementTableModel extends AbstractTableModel implements EdgeAwareReorderModel {

   public static final int COLUMN_NAME = 0;
   public static final int COLUMN_ID = 1;
   public static final int COLUMN_KIND = 2;
   /**
    * Row storage. When the model is editable, the last entry holds no element, which canMoveUp,
    * canMoveDown and getSize rely on.
    */
   private Vector<ElementCell> rows = new Vector();
   /**
    * Set at construction. When false, no cell is editable, no move is allowed and no placeholder
    * row is added.
    */
   private boolean editable;
   final RequirementTablePanel panel;

   public ElementTableModel(RequirementTablePanel requirementtablepanel, boolean flag) {
      super();
      panel = requirementtablepanel;
      editable = flag;
   }

   /**
    * Compares the collection with getElements, which skips the placeholder, and rebuilds only when
    * the count or any position differs. For example, rows [A, B, placeholder] and a collection [A,
    * B] match, so nothing fires, while a collection [B, A] rebuilds the rows in collection order.
    */
   public synchronized void setElements(ModelElementCollection modelelementcollection) {
      boolean flag = false;
      ModelElement3[] amodelelement = getElements();
      int i = modelelementcollection == null ? 0 : modelelementcollection.metaModelElementCount();

      if (i == amodelelement.length) {
         ModelElement3[] amodelelement1 = modelelementcollection == null ? null : modelelementcollection.toMetaModelElementArray();
         int j = amodelelement1 == null ? 0 : amodelelement1.length;

         for (int k = 0; k < j; ++k) {
            if (!amodelelement1[k].equals(amodelelement[k])) {
               flag = true;
               break;
            }
         }
      } else {
         flag = true;
      }

      if (flag) {
         rows.clear();
         ModelElement3[] amodelelement2 = modelelementcollection == null ? null : modelelementcollection.toMetaModelElementArray();
         int l = amodelelement2 == null ? 0 : amodelelement2.length;

         for (int i1 = 0; i1 < l; ++i1) {
            rows.add(new ElementCell(amodelelement2[i1]));
         }

         // trailing empty row where a new requirement name can be typed
         if (editable && modelelementcollection != null) {
            rows.add(new ElementCell());
         }

         // Kind choices are refreshed only when at least one element was loaded.
         if (l > 0) {
            panel.refreshTypeChoices();
         }

         this.fireTableDataChanged();
      } else if (editable && modelelementcollection != null && rows.size() == 0) {
         rows.add(new ElementCell());
         this.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
      }

   }

   /**
    * Returns the row elements in table order, skipping placeholder cells.
    */
   public synchronized ModelElement3[] getElements() {
      Collection collection = new ArrayList();
      Iterator iterator = rows.iterator();

      while (iterator.hasNext()) {
         ElementCell elementcell = (ElementCell) iterator.next();
         ModelElement3 modelelement = elementcell.getElement();

         if (modelelement != null) {
            collection.add(modelelement);
         }
      }

      return (ModelElement3[]) collection.toArray(new ModelElement3[collection.size()]);
   }

   /**
    * Moving up is refused if any selected row is the first row or the placeholder.
    */
   public boolean canMoveUp() {
      if (!editable) {
         return false;
      } else {
         int[] ai = panel.table.getTable().getSelectedRows();

         if (ai != null && ai.length != 0) {
            int[] ai1 = ai;
            int i = ai.length;

            for (int j = 0; j < i; ++j) {
               int k = ai1[j];

               if (k == 0) {
                  return false;
               }

               ElementCell elementcell = rows.elementAt(k);

               if (elementcell.getElement() == null) {
                  return false;
               }
            }

            return true;
         } else {
            return false;
         }
      }
   }

   public boolean canMoveDown() {
      if (!editable) {
         return false;
      } else {
         int[] ai = panel.table.getTable().getSelectedRows();

         if (ai != null && ai.length != 0) {
            // After the decrement this is the index of the row just above the placeholder. With
            // rows [A, B, placeholder], size 3 gives 1, so B cannot move down.
            int i = rows.size() - 1;

            --i;

            int[] ai1 = ai;
            int j = ai.length;

            for (int k = 0; k < j; ++k) {
               int l = ai1[k];

               if (l == i) {
                  return false;
               }

               ElementCell elementcell = rows.elementAt(l);

               if (elementcell.getElement() == null) {
                  return false;
               }
            }

            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Swaps row i with the one above. No table event is fired here; the panel's refreshView
    * redraws.
    */
   public void moveUp(int i) {
      if (i >= 1) {
         ElementCell elementcell = rows.elementAt(i - 1);
         ElementCell elementcell1 = rows.elementAt(i);

         rows.setElementAt(elementcell1, i - 1);
         rows.setElementAt(elementcell, i);
         panel.refreshView();
      }
   }

   public void moveDown(int i) {
      if (i < rows.size() - 1) {
         ElementCell elementcell = rows.elementAt(i + 1);
         ElementCell elementcell1 = rows.elementAt(i);

         rows.setElementAt(elementcell1, i + 1);
         rows.setElementAt(elementcell, i);
         panel.refreshView();
      }
   }

   /**
    * Rows minus one, which is the element count when the trailing placeholder is present.
    */
   public int getSize() {
      return rows.size() - 1;
   }

   public ElementCell getRow(int i) {
      return rows.get(i);
   }

   public int getRowCount() {
      return rows.size();
   }

   public int getColumnCount() {
      return 3;
   }

   @Override
   public String getColumnName(int i) {
      switch (i) {
         case 0:
            return LanguageManager.getInstance().translate("Name");
         case 1:
            return LanguageManager.getInstance().translate("ID");
         default:
            return LanguageManager.getInstance().translate("Kind");
      }
   }

   @Override
   public Class getColumnClass(int i) {
      return String.class;
   }

   /**
    * Only the name and kind columns can be edited, and only while the model is editable and the
    * host has a parent element. The placeholder allows only its name, and deleted elements allow
    * nothing. Otherwise canModify decides, and kind also needs countKinds to be exactly 1.
    */
   @Override
   public boolean isCellEditable(int i, int j) {
      if (!editable) {
         return false;
      } else if (panel.host.getParentElement() == null) {
         return false;
      } else if (j == 0 || j == 2) {
         ElementCell elementcell = rows.get(i);
         ModelElement3 modelelement = elementcell.getElement();

         if (modelelement == null) {
            return j == 0;
         } else if (modelelement.isDeleted()) {
            return false;
         } else {
            boolean flag = modelelement.canModify();

            if (flag && j == 2) {
               Classifier2 classifier2 = (Classifier2) modelelement;
               int k = RequirementTablePanel.countKinds(classifier2);

               if (k != 1) {
                  flag = false;
               }
            }

            return flag;
         }
      } else {
         return false;
      }
   }

   /**
    * Placeholder rows show nothing, and deleted elements show only their name.
    */
   public Object getValueAt(int i, int j) {
      ElementCell elementcell = rows.get(i);
      ModelElement3 modelelement = elementcell.getElement();

      if (modelelement == null) {
         return null;
      } else if (modelelement.isDeleted() && j != 0) {
         return null;
      } else {
         switch (j) {
            case 0:
               return NameFormat.display(modelelement.getNickname());
            case 1:
               return Dispatcher.getDisplayId(modelelement);
            default:
               return RequirementTablePanel.joinKinds((Classifier2) modelelement);
         }
      }
   }

   /**
    * Row indexes past the end, and the ID column, are ignored.
    */
   @Override
   public void setValueAt(Object object, int i, int j) {
      if (editable) {
         if (i >= rows.size()) {
            ;
         } else {
            ElementCell elementcell = rows.get(i);

            switch (j) {
               case 0:
                  String s = (String) object;

                  s = NameFormat.normalize(s);
                  // On the placeholder row, a non-empty normalized name creates a child
                  // "Requirement" under the host parent; an empty name leaves the row as it is.
                  if (elementcell.getElement() == null) {
                     if (s != null && s.length() != 0) {
                        ModelElement3 modelelement = panel.host.getParentElement().createChild("Requirement", s);

                        elementcell.setElement(modelelement);
                        CommandHandle commandhandle = panel.commandRunner.execute(panel.host.getProject(), modelelement, new CommandCallback(panel, panel.getSelectedElements()));

                        // finish sits in a finally block, so the command closes even when adding
                        // to the host collection throws.
                        try {
                           panel.host.getElements().addMetaModelElement(modelelement);
                        } finally {
                           commandhandle.finish();
                        }

                        // After a creation, a fresh placeholder is appended and announced as an
                        // inserted row, and the table repaint is deferred to the event queue.
                        if (editable) {
                           rows.add(new ElementCell());
                           this.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
                        }

                        SwingUtilities.invokeLater(new ModelRepaintTask(this));
                        panel.refreshTypeChoices();
                     }
                  } else {
                     // Existing elements are renamed inside a command on that element. The
                     // normalized value is applied as is, without the empty check used on the
                     // placeholder.
                     CommandHandle nicknameCommand = panel.commandRunner.execute(elementcell.getElement(), new CommandCallback(panel, panel.getSelectedElements()));

                     try {
                        elementcell.getElement().setNickname(s);
                     } finally {
                        nicknameCommand.finish();
                     }
                  }
                  break;
               case 1:
               default:
                  break;
               case 2:
                  String kind = (String) object;
                  Classifier2 classifier = (Classifier2) elementcell.getElement();
                  // The kind change runs inside a command on the "value" property of the "kind"
                  // tagged value. Without that tagged value, the new kind is not applied.
                  TaggedValue taggedvalue = classifier.getTaggedValue("kind");

                  if (taggedvalue != null) {
                     CommandHandle kindCommand = panel.commandRunner.execute(taggedvalue.getModelPropertyByName("value"), new CommandCallback(panel, panel.getSelectedElements()));

                     try {
                        classifier.setKind(kind);
                     } finally {
                        kindCommand.finish();
                     }
                  }
            }

         }
      }
   }
}
