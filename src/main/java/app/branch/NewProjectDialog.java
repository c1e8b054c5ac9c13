/*
 * Builds and shows a dialog for creating a project structure from a ProjectStructureSource. It
 * holds a read-only project name, a comment area and a tree that previews the source's local and
 * remote items sorted by name. show wraps the panel built by the private constructor in a window,
 * and the OK and Cancel listeners call back into onOk and onCancel. onOk hands the comment text to
 * the source's validateName: it shows a non-null result as an error and leaves the dialog open,
 * and closes the dialog when the result is null.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class NewProjectDialog
{
	private final Component panel;
	private final JTextArea commentArea;
	private final JButton okButton;
	private final JButton cancelButton;
	private final ProjectStructureSource source;
	private final BaseDialog2 dialog;

	public static void show (Component parent, ProjectStructureSource source)
	{
		DialogWindow window = DialogWindow.create (parent, true, 4);
		BaseDialog2 content = new BaseDialog2 ();
		NewProjectDialog owner = new NewProjectDialog (source, content);
		content.setLayout (new BorderLayout ());
		content.add (owner.panel);
		window.setDefaultButton (owner.getOkButton ());
		window.setCancelButton (owner.getCancelButton ());
		window.setContent (content);
		window.finish ();
		window.display ();
	}

	private NewProjectDialog (ProjectStructureSource source,
		BaseDialog2 dialog)
	{
		LanguageManager m = LanguageManager.getInstance ();
		dialog.setTitle (m.translate ("Create Project Structure"));
		this.source = source;
		this.dialog = dialog;

		JLabel projectLabel = new JLabel (m.translate ("Project:"));
		JLabel commentLabel = new JLabel (m.translate ("Comment:"));
		// The project name is shown for reference only; it cannot be edited, and onOk never reads
		// it.
		JTextField projectField = new JTextField (source.getProjectName ());
		commentArea = new JTextArea ();
		JScrollPane commentScroll = new JScrollPane (commentArea);
		projectField.setEditable (false);

		JPanel fields = new JPanel ();
		GridBagLayout layout = new GridBagLayout ();
		GridBagConstraints c = new GridBagConstraints ();
		fields.setLayout (layout);
		c.insets.left = 1;
		c.insets.right = 1;
		c.insets.bottom = 2;
		// Each label keeps the default width of one cell, and each field after it ends the row
		// with REMAINDER, so every label and field pair forms one row. setConstraints stores a
		// copy of c, so the later changes to c do not alter components that are already set.
		c.anchor = c.NORTHWEST;
		layout.setConstraints (projectLabel, c);
		layout.setConstraints (commentLabel, c);
		c.fill = c.BOTH;
		c.gridwidth = c.REMAINDER;
		c.weightx = 1.0;
		layout.setConstraints (projectField, c);
		// Only the comment area gets vertical weight, so it takes all the extra height while the
		// project field keeps its preferred height.
		c.weighty = 1.0;
		layout.setConstraints (commentScroll, c);
		fields.add (projectLabel);
		fields.add (projectField);
		fields.add (commentLabel);
		fields.add (commentScroll);

		DefaultMutableTreeNode root = new DefaultMutableTreeNode (source.getRootLabel ());
		JTree preview = new JTree (root);
		preview.setShowsRootHandles (true);
		preview.setCellRenderer (new BoldNodeRenderer ());
		// Local items are added with remote false and remote items with remote true, so
		// BoldNodeRenderer can draw the remote ones in italic. A null array from the source counts
		// as empty.
		Collection items = new ArrayList ();
		ProjectItem [] localItems = source.getLocalItems ();
		for (int i = 0, n = localItems == null ? 0 : localItems.length; i < n; ++ i)
			items.add (new StructureEntry (localItems [i], false));
		ProjectItem [] remoteItems = source.getRemoteItems ();
		for (int i = 0, n = remoteItems == null ? 0 : remoteItems.length; i < n; ++ i)
			items.add (new StructureEntry (remoteItems [i], true));
		StructureEntry [] nodes = new StructureEntry [items.size ()];
		items.toArray (nodes);
		// NodeNameComparator orders the entries by name, so local and remote entries end up mixed
		// in one case-sensitive name order.
		if (nodes.length > 1)
			Arrays.sort (nodes, new NodeNameComparator ());
		for (int i = 0, n = nodes.length; i < n; ++ i)
		{
			DefaultMutableTreeNode node = new DefaultMutableTreeNode (nodes [i]);
			// An expandable item gets a single "..." child, so the tree shows an expand handle for
			// it; BoldNodeRenderer draws that placeholder without an icon.
			if (nodes [i].isExpandable ())
				node.add (new DefaultMutableTreeNode ("..."));
			root.add (node);
		}
		// Expanding the root shows the top-level entries as soon as the dialog opens.
		preview.expandPath (new TreePath (root));
		JComponent prevComp = new JScrollPane (preview);
		// In the EAST region only the width of 200 counts, because BorderLayout stretches the
		// height to fit the panel.
		prevComp.setPreferredSize (new Dimension (200, 20));
		// When the scroll pane already has a border, the Preview title is wrapped around it, so
		// the original border stays inside the title.
		if (prevComp.getBorder () == null)
			prevComp.setBorder (BorderFactory.createTitledBorder (
				m.translate ("Preview")));
		else
			prevComp.setBorder (BorderFactory.createCompoundBorder (
				BorderFactory.createTitledBorder (
					m.translate ("Preview")),
				prevComp.getBorder ()));

		JButton okButton = new JButton (m.translate ("OK"));
		JButton cancelButton = new JButton (m.translate ("Cancel"));
		okButton.setMnemonic ('o');
		cancelButton.setMnemonic ('c');
		this.okButton = okButton;
		this.cancelButton = cancelButton;
		JPanel buttonPanel = new JPanel (new FlowLayout (FlowLayout.RIGHT));
		buttonPanel.add (okButton);
		buttonPanel.add (cancelButton);
		okButton.addActionListener (new NewProjectOkListener (this));
		cancelButton.addActionListener (new NewProjectCancelListener (this));
		// The buttons stay in buttonPanel: ButtonBar only sizes buttons that another panel holds.
		ButtonBar buttonBar = new ButtonBar ();
		buttonBar.add (okButton);
		buttonBar.add (cancelButton);
		buttonBar.setMinimumWidth (75);

		JPanel comp = new JPanel (new BorderLayout ());
		comp.add (fields, BorderLayout.CENTER);
		comp.add (prevComp, BorderLayout.EAST);
		comp.add (buttonPanel, BorderLayout.SOUTH);
		comp.setPreferredSize (new Dimension (500, 200));

		panel = comp;
	}

	public void onOk ()
	{
		String comment = commentArea.getText ();
		String errorMessage = source.validateName (comment);
		if (errorMessage != null)
		{
			LanguageManager m = LanguageManager.getInstance ();
			Dialogs.showMessage (panel, errorMessage,
				m.translate ("Error"), JOptionPane.ERROR_MESSAGE);
		}
		else
			dialog.close ();
	}

	public void onCancel ()
	{
		dialog.close ();
	}

	private JButton getOkButton ()
	{
		return okButton;
	}

	private JButton getCancelButton ()
	{
		return cancelButton;
	}
}
