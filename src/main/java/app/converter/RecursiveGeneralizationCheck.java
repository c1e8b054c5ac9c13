/*
 * A connection rule whose two isAllowed forms pass their pair to ElementEditor.canConnect in
 * reversed order, target or second classifier first, and allow the connection only when that call
 * returns false. The rule's description is a translated message.
 */
package app.converter;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.editor.ElementEditor;
import app.i18n.LanguageManager;
import app.model.Classifier;
import app.model.ModelRelationship;

/**
 * Rejects connections that would make a generalization or realization recursive.
 */
class RecursiveGeneralizationCheck implements ConnectionRule {

    final TemplateInfoHandler owner;

    RecursiveGeneralizationCheck(TemplateInfoHandler owner) {
        this.owner = owner;
    }

    public boolean isAllowed(Connector conn, DiagramElement source, DiagramElement target) {
        // Both classifiers are cast to Classifier; any other type throws ClassCastException.
        return !ElementEditor.canConnect((Classifier) target.getClassifier(), (Classifier) source.getClassifier());
    }

    public boolean isAllowed(ModelRelationship rel, Classifier actor1, Classifier actor2) {
        return !ElementEditor.canConnect(actor2, actor1);
    }


    public String getDescription() {
        return LanguageManager.getInstance().translate("Recursive generalization/realization");
    }
}
