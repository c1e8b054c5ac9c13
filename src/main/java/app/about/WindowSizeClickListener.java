/*
 * Hidden gesture that resizes a component to a preset size centred on the screen: a double click
 * with Alt gives the medium size, with Ctrl the small size and with Shift the large size. Sizes
 * are scaled once, when the listener is created. The gesture is ignored in embedded mode, and
 * errors are only logged at debug level.
 */
package app.about;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.config.AppSettings;
import app.util.Logger;
import app.util.UiScale;

/**
 * Handle the mouse click hidden gesture to resize the application window to 
 * the default sizes.
 */
class WindowSizeClickListener extends MouseAdapter {
	
	private final Component target;
	private Dimension smallSize = UiScale.getInstance().scale(new Dimension(800, 600));
	private Dimension mediumSize = UiScale.getInstance().scale(new Dimension(1024, 768));
	private Dimension largeSize = UiScale.getInstance().scale(new Dimension(1280, 720));

	public WindowSizeClickListener(Component target) {
		this.target = target;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Reset window size
		if (!AppSettings.getInstance().isEmbedded()) {
			try {
				// Alt is tested first, then Ctrl, then Shift, so Alt+Ctrl gives the medium size; a
				// click count above 1 also accepts triple clicks.
				if (e.isAltDown() && e.getClickCount() > 1) {
					Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
					// Centring example at scale 1 on a 1920x1080 screen: x = (1920 - 1024) / 2 =
					// 448 and y = (1080 - 768) / 2 = 156. A preset larger than the screen gives a
					// negative offset.
					int x = (screen.width - mediumSize.width) / 2;
					int y = (screen.height - mediumSize.height) / 2;
					target.setBounds(x, y, mediumSize.width, mediumSize.height);
				} else if (e.isControlDown() && e.getClickCount() > 1) {
					Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
					int x = (screen.width - smallSize.width) / 2;
					int y = (screen.height - smallSize.height) / 2;
					target.setBounds(x, y, smallSize.width, smallSize.height);
				} else if (e.isShiftDown() && e.getClickCount() > 1) {
					Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
					int x = (screen.width - largeSize.width) / 2;
					int y = (screen.height - largeSize.height) / 2;
					target.setBounds(x, y, largeSize.width, largeSize.height);
				}
			} catch (Exception t) {
				Logger.debug(t);
			}
		}
	}
}
