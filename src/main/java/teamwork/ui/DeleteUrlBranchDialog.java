/*
 * Delete dialog variant that adds a URL text field above the tree and keeps field and tree
 * selection in step. Selecting a RevisionNode writes its path into the field, and typing in the
 * field selects the matching tree path. The loadingUrl and syncing flags stop each direction from
 * re-triggering the other.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTextField;

import app.db.SlashPathUtils;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import v.nodes2.UrlLocation;
import app.util.Logger;

public class DeleteUrlBranchDialog extends DeleteBranchDialog {
	
	private JTextField urlField;
	
	private boolean syncing;
	
    private boolean loadingUrl;
    
	public DeleteUrlBranchDialog(app.sync2.TeamworkManager branch) {
		super(branch);
		// Relies on contentPanel having been created by createPanel before this point.
		setupUrlRow();
	}
	
	@Override
	protected boolean showsComment() {
		return true;
	}
	
	@Override
	protected boolean canDelete(ProjectItem branch) {
        return RepoPaths.isUnderBranches(this.branch,branch);
	}
	
	private void setupUrlRow() {
		Component c = createUrlRow();
		contentPanel.add(c,BorderLayout.NORTH);
		Dimension size = getDialogSize();
		// The preferred height is used, since the actual height is 0 before layout.
		setDialogSize(size.width,size.height+c.getPreferredSize().height);
	}
	
	private Component createUrlRow() {
		JTextField url = new JTextField();
		url.getDocument().addDocumentListener(new UrlFieldListener(this));
		urlField = url;
		return SwingUtil.createLabeledField("URL:",'u',url);
	}
	
	@Override
	protected void updateButtons() {
		super.updateButtons();
		// urlField is still null when the base constructor calls updateButtons, because
		// setupUrlRow runs only afterwards.
		if (!syncing && urlField != null) {
            NamedItem selection;
            // While this is set, the document events fired by setText return early in
            // syncSelectionFromUrl.
            loadingUrl = true;
            try {
            	selection = tree.getSelectedItem();
            	if (selection instanceof RevisionNode) {
            	    ProjectLocation info = ((RevisionNode)selection).getInfo();
            	    urlField.setText(info.getPath());
            	} else {
            		// Any other selection, including none, empties the field.
            		urlField.setText("");
            	}
            } catch (Exception ex) {
                Logger.error(ex);
            }
            loadingUrl = false;
		}
	}
	
	/**
	 * Select the tree path that matches the content of the URL field.
	 */
	final void syncSelectionFromUrl() { 
        if (!loadingUrl) {
    		syncing = true;
    		try {
    			// Cleared first so that text matching no location leaves nothing selected.
    			tree.clearSelection();
    			String text = urlField.getText();
    			if (!text.trim().equals("")) {
    				// Each backslash becomes a forward slash, so "repo\branches\x" is matched as
    				// "repo/branches/x".
    				text = text.replaceAll("\\\\","/");
    				ItemType[] items = branch.toModelArray();
    				for (int i = 0; i < items.length; i++) {
    					// Each model item is cast to UrlLocation; the first URL that prefixes the
    					// text wins, and the remainder relative to it selects the tree path.
    					String url = ((UrlLocation)items[i]).getUrl();
    					if (text.startsWith(url)) {
    						String path = SlashPathUtils.relativePath(url,text);
    						tree.selectPath(url,path);
    						break;
    					}
    				}
    			}
    		} catch (Exception ex) {
    			Logger.error(ex);
    		}
    		syncing = false;
        }
	}
	
}
