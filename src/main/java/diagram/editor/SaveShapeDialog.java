/*
 * Shows a modal dialog to create a new stencil shape of a given type code, saves it to a package
 * file and returns the resulting item. saveShape builds the window around the renderer for that
 * code, gives it a fresh model and blocks in show until OK or Cancel disposes the dialog. Only OK
 * sets the confirmed flag. After confirmation it builds two thumbnails from the renderer's
 * preview, picks an unused file name in the target folder and writes the package there.
 */
package diagram.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.connector.Canvas2;
import app.connector.Connector;
import app.connector.Drawable;
import app.stencil.io.StencilPackager;
import svg.paint.SvgImage;
import diagram.renderer.RendererRegistry;
import app.editor.ShapeRenderer2;
import app.shape.ShapeClassLoader;
import app.diagram.target.Folder;
import app.diagram.target.Item;

public class SaveShapeDialog implements ActionListener {
    // GUI components
    private Component parent = null;
    private JDialog dialog = null;
    private JButton okButton = new JButton("OK");
    private JButton applyButton = new JButton("Apply");
    private JButton cancelButton = new JButton("Cancel");
    private JPanel buttonPanel = new JPanel();

    private ShapeRenderer2 renderer = null;
    private char shapeType = (char)0;
    private Canvas2 shapeModel = null;

    private Folder listener = null;
    private String shapeName = null;
    private boolean confirmed = false;

    public SaveShapeDialog(String shapeName, Component parent, char shapeType, Folder listener) {
        this.shapeName = shapeName;
        this.parent = parent;
        this.shapeType = shapeType;
        // Looked up once by type code. saveShape places this same component in the dialog and
        // calls setModel, save and renderPreview on it.
        renderer = RendererRegistry.getInstance().getRenderer(this.shapeType);
        this.listener = listener;
    }

    public Item saveShape() {
        // The owner is the nearest enclosing Frame of parent, else the nearest Dialog, else no
        // owner. In each case the dialog is modal.
        Container container = SwingUtilities.getAncestorOfClass(Frame.class, parent);
        if(container != null)
            dialog = new JDialog((Frame)container, true);
        else {
            container = SwingUtilities.getAncestorOfClass(Dialog.class, parent);
            if(container != null)
                dialog = new JDialog((Dialog)container, true);
            else
                dialog = new JDialog((Frame)null, true);//default
        }

        // The dialog size is the renderer's preferred size plus room for the button row. For
        // example, 350 by 700 gives a 370 by 760 dialog.
        dialog.setBounds(0, 0, (int)renderer.getPreferredSize().getWidth()+20, (int)renderer.getPreferredSize().getHeight()+60);

        container = dialog.getContentPane();
        container.setLayout(new BorderLayout());
        //The renderer panel
        container.add(renderer, BorderLayout.CENTER);

        buttonPanel.setPreferredSize(new Dimension(400, 50));
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setVgap(10);
        buttonPanel.setLayout(flowLayout);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        applyButton.addActionListener(this);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(applyButton);

        container.add(buttonPanel, BorderLayout.SOUTH);

        // Only 's', 'g' and 'c' create a model here. Any other code leaves shapeModel null.
        if(shapeType == 's')
            shapeModel = new SvgImage();
        else if(shapeType == 'g')
            shapeModel = new ShapeClassLoader();
        else if(shapeType == 'c')
            shapeModel = new Connector();

        renderer.setModel(shapeModel);
        confirmed = false;
        // show blocks until the dialog closes. Cancel or closing the window leaves confirmed
        // false, so null is returned.
        dialog.show();
        if(!confirmed)
            return null;

        String shapeDirectory = null;
        BufferedImage thumb = null;
        BufferedImage thumb2 = null;
        Drawable shapeView = null;

        BufferedImage view = renderer.renderPreview();
        shapeView = shapeModel.createView(shapeName);
        // Without a view, the save stops for every model except a Connector, which is saved
        // anyway.
        if(shapeView == null && !(shapeModel instanceof Connector))
            return null;

        // The preview is stretched to 80 by 80 whatever its aspect ratio. A 160 by 80 preview is
        // drawn at scale 0.5 by 1.0.
        BufferedImage image = new BufferedImage(80, 80, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g2 = image.createGraphics();
        g2.scale((double)image.getWidth()/view.getWidth(), (double)image.getHeight()/view.getHeight());
        g2.drawImage(view, null, 0, 0);
        thumb = image;

        image = new BufferedImage(40, 40, BufferedImage.TYPE_4BYTE_ABGR);
        g2 = image.createGraphics();
        g2.scale((double)image.getWidth()/view.getWidth(), (double)image.getHeight()/view.getHeight());
        g2.drawImage(view, null, 0, 0);

        thumb2 = image;

        shapeDirectory = listener.getFile().getAbsolutePath() + "/" + shapeModel.getProject().getDirectory();//path to save it

        File saveFile = new File(shapeDirectory + ".vps");
        int counter = 0;
        // Tries name.vps first, then name(0).vps, name(1).vps and so on, until a path that does
        // not exist is found.
        while(saveFile.exists()) {
            saveFile = new File(shapeDirectory + "(" + counter + ")" + ".vps");
            counter++;
        }
        //save the shape
        StencilPackager.save(shapeName, shapeModel, saveFile);

        return new Item(listener, shapeModel.getProject(), thumb, thumb2, saveFile.getName());
    }

    /**
     * Apply writes the renderer's edits without closing. Cancel closes without confirming, but
     * edits from an earlier Apply stay on the model.
     */
    public void actionPerformed(ActionEvent event) {
        if(event.getSource().equals(okButton)) {
            renderer.save();
            confirmed = true;
            dialog.dispose();
        }
        else if(event.getSource().equals(cancelButton)) {
            dialog.dispose();
        }
        else if(event.getSource().equals(applyButton)) {
            renderer.save();
        }
    }
}
