/*
 * Property pane whose tool bar holds two view toggles, one for category and one for name, plus
 * collapse and expand buttons. createToolBar builds the buttons, attaches their actions and
 * language-aware tooltips, and then createBar lays them out in a plain JToolBar or a JIDE
 * CommandBar depending on the vp setting. The sort actions set the source level and then call
 * updateSelection, which marks the toggle that matches the panel's divider position. The
 * constructor disables all four buttons until setButtonsEnabled is called again.
 */
package app.propertyeditor;

import com.jidesoft.action.CommandBar;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideToggleButton;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import app.config.AppSettings;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.buttons.FlatToggleButton;
import app.icons.IconButton;

public class PropertyToolBar extends PropertyPane
{
    /**
     * Package-visible, so that the tip handlers and ToggleButtonListener can reach them.
     */
    AbstractButton categorizedButton;
    AbstractButton alphabeticalButton;
    AbstractButton collapseButton;
    AbstractButton expandButton;
    
    private ToggleButtonListener buttonListener;

    @Override
    protected JComponent createToolBar()
    {
        categorizedButton = createToggleButton(IconLoader.load("icons/JALTATOR/toolbar/CategorizedView.png"));
        alphabeticalButton = createToggleButton(IconLoader.load("icons/JALTATOR/toolbar/NameSort.png"));
        setButtonAction(categorizedButton, new SortByCategoryAction(this));
        setButtonAction(alphabeticalButton, new SortByNameAction(this));
        
        collapseButton = createButton(IconLoader.load("icons/toolbar/CollapseTree.png"));
        expandButton = createButton(IconLoader.load("icons/toolbar/ExpandTree.png"));

        // Collapse and expand reuse the pane's own COLLAPSE and EXPAND actions.
        setButtonAction(collapseButton, getAction("COLLAPSE"));
        setButtonAction(expandButton, getAction("EXPAND"));

        // Each translate call also registers a handler that sets the tooltip again when the
        // language manager calls back.
        categorizedButton.setToolTipText(LanguageManager.getInstance().translate("Categorized View", new CategorizedTipHandler(this)));
        alphabeticalButton.setToolTipText(LanguageManager.getInstance().translate("Alphabetical View", new AlphabeticalTipHandler(this)));
        collapseButton.setToolTipText(LanguageManager.getInstance().translate("Collapse", new CollapseTipHandler(this)));
        expandButton.setToolTipText(LanguageManager.getInstance().translate("Expand", new ExpandTipHandler(this)));

        // One listener is kept if createToolBar runs more than once.
        if (buttonListener == null)
        {
            buttonListener = new ToggleButtonListener(this);
        }
        categorizedButton.addActionListener(buttonListener);
        alphabeticalButton.addActionListener(buttonListener);

        // Category view starts out selected.
        categorizedButton.setSelected(true);
        
        return createBar();
    }

    private void setButtonAction(AbstractButton jtb, Action action) {
        // setAction copies the icon from the action and replaces the one given at creation, so the
        // previous icon is saved and put back.
        Icon prevIcon = jtb.getIcon();
        jtb.setAction(action);
        jtb.setIcon(prevIcon);
    }

    private JComponent createBar()
    {
        JComponent result = null;
        boolean vpActive = AppSettings.getInstance().isVpActive();
        if (vpActive)
        {
            JToolBar bar = new JToolBar();
            bar.setFloatable(false);

            if (ProductEnvironment.editionCode == 'e' || 
                ProductEnvironment.editionCode == 'a' && AppSettings.getInstance().isSdeMode()) 
            {
                // Glue placed before the buttons pushes them to the far end of the bar for edition
                // code 'e', or for 'a' in SDE mode.
                bar.add(Box.createGlue());
            }
            result = bar;
        }
        else
        {
            CommandBar cbar = new CommandBar();
            cbar.setFloatable(false);
            cbar.setHidable(false);
            result = cbar;
        }

        result.add(categorizedButton);
        result.add(alphabeticalButton);

        // addSeparator is not declared on JComponent, so the bar is cast back to the type chosen
        // above.
        if (vpActive)
        {
            ((JToolBar)result).addSeparator();
        }
        else
        {
            ((CommandBar)result).addSeparator();
        }

        result.add(collapseButton);
        result.add(expandButton);

        return result;
    }

    public PropertyToolBar(PropertyPanel panel, PropertyTableView table)
    {
        super(table);
        this.container = panel;
        // The description is hidden through ResetDescriptionTask once construction has finished.
        SwingUtilities.invokeLater(new ResetDescriptionTask(this));
        // Needs the buttons from createToolBar to exist by this point.
        setButtonsEnabled(false);
    }

    public void setButtonsEnabled(boolean newFlag)
    {
        categorizedButton.setEnabled(newFlag);
        alphabeticalButton.setEnabled(newFlag);
        collapseButton.setEnabled(newFlag);
        expandButton.setEnabled(newFlag);
    }

    public void updateSelection()
    {
        int position = container.getDividerPosition();
        // Divider position 0 selects the category toggle and 1 the name toggle; any other value
        // leaves both unselected.
        categorizedButton.setSelected(position == 0);
        alphabeticalButton.setSelected(position == 1);
    }

    public JButton createButton(ImageIcon icon)
    {
        JButton result;
        if (AppSettings.getInstance().isVpActive())
        {
            result = new IconButton(icon);
            // In vp mode the preferred size is pinned as minimum and maximum, so the tool bar
            // layout can neither stretch nor squeeze the button.
            result.setMaximumSize(result.getPreferredSize());
            result.setMinimumSize(result.getPreferredSize());
            // The buttons never take focus, so clicking one leaves keyboard focus where it was.
            result.setFocusable(false);
            result.setOpaque(false);
            result.setRequestFocusEnabled(false);
        }
        else
        {
            result = new JideButton();
            result.setIcon(icon);
            result.setFocusable(false);
            result.setOpaque(false);
            result.setRequestFocusEnabled(false);
        }
        return result;
    }

    public AbstractButton createToggleButton(ImageIcon icon)
    {
        AbstractButton result;
        if (AppSettings.getInstance().isVpActive())
        {
            // Toggles follow the same sizing and focus rules as createButton, with toggle classes
            // in both modes.
            result = new FlatToggleButton(icon);
            result.setMaximumSize(result.getPreferredSize());
            result.setMinimumSize(result.getPreferredSize());
            result.setFocusable(false);
            result.setOpaque(false);
            result.setRequestFocusEnabled(false);
        }
        else
        {
            result = new JideToggleButton();
            result.setIcon(icon);
            result.setFocusable(false);
            result.setOpaque(false);
            result.setRequestFocusEnabled(false);
        }
        return result;
    }


    /**
     * Panel whose divider position updateSelection reads.
     */
    private final PropertyPanel container;
}
