/*
 * Shows a repository tree for one named location and returns the node name the user confirms.
 * chooseUrl builds the dialog, places it in a DialogWindow tied to the parent's top-level
 * component, and reads the tree's selection only when the window reports OK. The OK and Cancel
 * listeners set results 0 and 2 through onOk and onCancel, which also close the window.
 */
package app.revision;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.branch.DialogUtils;
import app.checkin.serial.NamedItem;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import ui.midavex.RepositoryContext;
import ui.midavex.RepositoryTree;

/**
 * Dialog for browsing a repository tree and choosing a location.
 */
public class RepositoryBrowserDialog extends BaseDialog2
{

	private final NamedItem context;

	private final RepositoryContext rootNode;

	private final String initialPath;

	private RepositoryTree browserTree;

	public static String chooseUrl(Component parent,final NamedItem context,final RepositoryContext rootNode,String path)
	{
		RepositoryBrowserDialog dialog = new RepositoryBrowserDialog(context, rootNode, path);
		DialogWindow diag = DialogWindow.create(SwingUtilities.getRoot(parent), true);
		diag.setContent(dialog);

		String sel = null;
		// OK is set in onOk.
		if (DialogWindow.OK == diag.showDialog())
		{
			// Any other outcome, including cancel, returns null, which callers treat as no choice.
			sel = dialog.getSelectedUrl();
		}
		return sel;
	}

	/**
	 * @param catName
	 *            The location selected initially, may be empty
	 */
	public RepositoryBrowserDialog(NamedItem context,RepositoryContext rootNode,String catName)
	{
		super();
		this.context = context;
		this.rootNode = rootNode;
		this.initialPath = catName;
		buildLayout();
		configure();
	}

	private void configure()
	{
		setDialogSize(500, 400);
		setDialogStyle(4);
		setDialogTitle(LanguageManager.getInstance().translate("Repository Browser"));
		setDialogOption(true);
	}

	private void buildLayout()
	{
		setLayout(new BorderLayout());
		add(createTreePanel(), BorderLayout.CENTER);
		add(createButtonBar(), BorderLayout.SOUTH);

	}

	private Component createTreePanel()
	{
		RepositoryTree c = new RepositoryTree(rootNode);
		c.addLocation(this.context);
		c.expandRoot(0);
		// Preselection is skipped for a null or blank path, so no location is selected by this
		// code in that case.
		if (initialPath != null && !initialPath.trim().equals(""))
		{
			c.selectLocation(context, initialPath);
		}
		c.setRemoteMode(true);
		// Kept so getSelectedUrl can read the tree's selection after the window closes.
		this.browserTree = c;
		return new JScrollPane(c);
	}

	private Component createButtonBar()
	{
		ActionListener ok = new RepositoryOkListener(this);
		ActionListener cancel = new RepositoryCancelListener(this);
		return DialogUtils.createOkCancelPanel(this, ok, cancel);
	}

	final void onOk()
	{
		setResult(0);
		closeDialog();
	}

	final void onCancel()
	{
		setResult(2);
		closeDialog();
	}

	private String getSelectedUrl()
	{
		// Returns the tree's selected node name, which the browse listeners join onto their base
		// path.
		return browserTree.getSelectedNodeName();
	}
}
