/*
 * Defers drawing one cell's text at a fixed position. draw() splits the text into link matches
 * against the given element names. When at least one match exists, it renders linked text with the
 * panel's highlight hook, the selection color when the column is selected, and the model node's
 * highlight paint. Otherwise it draws the string plainly.
 */
package app.diagram.erd;

import java.awt.Graphics;
import java.awt.Graphics2D;

import v.erdview.ViewColumnComponent;
import app.grid2.ColumnListPanel;
import app.text.LinkedTextRenderer;
import app.diagram.ElementSource;
import app.items.PaintCallback;
import app.links.LinkMatch;
import app.diagram.LinkParser;

class CellTextTask implements PaintCallback {
    final ElementSource linkNames;
    final String cellText;
    final ViewColumnComponent dbWindow;
    final Graphics gc;
    final int x;
    final int y;
    final RowRenderer owner;

    CellTextTask(RowRenderer owner, ElementSource linkNames, String cellText,
                 ViewColumnComponent dbWindow,
                 Graphics gc, int x, int y) {
        this.owner = owner;
        this.linkNames = linkNames;
        this.cellText = cellText;
        this.dbWindow = dbWindow;
        this.gc = gc;
        this.x = x;
        this.y = y;
    }

    public void draw() {
        LinkMatch[] fragments = null;
        // Without link names no parsing happens, and a null or empty match array falls through to
        // plain drawing.
        if (linkNames != null) {
            fragments =
                LinkParser.parse(cellText,
                                 linkNames);
        }
        if (fragments != null &&
            fragments.length > 0) {
            ColumnListPanel painter = null;
            if (dbWindow != null) {
                // The panel supplies the highlight painter used by RowTextDrawHook; without a
                // column component the hook gets null and adds no marks.
                painter = dbWindow.getColorSource();

            }

            new LinkedTextRenderer().render(
                              new RowTextDrawHook(
                                                  owner,
                                                  painter),
                              (Graphics2D) gc,
                              fragments,
                              cellText,
                              x, y,
                              (dbWindow != null && dbWindow.isSelected())
                              ? dbWindow.getSelectionColor() : null,
                              new RowPaintSource(owner, dbWindow));
        } else {
            gc.drawString(cellText, x, y);
        }
    }
}
