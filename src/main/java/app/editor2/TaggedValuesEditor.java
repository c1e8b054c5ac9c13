/*
 * Shows and edits the tagged values of one element as a two-column grid: a header with the title
 * and a hover add button, then a label and an editor for each tag. rebuild reads the tags through
 * ReferenceUtils and picks an editor by type code. Editors commit through applyValue or
 * applyValueWithNickname, which run create or update commands against the project and change the
 * TagValue only on success. Fonts, colors and the editable flag are kept on the editor and applied
 * again to every new set of row components.
 */
package app.editor2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.ui.BorderFactory2;
import app.icons.IconButton;
import app.naming.CallbackRegistry;
import app.commands.CreateTagCommand;
import app.commands.UpdateTagCommand;
import app.documents.IntegerDocument;
import app.documents.RealDocument;
import app.usecase.ElementInfo;
import app.fields.EditableField;
import app.fields.FieldKind;
import app.icons.IconFactory;
import app.i18n.Translator;
import app.icons.AddIcon;
import app.model.ModelElement3;
import app.project.Project2;
import app.model.ReferenceUtils;
import app.tags.TagValue;
import app.util.UiScale;

public class TaggedValuesEditor
{
	/**
	 * Outer panel returned by getPanel. It holds the header as its first row, then the tag rows,
	 * and it is also the panel that gets scrolled and highlighted.
	 */
	JPanel rowsPanel;
	
	private final JLabel titleLabel;
	private final JPanel headerPanel;
	
    /**
     * Every text-like editor built by the last rebuild. commitEdits and setEditable walk this
     * list, so a new field type must be added here for its text to be saved.
     */
    private Collection<EditableField> fieldEditors = new ArrayList<EditableField>();

    /**
     * The three lists from here on hold the other row editors only so that setEditable can show,
     * hide or disable their controls.
     */
    private Collection<ValueCell> checkRows = new ArrayList<ValueCell>();
    private Collection<ComboRowEditor> comboRows = new ArrayList<ComboRowEditor>();
    private Collection<ClassifierCell> listRows = new ArrayList<ClassifierCell>();

    
	/**
	 * Element whose tags are shown; when null, only the header is shown. applyValue reads its id,
	 * so it must still be the right element when edits are committed.
	 */
	ElementInfo element;
	final Project2 context;

	Font baseFont, boldFont;
	
	Color foreground;
	
	
	/**
	 * Row painted as selected by HighlightPanel2; it is reset on each rebuild because the old rows
	 * are discarded.
	 */
	TagRow selectedRow = null;
	private static final String SELECTION_KEY = "Row.selection";
	
	final TagMouseHandler mouseHandler = new TagMouseHandler(this);
	
	
	/**
	 * Rows in display order for tags that got an editor; null before the first element is set and
	 * after dispose.
	 */
	TagRow[] rows;
	
	/**
	 * Remembered so rebuild can give freshly built editors the current mode.
	 */
	boolean editable = false;
	
	public TaggedValuesEditor(Project2 context)
	{
		this.context = context;
		
		
		JLabel title = new JLabel(Translator.translate("Tagged Values"));
		
		IconButton addButton = new IconButton(IconFactory.createIcon(new AddIcon(), 10, 10));
		addButton.setToolTipText(Translator.translate("Add Tagged Value"));
		
		JPanel buttonPanel = new AddButtonPanel(this, new BorderLayout(), addButton);
		buttonPanel.setOpaque(false);
		
		buttonPanel.add(addButton, BorderLayout.CENTER);
		
		JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		header.add(title);
		// A fixed 5-pixel gap, not scaled, separates the title from the add button.
		header.add(Box.createHorizontalStrut(5));
		header.add(buttonPanel);
		
		header.setBorder(BorderFactory2.createBorder(5, 0, 5, 20));
		
		
		// The grid has a label column and a value column; the header spans both.
		final JPanel rows = new HighlightPanel2(this, new GridBagLayout());
		
		
		//assign the values
		this.titleLabel = title;
		this.headerPanel = header;
		this.rowsPanel = rows;
		
		
		// The shared mouse handler is registered on the panel and the header parts, so clicks
		// there reach the same handler as clicks on rows.
		rows.addMouseListener(mouseHandler);
		title.addMouseListener(mouseHandler);
		addButton.addMouseListener(mouseHandler);
		buttonPanel.addMouseListener(mouseHandler);
		header.addMouseListener(mouseHandler);
		
		
		// Not stored: the controller registers itself as a listener on the header, title and
		// button, and those registrations keep it reachable.
		new AddButtonController(this, header, title, addButton);
	}
	
	public JPanel getPanel()
	{
		return rowsPanel;
	}

	/**
	 * Commits what is being edited and drops the rows and the element, when the details panel
	 * that holds this editor is torn down.
	 */
	public void dispose()
	{
		// The commit must come before the lists are cleared, or text still in the fields would be
		// lost.
		commitEdits();
		rows = null;
		selectedRow = null;
		element = null;
		rowsPanel.removeAll();
		fieldEditors.clear();
		checkRows.clear();
		comboRows.clear();
		listRows.clear();
	}
	
	
	final void repaintPanel()
	{
		rowsPanel.repaint();
	}
	
	
	/**
	 * The title takes the label font at once; the base font and the bold font derived from it
	 * reach rows only on the next rebuild.
	 */
	public void setFonts(Font labelFont, Font baseFont)
	{
		titleLabel.setFont(labelFont);
		this.baseFont = baseFont;
		this.boldFont = baseFont.deriveFont(Font.BOLD);
	}
	

	/**
	 * The title color changes at once; the base color reaches labels and fields only when rebuild
	 * creates them.
	 */
	public void setColors(Color labelColor, Color baseColor)
	{
		titleLabel.setForeground(labelColor);
		this.foreground = baseColor;
	}

	
	public void setElement(ElementInfo element) 
	{
		// Edits are committed while the old element is still set, because applyValue writes to
		// element's id; committing after the switch would send them to the new element.
		commitEdits();
		fieldEditors.clear();
		this.element = element;
		
		rebuild();
	}
	
	
	/**
	 * Discards every row editor and builds the grid again from the element's current tags;
	 * setElement and NewTagAction both call it.
	 */
	public void rebuild()
	{
		// Pending text would be lost with the removed fields, so it is saved first.
		commitEdits();
		
		rows = null;
		selectedRow = null;
		
		rowsPanel.removeAll();
		
		fieldEditors.clear();
		
		checkRows.clear();
		comboRows.clear();
		listRows.clear();
		
		
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		
		// The header is re-added first after removeAll, ends its grid row, and takes extra width
		// through weightx 1.
		rowsPanel.add(headerPanel, c);
		
		if (element != null)
		{
			//1st column
			GridBagConstraints labelConstraint =  new GridBagConstraints();
	
			labelConstraint.anchor = GridBagConstraints.WEST;
			
			int LABEL_RIGHT_SIZE = 85;
			// The label column gets a right inset of 85 scaled, which spaces the labels from the
			// values.
			labelConstraint.insets.right = UiScale.getInstance().scale(LABEL_RIGHT_SIZE);
			
			
			//2nd column
			GridBagConstraints valueConstraint =  new GridBagConstraints();
			
			valueConstraint.anchor = GridBagConstraints.WEST;
			valueConstraint.insets.left = UiScale.getInstance().scale(5);
			// valueConstraint ends the grid row, so each tag takes exactly one row: its label,
			// then its value.
			valueConstraint.gridwidth = GridBagConstraints.REMAINDER;
			valueConstraint.weightx = 1;
			
			
			GridBagConstraints textFieldConstraint =  new GridBagConstraints();
	
			textFieldConstraint.anchor = GridBagConstraints.WEST;
			textFieldConstraint.gridwidth = GridBagConstraints.REMAINDER;
			textFieldConstraint.weightx = 1;
			// Text fields fill the row's width; numericFieldConstraint below has no fill, so
			// number and choice fields keep their own preferred width.
			textFieldConstraint.fill = GridBagConstraints.HORIZONTAL;
			
			
			GridBagConstraints numericFieldConstraint =  new GridBagConstraints();
	
			numericFieldConstraint.anchor = GridBagConstraints.WEST;
			
			numericFieldConstraint.gridwidth = GridBagConstraints.REMAINDER;
			numericFieldConstraint.weightx = 1;
			
			TagValue[] tags = ReferenceUtils.getTagValues(element, context);
			
			Collection<TagRow> addedRows = new ArrayList<TagRow>();
			
			
			for (TagValue v : tags)
			{
				JLabel label = new JLabel();
				
				// Custom tags show a translated "(custom)" suffix after the name.
				if (v.isCustom())
				{
					label.setText(v.getName() + " " + Translator.translate("(custom)"));
				}
				else
				{
					label.setText(v.getName());
				}
				
				
				label.setFont(baseFont);
				label.setForeground(foreground);
				
				label.addMouseListener(mouseHandler);
				
				TagRow row = null;
				
				
				// Each case sets labelConstraint's anchor and top inset again because the object
				// is reused. Adding a component copies the constraint into the layout, but a value
				// left by one case, such as case 1's NORTHWEST and text offset, would otherwise
				// carry over to the next row.
				switch (v.type)
				{
					//rows that are text fields
					case 1:
						//multiple lines of text - long editable field
						TagTextField f1 = new TagTextField(this, FieldKind.MULTI_LINE, v);
						f1.setPrompt(Translator.translate(ReferenceUtils.getTypeName(v.type)));
						
						f1.setFont(baseFont);
						f1.setForeground(foreground);
						
						f1.setValue(v.getValue(), false);
						
						labelConstraint.anchor = GridBagConstraints.NORTHWEST;
						// Multi-line rows anchor the label to the top and push it down by the
						// field's text offset, so it lines up with the first line of text.
						labelConstraint.insets.top = f1.getTextOffset();
						
						rowsPanel.add(label, labelConstraint);
						rowsPanel.add(f1, textFieldConstraint);
						
						fieldEditors.add(f1);
						
						row = mouseHandler.createRowFor(v, f1, label);
						break;
						
					case 8:
						TagLineField f2 = new TagLineField(this, FieldKind.SINGLE_LINE, v);
						f2.setPrompt(Translator.translate(ReferenceUtils.getTypeName(v.type)));
						
						f2.setFont(baseFont);
						f2.setForeground(foreground);
						
						f2.setValue(v.getValue(), false);
							
						labelConstraint.anchor = GridBagConstraints.WEST;
						labelConstraint.insets.top = UiScale.getInstance().scale(0);
						
						rowsPanel.add(label, labelConstraint);
						rowsPanel.add(f2, textFieldConstraint);
						
						fieldEditors.add(f2);
						
						row = mouseHandler.createRowFor(v, f2, label);
						break;
						
						
					case 3:
					case 4:
						
						TagNumberField f3 = new TagNumberField(this, FieldKind.SINGLE_LINE, v);
						f3.setPrompt(Translator.translate(ReferenceUtils.getTypeName(v.type)));
						
						f3.setFont(baseFont);
						f3.setForeground(foreground);
						
						if (v.type == 3)
						{
							// Type 3 gets an IntegerDocument and type 4 a RealDocument; the
							// document is set before setValue so the initial text lands in the new
							// document.
							f3.getTextComponent().setDocument(new IntegerDocument());
						}
						else
						{
							f3.getTextComponent().setDocument(new RealDocument());
						}
						
						f3.setValue(v.getValue(), false);
						
						//set the preferred width
						{
							int numberWidth = UiScale.getInstance().scale(150);
							
							// Number fields get a fixed preferred width of 150 scaled and keep
							// their own height.
							f3.setPreferredSize(new Dimension(numberWidth, f3.getPreferredSize().height));
						}
						
						
						labelConstraint.anchor = GridBagConstraints.WEST;
						labelConstraint.insets.top = UiScale.getInstance().scale(0);
						
						rowsPanel.add(label, labelConstraint);
						rowsPanel.add(f3, numericFieldConstraint);
						
						fieldEditors.add(f3);
						
						row = mouseHandler.createRowFor(v, f3, label);
						break;
						
					//Other rows with labels and components
					case 2:
						{
							ClassifierCell c5 = new ClassifierCell(this, v);
							
							labelConstraint.anchor = GridBagConstraints.WEST;
							labelConstraint.insets.top = UiScale.getInstance().scale(0);
							
							rowsPanel.add(label, labelConstraint);
							rowsPanel.add(c5.getPanel(), valueConstraint);
							
							// Kept so setEditable can show or hide this cell's button.
							listRows.add(c5);
							
							row = c5.createRow(v, label);
						}
						break;
						
							
						
					case 6:
					case 7:
						{
							// Types 6 and 7 share ValueCell, whose button setEditable shows or
							// hides.
							ValueCell vc = new ValueCell(this, v);
							
							labelConstraint.anchor = GridBagConstraints.WEST;
							labelConstraint.insets.top = UiScale.getInstance().scale(0);
							
							rowsPanel.add(label, labelConstraint);
							rowsPanel.add(vc.getPanel(), valueConstraint);
							
							checkRows.add(vc);
							
							row = vc.createRow(v, label);
						}
						break;
							
						
					case 5:
						{
							ComboRowEditor cb = new ComboRowEditor(this, v);
							
							labelConstraint.anchor = GridBagConstraints.WEST;
							labelConstraint.insets.top = UiScale.getInstance().scale(0);
							
							rowsPanel.add(label, labelConstraint);
							rowsPanel.add(cb.getPanel(), valueConstraint);
							
							comboRows.add(cb);
							
							row = cb.createRow(v, label);
						}
						break;
						
					case 9:
						{
							TagWideField f4 = new TagWideField(this, FieldKind.CHOICE, v);
							
							// With an enumeration, the prompt is its display name and the choices
							// are its literals; without one, the field shows the generic type name
							// and no options are set.
							if (v.enumeration != null)
							{
								f4.setPrompt(v.enumeration.getDisplayName());
								f4.setOptions(ReferenceUtils.getLiterals(v.enumeration, context));
							}
							else
							{
								f4.setPrompt(Translator.translate(ReferenceUtils.getTypeName(v.type)));
							}
							
							f4.setFont(baseFont);
							f4.setForeground(foreground);
							
							f4.setValue(v.getValue(), false);
							
							labelConstraint.anchor = GridBagConstraints.WEST;
							labelConstraint.insets.top = UiScale.getInstance().scale(0);
							
							rowsPanel.add(label, labelConstraint);
							rowsPanel.add(f4, numericFieldConstraint);
							
							fieldEditors.add(f4);
							
							row = mouseHandler.createRowFor(v, f4, label);
						}
						break;
						
					// Unknown codes still get a label, with glue in the value column to keep the
					// grid aligned, but no editor and no TagRow, so they can't be selected or
					// edited.
					default:
						labelConstraint.anchor = GridBagConstraints.WEST;
						labelConstraint.insets.top = UiScale.getInstance().scale(0);
						
						rowsPanel.add(label, labelConstraint);
						
						rowsPanel.add(Box.createGlue(), valueConstraint);
					}
					
					
					if (row != null)
					{
						addedRows.add(row);
					}
			}
			
			// Only tags that produced a TagRow are listed, so rows can be shorter than the tag
			// count.
			this.rows = addedRows.toArray(new TagRow[addedRows.size()]);
		}
		
		
		// Needed after removeAll and the adds so the layout is recomputed; the repaint then clears
		// stale pixels.
		rowsPanel.revalidate();
		
		
		repaintPanel();
		
		
		// New editors start in their default mode; this reapplies the current one to them.
		setEditable(editable);
	}
	
	
	/**
	 * Only fieldEditors are committed here; combos write their value on each change through
	 * BooleanChangeListener.
	 */
	public void commitEdits()
	{
		for (EditableField f : fieldEditors)
		{
			f.commitEdit();	
		}
	}


	/**
	 * Fields switch editability, cell buttons are hidden or shown, and combos are disabled rather
	 * than hidden.
	 */
	public void setEditable(boolean editable)
	{
		this.editable = editable;

		for (EditableField f : fieldEditors)
		{
			f.setEditable(editable);	
		}
		
		for (ValueCell c : checkRows)
		{
			c.getButton().setVisible(editable);
		}
		
		for (ComboRowEditor c : comboRows)
		{
			c.getCombo().setEnabled(editable);
		}
		
		for (ClassifierCell c : listRows)
		{
			c.getButton().setVisible(editable);
		}
	}
	

	/**
	 * A TagValue with no id exists only in this view, so its first commit creates the tag and
	 * later commits update it. The local value changes only when the command reports success, so a
	 * failed command leaves the TagValue as it was.
	 */
	void applyValue(TagValue v, String newValue)
	{
		if (v.getId() == null)
		{
			//create
			CreateTagCommand command = new CreateTagCommand
			(element.getId(), v.getName(), newValue, 
					v.type, null, v.enumerationId);
			 
			if (command.execute(context))
			{
				// Storing the new id sends this row's next commit down the update path instead of
				// creating a second tag.
				v.setId(command.getCreatedElement().getId());
				v.setValue(newValue);
			}
		}
		else
		{
			UpdateTagCommand command = new UpdateTagCommand(element.getId(), v.getId(), newValue, null);
			
			if (command.execute(context))
			{
				v.setValue(newValue);
			}
		}
	}
	

	/**
	 * Like applyValue, but for a referenced element: its nickname and the value CallbackRegistry
	 * resolves for it are sent together, and only the resolved value is kept on the TagValue. A
	 * null element clears both.
	 */
	void applyValueWithNickname(TagValue v, ModelElement3 nicknameElement)
	{
		String newValue;
		String newValueNickname;
		
		if (nicknameElement == null)
		{
			newValue = null;
			newValueNickname = null;
		}
		else
		{
			newValueNickname = nicknameElement.getNickname();
			newValue = CallbackRegistry.resolve(nicknameElement, this.context.getEnvironment());
		}
		
		// Create passes the nickname in the value position and the resolved value fifth; update
		// passes them third and fourth.
		if (v.getId() == null)
		{
			//create
			CreateTagCommand command = new CreateTagCommand
			(element.getId(), v.getName(), newValueNickname, v.type, newValue, v.enumerationId);
			
			if (command.execute(context))
			{
				v.setId(command.getCreatedElement().getId());
				v.setValue(newValue);
			}
		}
		else
		{
			UpdateTagCommand command = new UpdateTagCommand(element.getId(), v.getId(), newValueNickname, newValue);
			
			if (command.execute(context))
			{
				v.setValue(newValue);
			}
		}
	}
}
