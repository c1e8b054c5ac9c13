/*
 * Abstract tool item that also reports a checked state through Checkable.
 */
package ui.model;

public abstract class ActionItem extends ToolItem2
  implements Checkable
{
}
