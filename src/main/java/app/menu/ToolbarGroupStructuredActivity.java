/*
 * Declares no members and takes all its behavior from StructuredActivityNodeHandler.
 */
package app.menu;

public class ToolbarGroupStructuredActivity extends StructuredActivityNodeHandler {

}
