package app.widgets;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import app.layout.Layout;

/**
 * A read-only text field whose text can be selected and copied; like MessagePanel it may carry
 * link layouts and the element its text stands for.
 */
public class SelectableTextField extends JTextField {

    private final List<Layout> layouts = new ArrayList<Layout>();
    private Object target;

    public SelectableTextField(String text, int columns) {
        super(text, columns);
        setEditable(false);
        setOpaque(false);
    }

    public void install(Layout layout, boolean enabled) {
        layouts.remove(layout);
        if (enabled) {
            layouts.add(layout);
        }
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
