/*
 * Shows a model element by its plain name in every text variant, ignoring the nickname, prefix and
 * editing flags.
 */
package v.erdview;

import java.awt.Component;

import app.view.DiagramNode;
import app.grid2.Dimensions;
import app.model.ModelElement3;

public class IndexComponent extends VirtualComponent {
    IndexComponent(ModelElement3 index, DiagramNode node, Component component, Dimensions dimensions, boolean flag) {
        super(index, node, component, dimensions, flag);
    }

    @Override
    public String getDisplayName() {
        return this.getModel().getName();
    }

    @Override
    public String getTextFor(boolean nickname, boolean prefix, boolean editing) {
        return this.getModel().getName();
    }

    @Override
    public String getText(boolean nickname) {
        return this.getModel().getName();
    }

    @Override
    public void rename(String newName, boolean isEditable) {
        ModelElement3 model = this.getModel();
        // An editable rename goes through setNameForCreate; any other rename goes through setName.
        if (isEditable) {
            model.setNameForCreate(newName);
        } else {
            model.setName(newName);
        }
    }
}
