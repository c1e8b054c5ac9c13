package app.export4;

import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.config.ConfigManager;
import app.config2.ProductEnvironment;
import app.dalvatro.GroupActionBase;
import app.diagram.file.EditorPlugin;
import app.export5.ExportActiveDiagramImageAction;
import app.export5.ExportDiagramImageAction;
import app.export5.ExportSelectionImageAction;
import app.i18n.LanguageManager;
import app.menu.importing.ImportTemplateAction;
import app.modeling.menu.AlvoTorModelExport;
import app.modeling.menu.BpmnExport;
import app.modeling.menu.DefaultDiagramFormatExport;
import app.modeling.menu.ExcelActiveDiagramExport;
import app.modeling.menu.ExcelExport;
import app.modeling.menu.MelvoBex;
import app.modeling.menu.XmlExport;
import app.modeling.menu.XpdlExport;
import app.settings2.OptionsRegistry;

/**
 * File menu popup listing the export formats, in the groups of the import popup: model formats,
 * images, Excel; each entry appears only when its configuration path is enabled.
 */
public class ExportMenuGroup extends GroupActionBase {
    public ExportMenuGroup() {
        super('E');
    }

    @Override
    protected String getText() {
        return LanguageManager.getInstance().formatOne("{0} Export", ProductEnvironment.getProductDisplayName());
    }

    @Override
    protected DefaultActionGroup buildGroup(EditorPlugin context) {
        ConfigManager cfg = ConfigManager.getInstance(true);
        DefaultActionGroup group = new DefaultActionGroup();
        group.setPopup(true);

        if (cfg.isEnabled("Menu/File/Export/Project")) {
            group.add(new ImportTemplateAction());
        }
        if (cfg.isEnabled("Menu/File/Export/AlvoTor Model")) {
            group.add(new AlvoTorModelExport());
        }
        if (cfg.isEnabled("Menu/File/Export/XMI")) {
            group.add(new MelvoBex());
        }
        if (cfg.isEnabled("Menu/File/Export/XML")) {
            group.add(new XmlExport());
        }
        if (cfg.isEnabled("Menu/File/Export/Default Diagram Element Formats")) {
            group.add(new DefaultDiagramFormatExport());
        }
        if (cfg.isEnabled("Menu/File/Export/BPMN 2.0")) {
            group.add(new BpmnExport());
        }
        if (cfg.isEnabled("Menu/File/Export/XPDL 2.1")
            && OptionsRegistry.getInstance().getApplicationPersist().isXpdlEnabled()) {
            group.add(new XpdlExport());
        }

        group.addSeparator();
        if (cfg.isEnabled("Menu/File/Export/Active Diagram as Image")) {
            group.add(guarded(new ExportActiveDiagramImageAction()));
        }
        if (cfg.isEnabled("Menu/File/Export/Diagrams as Image")) {
            group.add(guarded(new ExportDiagramImageAction()));
        }
        if (cfg.isEnabled("Menu/File/Export/Selection as Image")) {
            group.add(guarded(new ExportSelectionImageAction()));
        }

        group.addSeparator();
        if (cfg.isEnabled("Menu/File/Export/Active Diagram to Excel")) {
            group.add(new ExcelActiveDiagramExport());
        }
        if (cfg.isEnabled("Menu/File/Export/Excel")) {
            group.add(new ExcelExport());
        }
        return group;
    }
}
