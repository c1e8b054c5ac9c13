/*
 * Builds and shows the modal trace wizard, which begins with a selection step and continues down
 * one of two branches. The application branch has five pages (classpath settings, class selection,
 * a content host, launch settings, run), and the web branch has four (app info, class selection,
 * URL, run). All pages share one WizardConfig and one WizardModel. Both branch arrays are
 * registered under "appPath" and "webPath" in a map passed to the selection step, whose getResult
 * and getSource let WizardPanel swap branch pages in and out of the model. The method returns the
 * value from the dialog's showModal.
 */
package app.dorrevan.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;

import app.dialog.DialogWindow;
import app.launcher.ui.AppInfoPage;
import app.launcher.ui.ClasspathSettingsPanel;
import app.launcher.ui.ContentHostPanel;
import app.launcher.ui.LaunchSettingsPanel;
import app.launcher.ui.RunStep;
import app.launcher.ui.SelectClassStep;
import app.launcher.ui.SelectStep;
import app.launcher.ui.UrlPage;
import app.launcher.ui.WizardPage;
import app.navigation.NavigationList;
import app.altalix.IconLoader;
import app.wizard.WizardModel;

public class DorreVanWizard
{
    public static int show(
        Component parent,
        WizardConfig aProject)
    {
        HashMap<String, WizardPage[]> aHashBlackBoard = new HashMap<>();
        DialogWindow dialog = DialogWindow.create(parent, true, 2);
        WizardModel aBlackBoard = new WizardModel();
        NavigationList aPages = new NavigationList();
        // App
        WizardPage[] aApp = new WizardPage[5];
        ClasspathSettingsPanel aAppClasspath = new ClasspathSettingsPanel("APPClasspathPanel",
            IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaAppStep1.png"), true, true, aProject, aBlackBoard);
        SelectClassStep aAppSelect = new SelectClassStep("APPSelectClass", IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaAppStep2.png"), true, true, aProject, aBlackBoard, 1);
        // This content host page is created with a null icon, unlike every other page here.
        ContentHostPanel aMapStep = new ContentHostPanel("APPMapOperation", null, true, true, aProject, aBlackBoard);
        LaunchSettingsPanel aAppLaunch = new LaunchSettingsPanel("APPLaunchPanel", IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaAppStep3.png"), true, true, aProject, aBlackBoard);
        // The run page reuses the step-one application icon and passes false as its first boolean,
        // as the last page of each branch does.
        RunStep aAppRun = new RunStep("APPRunPanel", IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaAppStep1.png"), false, true, aProject, aBlackBoard);
        aApp[0] = aAppClasspath;
        aApp[1] = aAppSelect;
        aApp[2] = aMapStep;
        aApp[3] = aAppLaunch;
        aApp[4] = aAppRun;
        // Web
        WizardPage[] aWeb = new WizardPage[4];
        AppInfoPage aWebLaunch = new AppInfoPage("WEBLaunchPanel",
            IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaWebAppStep1.png"), true, true, aProject, aBlackBoard);
        SelectClassStep aWebSelect = new SelectClassStep("WEBSelectClass",
            IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaWebAppStep2.png"), true, true, aProject, aBlackBoard, 2);
        UrlPage aUrl = new UrlPage("WEBURLPanel", IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaWebAppStep3.png"), true, true, aProject, aBlackBoard);
        // The web run page likewise reuses the step-one web icon and ends its branch with false.
        RunStep aWebRun = new RunStep("WebRunPanel", IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsJavaWebAppStep1.png"), false, true, aProject, aBlackBoard);
        aWeb[0] = aWebLaunch;
        aWeb[1] = aWebSelect;
        aWeb[2] = aUrl;
        aWeb[3] = aWebRun;
        aHashBlackBoard.put("appPath", aApp);
        aHashBlackBoard.put("webPath", aWeb);
        // The int argument is 2 here, where the reverse wizard passes 1; both wizards hand this
        // step the same branch map and model.
        SelectStep step1 = new SelectStep("Select",
            IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/DorreVanWizardsStep0.png"), true, false, 2, aProject, aBlackBoard, aHashBlackBoard);
        // The selection step goes in through both addItem and addEntry, while branch pages below
        // go in only through addEntry.
        aPages.addItem(step1);
        aPages.addEntry(step1);
        // Web pages are entered first, then application pages; WizardPanel adds each entry as a
        // card under its step name.
        for (int i = 0; i < aWeb.length; i++)
        {
            aPages.addEntry(aWeb[i]);
        }
        for (int i = 0; i < aApp.length; i++)
        {
            aPages.addEntry(aApp[i]);
        }
        // Panel controlling
        WizardPanel aPanel = new WizardPanel(aPages);
        aPanel.setBaseTitle("Visual Trace Wizard Step ");
        dialog.setContentPanel(aPanel);
        dialog.setSize(new Dimension(648, 434));
        // The model starts at index 0, so the opening title ends in "Step 1".
        dialog.setTitle("Visual Trace Wizard Step " + (aPages.getIndex() + 1));
        // Button state is set before showModal, which for a modal dialog blocks until the dialog
        // closes.
        aPanel.updateButtons();
        return dialog.showModal();
    }
}
