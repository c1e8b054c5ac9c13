/*
 * Supplies a choice list and an editable flag; FixedChoiceSource answers false and
 * ModelChoiceSource answers true.
 */
package app.ui.property;

interface ChoiceSource {
    String[] getChoices();
    boolean isEditable();
}
