package app.editor2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.Translator;

/** The notice over a story pane's tab: its message, and a button that closes it. */
class BranchWarningPanel extends JPanel {

    BranchWarningPanel(String message, ActionListener closeListener) {
        super(new BorderLayout());
        setBackground(new Color(0xFFF4CE));
        add(new JLabel(message), BorderLayout.CENTER);
        final JButton close = new JButton(Translator.translate("Close"));
        close.addActionListener(closeListener);
        add(close, BorderLayout.EAST);
    }
}
