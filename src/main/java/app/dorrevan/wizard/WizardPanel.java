/*
 * Drives a card-based wizard over a NavigationList, whose current page determines which card,
 * icon, title and buttons are shown. It takes its buttons and card-layout center panel from
 * WizardBasePanel, attaches the four listeners, and adds every page in the model as a card keyed
 * by its step name. When Next is pressed, the current page must pass validation. A ParameterPage
 * also swaps its old branch pages out of the model for its new ones. The model then advances and
 * the new page's getNextPage code decides whether to show it, step back, or skip it. setBaseTitle
 * must be called before the first showStep, or the title starts with "null".
 */
package app.dorrevan.wizard;

import java.awt.CardLayout;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.dialog.DialogWindow;
import app.launcher.ui.ParameterPage;
import app.launcher.ui.WizardPage;
import app.navigation.NavigationList;
import app.wizard.WizardBasePanel;

public class WizardPanel extends WizardBasePanel
{
    /**
     * The model is package-private so FinishActionListener can validate its current page.
     */
    NavigationList model;
    private JPanel cardPanel = null;
    private JButton nextButton = null;
    private JButton backButton = null;
    private JButton finishButton = null;
    private JButton cancelButton = null;
    private CardLayout cardLayout;
    private String baseTitle;
    /**
     * Added to the zero-based model index to number the title. It starts at 1, so index 0 shows
     * step 1. Each page skipped forward lowers it by one, so the number counts only shown pages:
     * skipping index 2 sets it to 0, and index 3 is then titled 3.
     */
    int stepOffset = 1;

    public WizardPanel(NavigationList aModel)
    {
        super(aModel);
        initLayout();
    }

    private void initLayout()
    {
        model = super.getWizard();
        cardPanel = super.getCenterPanel();
        // The base class's center panel must use CardLayout, or this cast throws
        // ClassCastException.
        cardLayout = (CardLayout)cardPanel.getLayout();
        nextButton = super.getNextButton();
        nextButton.addActionListener(new NextActionListener(this));
        backButton = super.getBackButton();
        backButton.addActionListener(new BackActionListener(this));
        finishButton = super.getFinishButton();
        finishButton.addActionListener(new FinishActionListener(this));
        cancelButton = super.getCancelButton();
        cancelButton.addActionListener(new CancelActionListener(this));
        Iterator i = model.iterator();
        while (i.hasNext())
        {
            WizardPage next = (WizardPage)i.next();
            // The step name is the card key that showStep later uses to bring this page to the
            // front.
            cardPanel.add(next, next.getStepName());
        }
        setStepIcon(model.current().getIcon());
        setSize(10, 10);
    }

    final void showNextStep()
    {
        WizardPage active = model.current();
        // An invalid page leaves the model and the display unchanged.
        if (active.isStepValid())
        {
            // Replace the pages of the previously chosen branch with the newly chosen ones
            if (active instanceof ParameterPage)
            {
                Object oldApps = ((ParameterPage)active).getSource();
                // getSource is null before any branch has been chosen, so nothing is removed the
                // first time.
                if (oldApps != null)
                {
                    WizardPage[] sources = (WizardPage[])oldApps;
                    for (int i = 0; i < sources.length; i++)
                    {
                        model.removeItem(sources[i]);
                    }
                }
                WizardPage[] newPages = (WizardPage[])((ParameterPage)active).getResult();
                for (int i = 0; i < newPages.length; i++)
                {
                    model.addItem(newPages[i]);
                }
            }
            WizardPage next = model.next();
            int position = next.getNextPage();
            // TYPE_THREE shows the new page, TYPE_FOUR moves back and shows the previous page, and
            // TYPE_FIVE skips it.
            if (position == WizardStep.TYPE_THREE)
            {
                showStep(next);
            }
            else if (position == WizardStep.TYPE_FOUR)
            {
                showStep(model.previous());
            }
            else if (position == WizardStep.TYPE_FIVE)
            {
                stepOffset--;
                // The recursion starts from the skipped page, so that page is itself validated,
                // and any branch swap it carries is applied before moving on; it ends at a page
                // returning TYPE_THREE or TYPE_FOUR or at a failed validation.
                showNextStep();
            }

        }
    }

    final void showPreviousStep()
    {
        // Going back moves the model first and never validates; of the codes, only TYPE_THREE
        // shows a page and TYPE_FIVE skips it.
        WizardPage active = model.previous();
        int position = active.getNextPage();
        if (position == WizardStep.TYPE_THREE)
        {
            showStep(active);
        }
        else if (position == WizardStep.TYPE_FIVE)
        {
            // Raising the offset here undoes the decrement applied when this page was skipped
            // going forward.
            stepOffset++;
            showPreviousStep();
        }
    }

    public void showStep(
        WizardPage activePanel)
    {
        ((DialogWindow)getTopLevelAncestor()).setTitle(baseTitle + " " + (model.getIndex() + stepOffset));
        cardLayout.show(cardPanel, activePanel.getStepName());
        setStepIcon(activePanel.getIcon());
        nextButton.setVisible(activePanel.hasNext());
        backButton.setVisible(activePanel.hasPrevious());
        // On a page with no next step, Finish appears and Back is disabled rather than hidden.
        if (!activePanel.hasNext())
        {
            finishButton.setVisible(true);
            backButton.setEnabled(false);
        }
        else
        {
            finishButton.setVisible(false);
            backButton.setEnabled(true);
        }
    }

    public void setBaseTitle(
        String aTitle)
    {
        baseTitle = aTitle;
    }
}
