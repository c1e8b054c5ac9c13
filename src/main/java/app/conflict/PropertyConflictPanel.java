/*
 * Shows one conflict item in a grid-bag form with its current, original and conflict values,
 * revision and committer, child properties and resolution buttons. showNode, showValue and
 * showPath wrap their input in an ItemBase and pass it to display, which fills the fields and
 * shows or hides each ComponentGroup section. Button handlers act on the item held in current.
 * They record, replace or undo EditActions in the model's action map, which is keyed by item or
 * action name, through applyAction, pushAction and removeEntry, and then redisplay the item.
 * Changes to one entry cascade to its child, before, after, inner and outer actions.
 */
package app.conflict;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import app.checkin.ChangeEntry;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ProjectComparator;
import app.checkin.serial.CheckinLog;
import app.i18n.LanguageManager;
import app.model7.ItemBase;
import app.model7.ModelContext;
import app.model7.ModelElementAdapter;
import app.model7.ModelSyncAction;
import app.model7.ProjectEntryItem;
import app.undo2.CompositeEditAction;
import app.undo2.EditAction;
import app.undo2.Lifecycle;
import app.vcs.model.RemoteItem;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

/**
 * Detail view of a conflict item: shows its current, original and conflict
 * values together with the actions that resolve it.
 */
public class PropertyConflictPanel {

	/**
	 * Supplies the repository model, project and workspace for committer lookups, the single-mode
	 * flag that gates the force section, and refresh after each resolution.
	 */
	private CommitDialog session;
    /**
     * Told through notifyApply after every resolution, and passed to each item's getActions so the
     * extra buttons can reach it.
     */
    final DetailPanel dp;
    /**
     * Holds the action map read by getValue, putValue and removeValue, plus the applied, reverted
     * and reset marks set after each resolution.
     */
    final ModelContext model;

    /**
     * Set by display and read by every button handler. applyAction, pushAction and resetItem
     * compare its name with the key they change so the view is redrawn. It is null before any item
     * is shown and after clear.
     */
    private ItemBase current;
    
    final JComponent panel;
    private final JTextField valueField;
    /**
     * Flagged valid at the start of each display, and flagged invalid together only when a
     * differing conflict value is shown.
     */
    private final ValidityTextField nameField, conflictNameField;
    private final JTextArea nameArea, originalNameArea, conflictNameArea;
    private final JButton overwriteButton, revertButton, resetButton, forceOverwriteButton;
    private final JButton originalViewButton;
    private final JButton conflictViewButton;
    private final JButton valueViewButton;
    
    private final JTextArea noticeArea;
    private final JTextArea warningArea;
    
    private final JTextArea descriptionArea;

    private final JTextField originalNameField;
    
    private final JPanel actionPanel;
    
    /**
     * Each pane wraps the text area used in place of its single-line field when the value contains
     * a newline.
     */
    private JScrollPane nameScroll, originalScroll, conflictScroll;
    /**
     * Used instead of the text field and area when item.isLocked() is true, so that an icon can be
     * shown next to the text.
     */
    private EditorPanel currentPanel;
    private EditorPanel originalPanel;
    private EditorPanel conflictPanel;
    private final JLabel currentLabel, originalLabel, conflictLabel;
    private final JTextField currentValueField;
    private final JTextField revisionField;
    private final JTextField commitByField;

    /**
     * Fed item.getChildren() on each display; whether its properties array is empty decides
     * whether the properties section is shown.
     */
    private final PropertyTableModel2 propertiesModel;
    private final JTable propertiesTable;
    private JTable detailTable;
    
    
    /**
     * Each group shows or hides a set of related components together, so one call can switch a
     * whole labelled row.
     */
    private final ComponentGroup nameSection, originalSection, conflictSection,
    	revisionSection, detailSection;
    
    
    /**
     * The action and force groups both list panel2 in their third array, so the button row is
     * shared by the two groups.
     */
    private final ComponentGroup propertiesSection, actionSection, forceSection;

    /**
     * Builds every component, registers grid-bag constraints, adds the components in row order,
     * groups them into sections, wires the buttons and finally shows the empty state.
     */
    public PropertyConflictPanel(CommitDialog dialog, DetailPanel detailPanel) {
        this.session = dialog;
        this.dp = detailPanel;
        // Read before any component is built, because the property table model and later displays
        // depend on it.
        model = session.getRepository();

        JPanel panel = new JPanel();

        panel
                .setBorder(BorderFactory.createEmptyBorder(5, 5, 5,
                        5));

        JLabel valueLabel = new JLabel("Property Name: ");
        JLabel nameLabel = new JLabel("Name: ");
        JLabel originalNameLabel = new JLabel("Original Name: ");
        JLabel conflictNameLabel = new JLabel("Conflict Name: ");
        JLabel dtLabel = new JLabel("Last Modified: ");
        JLabel revisionLabel = new JLabel("Conflict Revision: ");
        JLabel commitByLabel = new JLabel("Commit By: ");

        JTextField value = new JTextField();
        valueField = value;

        // property name
        ValidityTextField name = new ValidityTextField();
        nameField = name;

        JTextArea area = new JTextArea();
        nameArea = area;

        // Four rows give multi-line values a fixed initial height inside the scroll pane.
        area.setRows(4);
        configureArea(area);

        // MinSizeScrollPane reports its preferred size as its minimum size, so the grid bag cannot
        // squeeze the area below four rows.
        nameScroll = new MinSizeScrollPane(this, area);

        JTextField originalName = new JTextField();
        originalNameField = originalName;

        JTextArea originalArea = new JTextArea();
        originalArea.setRows(4);
        originalNameArea = originalArea;
        configureArea(originalArea);
        originalScroll = new ScrollPaneMinSize(this, originalArea);

        conflictNameField = new ValidityTextField();
        
        JTextArea conflictNameTextArea = new JTextArea();
        conflictNameTextArea.setRows(4);
        conflictNameArea = conflictNameTextArea;
        configureArea(conflictNameTextArea);
        conflictScroll = new ScrollPaneMinSizeAlt(this, conflictNameTextArea);

        originalPanel = new EditorPanel(this);
        currentPanel = new EditorPanel(this);
        conflictPanel = new EditorPanel(this);
        
        JTextField attr = new JTextField();
        currentValueField = attr;

        JTextField pval = new JTextField();
        revisionField = pval;
        
        JTextField ci = new JTextField();
        commitByField = ci;


        // buttons
        JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        
        // Holds the fixed resolution buttons (panel2) followed by the per-item action buttons
        // (actionPanel), with no gaps between them.
        JPanel panel6 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        
        // Emptied and refilled by display with buttons built from the item's own actions.
        actionPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        panel6.add(panel2);
        panel6.add(actionPanel);

        JButton acceptAction = new JButton("Overwrite");
        JButton rejectAction = new JButton("Revert");
        JButton confirmAction = new JButton("Reset");
        JButton forceOverwrite = new JButton("Force overwrite");
        JButton originalViewButton = new JButton("View"); 
        JButton conflictViewButton = new JButton("View");
        JButton valueViewButton = new JButton("View");
        
        overwriteButton = acceptAction;
        revertButton = rejectAction;
        resetButton = confirmAction;
        forceOverwriteButton = forceOverwrite;

        this.originalViewButton = originalViewButton;
        this.conflictViewButton = conflictViewButton;
        this.valueViewButton = valueViewButton;

        // action description
        JTextArea notice = new JTextArea();
        // Read-only, unfocusable and transparent, with the label font, so the wrapped notice reads
        // like a label; display sets its colour for each item.
        notice.setEditable(false);
        notice.setFocusable(false);
        notice.setLineWrap(true);
        notice.setWrapStyleWord(true);
        notice.setOpaque(false);
        notice.setFont(UIManager.getFont("Label.font"));
        noticeArea = notice;

        JTextArea notice2 = new JTextArea();
        configureArea(notice2);
        notice2.setFocusable(false);
        notice2.setLineWrap(true);
        warningArea = notice2;
        
        JTextArea desc = new JTextArea();
        configureArea(desc);
        desc.setFocusable(false);
        desc.setLineWrap(true);
        descriptionArea = desc;
        
        JLabel propertiesLabel = new JLabel("Properties:");

        // property table
        propertiesModel = new PropertyTableModel2(this);
        JTable table = new JTable(propertiesModel);
        propertiesTable = table;
        JScrollPane scroll = new JScrollPane(table);
        detailTable = new JTable();
        JScrollPane scrollPane = new JScrollPane(detailTable);
        

        // Glue components given REMAINDER width end the rows that hold a View button.
        Component attrSpacer = Box.createGlue();
        Component attrSpacer2 = Box.createGlue();
        Component attrSpacer3 = Box.createGlue();
        Component spacer = Box.createGlue();

        // layout
        GridBagLayout gbag = new GridBagLayout();
        panel.setLayout(gbag);
        GridBagConstraints cc = new GridBagConstraints();
        // GridBagLayout.setConstraints stores a copy, so this one object is changed step by step
        // and each component keeps the values it had when it was registered; reordering these
        // steps changes the layout.
        cc.anchor = GridBagConstraints.NORTHWEST;

        JPanel panel3 = panel;
        cc.insets.bottom = 1;
        gbag.setConstraints(valueLabel, cc);
        gbag.setConstraints(nameLabel, cc);
        gbag.setConstraints(originalNameLabel, cc);
        gbag.setConstraints(conflictNameLabel, cc);
        gbag.setConstraints(dtLabel, cc);
        gbag.setConstraints(revisionLabel, cc);
        gbag.setConstraints(commitByLabel, cc);
        cc.gridwidth = 1;
        gbag.setConstraints(originalViewButton, cc);

        // REMAINDER makes a component the last one in its row.
        cc.gridwidth = GridBagConstraints.REMAINDER;
        gbag.setConstraints(attrSpacer, cc);
        gbag.setConstraints(attrSpacer2, cc);
        gbag.setConstraints(attrSpacer3, cc);

        // Every component registered from here on stretches horizontally and takes a share of the
        // extra width.
        cc.weightx = 1.0;
        cc.fill = GridBagConstraints.HORIZONTAL;

        // Value views span four columns, so the following View button or spacer fits on the same
        // row.
        cc.gridwidth = 4;
        gbag.setConstraints(nameField, cc);
        gbag.setConstraints(nameScroll, cc);
        gbag.setConstraints(currentPanel, cc);

        cc.gridwidth = 4;
        gbag.setConstraints(originalNameField, cc);
        gbag.setConstraints(conflictNameField, cc);
        gbag.setConstraints(originalScroll, cc);
        gbag.setConstraints(conflictScroll, cc);
        gbag.setConstraints(originalPanel, cc);
        gbag.setConstraints(conflictPanel, cc);
        
        // Single-line fields, notices and the button row fill the rest of their row.
        cc.gridwidth = GridBagConstraints.REMAINDER;
        gbag.setConstraints(value, cc);
        gbag.setConstraints(attr, cc);
        gbag.setConstraints(pval, cc);
        gbag.setConstraints(ci, cc);
        gbag.setConstraints(notice, cc);
        gbag.setConstraints(notice2, cc);
        gbag.setConstraints(desc, cc);

        gbag.setConstraints(panel6, cc);


        // Adds a 5-pixel gap above the properties label only; the top inset is reset to 0 just
        // below.
        cc.insets.top = 5;
        gbag.setConstraints(propertiesLabel, cc);

        // Both tables and the spacer fill in both directions and take vertical weight, so they
        // absorb spare height.
        cc.fill = GridBagConstraints.BOTH;
        cc.insets.top = 0;
        cc.weighty = 1.0;
        
        gbag.setConstraints(scroll, cc);
        
        cc.weighty = 1.0;
        gbag.setConstraints(scrollPane, cc);
        
        cc.weighty = 1.0;

        gbag.setConstraints(spacer, cc);

        panel2.add(acceptAction);
        panel2.add(rejectAction);
        panel2.add(confirmAction);
        panel2.add(forceOverwrite);

        // The grid bag sets no grid positions, so the order of these add calls decides which row
        // each component lands in; rows break after each REMAINDER component.
        panel3.add(valueLabel);
        panel3.add(value);

        panel3.add(nameLabel);
        panel3.add(name);
        panel3.add(nameScroll);
        panel3.add(currentPanel);
        
        panel3.add(originalViewButton);
        panel3.add(attrSpacer);
        
        panel3.add(originalNameLabel);
        panel3.add(originalName);
        panel3.add(originalScroll);
        panel3.add(originalPanel);

        panel3.add(conflictViewButton);
        panel3.add(attrSpacer2);
        panel3.add(conflictNameLabel);
        panel3.add(conflictNameField);
        panel3.add(conflictScroll);
        
        panel3.add(conflictPanel);
        panel3.add(valueViewButton);
        
        panel3.add(attrSpacer3);
        
        panel3.add(dtLabel);
        panel3.add(attr);
        panel3.add(revisionLabel);
        panel3.add(pval);
        panel3.add(commitByLabel);
        panel3.add(ci);

        
        panel3.add(notice);
        panel3.add(notice2);
        panel3.add(desc);
        panel3.add(panel6);

        panel3.add(propertiesLabel);

        panel3.add(scroll);
        panel3.add(scrollPane);
        panel3.add(spacer);
        
        
        this.panel = panel;

        // Kept so the show methods can relabel the rows as name, value or path.
        currentLabel = nameLabel;
        originalLabel = originalNameLabel;
        conflictLabel = conflictNameLabel;
        
        // The property-name row is shown only by showValue.
        nameSection = new ComponentGroup(new Component[] {
    			valueLabel, value
    		});
        
        // Includes the area and its scroll pane, so hiding the section hides whichever of field,
        // area or editor panel was chosen.
        originalSection = new ComponentGroup(new Component[] {
    			originalNameLabel, originalName, originalArea, originalScroll, originalPanel
        });
        
        conflictSection = new ComponentGroup(new Component[] {
    			conflictNameLabel, conflictNameField, conflictNameTextArea, conflictScroll, conflictPanel
        });
        
        
        revisionSection = new ComponentGroup(new Component[] {
    			revisionLabel, pval, commitByLabel, ci	
        });
        
        propertiesSection = new ComponentGroup(new Component[] {
    			propertiesLabel, scroll	
    		}, new Component[] {
    			spacer
        });
        
        detailSection = new ComponentGroup(new Component[] {	
        		scrollPane
        });
        
    	actionSection = new ComponentGroup(
    			new Component[] {
    				acceptAction, rejectAction
    			},
    			
    			new Component[] {
    				confirmAction
    			},
    			
    			new Component[] {
    				panel2
    			}
    		);

        forceSection = new ComponentGroup(
        		new Component[] {
    				forceOverwrite
    			},
        		new Component[0],
        		new Component[] {
    				panel2
    			}
        		);
        
        
        // All value displays are read-only; the buttons are the only way to change anything.
        value.setEditable(false);
        name.setEditable(false);
        area.setEditable(false);
        originalName.setEditable(false);
        
        conflictNameField.setEditable(false);
        originalArea.setEditable(false);
        conflictNameTextArea.setEditable(false);
        
        
        attr.setEditable(false);
        pval.setEditable(false);
        ci.setEditable(false);

        acceptAction.addActionListener(new DiscardListener(this));
        rejectAction.addActionListener(new OverwriteCurrentListener(this));
        confirmAction.addActionListener(new ForceOverwriteListener(this));
        forceOverwrite.addActionListener(new ApplyCurrentListener(this));
        originalViewButton.addActionListener(new AcceptListener(this));
        conflictViewButton.addActionListener(new RejectListener(this));
        
        valueViewButton.addActionListener(new ConfirmListener(this));

        // Column 3 gets its own renderer and column 0 is fixed at 16 pixels; getColumn throws if
        // the property model has fewer than four columns.
        table.getColumnModel().getColumn(3).setCellRenderer(new ValueCellRenderer(this));

        TableColumn vc = table.getColumnModel().getColumn(0);
        vc.setMaxWidth(16);
        vc.setMinWidth(16);
        
        panel.setMinimumSize(new Dimension(100, 100));

        // Puts the panel into the empty state by way of display(null).
        showNode(null);
	}

    /**
     * Makes a text area look like a label: read-only, transparent, with the label font. Word wrap
     * style only takes effect where line wrap is also turned on, as is done for the warning and
     * description areas.
     */
    private void configureArea(JTextArea area) {
		area.setEditable(false);
        area.setWrapStyleWord(true);
        area.setOpaque(false);
        area.setFont(UIManager.getFont("Label.font"));
	}

	public Component getPanel() {
		return panel;
	}

	/**
	 * Hides the property-name row, relabels the rows for a name and wraps the node in a
	 * ModelSyncAction; a null node clears the panel.
	 */
	public void showNode(ModelElement2 node) {
		
		nameSection.setVisible3(false);
		
	    if (node != null) {
	    	currentLabel.setText("Current Name: ");
	    	originalLabel.setText("Original Name: ");
	    	conflictLabel.setText("Conflict Name: ");
	    	display(new ModelSyncAction(node, model));
	    } else {
	    	display(null);
	    }
	}

	/**
	 * Also shows the property-name row with the property's display label before wrapping it in a
	 * ModelElementAdapter; null hides the row and clears the panel.
	 */
	public void showValue(ModelProperty property) {
	    if (property != null) {
	    	currentLabel.setText("Current Value: ");
	    	originalLabel.setText("Original Value: ");
	    	conflictLabel.setText("Conflict Value: ");
	    	
	    	nameSection.setVisible3(true);
	    	valueField.setText(ModelProperty.toDisplayLabel(property.getName()));
	    	display(new ModelElementAdapter(property, panel, false, model));
	    } else {
	    	nameSection.setVisible3(false);
	    	display(null);
	    }
	}
	
	/**
	 * A null entry only hides the name row; nothing else is redrawn, so the fields keep what was
	 * last shown.
	 */
	public void showPath(ChangeEntry entry) {
		
		nameSection.setVisible3(false);

		if (entry != null) {
			currentLabel.setText("Path: ");
	    	originalLabel.setText("Original: ");
	    	conflictLabel.setText("Conflict: ");
	    	display(new ProjectEntryItem(entry, panel, model));
		}
	}
	
	/**
	 * Redraws the whole panel for item. It first hides every action control, then turns on only
	 * what this item supports. The same method is used for the first show and for every refresh
	 * after an action changes.
	 */
	private void display(ItemBase item) {

		// Stored first, so button handlers and the redisplay checks in applyAction, pushAction and
		// resetItem see the new item.
		current = item;
		
		nameField.setValid(true);
		
		// Every action control starts hidden; the branches below turn on only what applies to this
		// item.
		actionSection.setVisibility(false, false);
		forceSection.setVisible3(false);

        originalViewButton.setVisible(false);
        conflictViewButton.setVisible(false);
        valueViewButton.setVisible(false);
		
        // Drops the previous item's extra buttons before this item's actions are added further
        // down.
        actionPanel.removeAll();
		
		descriptionArea.setText("");

		if (item != null) {
			Object target = item.getContent();
			
			String currentName = item.getDisplayName();
	    
			// A locked item is shown in the editor panel with its icon, and not in a text field or
			// area.
			boolean multiline = item.isLocked();
				
			// Text with a newline goes into the area; for example, "a\nb" shows nameScroll and
			// hides nameField.
			boolean usesTextArea = isMultiline(currentName);
				
			if (!multiline) {
				if (usesTextArea) {
					nameArea.setText(currentName);
				} else {
					nameField.setText(currentName);
				}
				
			} else {
				currentPanel.setModel(item.getIcon());
				currentPanel.setText(currentName);
				
			}
			
			// Exactly one of the field, the scrolled area and the editor panel stays visible for
			// the current value.
			nameScroll.setVisible(!multiline && usesTextArea);
			nameField.setVisible(!multiline && !usesTextArea);
			
			currentPanel.setVisible(multiline);
			
			originalViewButton.setVisible(item.hasContent());
			
			// The current-value field shows the item's priority, formatted together with its
			// read-only flag.
			this.currentValueField.setText(ProjectComparator.format(item.getPriority(),
					item.isReadOnly()));

			Object content = item.getAltContent();

			
			// The original row appears only when content and alternate content differ. A read-only
			// item with null alternate content keeps the row hidden even then.
			if (!ModelProperty.valuesEqual(target, content)
					&& (!item.isReadOnly() || content != null)) {
				
				originalSection.setVisible3(true);
				
				conflictViewButton.setVisible(item.hasPreview());
	        
				String s = item.getTitle();
				
				boolean m = item.isLocked();
				
				boolean ml = isMultiline(s);
				
				if (!m) {
					if (ml) {
						originalNameArea.setText(s);
					} else {
						originalNameField.setText(s);
					}
				} else {
					originalPanel.setText(s);
				}
				
				originalScroll.setVisible(!m && ml);
				originalNameField.setVisible(!m && !ml);
				
				originalPanel.setVisible(m);
			} else {
	        	originalSection.setVisible3(false);
	        	conflictViewButton.setVisible(false);
	        }
			
			
			// The revision row needs an available item with a positive index; the committer comes
			// from valueFor and may be null.
			if (item.isPresent()) {
			if (item.isAvailable()
					&& item.getIndex() > 0) {
				
				String rev = ProjectComparator.format(item.getIndex());
			
				String m = valueFor(item.getIndex());
				
				revisionField.setText(rev);
				commitByField.setText(m);
				revisionSection.setVisible3(true);
			} else {
				revisionSection.setVisible3(false);
			}
			
			// A source value that differs from the current content shows the conflict row and
			// flags both the current and the conflict fields as invalid.
			if (item.isAvailable()) {
				if (!ModelProperty.valuesEqual(target, item.getSource())) {
					
					conflictSection.setVisible3(true);
					
					valueViewButton.setVisible(item.hasFile());
			        
					String s = item.getLabel();
					
					boolean m = item.isLocked();
					
					boolean ml = isMultiline(s);
					
					if (!m) {
						if (ml) {
							conflictNameArea.setText(s);
						} else {
							conflictNameField.setText(s);
						}
					} else {
						conflictPanel.setModel(item.getSecondaryIcon());
						conflictPanel.setText(s);
					}
					
					conflictScroll.setVisible(!m && ml);
					conflictNameField.setVisible(!m && !ml);
					
					conflictPanel.setVisible(m);
					conflictNameField.setValid(false);
					nameField.setValid(false);
				} else {
					
					conflictSection.setVisible3(false);
					
					valueViewButton.setVisible(false);
				}
			} else {
				conflictSection.setVisible3(false);

				valueViewButton.setVisible(false);
			}
			
			// Overwrite follows canEdit and Revert follows canDelete. The whole group is hidden
			// again if an action is already recorded under the item's name.
			actionSection.setVisible3(true);
			overwriteButton.setVisible(item.canEdit());
			
			revertButton.setVisible(item.canDelete());
			
			// an action already recorded for this item hides the resolution buttons
			if (model.getValue(item.getName()) != null) {
				actionSection.setVisible3(false);
			} 
			
			if (item.isDraggable()) {
	
				noticeArea.setVisible (true);
				
				// A null highlight colour falls back to the revision field's foreground, so the
				// notice never keeps an earlier item's colour.
				Color c = item.getHighlightColor();

				if (c != null) {
					noticeArea.setForeground(c);
				} else {
					noticeArea.setForeground(revisionField.getForeground());
				}
				
				String s = item.getTooltip();
								
				noticeArea.setText(s);
			} else {
				noticeArea.setVisible (false);
			}
			
			
			detailSection.setVisible3(false);
			} else {
				// An item that is not present shows no revision, conflict or notice rows; its
				// action buttons stay visible unless an action is already recorded.
				revisionSection.setVisible3(false);
				conflictSection.setVisible3(false);
				
				if (model.getValue(item.getName()) != null) {
					actionSection.setVisible3(false);
				} 
				
				noticeArea.setVisible (false);

				detailSection.setVisible3(false);
			}
			
			propertiesModel.setProperties(item.getChildren());
	    	
	        // A null or empty property array hides the properties label and table.
	        if (propertiesModel.properties == null || propertiesModel.properties.length == 0) {
	        	propertiesSection.setVisible3(false);
	        } else {
	        	propertiesSection.setVisible3(true);
	        	propertiesTable.repaint();
	        	propertiesTable.revalidate();
	        }
	        
    		try {
			// isVisible reads each button's own flag as set above in this call, so the warning
			// shows whenever any View button applies, even before the panel is on screen.
			if (conflictViewButton.isVisible()
					|| originalViewButton.isVisible()
					|| valueViewButton.isVisible()) {
				warningArea.setVisible(true);
				
				LanguageManager manager = LanguageManager.getInstance();
								
				// The English text is the key passed to the language manager; its translation is
				// shown in red.
				String msg = manager.translate(
						"* External files open from here are read only and any changes will not be commit to server.");
				
				warningArea.setForeground(Color.RED);
				warningArea.setText(msg);
			} else {
				warningArea.setVisible(false);
			}
    		} catch (Exception e) {
    			Logger.log(e);
    		}
	        
	        
	        // The force row appears only when the session is not single, the item is dirty,
	        // Overwrite is hidden and no action is recorded. It then hides Reset, which shares the
	        // button row.
	        if (!session.isSingle() && item.isDirty() 
					&& !overwriteButton.isVisible()
					&& model.getValue(item.getName()) == null) {
	        	forceSection.setVisible3(true);
	        	
	        	resetButton.setVisible(false);
	        }
	        
	        try {
	        	// Each action becomes a button that also gets an UpdateListener. Exceptions are
	        	// logged, so a failing item still gets the rest of the display.
	        	Action[] update = item.getActions(model.getTracker(), dp);
	        	
	        	if (update != null) {
	        		for (Action a : update) {
	        			JButton button = new JButton(a);
	        			button.addActionListener(new UpdateListener(this));
	        			actionPanel.add(button);
	        		}
	        	}
	        } catch (Exception e) {
	        	Logger.log(e);
	        }
	        
	        final JComponent textField = panel;
	        
	        // re-layout the enclosing window once the new content is in place
	        Runnable r = new Runnable() {
				@Override
				public void run() {
		    		textField.invalidate();
		    		
		    		Window parent = SwingUtilities.getWindowAncestor(textField);
		    		if (parent != null) {
		    			parent.pack();
		    		}
				}
	        };
	    	
	    	SwingUtilities.invokeLater(r);
	    	
	        // Filled only when a subtitle exists; otherwise the area stays empty, as it was
	        // cleared at the top.
	        String note = item.getSubtitle();
	        if (note != null) {
	        	descriptionArea.setText(note);
	        }
		} else {	// item == null
			// The empty state shows a blank single-line field; action buttons and View buttons
			// were already hidden above.
			nameField.setText(null);
			nameField.setVisible(true);
			nameScroll.setVisible(false);
			currentPanel.setVisible(false);
			noticeArea.setVisible(false);
			warningArea.setVisible(false);
			currentValueField.setText(null);
			originalSection.setVisible3(false);
			conflictSection.setVisible3(false);
			revisionSection.setVisible3(false);

			propertiesModel.setProperties(null);
			propertiesSection.setVisible3(false);
			
			detailSection.setVisible3(false);
		}
	}
	
	
	/**
	 * A null string counts as single-line, and only "\n" counts as a line break, so text with a
	 * bare "\r" stays in the field.
	 */
	private boolean isMultiline(String str) {
		return (str != null) && (str.indexOf("\n") != -1);
	}

	/**
	 * Applies the current item's own side, then refreshes the session.
	 */
	final void discard() {
		applyCurrent(false);
		session.refresh();
	}
	
	/**
	 * Does nothing when no item is shown; otherwise it applies one side and notifies the detail
	 * panel.
	 */
	void applyCurrent(boolean fromRepo) {
		ItemBase item = current;

		if (item != null) {
			applyChangeSide(item, fromRepo);
			dp.notifyApply();
		}
		
	}

    void applyChange(ItemBase item) {
    	applyChangeSide(item, false);
    }	// applyChange
    		
    /**
     * fromRepo chooses the gate and the action: isDirty with createSecondaryView, or canEdit with
     * createViewModel. If the gate is false, nothing is removed, recorded or marked.
     */
    void applyChangeSide(ItemBase item, boolean fromRepo) {
    	String name = null;

    	boolean first = false;
    	
    	if (fromRepo) {
    		first = item.isDirty();
    	} else {
    		first = item.canEdit();
    	}
    	
    	if (first) {
    		name = item.getName();

    		// Undoes and removes any earlier entry under the item's name before the new action is
    		// built.
    		removeEntry(name);
    		
    		EditAction action;
    		
    		if (fromRepo) {
    			action = item.createSecondaryView();
    		} else {
    			action = item.createViewModel();
    		}
    		
    		Logger.log("action " + action);
    		
    		// An action with its own name is stored under that name. applyAction then redraws only
    		// when that name equals current's name, so the item is redrawn here explicitly.
    		if (action.getName() != null) {
    			applyAction(action.getName(), action);
                
    			display(item);
    		} else {
    			applyAction(name, action);
    		}
    		
    		model.markApplied(item);
    	}
	}	// applyChangeSide	
	
	// add a new action to the action set
	public void applyAction(String fullName, EditAction ea) {
		// Merge rules: an existing composite of the same kind takes the new composite's names and
		// nothing is executed. An existing entry of another kind, or a non-composite entry that is
		// not equal, is undone and replaced. For example, an existing kind-K composite named [x]
		// that receives a kind-K composite named [y] becomes [x, y].
		EditAction ea2 = model.getValue(fullName);

		boolean push = false;
		
		if (ea2 != null) {
			if (ea2 instanceof CompositeEditAction) {
				CompositeEditAction cea = (CompositeEditAction) ea2;
				
				if (cea.isSameKind(ea)) {
					push = false;
					
					if (ea instanceof CompositeEditAction) {
						String[] names = ((CompositeEditAction) ea).getNames();
						for (String name : names) {
							cea.addName(name);
						}
					}
				} else {
					push = true;
				}
			} else {
				push = !ea.equals(ea2);
			}
			
		} else {
			push = true;
		}
		
		// Only this path executes anything; the merge path only adds names.
		if (push) {
			if (ea2 != null) {
				removeEntry(fullName);
			}
			// The action is stored only if execute returns true; a rejected action is logged and
			// leaves the key empty, because the old action was already removed.
			if (ea.execute()) {
				model.putValue(fullName, ea);

				if (current != null && fullName.equals(current.getName())) {
					display(current);
				}

				int childCount;
				
				CompositeEditAction[] children = ea.getChildren();
				
				childCount = (children == null) ? 0 : children.length;
				
				// A child is applied when its slot is empty or holds the same kind, which merges
				// it; a slot of another kind is left alone.
				for (int i = 0; i < childCount; i++) {
					CompositeEditAction child = children[i];

					EditAction existing = model.getValue(child.getName());

					if (existing == null || child.isSameKind(existing)) {
						applyAction(child.getName(), child);
					}
				}

				CompositeEditAction[] befores = new CompositeEditAction[] {
						ea.getBefore(), ea.getOuter()
				};

				// Before and outer actions are added only where nothing is recorded yet.
				for (CompositeEditAction before : befores) {
					if (before != null && model.getValue(before.getName()) == null) {
						applyAction(before.getName(), before);
					}
				}
	            
				CompositeEditAction[] afters = new CompositeEditAction[] {
						ea.getAfter(), ea.getInner()
				};
				
				// After and inner actions are always passed on, so they go through the merge or
				// replace rules above.
				for (CompositeEditAction after : afters) {
					if (after != null) {
						applyAction(after.getName(), after);
					}
				}
			} else {
				Logger.log(">>> Action rejected: " + ea + ", " + fullName);
			}
		}
		
	}	// applyAction

	/**
	 * Reverts the current item to the repository side, then redraws, notifies and refreshes; it
	 * does nothing when no item is shown.
	 */
	final void overwriteCurrent() {
		ItemBase item = current;

		if (item != null) {
			pushChange(item);
			display(item);
			dp.notifyApply();
			session.refresh();
		}
	}
	
	/**
	 * Gated by canDelete. It undoes any earlier entry, records the editor action under its own
	 * name or else under the item's name, and marks the item reverted.
	 */
	void pushChange(ItemBase item) {
		if (item.canDelete()) {
			
			String name = item.getName();
			removeEntry(name);

			final EditAction action = item.createEditor();
            
			Logger.log("action " + action);
            
			if (action.getName() != null) {
				pushAction(action.getName(), action);

				display(item);
			} else {
				pushAction(name, action);
			}
			
			model.markReverted(item);
		}
	}

	// add a new action to the action set
	public void pushAction(String fullName, EditAction ea) {
		
		// Uses the same merge rules as applyAction. On replace it removes the entry
		// unconditionally, which does nothing when the entry is absent. All four related actions
		// are added only when absent, and a rejected action is dropped without a log entry.
		EditAction ea2 = model.getValue(fullName);

		boolean push = false;

		if (ea2 != null) {
			if (ea2 instanceof CompositeEditAction) {
				CompositeEditAction cea = (CompositeEditAction) ea2;
				
				if (cea.isSameKind(ea)) {
					push = false;
					
					if (ea instanceof CompositeEditAction) {
						String[] names = ((CompositeEditAction) ea).getNames();
						for (String name : names) {
							cea.addName(name);
						}
					}
				} else {
					push = true;
				}
			} else {
				push = !ea.equals(ea2);
			}
		} else {
			push = true;
		}

		if (push) {
			removeEntry(fullName);

			if (ea.execute()) {
				model.putValue(fullName, ea);

				if (current != null && fullName.equals(current.getName())) {
					display(current);
				}

				CompositeEditAction[] children = ea.getChildren();
				
				int childCount = (children == null) ? 0 : children.length;
				
				for (int i = 0; i < childCount; i++) {
					CompositeEditAction child = children[i];

					EditAction existing = model.getValue(child.getName());

					if (existing == null || child.isSameKind(existing)) {
						pushAction(child.getName(), child);
					}
				}

				CompositeEditAction[] related = new CompositeEditAction[] {
					ea.getBefore(), ea.getAfter(), ea.getInner(), ea.getOuter()
				};
				
				// The before, after, inner and outer actions are treated alike here, unlike
				// applyAction, which always passes after and inner on.
				for (CompositeEditAction child : related) {
					if (child != null && model.getValue(child.getName()) == null) {
						pushAction(child.getName(), child);
					}
				}
			}
		}
	}

	/**
	 * Drops any recorded action for the current item without recording a new one, then redraws,
	 * notifies and refreshes.
	 */
	final void forceOverwrite() {
		ItemBase current2 = current;
		
		if (current2 != null) {
			resetItem(current2);
			
			display(current2);
			
			dp.notifyApply();
			
			session.refresh();
		}
	}
	
	/**
	 * The undo runs inside removeEntry, and the item is marked reset in the model.
	 */
	void resetItem(ItemBase item) {
		removeEntry(item.getName());

		if (current != null && item.getName().equals(current.getName())) {
			display(item);
		}

		model.markReset(item);
	}

	public boolean hasEntry(ItemBase item) {
		return model.getValue(item.getName()) != null;
	}

	// remove an existing action from the action set
	public void removeEntry(String fullName) {
		// Undoes the entry before removing its key. The key is removed before recursing, so a name
		// reached again through names, children or related actions finds nothing and stops.
		// Dependent entries are undone after the entry that owns them.
		EditAction ea = model.getValue(fullName);
		
		if (ea != null) {
			ea.undo();

			model.removeValue(fullName);

			if (ea instanceof CompositeEditAction) {
				String[] names = ((CompositeEditAction) ea).getNames();
				
				for (String name : names) {
					removeEntry(name);
				}
			}

			CompositeEditAction[] children = ea.getChildren();
			int childCount = (children == null) ? 0 : children.length;
			for (int i = 0; i < childCount; i++) {
				removeEntry(children[i].getName());
			}

			CompositeEditAction[] related = new CompositeEditAction[] {
					ea.getBefore(), ea.getAfter(), ea.getInner(), ea.getOuter()
			};
			for (CompositeEditAction rel : related) {
				if (rel != null) {
					removeEntry(rel.getName());
				}
			}
		}
	}

	// check if a full name is already present
	public boolean hasName(String name) {
		return model.getValue(name) != null;
	}

	final void acceptAction() {
		ItemBase item2 = current;
		
		if (item2 != null) {
			// A new renderer is created on every click and nothing keeps it. A null renderer makes
			// the click do nothing, and acceptAction, rejectAction and confirmAction all follow
			// this pattern.
			Lifecycle en = item2.createRenderer();
			
			if (en != null) {
				en.apply();
			}
		}
	}

	final void rejectAction() {
		ItemBase item2 = current;
		
		if (item2 != null) {
			Lifecycle en = item2.createRenderer();
			
			if (en != null) {
				en.revert();
			}
		}
	}

	final void confirmAction() {
		ItemBase item2 = current;
		
		if (item2 != null) {
			Lifecycle en = item2.createRenderer();
			
			if (en != null) {
				en.dispose();
			}
		}
	}
	
	/**
	 * Maps revision numbers to committers. Only hits are cached, so a revision with no log entry
	 * is scanned for again on each lookup.
	 */
	private Map<Integer, String> idCache;
	/**
	 * Loaded on the first lookup for the workspace seen then, and reused for all later lookups.
	 */
	private CheckinLog[] indices;
	
	// looks up who committed the given revision, caching the answer
	private String valueFor(int id) {
		// Returns null when the project or workspace is missing, when no log entry has the
		// revision, or when the lookup throws; the exception is logged. For example, revision 12
		// is found by a linear scan the first time and then read from idCache.
		try {
			ProjectContext repository = session.getProject();
			
			RemoteItem element = session.getWorkspace();
			
			if (repository == null || element == null) {
				return null;
			}
			
			if (idCache == null) {
				idCache = new HashMap<Integer, String>();
			}
			
			String forId = idCache.get(id);
			
			if (forId == null) {
				if (indices == null) {
					ProjectFiles pfl = new ProjectFiles(repository);
					
					indices = pfl.forItem(element).toArray();
				}
				
				if (indices != null) {
					CheckinLog[] indices2 = indices;
					
					int i, n = indices2.length;

					for (i = 0; i < n; i++) {
						CheckinLog info = indices2[i];

						if (info.getVersion() == id) {
							forId = info.getUserName();

							idCache.put(id, forId);

							break;
						}
					}
				}
			}
			
			return forId;
		} catch (Exception e) {
			Logger.log(e);
		}

		return null;
	}
	
	/**
	 * Forgets the current item, so the button handlers do nothing, and empties the property rows;
	 * the visible fields keep their text until the next display.
	 */
	public void clear() {
		current = null;
		
		if (propertiesModel != null) {
			propertiesModel.setProperties(null);
		}
	}
}
