/*
 * Base actions for a table of model elements. Subclasses supply the list refresh, the selection
 * and the element lookup. This class opens specifications, checks and bulk-edits elements of the
 * current project, and forwards use case selection, details and notes to the explorer presenter.
 * Both specification paths first end any cell edit and refuse deleted elements with a translated
 * warning. dispose clears the project reference that selectElements, hasModifiableElement and
 * openBulkEditor read.
 */
package app.search;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.command.CommandCallback;
import app.command.CommandHandle;
import app.command.CommandRunner;
import app.dependents.DiagramView2;
import app.dependents.EditorState;
import app.dependents.ElementWindowManager;
import app.dependents.ExplorerEvents;
import app.dependents.ExportAction;
import app.dependents.ModelFilters;
import app.dependents.PackageMenuItems;
import app.format.panel.DiagramUtil;
import app.format.TextBlock;
import app.command.CreateCommand;
import app.support.DiagramSupport;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.model.ConceptTypeRegistry;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.model.UseCase3;
import app.project.Project2;

public abstract class ElementActions {

   /**
    * Runs the command that wraps opening a specification view; propertyEditorFactory refers to the
    * same runner.
    */
   public final CommandRunner<?> commandRunner;
   /** The command runner, as the lists name it. */
   public final CommandRunner<?> propertyEditorFactory;
   public final JTable table;
   protected Project2 project;

   public ElementActions(JTable jtable, Project2 project1, CommandRunner<?> commandrunner) {
      table = jtable;
      project = project1;
      commandRunner = commandrunner;
      propertyEditorFactory = commandrunner;
   }

   /** Shows the list's rows again. */
   protected abstract void refreshView();

   /**
    * Public entry that delegates to the subclass's refreshView; openSpecification calls it after a
    * view is shown.
    */
   public void refresh() {
      refreshView();
   }

   public abstract ModelElement3[] getSelectedElements();

   public abstract ModelElement3 findElement(String s);

   /**
    * The selection goes to the project's selection model, not directly to the table rows.
    */
   public final void selectElements(ModelElement3[] elements) {
      project.getSelectionModel().select(elements);
   }

   public final void openSpecification(ModelElement3 modelelement) {
      openSpecification(modelelement, (String) null, (String) null);
   }

   public void openSpecification(ModelElement3 modelelement, String s, String s1) {
      final JTable jtable = table;

      // Ending an open cell edit first commits the typed value before another window opens. An
      // editor that fails to stop is logged and the open continues.
      if (jtable.isEditing()) {
         try {
            jtable.getCellEditor().stopCellEditing();
         } catch (Exception exception) {
            Logger.log(exception);
         }
      }

      // Deleted elements get a warning dialog over the table's root window instead of a view.
      if (modelelement.isDeleted()) {
         LanguageManager languagemanager = LanguageManager.getInstance();
         String s2 = languagemanager.formatOne("{0} is deleted. Cannot open specification.", NameUtil.elementName((ModelElement4) modelelement, true));
         Dialogs.showMessage(SwingUtilities.getRoot(jtable), s2, languagemanager.translate("Warning"), JOptionPane.WARNING_MESSAGE);
      } else {
         Component component = SwingUtilities.getRoot(jtable);
         ElementWindowManager elementwindowmanager = ElementWindowManager.getInstance();
         DiagramView2 diagramview2 = elementwindowmanager.viewFor(modelelement, null);

         // When viewFor returns no view, nothing opens and the list is not refreshed.
         if (diagramview2 != null) {
            CommandCallback commandcallback = new CommandCallback(new SpecificationEditTarget(this));
            CreateCommand createcommand = new CreateCommand(null, "Edit Property Values", 0);
            // The command stays open while the view is shown and is finished right after it.
            CommandHandle commandhandle = commandRunner.execute(createcommand, null, null, null, null, commandcallback);

            // When s1 is given, the editor state that stateFor returns for it is restored on the
            // view before the view is shown.
            if (s1 != null) {
               EditorState editorstate = diagramview2.getEditorStates().stateFor(s1, true);

               diagramview2.getEditorStates().restoreState(editorstate);
            }

            elementwindowmanager.showViewWithOptions(diagramview2, component, null, s, null, true);
            commandhandle.finish();
            // Afterwards the list and table are redrawn so the rows reflect the element's current
            // values.
            refresh();
            jtable.repaint();
         }
      }
   }

   public final void showSpecificationDialog(ModelElement3 modelelement) {
      JTable jtable = table;

      if (jtable.isEditing()) {
         try {
            jtable.getCellEditor().stopCellEditing();
         } catch (Exception exception) {
            Logger.log(exception);
         }
      }

      if (modelelement.isDeleted()) {
         LanguageManager languagemanager = LanguageManager.getInstance();
         String s = languagemanager.formatOne("{0} is deleted. Cannot open specification.", NameUtil.elementName((ModelElement4) modelelement, true));
         Dialogs.showMessage(SwingUtilities.getRoot(jtable), s, languagemanager.translate("Warning"), JOptionPane.WARNING_MESSAGE);
      } else {
         // Non-deleted elements go straight to DiagramUtil with the table's root window as parent.
         // Unlike openSpecification, no command is run and the list is not refreshed.
         DiagramUtil.showDiagram(SwingUtilities.getRoot(jtable), modelelement, true, 4, new TextBlock());
      }
   }

   /**
    * Returns true as soon as one element belongs to the project. Null or empty input, or elements
    * that all belong elsewhere, give false.
    */
   public final boolean hasModifiableElement(ModelElement3[] elements) {
      if (elements != null) {
         ModelElement3[] elementArray = elements;
         int i = elements.length;

         for (int j = 0; j < i; ++j) {
            ModelElement3 element = elementArray[j];

            if (NameUtil.belongsTo(element, project)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Collects the elements that belong to the current project and hands them to an ExportAction
    * performed through PackageMenuItems. Null input, or no project elements, does nothing.
    */
   public final void openBulkEditor(ModelElement3[] elements) {
      if (elements != null) {
         ArrayList projectElements = new ArrayList();
         ModelElement3[] elementArray = elements;
         int i = elements.length;

         for (int j = 0; j < i; ++j) {
            ModelElement3 element = elementArray[j];

            if (NameUtil.belongsTo(element, project)) {
               projectElements.add(element);
            }
         }

         if (!projectElements.isEmpty()) {
            ModelElement3[] projectElementArray = (ModelElement3[]) projectElements.toArray(new ModelElement3[projectElements.size()]);
            String displayName = null;

            if (projectElementArray != null && projectElementArray.length > 0) {
               i = projectElementArray.length;
               int j = 0;

               // The loop stops at the first element whose types yield a non-null display name;
               // elements with no registered types are skipped. For example, if the first element
               // has no types and the second has two, the name comes from the second element's
               // last type.
               while (displayName == null && j < i) {
                  String[] types = ConceptTypeRegistry.getInstance().typesFor(projectElementArray[j].getModelType());

                  if (types != null) {
                     String[] typeArray = types;
                     int k = types.length;

                     // Each pass overwrites displayName, so the last listed type's display name wins, not
                     // the first.
                     for (int l = 0; l < k; ++l) {
                        String type = typeArray[l];

                        displayName = DiagramSupport.getDisplayName(type);
                     }
                  }

                  ++j;
               }
            }

            ExportAction exportaction = new ExportAction(projectElementArray, project.getSelectionModel(), ModelFilters.all(), displayName, false, false, true);

            PackageMenuItems.getInstance().perform(exportaction);
         }
      }
   }

   public void selectInDiagram(UseCase3 usecase3) {
      ExplorerEvents.getInstance().getPresenter().select(usecase3);
   }

   /**
    * Null or deleted use cases are ignored here, as in openDetails and openNote.
    */
   public void deselectInDiagram(UseCase3 usecase3) {
      if (usecase3 != null && !usecase3.isDeleted()) {
         ExplorerEvents.getInstance().getPresenter().deselect(usecase3);
      }

   }

   /** Opens the use case's details page in the workbench. */
   public void openDetails(UseCase3 usecase3) {
      if (usecase3 != null && !usecase3.isDeleted()) {
         ExplorerEvents.getInstance().getPresenter().openUseCase(usecase3, "OpenUseCaseDetails", null);
      }
   }

   public void openNote(UseCase3 usecase3) {
      if (usecase3 != null && !usecase3.isDeleted()) {
         ExplorerEvents.getInstance().getPresenter().openNote(usecase3, "OpenUseCaseNote", null);
      }

   }

   public abstract void elementsChanged(ModelElement3[] amodelelement);

   public abstract void editElements(ModelElement3[] amodelelement, boolean flag);

   /**
    * Closing only disposes, and dispose drops the project reference.
    */
   public void close() {
      dispose();
   }

   public void dispose() {
      project = null;
   }
}
