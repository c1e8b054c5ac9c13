/*
 * Builds the editor choices for the mapping column: the unspecified marker first, then the
 * candidates in the given order, then the manage entry only when checkout is allowed. A null
 * candidate array leaves just the markers.
 */
package app.branch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import app.vcs.model.RemoteItem;

class ResolutionComboBox extends JComboBox {
    public ResolutionComboBox(DependencyResolveDialog owner, RemoteItem[] candidates) {
        super();
        this.owner = owner;
        
        // build its model
        List items = new ArrayList();
        items.add(DependencyResolveDialog.unspecifiedItem);
        if (candidates != null) {
            items.addAll(Arrays.asList(candidates));
        }
        
        if (owner.isCheckoutAllowed()) {
            items.add(DependencyResolveDialog.manageItem);
        }
        
        setModel(new DefaultComboBoxModel(items.toArray()));
        setRenderer(new ResolutionRenderer(this, owner));
    }
    
    final DependencyResolveDialog owner;
}
