package app.ui.laf;

/**
 * Interface used for painting the current box label.
 */
public interface ButtonUI2 {

    /**
     * Key used to know if the antialising state has to be set
     * in globals UI Manager.
     * Values are : true or false
     */
    String ANTIALIAS_KEY = "SmartToolbar.itemTextAntiAliasing";

    /**
     * Notifies this UI delegate to refresh its UI by
     * re-reading all the resources.
     */
    default void refreshUi() {
        updateColors();
    }

    /**
     * The same as refreshUi, under the name the newer delegates use: each delegate writes one of
     * the two.
     */
    default void updateColors() {
        refreshUi();
    }
}
