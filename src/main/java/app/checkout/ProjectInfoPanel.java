/*
 * Read-only panel that shows one project's name, file path, checkout time, revision and status as
 * labelled rows stacked vertically. The constructor builds all rows once through buildLayout and
 * addRows, which store each label and text field in the instance fields. showProject fills those
 * fields from a ProjectStatus and an int of local status flags, and the flags are tested through
 * the controller's hasFlag. setEditorsEnabled greys the rows out and, when disabling, clears their
 * text. Both methods use the fields directly, so they depend on the rows having been created
 * during construction.
 */
package app.checkout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.solsatia.TeamworkProjectController;
import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.preferences.AppPreferences;
import app.settings2.OptionsRegistry;

/**
 * Report panel for selected project.
*/
public class ProjectInfoPanel extends JPanel 
{

    /**
     * Each label and field here is created by its create*Row method during construction and stays
     * null until then.
     */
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

    /**
     * Used only to test bits of the local status in hasStatusFlag.
     */
    private final TeamworkProjectController controller;

	/**
	 * Constructor.
	 */
    public ProjectInfoPanel(TeamworkProjectController controller)
	{
        super();
        this.controller = controller;
        // Builds and adds the rows; the panel is then made non-opaque, like each row, so the
        // background behind it shows through.
        buildLayout();
		setOpaque(false);
	}

	
	/**
	 * Builds layout.
	 */
    private void buildLayout()
	{
		JPanel panel = this;
		
		// A vertical BoxLayout stacks the rows top to bottom in the order addRows adds them.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // add the rows and give their labels a common width
		List widgetList = new ArrayList();
		// addRows fills widgetList with the five row labels only, not the text fields.
		addRows(panel, widgetList);
		JComponent[] widgets = (JComponent[])widgetList.toArray(new JComponent[widgetList.size()]);
		// The common width is the largest minimum width among the labels; for example, labels
		// needing 70 and 95 pixels give 95.
		double maxWidth = 0;
		for (int i = 0; i < widgets.length; i++)
		{
			JComponent comp = widgets[i];
			maxWidth = Math.max(comp.getMinimumSize().getWidth(), maxWidth);
		}
		ButtonBar bb = new ButtonBar();
		bb.setComponents(widgets);
		bb.setWidth((int)maxWidth);
    }
	
	/**
	 * Rows are added as name, file path, checkout time, revision, then status. An override that
	 * skips a row leaves its label and field null, and showProject and setEditorsEnabled would
	 * then throw.
	 */
	protected void addRows(JPanel panel, List widgetList)
	{
		Component comp;
		
        comp = createProjectNameRow();
        panel.add(comp);
		widgetList.add(projectNameLabel);
		
		comp = createFilePathRow();
		panel.add(comp);
		widgetList.add(filePathLabel);

        comp = createCheckoutTimeRow();
		panel.add(comp);
		widgetList.add(checkoutTimeLabel);

        comp = createRevisionRow();
        panel.add(comp);
        widgetList.add(revisionLabel);

        comp = createStatusRow();
        panel.add(comp);
        widgetList.add(statusLabel);
 	}

    /**
     * Each row has a 26-pixel height cap and a 2000-pixel width cap, so BoxLayout widens it but
     * never stretches it vertically. The label sits WEST at a preferred 80 by 20 pixels, and the
     * read-only field fills the CENTER.
     */
    private Component createStatusRow()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setMaximumSize(new Dimension(2000, 26));
        panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2,0));
        panel.setLayout(new BorderLayout());
        
        // Label text is translated once, when the row is built; changing the language later does
        // not update it.
        statusLabel = new JLabel(LanguageManager.getInstance().translate("Status: "),JLabel.LEFT);
        statusLabel.setPreferredSize(new Dimension(80,20));
        statusField = new JTextField();
        statusLabel.setLabelFor(statusField);
        statusField.setEditable(false);
        
        panel.add(BorderLayout.WEST, statusLabel);
        panel.add(BorderLayout.CENTER, statusField);
        return panel;
    }


    /**
	 * Gets the row for the file path property.
	 * @return		The row.
	 */
	private Component createFilePathRow()
	{
		// Same structure as the status row, for the file path.
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setMaximumSize(new Dimension(2000, 26));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2,0));
		panel.setLayout(new BorderLayout());
		
        filePathLabel = new JLabel(LanguageManager.getInstance().translate("File path: "),JLabel.LEFT);
		filePathLabel.setPreferredSize(new Dimension(80,20));
		filePathField = new JTextField();
		filePathField.setEditable(false);
		filePathLabel.setLabelFor(filePathField);
		
		panel.add(BorderLayout.WEST, filePathLabel);
		panel.add(BorderLayout.CENTER, filePathField);
		return panel;
	}

    /**
	 * Gets the row for the revision property.
	 * @return		The row.
	 */
	private Component createRevisionRow()
	{
		// Same structure as the status row, for the revision number.
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setMaximumSize(new Dimension(2000, 26));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2,0));
		panel.setLayout(new BorderLayout());
		
        revisionLabel = new JLabel(LanguageManager.getInstance().translate("Revision: "),JLabel.LEFT);
		revisionLabel.setPreferredSize(new Dimension(80,20));
		revisionField = new JTextField();
		revisionField.setEditable(false);
		revisionLabel.setLabelFor(revisionField);
		
		panel.add(BorderLayout.WEST, revisionLabel);
		panel.add(BorderLayout.CENTER, revisionField);
		return panel;
	}

/**
	 * Gets the row for the project name property.
	 * @return		The row.
	 */
	private Component createProjectNameRow()
	{
		// Same structure as the status row, for the project name.
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setMaximumSize(new Dimension(2000, 26));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2,0));
		panel.setLayout(new BorderLayout());
		
        projectNameLabel = new JLabel(LanguageManager.getInstance().translate("Project name: "),JLabel.LEFT);
		projectNameLabel.setPreferredSize(new Dimension(80,20));
		projectNameField = new JTextField();
		projectNameField.setEditable(false);
		projectNameLabel.setLabelFor(projectNameField);
		
		panel.add(BorderLayout.WEST, projectNameLabel);
		panel.add(BorderLayout.CENTER, projectNameField);
		return panel;
	}
	
	/**
	 * Creates the layout for a spacer row.
	 * @return		The row
	 */
	private Component createSpacerRow()
	{
		// The spacer row is taller, capped at 30 pixels, and holds only an empty left-aligned flow
		// panel.
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setMaximumSize(new Dimension(2000, 30));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2,0));
		panel.setLayout(new BorderLayout());
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(BorderLayout.WEST, pnl);
		return panel;
	}
	
	/**
	 * Gets a standard row. The method does the following:
	 * <ul>
	 * <li>Creates the GUI row
	 * <li>Sets the labels left align and sets their width to 80 px.
	 * <li>Sets the text field to not editable.
	 * </ul>
	 * @param label			Label.
	 * @param textField		Text field.
	 * @param text			Text to display.
	 * @return				The row.
	 */
	protected Component createRow(JLabel label, JTextField textField, String text)
	{
		// Builds the same row shape as the other row methods but configures the label and field
		// passed in instead of creating new ones. It also translates the given text and applies it
		// to the label.
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setMaximumSize(new Dimension(2000, 26));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2,0));
		panel.setLayout(new BorderLayout());
		
        label.setText(LanguageManager.getInstance().translate(text));
		label.setHorizontalAlignment(JLabel.LEFT);
		label.setPreferredSize(new Dimension(80,20));
		textField.setEditable(false);
		label.setLabelFor(textField);
		
		panel.add(BorderLayout.WEST, label);
		panel.add(BorderLayout.CENTER, textField);
		return panel;
	}

    /**
     * Gets the row for the checkout time property.
     * @return		The row.
     */
    private Component createCheckoutTimeRow()
    {
        // Same structure as the status row, for the checkout time.
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setMaximumSize(new Dimension(2000, 26));
        panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2,0));
        panel.setLayout(new BorderLayout());
        
        checkoutTimeLabel = new JLabel(LanguageManager.getInstance().translate("Checkout time: "),JLabel.LEFT);
        checkoutTimeLabel.setPreferredSize(new Dimension(80,20));
        checkoutTimeField = new JTextField();
        checkoutTimeField.setEditable(false);
        checkoutTimeLabel.setLabelFor(checkoutTimeField);
        
        panel.add(BorderLayout.WEST, checkoutTimeLabel);
        panel.add(BorderLayout.CENTER, checkoutTimeField);
        return panel;
    }

	/**
	 * Shows the project.
	 * @param status		The project
	 * @param localStatus	The status flags of the local project
	 */
	public void showProject(ProjectStatus status, int localStatus)
	{
		// Only a checked-out project fills every field; otherwise just the name is shown.
		if (status.isCheckedOut()) {
			AppPreferences generalOptions = OptionsRegistry.getInstance().getGeneralOptions();
			String pattern = generalOptions.getDateFormat();
			String timePattern = generalOptions.getTimeFormat();

            // The pattern joins the date and time formats with a space, so "yyyy-MM-dd" and
            // "HH:mm" give "yyyy-MM-dd HH:mm". It formats lastModified as milliseconds since the
            // epoch.
            SimpleDateFormat f = new SimpleDateFormat(pattern + " " + timePattern);
            checkoutTimeField.setText(f.format(new Date(status.getLastModified())));
            projectNameField.setText(status.getProjectName());
            revisionField.setText(String.valueOf(status.getRevision()));
            filePathField.setText(status.getFilePath());
            projectNameField.setText(status.getProjectName());

            // The flags are tested in order: -1 first for the error message, then 16 for the
            // disconnected message. A status reporting both 16 and 4 therefore shows only "Not
            // connected".
            int status2 = localStatus;
            if (hasStatusFlag(status2, -1)) {
                statusField.setText(LanguageManager.getInstance().translate(
                    "Error in checking project status"));
            } else if (hasStatusFlag(status2, 16)) {
                statusField.setText(LanguageManager.getInstance().translate(
                    "Not connected to the teamwork server"));
            } else {
                // Flags 4 and 2 pick one of four messages; for example, 4 set with 2 clear gives
                // "Up-to-date (local project not modified)".
                boolean upToDate = hasStatusFlag(status2, 4);
                boolean modified = hasStatusFlag(status2, 2);
            
                if (!upToDate) {
                    if (!modified) {
                statusField.setText(LanguageManager.getInstance().translate(
                    "Has update (local project not modified)"));
                    } else {
                statusField.setText(LanguageManager.getInstance().translate(
                    "Has update (local project modified)"));
                    }
                } else {
                    if (!modified) {
                statusField.setText(LanguageManager.getInstance().translate(
                    "Up-to-date (local project not modified)"));
                    } else {
                statusField.setText(LanguageManager.getInstance().translate(
                    "Up-to-date (local project modified)"));
                    }
                }
            }
		} else {
			// Fields left over from a previously shown checked-out project are cleared.
			checkoutTimeField.setText(null);
			projectNameField.setText(status.getProjectName());
			revisionField.setText(null);
			filePathField.setText(null);
			statusField.setText(LanguageManager.getInstance().translate("Not checked out."));
		}
	}

    private boolean hasStatusFlag(int status, int statusFlag)
    {
        // Flag testing is delegated entirely to the controller.
        return controller.hasFlag(status, statusFlag);
    }

    /**
	 * Sets all given editors enabled or disabled.
	 * @param enabled Specifies whether to enable or disable editors.
	 */
	public void setEditorsEnabled(boolean enabled) 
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
		// Re-enabling does not restore the cleared text, so showProject must be called again to
		// refill the fields.
		if (enabled == false) {
			checkoutTimeField.setText(null);
			projectNameField.setText(null);
            revisionField.setText(null);
			filePathField.setText(null);
            statusField.setText(null);
		}
	}
}
