/*
 * Shows one ProjectItemState property of a ProjectDocument as a titled section with its local,
 * original and conflicting values and a revision row. setConflict stores both objects, decides
 * whether the property counts as conflicting and calls refresh, which fills the read-only fields
 * and shows or hides the original and conflict groups. The Overwrite, Revert and Reset buttons
 * reach onOverwrite, onRevert and onReset through their listeners; each changes the property's
 * resolved or skipped flags, refreshes this panel and then calls the owner's refreshTree.
 */
package app.ui.editor2;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import app.checkin.ProjectComparator;
import app.conflict.ComponentGroup;
import app.model.editor.ModelEditorPanel;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectItemState;

/**
 * The public overwrite, revert and reset methods act only on the item passed in; the on* handlers
 * apply them to the shown property and update this panel and the owner's tree.
 */
public class PropertyConflictPanel
{
	
/**
 * Reference to hosting {@link ModelEditorPanel}.
 */
	private final ModelEditorPanel owner;
	
/**
 * Panel containing UI components associated with conflict display.
 */
	private final Component panel;
	
/**
 * {@link JTextField} for displaying the property value.
 */
	private final JTextField valueField;
	
/**
 * {@link JTextField} for displaying the original property value.
 */
	private final JTextField originalValueField;
	
/**
 * {@link JTextField} for displaying the conflicting property value.
 */
	private final JTextField conflictValueField;
	
/**
 * {@link JTextField} for displaying the revision.
 */
	private final JTextField revisionField;
	
/**
 * {@link JTextField} for displaying the conflict revision.
 */
	private final JTextField conflictRevisionField;
	
/**
 * {@link JPanel} for displaying property information.
 */
	private final JPanel valuePanel;
	
/**
 * {@link TitledBorder} for displaying property name.
 */
	private final TitledBorder border;
	
/**
 * {@link ComponentGroup} containing original value and label.
 */
	private final ComponentGroup originalGroup;
	
/**
 * {@link ComponentGroup} containing conflict value, conflict revision and merge command buttons.
 */
	private final ComponentGroup conflictGroup;
	
/**
 * {@link ComponentGroup} containing merge command buttons.
 */
	private final ComponentGroup buttonGroup;
	
/**
 * {@link ProjectDocument} containing property.
 */
	private ProjectDocument context = null;
	
/**
 * {@link ProjectItemState} representing conflicting property.
 */
	private ProjectItemState property = null;
	
/**
 * Flag identifying whether the property is pending, resolved or skipped.
 */
	private boolean conflicting = false;
	
	/**
	 * Builds the section and revision rows once, with the same GridBagLayout pattern of copied
	 * constraints, right-aligned buttons and bottom glue as the object panel, then calls refresh
	 * while no property is set so the section starts hidden.
	 */
	public PropertyConflictPanel(ModelEditorPanel argOwner)
	{
		owner = argOwner;
		
		{
			JLabel valueLabel = new JLabel("Value: ");
			JLabel originalValueLabel = new JLabel("Original Value: ");
			JLabel conflictValueLabel = new JLabel("Conflict Value: ");
			JTextField valueInput = new JTextField();
			JTextField originalValueInput = new JTextField();
			JTextField conflictValueInput = new JTextField();
			
			JButton overwriteButton = new JButton("Overwrite");
			JButton revertButton = new JButton("Revert");
			JButton resetButton = new JButton("Reset");
			
			JLabel revisionLabel = new JLabel("Revision: ");
			JLabel conflictRevisionLabel = new JLabel("Conflict Revision: ");
			JTextField revisionInput = new JTextField();
			JTextField conflictRevisionInput = new JTextField();
			
			Component glue = Box.createGlue();
			JPanel buttonRowPanel;
			JPanel valueRowPanel;
			JPanel revisionRowPanel;
			
			GridBagLayout layout;
			GridBagConstraints constraints;
			TitledBorder titledBorder;
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				constraints.insets.bottom = 2;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				layout.setConstraints(overwriteButton, constraints);
				layout.setConstraints(revertButton, constraints);
				layout.setConstraints(resetButton, constraints);
				
				constraints.weightx = 1.0;
				
				layout.setConstraints(glue, constraints);
				
				buttonRowPanel = new JPanel(layout);
				
				buttonRowPanel.add(glue);
				buttonRowPanel.add(overwriteButton);
				buttonRowPanel.add(revertButton);
				buttonRowPanel.add(resetButton);
			}
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				constraints.insets.bottom = 2;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				layout.setConstraints(valueLabel, constraints);
				layout.setConstraints(originalValueLabel, constraints);
				layout.setConstraints(conflictValueLabel, constraints);
				
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				constraints.weightx = 1.0;
				
				layout.setConstraints(valueInput, constraints);
				layout.setConstraints(originalValueInput, constraints);
				layout.setConstraints(conflictValueInput, constraints);
				layout.setConstraints(buttonRowPanel, constraints);
				
				valueRowPanel = new JPanel(layout);
				
				valueRowPanel.add(valueLabel);
				valueRowPanel.add(valueInput);
				valueRowPanel.add(originalValueLabel);
				valueRowPanel.add(originalValueInput);
				valueRowPanel.add(conflictValueLabel);
				valueRowPanel.add(conflictValueInput);
				valueRowPanel.add(buttonRowPanel);
				
				// The placeholder title is replaced by the property name on every refresh, which
				// is why the border is kept in a field.
				titledBorder = BorderFactory.createTitledBorder("(Property)");
				
				valueRowPanel.setBorder(titledBorder);
			}
			
			glue = Box.createGlue();
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				constraints.anchor = GridBagConstraints.WEST;
				
				layout.setConstraints(revisionLabel, constraints);
				layout.setConstraints(conflictRevisionLabel, constraints);
				
				constraints.weightx = 1.0;
				constraints.fill = GridBagConstraints.BOTH;
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				
				layout.setConstraints(valueRowPanel, constraints);
				
				// The top inset is set after the value panel's constraints are stored, so only the
				// revision fields and glue get the 2-pixel gap.
				constraints.insets.top = 2;
				
				layout.setConstraints(revisionInput, constraints);
				layout.setConstraints(conflictRevisionInput, constraints);
				
				constraints.weighty = 1.0;
				
				layout.setConstraints(glue, constraints);
				
				revisionRowPanel = new JPanel(layout);
				
				revisionRowPanel.add(valueRowPanel);
				revisionRowPanel.add(revisionLabel);
				revisionRowPanel.add(revisionInput);
				revisionRowPanel.add(conflictRevisionLabel);
				revisionRowPanel.add(conflictRevisionInput);
				revisionRowPanel.add(glue);
				
				revisionRowPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
			}
			
			// Unlike the object panel, the revision panel is returned directly and is not wrapped
			// in a scroll pane.
			panel = revisionRowPanel;
			valueField = valueInput;
			originalValueField = originalValueInput;
			conflictValueField = conflictValueInput;
			revisionField = revisionInput;
			conflictRevisionField = conflictRevisionInput;
			valuePanel = valueRowPanel;
			border = titledBorder;
			
			originalGroup = new ComponentGroup(new Component[] {originalValueLabel, originalValueInput});
			conflictGroup = new ComponentGroup(new Component[] {conflictValueLabel, conflictValueInput, overwriteButton, revertButton, resetButton, conflictRevisionLabel, conflictRevisionInput});
			// One group for the Overwrite/Revert pair with the Reset button; refresh switches it
			// as a whole.
			buttonGroup = new ComponentGroup(new Component[] {overwriteButton, revertButton}, new Component[] {resetButton});
			
			valueInput.setEditable(false);
			originalValueInput.setEditable(false);
			conflictValueInput.setEditable(false);
			revisionInput.setEditable(false);
			conflictRevisionInput.setEditable(false);
			
			overwriteButton.addActionListener(new PropertyOverwriteListener(this));
			revertButton.addActionListener(new PropertyRevertListener(this));
			resetButton.addActionListener(new PropertyResetListener(this));
		}
		
		refresh();
	}
	
	/**
	 * Returns the outer panel, which the host must add to its layout.
	 */
	public Component getComponent()
	{
		return panel;
	}
	
	/**
	 * Stores the document and property and recomputes the conflicting flag: true when the property
	 * is pending base, resolved or skipped. The flag is not recomputed afterwards, so resetting a
	 * resolved property leaves it conflicting and its buttons reappear.
	 */
	public void setConflict(ProjectDocument docContext, ProjectItemState conflict)
	{
		context = docContext;
		property = conflict;
		conflicting = false;
		
		if ( property != null )
		{
			if ( property.isPendingBase() ||
				 property.isResolved() ||
				 property.isSkipped() )
			{
				conflicting = true;
			}
		}
		
		refresh();
	}
	
	/**
	 * Sets only the resolved flag; no handler runs, and the buttons hide on the next refresh.
	 */
	public void overwriteProperty(ProjectItemState item)
	{
		item.setResolved(true);
	}
	
	final void onOverwrite()
	{
		overwriteProperty(property);
		refresh();
		owner.refreshTree();
	}
	
	/**
	 * Applies the handler returned by getHandler(true), which this code expects to be non-null,
	 * then marks the property skipped, hiding the buttons.
	 */
	public void revertProperty(ProjectItemState item)
	{
		item.getHandler(true).apply();
		item.setSkipped(true);
	}
	
	final void onRevert()
	{
		revertProperty(property);
		refresh();
		owner.refreshTree();
	}
	
	/**
	 * Undoes the handler from getHandler(false) only when one exists, then clears both flags so
	 * the buttons show again while the property is still conflicting.
	 */
	public void resetProperty(ProjectItemState item)
	{
		if ( item.getHandler(false) != null )
		{
			item.getHandler(false).undo();
		}
		
		item.setResolved(false);
		item.setSkipped(false);
	}
	
	final void onReset()
	{
		resetProperty(property);
		refresh();
		owner.refreshTree();
	}
	
	/**
	 * Called after construction, setConflict and each button action; hides the whole value section
	 * when no property is set, otherwise refills every field from the property.
	 */
	public void refresh()
	{
		if ( property == null )
		{
			valuePanel.setVisible(false);
		}
		
		else
		{
			valuePanel.setVisible(true);
			border.setTitle(property.getName());
			valueField.setText(property.getLocalValue());
			// The local revision label does not depend on the property; only the conflict revision
			// below reads the document.
			revisionField.setText(ProjectComparator.revisionLabel(-1));
			
			// An added property has no original value, so the original group is hidden for it and
			// its field keeps earlier text.
			if ( !property.isAdded() )
			{
				originalGroup.setVisible(true);
				originalValueField.setText(property.getRemoteValue());
			}
			
			else
			{
				originalGroup.setVisible(false);
			}
			
			// The conflict group needs both the ignore-base flag and the cached conflicting flag;
			// context must be set in that case because its merge state supplies the conflict
			// revision. Example: pending base and ignore base true, neither resolved nor skipped,
			// shows the conflict value with all three buttons; after Overwrite the resolved flag
			// hides the buttons but the conflict value stays shown.
			if ( property.isIgnoreBase() && conflicting )
			{
				conflictGroup.setVisible(true);
				conflictValueField.setText(property.getBaseValue());
				conflictRevisionField.setText(ProjectComparator.revisionLabel(context.getMergeState()));
				buttonGroup.setVisible(!property.isResolved() && !property.isSkipped());
			}
			
			else
			{
				conflictGroup.setVisible(false);
			}
		}
	}
}
