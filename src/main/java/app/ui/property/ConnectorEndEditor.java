/*
 * Choice editor for a property of one association end, which may pass its choice list and
 * editability to a helper source picked once in the constructor. A FixedChoiceSource is used when
 * this end is the association's to-end and both classifiers are stereotypes. Otherwise, a
 * multiplicity subclass gets a ModelChoiceSource when model choice is enabled, the arrow is plain
 * and both ends hold ModelMultiplicity values. Values go through NameUtil.normalize before they
 * are stored.
 */
package app.ui.property;

import app.model.ArrowStyleFactory;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.Classifier;
import app.metamodel.ModelMultiplicity;
import app.model.NameUtil;
import app.model.RelationshipEnd2;
import app.model.Stereotype2;

public abstract class ConnectorEndEditor extends ModelPropertyEditor {

	public ConnectorEndEditor(AssociationEnd2 associationEnd, String propertyName) {
		super(associationEnd, propertyName);
		//Determine whether the choices are fixed or not
		Association2 association = associationEnd.getAssociation();
		if(association != null) {
			// This is an identity check, so only the very end object the association holds as its
			// to-end qualifies.
			if(association.getTo() == associationEnd) {
				Classifier fromModelElement = association.getFromModelElement();
				Classifier toModelElement = association.getToModelElement();
				if(fromModelElement instanceof Stereotype2 && toModelElement instanceof Stereotype2) {
					delegate = new FixedChoiceSource(this);
				}
			}
		}
		if(this instanceof MultiplicityChoice) {
			if(delegate == null) {
				if(associationEnd.isModelChoiceEnabled()) {
					//Determine if Model Choice
					if(associationEnd.getArrowStyle() == ArrowStyleFactory.PLAIN) {
						Object mm = associationEnd.getMultiplicity();
						if(mm instanceof ModelMultiplicity) {
							RelationshipEnd2 end = associationEnd.getOppositeEnd();
							if(end != null) {
								Object pair = end.getMultiplicity();
								if(pair instanceof ModelMultiplicity) {
									delegate = new ModelChoiceSource(this);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Field initializers run right after the superclass constructor and before the constructor
	 * body, so this null is assigned before the body can pick a source.
	 */
	private ChoiceSource delegate = null;

	@Override
	public String[] getChoices() {
		if(delegate != null) {
			return delegate.getChoices();
		}
		return super.getChoices();
	}

	protected abstract String[] getChoiceNames();

	@Override
	public boolean isEditable() {
		if(delegate != null) {
			return delegate.isEditable();
		}
		return super.isEditable();
	}

	@Override
	public void setValue(String value) {
		super.setValue(NameUtil.normalize(value));
	}

}
