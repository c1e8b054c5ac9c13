package app.ui.laf;

/**
 * Interface that describes a smart component.
 * A smart component is defined by a Swing Component
 * that use a <code>ButtonUI2</code> for resolving
 * the paint job at rendering.
 */
public interface SmartComponent {

    /**
     * Key used to know if the antialising state has to be set
     * in globals UI Manager.
     * Values are : true or false
     */
    String ANTIALIAS_KEY = "SmartToolbar.itemTextAntiAliasing";

    /**
     * Defines a button UI instance that corresponds to the
     * current component.
     * Can be null.
     *
     * @return the bound UI or null
     */
    default ButtonUI2 getItemUi() {
        return getButtonUi();
    }

    /**
     * The same as getItemUi, under the name the newer components use: each component writes one
     * of the two.
     */
    default ButtonUI2 getButtonUi() {
        return getItemUi();
    }

    /**
     * Notifies this component to refresh the current UI
     * to help the host class to update its UI instance.
     */
    default void resetUi() {
        configureUI();
    }

    /**
     * The same as resetUi, under the name the newer components use.
     */
    default void configureUI() {
        resetUi();
    }
}
