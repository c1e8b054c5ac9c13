/*
 * Repository browser that shows a tree over the given item types and returns the node the user
 * picks. The static show methods build the dialog and place it in a modal DialogWindow on the
 * owner's root component. They return the selection only for result 0, which onOk sets after the
 * optional validator accepts it; onCancel sets 2.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeSelectionModel;

import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;
import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class RepositoryBrowserDialog extends BaseDialog2 {
	private final TeamworkManager session;

	private final ItemType[] types;

	private final ItemType defaultType;

	private final String title;

	private final SelectionValidator validator;

	private RepositoryTree tree;

	public static NamedItem showBrowser(Component anOwner, ItemType aType, TeamworkManager aSession,
			String aTitle, SelectionValidator aValidator) {
		RepositoryBrowserDialog diag = new RepositoryBrowserDialog(aType, aSession, aTitle, aValidator);
		return showDialog(anOwner, diag);
	}

	public static NamedItem showBrowserForTypes(Component anOwner, ItemType[] types, TeamworkManager aSession,
			ItemType defaultType, String aTitle) {
		// Without a validator, OK accepts any selection, including none.
		RepositoryBrowserDialog diag = new RepositoryBrowserDialog(types, aSession, defaultType, aTitle, null);
		return showDialog(anOwner, diag);
	}

	private static NamedItem showDialog(Component anOwner, RepositoryBrowserDialog aDiag) {
		DialogWindow dw = DialogWindow.open(SwingUtilities.getRoot(anOwner), true);
		dw.setContent(aDiag);
		int result = dw.getResult();
		NamedItem item = null;
		// Any result other than 0, such as cancel's 2, yields null.
		if (0 == result) {
			item = aDiag.getSelectedItem();
		}
		return item;
	}

	public RepositoryBrowserDialog(ItemType aType, TeamworkManager aSession, String aTitle,
			SelectionValidator validator) {
		// The single type is both the tree's only type and the default selection.
		this(new ItemType[] {aType}, aSession, aType, aTitle, validator);
	}

	public RepositoryBrowserDialog(ItemType[] types, TeamworkManager aSession, ItemType defaultType,
			String aTitle, SelectionValidator validator) {
		super();
		this.types = types;
		this.session = aSession;
		this.defaultType = defaultType;
		this.title = aTitle;
		this.validator = validator;
		// createTree assigns the tree field here, so getSelectedItem and getSelectedType can rely
		// on it after construction.
		buildLayout();
		configureDialog();
	}

	private void configureDialog() {
		setDialogSize(500, 400);
		setDialogType(4);
		// The window title is always this translated fixed text; aTitle is used only to preselect
		// a path.
		setTitle(LanguageManager.getInstance().translate("Repository Browser"));
		setResizable(true);
	}

	private void buildLayout() {
		this.setLayout(new BorderLayout());
		this.add(createTree(), BorderLayout.CENTER);
		this.add(createButtons(), BorderLayout.SOUTH);
	}

	private Component createTree() {
		RepositoryTree t = new RepositoryTree(new FixedNodeProvider(session, types));
		t.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Expands the first root child and, given a default type, preselects the path named by
		// that type's name and the title argument.
		t.expandRootChild(0);
		if (defaultType != null) {
			t.selectPath(defaultType.getName(), this.title);
		}
		t.setRemoteEnabled(true);
		tree = t;
		return new JScrollPane(t);
	}

	private Component createButtons() {
		return SwingUtil.createOkCancelPanel(this, new BrowserOkListener(this),
				new BrowserCancelListener(this));
	}

	final void onOk() {
		if (validator != null) {
			NamedItem item = getSelectedItem();
			// A rejected selection shows the validator's message and returns without a result
			// code, keeping the dialog open.
			if (!validator.isAcceptable(item)) {
				Dialogs.showWarning(this, validator.getErrorMessage(), "Select", JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		this.setResultCode(0);
		this.dispose();
	}

	final void onCancel() {
		this.setResultCode(2);
		this.dispose();
	}

	public NamedItem getSelectedItem() {
		return tree.getSelectedProvider();
	}

	public ItemType getSelectedType(boolean aCreate) {
		return tree.getSelectedItem(aCreate);
	}
}
