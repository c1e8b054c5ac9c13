/*
 * Undo record that alternates between removing an element from the owner's "classifiers"
 * collection and putting it back. It can also delete or undelete the element and swap the owner's
 * nickname.
 */
package app.undo3;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.undo.ModelUndoBase;

public class ClassifierRemovalUndo extends ModelUndoBase {
	private ModelElementCollection savedCollection;
	private ModelElement3 owner;
	private ModelElement3 element;
	private boolean deleteElement;
	/**
	 * Starts true, so the first apply performs the removal.
	 */
	private boolean applied = true;
	private String nickname;

	public ClassifierRemovalUndo(ModelElementCollection col, ModelElement3 owner, 
								 ModelElement3 element, boolean compartmentSelection) {
		this.savedCollection = col;
		this.owner = owner;
		this.element = element;
		this.deleteElement	= compartmentSelection;
	}
	
	public void clear() {
		savedCollection = null;
		owner = null;
		element = null;
		nickname = null;
	}

	public void apply() {
		ModelElementCollection clist = 
			owner.getModelPropertyAsMetaModelElementCollection("classifiers");
		if (applied) {
			clist.removeMetaModelElement(element);
			// With no saved collection, the owner's classifiers property is also set to null after
			// the removal.
			if (savedCollection == null)
				owner.setModelPropertyAsMetaModelElementCollection("classifiers", null);
			if (deleteElement) 
				element.delete(null);
		} else {
			// In the restore direction, the element is put back only when a collection was saved.
			if (savedCollection != null) {
				owner.setModelPropertyAsMetaModelElementCollection("classifiers", 
						savedCollection);
				savedCollection.addMetaModelElement(element);
			}
			if (deleteElement)
				element.undelete(null);
		}
		
		// The collection read at the start of this call is kept for the opposite direction on the
		// next call.
		savedCollection = clist;
		// The nickname swap happens only after setNickname was given a non-null value.
		if (nickname != null) {
			String savedNickname = nickname;
			nickname = owner.getNickname();
			owner.setNickname(savedNickname);
		}
		applied = !applied;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
