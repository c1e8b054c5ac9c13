/*
 * Builds the category dialog body: a labelled, scrolled CategoryList above two button rows. The
 * first row holds Select All, Deselect All and Invert, and the second holds OK and Cancel, whose
 * listeners the caller supplies. The bulk actions change the ItemData objects held in the list
 * model and then repaint the list. applySelection turns the checked items into a DockViewState for
 * the linked CategoryPane. buildPanel must run first, since it creates the list and buttons that
 * every other method uses.
 */
package v.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import app.text.Localizer;
import app.dock.CategoryPane;
import app.dock.DockViewState;
import app.dock.ItemData;
import app.ui.laf.ThemedComponent;

public class CategoryPanel {
			
    /**
     * CategoryDialog uses these for both its size and its position centred on the owner.
     */
    public static final int DIALOG_WIDTH = 400;
    public static final int DIALOG_HEIGHT = 450;

    /**
     * Each button takes the larger of its preferred size and this minimum, so a button whose
     * preferred size is 60x20 becomes 75x23.
     */
    public static final int BUTTON_MIN_WIDTH = 75;
    public static final int BUTTON_MIN_HEIGHT = 23;    
    
    public static final int SPACER_WIDTH = 5;
    
	/**
	 * The list is package-visible so the mouse and key listeners can read it directly. It is null
	 * until buildPanel runs.
	 */
	CategoryList list;
	
    private JComponent body;
    private AbstractButton okButton;
    private AbstractButton cancelButton;
    
	public JComponent buildPanel(CategoryPane linkedDocument, ActionListener ok, ActionListener cancel) {
		final AbstractButton selectAll = Dialogs.createButton(Localizer.getInstance().translate("Select All"));
		selectAll.setMnemonic('s');
		final Dimension ssize = selectAll.getPreferredSize();
		selectAll.setSize(Math.max((int)ssize.getWidth(), BUTTON_MIN_WIDTH), Math.max((int)ssize.getHeight(), BUTTON_MIN_HEIGHT)); 
		// Fixing the preferred size makes the FlowLayout keep the enlarged size.
		selectAll.setPreferredSize(selectAll.getSize());		
		selectAll.addActionListener(new SelectAllListener(this));
		
		final AbstractButton deselectAll = Dialogs.createButton(Localizer.getInstance().translate("Deselect All"));
		deselectAll.setMnemonic('d');
		final Dimension dsize = deselectAll.getPreferredSize();
		deselectAll.setSize(Math.max((int)dsize.getWidth(), BUTTON_MIN_WIDTH), Math.max((int)dsize.getHeight(), BUTTON_MIN_HEIGHT));
		deselectAll.setPreferredSize(deselectAll.getSize());						
		deselectAll.addActionListener(new DeselectAllListener(this));
		
		final AbstractButton invert = Dialogs.createButton(Localizer.getInstance().translate("Invert"));
		invert.setMnemonic('i');
		final Dimension isize = invert.getPreferredSize();
		invert.setSize(Math.max((int)isize.getWidth(), BUTTON_MIN_WIDTH), Math.max((int)isize.getHeight(), BUTTON_MIN_HEIGHT));
		invert.setPreferredSize(invert.getSize());						
		invert.addActionListener(new InvertListener(this));
		
		final ThemedComponent buttonPanel1 = new ThemedComponent(); 
		// The horizontal gap is zero because createSpacer components set the space between
		// buttons.
		final FlowLayout buttonFlow1 = new FlowLayout(FlowLayout.LEFT, 0, 1);
		buttonPanel1.setLayout(buttonFlow1);
		buttonPanel1.add(selectAll);		
		buttonPanel1.add(createSpacer());
		buttonPanel1.add(deselectAll);		
		buttonPanel1.add(createSpacer());
		buttonPanel1.add(invert);		  
			    
	    // second level
	    this.okButton = Dialogs.createButton(Localizer.getInstance().translate("OK"));
	    this.okButton.setMnemonic('o');
	    final Dimension osize = okButton.getPreferredSize();
	    this.okButton.setSize(Math.max((int)osize.getWidth(), BUTTON_MIN_WIDTH), Math.max((int)osize.getHeight(), BUTTON_MIN_HEIGHT));	    
	    this.okButton.setPreferredSize(this.okButton.getSize());
	    this.okButton.addActionListener(ok);
	    
	    this.cancelButton = Dialogs.createButton(Localizer.getInstance().translate("Cancel"));
	    this.cancelButton.setMnemonic('c');
	    final Dimension csize = cancelButton.getPreferredSize();
	    this.cancelButton.setSize(Math.max((int)csize.getWidth(), BUTTON_MIN_WIDTH), Math.max((int)csize.getHeight(), BUTTON_MIN_HEIGHT));	    
	    this.cancelButton.setPreferredSize(this.cancelButton.getSize());
	    this.cancelButton.addActionListener(cancel);		    
	    
		final ThemedComponent buttonPanel2 = new ThemedComponent();
		final FlowLayout buttonFlow2 = new FlowLayout(FlowLayout.RIGHT, 0, 1);
		buttonPanel2.setLayout(buttonFlow2);
		buttonPanel2.add(this.okButton);
		buttonPanel2.add(createSpacer());
		buttonPanel2.add(this.cancelButton);			    
	    
	    // The BorderLayout stacks the bulk-action row above the OK/Cancel row.
	    ThemedComponent buttonPanel = new ThemedComponent();
	    final LayoutManager twoRowBorder = new BorderLayout();
	    buttonPanel.setLayout(twoRowBorder);
	    buttonPanel.add(buttonPanel1, BorderLayout.NORTH);
	    buttonPanel.add(buttonPanel2, BorderLayout.SOUTH);	    
		      
		// The list fills itself from the pane's item states and renders rows with check boxes. The
		// mouse and key listeners toggle individual rows.
		list = new CategoryList(linkedDocument);		
		list.setBorder(new EmptyBorder(2, 2, 2, 2));
		list.addMouseListener(new CategoryMouseListener(this));		
		list.addKeyListener(new CategoryKeyListener(this));
						
		final JLabel rowsLabel = new JLabel(Localizer.getInstance().translate("Categories:"));
		// Because the label is tied to the list, its mnemonic moves focus to the list.
		rowsLabel.setDisplayedMnemonic('t');		
		rowsLabel.setLabelFor(list);		
						            
		this.body = new CategoryBody(this);
		this.body.setLayout(new BorderLayout(0, 0));
		this.body.add(rowsLabel, BorderLayout.NORTH);
		this.body.add(new JScrollPane(this.list), BorderLayout.CENTER);
		this.body.add(buttonPanel, BorderLayout.SOUTH);
		
		return body;
	}    
    
    
    /**
     * Makes a blank gap SPACER_WIDTH pixels wide with zero height.
     */
    private JComponent createSpacer() {
    	JComponent spacer = new Spacer(this);
    	spacer.setSize(SPACER_WIDTH, 0);
    	spacer.setPreferredSize(spacer.getSize());
    	
    	return spacer;
    }


	/**
	 * getCategories copies the model's elements into a new array, but the ItemData objects are
	 * shared, so setting flags changes the model. The repaint makes the list show them.
	 */
	final void selectAll() {
		final ItemData[] categories = list.getCategories(); 
		for (int i = 0; i < categories.length; i++)
			categories[i].setSelected(true);
		
		list.repaint();
	}


	final void deselectAll() {
		final ItemData[] categories = list.getCategories(); 
		for (int i = 0; i < categories.length; i++)
			categories[i].setSelected(false);

        list.repaint();
	}


	/**
	 * Flips each item on its own, so after an invert the checked and unchecked rows swap.
	 */
	final void invertSelection() {
		final ItemData[] categories = list.getCategories();
		for (int i = 0; i < categories.length; i++)
			categories[i].setSelected(! categories[i].getSelected());

		list.repaint();
	}


	/**
	 * Collects the titles of checked items in list order. An empty choice returns an exception
	 * carrying the message, leaves the pane unchanged, and throws nothing. On success it applies
	 * the state and returns null.
	 */
	public RuntimeException applySelection() {
		final ItemData[] categories = list.getCategories();
		final ArrayList selection = new ArrayList();
		for (int i = 0; i < categories.length; i++)
			if (categories[i].isSelected()) 
				selection.add(categories[i].getTitle());
	
		// Build output buffer
		final String[] ids = new String[selection.size()];
		selection.toArray(ids);
		
		if (ids.length == 0)
			return new RuntimeException("Please select at least one category.");
		
		final CategoryPane doc = list.getDocument();
				
		final DockViewState state = new DockViewState();
		state.setMode(3);
		// The same title array is used for both the shown and the expanded categories.
		state.setShowCategoryIds(ids);
		state.setExpandCategoryIds(ids);
		doc.applyStateQuick(state);
		
		// The extra layout refresh runs only for a pane that reports isSleek.
		if (doc.isSleek())
			doc.refreshLayout();
		
		return null;
	}


	/**
	 * Returns null before buildPanel has run.
	 */
	public AbstractButton getOkButton() {
		return okButton;
	}

	public AbstractButton getCancelButton() {
		return cancelButton;
	}
	
}
