/*
 * On every insert, removal or attribute change in the path editor, re-resolves the typed path
 * through the path mappings, moving the parent selection to the mapped model element when one
 * exists, and re-evaluates the Import button.
 */
package app.dornetro;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.model.ModelElement3;

class PathDocumentListener implements DocumentListener {
    final ImportDialog owner;

    PathDocumentListener(ImportDialog dialog) {
        owner = dialog;
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        refreshModel();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        refreshModel();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        refreshModel();
    }

    private void refreshModel() {
        String path = owner.getPathText();
        String matchedId = owner.lookup.getPathMappings().lookup(path);
        // A path with no mapping, or an id with no element, leaves the current parent choice
        // untouched.
        if (matchedId != null) {
            ModelElement3 modelElement = owner.model.getModelIndex().findById(matchedId);
            if (modelElement != null) {
                owner.parentSelector.setSelectedModel(modelElement);
            }
        }
        owner.updateButtonState();
    }
}
