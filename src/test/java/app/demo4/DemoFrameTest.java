package app.demo4;

import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;

import org.junit.Test;

public class DemoFrameTest {

	@Test
	public void theButtonOpensATestWindow() {
		DemoFrame frame = new DemoFrame();
		BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
		JButton button = (JButton) layout.getLayoutComponent(BorderLayout.SOUTH);
		int before = countVisible();
		button.doClick();
		assertEquals(before + 1, countVisible());
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
	}

	private static int countVisible() {
		int n = 0;
		for (Frame f : Frame.getFrames()) {
			if (f.isVisible() && "Test Window".equals(f.getTitle())) {
				n++;
			}
		}
		return n;
	}
}
