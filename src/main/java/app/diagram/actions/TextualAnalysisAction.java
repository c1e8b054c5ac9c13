/*
 * Type key "TextualAnalysis" with the textualAnalysisEnabled flag and mnemonic 'X'; its icon comes
 * from the toolbar folder, not a diagram folder.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class TextualAnalysisAction extends DiagramCreateAction {

    public TextualAnalysisAction(boolean newPrefix) {
        super("TextualAnalysis", PlatformFlags.textualAnalysisEnabled, (newPrefix ? "New " : "") + "Textual Analysis", 'X', "icons/JALTATOR/toolbar/NewTextualAnalysis.png");
    }
}
