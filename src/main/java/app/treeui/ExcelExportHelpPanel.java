/*
 * Builds a help dialog that lists the diagram types that can be exported to Excel, and checks
 * whether a project holds diagrams outside that set. Both parts rely on getSupportedTypeNames,
 * which keeps only the export service's diagram types that the registry reports as available.
 * hasUnsupportedTypes walks the project's diagram index and also checks each element of grid
 * diagrams. The panel shows the supported types by display name, with a note on which grids apply.
 */
package app.treeui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.config2.ProductEnvironment;
import app.registry.DiagramRegistry;
import app.support.DiagramSupport;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.export7.DiagramExportService;
import app.diagram.Diagram3;
import app.project.IconProvider;
import app.diagram.SettingElement;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.model.ModelRepository2;

public class ExcelExportHelpPanel extends BaseDialog2 {

    public static void showHelpDialog(Component parent) {
        DialogWindow dialog = DialogWindow.create(
            SwingUtilities.getRoot(parent), true, 2);
        ExcelExportHelpPanel ep = new ExcelExportHelpPanel();
        dialog.setDialogTitle(Translator.translate(
            "Export Excel Diagram Support Help"));
        dialog.setContentPanel(ep);
        dialog.packDialog();
        // Width is at least 500 and height gets 100 extra over the packed size; e.g. a packed 420
        // by 300 dialog is shown at 500 by 400.
        dialog.setDialogSize(Math.max(dialog.getDialogWidth(), 500),
            dialog.getDialogHeight() + 100);
        dialog.showDialog();
    }

    public static boolean hasUnsupportedTypes(ModelRepository2 mr2) {
        // Returns true at the first unsupported case found; a null iterator, or no offending
        // diagram, gives false.
        Iterator it = mr2.getProject().getDiagramIndex().diagramIterator();
        if (it != null) {
            Collection c = getSupportedTypeNames();

            while (it.hasNext()) {
                Diagram3 d3 = (Diagram3)it.next();
                String t = d3.getTypeName();
                // Diagrams with a count of zero are skipped, whatever their type.
                if (d3.getCount() > 0) {
                    if (!c.contains(t)) {
                        return true;
                    } else if ("GridDiagram".equals(t)) {
                        Iterator it2 = d3.elementIterator();
                        if (it2 != null) {
                            while (it2.hasNext()) {
                                SettingElement se = (SettingElement)it2.next();
                                if (!DiagramSupport.isSupported(se)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    private static Collection<String> getSupportedTypeNames() {
        ArrayList<String> result = new ArrayList<String>();

        String[] dts = DiagramExportService.DIAGRAM_TYPES;
        for (String dt : dts) {
            if (DiagramRegistry.getInstance().isAvailable(dt)) {
                result.add(dt);
            }
        }

        // Sorting uses the internal type names, so the help list follows that order and not the
        // order of the translated display names.
        Collections.sort(result);

        return result;
    }

    private String formatTypeName(String t) {
        return IconProvider.getInstance().getDisplayName(t);
    }

    public ExcelExportHelpPanel() {
        final LanguageManager manager = LanguageManager.getInstance();
        final JLabel title = new JLabel(Translator.translate(
            "Only the diagram types below are supported to export to Excel:"));

        DefaultListModel listModel = new DefaultListModel();
        final JList list = new JList(listModel);

        Collection<String> c = getSupportedTypeNames();

        for (String t : c) {
            // Each internal name is shown as IconProvider's display name.
            listModel.addElement(formatTypeName(t));
        }

        final JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setPreferredSize(new Dimension(200, 200));

        JLabel tips;
        // The note on grid support depends on whether the product has business rules.
        if (ProductEnvironment.hasBusinessRules()) {
            tips = new JLabel(Translator.translate(
                "(For grid diagrams, only Business Rule Grid and Glossary Grid are supported)."));
        } else {
            tips = new JLabel(Translator.translate(
                "(For grid diagrams, only Glossary Grid is supported)."));
        }

        final JButton closeButton = new JButton(manager.translate("Close"));
        closeButton.addActionListener(new CloseButtonListener(this));
        // Close is registered as both the default and the cancel button of the dialog.
        setDefaultButton(closeButton);
        setCancelButton(closeButton);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(title, BorderLayout.NORTH);
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        mainPanel.add(tips, BorderLayout.SOUTH);

        JPanel closePanel = new JPanel();
        closePanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        closePanel.add(closeButton);

        setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.CENTER);
        add(closePanel, BorderLayout.SOUTH);
    }
}
