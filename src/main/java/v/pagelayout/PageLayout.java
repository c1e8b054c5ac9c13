/*
 * Defines how a print view's page slots are arranged, plus a kind number.
 */
package v.pagelayout;

import app.print.layout.DiagramPrintView;

public interface PageLayout {
    public void layout(DiagramPrintView diagramPrintView);


    public int getKind();
}
