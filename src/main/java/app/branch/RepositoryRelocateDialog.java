/*
 * Relocate dialog for Subversion projects: the user types or browses to a new .vpp URL, and
 * getTarget turns it into an SvnProject when the file name matches the project. The constructor
 * reads the current location from the selected item. The repository root and project path it
 * derives seed the browser, and each accepted browse replaces them, so the next browse opens where
 * the last one ended.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.svn2.LocationProvider;
import app.svn2.SvnLocation;
import app.svn2.SvnProject;
import app.svn2.SvnUrl;
import app.svn2.SvnVcs;
import app.util.PathUtils;
import app.format.panel.ButtonBar;
import app.teamwork2.RevisionFilter;
import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class RepositoryRelocateDialog extends RelocateDialog {

	/**
	 * super has already run createContent, so urlField exists here; the selected item must be an
	 * SvnProject for the cast to succeed.
	 */
	public RepositoryRelocateDialog(ProjectContext context, RemoteItem selected) {
		super(context, selected);
		SvnProject project = (SvnProject)this.selected; // input data
		SvnLocation location = project.getLocation();
		this.repositoryUrl = project.getParent();
		// Path of the project relative to the repository root, handed to the browser to preselect
		// it.
		this.projectPath = PathUtils.relativePath(location.getRoot(), location.getFullUrl());
		urlField.setText(location.getFullUrl());
		this.setDialogSize(400, 150);
		// Focus is requested later on the event thread, after construction has finished.
		SwingUtilities.invokeLater(new FocusUrlFieldTask(this));
	}

	/**
	 * Opens the repository browser at the stored root and path. Only an OK result whose item can
	 * supply a location updates the URL field, the root and the path.
	 */
	final void relocate() {
		ProjectFiles model = new ProjectFiles(context);
		RepositoryBrowserDialog browser = new RepositoryBrowserDialog(model.getRepositories(), context,
				repositoryUrl, projectPath);
		if (DialogWindow.OK == DialogUtils.showDialog(
				SwingUtilities.getRoot(this), browser)) {
			AbstractItem item = browser.getResult();
			if (item instanceof LocationProvider) {
				LocationProvider li = (LocationProvider)item;
				SvnLocation location = li.getLocation();
				String fullUrl = location.getFullUrl();
				urlField.setText(fullUrl);
				String root = location.getRoot();
				repositoryUrl = new SvnUrl(root);
				projectPath = PathUtils.relativePath(root, fullUrl);
			}
		}
	}

	/**
	 * Puts the label and field in one row and binds the label's mnemonic to the field.
	 */
	public static JPanel createLabeledRow(JLabel label, char mnemonic, JComponent field) {
		label.setLabelFor(field);
		label.setDisplayedMnemonic(mnemonic);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(label, BorderLayout.WEST);
		panel.add(field, BorderLayout.CENTER);
		return panel;
	}
	
	/**
	 * The Subversion backend sits at index 1 of the project's version control list.
	 */
	private SvnVcs getSvnVcs() {
		ProjectFiles model = new ProjectFiles(context);
		return (SvnVcs)model.getVcs(1);
	}

	@Override
	protected RemoteItem getTarget() {
		String url = urlField.getText();
		// The suffix test ignores case; the name check that follows does not.
		if (url != null && url.toLowerCase().endsWith(".vpp")) { //$NON-NLS-N$ //$NON-NLS-N$
			String name = selected.getAlias();
			String targetName = PathUtils.fileName(url);
			// Drops the four characters of the extension, so Design.VPP becomes Design, which must
			// equal the selected item's alias.
			targetName = targetName.substring(0, targetName.length() - 4);
			if (name.equals(targetName)) {
				SvnVcs svn = getSvnVcs();
				// A null result means the repository root could not be resolved for this URL.
				String inf = svn.getUrlOf(url);
				if (inf != null) {
					// Rebuilds the location from the info XML, the parent folder and the file name
					// as written in the URL.
					SvnLocation location = new SvnLocation(inf, PathUtils.parentPath(url), PathUtils.fileName(url));
					return new SvnProject(location);
				} else {
					showError(LanguageManager.getInstance().translate("Repository Root not found."));
				}
			} else {
				showError(LanguageManager.getInstance().translate("Please select a project with the same name."));
			}
		} else {
			showError(LanguageManager.getInstance().translate("Please select vpp file."));
		}
		// Every failure path shows its own error and returns null, so the base dialog stays open.
		return null;
	}

	/**
	 * Called from the superclass constructor. It stores the new-URL field in urlField, which
	 * therefore must have no field initializer.
	 */
	@Override
	protected Component createContent() {
		LanguageManager ln = LanguageManager.getInstance();
		JLabel urlLabel = new JLabel(ln.translate("URL")); //$NON-NLS-1$
		JTextField existingField = new JTextField(30);
		existingField.setText(((SvnProject)selected).getLocation().getFullUrl());
		existingField.setEditable(false);
		JLabel newUrlLabel = new JLabel(ln.translate("New URL")); //$NON-NLS-1$
		JTextField newUrlField = new JTextField(30);
		JPanel rowPanel2 = createLabeledRow(newUrlLabel, 'n', newUrlField);
		urlField = newUrlField;
		JButton browseButton = new JButton(ln.translate("...")); //$NON-NLS-1$
		browseButton.addActionListener(new BrowseUrlAction(this));
		rowPanel2.add(browseButton, BorderLayout.EAST);
		// Both labels get the widest preferred width, so the two fields line up.
		JLabel[] labels = {urlLabel, newUrlLabel};
		int labelWidth = 0;
		for (JLabel label : labels) {
			labelWidth = Math.max(labelWidth, label.getPreferredSize().width);
		}
		ButtonBar buttons = new ButtonBar();
		buttons.alignLabels(labels);
		buttons.setLabelWidth(labelWidth);
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.add(createLabeledRow(urlLabel, 'u', existingField));
		content.add(Box.createVerticalStrut(5));
		content.add(rowPanel2);
		// The rows sit at NORTH with glue below, so they keep their preferred height when the
		// dialog grows.
		JPanel parent = new JPanel(new BorderLayout());
		parent.add(content, BorderLayout.NORTH);
		parent.add(Box.createGlue(), BorderLayout.CENTER);
		return parent;
	}

	JTextField urlField;
	/**
	 * Repository root and project path used to open the browser; both are updated after each
	 * accepted browse.
	 */
	private NameMatcher repositoryUrl;
	private String projectPath;

	@Override
	protected RevisionFilter createFilter() {
		return new RelocateFilter(this);
	}
}
