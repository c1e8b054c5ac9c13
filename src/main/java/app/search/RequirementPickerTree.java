/*
 * Check tree whose labels follow the dialog's sort choice, so the shown text matches the sort key
 * and the dialog's filter text is matched against it too.
 */
package app.search;

import app.i18n.LanguageManager;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.naming.AccessPolicy;

/**
 * The check tree shown in the requirement picker dialog.
 */
class RequirementPickerTree extends CheckTree {

    RequirementPickerTree(RequirementPickerDialog dialog, ModelRepository2 repository, String[] modelTypes, ModelElement4[] selected, boolean checkOnlySelected) {
        super(repository, modelTypes, selected, checkOnlySelected);
        this.dialog = dialog;
    }

    @Override
    public String getDisplayName(ModelElement4 element) {
        if (element.getModelType().equals("Requirement")) {
            // sortCombo is null until the dialog's createContent assigns it, and until then plain
            // names are shown.
            if (dialog.sortCombo != null) {
                if (RequirementsListPanel.ID_LABEL.equals(dialog.sortCombo.getSelectedItem())) {
                    String id = AccessPolicy.getInstance().getId(element);
                    if (id == null || id.length() == 0) {
                        id = LanguageManager.getInstance().translate("No ID");
                    }
                    // In ID mode a requirement with id R-1 shows as "[R-1] Name", and one without
                    // an id as "[No ID] Name" using the translated text.
                    return "[" + id + "] " + super.getDisplayName(element);
                } else if (RequirementsListPanel.STEREOTYPE_LABEL.equals(dialog.sortCombo.getSelectedItem())) {
                    String s = RequirementsListPanel.stereotypeText(element, dialog.panel.getCache(), true);
                    // In stereotype mode the search-mode stereotype text is appended after a space
                    // only when non-empty; elements that are not requirements always get the plain
                    // name.
                    if (s != null && s.length() > 0) {
                        return super.getDisplayName(element) + " " + s;
                    }
                }
            }
        }
        return super.getDisplayName(element);
    }

    final RequirementPickerDialog dialog;
}
