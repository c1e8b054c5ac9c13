package app.scroll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/** Scrolls a ScrollContainer by its two arrow buttons and shows each button only while it can scroll. */
public class ScrollController {

    private final ScrollContainer container;
    private final JButton left;
    private final JButton right;

    public ScrollController(ScrollContainer container, JButton left, JButton right) {
        this.container = container;
        this.left = left;
        this.right = right;
        left.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ScrollController.this.container.scrollLeft();
            }
        });
        right.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ScrollController.this.container.scrollRight();
            }
        });
        container.addPropertyChangeListener("scrollState", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateState();
            }
        });
        container.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                updateState();
            }
        });
        updateState();
    }

    protected void updateState() {
        left.setVisible(container.canScrollLeft());
        right.setVisible(container.canScrollRight());
    }
}
