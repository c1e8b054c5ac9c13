/*
 * A FieldSet whose accepts returns true for every element, whatever its kind or the models already
 * recorded; FieldSetFactory shares one of these, built with kind 'u', as its all-field set.
 */
package app.ejb2;

import app.model.ModelElement3;

class UnfilteredFieldSet extends FieldSet {
    /**
     * constructor
     */
    UnfilteredFieldSet(FieldSetFactory owner, char filter) {
        super(owner, filter);
    }

    /**
     * accepts this model element?
     */
    @Override
    public boolean accepts(ModelElement3 elem) {
        return true;
    }
}
