package app.perspective;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the full-size preview on any mouse click on the preview panel.
 */
class PreviewClickListener extends MouseAdapter {
    final PreviewPanel preview;

    PreviewClickListener(PreviewPanel preview)
    {
        this.preview = preview;
    }
    
    public void mouseClicked(MouseEvent e)
    {
        preview.showFullSize();
    }
}
