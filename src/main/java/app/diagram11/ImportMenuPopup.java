/*
 * Builds the File menu's Import popup on each getPopupPanel call, from enablement flags fixed at
 * construction. RibbonBuilder's import group comes first. It is followed by one addAction entry
 * per external format, each with its own importer object, a b-prefixed id and a literal key
 * string. addArchiFormats places the AlvoTor Model and Archi pair either near the top or near the
 * bottom, depending on ProductEnvironment.majorVersion. Excel, Visio and NetBeans follow a fixed
 * separator. The menu is finished with the button's orientation and getItems().
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.config.ConfigManager;
import app.importer.ArchiImporter;
import app.archimateimport.AlvoTorModelImporter;
import app.importer.BizagiImporter;
import app.importer.BpmnImporter;
import app.importer.DefaultDiagramElementFormatImporter;
import app.importer.EnterpriseArchitectImporter;
import app.importer.ErwinProjectXmlImporter;
import app.importer.ExcelImporter;
import app.importer.NetBeansUmlProjectImporter;
import app.importer.PowerDesignerDataArchitectImporter;
import app.importer.RationalModelImporter;
import app.importer.RationalProjectImporter;
import app.importer.RoseProjectImporter;
import app.importer.TextBasedSequenceDiagramImporter;
import app.importer.VisioImporter;
import app.importer.VisualUmlImporter;
import app.importer.XmiImporter;
import app.importer.XmlImporter;
import ui.model.ActionRegistry;

/**
 * 'Import' sub menu of 'File' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class ImportMenuPopup extends AbstractPopupContent
{
    /**
     * Registry handed to addImportGroup, addArchiFormats and every addAction call.
     */
    final ActionRegistry registry;
    /**
     * Passed to builder.addImportGroup, whose entries are added ahead of everything else in this
     * popup.
     */
    final boolean archiFormatEnabled;
    final boolean alvoTorEnabled;
    final boolean archiModelEnabled;
    /**
     * From here on, each flag maps to exactly one entry below, in the order the fields are
     * declared. excelEnabled is the exception: it gates its call with an if instead of being
     * passed to addAction.
     */
    final boolean roseProjectEnabled;
    final boolean enterpriseArchitectEnabled;
    final boolean xmiEnabled;
    final boolean xmlEnabled;
    final boolean defaultDiagramElementFormatEnabled;
    final boolean bpmnEnabled;
    final boolean xpdlEnabled;
    final boolean erwinEnabled;
    final boolean rationalRhapsodyEnabled;
    final boolean rationalSystemArchitectEnabled;
    final boolean rationalModelEnabled;
    final boolean belriRenEnabled;
    final boolean powerDesignerEnabled;
    final boolean visualUmlEnabled;
    final boolean bizagiEnabled;
    final boolean textBasedSequenceEnabled;
    final boolean excelEnabled;
    final boolean visioEnabled;
    final boolean netBeansUmlEnabled;
    /**
     * Provides keyBinder, addImportGroup and addAction; addArchiFormats also reaches addAction
     * through this field.
     */
    final RibbonBuilder builder;

    ImportMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, ActionRegistry registry, boolean archiFormatEnabled, boolean alvoTorEnabled,
        boolean archiModelEnabled, boolean roseProjectEnabled, boolean enterpriseArchitectEnabled, boolean xmiEnabled, boolean xmlEnabled,
        boolean defaultDiagramElementFormatEnabled, boolean bpmnEnabled, boolean xpdlEnabled, boolean erwinEnabled, boolean rationalRhapsodyEnabled,
        boolean rationalSystemArchitectEnabled, boolean rationalModelEnabled, boolean belriRenEnabled, boolean powerDesignerEnabled,
        boolean visualUmlEnabled, boolean bizagiEnabled, boolean textBasedSequenceEnabled, boolean excelEnabled, boolean visioEnabled,
        boolean netBeansUmlEnabled)
    {
        // The popup button goes to AbstractPopupContent, which supplies getName() and getItems()
        // for the build below.
        super(popupButton);

        this.builder = builder;
        this.registry = registry;
        this.archiFormatEnabled = archiFormatEnabled;
        this.alvoTorEnabled = alvoTorEnabled;
        this.archiModelEnabled = archiModelEnabled;
        this.roseProjectEnabled = roseProjectEnabled;
        this.enterpriseArchitectEnabled = enterpriseArchitectEnabled;
        this.xmiEnabled = xmiEnabled;
        this.xmlEnabled = xmlEnabled;
        this.defaultDiagramElementFormatEnabled = defaultDiagramElementFormatEnabled;
        this.bpmnEnabled = bpmnEnabled;
        this.xpdlEnabled = xpdlEnabled;
        this.erwinEnabled = erwinEnabled;
        this.rationalRhapsodyEnabled = rationalRhapsodyEnabled;
        this.rationalSystemArchitectEnabled = rationalSystemArchitectEnabled;
        this.rationalModelEnabled = rationalModelEnabled;
        this.belriRenEnabled = belriRenEnabled;
        this.powerDesignerEnabled = powerDesignerEnabled;
        this.visualUmlEnabled = visualUmlEnabled;
        this.bizagiEnabled = bizagiEnabled;
        this.textBasedSequenceEnabled = textBasedSequenceEnabled;
        this.excelEnabled = excelEnabled;
        this.visioEnabled = visioEnabled;
        this.netBeansUmlEnabled = netBeansUmlEnabled;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        // This version check decides where the Archi pair goes. A majorVersion of 14 or higher
        // puts it right after the import group. A lower one, such as 13, puts it after Text Based
        // Sequence Diagram and just before the Excel separator.
        boolean site14 = ProductEnvironment.majorVersion >= 14;

        // Always added first, whatever the version.
        builder.addImportGroup(registry, archiFormatEnabled, menu, languageManager, configManager);

        if (site14)
        {
            addArchiFormats(registry, alvoTorEnabled, archiModelEnabled, menu, languageManager, configManager);
        }

        // Each call from here passes its flag straight to addAction, with a null config path, an
        // importer instance, an id and a literal key rather than one from a keys object.
        builder.addAction(registry, menu, languageManager, configManager, roseProjectEnabled, null, "Rose Project...", new RoseProjectImporter(),
            "b9", "RoseProject");
        builder.addAction(registry, menu, languageManager, configManager, enterpriseArchitectEnabled, null, "Enterprise Architect...",
            new EnterpriseArchitectImporter(), "b56", "EnterpriseArchitect");
        builder.addAction(registry, menu, languageManager, configManager, xmiEnabled, null, "XMI...", new XmiImporter(), "b10", "XMI");
        builder.addAction(registry, menu, languageManager, configManager, xmlEnabled, null, "XML...", new XmlImporter(), "b21", "XML");
        builder.addAction(registry, menu, languageManager, configManager, defaultDiagramElementFormatEnabled, null, "Default Diagram Element Format...",
            new DefaultDiagramElementFormatImporter(), "b43", "DefaultDiagramElementFormat");
        builder.addAction(registry, menu, languageManager, configManager, bpmnEnabled, null, "BPMN 2.0...", new BpmnImporter(), "b48", "BPMN");
        // XPDL is given an icon obtained from RibbonBuilder.loadIcon in place of an importer
        // instance.
        builder.addAction(registry, menu, languageManager, configManager, xpdlEnabled, null, "XPDL 2.1...", RibbonBuilder.loadIcon("icons/JALTATOR/toolbar/ImportXPDL.png"), "b46", "XPDL");
        builder.addAction(registry, menu, languageManager, configManager, erwinEnabled, null, "ERwin Project (XML)...", new ErwinProjectXmlImporter(),
            "b25", "ERwinProjectXML");

        // One RationalProjectImporter is shared by the Rhapsody (b26) and System Architect (b29)
        // entries. They differ only in flag, label, id and key.
        RationalProjectImporter importer = new RationalProjectImporter();
        builder.addAction(registry, menu, languageManager, configManager, rationalRhapsodyEnabled, null, "Rational Rhapsody Project...", importer, "b26",
            "RationalRhapsodyProject");
        builder.addAction(registry, menu, languageManager, configManager, rationalSystemArchitectEnabled, null, "Rational System Architect...", importer,
            "b29", "RationalSystemArchitect");

        // In the same way, one RationalModelImporter backs both Rational Model (b30) and Rational
        // DNX (b37).
        RationalModelImporter importer2 = new RationalModelImporter();
        builder.addAction(registry, menu, languageManager, configManager, rationalModelEnabled, null, "Rational Model...", importer2, "b30",
            "RationalModel");
        builder.addAction(registry, menu, languageManager, configManager, belriRenEnabled, null, "Rational DNX...", importer2, "b37", "BelriRen");

        builder.addAction(registry, menu, languageManager, configManager, powerDesignerEnabled, null, "PowerDesigner DataArchitect...",
            new PowerDesignerDataArchitectImporter(), "b40", "PowerDesignerDataArchitect");
        builder.addAction(registry, menu, languageManager, configManager, visualUmlEnabled, null, "Visual UML...", new VisualUmlImporter(), "b41",
            "VisualUML");
        builder.addAction(registry, menu, languageManager, configManager, bizagiEnabled, null, "Bizagi...", new BizagiImporter(), "b42", "Bizagi");
        builder.addAction(registry, menu, languageManager, configManager, textBasedSequenceEnabled, null, "Text Based Sequence Diagram...",
            new TextBasedSequenceDiagramImporter(), "b55", "TextBasedSequenceDiagram");

        // This is the exact complement of the site14 branch above, so the Archi pair is added
        // exactly once whatever the version.
        if (!site14)
        {
            addArchiFormats(registry, alvoTorEnabled, archiModelEnabled, menu, languageManager, configManager);
        }

        // The separator is added even when excelEnabled is false, so Visio and NetBeans still sit
        // below it.
        menu.addSeparator("__Excel");
        // Unlike its neighbours, Excel is skipped entirely when its flag is false rather than
        // being passed to addAction as false.
        if (excelEnabled)
        {
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Excel...", new ExcelImporter(), "b32", "Excel");
        }

        builder.addAction(registry, menu, languageManager, configManager, visioEnabled, null, "Visio...", new VisioImporter(), "b35", "Visio");
        builder.addAction(registry, menu, languageManager, configManager, netBeansUmlEnabled, null, "NetBeans UML Project...",
            new NetBeansUmlProjectImporter(), "b36", "NetBeansUMLProject");

        // The button's component orientation is applied only after all entries, including any
        // Archi pair added in the branch above.
        menu.applyOrientation(commandButton.getComponentOrientation());

        return menu.build(getItems());
    }

    /**
     * Adds AlvoTor Model before Archi; unlike most entries, both carry an explicit config path
     * under Menu/File/Import.
     */
    private void addArchiFormats(ActionRegistry registry, boolean archiEnabled, boolean archiModelEnabled, RibbonMenuBuilder menu,
        final LanguageManager languageManager, final ConfigManager configManager)
    {
        // Both importers are created on each call, so every opening of the popup gets its own
        // AlvoTor Model and Archi importer objects.
        builder.addAction(registry, menu, languageManager, configManager, archiModelEnabled, "Menu/File/Import/AlvoTor Model", "AlvoTor Model...",
            new AlvoTorModelImporter(), "b59", "AlvoTorModel");
        builder.addAction(registry, menu, languageManager, configManager, archiEnabled, "Menu/File/Import/Archi", "Archi...", new ArchiImporter(), "b58", "Archi");
    }
}
