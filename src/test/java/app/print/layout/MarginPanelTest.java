package app.print.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.swing.SpinnerNumberModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.preferences.AppPreferences;
import app.settings2.OptionsRegistry;

public class MarginPanelTest {

	private byte unit;

	@Before
	public void inches() {
		AppPreferences options = OptionsRegistry.getInstance().getGeneralOptions();
		unit = options.getMeasurementUnit();
		options.setMeasurementUnit((byte) 0);
	}

	@After
	public void restore() {
		OptionsRegistry.getInstance().getGeneralOptions().setMeasurementUnit(unit);
	}

	private static MarginPanel letterPanel() {
		Paper paper = new Paper();
		paper.setSize(612, 792);
		paper.setImageableArea(72, 72, 468, 648);
		PageFormat pf = new PageFormat();
		pf.setPaper(paper);
		MarginPanel panel = new MarginPanel();
		panel.setPageFormat(pf, 100, 700);
		return panel;
	}

	@Test
	public void editedMarginsGoIntoThePageFormatAndThePreview() {
		MarginPanel panel = letterPanel();
		assertEquals(1.0, ((Double) panel.leftSpinner.getValue()).doubleValue(), 1e-6);
		panel.leftSpinner.setValue(new Double(1.5));
		assertEquals(108.0, panel.getPageFormat().getImageableX(), 1e-3);
		assertEquals(108.0, panel.preview.getHandleValue(2), 1e-3);
		// The right margin may now reach the paper width less 1.5 inch and 20 points.
		assertEquals((612.0 - 20.0) / 72.0 - 1.5,
				((Double) ((SpinnerNumberModel) panel.rightSpinner.getModel()).getMaximum()).doubleValue(), 1e-6);
	}

	@Test
	public void choosingCentimetresConvertsTheSpinners() {
		MarginPanel panel = letterPanel();
		panel.unitCombo.setSelectedIndex(1);
		assertEquals(1, OptionsRegistry.getInstance().getGeneralOptions().getMeasurementUnit());
		assertEquals(2.54, ((Double) panel.leftSpinner.getValue()).doubleValue(), 1e-3);
		assertEquals(72.0, panel.getPageFormat().getImageableX(), 1e-2);
	}

	@Test
	public void overlappingLeftAndRightFallBackToDefaults() {
		MarginPanel panel = letterPanel();
		((SpinnerNumberModel) panel.leftSpinner.getModel()).setMaximum(new Double(100));
		((SpinnerNumberModel) panel.rightSpinner.getModel()).setMaximum(new Double(100));
		panel.leftSpinner.setValue(new Double(5.0));
		panel.rightSpinner.setValue(new Double(5.0));
		PageFormat pf = panel.getPageFormat();
		assertEquals(72.0, pf.getImageableX(), 1e-3);
		assertEquals(612.0 - 144.0, pf.getImageableWidth(), 1e-3);
	}

	@Test
	public void draggingALineSetsItsSpinner() {
		MarginPanel panel = letterPanel();
		panel.preview.scale = 1.0;
		Component left = panel.preview.getComponent(2);
		MouseListener mouse = left.getMouseListeners()[0];
		mouse.mousePressed(new MouseEvent(left, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 10, 1, false));
		((MouseMotionListener) mouse).mouseDragged(new MouseEvent(left, MouseEvent.MOUSE_DRAGGED, 0, 0, 38, 10, 1, false));
		mouse.mouseReleased(new MouseEvent(left, MouseEvent.MOUSE_RELEASED, 0, 0, 38, 10, 1, false));
		// 36 points to the right is half an inch more.
		assertEquals(1.5, ((Double) panel.leftSpinner.getValue()).doubleValue(), 1e-6);
	}
}
