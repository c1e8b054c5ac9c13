package app.awt;

import java.awt.Component;

/**
 * A command shell: the component that shows a command, which a {@link ConditionalHider} hides when
 * its rule says so.
 */
class AsyncCommand {

    final Component controller;

    AsyncCommand(Component controller) {
        this.controller = controller;
    }
}
