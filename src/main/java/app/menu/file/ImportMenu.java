/*
 * Builds the import submenu from configuration. Each import action is added only when
 * ConfigManager enables its menu path, and some also need a FeatureFlags switch or, for XPDL, a
 * persisted application option. Entries are first queued in a list where null marks a separator,
 * and that list is then turned into real items and separators in order. menuItems keeps only the
 * real items, and isEnabled uses it to copy each action's enabled state onto its item before
 * answering.
 */
package app.menu.file;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.config2.FeatureFlags;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu2.CalvaRoAction;
import app.menu2.AlvoTorImportAction;
import app.menu2.BizagiImportAction;
import app.menu2.DorneTroAction;
import app.menu2.DefaultElementFormatImportAction;
import app.menu2.EnterpriseArchitectImportAction;
import app.menu2.ERwinImportAction;
import app.menu2.ExcelImportAction;
import app.menu2.NetBeansImportAction;
import app.menu2.BelriRenImportAction;
import app.menu2.RationalModelImportAction;
import app.menu2.RhapsodyImportAction;
import app.menu2.RoseImportAction;
import app.menu2.SystemArchitectImportAction;
import app.menu2.TextSequenceImportAction;
import app.menu2.VisioImportAction;
import app.menu2.VisualUmlImportAction;
import app.menu2.XmiImportAction;
import app.menu2.XmlImportAction;
import app.menu2.XpdlImportAction;
import app.config.ConfigManager;
import app.settings2.OptionsRegistry;
import app.altalix.IconLoader;

public class ImportMenu extends JMenu
{

    private final JMenuItem menuItems[];

    public ImportMenu()
    {
        // The title is a translated pattern with the product display name filled in for {0}.
        super(LanguageManager.getInstance().format("{0} Import", new String[] {
            ProductEnvironment.getProductDisplayName()
        }));
        setIcon(IconLoader.load("icons/toolbar/empty.gif"));
        setMnemonic('I');

        // Holds the queued entries in display order, both items and separator markers, until the
        // loop below builds the menu from them.
        ArrayList arraylist;
        // i starts at zero, so the first separator check passes only if at least one item from the
        // group above was queued.
        int i = 0;
        ConfigManager configmanager =
            ConfigManager.getInstance(true);

        arraylist = new ArrayList();
        if (configmanager.isMenuEnabled("Menu/File/Import/Project"))
        {
            arraylist.add(new JMenuItem(new ImportUmlProjectAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/AlvoTor Model"))
        {
            arraylist.add(new JMenuItem(new AlvoTorImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/Rose Project"))
        {
            arraylist.add(new JMenuItem(new RoseImportAction()));
        }
        // The feature flag is tested first, so when it is false the menu path is never looked up
        // and the item is left out whatever the configuration says.
        if (FeatureFlags.allowsCustomization && configmanager.isMenuEnabled("Menu/File/Import/Enterprise Architect"))
        {
            arraylist.add(new JMenuItem(new EnterpriseArchitectImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/XMI"))
        {
            arraylist.add(new JMenuItem(new XmiImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/XML"))
        {
            arraylist.add(new JMenuItem(new XmlImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/Default Diagram Element Formats"))
        {
            arraylist.add(new JMenuItem(new DefaultElementFormatImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/BPMN 2.0"))
        {
            arraylist.add(new JMenuItem(new DorneTroAction()));
        }
        // XPDL needs both the configured menu path and the XPDL option from the persisted
        // application settings.
        if (configmanager.isMenuEnabled("Menu/File/Import/XPDL 2.1") && OptionsRegistry.getInstance().getApplicationPersist().isXpdlEnabled())
        {
            arraylist.add(new JMenuItem(new XpdlImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/ERwin Project (XML)"))
        {
            arraylist.add(new JMenuItem(new ERwinImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/Telelogic Rhapsody Project"))
        {
            arraylist.add(new JMenuItem(new RhapsodyImportAction()));
        }
        if (FeatureFlags.supportsDatabaseSync && configmanager.isMenuEnabled("Menu/File/Import/Telelogic System Architect"))
        {
            arraylist.add(new JMenuItem(new SystemArchitectImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/Rational Model"))
        {
            arraylist.add(new JMenuItem(new RationalModelImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/Rational DNX"))
        {
            arraylist.add(new JMenuItem(new BelriRenImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/Visual UML"))
        {
            arraylist.add(new JMenuItem(new VisualUmlImportAction()));
        }
        if (FeatureFlags.supportsMetrics && configmanager.isMenuEnabled("Menu/File/Import/BizAgi"))
        {
            arraylist.add(new JMenuItem(new BizagiImportAction()));
        }
        if (FeatureFlags.supportsReporting && configmanager.isMenuEnabled("Menu/File/Import/Text Based Sequence Diagram"))
        {
            arraylist.add(new JMenuItem(new TextSequenceImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/Archi"))
        {
            arraylist.add(new JMenuItem(new CalvaRoAction()));
        }
        // a null entry becomes a separator, added only when items followed the last one
        if (i < arraylist.size())
        {
            // Example: with only XMI and Excel enabled, the list becomes XMI, null, Excel, which
            // gives XMI, a separator, then Excel. With none of the first group enabled, the list
            // is still empty here, so no separator is added and Excel comes first.
            arraylist.add(null);
            i = arraylist.size();
        }
        if (i < arraylist.size())
        {
            arraylist.add(null);
            i = arraylist.size();
        }
        // Excel, Visio and NetBeans form the last group, queued after the separator check.
        if (configmanager.isMenuEnabled("Menu/File/Import/Excel"))
        {
            arraylist.add(new JMenuItem(new ExcelImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/Visio"))
        {
            arraylist.add(new JMenuItem(new VisioImportAction()));
        }
        if (configmanager.isMenuEnabled("Menu/File/Import/NetBeans UML Project"))
        {
            arraylist.add(new JMenuItem(new NetBeansImportAction()));
        }
        // The collection gathers only the non-null entries, so menuItems ends up shorter than the
        // list by the number of separators.
        Collection collection = new ArrayList();
        int k = arraylist.size();
        JMenuItem amenuitem[] = new JMenuItem[k];

        arraylist.toArray(amenuitem);
        // Walks the array in list order, so items and separators keep the order in which they were
        // queued.
        for (int l = 0; l < k; l++)
        {
            JMenuItem jmenuitem = amenuitem[l];

            if (jmenuitem != null)
            {
                collection.add(jmenuitem);
                add(jmenuitem);
            } else
            {
                addSeparator();
            }
        }

        // Sized from the collection rather than from k, so no null slot is left for isEnabled to
        // dereference.
        menuItems = new JMenuItem[collection.size()];
        collection.toArray(menuItems);
    }

    @Override
    public boolean isEnabled()
    {
        // This is zero when menuItems is still null, which happens if the method runs during the
        // superclass constructor before the field is set.
        int i = menuItems == null ? 0 : menuItems.length;

        // sync each item's enabled state with its action
        for (int j = 0; j < i; j++)
        {
            menuItems[j].setEnabled(menuItems[j].getAction().isEnabled());
        }
        return super.isEnabled();
    }
}
