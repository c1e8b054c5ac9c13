/*
 * Shows one ReportEntry as three titled sections (Name, Author, Description), each with current,
 * original and conflicting values, plus a revision row, all inside one scroll pane. setProperty
 * stores the entry, works out which sections are in conflict and calls refresh, which copies entry
 * values into the read-only fields and shows or hides groups of components. Each section has
 * Overwrite, Revert and Reset buttons whose listeners call the package-private on* handlers; these
 * change the shown entry, then refresh this panel and call the owner's refreshTree. The conflict
 * flags are only recomputed by setProperty, so button actions change which buttons show but not
 * which sections count as conflicting.
 */
package app.altarex;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.checkin.ProjectComparator;
import app.conflict.ComponentGroup;
import app.model.editor.ModelEditorPanel;
import app.report.model.ReportEntry;

/**
 * The public overwrite, revert and reset methods change only the entry passed to them and never
 * touch the panel, so other code can call them on any entry; the on* handlers apply them to the
 * shown entry and then update both this panel and the owner's tree.
 */
public class ObjectConflictPanel
{	
/**
 * Reference to hosting {@link ModelEditorPanel}.
 */
	private final ModelEditorPanel owner;
	
/**
 * Scroll pane containing UI components associated with conflict display.
 */
	private final Component scrollPane;
	
/**
 * {@link JTextField} for displaying the name.
 */
	private final JTextField nameField;
	
/**
 * {@link JTextField} for displaying the original name.
 */
	private final JTextField originalNameField;
	
/**
 * {@link JTextField} for displaying the conflicting name.
 */
	private final JTextField conflictNameField;
	
/**
 * {@link JTextField} for displaying the author.
 */
	private final JTextField authorField;
	
/**
 * {@link JTextField} for displaying the original author.
 */
	private final JTextField originalAuthorField;
	
/**
 * {@link JTextField} for displaying the conflicting author.
 */
	private final JTextField conflictAuthorField;
	
/**
 * {@link JTextField} for displaying the description.
 */
	private final JTextField descriptionField;
	
/**
 * {@link JTextField} for displaying the original description.
 */
	private final JTextField originalDescriptionField;
	
/**
 * {@link JTextField} for displaying the conflicting description.
 */
	private final JTextField conflictDescriptionField;
	
/**
 * {@link JTextField} for displaying the revision.
 */
	private final JTextField revisionField;
	
/**
 * {@link JTextField} for displaying the conflict revision.
 */
	private final JTextField conflictRevisionField;
	
/**
 * {@link JPanel} for displaying name information.
 */
	private final JPanel namePanel;
	
	/**
	 * Titled Author section holding the author label, fields and button row; refresh shows or
	 * hides it as a whole.
	 */
	private final JPanel authorPanel;
	
	/**
	 * Titled Description section, built and toggled the same way as the name and author sections.
	 */
	private final JPanel descriptionPanel;
	
/**
 * {@link ComponentGroup} containing original values and labels.
 */
	private final ComponentGroup originalGroup;
	
/**
 * {@link ComponentGroup} containing conflict values, conflict revision and merge command buttons.
 */
	private final ComponentGroup conflictGroup;
	
/**
 * {@link ComponentGroup} containing merge command buttons.
 */
	private final ComponentGroup nameButtonGroup;
	
	/**
	 * Author Overwrite/Revert buttons with the Reset button; refresh shows them only while neither
	 * the document title changed flag nor the comment changed flag is set.
	 */
	private final ComponentGroup authorButtonGroup;
	
	/**
	 * Description buttons; refresh shows them only while neither the remarks changed flag nor the
	 * footer changed flag is set.
	 */
	private final ComponentGroup descriptionButtonGroup;
	
	/**
	 * Revision and conflict revision labels and fields; hidden only when no entry is shown,
	 * whatever the conflict state.
	 */
	private final ComponentGroup revisionGroup;
	
/**
 * {@link ReportEntry} being displayed.
 */
	private ReportEntry property = null;
	
/**
 * Flags identifying whether the name, author or description is in conflict.
 */
	private boolean nameConflict = false;
	
	/**
	 * Set only by setProperty from the document title and comment changed flags, so later button
	 * actions leave it unchanged.
	 */
	private boolean authorConflict = false;
	
	/**
	 * Set only by setProperty from the remarks and footer changed flags.
	 */
	private boolean descriptionConflict = false;
	
	/**
	 * Builds the whole component tree once, keeps references to the parts refresh needs, wires the
	 * nine buttons to their listeners, and ends with refresh while no entry is set, so every
	 * section and the revision group start hidden until setProperty is called.
	 */
	public ObjectConflictPanel(ModelEditorPanel argOwner)
	{
		owner = argOwner;
		
		{
			JLabel nameLabel = new JLabel("Name: ");
			JLabel originalNameLabel = new JLabel("Original Name: ");
			JLabel conflictNameLabel = new JLabel("Conflict Name: ");
			JTextField nameInput = new JTextField();
			JTextField originalNameInput = new JTextField();
			JTextField conflictNameInput = new JTextField();
			
			JLabel descriptionLabel = new JLabel("Description: ");
			JLabel originalDescriptionLabel = new JLabel("Original Description: ");
			JLabel conflictDescriptionLabel = new JLabel("Conflict Description: ");
			JTextField descriptionInput = new JTextField();
			JTextField originalDescriptionInput = new JTextField();
			JTextField conflictDescriptionInput = new JTextField();
			
			JLabel authorLabel = new JLabel("Author: ");
			JLabel originalAuthorLabel = new JLabel("Original Author: ");
			JLabel conflictAuthorLabel = new JLabel("Conflict Author: ");
			JTextField authorInput = new JTextField();
			JTextField originalAuthorInput = new JTextField();
			JTextField conflictAuthorInput = new JTextField();
			
			JButton nameOverwriteButton = new JButton("Overwrite");
			JButton nameRevertButton = new JButton("Revert");
			JButton nameResetButton = new JButton("Reset");
			
			JButton descriptionOverwriteButton = new JButton("Overwrite");
			JButton descriptionRevertButton = new JButton("Revert");
			JButton descriptionResetButton = new JButton("Reset");
			
			JButton authorOverwriteButton = new JButton("Overwrite");
			JButton authorRevertButton = new JButton("Revert");
			JButton authorResetButton = new JButton("Reset");
		
			JLabel revisionLabel = new JLabel("Revision: ");
			JLabel conflictRevisionLabel = new JLabel("Conflict Revision: ");
			JTextField revisionInput = new JTextField();
			JTextField conflictRevisionInput = new JTextField();
			
			// A fresh glue is created before each button row and before the revision panel,
			// because a Swing component can have only one parent and adding the same glue twice
			// would pull it out of the earlier row.
			Component glue = null;
			JPanel nameButtonRowPanel;
			JPanel nameRowPanel;
			
			JPanel authorButtonRowPanel;
			JPanel authorRowPanel;
			
			JPanel descriptionButtonRowPanel;
			JPanel descriptionRowPanel;
			JPanel revisionRowPanel;
			
			GridBagLayout layout;
			GridBagConstraints constraints;
			
			glue = Box.createGlue();
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				constraints.insets.bottom = 2;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				// GridBagLayout.setConstraints stores a copy of the constraints, so the same
				// object can be changed after this call and given to the next components without
				// affecting the buttons.
				layout.setConstraints(nameOverwriteButton, constraints);
				layout.setConstraints(nameRevertButton, constraints);
				layout.setConstraints(nameResetButton, constraints);
				
				// Only the glue gets horizontal weight, so it takes all spare width and the three
				// buttons keep their preferred size and sit at the right end of the row.
				constraints.weightx = 1.0;
				
				layout.setConstraints(glue, constraints);
				
				nameButtonRowPanel = new JPanel(layout);
				
				nameButtonRowPanel.add(glue);
				nameButtonRowPanel.add(nameOverwriteButton);
				nameButtonRowPanel.add(nameRevertButton);
				nameButtonRowPanel.add(nameResetButton);
			}
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				constraints.insets.bottom = 2;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				layout.setConstraints(nameLabel, constraints);
				layout.setConstraints(originalNameLabel, constraints);
				layout.setConstraints(conflictNameLabel, constraints);
				
				// REMAINDER ends the grid row after each field, so the components added in order
				// below form rows of label then field, and the button row panel fills a row of its
				// own beneath the three fields.
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				constraints.weightx = 1.0;
				
				layout.setConstraints(nameInput, constraints);
				layout.setConstraints(originalNameInput, constraints);
				layout.setConstraints(conflictNameInput, constraints);
				layout.setConstraints(nameButtonRowPanel, constraints);
				
				nameRowPanel = new JPanel(layout);
				
				// Add order matters here: with default relative grid positions, GridBagLayout
				// places each component after the previous one, so swapping two adds would pair a
				// label with the wrong field.
				nameRowPanel.add(nameLabel);
				nameRowPanel.add(nameInput);
				nameRowPanel.add(originalNameLabel);
				nameRowPanel.add(originalNameInput);
				nameRowPanel.add(conflictNameLabel);
				nameRowPanel.add(conflictNameInput);
				nameRowPanel.add(nameButtonRowPanel);
				
			}
			
			glue = Box.createGlue();
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				constraints.insets.bottom = 2;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				layout.setConstraints(authorOverwriteButton, constraints);
				layout.setConstraints(authorRevertButton, constraints);
				layout.setConstraints(authorResetButton, constraints);
				
				constraints.weightx = 1.0;
				
				layout.setConstraints(glue, constraints);
				
				authorButtonRowPanel = new JPanel(layout);
				
				authorButtonRowPanel.add(glue);
				authorButtonRowPanel.add(authorOverwriteButton);
				authorButtonRowPanel.add(authorRevertButton);
				authorButtonRowPanel.add(authorResetButton);
			}
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				constraints.insets.bottom = 2;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				layout.setConstraints(authorLabel, constraints);
				layout.setConstraints(originalAuthorLabel, constraints);
				layout.setConstraints(conflictAuthorLabel, constraints);
				
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				constraints.weightx = 1.0;
				
				layout.setConstraints(authorInput, constraints);
				layout.setConstraints(originalAuthorInput, constraints);
				layout.setConstraints(conflictAuthorInput, constraints);
				layout.setConstraints(authorButtonRowPanel, constraints);
				
				authorRowPanel = new JPanel(layout);
				
				authorRowPanel.add(authorLabel);
				authorRowPanel.add(authorInput);
				authorRowPanel.add(originalAuthorLabel);
				authorRowPanel.add(originalAuthorInput);
				authorRowPanel.add(conflictAuthorLabel);
				authorRowPanel.add(conflictAuthorInput);
				authorRowPanel.add(authorButtonRowPanel);
				
			}
			
			glue = Box.createGlue();
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				constraints.insets.bottom = 2;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				layout.setConstraints(descriptionOverwriteButton, constraints);
				layout.setConstraints(descriptionRevertButton, constraints);
				layout.setConstraints(descriptionResetButton, constraints);
				
				constraints.weightx = 1.0;
				
				layout.setConstraints(glue, constraints);
				
				descriptionButtonRowPanel = new JPanel(layout);
				
				descriptionButtonRowPanel.add(glue);
				descriptionButtonRowPanel.add(descriptionOverwriteButton);
				descriptionButtonRowPanel.add(descriptionRevertButton);
				descriptionButtonRowPanel.add(descriptionResetButton);
			}
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				constraints.insets.bottom = 2;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				layout.setConstraints(descriptionLabel, constraints);
				layout.setConstraints(originalDescriptionLabel, constraints);
				layout.setConstraints(conflictDescriptionLabel, constraints);
				
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				constraints.weightx = 1.0;
				
				layout.setConstraints(descriptionInput, constraints);
				layout.setConstraints(originalDescriptionInput, constraints);
				layout.setConstraints(conflictDescriptionInput, constraints);
				layout.setConstraints(descriptionButtonRowPanel, constraints);
				
				descriptionRowPanel = new JPanel(layout);
				
				descriptionRowPanel.add(descriptionLabel);
				descriptionRowPanel.add(descriptionInput);
				descriptionRowPanel.add(originalDescriptionLabel);
				descriptionRowPanel.add(originalDescriptionInput);
				descriptionRowPanel.add(conflictDescriptionLabel);
				descriptionRowPanel.add(conflictDescriptionInput);
				descriptionRowPanel.add(descriptionButtonRowPanel);
			}
			
			// Titled borders name each section, since the field labels inside all read alike apart
			// from their prefix.
			nameRowPanel.setBorder(BorderFactory.createTitledBorder("Name"));
			authorRowPanel.setBorder(BorderFactory.createTitledBorder("Author"));
			descriptionRowPanel.setBorder(BorderFactory.createTitledBorder("Description"));
			
			glue = Box.createGlue();
			
			{
				layout = new GridBagLayout();
				constraints = new GridBagConstraints();
				
				// The revision labels keep the default fill and zero weight, so they stay at their
				// preferred width, anchored left.
				constraints.anchor = GridBagConstraints.WEST;
				
				layout.setConstraints(revisionLabel, constraints);
				layout.setConstraints(conflictRevisionLabel, constraints);
				
				constraints.weightx = 1.0;
				constraints.fill = GridBagConstraints.BOTH;
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				
				// The three section panels each fill a full row and stretch in both directions,
				// stacking vertically above the revision fields.
				layout.setConstraints(nameRowPanel, constraints);
				layout.setConstraints(authorRowPanel, constraints);
				layout.setConstraints(descriptionRowPanel, constraints);
				// The top inset is set only after the section panels have taken their constraints,
				// so the 2-pixel gap applies to the revision fields and the closing glue but not
				// between sections.
				constraints.insets.top = 2;
				
				layout.setConstraints(revisionInput, constraints);
				layout.setConstraints(conflictRevisionInput, constraints);
				
				// Only the final glue has vertical weight, so it absorbs extra height and keeps
				// the sections and revision rows packed at the top of the scroll pane.
				constraints.weighty = 1.0;
				
				layout.setConstraints(glue, constraints);
				
				revisionRowPanel = new JPanel(layout);
				
				revisionRowPanel.add(nameRowPanel);
				revisionRowPanel.add(authorRowPanel);
				revisionRowPanel.add(descriptionRowPanel);
				
				revisionRowPanel.add(revisionLabel);
				revisionRowPanel.add(revisionInput);
				revisionRowPanel.add(conflictRevisionLabel);
				revisionRowPanel.add(conflictRevisionInput);
				revisionRowPanel.add(glue);
			
				revisionRowPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
			}
			
			scrollPane = new JScrollPane(revisionRowPanel);
			
			nameField = nameInput;
			originalNameField = originalNameInput;
			conflictNameField = conflictNameInput;
			authorField = authorInput;
			originalAuthorField = originalAuthorInput;
			conflictAuthorField = conflictAuthorInput;
			descriptionField = descriptionInput;
			originalDescriptionField = originalDescriptionInput;
			conflictDescriptionField = conflictDescriptionInput;
			
			revisionField = revisionInput;
			conflictRevisionField = conflictRevisionInput;
			namePanel = nameRowPanel;
			authorPanel = authorRowPanel;
			descriptionPanel = descriptionRowPanel;
			
			// originalGroup toggles all original labels and fields together; conflictGroup toggles
			// every conflict label and field, all nine buttons and the conflict revision pair, so
			// hiding it also hides every merge button.
			originalGroup = new ComponentGroup(new Component[] {originalNameLabel, originalNameInput, originalAuthorLabel, originalAuthorInput, originalDescriptionLabel, originalDescriptionInput});
			conflictGroup = new ComponentGroup(new Component[] {conflictNameLabel, conflictNameInput,
												 conflictAuthorLabel, conflictAuthorInput,
												 conflictDescriptionLabel, conflictDescriptionInput,
												 nameOverwriteButton, nameRevertButton, nameResetButton,
												 authorOverwriteButton, authorRevertButton, authorResetButton,
												 descriptionOverwriteButton, descriptionRevertButton, descriptionResetButton,
												 conflictRevisionLabel, conflictRevisionInput});
			// Each section's button group is built from two arrays, its Overwrite and Revert
			// buttons and its Reset button; refresh only switches each group as a whole.
			nameButtonGroup = new ComponentGroup(new Component[] {nameOverwriteButton, nameRevertButton}, new Component[] {nameResetButton});
			authorButtonGroup = new ComponentGroup(new Component[] {authorOverwriteButton, authorRevertButton}, new Component[] {authorResetButton});
			descriptionButtonGroup = new ComponentGroup(new Component[] {descriptionOverwriteButton, descriptionRevertButton}, new Component[] {descriptionResetButton});
			revisionGroup = new ComponentGroup(new Component[] {revisionLabel, revisionInput, conflictRevisionLabel, conflictRevisionInput});
			
			// All value fields only display entry data, so the user cannot type into them; the
			// description fields below are disabled instead of made non-editable, which also greys
			// them out.
			nameInput.setEditable(false);
			originalNameInput.setEditable(false);
			conflictNameInput.setEditable(false);
			authorInput.setEditable(false);
			originalAuthorInput.setEditable(false);
			conflictAuthorInput.setEditable(false);
			descriptionInput.setEnabled(false);
			originalDescriptionInput.setEnabled(false);
			conflictDescriptionInput.setEnabled(false);
			
			revisionInput.setEditable(false);
			conflictRevisionInput.setEditable(false);
			
			// Each listener forwards its click to the matching on* handler of this panel.
			nameOverwriteButton.addActionListener(new NameOverwriteListener(this));
			nameRevertButton.addActionListener(new NameRevertListener(this));
			nameResetButton.addActionListener(new NameResetListener(this));
			
			authorOverwriteButton.addActionListener(new AuthorOverwriteListener(this));
			authorRevertButton.addActionListener(new AuthorRevertListener(this));
			authorResetButton.addActionListener(new AuthorResetListener(this));
			
			descriptionOverwriteButton.addActionListener(new DescriptionOverwriteListener(this));
			descriptionRevertButton.addActionListener(new DescriptionRevertListener(this));
			descriptionResetButton.addActionListener(new DescriptionResetListener(this));
		}
		
		refresh();
	}
	
	/**
	 * Returns the scroll pane, which is the component the host must add to its layout; the section
	 * panels themselves are never exposed.
	 */
	public Component getComponent()
	{
		return scrollPane;
	}
	
	/**
	 * Replaces the shown entry and recomputes the three conflict flags from scratch, so a null
	 * entry or one without a page index shows no conflict group. Example: with a page index, no
	 * text changes and only the remarks changed flag set, only descriptionConflict becomes true,
	 * yet refresh still shows the whole conflict group because one flag is set.
	 */
	public void setProperty(ReportEntry item)
	{
		property = item;
		nameConflict = false;
		authorConflict = false;
		descriptionConflict = false;
		
		if ( property != null )
		{
			if ( property.hasPageIndex() )
			{
				// Text changes mark all three sections as conflicting, whatever the per-field
				// flags say.
				boolean conflicting = property.hasTextChanges();
				
				if ( conflicting ||
					 property.getTitleChanged() ||
					 property.getAuthorChanged() )
				{
					nameConflict = true;
				}
				
				if ( conflicting ||
					 property.getRemarksChanged() ||
					 property.getFooterChanged() )
				{
					descriptionConflict = true;
				}
				
				if ( conflicting ||
					 property.getDocumentTitleChanged() ||
					 property.getCommentChanged() )
				{
					authorConflict = true;
				}
			}
		}
		
		refresh();
	}
	
	/**
	 * Marks the name as taken from the local side by setting only the title changed flag; no title
	 * action runs, and after refresh the name buttons hide because that flag is set.
	 */
	public void overwriteName(ReportEntry item)
	{
		item.setTitleChanged(true);
	}
	
	final void onNameOverwrite()
	{
		overwriteName(property);
		owner.refreshTree();
		refresh();
	}
	
	/**
	 * Applies the action returned by titleAction(true), which this code expects to be non-null,
	 * then sets the author changed flag so the name buttons hide on the next refresh.
	 */
	public void revertName(ReportEntry item)
	{
		item.titleAction(true).apply();
		item.setAuthorChanged(true);
	}
	
	final void onNameRevert()
	{
		revertName(property);
		refresh();
		owner.refreshTree();
	}
	
	/**
	 * Undoes the title action only when titleAction(false) returns one, then clears both name
	 * flags; nameConflict stays as computed by setProperty, so the name buttons show again on the
	 * next refresh.
	 */
	public void resetName(ReportEntry item)
	{
		if ( item.titleAction(false) != null )
		{
			item.titleAction(false).undo();
		}
		
		item.setTitleChanged(false);
		item.setAuthorChanged(false);
	}
	
	final void onNameReset()
	{
		resetName(property);
		refresh();
		owner.refreshTree();
	}
	
	/**
	 * Sets only the document title changed flag, which hides the author buttons on the next
	 * refresh.
	 */
	public void overwriteAuthor(ReportEntry item)
	{
		item.setDocumentTitleChanged(true);
	}
	
	final void onAuthorOverwrite()
	{
		overwriteAuthor(property);
		owner.refreshTree();
		refresh();
	}
	
	/**
	 * Applies the action returned by headerAction(true), then sets the comment changed flag,
	 * hiding the author buttons.
	 */
	public void revertAuthor(ReportEntry item)
	{
		item.headerAction(true).apply();
		item.setCommentChanged(true);
	}
	
	final void onAuthorRevert()
	{
		revertAuthor(property);
		refresh();
		owner.refreshTree();
	}
	
	/**
	 * Undoes the header action when one exists and clears both author flags so the author buttons
	 * can show again.
	 */
	public void resetAuthor(ReportEntry item)
	{
		if ( item.headerAction(false) != null )
		{
			item.headerAction(false).undo();
		}
		
		item.setDocumentTitleChanged(false);
		item.setCommentChanged(false);
	}
	
	final void onAuthorReset()
	{
		resetAuthor(property);
		refresh();
		owner.refreshTree();
	}
	
	/**
	 * Sets only the remarks changed flag, which hides the description buttons on the next refresh.
	 */
	public void overwriteDescription(ReportEntry item)
	{
		item.setRemarksChanged(true);
	}
	
	final void onDescriptionOverwrite()
	{
		overwriteDescription(property);
		owner.refreshTree();
		refresh();
	}
	
	/**
	 * Applies the action returned by footerAction(true), then sets the footer changed flag, hiding
	 * the description buttons.
	 */
	public void revertDescription(ReportEntry item)
	{
		item.footerAction(true).apply();
		item.setFooterChanged(true);
	}
	
	final void onDescriptionRevert()
	{
		revertDescription(property);
		refresh();
		owner.refreshTree();
	}
	
	/**
	 * Undoes the footer action when one exists and clears both description flags so the
	 * description buttons can show again.
	 */
	public void resetDescription(ReportEntry item)
	{
		if ( item.footerAction(false) != null )
		{
			item.footerAction(false).undo();
		}
		
		item.setRemarksChanged(false);
		item.setFooterChanged(false);
	}
	
	final void onDescriptionReset()
	{
		resetDescription(property);
		refresh();
		owner.refreshTree();
	}
	
	/**
	 * Brings every field and group in line with the current entry and the cached conflict flags;
	 * called after construction, after setProperty and after each button action.
	 */
	public void refresh()
	{
		if ( property == null )
		{
			namePanel.setVisible(false);
			authorPanel.setVisible(false);
			revisionGroup.setVisible(false);
			descriptionPanel.setVisible(false);
		}
		
		else
		{
			namePanel.setVisible(true);
			authorPanel.setVisible(true);
			revisionGroup.setVisible(true);
			descriptionPanel.setVisible(true);
			nameField.setText(property.getTitle());
			authorField.setText(property.getComment());
			descriptionField.setText(property.getFooter());
			
			// Original values are shown only while the entry is not dirty; a dirty entry hides the
			// whole original group and leaves the original fields with their previous text.
			if ( !property.getDirty() )
			{
				originalGroup.setVisible(true);
				originalNameField.setText(property.getAuthor());
				originalAuthorField.setText(property.getRemarks());
				originalDescriptionField.setText(property.getCaption());
			}
			
			else
			{
				originalGroup.setVisible(false);
			}
			
			// The local revision label comes from the entry's page count, the conflict revision
			// label further down from its page index.
			revisionField.setText(ProjectComparator.revisionLabel(property.getPageCount()));
			
			// With no section in conflict the entire conflict group, including every button, is
			// hidden.
			if ( !nameConflict &&
				 !authorConflict &&
				 !descriptionConflict )
			{
				conflictGroup.setVisible(false);
			}
			
			else
			{
				conflictGroup.setVisible(true);
				// All three conflict fields are filled even when only one section is in conflict.
				conflictNameField.setText(property.getDocumentTitle());
				conflictAuthorField.setText(property.getNote());
				conflictDescriptionField.setText(property.getHeader());
				
				conflictRevisionField.setText(ProjectComparator.revisionLabel(property.getPageIndex()));
				// These calls come after conflictGroup is shown, so each section's button
				// visibility is the last setting applied to buttons that both groups contain.
				// Example: after Overwrite on the name, the title changed flag is true, so the
				// name buttons hide while the author and description buttons stay visible.
				nameButtonGroup.setVisible(!property.getTitleChanged() &&
											 !property.getAuthorChanged());
				authorButtonGroup.setVisible(!property.getDocumentTitleChanged() &&
												 !property.getCommentChanged());
				
				descriptionButtonGroup.setVisible(!property.getRemarksChanged() &&
												 !property.getFooterChanged());
			}
		}
	}
}
