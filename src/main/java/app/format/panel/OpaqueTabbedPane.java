package app.format.panel;

public class OpaqueTabbedPane extends javax.swing.JTabbedPane {

    /**
     * Client-property keys: one marks a component to keep as it is, the other opts it in to
     * clearing.
     */
    public static final String OPAQUE_NOT_CHANGE_KEY = "OpaqueNotChange";
    public static final String OPAQUE_REQUEST_CHANGE_KEY = "OpaqueRequestChange";

    public OpaqueTabbedPane() {
    }

    public void addTab(String title, java.awt.Component component) {
        // Each add path clears opacity for the new child so the pane's background shows through.
        super.addTab(title, component);

        applyOpacity(component);
    }

    public final void applyOpacity(java.awt.Component component) {
        if (shouldAdjustOpacity()) {
            disableOpacity(component);
        }
    }

    public void addTab(String title, javax.swing.Icon icon, java.awt.Component component) {
        super.addTab(title, icon, component);
        applyOpacity(component);
    }

    public void addTab(String title, javax.swing.Icon icon, java.awt.Component component, String tip) {
        super.addTab(title, icon, component, tip);

        applyOpacity(component);
    }

    /**
     * Some overloads apply opacity before adding and others after; either way the tree as passed
     * in is processed.
     */
    public java.awt.Component add(java.awt.Component component) {
        applyOpacity(component);

        return super.add(component);
    }

    public java.awt.Component add(java.awt.Component component, int index) {
        applyOpacity(component);

        return super.add(component, index);
    }

    public void add(java.awt.Component component, Object constraints) {
        super.add(component, constraints);

        applyOpacity(component);
    }

    public void add(java.awt.Component component, Object constraints, int index) {
        super.add(component, constraints, index);

        applyOpacity(component);
    }

    public java.awt.Component add(String title, java.awt.Component component) {
        applyOpacity(component);

        return super.add(title, component);
    }

    public void insertTab(String title, javax.swing.Icon icon, java.awt.Component component, String tip, int index) {
        applyOpacity(component);

        super.insertTab(title, icon, component, tip, index);
    }

    /**
     * Always true, so opacity is adjusted on every add.
     */
    private boolean shouldAdjustOpacity() {
        return true;
    }

    private void disableOpacity(java.awt.Component component) {
        // The pane itself turns transparent as well as the child.
        setOpaque(false);
        setOpaqueRecursive(component);
    }

    /**
     * Flag to indicate that the opaque status of the Component specified by the key
     * <code>OpaqueTabbedPane.OPAQUE_NOT_CHANGE_KEY</code> should not be changed.
     */
    public static final Boolean NOT_CHANGE_FLAG = Boolean.TRUE;


    /**
     * Flag to indicate that the opaque status of the Component specified by the key
     * <code>OpaqueTabbedPane.OPAQUE_REQUEST_CHANGE_KEY</code> should be changed.
     */
    public static final Boolean REQUEST_CHANGE_FLAG = Boolean.TRUE;

    /**
     * Returns <code>true</code> if the component is nested in tabbedPane (a parent is an <code>OpaqueTabbedPane</code>).
     *
     * @param component component
     * @return true if nested in tabbedPane
     */
    public static boolean isInsideTabbedPane(java.awt.Component component) {
        // Walks up every ancestor, not just the direct parent.
        java.awt.Container parent = component.getParent();
        while (parent != null) {
            if (parent instanceof OpaqueTabbedPane) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Set opaque to false on all panels, check boxes, radio buttons and flagged
     * components contained in the specified component.
     *
     * @param component component
     */
    public static void setOpaqueRecursive(java.awt.Component component) {
        boolean shouldChangeOpaque = false;

        // Panels, check boxes and radio buttons are always cleared; other JComponents only when
        // flagged.
        if (component instanceof javax.swing.JPanel ||
                component instanceof javax.swing.JCheckBox ||
                component instanceof javax.swing.JRadioButton) {
            shouldChangeOpaque = true;
        } else if (component instanceof javax.swing.JComponent &&
                ((javax.swing.JComponent) component).getClientProperty(OPAQUE_REQUEST_CHANGE_KEY) ==
                        REQUEST_CHANGE_FLAG) {
            shouldChangeOpaque = true;
        }

        if (shouldChangeOpaque) {
            javax.swing.JComponent jComponent = (javax.swing.JComponent) component;
            // A keep-as-is flag skips this component and its whole subtree.
            if (jComponent.getClientProperty(OPAQUE_NOT_CHANGE_KEY) == NOT_CHANGE_FLAG) {
                return;
            }

            jComponent.setOpaque(false);
        }

        // Children are visited even when the parent is not changed.
        if (component instanceof java.awt.Container) {
            java.awt.Component[] children = ((java.awt.Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                setOpaqueRecursive(children[i]);
            }
        }
    }

    /**
     * Refreshes the opacity of a component in <code>OpaqueTabbedPane</code>.
     *
     * @param component component
     */
    public void refreshOpacity(java.awt.Component component) {
        setOpaqueRecursive(component);
    }
}
