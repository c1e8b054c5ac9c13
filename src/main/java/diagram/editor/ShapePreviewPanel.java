package diagram.editor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.connector.Canvas2;
import app.connector.Connector;
import app.stencil.io.StencilPackager;
import svg.paint.SvgImage;
import diagram.renderer.RendererRegistry;
import app.shape.ShapeClassLoader;
import app.stencil.StencilItem;
import app.diagram.target.Item;

/**
 * Shows the registry renderer that matches the selected stencil's model, with an Apply button that
 * writes the edits back to the stencil's file.
 */
public class ShapePreviewPanel extends JPanel implements ActionListener {
    private char shapeType = (char)0;
    private StencilItem shape = null;
    private Canvas2 shapeModel = null;

    private JButton applyButton = new JButton("Apply");
    // the template tool bar to which this stencil panel belongs
    private TemplateToolbar templateBar = null;

    private String name = null;

    public ShapePreviewPanel(String name, TemplateToolbar templateBar) {
        this.templateBar = templateBar;

        this.name = name;
        super.setLayout(new BorderLayout());

        // These bounds have no effect once the button is placed in the BorderLayout.
        applyButton.setBounds(260, 440, 50, 30);
        applyButton.addActionListener(this);
    }

    /**
     * The panel holds a renderer and the Apply button only while shapeType is non-zero; zero means
     * an empty panel.
     */
    private void setShapeType(char shapeType) {
        this.shapeType = shapeType;

        super.removeAll();

        if(this.shapeType != 0) {
            super.add(RendererRegistry.getInstance().getRenderer(this.shapeType), BorderLayout.CENTER);
            super.add(applyButton, BorderLayout.SOUTH);
        }

        // updateUI forces the layout to refresh after components are swapped.
        super.updateUI();
    }

    public void setShape(StencilItem shape) {
        Canvas2 model = null;

        if(shape != null)
            model = shape.getStencil().getDocument();

        // Reselecting the same model, or null while already empty, changes nothing, so edits in
        // the renderer are not reloaded.
        if(model == this.shapeModel)//if it is the same shapeModel then we don't have to do anything anymore
            return;

        //The model changed, so the panel content may have to change as well:
        //    1)remove the renderer component from the panel - it exists iff shapeType <> 0
        //    2)if a new shape is being displayed (i.e. shapeType <> 0) then add its renderer to the panel

        //first set the shapeModel to be the same as the model of the view that has been clicked
        shapeModel = model;
        this.shape = shape;

        //set the type of the shape
        char type = 0;
        // A model of an unrecognised class keeps type 0 and empties the panel.
        if(model != null) {
            if(model instanceof SvgImage)
                type = 's';
            else if(model instanceof ShapeClassLoader)
                type = 'g';
            else if(model instanceof Connector)
                type = 'c';
        }

        // The renderer components are swapped only when the type changes; a different model of the
        // same type reuses them.
        if(type != shapeType)
            setShapeType(type);

        if(shapeType == 0)
            return;//no new model has been specified

        //If shapeModel is null then set the model to null
        RendererRegistry.getInstance().getRenderer(shapeType).setModel(shapeModel);
        super.repaint();//just repaint the shape's renderer so that it clears its panel if its null
    }

    /**
     * Writes back to the stencil's existing file, overwriting it, then refreshes the stored name,
     * description and thumbnails.
     */
    public void save() {
        if(shapeType == 0)
            return;//nothing to save
        //call the shape's renderer's save() method
        RendererRegistry.getInstance().getRenderer(shapeType).save();
        //And finally, get the stencil's Item and save that as well
        Item stencilItem = shape.getStencil();
        //create a File object for the shapes save location

        String saveFileName = stencilItem.getCategory().getFile().getAbsolutePath() + "/" + stencilItem.getFileName();
        StencilPackager.save(name, shapeModel, new File(saveFileName));

        shape.getInfo().setName(shapeModel.getProject().getDirectory());
        shape.getInfo().setDescription(shapeModel.getProject().getCategories());
        stencilItem.renderThumbnails();

        templateBar.getDiagram().repaint();
        super.repaint();
    }

    public void actionPerformed(ActionEvent event) {
        if(event.getSource().equals(applyButton)) {
            save();
        }
    }
}
