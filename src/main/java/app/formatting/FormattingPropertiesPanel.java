package app.formatting;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import app.format.FormatEditor;
import app.startpage.AltaLix;

/**
 * The format window of the shape editor: one tab a format panel, under the names given. Loading
 * and saving the formats goes to each panel that edits a kept format.
 */
public class FormattingPropertiesPanel extends JPanel {

    private final AltaLix host;
    private final JComponent[] panels;

    public FormattingPropertiesPanel(AltaLix host, JComponent[] panels, String[] names) {
        super(new BorderLayout());
        this.host = host;
        this.panels = panels;
        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i < panels.length; i++) {
            tabs.addTab(names[i], panels[i]);
        }
        add(tabs, BorderLayout.CENTER);
    }

    public AltaLix getHost() {
        return host;
    }

    public void loadFormat() {
        for (JComponent panel : panels) {
            if (panel instanceof FormatEditor) ((FormatEditor) panel).loadFormat();
        }
    }

    public void saveFormat() {
        for (JComponent panel : panels) {
            if (panel instanceof FormatEditor) ((FormatEditor) panel).saveFormat();
        }
    }
}
