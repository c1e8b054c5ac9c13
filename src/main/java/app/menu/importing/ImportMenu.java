/*
 * Builds the popup import submenu, whose label includes the product display name. buildGroup
 * creates a new group on each call and adds one import action for each enabled configuration key
 * under Menu/File/Import. Several entries also need a static FeatureFlags field to be true, and
 * the XPDL entry also needs an application option. A separator divides the earlier entries from
 * the last two.
 */
package app.menu.importing;

import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.settings2.OptionsRegistry;
import app.modeling.menu.ERwinImportAction;
import app.modeling.menu.EnterpriseArchitectImportAction;
import app.modeling.menu.ExcelImportAction;
import app.modeling.menu.BelriRenImportAction;
import app.modeling.menu.RationalModelImportAction;
import app.modeling.menu.RoseProjectImportAction;
import app.modeling.menu.RhapsodyProjectImportAction;
import app.modeling.menu.SystemArchitectImportAction;
import app.modeling.menu.TextSequenceDiagramImportAction;
import app.modeling.menu.VisioImportAction;
import app.modeling.menu.VisualUmlImportAction;
import app.modeling.menu.XpdlImportAction;
import app.modeling.menu.XmiImportAction;
import app.modeling.menu.XmlImportAction;
import app.modeling.menu.CalvaRoAction;
import app.modeling.menu.AlvoTorImportAction;
import app.modeling.menu.DorneTroAction;
import app.modeling.menu.BizAgiImportAction;
import app.modeling.menu.DefaultDiagramFormatsImportAction;
import app.diagram.file.EditorPlugin;
import app.config2.FeatureFlags;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.dalvatro.GroupActionBase;
import app.config.ConfigManager;

public class ImportMenu extends GroupActionBase {
    public ImportMenu() {
        super('I');
    }

    @Override
    protected String getText() {
        LanguageManager languageManager = LanguageManager.getInstance();

        // The {0} placeholder in the pattern takes the product display name, so a display name Foo
        // produces a label of the form Foo Import.
        return languageManager.formatOne(
            "{0} Import",
            ProductEnvironment.getProductDisplayName()
        );
    }

    @Override
    protected DefaultActionGroup buildGroup(EditorPlugin context) {
        ConfigManager cfg = ConfigManager.getInstance(true);
        DefaultActionGroup group = new DefaultActionGroup();
        group.setPopup(true);

        // Every entry needs its own configuration key enabled, and the order of these checks sets
        // the order of the menu entries.
        if (cfg.isEnabled("Menu/File/Import/Project")) {
            // This ImportProjectAction is the wrapper in the same package, not
            // app.model.toolbar.ImportProjectAction, which is not imported here.
            group.add(new ImportProjectAction());
        }

        // The feature flag is tested first. When the flag is false, && skips reading the
        // configuration key.
        if (FeatureFlags.isAnimacianEdition && cfg.isEnabled("Menu/File/Import/AlvoTor Model")) {
            group.add(new AlvoTorImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/Rose Project")) {
            group.add(new RoseProjectImportAction());
        }

        if (FeatureFlags.allowsCustomization && cfg.isEnabled("Menu/File/Import/Enterprise Architect")) {
            group.add(new EnterpriseArchitectImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/XMI")) {
            group.add(new XmiImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/XML")) {
            group.add(new XmlImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/Default Diagram Element Formats")) {
            group.add(new DefaultDiagramFormatsImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/BPMN 2.0")) {
            group.add(new DorneTroAction());
        }

        // The XPDL entry also needs supportsXpdlImport from the persisted application options,
        // which are read again each time the group is built.
        if (cfg.isEnabled("Menu/File/Import/XPDL 2.1")
            && OptionsRegistry.getInstance().getApplicationPersist().supportsXpdlImport()
        ) {
            group.add(new XpdlImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/ERwin Project (XML)")) {
            group.add(new ERwinImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/Telelogic Rhapsody Project")) {
            group.add(new RhapsodyProjectImportAction());
        }

        // The System Architect key is read only when FeatureFlags.supportsDatabaseSync is true.
        if (
            FeatureFlags.supportsDatabaseSync
                && cfg.isEnabled("Menu/File/Import/Telelogic System Architect")
        ) {
            group.add(new SystemArchitectImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/Rational Model")) {
            group.add(new RationalModelImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/Rational DNX")) {
            group.add(new BelriRenImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/Visual UML")) {
            group.add(new VisualUmlImportAction());
        }

        // Each of the last three flag-guarded entries depends on a different FeatureFlags field,
        // so editions can differ in which of them appear.
        if (FeatureFlags.supportsMetrics && cfg.isEnabled("Menu/File/Import/BizAgi")) {
            group.add(new BizAgiImportAction());
        }

        if (FeatureFlags.supportsReporting && cfg.isEnabled("Menu/File/Import/Text Based Sequence Diagram")) {
            group.add(new TextSequenceDiagramImportAction());
        }

        if (FeatureFlags.supportsLevelFourteen && cfg.isEnabled("Menu/File/Import/Archi")) {
            group.add(new CalvaRoAction());
        }

        // The separator is added regardless of the checks around it, so it still appears when
        // neither of the two entries after it is enabled.
        group.addSeparator();
        if (cfg.isEnabled("Menu/File/Import/Excel")) {
            group.add(new ExcelImportAction());
        }

        if (cfg.isEnabled("Menu/File/Import/Visio")) {
            group.add(new VisioImportAction());
        }

        return group;
    }

}
