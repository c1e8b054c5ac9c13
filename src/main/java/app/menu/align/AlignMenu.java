package app.menu.align;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import actions2.MnemonicMenu;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

/**
 * Align Shapes submenu in four groups split by separators: the four edges, the two centers, the
 * three size items and the dialog entry.
 */
public class AlignMenu extends MnemonicMenu
{
    /**
     * All ten items in add order, separators excluded, so isEnabled can read each item's action.
     */
    private final JMenuItem menuItems[];

    public AlignMenu()
    {
        super(LanguageManager.getInstance().translate("Align Shapes"));
        setIcon(IconLoader.load("icons/JALTATOR/toolbar/AlignmentDialog.png"));
        setMenuMnemonic('A');
        JMenuItem jmenuitem = new JMenuItem(new AlignTopAction());
        JMenuItem jmenuitem1 = new JMenuItem(new AlignBottomAction());
        JMenuItem jmenuitem2 = new JMenuItem(new AlignLeftAction());
        JMenuItem jmenuitem3 = new JMenuItem(new AlignRightAction());
        JMenuItem jmenuitem4 = new JMenuItem(new AlignHorizontalCenterAction());
        JMenuItem jmenuitem5 = new JMenuItem(new AlignVerticalCenterAction());
        JMenuItem jmenuitem6 = new JMenuItem(new SameWidthAction());
        JMenuItem jmenuitem7 = new JMenuItem(new SameHeightAction());
        JMenuItem jmenuitem8 = new JMenuItem(new SameWidthAndHeightAction());
        JMenuItem jmenuitem9 = new JMenuItem(new AlignDialogAction());

        add(jmenuitem);
        add(jmenuitem1);
        add(jmenuitem2);
        add(jmenuitem3);
        add(new JSeparator());
        add(jmenuitem4);
        add(jmenuitem5);
        add(new JSeparator());
        add(jmenuitem6);
        add(jmenuitem7);
        add(jmenuitem8);
        add(new JSeparator());
        add(jmenuitem9);
        // Size 10 must match the number of items added above, or the enable loop misses items or
        // hits null.
        menuItems = new JMenuItem[10];
        menuItems[0] = jmenuitem;
        menuItems[1] = jmenuitem1;
        menuItems[2] = jmenuitem2;
        menuItems[3] = jmenuitem3;
        menuItems[4] = jmenuitem4;
        menuItems[5] = jmenuitem5;
        menuItems[6] = jmenuitem6;
        menuItems[7] = jmenuitem7;
        menuItems[8] = jmenuitem8;
        menuItems[9] = jmenuitem9;
    }

    /**
     * Recomputes each item's enabled state from its action whenever the menu is queried.
     */
    @Override
    public boolean isEnabled()
    {
        int i = menuItems == null ? 0 : menuItems.length;

        // sync each item's enabled state with its action
        for (int j = 0; j < i; j++)
        {
            menuItems[j].setEnabled(menuItems[j].getAction().isEnabled());
        }
        return super.isEnabled();
    }
}
