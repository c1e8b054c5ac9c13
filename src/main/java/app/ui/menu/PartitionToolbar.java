/*
 * Menu builder that adds two partition commands ahead of the entries its base class builds. Each
 * item is created under a command name, and the command of the same name gets its handler straight
 * after; both items are then added to this menu.
 */
package app.ui.menu;

import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class PartitionToolbar extends AbstractMenuBuilder {

    public PartitionToolbar(final ApplicationContext context) throws Exception  {
        super(context);
    }

    @Override
    protected void buildMenu(final boolean active) {
        final LanguageManager template = LanguageManager.getInstance();
        addPartitionItems(template);
        // The partition items are added before the base class builds its part of the menu.
        super.buildMenu(active);
    }

    private void addPartitionItems(final LanguageManager template) {
        JMenuItem item = createItem("AddHorizontalPartition", null, template.translate("Add Horizontal Partition"), IconLoader.getIcon("icons/toolbar/empty.gif"));
        getCommand("AddHorizontalPartition").setHandler(new AddHorizontalPartitionAction(this));
        JMenuItem item2 = createItem("AddVerticalPartition", null, template.translate("Add Vertical Partition"), IconLoader.getIcon("icons/toolbar/empty.gif"));
        getCommand("AddVerticalPartition").setHandler(new AddVerticalPartitionAction(this));
        this.add(item);
        this.add(item2);
    }

    @Override
    protected String getMenuName() {
        // Returns the inherited name unchanged.
        return super.getMenuName();
    }
}
