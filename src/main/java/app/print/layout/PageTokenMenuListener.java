/*
 * On mouse release, focuses the component and, for a popup trigger or a meta-down release while
 * the component holds focus, builds a new popup menu. The menu has a font item that runs a
 * FileApplier on the owner, then four items from the owner's createTokenItem that insert &[Page],
 * &[Pages], &[Date] and &[Time]. The menu is shown once to learn its size, then shown again,
 * shifted so it stays inside the root window.
 */
package app.print.layout;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.printpreview.PrintPreviewActions;

/**
 * Popup menu for choosing the font and inserting page tokens.
 */
class PageTokenMenuListener extends MouseAdapter
{
    /**
     * @param owner_
     */
    PageTokenMenuListener(ColorChecks owner_)
    {
        super();
        this.owner = owner_;
    }

    /*
     * (非 Javadoc)
     * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(MouseEvent e_)
    {
        final JComponent fc = (JComponent)e_.getSource();
        fc.requestFocus();
        // && binds tighter than ||, so a popup trigger opens the menu even when focus has not
        // arrived yet.
        if(fc.hasFocus() && e_.isMetaDown() || e_.isPopupTrigger())
        {
            final LanguageManager lm = LanguageManager.getInstance();
            final JPopupMenu pop = new JPopupMenu();
            final JMenuItem fontItem = new JMenuItem(lm.translate("Font"));
            fontItem.setIcon(PrintPreviewActions.ENV_CLASS_NVG_ICON_FILE_NAME);
            fontItem.addActionListener(new FileApplier(this.owner));
            pop.add(fontItem);
            pop.addSeparator();
            final JMenuItem[] insertItem = {
                    this.owner.createTokenItem(
                            PrintPreviewActions.PAGE_NUMBER_ICON,
                            lm.translate("Insert Page Number"),
                            "&[Page]"),
                            this.owner.createTokenItem(
                                    PrintPreviewActions.PAGE_COUNT_ICON,
                                    lm.translate("Insert Totle Number of Page"),
                                    "&[Pages]"),
                                    this.owner.createTokenItem(
                                            PrintPreviewActions.DATE_ICON,
                                            lm.translate("Insert Date"),
                                            "&[Date]"),
                                            this.owner.createTokenItem(
                                                    PrintPreviewActions.TIME_ICON,
                                                    lm.translate("Insert Time"),
                                                    "&[Time]"),

            };
            for(int i = 0, n = insertItem.length; i < n; i++)
                pop.add(insertItem[i]);
            pop.show(e_.getComponent(), e_.getX(), e_.getY());
            // Show again, moved so that the menu stays inside the root window
            final Component root = SwingUtilities.getRoot(e_.getComponent());
            final Rectangle pRect =
                    SwingUtilities.convertRectangle(
                            e_.getComponent().getParent(),
                            e_.getComponent().getBounds(),
                            root);
            // The popup's size is known only after the first show, which is why the menu is shown
            // before this measurement.
            final Rectangle prect = pop.getBounds();
            int xpos = e_.getX();
            int ypos = e_.getY();
            // pRect.x is the component's left edge in root coordinates. Example: a component at
            // 700, a click at 60 and a 120 wide menu in an 800 wide root give 880, so the menu
            // moves to component width minus 120, lining its right edge up with the component's
            // right edge.
            if(pRect.x + e_.getX() + prect.width > root.getWidth())
            {
                xpos = e_.getComponent().getWidth() - prect.width;
            }
            // The same check for the bottom edge: the menu's bottom is lined up with the
            // component's bottom when it would pass the root's height.
            if(pRect.y + e_.getY() + prect.height > root.getHeight())
            {
                ypos = e_.getComponent().getHeight() - prect.height;
            }
            pop.show(
                    e_.getComponent(),
                    xpos,
                    ypos);
        }
    }

    final ColorChecks owner;

}
