package teamwork.ui;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import v.nodes2.RevisionNode;
import app.svn3.SvnPlugin;
import app.sync2.TeamworkManager;

/**
 * The URL Property Panel.
 * 
 * <P>
 * 
 */
public class UrlPropertyPanel extends ProjectInfoPanel {

    /**
     * Adds rows to the panel.
     * 
     * Overrides: addRows(JPanel in, List in2) <BR>
     * {@inheritDoc}
     */
    @Override
    protected void addRows(final JPanel panel, final List tabOrder) {
        // The base rows come first, so the URL row appears after them.
        super.addRows(panel, tabOrder);

        final Component row = buildLayout();
        panel.add(row);

        // The label rather than the text field is added to the tab order.
        tabOrder.add(m_urlLabel);
    }

    /**
     * Builds panel layout.
     * 
     * @return panel layout
     */
    private Component buildLayout() {
        m_urlLabel = new JLabel();
        m_url = new JTextField();

        final Component row = createRow(m_urlLabel, m_url, "URL:"); //$NON-NLS-1$

        return row;
    }

    /**
     * Overrides: update(TeamworkManager in, ProjectItem in2, int in3) <BR>
     * {@inheritDoc}
     */
    @Override
    public void update(final TeamworkManager manager, final ProjectItem selection, final int count) {
        super.update(manager, selection, count);

        // Selections that are not RevisionNode leave the URL field as it was.
        if (selection instanceof RevisionNode) {
            RevisionNode tree = (RevisionNode) selection;

            String url = tree.getInfo().getUrl();
            if (url != null) {
                // The decoding is skipped for a null URL, and the field is then cleared.
                url = SvnPlugin.decodeBrackets(url);
            }
            m_url.setText(url);
        }
    }

    /**
     * Overrides: setFieldsEnabled(boolean in) <BR>
     * {@inheritDoc}
     */
    @Override
    public void setFieldsEnabled(final boolean enabled) {
        super.setFieldsEnabled(enabled);

        m_urlLabel.setEnabled(enabled);
        m_url.setEnabled(enabled);

        if (!enabled) {
            // Disabling the fields also clears the URL, so no old value stays visible.
            m_url.setText(null);
        }
    }
    
    /**
     * URL label.
     */
    private JLabel m_urlLabel;
    
    /**
     * URL field.
     */
    private JTextField m_url;
}
