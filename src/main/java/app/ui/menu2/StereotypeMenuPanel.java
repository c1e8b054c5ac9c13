/*
 * A PropertyPanel type for the stereotype menu. create passes the element and a new
 * StereotypeMenuProvider to ElementValidator and casts the panel it returns. The package-private
 * constructor is used by StereotypeMenuProvider.getPropertyPanel.
 */
package app.ui.menu2;

import app.model.ModelElement3;
import app.format.panel.PropertyPanel;
import app.galriza.BaseTreeView;
import app.dependents.ElementValidator;

public class StereotypeMenuPanel extends PropertyPanel {
    public static StereotypeMenuPanel create(ModelElement3 element,
        BaseTreeView pane) {
        return (StereotypeMenuPanel) ElementValidator.createStereotypeMenu(element,
            new StereotypeMenuProvider(pane, element));
    }

    StereotypeMenuPanel() {
    }
}
