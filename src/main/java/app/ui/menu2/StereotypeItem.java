/*
 * Menu item that applies one stereotype to a target element. It shows the stereotype element's
 * nickname, and its StereotypeItemListener adds that stereotype's name to the target within the
 * given repository.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.altalix.Icons;

public class StereotypeItem extends JMenuItem {
    ModelElement3 element;
    ModelElement3 namedElement;
    ModelRepository2 context;

    public StereotypeItem(ModelElement3 targetElement,
        ModelElement3 stereotypeElement, ModelRepository2 context) {
        this.element = targetElement;
        this.namedElement = stereotypeElement;
        this.context = context;
        this.initialize();
    }

    private void initialize() {
        this.setText(this.namedElement.getNickname());
        this.setIcon(Icons.empty);
        this.addActionListener(new StereotypeItemListener(this));
    }
}
