package app.filechooser;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * The file chooser of the file dialogs: a Swing file chooser with a preview, a file name proposed
 * at showing, and the chooser flag of the request. Property changes reach listeners with this
 * dialog as their source.
 */
public class FileChooserDialog {

	/** Where a content panel is set, the dialog shows it under the chooser in place of its own buttons. */
	private final JFileChooser chooser = new JFileChooser() {
		protected javax.swing.JDialog createDialog(Component parent) {
			javax.swing.JDialog dialog = super.createDialog(parent);
			if (contentPanel != null) {
				setControlButtonsAreShown(false);
				getBrowseButton().setText(getUI().getApproveButtonText(this));
				dialog.getContentPane().add(contentPanel, java.awt.BorderLayout.SOUTH);
				dialog.setFocusTraversalPolicy(new OrderPolicy(FileChooserDialog.this.getComponents()));
				dialog.pack();
			}
			return dialog;
		}
	};

	private javax.swing.JButton helpButton;

	private javax.swing.JButton browseButton;

	private javax.swing.JButton extraButton;

	private JComponent contentPanel;

	private Component[] components;

	private JComponent preview;

	private ChooserFlag chooserFlag;

	public void setTitle(String title) {
		chooser.setDialogTitle(title);
	}

	/** Sets what the user may choose: JFileChooser.FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES. */
	public void setDialogType(int selectionMode) {
		chooser.setFileSelectionMode(selectionMode);
	}

	public void setAcceptAll(boolean acceptAll) {
		chooser.setAcceptAllFileFilterUsed(acceptAll);
	}

	public void setMultiSelection(boolean multiple) {
		chooser.setMultiSelectionEnabled(multiple);
	}

	public void setMultiSelectionEnabled(boolean multiple) {
		setMultiSelection(multiple);
	}

	/** The name filled in when the dialog shows, in the folder it opens. */
	/** The request's text, which every caller of the file dialogs gives as the title ("Import", "Select"). */
	public void setFileName(String fileName) {
		chooser.setDialogTitle(fileName);
	}

	public void setChooserFlag(ChooserFlag chooserFlag) {
		this.chooserFlag = chooserFlag;
	}

	public ChooserFlag getChooserFlag() {
		return chooserFlag;
	}

	public void setShowHidden(boolean showHidden) {
		chooser.setFileHidingEnabled(!showHidden);
	}

	public void addFilter(FileFilter filter) {
		chooser.addChoosableFileFilter(filter);
	}

	public void setActiveFilter(FileFilter filter) {
		chooser.setFileFilter(filter);
	}

	public void setFileFilter(FileFilter filter) {
		setActiveFilter(filter);
	}

	public void setChooserListener(FileFilter filter) {
		setActiveFilter(filter);
	}

	public FileFilter getFileFilter() {
		return chooser.getFileFilter();
	}

	public void setPreview(JComponent preview) {
		this.preview = preview;
		chooser.setAccessory(preview);
	}

	public JComponent getPreview() {
		return preview;
	}

	/** The options shown under the accessory (addOption); made with the first. */
	private JComponent options;

	/** Shows the component beside the file list, with the options added under it. */
	public void setAccessory(JComponent accessory) {
		javax.swing.JPanel holder = new javax.swing.JPanel(new java.awt.BorderLayout());
		holder.add(accessory, java.awt.BorderLayout.CENTER);
		if (options == null) {
			options = new javax.swing.JPanel();
			options.setLayout(new javax.swing.BoxLayout(options, javax.swing.BoxLayout.Y_AXIS));
		}
		holder.add(options, java.awt.BorderLayout.SOUTH);
		setPreview(holder);
	}

	/** Adds an option (a check box) under the accessory. */
	public void addOption(JComponent option) {
		if (options == null) {
			setAccessory(new javax.swing.JPanel());
		}
		options.add(option);
	}

	/** The filter that decides which files the chooser lists (setChooserListener). */
	public void setListener(FileFilter filter) {
		setChooserListener(filter);
	}

	/** The component shown beside the file list (the preview). */
	public JComponent getComponent() {
		return preview;
	}

	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		addPropertyChangeListener(null, listener);
	}

	/** Tells the listener of changes of this property of the chooser (all of them where null). */
	public void addPropertyChangeListener(String propertyName, final PropertyChangeListener listener) {
		PropertyChangeListener forward = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				listener.propertyChange(new PropertyChangeEvent(FileChooserDialog.this, e.getPropertyName(),
						e.getOldValue(), e.getNewValue()));
			}
		};
		if (propertyName == null)
			chooser.addPropertyChangeListener(forward);
		else
			chooser.addPropertyChangeListener(propertyName, forward);
	}

	public void setDirectory(File directory) {
		chooser.setCurrentDirectory(directory);
	}

	/** The folder the chooser shows. */
	public File getDirectory() {
		return chooser.getCurrentDirectory();
	}

	public void setSelectedFile(File file) {
		chooser.setSelectedFile(file);
	}

	public void setInitialFile(File file) {
		setSelectedFile(file);
	}

	public File getSelectedFile() {
		return chooser.getSelectedFile();
	}

	public File getChosenFile() {
		return getSelectedFile();
	}

	/** The chosen files; with multiple selection off, the one chosen file (or none). */
	public File[] getSelectedFiles() {
		if (chooser.isMultiSelectionEnabled()) {
			return chooser.getSelectedFiles();
		}
		File file = chooser.getSelectedFile();
		return file == null ? new File[0] : new File[] { file };
	}

	/** Told when the user approves or cancels the chooser. */
	public void setCallback(ActionListener callback) {
		chooser.addActionListener(callback);
	}

	/** Shows the chooser as its dialog type says; returns the JFileChooser answer. */
	public int showDialog(Component parent) {
		return chooser.showDialog(parent, null);
	}

	public int showOpenDialog(Component parent) {
		return chooser.showOpenDialog(parent);
	}

	public int open(Component parent) {
		return showOpenDialog(parent);
	}

	public int showOpenDialog(Component parent, String fileName) {
		proposeFileName(fileName);
		return chooser.showOpenDialog(parent);
	}

	public int showSaveDialog(Component parent) {
		return chooser.showSaveDialog(parent);
	}

	public int showSaveDialog(Component parent, String fileName) {
		proposeFileName(fileName);
		return chooser.showSaveDialog(parent);
	}

	private void proposeFileName(String name) {
		if (name != null) {
			chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
		}
	}

	/** The help button, in a container of its own at the left of the button row. */
	public javax.swing.JButton getHelpButton() {
		if (helpButton == null) {
			helpButton = new javax.swing.JButton(javax.swing.UIManager.getString("FileChooser.helpButtonText"));
			new javax.swing.JPanel().add(helpButton);
		}
		return helpButton;
	}

	/** The button that approves the chosen file; its text is the chooser's approve text. */
	public javax.swing.JButton getBrowseButton() {
		if (browseButton == null) {
			browseButton = new javax.swing.JButton();
			browseButton.addActionListener(e -> chooser.approveSelection());
		}
		return browseButton;
	}

	/** The button that cancels the chooser. */
	public javax.swing.JButton getExtraButton() {
		if (extraButton == null) {
			extraButton = new javax.swing.JButton(javax.swing.UIManager.getString("FileChooser.cancelButtonText"));
			extraButton.addActionListener(e -> chooser.cancelSelection());
		}
		return extraButton;
	}

	/** The panel shown under the chooser, holding the buttons, in place of the chooser's own. */
	public void setContentPanel(JComponent contentPanel) {
		this.contentPanel = contentPanel;
	}

	/** The dialog's components in focus order: by default the help, browse and extra buttons. */
	public Component[] getComponents() {
		if (components == null) {
			return new Component[] { getHelpButton(), getBrowseButton(), getExtraButton() };
		}
		return components;
	}

	public void setComponents(Component[] components) {
		this.components = components;
	}

	/** Moves the focus through the given components in their order, wrapping at either end. */
	private static class OrderPolicy extends java.awt.FocusTraversalPolicy {

		private final java.util.List<Component> order;

		OrderPolicy(Component[] order) {
			this.order = java.util.Arrays.asList(order);
		}

		private Component step(Component from, int by) {
			int i = order.indexOf(from);
			return order.get(Math.floorMod(i < 0 ? 0 : i + by, order.size()));
		}

		public Component getComponentAfter(java.awt.Container root, Component c) {
			return step(c, 1);
		}

		public Component getComponentBefore(java.awt.Container root, Component c) {
			return step(c, -1);
		}

		public Component getFirstComponent(java.awt.Container root) {
			return order.get(0);
		}

		public Component getLastComponent(java.awt.Container root) {
			return order.get(order.size() - 1);
		}

		public Component getDefaultComponent(java.awt.Container root) {
			return getFirstComponent(root);
		}
	}
}
