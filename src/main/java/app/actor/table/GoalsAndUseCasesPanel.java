/*
 * Builds a two-half view with the actor list on the left and a tabbed pane on the right holding
 * the Goals and Use Cases tabs. setSelection pushes one actor to all three sub-panels and
 * remembers it. refresh and refreshAfterChange re-push that remembered actor to the list and
 * refresh the use cases; they differ only in attaching or detaching the goals panel. dispose
 * releases the list listener and the goals panel.
 */
package app.actor.table;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.awt.FontSizeController;
import app.layout.LayoutConstants;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.search.ElementActions;
import app.model.ActorNode2;
import app.data.DataSession;
import app.command.CommandRunner;
import app.config.Bindings;
import app.format.panel.OpaqueTabbedPane;
import app.format.panel.Spacing;

public class GoalsAndUseCasesPanel {
  final OpaqueTabbedPane tabs;
  private final ActorListPanel listPanel;
  private final DeriveUseCasePanel goalsPanel;
  final UseCaseTablePanel useCasesPanel;

  private final JComponent component;
  private final Project2 project;

  /**
   * This is the last actor passed to setSelection and may be null. Both refresh methods reuse it
   * instead of asking the list for a selection.
   */
  private ActorNode2 selection;

  public GoalsAndUseCasesPanel(Project2 project, ElementActions itemInfo, FontSizeController fontSize, CommandRunner<?> commandRunner, DataSession dataSession, Bindings bindings, SelectionListener selectionListener) {
    this.project = project;
    LanguageManager translator = LanguageManager.getInstance();
    tabs = new OpaqueTabbedPane();
    listPanel = new ActorListPanel(project, commandRunner, dataSession, bindings, selectionListener);
    goalsPanel = new DeriveUseCasePanel(project, fontSize, selectionListener);
    useCasesPanel = new UseCaseTablePanel(itemInfo, fontSize);

    goalsPanel.getComponent().setBorder(Spacing.EMPTY_BORDER);
    useCasesPanel.getComponent().setBorder(Spacing.EMPTY_BORDER);

    tabs.addTab(translator.translate("Goals"), goalsPanel.getComponent());
    tabs.addTab(translator.translate("Use Cases"), useCasesPanel.getComponent());

    // One row and two columns give the list and the tabs equal widths, separated horizontally by
    // LayoutConstants.GAP.
    JPanel panel = new JPanel(new GridLayout(1, 2, LayoutConstants.GAP, 0));
    panel.add(listPanel.getComponent());
    panel.add(tabs);
    component = panel;

    tabs.addChangeListener(new TabChangeListener(this));
    
    // This runs last, after the tab listener is installed, so every sub-panel starts with no actor
    // through the same path later selections take.
    setSelection(null);
  }

  public void setSelection(ActorNode2 selection) {
    this.selection = selection;

    listPanel.setElement(selection);
    goalsPanel.setModel(selection);
    useCasesPanel.setModel(selection);
    useCasesPanel.refresh();
  }

  public JComponent getComponent() {
    return component;
  }

  /**
   * goalsPanel.attach() is the only step that differs from refreshAfterChange, which calls
   * detach() instead.
   */
  public void refresh() {
    listPanel.setElement(selection);
    goalsPanel.attach();
    useCasesPanel.refresh();
  }

  public void refreshAfterChange() {
    listPanel.setElement(selection);
    goalsPanel.detach();
    useCasesPanel.refresh();
  }

  public void dispose() {
    listPanel.detachListener();
    goalsPanel.dispose();
  }
}
