package app.dialog;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BaseDialogTest {

	/**
	 * A dialog that answers its buttons itself (the teamwork Switch To dialog) overrides the default
	 * and the alternate action: OK must run the first and Cancel the second.
	 */
	@Test
	public void okRunsTheDefaultActionAndCancelTheAlternateOne() throws Exception {
		final List<String> actions = new ArrayList<String>();
		final BaseDialog[] dialog = new BaseDialog[1];
		Gui.edt(() -> dialog[0] = new BaseDialog("Switch to", "Please specify the path", BaseDialog.DEFAULT_BUTTONS) {
			@Override
			protected void performDefaultAction() {
				actions.add("default");
			}

			@Override
			protected void performAlternateAction() {
				actions.add("alternate");
			}
		});
		Gui.edt(() -> dialog[0].getOkButton().doClick());
		Gui.edt(() -> dialog[0].getCancelButton().doClick());
		assertEquals(Arrays.asList("default", "alternate"), actions);
	}
}
