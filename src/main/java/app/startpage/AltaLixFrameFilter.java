/*
 * FrameFilter that accepts only AltaLixInternalFrame instances; instanceof rejects null.
 */
package app.startpage;

import javax.swing.JInternalFrame;

public class AltaLixFrameFilter implements FrameFilter
{
	public boolean accepts(JInternalFrame frame)
	{
		return frame instanceof AltaLixInternalFrame;
	}
}
