package app.classifier;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Lays out a transfer pane: the left and right panes share the width and take the height, the
 * transfer buttons stand centred between them.
 */
public class ActionListenerHolder {

    private ActionListenerHolder() {
    }

    public static void layout(Container container, Component left, Component buttons, Component right) {
        container.removeAll();
        container.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        container.add(left, c);
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        c.insets = new Insets(0, 4, 0, 4);
        container.add(buttons, c);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.insets = new Insets(0, 0, 0, 0);
        container.add(right, c);
    }
}
