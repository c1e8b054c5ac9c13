package com.vp.vpsde.ec.actions;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.vp.vpsde.ec.actions.modeling.UeXcelerAction;

import app.model.UseCase3;
import app.project.Project2;
import app.ui.usecase.UseCaseListPanel;
import v.workbench.WorkbenchStarter;

public class WorkbenchActionTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * The plug-in's Tools, UeXceler action runs the workbench's command of that entry ("e92"): the
	 * use case list opens over the workbench's project.
	 */
	@Test
	public void ueXcelerActionOpensTheWorkbenchsUseCaseList() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final UseCaseListPanel[] panel = new UseCaseListPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			Project2 project = WorkbenchStarter.getActions().getProject();
			((UseCase3) project.getRepository().createElement("UseCase", true)).setName("Open Account");
			UeXcelerAction action = new UeXcelerAction();
			assertEquals("e92", action.getCommand().getId());
			action.doRun(null);
			panel[0] = find(WorkbenchStarter.getWindow(), UseCaseListPanel.class);
		});
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(1, panel[0].getUseCaseList().getModel().getSize());
			assertEquals("Open Account", panel[0].getUseCaseList().getModel().getElementAt(0).toString());
		});
	}

	private static <T> T find(Container in, Class<T> type) {
		for (Component c : in instanceof JInternalFrame ? ((JInternalFrame) in).getContentPane().getComponents() : in.getComponents()) {
			Object found = type.isInstance(c) ? c : c instanceof Container ? find((Container) c, type) : null;
			if (found != null) {
				return type.cast(found);
			}
		}
		return null;
	}
}
