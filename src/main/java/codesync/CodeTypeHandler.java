/*
 * Saves and restores the link between a class-level sync element and a relationship in the model.
 * saveState writes the common state first, then the element's ticket and kind, and sets a
 * "modified" flag when the related classifier's depth or the relationship's ticket is above the
 * parent's id. restoreModel reads these back in the same order, finds the relationship through the
 * abstract findById, and refreshes it from the project only when the flag was saved. Subclasses
 * supply findById for their own relationship kind.
 */
package codesync;

import app.codesync.PersistenceHandler;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.model3.ClassSynch;
import app.model3.ModelElement2;
import app.model3.SynchBase;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Base handler of the extend and implement code types
 *
 */
abstract class CodeTypeHandler extends BaseSync
{
	/**
	 * Written only when the flag is true and read back with a default of false, so an absent
	 * attribute means unmodified.
	 */
	private static final String MODIFIED_KEY = "modified";
	private static final String MODIFIER_KEY = "modifier";
	private static final String DOTNET_MODIFIER_KEY = "dotNetCodeModifier";
	

	protected CodeTypeHandler(PersistenceHandler app)
	{
		super(app);
	}
	
	
	/**
	 * Callers must pass a ClassSynch whose model element is a Relationship2; either cast fails
	 * otherwise.
	 */
	public void saveState(ModelElement2 parent, SynchBase b, XmlElement state)
	{
		super.saveCommon(b, state);
		
		ClassSynch c = (ClassSynch)b;
		state.setAttribute(MODIFIER_KEY, c.getTicket());
		state.setAttribute(DOTNET_MODIFIER_KEY, c.getKind());
		
		Relationship2 r = (Relationship2)b.getModelElement();
		if (r != null && r.getRelatedClassifier() != null)
		{
			Classifier i = r.getRelatedClassifier();
			
			// The comparison is strict: with parent id 5, a depth of 7 sets the flag, while a
			// depth and ticket of 5 leave it unset.
			int ticket = parent.getId();
			if (BaseCodeSync.getDepth(i) > ticket
				|| r.getTicket() > ticket)
			{
				state.setAttribute(MODIFIED_KEY, true);
			}
		}
	}
	
	public void restoreModel(XmlElement state, ModelElement2 parent,
		SynchBase b, ModelRepository2 track)
	{
		super.loadCommon(state, b);
		
		ClassSynch c = (ClassSynch)b;
		// The modifier value restores the ticket and the dotnet modifier value restores the kind.
		c.setTicket(state.getAttribute(MODIFIER_KEY, 0));
		c.setKind(state.getAttribute(DOTNET_MODIFIER_KEY, 0));
		
		// With no id the model element is left as loadCommon set it.
		String id = state.getAttribute("metaModelId");
		if (id != null)
		{
			ModelElement3 r = findById(parent.getDiagram(), id);
			if (r == null)
			{
				/**
				 * cannot resolve relationship for this model....
				 */
				Logger.error(id + " ... Can't find relationship(" + state.getKind() + "; " + b.getIdeName() + ") for class: " + parent.getName());
			}
			
			// Set even when the lookup failed, so an unresolved id clears the link to null.
			b.setModelElement(r);
			if (state.getAttribute(MODIFIED_KEY, false) && r != null)
			{
				r.r_updateTicketFromProject();
			}
		}
	}
	
	
	/**
	 * Must return null when no relationship on the diagram has the given id.
	 */
	protected abstract ModelElement3 findById(ModelElement3 diagram, String id);
	
}
