package app.buy;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * Displays one or more popups on top of an existing pane
 */
public class OverlayPane extends JLayeredPane {

    private JComponent mainComponent;
    private JComponent popupComponent;

    public OverlayPane() {
        super();
        addComponentListener(new ResizeListener(this));
    }

    /**
     * Bounds changes that fire no resize event still resize the tracked children.
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        //synchronize children's bounds with parent
        layoutChildren();
    }

    /**
     * Constructs an OverlayPane with the given component as its "base" display
     *
     * @param c  the component to display in the main pane
     */
    public OverlayPane(JComponent c) {
        this();

        setMainComponent(c);
    }

    /**
     * Sets the main display component of the OverlayPane to the given component
     *
     * @param c  the component to display
     */
    public void setMainComponent(JComponent c) {
        // Repeated calls leave earlier main components added; only the latest is tracked and
        // resized.
        add(c, DEFAULT_LAYER);
        mainComponent = c;
        layoutChildren();
    }

    /**
     * Removes the main display component, replacing it with nothing
     */
    public void clearMainComponent() {
        if (mainComponent != null) {
            JComponent main = mainComponent;
            mainComponent = null;
            remove(main);
        }
    }

    /**
     * Adds a component to display as a popup
     *
     * @param comp the component to display as a popup window
     */
    public void addPopup(JComponent comp) {
        add(comp, POPUP_LAYER);
    }

    /**
     * Adds a popup component that is sized along with the pane
     *
     * @param comp the popup component to display
     */
    public void setPopupComponent(JComponent comp) {
        add(comp, POPUP_LAYER);
        popupComponent = comp;
    }

    /**
     * Removes the given popup component
     *
     * @param comp the component to remove
     */
    public void removePopup(JComponent comp) {
        remove(comp);
        // Also clears the tracked popup when it is the one removed, so later layouts leave it
        // alone.
        if (popupComponent == comp) {
            popupComponent = null;
        }
        repaint();
    }

    /**
     * Removes all popups
     */
    public void clearPopups() {
        // Removes every popup-layer child, tracked or not.
        Component[] popups = getComponentsInLayer(POPUP_LAYER);
        if (popups != null) {
            for (Component popup : popups) {
                remove(popup);
            }
        }
        popupComponent = null;
    }

    /**
     * Removes all popups and repaints; reset and clear are the names the tables call.
     */
    public void reset() {
        clearPopups();
        repaint();
    }

    public void clear() {
        reset();
    }

    /**
     * Forces an update of children bounds
     */
    public void layoutChildren() {
        // Both tracked children are placed at the origin with the pane's current size, then
        // validated so their contents lay out again.
        if (mainComponent != null) {
            mainComponent.setLocation(0, 0);
            mainComponent.setSize(getSize());
            mainComponent.validate();
        }

        if (popupComponent != null) {
            popupComponent.setLocation(0, 0);
            popupComponent.setSize(getSize());
            popupComponent.validate();
        }
    }
}
