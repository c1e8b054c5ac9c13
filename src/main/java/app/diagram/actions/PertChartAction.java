/*
 * Type key "PERTChart" with the pertChartEnabled flag, labelled "Enhanced PERT Chart" and given
 * lowercase mnemonic 'p'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class PertChartAction extends DiagramCreateAction {

    public PertChartAction(boolean newPrefix) {
            super("PERTChart", PlatformFlags.pertChartEnabled, (newPrefix ? "New " : "") + "Enhanced PERT Chart", 'p', "icons/JALTATOR/diagram/pertchart/NewPERTChartPaper.png");
    }
}
