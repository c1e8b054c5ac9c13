/*
 * Builds a fixed-size, non-resizable wizard dialog shell with three regions: a blank 100-pixel
 * strip on the west, a right-aligned row of Back, Next, Finish and Cancel buttons on the south,
 * and an empty card-layout area in the center. Each component is created on the first call to its
 * getter and cached in its field, so later calls return the same instance. The constructor's
 * initialize call builds the whole tree, because getRootPanel calls the side, button and card
 * getters. No listeners are attached here, so callers use the public button getters and the
 * protected card panel to wire navigation and add pages.
 */
package app.dorrevan.step;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;

public class DorreVanStep1Dialog extends DialogWindow
{
    /**
     * Each of these fields stays null until its getter builds it, and that getter is the only
     * place it is assigned.
     */
    private BaseDialog2 rootPanel = null;
    private JPanel sidePanel = null;
    private JPanel buttonPanel = null;
    private JButton nextButton = null;
    private JButton cancelButton = null;
    private JButton backButton = null;
    private JButton finishButton = null;
    private JPanel cardPanel = null;

    public DorreVanStep1Dialog()
    {
        super();
        initialize();
    }

    private void initialize()
    {
        this.setDefaultCloseOperation(DialogWindow.DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.setTitle(LanguageManager.getInstance().translate("Visual Trace Wizard - Step 1"));
        setDialogSize(729, 450);
        setContentPanel(getRootPanel());
    }

    private BaseDialog2 getRootPanel()
    {
        if (rootPanel == null)
        {
            BorderLayout borderLayout = new BorderLayout();
            rootPanel = new BaseDialog2();
            rootPanel.setLayout(borderLayout);
            rootPanel.setName("");
            // The gaps are set after setLayout and still apply, because the panel holds this same
            // layout object; every region is separated by 5 pixels.
            borderLayout.setHgap(5);
            borderLayout.setVgap(5);
            rootPanel.add(getSidePanel(), BorderLayout.WEST);
            rootPanel.add(getButtonPanel(), BorderLayout.SOUTH);
            rootPanel.add(getCardPanel(), BorderLayout.CENTER);
        }
        return rootPanel;
    }

    private JPanel getSidePanel()
    {
        if (sidePanel == null)
        {
            sidePanel = new JPanel();
            // Only the width of 100 matters here, because BorderLayout stretches a WEST component
            // to the height of the center region.
            sidePanel.setPreferredSize(new Dimension(100, 10));
        }
        return sidePanel;
    }

    private JPanel getButtonPanel()
    {
        if (buttonPanel == null)
        {
            FlowLayout flowLayout = new FlowLayout();

            buttonPanel = new JPanel();
            buttonPanel.setLayout(flowLayout);
            flowLayout.setAlignment(FlowLayout.RIGHT);
            // Adding order is display order, so the row reads Back, Next, Finish, Cancel, and
            // FlowLayout.RIGHT packs it against the right edge.
            buttonPanel.add(getBackButton(), null);
            buttonPanel.add(getNextButton(), null);
            buttonPanel.add(getFinishButton(), null);
            buttonPanel.add(getCancelButton(), null);
        }
        return buttonPanel;
    }

    public JButton getNextButton()
    {
        if (nextButton == null)
        {
            nextButton = new JButton();
            nextButton.setText(LanguageManager.getInstance().translate("Next") + " >");
            nextButton.setPreferredSize(new Dimension(75, 26));
        }
        return nextButton;
    }

    public JButton getCancelButton()
    {
        if (cancelButton == null)
        {
            cancelButton = new JButton();
            cancelButton.setText(LanguageManager.getInstance().translate("Cancel"));
            cancelButton.setPreferredSize(new Dimension(75, 26));
            setCancelButton(cancelButton);
        }
        return cancelButton;
    }

    public JButton getBackButton()
    {
        if (backButton == null)
        {
            backButton = new JButton();
            backButton.setText("< " + LanguageManager.getInstance().translate("Back"));
            backButton.setPreferredSize(new Dimension(75, 26));
            // Back starts hidden, so a caller must make it visible before it can be used.
            backButton.setVisible(false);
        }
        return backButton;
    }

    public JButton getFinishButton()
    {
        if (finishButton == null)
        {
            finishButton = new JButton();
            finishButton.setText(LanguageManager.getInstance().translate("Finish"));
            finishButton.setVisible(false);
            finishButton.setPreferredSize(new Dimension(75, 26));
            // Finish is registered as the dialog's default button even though it starts hidden.
            setDefaultButton(finishButton);
        }
        return finishButton;
    }

    protected JPanel getCardPanel()
    {
        if (cardPanel == null)
        {
            cardPanel = new JPanel();
            // CardLayout shows one child at a time, chosen by the name each page is added under.
            cardPanel.setLayout(new CardLayout());
        }
        return cardPanel;
    }
}
