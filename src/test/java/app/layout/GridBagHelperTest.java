package app.layout;

import static org.junit.Assert.assertEquals;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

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
	public void spannedCellsTakeTheirWidthAndFillOnlyTheWaysAsked() {
		JCheckBox box = new JCheckBox("Spanning");
		JLabel rest = new JLabel();
		GridBagHelper.addSpanning(panel, box, 0, 1, 2, 1, true, false);
		GridBagHelper.add(panel, rest, 0, 2, 0, 1, GridBagConstraints.CENTER, true, true);

		GridBagConstraints c = constraintsOf(box);
		assertEquals(2, c.gridwidth);
		assertEquals(GridBagConstraints.HORIZONTAL, c.fill);
		assertEquals(0.0, c.weighty, 0.0);

		c = constraintsOf(rest);
		assertEquals(GridBagConstraints.REMAINDER, c.gridwidth);
		assertEquals(GridBagConstraints.BOTH, c.fill);
		assertEquals(1.0, c.weightx, 0.0);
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
