/*
 * Strategy for turning an element into a task, with BPTask as both type name and shape alias.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.ModelElement3;

class TaskReplacementStrategy implements ReplacementStrategy {
    final ModelElementReplacer owner;

    TaskReplacementStrategy(ModelElementReplacer owner2) {
        this.owner = owner2;
    }

    /**
     * Sub-process type, sub-process diagram and transaction are listed only when present. Is
     * transaction is always listed, so a task replacement with warnings enabled always shows the
     * dialog.
     */
    public void addWarnings(ReplacementWarnings collector, LanguageManager lMgr, ModelElement3 modelElt) {
        boolean hasSubProcessType = false;
        if (modelElt.getModelPropertyAsCompositeMetaModelElement("subProcessType") != null) {
            hasSubProcessType = true;
        }
        if (hasSubProcessType) {
            collector.addName(lMgr.translate("Sub-Process type"));
        }
        String diagramId = modelElt.getModelPropertyAsString("diagramId");
        // The diagram warning needs a non-empty diagramId that also resolves to a diagram in the
        // repository's store; an ID that finds no diagram adds no warning.
        if (!(diagramId == null || diagramId.length() <= 0 || modelElt.getModelRepository().getDiagramStore().findDiagram(diagramId) == null)) {
            collector.addName(lMgr.translate("Sub-Process diagram"));
        }
        boolean hasTransaction = false;
        if (modelElt.getModelPropertyAsCompositeMetaModelElement("transaction") != null) {
            hasTransaction = true;
        }
        if (hasTransaction) {
            collector.addName(lMgr.translate("Transaction"));
        }
        collector.addName(lMgr.translate("Is transaction"));
    }

    public String getTypeName() {
        return "BPTask";
    }

    public String getAlias() {
        return "BPTask";
    }
}
