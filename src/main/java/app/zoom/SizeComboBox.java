/*
 * Combo box of Integer values whose entries are drawn by a UiFactory renderer built from the
 * parallel value and label arrays. It is widened 20 pixels past its measured preferred size.
 */
package app.zoom;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

import app.stencil.dialog2.UiFactory;

public class SizeComboBox extends JComboBox {

    public SizeComboBox(Integer[] values, String[] labels) {

        super(values);

        ListCellRenderer re = UiFactory.getInstance().createListCellRenderer(values, labels);
        super.setRenderer(re);

        Dimension dimension = getPreferredSize();
        setPreferredSize(new Dimension(dimension.width + 20, dimension.height));

    }

}
