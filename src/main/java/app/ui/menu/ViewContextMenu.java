/*
 * Context menu for a view element in a diagram. buildMenu adds Open View and Select View in Tree
 * items, binds them to their actions, and adds an Analysis submenu that fills itself on first
 * opening. The analysis actions call runAnalysis, which records a create command in a compound
 * edit. It then shows the analysis for the view that the selected element's model element
 * identifies.
 */
package app.ui.menu;

import javax.swing.JMenu;

import app.command.CreateCommand;
import app.dependents.AnalysisOptions;
import app.dependents.AnalysisRequest;
import app.undo.CompoundEdit;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.model.IdentifiedElement;
import app.project.Project2;
import app.altalix.IconLoader;
import app.altalix.Icons;

public class ViewContextMenu extends ContextMenuBase {
  public ViewContextMenu(ApplicationContext context) throws Exception {
    super(context);
  }

  @Override
  protected String buildMenu() {
    LanguageManager languageManager = LanguageManager.getInstance();
    this.add(
      createMenuItem(
        "OpenView",
        null,
        languageManager.translate("Open View"),
        IconLoader.loadIcon(
          "resource_centric/JALTATOR/diagram/version52/analysis_diagram_view_show_view.png")));

    this.add(
      createMenuItem(
        "SelectViewInTree",
        null,
        languageManager.translate("Select View in Tree"),
        IconLoader.loadIcon(
          "resource_centric/JALTATOR/diagram/version52/select_in_tree.png")));

    // Actions are bound after the items exist, using the same keys that were given to
    // createMenuItem.
    getActionController("OpenView").setAction(new OpenViewAction2(this));
    getActionController("SelectViewInTree").setAction(new SelectViewInTreeAction(this));

    this.addSeparator();
    JMenu menu =
      createSubMenu("analysis", null, languageManager.translate("Analysis"));
    this.add(menu);
    menu.setIcon(Icons.MENU_ICON);
    // The submenu's items are left to AnalysisMenuListener, so nothing analysis-related is built
    // until the submenu is first opened.
    menu.addMenuListener(new AnalysisMenuListener(this));
    this.addSeparator();

    // The base class items follow the second separator, and the base class's return value becomes
    // this method's.
    return super.buildMenu();
  }

  void runAnalysis(String processId, AnalysisOptions options) {
    // The edit is started before showAnalysis and ended after it, so the analysis display runs
    // inside the same compound edit as the CreateCommand.
    CompoundEdit edit = new CompoundEdit();
    edit.addCommand(
      new CreateCommand(selectedElement, processId, 0));
    edit.start(0);
    Diagram2 diagram = selectedElement.getDiagram();
    diagram.showAnalysis("2AnVis", buildAnalysisRequest(options, diagram));
    edit.end();
  }

  private AnalysisRequest buildAnalysisRequest(
    AnalysisOptions options, Diagram2 diagram) {
    // The id comes from the selected element's model element. The view is then looked up by that
    // id in the diagram model rather than taken from the selection, and wrapped in a one-element
    // array for the request.
    String viewDefinitionId =
      ((IdentifiedElement) selectedElement.getModelElement()).getId();
    DiagramModel2 diagramModel = diagram.getDiagramModel();
    DiagramElement viewElement = diagramModel.findElement(viewDefinitionId);
    DiagramElement[] viewElements = {viewElement};
    Project2 project = diagramModel.getProject();
    return new AnalysisRequest(project, viewElements, options);
  }
}
