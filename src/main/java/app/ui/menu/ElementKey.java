/*
 * Maps a diagram element to one integer key, such as its x or y coordinate.
 */
package app.ui.menu;

import app.diagram.DiagramElement;

interface ElementKey
{
	int keyOf(DiagramElement de);
}
