/*
 * Mutable holder for a cell's computed foreground, background and border.
 */
package app.dependents;

import java.awt.Color;

import javax.swing.border.Border;

public class CellStyle2
{
	public Color foreground;
	public Color background;
	public Border border;
}
