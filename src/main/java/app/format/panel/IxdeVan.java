/*
 * Two static methods with empty bodies; calling either does nothing.
 */
package app.format.panel;

public class IxdeVan {

    public static void emptyAction() {
    }

    public static void otherEmptyAction() {
    }
}
