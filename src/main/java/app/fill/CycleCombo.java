/*
 * Combo box offering the three gradient cycle methods: no cycle, repeat and reflect. Items are
 * drawn by CycleRenderer, and getMode and setMode cast and select CycleMethod objects directly.
 */
package app.fill;

import javax.swing.JComboBox;

import svg.shading.CycleMethod;
import svg.shading.CycleMethods;

public class CycleCombo extends JComboBox {

    public CycleCombo() {
        addItem(CycleMethods.NO_CYCLE);
        addItem(CycleMethods.REPEAT);
        addItem(CycleMethods.REFLECT);

        setRenderer(new CycleRenderer(this));
    }

    public CycleMethod getMode() {
        return (CycleMethod) getSelectedItem();
    }

    public void setMode(CycleMethod mode) {
        setSelectedItem(mode);
    }
}
