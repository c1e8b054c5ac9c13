package app.diagram11;

import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.JMenuBar;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;

/**
 * Ribbon frame whose constructors all install the hit-test glass pane, so every subclass gets it.
 */
public abstract class RibbonGlassFrame extends JRibbonFrame {

	protected RibbonGlassFrame() {
		initGlassPane();
	}

	protected RibbonGlassFrame(GraphicsConfiguration gc) {
		super(gc);
		initGlassPane();
	}

	protected RibbonGlassFrame(String title, GraphicsConfiguration gc) {
		super(title, gc);
		initGlassPane();
	}

	protected RibbonGlassFrame(String title) throws HeadlessException {
		super(title);
		initGlassPane();
	}
	
	private void initGlassPane() {
		setGlassPane(new HitTestPanel(this));
		initRibbon();
	}

	/**
	 * Shows the frame's ribbon; a subclass that keeps the ribbon hidden overrides this. Called
	 * while the frame is built.
	 */
	protected void initRibbon() {
		getRibbon().setVisible(true);
	}
	
	/**
	 * MainWindow outside the enterprise edition skips the ribbon's start (initRibbon) and, in an
	 * IDE's mode, sets a menu bar (buildMenus) as on a plain frame: the bar goes on the root pane, as
	 * JFrame puts it, where Flamingo's JRibbonFrame refuses one.
	 */
	@Override
	public void setJMenuBar(JMenuBar menuBar) {
		getRootPane().setJMenuBar(menuBar);
	}

	/**
	 * Does nothing while no ribbon is set.
	 */
	public final void selectTaskById(String id) {
		JRibbon ribbon = getRibbon();
		if (ribbon != null)
			RibbonSupport.setSelectedTaskById(ribbon, id);
	}
}
