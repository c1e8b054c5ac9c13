/*
 * Shows read-only details of one project as stacked label-and-field rows, plus an optional row for
 * used server space. The constructor builds every row once through addRows. update then fills the
 * fields from a ProjectItem and a status value, choosing the status text from its flags. It shows
 * the server-space row with a Details button only for a logged-in server of the tested mode that
 * reports a size. The create methods are what assign the label, field and date-format members, so
 * update and setFieldsEnabled depend on them having run.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.format.panel.ButtonBar;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.model8.VcsModule;
import app.preferences.AppPreferences;
import app.settings2.OptionsRegistry;
import app.sync2.TeamworkManager;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.util.Logger;
import app.util.UiScale;

public class ProjectInfoPanel extends JPanel
{
    private JLabel projectNameLabel = null;
    private JLabel checkoutTimeLabel = null;
    private JLabel revisionLabel = null;
    private JLabel filePathLabel = null;
    private JTextField projectNameField = null;
    private JTextField checkoutTimeField = null;
    private JTextField revisionField = null;
    private JTextField filePathField = null;
    private JLabel statusLabel = null;
    private JTextField statusField = null;
    private JLabel usedSpaceLabel = null;
    private JLabel usedSpaceValue = null;
    /**
     * The whole server-space row, kept so update can show or hide it after layout.
     */
    private JPanel serverSpacePanel = null;
    /**
     * Its action listener is replaced each time update shows the row, so it acts on the last item
     * shown.
     */
    private JButton detailsButton = null;
    /**
     * Built in createCheckoutRow from the user's date and time preferences; update formats the
     * checkout time with it.
     */
    private SimpleDateFormat dateFormat = null;

    public ProjectInfoPanel()
    {
        super();
        buildLayout();
        // Non-opaque so the container's background shows through; each row panel is set non-opaque
        // for the same reason.
        setOpaque(false);
    }

    private void buildLayout()
    {
        JPanel content = this;
        // Rows stack top to bottom in the order addRows adds them.
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        List rows = new ArrayList();
        addRows(content, rows);
        JComponent[] labels =
            (JComponent[]) rows.toArray(new JComponent[rows
                       .size()]);
        // The widest minimum width among the row labels becomes the ButtonBar's preferred width;
        // for example, labels of 70, 95 and 80 pixels give 95.
        double maxWidth = 0.0;

        for (int i = 0, n = labels.length; i < n; i++)
        {
            maxWidth = Math.max(labels[i].getMinimumSize().getWidth(), maxWidth);
        }
        ButtonBar buttonBar = new ButtonBar();
        buttonBar.setComponents(labels);
        buttonBar.setPreferredWidth((int) maxWidth);
    }

    /**
     * Subclasses can override this to change the rows. Each row must be created before its label
     * is added to rows, because the create methods are what assign those label fields, and adding
     * them earlier would put nulls in the list.
     */
    protected void addRows(JPanel content, List rows)
    {
        content.add(createProjectNameRow());
        content.add(createPathRow());
        content.add(createCheckoutRow());
        content.add(createRevisionRow());
        content.add(createStatusRow());
        content.add(createSpaceRow());
        rows.add(projectNameLabel);
        rows.add(filePathLabel);
        rows.add(checkoutTimeLabel);
        rows.add(revisionLabel);
        rows.add(statusLabel);
        rows.add(usedSpaceLabel);
    }

    private Component createSpaceRow()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        // This row gets a scaled height of 30 rather than the 26 of the text rows, and its
        // minimum, preferred and current sizes are fixed as well.
        panel.setMaximumSize(UiScale.getInstance().scale(new Dimension(2000, 30)));
        panel.setMinimumSize(UiScale.getInstance().scale(new Dimension(30, 30)));
        panel.setPreferredSize(UiScale.getInstance().scale(new Dimension(80, 30)));
        panel.setSize(UiScale.getInstance().scale(new Dimension(80, 30)));
        panel.setBorder(UiScale.getInstance().createBorder(2, 0, 2, 0));
        panel.setLayout(new BorderLayout());
        usedSpaceLabel = new JLabel(LanguageManager.getInstance().translate("Used server space: "), JLabel.LEFT);
        usedSpaceLabel.setPreferredSize(UiScale.getInstance().scale(new Dimension(80, 20)));
        JPanel subPanel = new JPanel();
        usedSpaceValue = new JLabel();
        detailsButton = new JButton(LanguageManager.getInstance().translate("Details..."));
        GridBagLayout g = new GridBagLayout();
        subPanel.setLayout(g);
        GridBagConstraints c = new GridBagConstraints();
        // One constraints object serves both cells. GridBagLayout.setConstraints stores a copy, so
        // the weightx set afterwards applies only to the button.
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.WEST;
        c.insets.left = Spacing.HORIZONTAL_GAP;
        g.setConstraints(usedSpaceValue, c);
        // With weightx 1 the button's cell takes all spare width, and the west anchor keeps the
        // button itself next to the value.
        c.weightx = 1.0;
        g.setConstraints(detailsButton, c);
        subPanel.add(usedSpaceValue);
        subPanel.add(detailsButton);
        usedSpaceLabel.setLabelFor(subPanel);
        panel.add(BorderLayout.WEST, usedSpaceLabel);
        panel.add(BorderLayout.CENTER, subPanel);
        serverSpacePanel = panel;
        // Hidden until update finds a size to show.
        serverSpacePanel.setVisible(false);
        return panel;
    }

    private Component createStatusRow()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setMaximumSize(UiScale.getInstance().scale(new Dimension(2000, 26)));
        panel.setBorder(UiScale.getInstance().createBorder(2, 0, 2, 0));
        panel.setLayout(new BorderLayout());
        statusLabel = new JLabel(LanguageManager.getInstance().translate("Status: "), JLabel.LEFT);
        statusLabel.setPreferredSize(UiScale.getInstance().scale(new Dimension(80, 20)));
        statusField = new JTextField();
        statusLabel.setLabelFor(statusField);
        statusField.setEditable(false);
        panel.add(BorderLayout.WEST, statusLabel);
        panel.add(BorderLayout.CENTER, statusField);
        return panel;
    }
    
    private Component createPathRow()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setMaximumSize(UiScale.getInstance().scale(new Dimension(2000, 26)));
        panel.setBorder(UiScale.getInstance().createBorder(2, 0, 2, 0));
        panel.setLayout(new BorderLayout());
        filePathLabel = new JLabel(LanguageManager.getInstance().translate("File path: "), JLabel.LEFT);
        filePathLabel.setPreferredSize(UiScale.getInstance().scale(new Dimension(80, 20)));
        filePathField = new JTextField();
        filePathField.setEditable(false);
        filePathLabel.setLabelFor(filePathField);
        panel.add(BorderLayout.WEST, filePathLabel);
        panel.add(BorderLayout.CENTER, filePathField);
        return panel;
    }

    private Component createRevisionRow()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setMaximumSize(UiScale.getInstance().scale(new Dimension(2000, 26)));
        panel.setBorder(UiScale.getInstance().createBorder(2, 0, 2, 0));
        panel.setLayout(new BorderLayout());
        revisionLabel = new JLabel(LanguageManager.getInstance().translate("Revision: "), JLabel.LEFT);
        revisionLabel.setPreferredSize(UiScale.getInstance().scale(new Dimension(80, 20)));
        revisionField = new JTextField();
        revisionField.setEditable(false);
        revisionLabel.setLabelFor(revisionField);
        panel.add(BorderLayout.WEST, revisionLabel);
        panel.add(BorderLayout.CENTER, revisionField);
        return panel;
    }

    private Component createProjectNameRow()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setMaximumSize(UiScale.getInstance().scale(new Dimension(2000, 26)));
        panel.setBorder(UiScale.getInstance().createBorder(2, 0, 2, 0));
        panel.setLayout(new BorderLayout());
        projectNameLabel = new JLabel(LanguageManager.getInstance().translate("Project name: "), JLabel.LEFT);
        // Every row label gets the same scaled preferred width of 80, and BorderLayout gives WEST
        // its preferred width, so the fields of all rows start at the same x.
        projectNameLabel.setPreferredSize(UiScale.getInstance().scale(new Dimension(80, 20)));
        projectNameField = new JTextField();
        projectNameField.setEditable(false);
        projectNameLabel.setLabelFor(projectNameField);
        panel.add(BorderLayout.WEST, projectNameLabel);
        panel.add(BorderLayout.CENTER, projectNameField);
        return panel;
    }

    private Component createToolbarRow()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setMaximumSize(UiScale.getInstance().scale(new Dimension(2000, 30)));
        panel.setBorder(UiScale.getInstance().createBorder(2, 0, 2, 0));
        panel.setLayout(new BorderLayout());
        JPanel left = new JPanel();
        left.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(BorderLayout.WEST, left);
        return panel;
    }

    /**
     * Configures a caller-supplied label and field into one row with the same sizing as the
     * built-in rows. The text goes through the translator, so the caller passes the untranslated
     * text.
     */
    protected Component createRow(JLabel label, JTextField field, String text)
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setMaximumSize(UiScale.getInstance().scale(new Dimension(2000, 26)));
        panel.setBorder(UiScale.getInstance().createBorder(2, 0, 2, 0));
        panel.setLayout(new BorderLayout());
        label.setText(LanguageManager.getInstance().translate(text));
        label.setHorizontalAlignment(JLabel.LEFT);
        label.setPreferredSize(UiScale.getInstance().scale(new Dimension(80, 20)));
        field.setEditable(false);
        label.setLabelFor(field);
        panel.add(BorderLayout.WEST, label);
        panel.add(BorderLayout.CENTER, field);
        return panel;
    }

    private Component createCheckoutRow()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setMaximumSize(UiScale.getInstance().scale(new Dimension(2000, 26)));
        panel.setBorder(UiScale.getInstance().createBorder(2, 0, 2, 0));
        panel.setLayout(new BorderLayout());
        checkoutTimeLabel = new JLabel(LanguageManager.getInstance().translate("Checkout time: "), JLabel.LEFT);
        checkoutTimeLabel.setPreferredSize(UiScale.getInstance().scale(new Dimension(80, 20)));
        checkoutTimeField = new JTextField();
        checkoutTimeField.setEditable(false);
        checkoutTimeLabel.setLabelFor(checkoutTimeField);
        panel.add(BorderLayout.WEST, checkoutTimeLabel);
        panel.add(BorderLayout.CENTER, checkoutTimeField);
        // A fixed pattern is set first so dateFormat is never null, even if reading the
        // preferences fails below.
        dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm aa");
        try
        {
            AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
            // The two preference strings are joined with ", ", so "dd/MM/yyyy" and "HH:mm" give
            // "dd/MM/yyyy, HH:mm". An invalid pattern makes SimpleDateFormat throw, which is
            // logged and leaves the fixed pattern in place.
            String dateFormatStr = prefs.getDateFormat() + ", " + prefs.getTimeFormat();
            dateFormat = new SimpleDateFormat(dateFormatStr);
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
        return panel;
    }

    /**
     * Fills the panel for one item. The item's isSelected flag marks a checked-out project, and
     * only then are the checkout time, name, flags, local path and a status text read from it;
     * otherwise placeholders are shown. The status text depends only on the flags tested below.
     */
    public void update(TeamworkManager server, ProjectItem item, int status)
    {
        if (item.isSelected())
        {
            checkoutTimeField.setText(dateFormat.format(new Date(item.getTimestamp())));
            projectNameField.setText(item.getPlainName());
            revisionField.setText(String.valueOf(item.getFlags()));
            filePathField.setText(item.getLocalPath());
            // The error check comes first, so when it holds, none of the other flags are looked
            // at.
            if (hasFlag(status, -1))
            {
                statusField.setText(LanguageManager.getInstance().translate("Error in checking project status"));
            }
            else
            {
                // With flag 16 set, the text reports only local modification and never mentions
                // updates, in line with the renderer, which shows no update for this flag.
                if (hasFlag(status, 16))
                {
                    if (hasFlag(status, 2) == false)
                    {
                        statusField.setText(LanguageManager.getInstance().translate("local project not modified"));
                    }
                    else
                    {
                        statusField.setText(LanguageManager.getInstance().translate("local project modified"));
                    }
                }
                else
                {
                    // Otherwise the two flags give four texts. For example, flag 4 without flag 2
                    // gives "Up-to-date (local project not modified)", and neither flag gives "Has
                    // update (local project not modified)".
                    boolean upToDate = hasFlag(status, 4);
                    boolean modified = hasFlag(status, 2);
                    if (upToDate == false)
                    {
                        if (modified == false)
                        {
                            statusField.setText(LanguageManager.getInstance().translate("Has update (local project not modified)"));
                        }
                        else
                        {
                            statusField.setText(LanguageManager.getInstance().translate("Has update (local project modified)"));
                        }
                    }
                    else
                    {
                        if (modified == false)
                        {
                            statusField.setText(LanguageManager.getInstance().translate("Up-to-date (local project not modified)"));
                        }
                        else
                        {
                            statusField.setText(LanguageManager.getInstance().translate("Up-to-date (local project modified)"));
                        }
                    }
                }
            }
        }
        else
        {
            // A project that is not checked out shows only its display name, and the other fields
            // are cleared so values from the previous item do not remain.
            checkoutTimeField.setText(null);
            projectNameField.setText(item.getDisplayName());
            revisionField.setText(null);
            filePathField.setText(null);
            statusField.setText(LanguageManager.getInstance().translate("Not checked out."));
        }
        // Stays false unless every check below passes, and in that case the row is hidden at the
        // end, so an earlier size is not left showing.
        boolean serverSpaceVisible = false;
        // app.vcs.sync.ProjectItem is a different type from this package's ProjectItem; only items
        // of that type can show a server size.
        if (item instanceof app.vcs.sync.ProjectItem)
        {
            if(server.isLoggedIn())
            {
                VcsModule state = server.getState();
                if (state != null && state instanceof ServerInfo)
                {
                    ServerInfo info = (ServerInfo)state;
                    if (info.getMode() == ServerType.VPository)
                    {
                        // The value is treated as kilobytes. A negative value leaves the row
                        // hidden, 0 shows "N/A", and anything else goes through formatSize.
                        long size = server.getServerRevision(item);
                        if (size >= 0)
                        {
                            usedSpaceValue.setText(size == 0? "N/A" : formatSize(size));
                            serverSpaceVisible = true;
                            // update can run many times on the same panel, so earlier
                            // AdminLinkAction listeners are removed first. Without this, one click
                            // would open a page for every item shown before.
                            ActionListener[] als = detailsButton.getActionListeners();
                            if (als != null)
                            {
                                for (int i=0; i<als.length; i++)
                                {
                                    detailsButton.removeActionListener(als[i]);
                                }
                            }
                            detailsButton.addActionListener(new AdminLinkAction(this, server, item));
                        }
                    }
                }
            }
        }
        serverSpacePanel.setVisible(serverSpaceVisible);
    }

    /**
     * Turns a kilobyte count into a short text with binary units and at most one decimal. For
     * example, 500 gives "500 KB", 1536 gives "1.5 MB" and 2621440 gives "2.5 GB". Only the MB and
     * GB values pass through the number format; a KB count is printed as is.
     */
    private static String formatSize(long kb)
    {
        String result = null;
        NumberFormat nf = new DecimalFormat("###,###,###.#");
        // 1024 * 1024 KB is 1 GB, so 1048576 is the first value shown as "1 GB".
        if (kb >= 1024L * 1024L) {
            double gb = kb / 1024d / 1024d;
            result = nf.format(gb) + " GB"; 
        } else if (kb >= 1024) {
            double mb = kb / 1024d;
            result = nf.format(mb) + " MB";
        } else {
            result = kb + " KB";
        }
        return result;
    }

    /**
     * Delegates each check to ProjectStatus.hasFlag, so the meaning of a flag is defined there.
     */
    private boolean hasFlag(int status, int flag)
    {
        ProjectStatus ps = new ProjectStatus();
        return ps.hasFlag(status, flag);
    }
    
    /**
     * Enables or disables the five text rows; disabling also clears their text. The server-space
     * row and its Details button are left as they are.
     */
    public void setFieldsEnabled(boolean enabled)
    {
        checkoutTimeLabel.setEnabled(enabled);
        checkoutTimeField.setEnabled(enabled);
        projectNameLabel.setEnabled(enabled);
        projectNameField.setEnabled(enabled);
        revisionLabel.setEnabled(enabled);
        revisionField.setEnabled(enabled);
        filePathLabel.setEnabled(enabled);
        filePathField.setEnabled(enabled);
        statusLabel.setEnabled(enabled);
        statusField.setEnabled(enabled);
        if (!enabled)
        {
            checkoutTimeField.setText(null);
            projectNameField.setText(null);
            revisionField.setText(null);
            filePathField.setText(null);
            statusField.setText(null);
        }
    }
}
