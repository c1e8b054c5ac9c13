package app.dialog;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.junit.Test;

import app.bot.ChoiceDialog;
import app.layout.GridBagHelper;

/** The dialogs that lay their forms out through GridBagHelper. */
public class GridBagDialogsTest {

	@Test
	public void theChoiceDialogGivesTheIndexPicked() throws Exception {
		FutureTask<Integer> choice = Gui.start(
				() -> ChoiceDialog.showChoice(null, "Language", "Generate for:", new String[] { "Java", "C#", "Python" }));
		JComboBox<?> box = Gui.find(Gui.showing(), JComboBox.class);
		Gui.edt(() -> box.setSelectedIndex(2));
		Gui.press(Gui.showing(), "OK");
		assertEquals(2, (int) choice.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void theConnectionFormHasItsGapsAndLeavesNoneBehind() throws Exception {
		ConnectionDialog dialog = new ConnectionDialog("server", "1999", "ann", "secret");
		JPasswordField password = Gui.find(dialog, JPasswordField.class);
		GridBagLayout form = (GridBagLayout) password.getParent().getLayout();
		GridBagConstraints field = form.getConstraints(password);
		assertEquals(new Insets(5, 3, 0, 0), field.insets);
		assertEquals(GridBagConstraints.HORIZONTAL, field.fill);
		assertEquals(1.0, field.weightx, 0.0);
		assertEquals(3, field.gridy);
		for (Component c : password.getParent().getComponents()) {
			if (c instanceof JLabel) {
				assertEquals(GridBagConstraints.WEST, form.getConstraints(c).anchor);
				assertEquals(0.0, form.getConstraints(c).weightx, 0.0);
			}
		}

		JPanel next = new JPanel(new GridBagLayout());
		JLabel label = new JLabel();
		GridBagHelper.add(next, label, 0, 0);
		assertEquals(new Insets(0, 0, 0, 0), ((GridBagLayout) next.getLayout()).getConstraints(label).insets);
	}
}
