/*
 * Offers 1 and * as the fixed choice names for an association-end property edited through
 * ConnectorEndEditor.
 */
package app.ui.property;

import app.model.AssociationEnd2;

public class MultiplicityChoice extends ConnectorEndEditor {
    public MultiplicityChoice(AssociationEnd2 modelElement, String propertyName) {
        super(modelElement, propertyName);
    }

    private static final String[] labels =  { "1", "*" };

	@Override
	protected String[] getChoiceNames() {
		 return labels;	
	}

}
