package app.commands;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action whose only job is to pass events on to the registry's shared listener.
 */
class RegistryAction extends AbstractAction {

    final ActionRegistry registry;

    RegistryAction(ActionRegistry registry, String name) {
        super(name);
        this.registry = registry;
    }

    /**
     * Passes the event on with this action as its source, so the listener receives this action as the source.
     */
    public void actionPerformed(ActionEvent e) {
        registry.listener.actionPerformed(new ActionEvent(this, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers()));
    }

}
