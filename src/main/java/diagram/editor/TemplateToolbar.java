/*
 * Builds the editing controls for a stencil template: three stacked toolbars, a diagram view owned
 * by a StencilLibrary and a shape preview panel. Each button forwards its action to the library.
 * Only new and open decide whether the other buttons become enabled, and nothing here disables
 * them again. The toolbar listens for item changes from the library and shows the first changed
 * stencil item in the preview panel. That panel's save later repaints the diagram reached through
 * getDiagram.
 */
package diagram.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.LineBorder;

import ui.toolbar.event.TabItemsEvent;
import ui.toolbar.event.TabItemsListener;
import app.gallery.ThumbnailPanel;
import app.stencil.StencilItem;
import app.diagram.task.StencilLibrary;

public class TemplateToolbar implements ActionListener, TabItemsListener {

    private JToolBar templateBar = new JToolBar(); // template file options
    private JButton newTemplateButton = new JButton("New Diagram Template"),
    openTemplateButton = new JButton("Open Diagram Template"),
    saveTemplateButton = new JButton("Save Diagram Template"),
    saveAsButton = new JButton("Save As...");

    private JToolBar categoryBar = new JToolBar(); // category options
    private JButton newCategoryButton = new JButton("New Category"),
    renameCategoryButton = new JButton("Rename Category");

    private JToolBar importBar = new JToolBar(); // add stencil options
    private JButton  importSvgButton = new JButton("Import SVG"),
    importStencilButton = new JButton("Import Stencil"),
    createSvgStencilButton = new JButton("Create SVG Stencil"),
    createGraphics2dStencilButton  = new JButton("Create Graphics2D Stencil"),
    createConnectorStencilButton  = new JButton("Create Connector Stencil");

    private JPanel toolbarPanel = new JPanel(); // toolbar where all the buttons go

    /**
     * Owns the template document and its diagram view. Every file, category, import and insert
     * action is delegated to it.
     */
    private StencilLibrary templateManager = null;
    private ShapePreviewPanel previewPanel = null;

    private String templateName = null;

    public TemplateToolbar(String templateName) {
        templateManager = new StencilLibrary(templateName);
        // The preview panel gets this toolbar so that its save can repaint the diagram view.
        previewPanel = new ShapePreviewPanel(templateName, this);

        addButton(newTemplateButton, templateBar);
        addButton(openTemplateButton, templateBar);
        addButton(saveTemplateButton, templateBar);
        addButton(saveAsButton, templateBar);

        addButton(newCategoryButton, categoryBar);
        addButton(renameCategoryButton, categoryBar);

        addButton(importSvgButton, importBar);
        addButton(importStencilButton, importBar);
        addButton(createSvgStencilButton, importBar);
        addButton(createGraphics2dStencilButton, importBar);
        addButton(createConnectorStencilButton, importBar);

        //Create a GridLayout-type panel which stacks the three toolbars vertically
        toolbarPanel.setBorder(new LineBorder(Color.white, 1));
        toolbarPanel.setLayout(new GridLayout(3,1));
        toolbarPanel.add(templateBar);
        toolbarPanel.add(categoryBar);
        toolbarPanel.add(importBar);

        // Every button except new and open starts disabled, until a document is created or opened.
        setButtonsEnabled(false);

        //create the diagram border
        templateManager.getDiagramView().setBorder(new LineBorder(Color.white, 1));
        // This registration routes the library's item events to itemsChanged.
        templateManager.addListener(this);// add the TemplateToolbar as a listener to the template manager

        //create the preview panel
        previewPanel.setBorder(new LineBorder(Color.white, 1));
        previewPanel.setPreferredSize(new Dimension(350, 400));
    }

    private void addButton(JButton button, JToolBar toolbar) {
        button.addActionListener(this);
        toolbar.add(button);
    }

    public JPanel getPanel() {
        return toolbarPanel;
    }

    public JToolBar getTemplateBar() { return templateBar; }
    public JToolBar getCategoryBar() { return categoryBar; }
    public JToolBar getImportBar() { return importBar; }
    public ThumbnailPanel getDiagram() {
        return templateManager.getDiagramView();
    }
    public ShapePreviewPanel getPreviewPanel() {
        return previewPanel;
    }

    /**
     * 's', 'g' and 'c' are the same codes SaveShapeDialog uses to choose an SvgImage,
     * ShapeClassLoader or Connector model.
     */
    private void selectShapeType(char type) {
        templateManager.insertShape(type);
    }

    /**
     * New and open are left out, so they stay usable at all times.
     */
    private void setButtonsEnabled(boolean enabled) {
        saveTemplateButton.setEnabled(enabled);
        saveAsButton.setEnabled(enabled);
        newCategoryButton.setEnabled(enabled);
        renameCategoryButton.setEnabled(enabled);
        importSvgButton.setEnabled(enabled);
        importStencilButton.setEnabled(enabled);
        createSvgStencilButton.setEnabled(enabled);
        createGraphics2dStencilButton.setEnabled(enabled);
        createConnectorStencilButton.setEnabled(enabled);
    }

    /**
     * A null or empty item array clears the preview. Otherwise only the first item is shown.
     */
    public void itemsChanged(TabItemsEvent event) {
        if(event.getItems() == null || event.getItems().length < 1) {
            //Nothing was selected so set the previewPanel to null and leave
            previewPanel.setShape(null);
            return;
        }

        //at least one object was selected in the diagram so we grab the first one and set it in the stencil preview
        StencilItem item = (StencilItem)event.getItems()[0].getItem();

        // The cast expects StencilItem entries. An item without a stencil leaves the current
        // preview as it was.
        if(item.getStencil() == null)
            return;

        previewPanel.setShape(item);//set the shape in the preview panel
    }

    public void actionPerformed(ActionEvent event) {
        if(event.getSource().equals(newTemplateButton)) {
            // The buttons are enabled only when the library reports that the document was created.
            // A failed or cancelled attempt leaves them as they were.
            if(templateManager.newDocument())
                setButtonsEnabled(true);
        }
        else if(event.getSource().equals(openTemplateButton)) {
            if(templateManager.openDocument())
                setButtonsEnabled(true);
        }
        else if(event.getSource().equals(saveTemplateButton)) {
            templateManager.save();
        }
        else if(event.getSource().equals(saveAsButton)) {
            templateManager.saveAs();
        }
        else if(event.getSource().equals(newCategoryButton)) {
            templateManager.addCategory();
        }
        else if(event.getSource().equals(renameCategoryButton)) {
            templateManager.renameCategory();
        }
        else if(event.getSource().equals(importSvgButton)){
            templateManager.importSvg();
        }
        else if(event.getSource().equals(importStencilButton)) {
            templateManager.importStencil();
        }
        else if(event.getSource().equals(createSvgStencilButton)) {
            selectShapeType('s');
        }
        else if(event.getSource().equals(createGraphics2dStencilButton)) {
            selectShapeType('g');
        }
        else if(event.getSource().equals(createConnectorStencilButton)) {
            selectShapeType('c');
        }
    }
}
