/*
 * Shows a context's requirement elements in a reorderable table, with buttons to open their
 * specification, show their view, add and remove them; subclasses supply the add, delete, remove,
 * refresh and order-saving steps. refreshToolbar is the central reload: it copies the context's
 * element collection into the row model, rescales the table font and enables Add only when a
 * collection exists. Button and key handlers read the selection through getSelectedElements and
 * getSelectedRequirement, and undoable changes run through createCommand, whose handle the caller
 * must close. The use case editor calls detachModel before switching owners and attachModel
 * afterwards.
 */
package app.search;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.config.Bindings;
import app.command.CommandHandle;
import app.command.CommandRunner;
import app.command.SelectionTarget;
import app.command.RequirementTableCallback;
import app.format.panel.ButtonBar;
import app.layout.LayoutConstants;
import app.format.panel.DiagramUtil;
import app.format.panel.Spacing;
import app.format.TextBlock;
import app.i18n.LanguageManager;
import app.split.TextComponentHelper;
import app.icons.MenuIcons;
import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.Stereotype2;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import v.reorder.TableReorderPanel;
import app.util.UiScale;
import app.settings2.OptionsRegistry;
import app.altalix.IconLoader;
import app.undo.CompoundEdit;
import app.dependents.AnnotatedEntry;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;

/**
 *  Panel with table of requirements - for editing specs.
 */
public abstract class RequirementTablePanel implements SelectionTarget
{

   /*
    * Instance data
    */
   final ModelContext context;
   /** The context, as the table model and renderer name it. */
   final ModelContext host;
   /**
    * Child type name that syncRequirements asks the owner for.
    */
   private final String requirementName = "Requirement";
   /**
    * A RequirementTable, so each row move runs inside a command and then calls saveOrder.
    */
   final TableReorderPanel table;
   final ElementTableModel rowModel;
   final JButton openSpecButton;
   final JButton showViewButton;
   /**
    * Add and Remove are both null when allowAdd is false; the code here checks for null before
    * using them.
    */
   final JButton addButton;
   final JButton removeButton;
   private final JComponent contentPanel;
   /**
    * Handed to the row model, and required before createDeleteAction offers to delete owned
    * elements.
    */
   final boolean allowDelete;
   final boolean allowAdd;
   /**
    * Editor of column 2; refreshTypeChoices refills its items.
    */
   private JComboBox typeCombo;
   final CommandRunner<?> commandRunner;
   final Bindings permissions;
   private ElementSetListener selectionListener;
   /**
    * Changed only through setEditing.
    */
   boolean editing = false;

   public RequirementTablePanel(ModelContext context, String title, CommandRunner<?> commandRunner, boolean allowDelete, boolean allowAdd, Bindings permissions)
   {
      this.context = context;
      this.host = context;
      this.commandRunner = commandRunner;
      this.allowDelete = allowDelete;
      this.allowAdd = allowAdd;
      this.permissions = permissions;
      
      // The row model and the table are built first, because the renderer, editors and listeners
      // below attach to the table.
      ElementTableModel rowModel = new ElementTableModel(this, allowDelete);
      TableReorderPanel table = new RequirementTable(this, rowModel);
      
      LanguageManager languageMgr = LanguageManager.getInstance();

      JButton openSpecButton = new JButton(languageMgr.translate("Open Specification..."));
      JButton showViewButton = new JButton(languageMgr.translate("Show View..."));
      JButton addButton;
      JButton removeButton;
      if (allowAdd)
      {
         addButton = new JButton(languageMgr.translate("Add..."));
         removeButton = new JButton(languageMgr.translate("Remove from Use Case"));
      }
      else
      {
         addButton = null;
         removeButton = null;
      }
      
      ButtonBar fixedButtonPanel = new ButtonBar();

      // create buttons panel
      JPanel buttonPanel = new JPanel();
      buttonPanel.setBorder(Spacing.ROW_BORDER);
      Component glue = Box.createGlue();
      GridBagLayout layout = new GridBagLayout();
      buttonPanel.setLayout(layout);
      GridBagConstraints gc = new GridBagConstraints();
      // GridBagLayout copies the constraints on each call, so Open Specification keeps a zero left
      // inset while the later buttons get the standard one.
      layout.setConstraints(openSpecButton, gc);
      gc.insets.left = LayoutConstants.BUTTON_LEFT_INSET;
      layout.setConstraints(showViewButton, gc);
      if (addButton != null && removeButton != null)
      {
         layout.setConstraints(addButton, gc);
         layout.setConstraints(removeButton, gc);
      }
      gc.weightx = 1.0;
      // The glue takes all spare width, which pushes Add and Remove to the right end of the row.
      layout.setConstraints(glue, gc);
      buttonPanel.add(openSpecButton);
      buttonPanel.add(showViewButton);
      buttonPanel.add(glue);
      if (addButton != null && removeButton != null)
      {
         buttonPanel.add(addButton);
         buttonPanel.add(removeButton);
      }


      JPanel tablePanel = new JPanel(new BorderLayout());
      tablePanel.setBorder(Spacing.LABEL_BORDER);
      if (title != null)
      {
         // The title label is left out when title is null.
         tablePanel.add(new JLabel(title), BorderLayout.NORTH);
      }
      tablePanel.add(table, BorderLayout.CENTER);
      tablePanel.add(buttonPanel, BorderLayout.SOUTH);
      
      this.table = table;
      this.rowModel = rowModel;
      this.openSpecButton = openSpecButton;
      this.showViewButton = showViewButton;
      this.addButton = addButton;
      this.removeButton = removeButton;
      this.contentPanel = tablePanel;

      // add renderer for name
      RequirementCellRenderer renderer = new RequirementCellRenderer(this);
      // The same renderer is handed to both cell editors below.
      table.getTable().setDefaultRenderer(String.class, renderer);

      // add editors
      TypeAheadHandler typeAhead = new TypeAheadHandler(table.getTable());
      JTextField nameNode = new JTextField();
      TextComponentHelper.configure(nameNode);
      // Define custom editor
      DefaultCellEditor defaultEditor = new TextCellEditor(this, nameNode, typeAhead, renderer);
      // Editing starts only on a third click, so single and double clicks only select.
      defaultEditor.setClickCountToStart(3);
      // Column 0 edits names with type-ahead support.
      table.getTable().getColumnModel().getColumn(0).setCellEditor(defaultEditor);

      typeCombo = new JComboBox();
      typeCombo.setEditable(true);
      ComboBoxEditor comboEditor = typeCombo.getEditor();
      // The combo's editor may be missing or may not be text; only a text editor component gets
      // configured.
      if (comboEditor != null)
      {
         Component editorComp = comboEditor.getEditorComponent();
         if (editorComp instanceof JTextComponent)
         {
            TextComponentHelper.configure((JTextComponent) editorComp);
         }
      }
      defaultEditor = new ComboCellEditor(this, typeCombo, renderer);
      defaultEditor.setClickCountToStart(3);
      // Column 2 edits through the type combo.
      table.getTable().getColumnModel().getColumn(2).setCellEditor(defaultEditor);

      // Column widths are set on a later turn of the event thread, after the constructor returns.
      SwingUtilities.invokeLater(new ColumnWidthUpdater(this));

      // add listener to repaint table when focus changes
      table.getTable().addFocusListener(new FocusRepaintListener(this));

      // add key listener and delete key binding to table
      JTable jTable = table.getTable();

      jTable.addKeyListener(new EnterKeyListener(this));

      // Bind the DELETE key to the delete action.
      jTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "Delete");
      // The input map sends the Delete key to the action stored under the name Delete.
      jTable.getActionMap().put("Delete", new NotEditingAction(this));

      TableMouseHandler mouseHandler = new TableMouseHandler(this);
      table.getTable().addMouseListener(mouseHandler);
      // The same handler also listens to selection changes.
      table.getTable().getSelectionModel().addListSelectionListener(mouseHandler);
      
      openSpecButton.addActionListener(new DefaultActivationListener(this));
      showViewButton.addActionListener(new ShowViewAction(this));
      if (addButton != null && removeButton != null)
      {
         addButton.addActionListener(new AddAction(this));
         removeButton.addActionListener(new DelegatingActionListener(this));
      }

      // disable buttons
      openSpecButton.setEnabled(false);
      showViewButton.setEnabled(false);
      if (addButton != null && removeButton != null) {
         removeButton.setEnabled(false);
      }

      // listen for selection and update buttons appropriately
      table.getTable().getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
      // Loads the rows and sets the Add button's state.
      refreshToolbar();

      if (addButton != null && removeButton != null)
      {
         // add buttons to (fixed) button panel
         fixedButtonPanel.add(addButton);
         fixedButtonPanel.add(removeButton);
         // Make sure that these buttons are given the same width
         fixedButtonPanel.setMinimumWidth(75);
      }
   }


   /**
    * Uses the first selected row, which is the lowest selected index, and returns null when
    * nothing is selected, the row has no cell, or its element is deleted.
    */
   ModelElement3 getSelectedRequirement()
   {
      int rowIndex = table.getTable().getSelectedRow();
      ModelElement3 result = null;
      if (rowIndex > -1)
      {
         ElementCell rowCell = rowModel.getRow(rowIndex);
         ModelElement3 element = rowCell == null ? null : rowCell.getElement();
         if (element != null && !element.isDeleted())
         {
            result = element;
         }
      }
      return result;
   }


   /**
    * @return Returns selected elements in table.
    */
   final ModelElement3[] getSelectedElements()
   {
      // Deleted elements are skipped, so the array can be shorter than the selection: three
      // selected rows with one deleted give two elements. An empty selection gives an empty array,
      // not null.
      Collection modelElements = new ArrayList();

      int[] rows = table.getTable().getSelectedRows();
      int numRows = rows == null ? 0 : rows.length;
      for (int i = 0; i < numRows; i++)
      {
         ModelElement3 element = rowModel.getRow(rows[i]).getElement();
         if (element != null && !element.isDeleted())
         {
            modelElements.add(element);
         }
      }

      return (ModelElement3[]) modelElements.toArray(new ModelElement3[modelElements.size()]);
   }

   /**
    * @return Returns an action to delete or remove the selected elements, or null if no elements are selected
    * or deleting is not allowed.
    */
   final AbstractAction createDeleteAction()
   {
      AbstractAction result = null;

      ModelElement3[] elems = getSelectedElements();
      int numElems = elems == null ? 0 : elems.length;

      if (numElems > 0)
      {
         // An element whose parent is the context's owner (the same instance) counts as local and
         // can be deleted; the others can only be removed from the list.
         Collection localElements = new ArrayList();
         Collection foreignElements = new ArrayList();
         for (int i = 0; i < numElems; i++)
         {
            ModelElement3 element = elems[i];
            if (element.getParent() == context.getOwnerElement())
            {
               localElements.add(element);
            }
            else
            {
               foreignElements.add(element);
            }
         }

         // Local and foreign elements with allowDelete give a combined delete/remove action, and
         // only local ones with allowDelete give a plain delete. Local ones without allowDelete
         // give null. With no local elements, the foreign ones get a remove-from-use-case action
         // whatever allowDelete says. For example, two owned and one foreign element with
         // allowDelete give the combined action holding 2 and 1 elements.
         boolean canDeleteLocal = localElements.size() > 0;

         if (canDeleteLocal)
         {
            if (allowDelete)
            {
               LanguageManager languageMgr = LanguageManager.getInstance();
               if (foreignElements.size() > 0)
               {
                  result = new DeleteElementsAction(this,
                                                    languageMgr.translate("Delete/Remove from Use Case"),
                                                    IconLoader.load("icons/toolbar/Delete.png"),
                                                    localElements,
                                                    foreignElements);
               }
               else
               {
                  result = new RemoveElementsAction(this,
                                                    languageMgr.translate("Delete"),
                                                    IconLoader.load("icons/toolbar/Delete.png"),
                                                    localElements);

               }
            }
         }
         else
         {
            result = new ClearElementsAction(this,
                                             LanguageManager.getInstance().translate("Remove from Use Case"),
                                             MenuIcons.REMOVE_FROM_USE_CASE,
                                             foreignElements);
         }
      }

      return result;
   }

   /**
    * Opens a property editor for the specified model element.
    */
   final void editProperties(ModelElement3 element)
   {
      // Dialogs are parented to the window that holds the panel.
      Component parent = SwingUtilities.getRoot(contentPanel);
      ElementWindowManager elemManager = ElementWindowManager.getInstance();
      DiagramView2 view = elemManager.createView(element, null);
      if (view != null)
      {
         // openView runs between creating the compound undo entry and calling end on it; when no
         // view is created, neither step happens.
         CompoundEdit intlUndoEntry = new CompoundEdit();
         AnnotatedEntry undoEntry = new AnnotatedEntry(null, "Edit Property Values", 0);
         intlUndoEntry.addEntry(undoEntry);

         intlUndoEntry.setMode(0);
         view.getController().setTarget(null);
         CloseActionListener listener = new CloseActionListener(this, view);
         // The close listener is tied to the closeAction property of the view's controller.
         view.getController().addPropertyChangeListener("closeAction", listener);

         elemManager.openView(view, parent, null, null, null, false);

         intlUndoEntry.end();
      }
   }

   /** Shows the rows again. */
   public void refreshView()
   {
      // Delegates to the subclass's onRefresh.
      onRefresh();
   }

   /** The element of the row that has the focus (the lead of the selection); null when none. */
   final ModelElement3 getFocusedElement()
   {
      // The lead index is checked against the current elements, so -1, or an index left over after
      // the rows shrank, gives null.
      int row = table.getTable().getSelectionModel().getLeadSelectionIndex();
      ModelElement3[] elements = getElements();
      return elements != null && row >= 0 && row < elements.length ? elements[row] : null;
   }

   final void openElementSpecification(ModelElement3 element)
   {
      editProperties(element);
   }

   /** The popup's "Open Specification" item: the element's property editor. */
   static void access$2100(RequirementTablePanel panel, ModelElement3 element)
   {
      // Static entry point that forwards to editProperties.
      panel.editProperties(element);
   }

   /** "Remove from Use Case": the elements leave the context's list (removeElements). */
   final boolean clearElements(ModelElement3[] elements, Component parentComp)
   {
      return removeElements(elements, parentComp);
   }

   /** Deletes the owned elements and removes the others from the context's list. */
   final boolean deleteElements(ModelElement3[] elementsToDelete, ModelElement3[] elemsToRemove, Component parentComp)
   {
      return deleteOrRemoveElements(elementsToDelete, elemsToRemove, parentComp);
   }

   /** Adds items to the table (showAddDialog). */
   final void addItems(Component parentComp)
   {
      showAddDialog(parentComp);
   }

   final CommandHandle beginCommand()
   {
      // Same as createCommand; the caller owns the returned handle and must close it.
      return createCommand();
   }

   final CommandHandle beginCommand(ModelElement3[] extraElements)
   {
      // As beginCommand, but the command also receives the extra elements.
      return createCommand(extraElements);
   }

   /** The listed elements, in the table's order. */
   final ModelElement3[] getItems()
   {
      return getElements();
   }

   /** Reloads the rows and the buttons' state. */
   final void updateEnabled(boolean enabled)
   {
      refreshToolbar();
   }

   /** Called once the user moved rows: the subclass keeps the new order. */
   protected void saveOrder()
   {
   }

   public final void showView(ModelElement3 element)
   {
      // The diagram is parented to the window that holds the panel.
      DiagramUtil.showDiagram(SwingUtilities.getRoot(contentPanel), element, true, 4, new TextBlock());
   }

   /**
    * Shows the dialog that adds items to the table.
    * @param parentComp  parent component for any dialog shown.
    */
   protected abstract void showAddDialog(Component parentComp);

   /**
    * Deletes the specified elements, once permitted and confirmed.
    * @param parentComp  parent component for any dialog shown.
    * @return true if they were deleted
    */
   protected abstract boolean deleteElements(ModelElement3[] elements, Component parentComp);

   /**
    * Removes the specified elements from the current owner, once permitted and confirmed.
    * @param parentComp  parent component for any dialog shown.
    * @return true if they were removed
    */
   protected abstract boolean removeElements(ModelElement3[] elements, Component parentComp);

   /**
    * Deletes the first elements and removes the others from the current owner, once permitted
    * and confirmed.
    * @param parentComp  parent component for any dialog shown.
    * @return true if it was done
    */
   protected abstract boolean deleteOrRemoveElements(ModelElement3[] elementsToDelete, ModelElement3[] elemsToRemove, Component parentComp);

   /**
    * Called by refreshView.
    */
   protected abstract void onRefresh();

   public ModelElement3[] getElements()
   {
      // Reads from the row model, so the result reflects the last refreshToolbar or
      // clearSelection.
      return rowModel.getElements();
   }

   public JComponent getComponent()
   {
      // The panel that holds the title, the table and the buttons.
      return contentPanel;
   }

   public JTable getTable()
   {
      return table.getTable();
   }

   /**
    * Sets selection to specified model elements.
    */
   public final void setSelection(Object object, boolean scrollToSelection)
   {
      // Cancel any in-progress cell editing before altering selection
      if (table.getTable().isEditing() && table.getTable().getCellEditor() != null)
      {
         // Cancelling discards the value being typed, whereas stopEditing keeps it.
         table.getTable().getCellEditor().cancelCellEditing();
      }

      // Rows are reloaded before matching, so the indices below refer to the current collection; a
      // null or non-array object stops after the reload.
      refreshToolbar();
      if (object == null || !(object instanceof ModelElement3[]))
      {
         return;
      }
      ModelElement3[] elements = (ModelElement3[]) object;
      int n = elements.length;
      JTable table = this.table.getTable();
      // Rows [a, b, c] with elements [c, x] select only row 2. Elements not in the table are
      // skipped, and each element selects at most its first equal row.
      table.clearSelection();
      ModelElement3[] rows = rowModel.getElements();
      int m = rows == null ? 0 : rows.length;
      for (int i = 0; i < n; i++)
      {
         ModelElement3 elem = elements[i];
         for (int j = 0; j < m; j++)
         {
            if (rows[j].equals(elem))
            {
               table.getSelectionModel().addSelectionInterval(j, j);
               break;
            }
         }
      }
   }

   public ModelContext getContext() {
      return context;
   }

   /**
    * stops any current editing
    */
   // the names the use case editor calls the panel's steps by

   public JComponent getPanel() {
      return getComponent();
   }

   /** The use case changes: a pending edit ends first. */
   public void detachModel() {
      stopEditing();
   }

   /** The new use case's requirements are listed. */
   public void attachModel() {
      syncRequirements();
   }

   public void refreshContent() {
      refreshToolbar();
   }

   public void commitChanges() {
      finishEditing();
   }

   public void disposeContent() {
      clearSelection();
   }

   public void stopEditing() {
      JTable table = this.table.getTable();
      if (table.isEditing())
      {
         // stopCellEditing keeps the edited value when the editor accepts it.
         table.getCellEditor().stopCellEditing();
      }
   }

   public void refreshToolbar() {
      // A null collection leaves the table empty and disables Add.
      ModelElementCollection collection = context.getElementCollection();
      rowModel.setElements(collection);
      JTable table = this.table.getTable();
      Font tableFont = table.getFont();
      // The font size comes from the diagram options, scaled for the screen, and the row height
      // adds 10 scaled pixels: size 12 at an unchanged scale gives 22-pixel rows.
      float adjustedFontSize = UiScale.getInstance().scale((float) OptionsRegistry.getInstance().getDiagramOptions().getFontSize());
      tableFont = tableFont.deriveFont(adjustedFontSize);
      table.setFont(tableFont);
      table.setRowHeight(tableFont.getSize() + UiScale.getInstance().scale(10));

      if (addButton != null)
      {
         if (collection == null)
         {
            addButton.setEnabled(false);
         }
         else
         {
            addButton.setEnabled(true);
         }
      }
   }

   final void refreshTypeChoices()
   {
      Stereotype2 stereotype = null;
      ModelElement3[] elements = rowModel.getElements();
      // Rows are scanned from last to first, and the first one with a requirement stereotype wins;
      // each row is cast to Classifier2.
      for (int i = elements.length - 1; i >= 0; i--)
      {
         stereotype = (Stereotype2) ((Classifier2) elements[i]).getStereotypes(true).getStereotypeElemByName("requirement");
         if (stereotype != null)
         {
            break;
         }
      }

      // Choices are cleared first, so with no stereotype or no kind definition the combo ends up
      // empty.
      typeCombo.removeAllItems();
      if (stereotype != null)
      {
         ClassDescriptor definition = (ClassDescriptor) stereotype.getTaggedValueDefinitions().getChildByName("TaggedValueDefinition", "kind");
         if (definition != null)
         {
            // Each value of the kind tagged-value definition becomes one choice, in order.
            String[] choices = definition.getValues();
            if (choices != null)
            {
               for (int i = 0; i < choices.length; i++)
               {
                  typeCombo.addItem(choices[i]);
               }
            }
         }
      }
   }

   /**
    * Adds requirements of the owner that are missing from the element collection, then refreshes.
    */
   public void syncRequirements() {
      // With no owner nothing is added, but the rows are still refreshed.
      ModelElement3 theOwner = context.getOwnerElement();
      if (theOwner != null) {
         ModelElement3[] allItems = theOwner.toChildrenArray(requirementName);
         if (allItems != null) {
            ModelElementCollection collection = context.getElementCollection();

            int n = allItems.length;
            for (int i = 0; i < n; i++) {
               ModelElement3 element = allItems[i];
               // Nothing is added while the context has no collection. The contains check keeps
               // elements from being added twice.
               if (collection != null && !collection.containsMetaModelElement(element)) {
                  collection.addMetaModelElement(element);
               }
            }
         }
      }
      // Refreshing after the adds makes the new elements appear as rows.
      refreshToolbar();
   }

   /**
    * Stop editing table if it is currently being edited.
    */
   public void finishEditing() {
      // Same steps as stopEditing.
      if (table.getTable().isEditing()) {
         table.getTable().getCellEditor().stopCellEditing();
      }
   }

   /**
    * Clears the elements of the table.
    */
   public void clearSelection() {
      // Setting null empties the row model, so getElements then reports no rows; the listener is
      // unregistered only when one was set.
      rowModel.setElements(null);
      if (selectionListener != null) {
         selectionListener.unregisterListener();
      }
   }

   /*
    * Static utility methods
    */

   public static int countKinds(Classifier2 requirement)
   {
      // Counts every tagged value named kind, including those with empty values that joinKinds
      // leaves out, so a count of 2 can go with a single joined value.
      TaggedValue[] values = getTaggedValues(requirement, "kind");
      return values.length;
   }

   /**
    * The following counters work like countKinds, using the risk, verifyMethod, status and source
    * tags.
    */
   public static int countRisks(Classifier2 requirement)
   {
      TaggedValue[] values = getTaggedValues(requirement, "risk");
      return values.length;
   }

   public static int countVerifyMethods(Classifier2 requirement)
   {
      TaggedValue[] values = getTaggedValues(requirement, "verifyMethod");
      return values.length;
   }

   public static int countStatuses(Classifier2 requirement)
   {
      TaggedValue[] values = getTaggedValues(requirement, "status");
      return values.length;
   }

   public static int countSources(Classifier2 requirement)
   {
      TaggedValue[] values = getTaggedValues(requirement, "source");
      return values.length;
   }

   /** The requirement's risks: the enumeration the risk column sorts by its known values. */
   public static int countEnumerations(Classifier2 requirement)
   {
      return countRisks(requirement);
   }

   public static String joinEnumerations(Classifier2 requirement)
   {
      // Same as joinRisks.
      return joinRisks(requirement);
   }

   public static String joinKinds(Classifier2 requirement)
   {
      return joinValues(getTaggedValues(requirement, "kind"));
   }

   public static String joinRisks(Classifier2 requirement) {
      return joinValues(getTaggedValues(requirement, "risk"));
   }

   /**
    * @return the non-empty values of the specified tagged values, separated by commas.
    */
   private static String joinValues(TaggedValue[] values)
   {
      StringBuffer name = new StringBuffer();
      
      String SEPARATOR = ", ";
      for(TaggedValue value : values) {
         String val = value.getValue();
         if (val != null && val.length() > 0) {
            name.append(val);
            name.append(SEPARATOR);
         }
      }
      if (name.length() > 0) {
         // The trailing separator is cut off: the values high, empty and low give "high, low", and
         // no non-empty value gives an empty string.
         name.delete(name.length() - SEPARATOR.length(), name.length());
      }
      return name.toString();
   }

   /**
    * @return tagged values of specified requirement for the specified name (empty if none).
    */
   private static TaggedValue[] getTaggedValues(Classifier2 requirement, String name)
   {
      Collection values = new ArrayList();
      // A missing container gives an empty array, never null.
      TaggedValueContainer container = requirement.getTaggedValueContainer();

      if (container != null)
      {
         ModelElement3[] elems = container.toChildrenArray("TaggedValue");
         if (elems != null)
         {
            for (int i = 0, n = elems.length; i < n; i++)
            {
               TaggedValue value = (TaggedValue) elems[i];
               // Names are compared exactly, including case.
               if (value.getName().equals(name))
               {
                  values.add(value);
               }
            }
         }
      }

      return (TaggedValue[]) values.toArray(new TaggedValue[values.size()]);
   }

   protected final CommandHandle createCommand()
   {
      // The callback takes the selection at the moment of the call, and the handle stays open
      // until the caller closes it, as RequirementTable does in a finally block.
      return commandRunner.execute(context.getProject(), new RequirementTableCallback(this, getSelectedElements()));
   }

   protected final CommandHandle createCommand(ModelElement3[] extraElements)
   {
      // Also passes extraElements to the runner.
      return commandRunner.execute(context.getProject(), extraElements, new RequirementTableCallback(this, getSelectedElements()));
   }

   protected final void refreshTable()
   {
      // Hides the reorder panel's own button panel.
      table.hideButtonPanel();
   }

   protected final void setEditing(boolean editing)
   {
      this.editing = editing;
   }
}
