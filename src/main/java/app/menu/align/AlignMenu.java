/*
 * Builds an Align Shapes submenu of ten items, each wrapping a new align action, in four groups
 * split by separators: the four edges, the two centers, the three size-matching items and the
 * dialog item. The same ten items are kept in menuItems in add order. Whenever the menu itself is
 * asked whether it is enabled, isEnabled copies each action's enabled state onto its item.
 */
package app.menu.align;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import actions2.MnemonicMenu;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class AlignMenu extends MnemonicMenu
{
    private final JMenuItem menuItems[];

    public AlignMenu()
    {
        super(LanguageManager.getInstance().translate("Align Shapes"));
        setIcon(IconLoader.load("icons/JALTATOR/toolbar/AlignmentDialog.png"));
        setMenuMnemonic('A');
        // Each item gets its own action instance, so no action object is shared between items.
        JMenuItem alignTop = new JMenuItem(new AlignTopAction());
        JMenuItem alignBottom = new JMenuItem(new AlignBottomAction());
        JMenuItem alignLeft = new JMenuItem(new AlignLeftAction());
        JMenuItem alignRight = new JMenuItem(new AlignRightAction());
        JMenuItem alignHorizontalCenter = new JMenuItem(new AlignHorizontalCenterAction());
        JMenuItem alignVerticalCenter = new JMenuItem(new AlignVerticalCenterAction());
        JMenuItem sameWidth = new JMenuItem(new SameWidthAction());
        JMenuItem sameHeight = new JMenuItem(new SameHeightAction());
        JMenuItem sameWidthAndHeight = new JMenuItem(new SameWidthAndHeightAction());
        JMenuItem alignDialog = new JMenuItem(new AlignDialogAction());

        add(alignTop);
        add(alignBottom);
        add(alignLeft);
        add(alignRight);
        add(new JSeparator());
        add(alignHorizontalCenter);
        add(alignVerticalCenter);
        add(new JSeparator());
        add(sameWidth);
        add(sameHeight);
        add(sameWidthAndHeight);
        add(new JSeparator());
        add(alignDialog);
        // The array holds only the ten items and not the separators, so its size must change
        // whenever an item is added or removed above.
        menuItems = new JMenuItem[10];
        menuItems[0] = alignTop;
        menuItems[1] = alignBottom;
        menuItems[2] = alignLeft;
        menuItems[3] = alignRight;
        menuItems[4] = alignHorizontalCenter;
        menuItems[5] = alignVerticalCenter;
        menuItems[6] = sameWidth;
        menuItems[7] = sameHeight;
        menuItems[8] = sameWidthAndHeight;
        menuItems[9] = alignDialog;
    }

    @Override
    public boolean isEnabled()
    {
        // menuItems is final but is assigned last in the constructor, so a call made during the
        // superclass constructor finds it null. The count of zero then skips the loop.
        int count = menuItems == null ? 0 : menuItems.length;

        // sync each item's enabled state with its action
        for (int j = 0; j < count; j++)
        {
            menuItems[j].setEnabled(menuItems[j].getAction().isEnabled());
        }
        return super.isEnabled();
    }
}
