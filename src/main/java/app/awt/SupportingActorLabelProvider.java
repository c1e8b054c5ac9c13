package app.awt;

import app.chooser.ElementLabelProvider;
import app.i18n.LanguageManager;
import app.model.ActorIdMatcher;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelElementId;

/**
 * Labels the primary actors of the info tab's use case, marking those that are also its
 * supporting actors.
 */
class SupportingActorLabelProvider extends ElementLabelProvider {
	SupportingActorLabelProvider(TaskPoolEditor editor) {
		this.editor = editor;
	}

	final TaskPoolEditor editor;

	@Override
	public String getLabel(ModelElement4 element) {
		ModelElementCollection sa = editor.currentModel == null ? null : editor.currentModel.getSupportingActors(false);
		if (sa != null) {
			for (ModelElementId id : sa.toMetaModelIDArray()) {
				if (ActorIdMatcher.matches(element, id))
					return super.getLabel(element)
							+ LanguageManager.getInstance().translate(" (supporting actor)");
			}
		}
		return super.getLabel(element);
	}
}
