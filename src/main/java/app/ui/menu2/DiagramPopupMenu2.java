/*
 * Abstract tree context menu that adds export-style and print items for a diagram project, leaving
 * target binding and two selection checks to subclasses. addExportItems and addPrintItem reach the
 * root DiagramModel2 through the EvneRen tree's EvneRenModel and add items only when some diagram
 * is unsaved and names are selected. Flags in app.config2.FeatureFlags gate each item. Every
 * item's listener keeps this menu and acts on its tree when clicked. createDiagram opens the
 * new-diagram dialog over the invoker's root window and selects the result in the tree.
 */
package app.ui.menu2;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.newdiagram.NewDiagramDialog;
import app.diagram.tree.DiagramElementNode2;
import app.diagram.tree.EvneRen;
import app.diagram.tree.EvneRenModel;
import app.diagram.tree.ProjectNode;
import app.galriza.BaseTreeView;

public abstract class DiagramPopupMenu2 extends TreeContextMenu2 {

    /**
     * Binds this menu to the given tree object and view.
     *
     * @param obj
     * @param view
     */
    public abstract void bindTarget(Object obj, BaseTreeView view);


    @Override
    protected void addExportItems() {
        // Both casts assume the tree is an EvneRen whose model is an EvneRenModel; any other tree
        // throws ClassCastException here.
        EvneRen pmtree = (EvneRen) this.tree;
        DiagramModel2 mainModel = ((EvneRenModel) pmtree.getModel()).getProject().getRootModel();
        // Only the flags of the first three items are part of this gate, so with
        // allowsProjectSharing alone set nothing is added, not even the Excel item.
        if (this.hasUnsavedDiagram(mainModel) && pmtree.hasSelectedNames()
                && (app.config2.FeatureFlags.allowsAdvancedExport
                || app.config2.FeatureFlags.allowsPrinting
                || app.config2.FeatureFlags.allowsModelImport)) {

            LanguageManager manager = LanguageManager.getInstance();

            if (app.config2.FeatureFlags.allowsAdvancedExport) {
                if (getSelectedClassPackages()) {
                    JMenuItem item;
                    // The label and icon depend on variantCode: 'p' and 'g' each pick their own
                    // pair, and any other code keeps the default icon with a third label.
                    String str = "";
                    String iconPath = "icons/JALTATOR/toolbar/ExportJALTATORProject.png";
                    if (app.config2.ProductEnvironment.variantCode == 'p') {
                        str = "Logizian";
                        iconPath = "icons/JALTATOR/toolbar/ExportBPVAProject.png";
                    } else if (app.config2.ProductEnvironment.variantCode == 'g') {
                        str = "Agilian";
                        iconPath = "icons/JALTATOR/toolbar/ExportAgilianProject.png";
                    } else {
                        str = "Visual Paradigm";
                    }
                    item = new JMenuItem();
                    item.setIcon(IconLoader.load(iconPath));
                    // formatOne places the chosen label into the {0} slot of the translated
                    // pattern.
                    item.setText(manager.formatOne("Export {0} Project...", str));
                    item.addActionListener(new ExportProjectAction(this));
                    this.add(item);
                }
            }

            // Shown only when the selection is restricted; its listener calls cutSelected on the
            // tree.
            if (app.config2.FeatureFlags.allowsPrinting && !pmtree.isSelectionNonRestricted()) {
                JMenuItem item;
                String iconPath = "icons/JALTATOR/toolbar/ExportXML.png";
                item = new JMenuItem();
                item.setIcon(IconLoader.load(iconPath));
                item.setText(manager.translate("Export XML..."));
                item.addActionListener(new ExportXmlAction(this));
                this.add(item);
            }

            // Stricter than the outer gate: an unsaved diagram of a graphical type is needed, and
            // the selection must not hold special diagrams.
            if (app.config2.FeatureFlags.allowsModelImport && this.hasUnsavedGraphicalDiagram(mainModel) && !pmtree.isSelectionOfSpecialDiagrams()) {
                JMenuItem item;
                String iconPath = "icons/JALTATOR/toolbar/ExportDiagramAsImage.png";
                item = new JMenuItem();
                item.setIcon(IconLoader.load(iconPath));
                item.setText(manager.translate("Export as Image..."));
                item.addActionListener(new ExportImageAction(this));
                this.add(item);
            }

            if (app.config2.FeatureFlags.allowsProjectSharing) {
                // Only the last node of the first selected path is checked for
                // DiagramElementNode2; other selected nodes are not examined.
                if (this.getSelectedContainers() && this.tree.getSelectionPath().getLastPathComponent() instanceof DiagramElementNode2) {
                    JMenuItem item;
                    String iconPath = "icons/JALTATOR/toolbar/ExportExcel.png";
                    item = new JMenuItem();
                    item.setIcon(IconLoader.load(iconPath));
                    item.setText(manager.translate("Export to Excel..."));
                    item.addActionListener(new ExportExcelAction2(this));
                    this.add(item);
                }
            }

            // The separator is added whenever the outer gate passes, even if none of the four
            // items was added.
            this.addSeparator();
        }

    }

    protected abstract boolean getSelectedClassPackages();

    protected abstract boolean getSelectedContainers();


    @Override
    protected void addPrintItem() {

        EvneRen pmtree = (EvneRen) this.tree;
        DiagramModel2 mainModel = ((EvneRenModel) pmtree.getModel()).getProject().getRootModel();
        // The print item uses the same unsaved-and-selected test as the export items, gated by
        // allowsGeneralImport instead.
        if (app.config2.FeatureFlags.allowsGeneralImport && this.hasUnsavedDiagram(mainModel) && pmtree.hasSelectedNames()) {

            LanguageManager manager = LanguageManager.getInstance();

            String iconPath = "icons/toolbar/PrintActiveDiagram.png";
            JMenuItem item = new JMenuItem();
            item.setIcon(IconLoader.load(iconPath));
            item.setText(manager.translate("Print..."));
            item.addActionListener(new PrintAction(this));
            this.add(item);

            this.addSeparator();

        }

    }
    

    /**
     * Scans the model's diagrams and returns true at the first one whose isSaved is false; a model
     * with no diagrams gives false.
     */
    private boolean hasUnsavedDiagram(DiagramModel2 model) {
        boolean x = false;
        Iterator itCondition = model.diagramIterator();
        while (itCondition.hasNext()) {
            x = x | !((Diagram3) itCondition.next()).isSaved();
            if (x) {
                break;
            }
        }
        return x;
    }

    /**
     * Same scan as hasUnsavedDiagram but skips the five listed non-graphical types, so a model
     * whose only unsaved diagrams are a MatrixDiagram and a ChartDiagram gives false.
     */
    private boolean hasUnsavedGraphicalDiagram(DiagramModel2 model) {
        boolean x = false;
        Iterator itCondition = model.diagramIterator();
        while (itCondition.hasNext()) {
            Diagram3 condition = (Diagram3) itCondition.next();
            if ("TextualAnalysis".equals(condition.getDiagramType()) || "MatrixDiagram".equals(condition.getDiagramType()) || "WSDLDiagram".equals(condition.getDiagramType()) || "GridDiagram".equals(condition.getDiagramType()) || "ChartDiagram".equals(condition.getDiagramType())) {
                continue;
            }
            x = x | !condition.isSaved();
            if (x) {
                break;
            }
        }
        return x;
    }

    /**
     * Assumes the tree's root is a ProjectNode; a null result from the dialog leaves the tree
     * unchanged, otherwise the new diagram is marked open and selected.
     */
    protected void createDiagram(String defaultDiagramType, String type) {
        /*
         Create Diagram
         */
        DiagramModel2 model = ((ProjectNode) this.tree.getModel().getRoot()).getModel();

        Diagram2 diagram = NewDiagramDialog.showDiagramDialogForType(SwingUtilities.getRoot(
                this.getInvoker()), model, defaultDiagramType, type);
        if (diagram != null) {
            diagram.setOpen(true);
            if (this.tree.getModel().getRoot() != null) {
                ((EvneRen) this.tree).selectDiagram(diagram);
            }
        }
    }

}
