/*
 * Supplies the View menu's item list from the owner's current document. It also adds the owner's
 * working-area, ruler and bar check items, read from MainMenu's package-private fields.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;
import app.editor.input.ZoomLimits;

class ViewMenuItemsProvider implements ListSupplier {
    final JMenuItem zoomInItem;
    final JMenuItem zoomOutItem;
    final JMenuItem actualItem;
    final JMenuItem fitToPageItem;
    final JMenuItem fitToCanvasItem;
    final JMenuItem fitToSelectionItem;
    final JMenuItem viewSelectionItem;
    final JMenuItem resize;
    final MainMenu owner;

    ViewMenuItemsProvider(MainMenu owner,
                          JMenuItem zoomIn, JMenuItem zoomOut,
                          JMenuItem actual,
                          JMenuItem fitToPage,
                          JMenuItem fitToCanvas,
                          JMenuItem fitToSelection,
                          JMenuItem viewSelection,
                          JMenuItem resize) {
        this.owner = owner;
        this.zoomInItem = zoomIn;
        this.zoomOutItem = zoomOut;
        this.actualItem = actual;
        this.fitToPageItem = fitToPage;
        this.fitToCanvasItem = fitToCanvas;
        this.fitToSelectionItem = fitToSelection;
        this.viewSelectionItem = viewSelection;
        this.resize = resize;
    }

    public List items() {
        Document2 document = owner.editor.getDocument();
        // With no document open, all eight items passed to the constructor and the owner's four
        // check items are returned.
        if (document == null) {
            List items = new ArrayList();
            items.add(zoomInItem);
            items.add(zoomOutItem);
            items.add(actualItem);
            items.add(fitToPageItem);
            items.add(fitToCanvasItem);
            items.add(fitToSelectionItem);
            items.add(viewSelectionItem);
            items.add(resize);
            items.add(owner.workingAreaItem);
            items.add(owner.rulerVisibleItem);
            items.add(owner.northBarItem);
            items.add(owner.southBarItem);
            return items;
        }
        List items = new ArrayList();
        // Only one zoom item can be added, and the first matching test wins. For example, a zoom
        // of 1 adds only the actual-size item. A zoom at or below MIN_ZOOM adds zoom out, and one
        // at or above MAX_ZOOM adds zoom in. Any other zoom adds none.
        double zoom = document.getZoom();
        if (zoom == 1) {
            items.add(actualItem);
        } else if (zoom <= ZoomLimits.MIN_ZOOM) {
            items.add(zoomOutItem);
        } else if (zoom >= ZoomLimits.MAX_ZOOM) {
            items.add(zoomInItem);
        }
        // With an empty selection, the fit-to-selection and view-selection items are added.
        if (document.getSelection().getCount() <= 0) {
            items.add(fitToSelectionItem);
            items.add(viewSelectionItem);
        }
        // Of the four check items, only the working-area item depends on state, here on whether
        // the document's working area is visible; the ruler and bar items are never added while a
        // document is open.
        if (!document.getWorkingArea().isVisible()) {
            items.add(owner.workingAreaItem);
        }
        return items;
    }
}
