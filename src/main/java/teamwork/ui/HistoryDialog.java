package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.model8.ExtendedRevisionInfo;
import app.model8.ItemSet;
import app.format.panel.ButtonBar;
import app.util.UiScale;
import app.sync2.HistorySession;

/**
 * Dialog for displaying a list of repository revisions.
 */
public class HistoryDialog extends BaseDialog2
{
	static final String ELEMENT_CARD = "Element Base";
	static final String REVISION_CARD = "Revision Base";
	private final HistoryActions listener;
	private ExtendedRevisionInfo[] elements;
	private final HistorySession store;
    private JPanel cardPanel;
    private CardLayout cardLayout;
    private RevisionTablesPanel elementPanel;
    private HistoryPanel revisionPanel;
    /**
     * Guards against re-entry: setting the mode combo below fires ModeSelectListener, which calls
     * showCard again.
     */
    private boolean switching;
    private ValueComboBox revisionCombo;
    
    /**
	 * @param elements List of object elements to show in table.
	 * @param listener Callback for viewing history points.
	 * @param store Model that links up to server store.
	 */
    public HistoryDialog(ExtendedRevisionInfo[] elements, HistoryActions listener, 
    		HistorySession store)
    {
    	this.elements = elements;
    	this.listener = listener;
    	this.store = store;
    	
   		layoutComponents();
   		addListeners();
   		
		// The dialog is set up at 600 by 600 only after all panels exist, because the layout must
		// be built first.
		SwingUtil.setupDialog(this, 600, 600, LanguageManager.getInstance().translate("Histories"));

		cardLayout.show(cardPanel, ELEMENT_CARD);
    }
    
    
    /**
     * Switch display between different display card layouts.  
     * @param card The card type to switch to.  
     */
    void showCard(String card)
    {
    	if (switching)
    	{
    		return;
    	}
    	
    	switching = true;
    	
		cardLayout.show(cardPanel, card);

		JComboBox modeCombo;
		
		// Each card has its own mode combo, so the combo on the card now shown is set to match the
		// card.
		if (ELEMENT_CARD.equals(card))
		{
			modeCombo = elementPanel.getModeCombo();
		}
		else
		{
    		modeCombo = revisionPanel.getModeCombo();
		}

		// We need to synch both combo boxes.
		modeCombo.setSelectedItem(card);
		modeCombo.requestFocus();
    	
    	switching = false;
    }
    
    /**
     * Close from Close button click.
     */
    public final void close()
    {
    	closeDialog();
    }
    
    /**
     * Listen for when revision selected.
     */
    private void addListeners()
    {
	    revisionCombo.addItemListener(new RevisionSelectListener(this));
    }
    

    /**
     * Update the Get History list for target revision.
     */
    final void onRevisionSelected()
    {
    	// The selected value is the row limit from the combo ("Last N"); it is passed both to
    	// createModel and as the row limit for the panels.
    	int revision = revisionCombo.getSelectedValue();
    	ItemSet set = store.createModel(revision);

   		if (set != null)
    	{
    		String error = set.getError();
    		
    		// A non-blank error is shown and the tables stay as they were; a null set does nothing
    		// at all.
    		if (error != null && !error.trim().equals(""))
    		{
    			showError(error);
    		}
    		else
    		{
        		ExtendedRevisionInfo[] rev = set.getItems();
       			elements = rev;
    			
       			// Both cards get the new elements so the two views stay the same.
       			elementPanel.update(elements, revision);
       			revisionPanel.refresh(elements, revision);
    		}
    	}
    }
    
    /**
     * Show dialog for error messages.
     * @param message The message to display.
     */
    private void showError(String message)
    {
		LanguageManager manager = LanguageManager.getInstance();
		
	    Dialogs.showMessage(SwingUtilities.getRoot(this), message, 
	    		manager.translate("Error"), JOptionPane.ERROR_MESSAGE);
    }
	
   private void layoutComponents()
   {
   		setLayout(new BorderLayout());
   		add(createTopPanel(), BorderLayout.NORTH);
       	add(createCenterPanel(), BorderLayout.CENTER);
   		add(createBottomPanel(), BorderLayout.SOUTH);
   }
   
   /**
    * Create history search panel at top of dialog.
    */
   private Component createTopPanel()
   {
		LanguageManager lm = LanguageManager.getInstance();

		ValueItem lastOne;
		// "All" uses the repository count as its limit; "Last 1" is selected at first.
		final Object[] items = 
		{	
			new ValueItem(lm.translate("All"), store.getRepositories().length),
			lastOne = new ValueItem(lm.translate("Last 1"), 1),
			new ValueItem(lm.translate("Last 3"), 3),
			new ValueItem(lm.translate("Last 5"), 5),
			new ValueItem(lm.translate("Last 10"), 10),
			new ValueItem(lm.translate("Last 20"), 20),
			new ValueItem(lm.translate("Last 50"), 50),
			new ValueItem(lm.translate("Last 100"), 100),
			new ValueItem(lm.translate("Last 200"), 200),
			new ValueItem(lm.translate("Last 300"), 300),
			new ValueItem(lm.translate("Last 400"), 400),
			new ValueItem(lm.translate("Last 500"), 500),
			new ValueItem(lm.translate("Last 1000"), 1000),
			new ValueItem(lm.translate("Last 2000"), 2000)
		};
	   
	    revisionCombo = new ValueComboBox();
   		revisionCombo.setModel(new DefaultComboBoxModel(items));
   		// The dialog constructor sets this selection before addListeners runs, so no revision load
   		// happens at startup.
   		revisionCombo.setSelectedItem(lastOne);
   	
   		JLabel label = new JLabel("Revision: ");
   		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
   		panel.add(label);
   		panel.add(revisionCombo);
   	
   		return panel;
   }

    /**
     * Create history listing panel in center of dialog.
     */
   private Component createCenterPanel()
   {
   		JPanel panel = new JPanel();
       	cardPanel = panel;

        cardLayout = new CardLayout();
        panel.setLayout(cardLayout);
        
        // Each card gets its own mode combo, because a Swing component can be inside only one
        // container.
        elementPanel = new RevisionTablesPanel(elements, listener, createModeCombo());
        panel.add(elementPanel, ELEMENT_CARD);
         
        revisionPanel = new HistoryPanel(elements, listener, createModeCombo());
     	panel.add(revisionPanel, REVISION_CARD);

     	return panel;
   }

   /**
    * Create a combo box for switching between Element/Revision views.
    * @return The new combo box.
    */
	private JComboBox createModeCombo()
	{
		JComboBox modeCombo = new JComboBox(new Object[] {ELEMENT_CARD, REVISION_CARD });
		modeCombo.addItemListener(new ModeSelectListener(this, modeCombo));
		return modeCombo;
	}
   
   /**
    * Create a standard bottom button bar for the dialog.
    */
   private Component createBottomPanel()
   {
		JButton closeButton = SwingUtil.createButton("Close", 
				'c', null, new CloseListener2(this));
		
    	setDefaultButton(closeButton);

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.add(closeButton);
		// The button bar is filled but never added to the dialog; only the plain buttons panel is
		// shown.
		buttonBar.add(UiScale.getInstance().scale(75));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(closeButton);
		
        return buttons;
   }
   
    
}
