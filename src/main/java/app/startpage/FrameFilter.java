/*
 * Predicate that decides whether a desktop internal frame is accepted.
 */
package app.startpage;

import javax.swing.JInternalFrame;

public interface FrameFilter
{
	public boolean accepts(JInternalFrame jif);
}
