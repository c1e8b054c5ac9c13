/*
 * Extends the new-branch dialog with a side panel that previews where the new branch will sit in
 * the repository tree. createInputPanel builds that tree on a PreviewTreeFilter, which lazily
 * inserts a preview node under the source branch. FolderDebounceListener and
 * PreviewRefreshListener then rename the node as the name field changes. The constructor reads
 * previewPanel and previewArea right after super returns, so createInputPanel must already have
 * run during superclass construction.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.i18n.LanguageManager;
import app.vcs.model.BranchAction;
import app.vcs.model.BranchOptions;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.net.session.ProjectEntry;
import app.net.session.ProjectSource;
import app.net.session.VptsRepository;
import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.midavex.MidaVex;

public class StructurePreviewDialog extends NewBranchDialog {

	private RevisionPanel previewTree;
	/**
	 * Shared with the tree filter and the debounce listeners. It is null until the filter first
	 * lists the source branch's children.
	 */
	ProjectEntry previewNode;
	MidaVex previewArea;
	private JPanel previewPanel;

	public StructurePreviewDialog(ProjectContext repo,
			RemoteItem sourceRef, String mainTitle, String cancelText,
			int optionCount) {
		super(repo, sourceRef, mainTitle, cancelText, optionCount);

		// Widens the dialog for the side panel and adds the preview height. For example, 500×500
		// with a 200 px panel gives 760×700, or 760×620 when not creating new.
		Dimension preferred = getDialogSize();
		int baseWidth = preferred.width + 260;
		int baseHeight = preferred.height + previewPanel.getPreferredSize().height;
		if (!isCreatingNew()) {
			baseHeight -= 80;
		}
		setDialogSize(baseWidth, baseHeight);

		// Attaches the debounce listener to the name field so that renames of the preview follow
		// typing.
		getItemType();
		previewArea.expandToCommit(branch);
	}

	private void getItemType() {
		nameField.getDocument().addDocumentListener(new FolderDebounceListener(this));
	}

	@Override
	public BranchAction getResource() {
		// Relies on the inherited getResource returning a BranchOptions, otherwise this cast
		// throws ClassCastException.
		BranchOptions options = (BranchOptions) super.getResource();
		options.setCount(previewTree.getRevision());
		return options;
	}

	@Override
	public Component createInputPanel() {
		Component basePanel = super.createInputPanel();

		previewTree = new RevisionPanel(
				new ConflictRowProvider(project, branch));
		JPanel treePanel = getParentType();

		// Integer division runs first. A width of 300 or 301 gives 200, and a height of 100 gives
		// 300.
		Dimension prefSize = previewTree.getPreferredSize();
		Dimension fixedSize = new Dimension(
				prefSize.width / 3 * 2, prefSize.height * 3);
		treePanel.setPreferredSize(fixedSize);
		treePanel.setMinimumSize(fixedSize);
		treePanel.setBorder(
				javax.swing.BorderFactory.createEmptyBorder(0, 10, 0, 0));

		JPanel container = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		container.add(basePanel, gbc);

		gbc.gridy = 1;
		container.add(Box.createVerticalStrut(10), gbc);

		gbc.gridy = 2;
		container.add(previewTree, gbc);
		// Derived from the last left-column row, so 2 + 1 = 3. Any row added on the left must come
		// before this line.
		gbc.gridheight = gbc.gridy + 1;

		// The preview spans all rows of the left column
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		container.add(treePanel, gbc);

		return container;
	}

	private JPanel getParentType() {
		// The filter injects the preview node. Editing is turned off because the tree is for
		// display only.
		MidaVex tree = new MidaVex(new PreviewTreeFilter(this, project));
		tree.setEditable(false);
		previewArea = tree;

		JPanel panel = new JPanel(new BorderLayout());
		JLabel header = new JLabel(
				LanguageManager.getInstance().translate("Structure Preview:"));
		panel.add(header, BorderLayout.NORTH);
		panel.add(new JScrollPane(tree), BorderLayout.CENTER);
		previewPanel = panel;
		return panel;
	}

	/**
	 * Resolves the source branch's revision layer through repository 0 and unwraps a RevisionItem
	 * to its source. It then wraps a PreviewItem, named after the name field, in a
	 * PreviewRootNode.
	 */
	final ProjectEntry createPreviewNode() {
		// The filter calls this only for an item that is a ProjectEntry equal to branch.
		ProjectEntry project = (ProjectEntry) branch;
		RevisionItem2 layer = ((VptsRepository) new ProjectFiles(this.project)
				.getRepository(0)).resolveItem(project);
		if (layer instanceof RevisionItem) {
			layer = ((RevisionItem) layer).getSource();
		}
		// Uses an empty parent path, a non-anchor item and no status or local label. The layer
		// must be a ConflictGroup for this cast to succeed.
		PreviewItem item = new PreviewItem(
				this, "", nameField.getText(), mode,
				(ConflictGroup) layer, false, null, null);
		return new PreviewRootNode(
				this, project.getSource(), item);
	}
}
