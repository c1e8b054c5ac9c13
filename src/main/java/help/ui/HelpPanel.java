/*
 * Singleton Swing panel for browsing help pages, with back, forward and font-size buttons, a
 * search field over a filtered topic tree, and a page view. showHelp either hosts the panel in a
 * newly built frame or dialog window, or, while that window is still showing, just loads the new
 * page into it. Every page load goes through loadPage, which keeps a list of visited paths and a
 * cursor, historyIndex, where -1 means the newest entry is shown; goBack and goForward move the
 * cursor without changing the list. Both close listeners must call closeWindow so the next
 * showHelp builds a fresh window. Font size is a stored multiplier that is applied to the search
 * field and reloads the page.
 */
package help.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import app.config2.ProductEnvironment;
import app.icons.IconButton;
import app.preferences.ApplicationSettings;
import app.settings2.OptionsRegistry;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.help.ui.FilterTree;
import app.help.ui.HelpPane;
import app.help.ui.HintTextField;
import app.help.ui.UiFactory;
import app.help.HelpManager;
import app.help.Topic;
import app.util.UiScale;
import app.util.Logger;

public class HelpPanel extends JPanel
{
    /**
     * Created eagerly when the class loads. The private constructor builds the component tree
     * once, and the panel is reused in every window.
     */
    private static HelpPanel instance = new HelpPanel();

    /**
     * Set only while a help window is up; showHelp always sets it to this panel, and closeWindow
     * clears it.
     */
    private HelpPanel activePanel;
    /**
     * Window now hosting the panel; cleared by closeWindow so that showHelp knows to build a new
     * one.
     */
    private Window window;
    /**
     * Visited page paths, oldest first. Null is never added, and no two neighbouring entries are
     * equal, because a path is appended only when it differs from the current last entry.
     */
    private ArrayList history = new ArrayList();
    /**
     * Cursor into history while the user is browsing back; -1 means the newest entry is shown and
     * forward is not possible.
     */
    private int historyIndex = -1;
    private JButton nextButton;
    private JButton previousButton;
    private JButton growFontButton;
    private JButton shrinkFontButton;
    private HelpPane contentView;
    /**
     * Last path passed to loadPage, possibly null; applyFontSize reloads it.
     */
    private String currentPage;
    
    /** accepts keyboard input */
    private HintTextField topicTree;

    /** topic tree, filtered by the text typed into the search field */
    FilterTree tocTree;

    /**
     * Font the search field had when it was created. It is kept as the fixed base for scaling, so
     * repeated size changes do not compound.
     */
    private Font baseFont;

    public static HelpPanel getInstance()
    {
        return instance;
    }

    private HelpPanel()
    {
        initLayout();
    }

    /**
     * argRemember decides both whether saved bounds are restored here and whether the close
     * listeners save them later.
     */
    public void showHelp(
        String argPath,
        Component argOwner,
        boolean argRemember)
    {
        // A window that was hidden without closeWindow, or a cleared activePanel, also forces a
        // new window.
        if ((window == null) ||
            (!window.isShowing()) ||
            (activePanel == null))
        { /* create a new window to display the help */
            
            // Resets the search state so a new window opens with empty search text and the
            // unfiltered tree. Listening on the field is switched off before its text is cleared.
            topicTree.setListening(false);
            topicTree.setText("");
            tocTree.setFilter(null);

            HelpPanel panel = this;
            panel.showPage(argPath);

            // The panel goes into a BaseDialog2 whose close action clears this panel's window
            // state before closing the dialog.
            BaseDialog2 dialog2 = new BaseDialog2();
            dialog2.setTitle(ProductEnvironment.getProductDisplayName()
                + " " + app.i18n.LanguageManager.getInstance().translate("Help"));
            dialog2.setLayout(new BorderLayout());
            dialog2.add(panel);
            dialog2.setCloseAction(new CloseActionListener(this, argRemember, dialog2));

            // Owner walk example: help asked for from a non-modal dialog whose parent is the main
            // frame ends with the frame as owner. A modal dialog stays the owner, and a non-modal
            // dialog without a parent is kept as it is.
            Component owner = SwingUtilities.getRoot(argOwner);

            // Walk up past non-modal dialogs.
            while (owner instanceof Dialog)
            {
                if (((Dialog) owner).isModal())
                {
                    break;
                }
                else
                {
                    if (owner.getParent() != null)
                    {
                        owner = owner.getParent();
                    }
                    else
                    {
                        break;
                    }
                }
            }

            Window window;
            // A frame owner gets a separate top-level JFrame that carries the owner's icon; any
            // other owner gets a DialogWindow created for it.
            if (owner instanceof Frame)
            {
                window = new JFrame(dialog2.getTitle());
                window.setIconImage(((Frame) owner).getIconImage());
            }
            else
            {
                window = DialogWindow.create(owner, false);
            }
            // Covers closing through the window frame itself, in addition to the dialog's own
            // close action.
            window.addWindowListener(new WindowCloseListener(this, argRemember));
            if (window instanceof DialogWindow)
            {
                ((DialogWindow)window).setContent(dialog2);
            }
            else
            {
                ((JFrame) window).getContentPane().add(dialog2);
            }

            Rectangle helpBounds = null;
            // Saved bounds are read only when argRemember is true. They are stored in logical
            // units and converted to pixels for the current UI scale.
            if (argRemember)
                helpBounds = OptionsRegistry.getInstance().getUiOptions().getHelpBounds();
            
            // Without saved bounds, the default size is 800 by 600 logical units scaled to pixels,
            // and the window is then positioned below.
            if (helpBounds != null)
                window.setBounds(UiScale.getInstance().toPixels(helpBounds));
            else
            {
                // No location saved.
                window.setSize(scale(800), scale(600));
                // A DialogWindow positions itself through setPosition, while a JFrame is centred
                // by hand on the toolkit's screen size.
                if (window instanceof DialogWindow)
                {
                    ((DialogWindow) window).setPosition(4);
                }
                else
                {
                    Rectangle rect = new Rectangle(0, 0,
                        Toolkit.getDefaultToolkit().getScreenSize().width,
                        Toolkit.getDefaultToolkit().getScreenSize().height);
                    Point point = rect.getLocation();
                    int x = point.x;
                    int y = point.y;
                    Dimension sc = rect.getSize();
                    int width = sc.width;
                    int height = sc.height;
                    Dimension cd = window.getSize();
                    int dWidth = cd.width;
                    int dHeight = cd.height;
                    
                    // Centring example: a 1920 by 1080 screen and an 800 by 600 window give the
                    // location (560, 240). The rectangle starts at 0,0, so x and y add nothing.
                    window.setLocation(x + width / 2 - dWidth / 2,
                        y + height / 2 - dHeight / 2);
                }
            }

            // Set before the window is shown, so a showHelp call made while it is showing reuses
            // it.
            activePanel = panel;
            this.window = window;
            
            // The focus request is queued on the event thread instead of being made here, before
            // the window has been displayed.
            SwingUtilities.invokeLater(new FocusRequestTask(this, panel));

            if (window instanceof DialogWindow)
            {
                ((DialogWindow) window).display();
            }
            else
            {
                window.setVisible(true);
            }
        }
        else
        { /* show the new page within the existing window */
            // On the reuse path the window and its bounds are left alone, and argRemember is
            // ignored.
            activePanel.showPage(argPath);
        }
    }

    private static int scale(int size)
    {
        return UiScale.getInstance().scale(size);
    }

    /**
     * Called by both close listeners. Bounds are saved in logical units, the same units showHelp
     * converts back with toPixels. Clearing window and activePanel makes the next showHelp create
     * a new window.
     */
    void closeWindow(boolean saveBounds)
    {
        if (window != null)
        {
            if (saveBounds)
                OptionsRegistry.getInstance().getUiOptions().setHelpBounds(UiScale.getInstance().toLogical(window.getBounds()));
            window = null;
        }

        activePanel = null;
    }

    private void showPage(String argPage)
    {
        // A null topic falls back to the page named default.
        if (argPage == null)
            argPage = "default";

        String path = HelpManager.getInstance().resolvePath(argPage);
        // An unknown topic is logged and replaced by the default page. If that also fails to
        // resolve, loadPage gets null and hides the view.
        if (path == null)
        {
        	Logger.log("Help page not found: " + argPage);
            path = HelpManager.getInstance().resolvePath("default");
        }
        
        loadPage(path, false);
        // The tree selection uses the name as requested, even when the default page was loaded
        // instead.
        tocTree.selectByName(argPage);
    }

    /**
     * argSuppressHistory is true for back, forward and font reloads, which must not alter the
     * history. A normal load drops the forward entries, appends the path and puts the cursor back
     * to -1.
     */
    private void loadPage(String argPath, boolean argSuppressHistory)
    { /* load the page in the help pane */
        currentPage = argPath;
        // A null path hides the page view instead of loading anything.
        if (argPath != null)
        {
            contentView.setVisible(true);
            contentView.loadPage(argPath);
        }
        else
        {
            contentView.setVisible(false);
        }

        if (!argSuppressHistory)
        { /* trim queue to historyIndex position */
            // Trimming example: history [A, B, C] with the cursor at 0 (showing A) becomes [A].
            // With the cursor at -1, nothing is trimmed.
            if ((historyIndex >= 0) &&
                (historyIndex < history.size()))
            {
                for (int index = history.size() - 1; index > historyIndex; index--)
                {
                    history.remove(index);
                }
            }

            /* add to end of history queue if not already the last entry */
            if ((history.isEmpty()) ||
                (!history.get(history.size() - 1).equals(argPath)))
            {
                // Null paths are never recorded, and reloading the page that is already last keeps
                // a single entry. For example, [A] followed by a new page D gives [A, D].
                if (argPath != null)
                {
                    history.add(argPath);
                }
            }
            // After a normal load the newest entry is the current page, so the cursor returns to
            // -1.
            historyIndex = -1;
        }
        
        // Runs for suppressed loads too, so back, forward and font changes refresh the button
        // states.
        updateButtons();
    }

    private void updateButtons()
    {
        int size = history.size();
        // Back is enabled when there is more than one entry and the cursor is not at the oldest
        // one. At -1 with [A, B] it is enabled and leads to A.
        previousButton.setEnabled(
            ((historyIndex != 0) &&
             (size > 1)));
        // Forward is enabled only while browsing back and not at the newest entry. With [A, B, C]
        // and the cursor at 1 it is enabled; at -1 it is not.
        nextButton.setEnabled(
        	((historyIndex >= 0) &&
             (historyIndex < size - 1)));

        double fontSize = OptionsRegistry.getInstance().getUiOptions().getHelpFontSizePercent();
        // Only the disabled buttons keep the multiplier between 1.0 and 3.0. The 0.05 margin
        // absorbs floating-point drift from repeated 0.10 steps, so a value near 2.9 still allows
        // one more grow and a value near 3.0 does not.
        growFontButton.setEnabled(fontSize < 3.0 - 0.05);
        shrinkFontButton.setEnabled(fontSize > 1.0 + 0.05);
    }

    private void initLayout()
    {
        setLayout(new BorderLayout());
        // toolbar
        add(createToolbar(), BorderLayout.NORTH);
        add(createSplitPane(), BorderLayout.CENTER);
    }

    private Component createSplitPane()
    {
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setLeftComponent(createTopicPanel());
        splitPane.setRightComponent(createContentPanel());
        // The topic side starts 250 logical units wide, scaled for the display.
        splitPane.setDividerLocation(scale(250));

        return splitPane;
    }

    private Component createTopicPanel()
    {
        // Typing in the search field reports to a PendingTopicTimer, which filters the tree after
        // a pause.
        topicTree = new HintTextField(new PendingTopicTimer(this));
        // Captured before any size change, so applyFontSize always scales from the original font.
        baseFont = topicTree.getFont();

        tocTree = new FilterTree();
        // Selecting a tree node loads its page through onTopicSelected.
        tocTree.addTreeSelectionListener(new TopicSelectionListener(this));

        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c2 = new GridBagConstraints();

        // In row 0 the search field stretches only horizontally. In row 1 the tree's scroll pane
        // takes the full width and, through weighty, all the extra height.
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.weightx = 1.0;
        c2.gridy = 0;
        panel.add(topicTree, c2);

        c2.fill = GridBagConstraints.BOTH;
        c2.weighty = 1.0;
        c2.gridy = 1;
        panel.add(new JScrollPane(tocTree), c2);

        return panel;
    }

    final void onTopicSelected()
    {
        // When getSelectedLeaf gives null, nothing is loaded.
        Topic topic = tocTree.getSelectedLeaf();
        if (topic != null)
            loadPage(topic.getFilePath(), false);
    }

    final void goBack()
    { /* show previous page */
        // From the newest page (-1) the cursor jumps to the second-last entry. For example, [A, B,
        // C] goes to index 1 and shows B, and a second back goes to 0 and shows A.
        if (historyIndex == -1)
        {
            historyIndex = history.size() - 2;
        }
        else
        {
            // Stepping back from index 0 gives -1, and so does the jump with a one-entry history;
            // in both cases nothing is loaded.
            historyIndex--;
        }

        /* load page without changing the history */
        if (historyIndex != -1)
        {
            String path = (String)history.get(historyIndex);
            // Loaded with history suppressed, so the list and the cursor set above stay unchanged.
            loadPage(path, true);
        }
    }

    final void goForward()
    { /* show next page */
        // At -1 the newest page is already shown, so forward does nothing. From [A, B, C] at index
        // 1 it moves to 2 and shows C, leaving the cursor at 2 rather than -1.
        if (historyIndex != -1)
        {
            if (historyIndex + 1 < history.size())
            {
                historyIndex++;
            
                /* load page without changing the history */
                String path = (String)history.get(historyIndex);
                loadPage(path, true);
            }
        }
    }

    final void growFont()
    {
        ApplicationSettings appSettings = OptionsRegistry.getInstance().getUiOptions();
        double fontSize = appSettings.getHelpFontSizePercent();
        // One step adds 0.10 to the multiplier, for example 1.0 to 1.1. The method sets no upper
        // limit itself; updateButtons supplies it by disabling the button.
        fontSize += 0.10;
        appSettings.setHelpFontSizePercent(fontSize);
        applyFontSize();
    }

    final void shrinkFont()
    {
        ApplicationSettings appSettings = OptionsRegistry.getInstance().getUiOptions();
        double fontSize = appSettings.getHelpFontSizePercent();
        // One step removes 0.10, for example 1.2 to 1.1. The lower limit exists only through the
        // shrink button being disabled.
        fontSize -= 0.10;
        appSettings.setHelpFontSizePercent(fontSize);
        applyFontSize();
    }

    /**
     * Reapplies the stored multiplier. The search field gets the base size times the multiplier
     * (12 pt at 1.1 gives 13.2 pt), the tree is rebuilt through updateUI, and the current page is
     * reloaded with history suppressed.
     */
    private void applyFontSize()
    {
        ApplicationSettings appSettings = OptionsRegistry.getInstance().getUiOptions();
        double fontSize = appSettings.getHelpFontSizePercent();
        topicTree.setFont(
            baseFont.deriveFont(
                (float)(baseFont.getSize2D() * fontSize)));

        tocTree.updateUI();
        loadPage(currentPage, true);
        // invalidate followed by validate lays the panel out again for the new sizes.
        invalidate();
        validate();
    }

    private Component createToolbar()
    {
        JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        toolbar.setFocusable(false);

        previousButton = UiFactory.configureButton("Previous", "icons/toolbar/Left24.png",
            new GoBackListener(this), new IconButton());
        toolbar.add(previousButton);


        nextButton = UiFactory.configureButton("Next", "icons/toolbar/Right24.png",
            new GoForwardListener(this), new IconButton());
        toolbar.add(nextButton);

        JPanel rightToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        rightToolbar.setFocusable(false);

        growFontButton = UiFactory.configureButton("Grow Font", "icons/toolbar/GrowFontSize24.png",
            new GrowFontListener(this), new IconButton());
        rightToolbar.add(growFontButton);

        shrinkFontButton = UiFactory.configureButton("Shrink Font", "icons/toolbar/ShrinkFontSize24.png",
            new ShrinkFontListener(this), new IconButton());
        rightToolbar.add(shrinkFontButton);

        // Back and forward sit at the left edge, and the font buttons at the right.
        JPanel toolbarContainer = new JPanel(new BorderLayout(0, 0));
        toolbarContainer.setFocusable(false);
        toolbarContainer.add(toolbar, BorderLayout.WEST);
        toolbarContainer.add(rightToolbar, BorderLayout.EAST);

        return toolbarContainer;
    }

    private Component createContentPanel()
    {
        JPanel contentContainer = new JPanel();
        HelpPane contentView = new HelpPane();
        contentContainer.setLayout(new BorderLayout());
        contentContainer.add(new JScrollPane(contentView));

        // Kept in a field because loadPage shows, hides and loads pages through it.
        this.contentView = contentView;

        return contentContainer;
    }
}
