/*
 * Builds and shows a modal reverse-classes wizard with a selection step and two branches of two
 * pages each: an application branch (classpath settings, class selection) and a web branch (app
 * info, class selection). Every page shares the same WizardConfig and a single WizardModel. The
 * branch arrays are registered under "appPath" and "webPath" in a map given to the selection step,
 * while WizardPanel later adds and removes the chosen branch's pages in its model. The method
 * returns whatever the dialog's showModal returns.
 */
package app.dorrevan.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;

import app.dialog.DialogWindow;
import app.launcher.ui.AppInfoPage;
import app.launcher.ui.ClasspathSettingsPanel;
import app.launcher.ui.SelectClassStep;
import app.launcher.ui.SelectStep;
import app.launcher.ui.WizardPage;
import app.navigation.NavigationList;
import app.altalix.IconLoader;
import app.wizard.WizardModel;

public class DorreVanReverseWizard {

	public static int show(Component parent, WizardConfig aProject) {
		HashMap<String, WizardPage[]> aHashBlackBoard = new HashMap<>();
		DialogWindow dialog = DialogWindow.create(parent, true, 2);
		WizardModel aBlackBoard = new WizardModel();
		NavigationList aPages = new NavigationList();

		// App
		WizardPage[] aApp = new WizardPage[2];
		ClasspathSettingsPanel aAppClasspath = new ClasspathSettingsPanel("APPClasspathPanel",
				IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaAppStep1.png"), true, true, aProject,
				aBlackBoard);
		// Passes false as the first boolean, as the final page of each branch does, where the
		// earlier pages pass true; the trailing 1 here differs from the web branch's 2.
		SelectClassStep aAppSelect = new SelectClassStep("APPSelectClass",
				IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaAppStep2.png"), false, true,
				aProject, aBlackBoard, 1);
		aApp[0] = aAppClasspath;
		aApp[1] = aAppSelect;

		// Web
		WizardPage[] aWeb = new WizardPage[2];
		AppInfoPage aWebLaunch = new AppInfoPage("WEBLaunchPanel",
				IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaWebAppStep1.png"), true, true,
				aProject, aBlackBoard);
		SelectClassStep aWebSelect = new SelectClassStep("WEBSelectClass",
				IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaWebAppStep2.png"), false, true,
				aProject, aBlackBoard, 2);
		aWeb[0] = aWebLaunch;
		aWeb[1] = aWebSelect;
		aHashBlackBoard.put("appPath", aApp);
		aHashBlackBoard.put("webPath", aWeb);
		SelectStep step1 = new SelectStep("Select",
				IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsStep0.png"), true, false, 1, aProject,
				aBlackBoard, aHashBlackBoard);
		// Only the selection step goes in through both addItem and addEntry; branch pages go in
		// through addEntry alone.
		aPages.addItem(step1);
		aPages.addEntry(step1);
		// Web pages are entered before application pages.
		for (int i = 0; i < aWeb.length; i++) {
			aPages.addEntry(aWeb[i]);
		}
		for (int i = 0; i < aApp.length; i++) {
			aPages.addEntry(aApp[i]);
		}
		// Panel controlling
		WizardPanel aPanel = new WizardPanel(aPages);
		aPanel.setBaseTitle("Visual Trace Reverse Classes Wizard Step ");
		dialog.setContentPanel(aPanel);
		dialog.setSize(new Dimension(648, 434));
		// The model is still on index 0 here, so the first title ends in "Step 1"; later titles
		// come from WizardPanel.showStep.
		dialog.setTitle("Visual Trace Reverse Classes Wizard Step " + (aPages.getIndex() + 1));
		// Button state must be set before showModal, which for this modal dialog returns only
		// after the dialog closes.
		aPanel.updateButtons();
		return dialog.showModal();
	}
}
