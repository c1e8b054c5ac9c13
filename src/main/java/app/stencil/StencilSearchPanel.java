/*
 * Lays out a label, an editable combo box and a button in a BorderLayout panel. Pressing the
 * button passes the combo's current text to the context's search, and the enable and disable
 * methods switch the combo and the button together.
 */
package app.stencil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.connector.DiagramContext;

public class StencilSearchPanel extends JPanel implements ActionListener {

	private DiagramContext stencilApp = null;
	private JLabel searchLabel = null;
	private JComboBox searchCombo = null;
	private JButton searchButton = null;
	/**
	 * Recent search terms with the newest first; it stays null until the first term is added.
	 */
	private String recentSearches[] = null;

	public StencilSearchPanel(DiagramContext stencilApp){
		this.stencilApp = stencilApp;
		initComponents();
	}
	
	public void initComponents(){
		super.setLayout(new BorderLayout());

		this.searchLabel = new JLabel("Search for stencils: ");
		this.searchCombo = new JComboBox();
		this.searchButton = new JButton();

		
		super.add(this.searchLabel, BorderLayout.NORTH);

		this.searchCombo.setEditable(true);
		super.add(this.searchCombo, BorderLayout.CENTER);
		
		super.add(this.searchButton, BorderLayout.EAST);
		// The panel listens only to the button, so editing the combo does not start a search by
		// itself.
		this.searchButton.addActionListener(this);
	}
	
	/**
	 * The array grows by one on each call and older terms shift one place right, so adding "a" and
	 * then "b" gives ["b", "a"].
	 */
	private void addRecentSearch(String term) {
		
		if (this.recentSearches == null) {
			this.recentSearches = new String[1];
		} else {
			String temp[] = new String[this.recentSearches.length+1];
			System.arraycopy(this.recentSearches, 0, temp, 1, this.recentSearches.length);
			this.recentSearches = temp;
		}
		this.recentSearches[0] = term;
	}
	
	public void disableSearch() {
		this.searchButton.setEnabled(false);
		this.searchCombo.setEnabled(false);
	}
	
	public void enableSearch() {
		this.searchButton.setEnabled(true);
		this.searchCombo.setEnabled(true);
	}
	
	public void actionPerformed(ActionEvent event) {
		if (event.getSource().equals(this.searchButton)) {
			// Searches for the combo's current text; with nothing selected there is nothing
			// to search for.
			Object selected = this.searchCombo.getSelectedItem();
			if (selected != null) {
				this.stencilApp.search(selected.toString());
			}
		}
	}
}
