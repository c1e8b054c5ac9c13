/*
 * Sets a boolean model property from a check-box menu item and wraps the change in a compound edit
 * when undo recording is possible. When isAllowModifyForLocked returns false, nothing changes at
 * all.
 */
package app.tree.menu;

final class ToggleModelPropertyAction implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 
    final app.model.ModelElement3 model; // modifiers: ACC_FINAL 
    final String prefix; // modifiers: ACC_FINAL 
    final String propertyName; // modifiers: ACC_FINAL 
    final javax.swing.JCheckBoxMenuItem menuItem; // modifiers: ACC_FINAL 

    ToggleModelPropertyAction(app.model.ModelElement3 model, String prefix, String propertyName, javax.swing.JCheckBoxMenuItem menuItem) {
        this.model = model;
        this.prefix = prefix;
        this.propertyName = propertyName;
        this.menuItem = menuItem;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        if (model.isAllowModifyForLocked()) {
            app.undo4.UndoManager2 mundoManager = app.undo4.UndoManager2.getCurrent();
            app.undo.CompoundEdit compoundEdit = null;
            if (null != mundoManager) {
                // With no undo manager, or one that is disabled or running, the property is still
                // set, but no compound edit is opened around it.
                if (mundoManager.isEnabled() && !mundoManager.isRunning()) {
                    compoundEdit = new app.undo.CompoundEdit();
                    // The undo label is the prefix followed by the element's label; for example,
                    // prefix "Show " and label "Order" give "Show Order".
                    String defaultString = prefix + new app.labels.ElementLabeler().getLabel(model);
                    compoundEdit.setPresentation(new app.undo4.DefaultUndoPresentation(defaultString));
                    compoundEdit.start(0);
                    // The property is remembered before it is modified, so the compound edit can
                    // capture its prior value.
                    mundoManager.remember(model.getModelPropertyByName(propertyName));
                }
            }
            model.setModelPropertyAsBoolean(
                    propertyName, menuItem.isSelected());
            // The edit is committed only if one was started, and only after the property has been
            // set.
            if (null != compoundEdit)
                compoundEdit.commit();
        }
    }
}
