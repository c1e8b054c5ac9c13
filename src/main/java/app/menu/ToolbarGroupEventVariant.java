/*
 * Declares no members, so addSteps is exactly the event group's nine-renderer list.
 */
package app.menu;

public class ToolbarGroupEventVariant extends ToolbarGroupEvent {

}
