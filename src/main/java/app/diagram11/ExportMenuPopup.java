/*
 * Builds the export popup on each getPopupPanel call. It adds the AlvoTor items from
 * factory.addAlvoTorItems, the model entry, the file-format exporters, and then the image and
 * Excel groups behind separators. Each entry's enabled flag comes from the constructor. The model
 * entry is added by addAlvoTorItem from exactly one of two complementary branches, so it appears
 * once per build. The XPDL entry passes an icon loaded through RibbonBuilder.loadIcon instead of
 * an exporter object.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.config2.ProductEnvironment;
import app.export.ActiveDiagramExcelExporter;
import app.export.ActiveDiagramImageExporter;
import app.archimateexport.AlvoTorModelExporter;
import app.export.BpmnExporter;
import app.export.DefaultDiagramElementFormatExporter;
import app.export.DiagramsImageExporter;
import app.export.ExcelExporter;
import app.export.SelectionImageExporter;
import app.export.XmiExporter;
import app.export.XmlExporter;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.config.ConfigManager;
import ui.model.ActionRegistry;

/**
 * Export popup; where the AlvoTor Model entry appears depends on the product edition.
 */
class ExportMenuPopup extends AbstractPopupContent
{
	/**
	 * Handed to every entry-creating call.
	 */
	final ActionRegistry window;

	/**
	 * Passed whole to factory.addAlvoTorItems, whose entries come first because that call runs
	 * first.
	 */
	final boolean alvoTorItemsEnabled;

	final boolean alvoTorModelEnabled;

	final boolean xmiEnabled;

	final boolean xmlEnabled;

	final boolean defaultDiagramElementFormatEnabled;

	final boolean bpmnEnabled;

	final boolean xpdlEnabled;

	final boolean activeDiagramAsImageEnabled;

	final boolean diagramsAsImageEnabled;

	final boolean selectionAsImageEnabled;

	final boolean activeDiagramToExcelEnabled;

	final boolean excelEnabled;

	/**
	 * Supplies keyBinder, addAlvoTorItems and createMenuButton for each rebuild.
	 */
	final RibbonBuilder factory;

	ExportMenuPopup(RibbonBuilder factory, PopupCommandButton owner, ActionRegistry window, boolean alvoTorItemsEnabled, boolean alvoTorModelEnabled, boolean xmiEnabled, boolean xmlEnabled, boolean defaultDiagramElementFormatEnabled, boolean bpmnEnabled, boolean xpdlEnabled, boolean activeDiagramAsImageEnabled, boolean diagramsAsImageEnabled, boolean selectionAsImageEnabled, boolean activeDiagramToExcelEnabled, boolean excelEnabled)
	{
		super(owner);
		this.factory = factory;
		this.window = window;
		this.alvoTorItemsEnabled = alvoTorItemsEnabled;
		this.alvoTorModelEnabled = alvoTorModelEnabled;
		this.xmiEnabled = xmiEnabled;
		this.xmlEnabled = xmlEnabled;
		this.defaultDiagramElementFormatEnabled = defaultDiagramElementFormatEnabled;
		this.bpmnEnabled = bpmnEnabled;
		this.xpdlEnabled = xpdlEnabled;
		this.activeDiagramAsImageEnabled = activeDiagramAsImageEnabled;
		this.diagramsAsImageEnabled = diagramsAsImageEnabled;
		this.selectionAsImageEnabled = selectionAsImageEnabled;
		this.activeDiagramToExcelEnabled = activeDiagramToExcelEnabled;
		this.excelEnabled = excelEnabled;
	}

	/**
	 * Takes the window and the flag as parameters that shadow the fields, and the caller passes
	 * the fields. The menu path given here makes this the only export entry built with a non-null
	 * path.
	 */
	private void addAlvoTorItem(ActionRegistry window, boolean alvoTorModelEnabled, RibbonMenuBuilder rmb, LanguageManager lm, ConfigManager cm)
	{
		/* AlvoTor Model... */
		factory.createMenuButton(window, rmb, lm, cm, alvoTorModelEnabled, "Menu/File/Export/AlvoTor Model", "AlvoTor Model...", new AlvoTorModelExporter(), "b60", "AlvoTorModel");
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		// A fresh builder on each call rebuilds the full menu.
		RibbonMenuBuilder rmb = RibbonBuilder.createMenuBuilder(commandButton, getName(), factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager cm = ConfigManager.getInstance();

		// From edition 14 up, AlvoTor Model comes right after the AlvoTor items, otherwise
		// after XPDL.
		boolean alvoTorFirst = ProductEnvironment.edition >= 14;

		/* AlvoTor Items */
		factory.addAlvoTorItems(window, alvoTorItemsEnabled, rmb, lm, cm);

		// With edition 14 the order is AlvoTor items, model entry, then XMI. With edition 13 this
		// branch is skipped and the model entry is added after XPDL instead.
		if (alvoTorFirst) /* AlvoTor Model... */
			addAlvoTorItem(window, alvoTorModelEnabled, rmb, lm, cm);

		/* XMI... */
		factory.createMenuButton(window, rmb, lm, cm, xmiEnabled, null, "XMI...", new XmiExporter(), "b12", "XMI");

		/* XML... */
		factory.createMenuButton(window, rmb, lm, cm, xmlEnabled, null, "XML...", new XmlExporter(), "b22", "XML");

		/* Default Diagram Element Format... */
		factory.createMenuButton(window, rmb, lm, cm, defaultDiagramElementFormatEnabled, null, "Default Diagram Element Format...", new DefaultDiagramElementFormatExporter(), "b44", "DefaultDiagramElementFormat");

		/* BPMN 2.0... */
		factory.createMenuButton(window, rmb, lm, cm, bpmnEnabled, null, "BPMN 2.0...", new BpmnExporter(), "b49", "BPMN");

		/* XPDL 2.1... */
		factory.createMenuButton(window, rmb, lm, cm, xpdlEnabled, null, "XPDL 2.1...", RibbonBuilder.loadIcon("icons/JALTATOR/toolbar/ExportXPDL.png"), "b47", "XPDL");

		// This is the negation of the earlier condition, so exactly one of the two calls runs for
		// any edition value.
		if (!alvoTorFirst) /* AlvoTor Model... */
			addAlvoTorItem(window, alvoTorModelEnabled, rmb, lm, cm);

		/* Diagram as Image */
		rmb.addSeparator("__DiagramAsImage");

		// The three image entries are added together when any of their flags is set, and each is
		// enabled by its own flag. With all three false none appear, but the separator above still
		// does.
		if (activeDiagramAsImageEnabled || diagramsAsImageEnabled || selectionAsImageEnabled)
		{
			/* Active Diagram as Image... */
			factory.createMenuButton(window, rmb, lm, cm, activeDiagramAsImageEnabled, null, "Active Diagram as Image...", new ActiveDiagramImageExporter(), "b13", "ActiveDiagramAsImage");

			/* Diagrams as Image... */
			factory.createMenuButton(window, rmb, lm, cm, diagramsAsImageEnabled, null, "Diagrams as Image...", new DiagramsImageExporter(), "b14", "DiagramsAsImage");

			/* Selection as Image... */
			factory.createMenuButton(window, rmb, lm, cm, selectionAsImageEnabled, null, "Selection as Image...", new SelectionImageExporter(), "b15", "SelectionAsImage");
		}

		/* Excel */
		rmb.addSeparator("__Excel");

		// The two Excel entries follow the same rule: with only excelEnabled true, both appear and
		// just Excel... is enabled.
		if (activeDiagramToExcelEnabled || excelEnabled)
		{
			/* Active Diagram to Excel... */
			factory.createMenuButton(window, rmb, lm, cm, activeDiagramToExcelEnabled, null, "Active Diagram to Excel...", new ActiveDiagramExcelExporter(), "b33", "ActiveDiagramToExcel");

			/* Excel... */
			factory.createMenuButton(window, rmb, lm, cm, excelEnabled, null, "Excel...", new ExcelExporter(), "b34", "Excel");
		}

		// Orientation is taken from the invoking button after all entries exist and before build.
		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}
}
