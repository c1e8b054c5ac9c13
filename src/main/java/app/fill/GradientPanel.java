/*
 * A fill editor panel whose fill is always a fresh GradientSnapshot, and whose setFill ignores its
 * argument. Only when both a model and a history are given does it install a ListApplyAction,
 * which pushes that snapshot to the selection or the defaults.
 */
package app.fill;

import app.startpage.AltaLix;
import app.paint.GradientSnapshot;
import app.paint.Paint2;
import ui.colorformat.FormatHistory;

public class GradientPanel extends FillEditorBase {

    final FillFormatPanel host;
    final AltaLix model;

    public GradientPanel(AltaLix model, FillFormatPanel host,
                         FormatHistory hist) {
        super();

        this.model = model;
        this.host = host;

        if (this.model != null && hist != null) {
            setListener(new ListApplyAction(this, hist));
        }

        setOpaque(false);
    }

    @Override
    public void setFill(Paint2 fState) {
    }

    @Override
    public Paint2 getFill() {
        return newSnapshot();
    }

    final GradientSnapshot newSnapshot() {
        return new GradientSnapshot();
    }
}
