/*
 * Creation action for type key "MaturityAnalysis", passing the maturityAnalysisEnabled flag,
 * lowercase mnemonic 'a' and its icon to DiagramCreateAction.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class MaturityAnalysisAction extends DiagramCreateAction {

    public MaturityAnalysisAction(boolean newPrefix) {
            super("MaturityAnalysis", PlatformFlags.maturityAnalysisEnabled, (newPrefix ? "New " : "") + "Maturity Analysis", 'a', "icons/JALTATOR/diagram/maturityanalysis/NewMaturityAnalysisPaper.png");
    }
}
