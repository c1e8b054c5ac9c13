package app.diagram5;

import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;

import app.diagram.BoundsRecord;

/** Implementación de {@link RowRenderer} que guarda la posición de un texto en una
 *  lista de registros {@link app.model.BoundsRecord}.
 * @see app.model.BoundsRecord
 */
class BoundsCollector implements RowRenderer {
        /**
         * The records list is shared with the caller and receives one record per rendered row, in
         * render order.
         */
        public BoundsCollector(AbstractElementList owner, ArrayList records) {
            this.owner = owner;
            this.records = records;
        }

        public void render(EditorNode child, int y, double w, int h, JComponent focus) {
            BoundsRecord rec = new BoundsRecord();
            rec.setModel(child.getModel());
            Rectangle r = focus.getBounds();
            int offsY = owner.getLayoutMetrics().getTopInset();
            // Shifts the component's own y by the row offset and the list's top inset, so the
            // bounds are relative to the list, not the row.
            r.y += y + offsY;
            // Uses the preferred width rather than the laid-out width, so the record covers the
            // text itself.
            r.width = focus.getPreferredSize().width;
            rec.setBounds(new Rectangle(r));
            records.add(rec);
        }

        private ArrayList records;
        final AbstractElementList owner;
    }
