/*
 * Menu action that runs a view parent-child analysis. It builds options with only the parent-child
 * flag set and passes them to ViewContextMenu.runAnalysis through the listener that created it.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnalysisOptions;
import app.dependents.AnalysisOptionsBuilder;

class AnalyseParentChildAction
  extends ActionBase {
  AnalyseParentChildAction(final AnalysisMenuListener owner) {
    this.owner = owner;
  }

  public void performAction(
    VPAction arg0, VPContext arg1, ActionEvent arg2) {
    AnalysisOptions options = buildParentChildOptions();
    // This string becomes the process id of the CreateCommand that runAnalysis records before it
    // shows the analysis.
    owner.owner.runAnalysis("Analyse View Parent-Child", options);
  }

  private AnalysisOptions buildParentChildOptions() {
    return new AnalysisOptionsBuilder().setAnalyseParentChild(true).build();
  }

  final AnalysisMenuListener owner;
}
