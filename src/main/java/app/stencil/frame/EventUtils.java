/*
 * Static helpers for a deep copy of a Point2D array and a platform-aware test for the shortcut
 * modifier.
 */
package app.stencil.frame;

import java.awt.event.InputEvent;
import java.awt.geom.Point2D;

import app.util.PlatformInfo;

public class EventUtils
{
	// клонирование точек
	public static Point2D[] clonePoints(Point2D[] points)
	{
		// Null gives null; the array and each point are cloned, so changes to the copy leave the
		// input alone, while a null element throws NullPointerException.
		if (points == null)
		{
			return null;
		}
		Point2D[] copy = points.clone();
		for (int i = copy.length - 1; i >= 0; i--)
		{
			copy[i] = (Point2D) copy[i].clone();
		}
		return copy;
	}

	public static boolean isShortcutDown(InputEvent e)
	{
		// Meta is the shortcut key when PlatformInfo.isMac() is true and Control otherwise; a null
		// event counts as not pressed.
		if (e != null)
		{
			if (PlatformInfo.isMac())
			{
				return e.isMetaDown();
			}
			else
			{
				return e.isControlDown();
			}
		}
		else
		{
			return false;
		}
	}
}
