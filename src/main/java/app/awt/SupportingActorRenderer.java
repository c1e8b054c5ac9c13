/*
 * Labels entries in the primary-actors chooser. When the element matches an id among the editor
 * use case's supporting actors, it adds a translated " (supporting actor)" suffix.
 */
package app.awt;

import app.chooser.ElementLabelProvider;
import app.i18n.LanguageManager;
import app.model.ActorIdMatcher;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelElementId;

class SupportingActorRenderer extends ElementLabelProvider {

	SupportingActorRenderer(PrimaryActorsEditor editor) {
		this.editor = editor;
	}
	
	final PrimaryActorsEditor editor;
	
    @Override
	public String getLabel(ModelElement4 element) {
        ModelElementCollection sa = editor.useCase.getSupportingActors(false);
        if (sa != null) {
            for (ModelElementId id : sa.toMetaModelIDArray()) {
                // The first match returns, so the suffix is added once even if ids repeat; a null
                // collection falls through to the plain label.
                if (ActorIdMatcher.matches(element, id))
                    return super.getLabel(element) 
                            + LanguageManager.getInstance().translate(" (supporting actor)");
            }
        }
        return super.getLabel(element);
    }
}
