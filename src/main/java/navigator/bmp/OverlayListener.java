package navigator.bmp;

import app.layer.LayerAdapter;
import app.layer.LayerEvent;

class OverlayListener extends LayerAdapter {

    final NavigatorPanel panel;

    OverlayListener(NavigatorPanel panel) {
        this.panel = panel;
    }

    public void onItemAdded(LayerEvent e) {
        // Adding or changing layer items can switch the scroll's engaged state, so the checkbox is
        // re-evaluated.
        panel.updateWorkingAreaBox(e.getDocument());
    }

    public void onItemChanged(LayerEvent e) {
        panel.updateWorkingAreaBox(e.getDocument());
    }

}
