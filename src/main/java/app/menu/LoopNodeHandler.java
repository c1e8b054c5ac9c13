/*
 * Writes loop nodes with StructuredActivityNodeHandler's steps, unchanged.
 */
package app.menu;

public class LoopNodeHandler extends StructuredActivityNodeHandler {}
