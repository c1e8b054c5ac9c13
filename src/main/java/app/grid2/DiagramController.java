package app.grid2;

import java.util.List;

import app.items.ItemProvider;
import app.items.Node2;

/**
 * Item provider that takes its items from a diagram panel and repaints the
 * panel when the model changes.
 */

class DiagramController extends ItemProvider {
    
    final DiagramPanel panel;
    
    DiagramController(DiagramPanel owner) {
        panel = owner;
    }
    
    @Override
    public List<Node2> getNodes() {
        // Delegates to the panel's createItems, so each call yields a freshly built list.
        return panel.createItems();
    }
    
    @Override
    protected void onModelChanged() {
        // The superclass handling runs first, then the panel repaints to show the changed model.
        super.onModelChanged();
        panel.repaint();
    }
    
}
