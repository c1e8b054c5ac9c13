package app.diagram11;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.actions.ActionRouter;
import app2.commands.MenuCommand;

public class ChangeToUserInputMenuTest {

	@Test
	public void changeToUserInputShowsOnlyWhileTheRouterAllowsIt() {
		MenuCommand change = new MenuCommand("Change to User Input", null, "changeToUserInput",
				"scenarioControlChangeToUserInput", "ChangeToUserInput");
		MenuCommand ifCommand = new MenuCommand("If", null, "controlIf", "scenarioControlIf", "If");
		ChangeToUserInputMenu menu = new ChangeToUserInputMenu(change, ifCommand);

		ActionRouter.getInstance().setOption("changeToUserInput", false);
		assertTrue(menu.isHidden(change));
		assertFalse(menu.isHidden(ifCommand));

		ActionRouter.getInstance().setOption("changeToUserInput", true);
		assertFalse(menu.isHidden(change));
	}
}
