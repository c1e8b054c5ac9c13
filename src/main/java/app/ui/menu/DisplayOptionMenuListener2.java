/*
 * Fills a display-option submenu the first time it opens. It reads the selected element's diagram
 * value or the provider's fallback and the element's current show option, then lets the provider
 * add its items. Each item is wired to a DisplayOptionAction that is bound back to this listener.
 * Cancel and deselect events are ignored.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram.AlvoTorDiagramUI;
import app.i18n.LanguageManager;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;

class DisplayOptionMenuListener2 extends NamedMenuListener {
    /**
     * DisplayOptionAction and DisplayOptionCommand read this field through the listener to reach
     * the provider.
     */
    DisplayOptionProvider option;
    final DisplayOptionMenuBuilder owner;

    DisplayOptionMenuListener2(final DisplayOptionMenuBuilder displayOptionMenuBuilder, final DisplayOptionProvider option, final String s) {
        super(s);
        this.owner = displayOptionMenuBuilder;
        this.option = option;
    }

    @Override
    public void menuCanceled(final MenuEvent menuEvent) {
    }

    @Override
    public void menuDeselected(final MenuEvent menuEvent) {
    }

    @Override
    public void menuSelected(final MenuEvent menuEvent) {
        final JMenu menu = (JMenu)menuEvent.getSource();
        // The listener removes itself first, so later openings keep the items already added
        // instead of adding a second set.
        menu.removeMenuListener(this);
        final DiagramElement element = this.option.getElement();
        final Diagram2 diagram = element.getDiagram();
        int n;
        // Only AlvoTor diagrams carry a per-diagram setting; other diagrams use the provider's
        // fixed fallback.
        if (diagram instanceof AlvoTorDiagramUI) {
            n = this.option.getModelValue((AlvoTorDiagramUI)diagram);
        } else {
            n = this.option.getDefaultValue();
        }
        final LanguageManager instance = LanguageManager.getInstance();
        final int value = this.option.getValue(element);
        // A single action instance serves every item; it tells the items apart by their action
        // commands.
        final DisplayOptionAction vpContextActionController = new DisplayOptionAction(this);
        final String name = this.getName();
        this.option.populateMenu(menu, instance, value, vpContextActionController, name, n);
    }
}
