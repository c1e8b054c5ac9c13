/*
 * A side panel of a revision view: a title label above a content area whose single child can be
 * swapped.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A container for one of the documents in a RevisionPane, with a title
 * label above the content.
 * 
 */
/*package*/ class RevisionSidePanel extends JPanel {

    private JLabel titleLabel;
    private JPanel contentPanel;
	private Component content;
	final RevisionPane owner;

	
    public RevisionSidePanel(RevisionPane owner) {
        super();
    	this.owner = owner;
        this.initLayout();
    }

    /**
     * Passing the same component again does nothing. Null empties the area. validate lays out the
     * new child.
     */
    public void setContent(Component component) {
    	if (this.content == component) return;
    	this.content = component;
    	this.contentPanel.removeAll();
    	if (component != null) {
    		this.contentPanel.setLayout(new BorderLayout());
    		this.contentPanel.add(component);
    	}
        this.validate();
    }

    public void setTitle(String title) {
        this.titleLabel.setText(title);
    }

    private void initLayout() {
    	this.setLayout(new BorderLayout());
        this.add((this.titleLabel = new JLabel()), BorderLayout.NORTH);
        this.add((this.contentPanel = new JPanel()), BorderLayout.CENTER);
    }
}
