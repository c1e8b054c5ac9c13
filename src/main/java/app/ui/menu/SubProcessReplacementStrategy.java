/*
 * Strategy for turning an element into a sub-process, with BPSubProcess as both type name and
 * shape alias. Its only warning is the task type, listed when the old element has one, since
 * copyProperties does not carry taskType across.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.ModelElement3;

class SubProcessReplacementStrategy implements ReplacementStrategy {
    final ModelElementReplacer owner;

    SubProcessReplacementStrategy(ModelElementReplacer owner2) {
        this.owner = owner2;
    }

    public void addWarnings(ReplacementWarnings collector, LanguageManager lMgr, ModelElement3 modelElt) {
        boolean hasSubProcessType = false;
        if (modelElt.getModelPropertyAsCompositeMetaModelElement("taskType") != null) {
            hasSubProcessType = true;
        }
        if (hasSubProcessType) {
            collector.addName(lMgr.translate("Task type"));
        }
    }

    public String getTypeName() {
        return "BPSubProcess";
    }

    public String getAlias() {
        return "BPSubProcess";
    }
}
