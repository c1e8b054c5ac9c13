package app.preview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import app.diagram.Diagram2;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;

/**
 * A titled panel with a preview check box, a size label and a scaling option above
 * a preview of the supplied node.
 */
public class PreviewSection extends JPanel
{
	/**
	 * Neither constant is used.
	 */
	private static final int STATE_OFF = 0;
	private static final int STATE_ON = 1;

	JPanel controlPanel;

	JCheckBox previewBox;

	PreviewCard display;

	private JLabel sizeLabel;

	ScaleModeOption refreshOption;

	// Listeners
	private PropertyChangeListener changeListener;

	// Preview object
	Diagram2 currentNode;
	Object currentKey;

	private TitledBorder titledBorder;

	public PreviewSection()
	{
		buildUi();
		bindListeners();

		// Set the default size
		setPreferredSize(new Dimension(250, 250));

		// Both controls stay disabled until a previewable node is set.
		previewBox.setEnabled(false);
		// set false when previewBox is set false.
		refreshOption.setEnabled(false);
	}

	private void bindListeners()
	{
		previewBox.addActionListener(new PreviewToggleListener(this));
		refreshOption.addActionListener(new RefreshListener(this));
		changeListener = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (previewBox.isSelected())
				{
					display.renderNode(currentNode, currentKey, refreshOption.isRealSize());
				}
				updateSizeLabel(currentNode);
			}
		};
	}

	public void setTitle(String title)
	{
		titledBorder.setTitle(title);
	}

	private void buildUi()
	{
		LanguageManager languageManager = app.i18n.LanguageManager.getInstance();

		titledBorder = BorderFactory.createTitledBorder(languageManager.translate("Preview"));
		this.setBorder(BorderFactory.createCompoundBorder(titledBorder, Spacing.PANEL_BORDER));

		// Check box
		previewBox = new JCheckBox(languageManager.translate("Preview"));
		previewBox.setSelected(true);

		// Display
		display = new PreviewCard(this);

		sizeLabel = new JLabel(" "); //$NON-NLS-1$

		// Combo
		refreshOption = new ScaleModeOption(this);

		// Panel
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new RowLayout(this));

		// Main
		topPanel.add(previewBox);
		topPanel.add(sizeLabel);
		topPanel.add(refreshOption);

		controlPanel = new JPanel();
		controlPanel.setLayout(new BorderLayout());
		controlPanel.add(topPanel, BorderLayout.CENTER);


		setLayout(new BorderLayout(0, 2));
		add(controlPanel, BorderLayout.NORTH);
		add(display.cardPanel, BorderLayout.CENTER);
	}


	public void setNode(Diagram2 node)
	{
		setNode(node, null);
	}

	public void setNode(Diagram2 node, Object key)
	{
		setNode(node, key, false);
	}

	public void setNode(Diagram2 node, boolean autoRefresh)
	{
		setNode(node, null, autoRefresh);
	}

	public void setNode(Diagram2 node, Object key, boolean autoRefresh)
	{
		// Identity comparison: an equal but different key still counts as a change. autoRefresh
		// forces the update even when node and key are unchanged.
		if (currentNode != node || currentKey != key || autoRefresh)
		{
			// Detach from the previous node
			if (currentNode != null)
			{
				// The listener is moved from the old node to the new one, so only one node is
				// watched. changeListener is assigned in bindListeners.
				currentNode.removeModelListener(changeListener);
			}

			currentNode = node;
			currentKey = key;

			if (previewBox.isSelected())
			{
				// The third argument, isRealSize, is taken as autoRefresh, and the fourth is taken
				// as the scale flag.
				display.updateIfChanged(currentNode, currentKey, refreshOption.isRealSize(), autoRefresh);
			}

			// This runs after the display update, because the label depends on hasImage().
			updateSizeLabel(currentNode);

			// Attach to the current node
			if (currentNode != null)
			{
				currentNode.addModelListener(changeListener);
			}

			if (currentNode == null || !currentNode.isPreviewable())
			{
				// Update the preview control state
				previewBox.setEnabled(false);
				refreshOption.setEnabled(false);
			}
			else
			{
				previewBox.setEnabled(this.isEnabled());
				// The scale option is enabled only while the preview box is checked.
				refreshOption.setEnabled(this.isEnabled() && previewBox.isSelected());
			}

		}
	}

	void updateSizeLabel(Diagram2 node)
	{
		// Get the drawing area size
		String sizeText = " "; //$NON-NLS-1$
		// The label stays blank unless an image is actually showing. A single space keeps the
		// label's height.
		if (node != null && previewBox.isSelected() && display.hasImage())
		{
			Dimension size = node.getModel().getDiagramSize(node);
			if (size != null)
			{
				sizeText = app.i18n.LanguageManager.getInstance().format("({0} x {1})", new String[] { "" + size.width, "" + size.height }); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		sizeLabel.setText(sizeText);
	}

	/**
	 * Return whether the preview is enabled
	 */
	public boolean isPreviewEnabled()
	{
		return previewBox.isSelected();
	}

	/**
	 * Enable the preview
	 */
	public void setPreviewEnabled(boolean enabled)
	{
		// setSelected fires no action event, so the preview is not updated until the next setNode.
		previewBox.setSelected(enabled);
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);

		previewBox.setEnabled(enabled);
		sizeLabel.setEnabled(enabled);
		refreshOption.setEnabled(enabled);
		display.scrollPane.getHorizontalScrollBar().setEnabled(enabled);
		display.scrollPane.getVerticalScrollBar().setEnabled(enabled);
		display.imageLabel.setEnabled(enabled);
	}

	public void addNotify()
	{
		super.addNotify();
		// Shown again: the node watched before removeNotify is watched again, once.
		if (currentNode != null)
		{
			currentNode.removeModelListener(changeListener);
			currentNode.addModelListener(changeListener);
		}
	}

	public void removeNotify()
	{
		// The node no longer holds this panel once it is taken off the screen.
		if (currentNode != null)
		{
			currentNode.removeModelListener(changeListener);
		}
		super.removeNotify();
	}

	public void addOption(Component option)
	{
		// An option added here replaces any component already in the EAST slot.
		controlPanel.add(option, BorderLayout.EAST);
	}

	public void removeOption(Component option)
	{
		controlPanel.remove(option);
	}
}
