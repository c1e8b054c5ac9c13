/*
 * Ten swatch buttons in two toolbar rows of five, kept as a most-recent-first list. pushSwatch
 * moves or inserts a fill at index 0, and findSwatch maps a clicked button back to its fill.
 * getSwatches and setSwatches save and restore the list in order.
 */
package app.fill;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JToolBar;

import app.paint.Paint2;

class SwatchPanel extends JPanel {

    final FillFormatPanel owner;
    private SwatchButton[] buttons;

    public SwatchPanel(FillFormatPanel owner) {
        super();
        this.owner = owner;
        buildButtons();
        setOpaque(false);
    }

    /**
     * Returns null for a button that is not in this panel or holds no fill.
     */
    public Paint2 findSwatch(Object button) {

        for (int i = buttons.length - 1; i >= 0; i--) {
            if (buttons[i] == button) {
                return buttons[i].getFill();
            }
        }

        return null;
    }

    // moves the fill to the front, shifting the more recent swatches back
    public void pushSwatch(Paint2 fill) {

        // Style 0 fills are never stored.
        if (fill.getStyle() == 0) {
            return;
        }

        // A clone is stored instead of the caller's object.
        fill = (Paint2) fill.clone();

        // start ends as the lowest index whose fill matches, or the last index when none does. For
        // example, a match at 3 shifts entries 0 to 2 back one and puts the fill at 0, while no
        // match pushes entry 9 out.
        int start = buttons.length - 1;
        for (int i = buttons.length - 1; i >= 0; i--) {
            if (fill.matches(buttons[i].getFill())) {
                start = i;
            }
        }

        // Already first, so nothing moves.
        if (start == 0) {
            return;
        }

        for (int i = start; i > 0; i--) {
            buttons[i].setFill(buttons[i - 1].getFill());
        }

        buttons[0].setFill(fill);
        repaint();
    }

    public void addListener(ActionListener listener) {
        // The same listener goes on every button, and it tells them apart by the event source.
        for (int i = buttons.length - 1; i >= 0; i--) {
            buttons[i].addActionListener(listener);
        }
    }

    private void buildButtons() {

        // Ten buttons, the first five in the upper row.
        final int BUTTON_COUNT = 10;
        final int TOP_ROW_BUTTONS = 5;

        buttons = new SwatchButton[BUTTON_COUNT];

        for (int i = 0; i < BUTTON_COUNT; i++) {
            buttons[i] = createButton();
        }

        JToolBar upperToolbar = new JToolBar();
        upperToolbar.setFloatable(false);

        for (int i = 0; i < TOP_ROW_BUTTONS; i++) {
            upperToolbar.add(buttons[i]);
        }

        JToolBar lowerToolbar = new JToolBar();
        lowerToolbar.setFloatable(false);

        for (int i = TOP_ROW_BUTTONS; i < BUTTON_COUNT; i++) {
            lowerToolbar.add(buttons[i]);
        }

        setLayout(new BorderLayout());
        add(upperToolbar, BorderLayout.NORTH);
        add(lowerToolbar, BorderLayout.SOUTH);

        upperToolbar.setOpaque(false);
        lowerToolbar.setOpaque(false);
    }

    private SwatchButton createButton() {
        return new SwatchButton(this);
    }

    public Paint2[] getSwatches() {

        int size = buttons.length;
        Paint2[] fills = new Paint2[size];
        for (int i = 0; i < size; i++) {
            fills[i] = buttons[i].getFill();
        }

        return fills;
    }

    public void setSwatches(Paint2[] fills) {
        if (fills != null) {
            // Pushed from the last entry back so that fills[0] ends up first, with any existing
            // swatches kept behind the restored ones.
            for (int i = fills.length - 1; i >= 0; i--) {
                pushSwatch(fills[i]);
            }
        }
    }
}
