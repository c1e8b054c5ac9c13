/*
 * Wraps a Color2 so that a list shows the color's name through toString.
 */
package app.viewpoint;

import app.model.Color2;

class ColorItem
{
	public final Color2 color;
	
	public ColorItem( Color2 c )
	{
		color = c;
	}
	
	@Override
	public String toString()
	{
		return( color.getName() );
	}
}
