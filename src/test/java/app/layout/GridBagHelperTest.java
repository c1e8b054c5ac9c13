package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class GridBagHelperTest {

	private final JPanel panel = new JPanel(new GridBagLayout());

	@After
	public void tearDown() {
		GridBagHelper.reset();
	}

	private GridBagConstraints constraintsOf(java.awt.Component component) {
		return ((GridBagLayout) panel.getLayout()).getConstraints(component);
	}

	@Test
	public void insetsApplyToEveryLaterAddUntilReset() {
		JLabel first = new JLabel("a");
		JLabel second = new JLabel("b");
		JLabel afterReset = new JLabel("c");
		GridBagHelper.setInsets(3, 0, 0, 0);
		GridBagHelper.addAnchored(panel, first, 0, 0, GridBagConstraints.WEST);
		GridBagHelper.addFilled(panel, second, 1, 0, true, false);
		GridBagHelper.resetInsets();
		GridBagHelper.add(panel, afterReset, 0, 1);

		assertEquals(new Insets(3, 0, 0, 0), constraintsOf(first).insets);
		assertEquals(new Insets(3, 0, 0, 0), constraintsOf(second).insets);
		assertNotSame(constraintsOf(first).insets, constraintsOf(second).insets);
		assertEquals(new Insets(0, 0, 0, 0), constraintsOf(afterReset).insets);
	}

	@Test
	public void cellsFillAndGrowOnlyInTheDirectionsAsked() {
		JLabel label = new JLabel("Prefix:");
		JTextField field = new JTextField();
		JCheckBox box = new JCheckBox("Spanning");
		JLabel rest = new JLabel();
		GridBagHelper.addAnchored(panel, label, 0, 0, GridBagConstraints.EAST);
		GridBagHelper.addFilled(panel, field, 1, 0, true, false);
		GridBagHelper.addSpanning(panel, box, 0, 1, 2, 1, true, false);
		GridBagHelper.add(panel, rest, 0, 2, 0, 1, GridBagConstraints.CENTER, true, true);

		GridBagConstraints c = constraintsOf(label);
		assertEquals(GridBagConstraints.EAST, c.anchor);
		assertEquals(GridBagConstraints.NONE, c.fill);
		assertEquals(0.0, c.weightx, 0.0);

		c = constraintsOf(field);
		assertEquals(GridBagConstraints.HORIZONTAL, c.fill);
		assertEquals(1.0, c.weightx, 0.0);
		assertEquals(0.0, c.weighty, 0.0);

		c = constraintsOf(box);
		assertEquals(2, c.gridwidth);
		assertEquals(1, c.gridy);

		c = constraintsOf(rest);
		assertEquals(GridBagConstraints.REMAINDER, c.gridwidth);
		assertEquals(GridBagConstraints.BOTH, c.fill);
		assertEquals(1.0, c.weighty, 0.0);
	}

	@Test
	public void anEmptyFillerKeepsTheRowsPackedAtTheTop() {
		JLabel label = new JLabel("Name:");
		JTextField field = new JTextField(10);
		GridBagHelper.setInsets(2, 0, 0, 0);
		GridBagHelper.addAnchored(panel, label, 0, 0, GridBagConstraints.WEST);
		GridBagHelper.addFilled(panel, field, 1, 0, true, false);
		GridBagHelper.addSpanning(panel, new JLabel(), 0, 1, 2, 1, true, true);
		GridBagHelper.reset();

		panel.setSize(300, 400);
		panel.doLayout();
		assertEquals(2, field.getY());
		assertEquals(300, field.getX() + field.getWidth());
	}
}
