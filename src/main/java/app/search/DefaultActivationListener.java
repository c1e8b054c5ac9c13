/*
 * Opens the property editor for the owner's selected requirement when an action fires, and does
 * nothing when the owner reports no selected requirement.
 */
package app.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

/**
	 * Edits the properties of the current selection.
	 */
	class DefaultActivationListener implements ActionListener
	{
		final RequirementTablePanel owner;
		DefaultActivationListener(RequirementTablePanel _obj) { owner = _obj;}
		
		public void actionPerformed(ActionEvent e)
		{
			ModelElement3 selection = owner.getSelectedRequirement();
			if (selection != null)
				owner.editProperties(selection);
		}
	}
