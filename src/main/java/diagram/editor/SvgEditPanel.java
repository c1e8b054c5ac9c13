package diagram.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.connector.Canvas2;
import svg.paint.SvgImage;
import svg.paint.SvgRoot;
import app.editor.ShapeRenderer2;
import svg.shading.ExtensionFileFilter;
import app.diagram.task.PreviewIndexer;
import app.diagram.task.SvgLoader;

/**
 * Renderer for 's' shapes: edits name and description and swaps in a new SVG source, with a
 * preview.
 */
public class SvgEditPanel extends ShapeRenderer2 implements ActionListener {
    private SvgImage svgShape = null;//handles all of the shape loading and draw calling
    private ZoomPanel preview = null;

    //data fields and menu components
    private JLabel nameLabel = new JLabel("Name");
    private JTextField nameField = new JTextField();
    private JLabel descriptionLabel = new JLabel("Description");
    private JTextField descriptionField = new JTextField();
    private JButton setSvgButton = new JButton("Set SVG File");

    private String name = null;

    public SvgEditPanel(String name) {
        this.name = name;
        preview = new ZoomPanel(this.name);

        //form layout
        super.setLayout(null);//using absolute form layout
        super.setPreferredSize(new Dimension(350, 500));

        //name
        nameLabel.setBounds(10, 10, 100, 30);
        super.add(nameLabel);
        nameField.setBounds(110, 10, 200, 30);
        super.add(nameField);

        //description
        descriptionLabel.setBounds(10, 50, 100, 30);
        super.add(descriptionLabel);
        descriptionField.setBounds(110, 50, 200, 30);
        super.add(descriptionField);

        //set svg file
        setSvgButton.setBounds(10, 90, 300, 30);
        setSvgButton.addActionListener(this);
        super.add(setSvgButton);

        //preview
        preview.setBackground(Color.white);
        preview.setBounds(10, 140, 300, 330);
        super.add(preview);

        super.show();
    }

    @Override
    public void setModel(Canvas2 model) {
        // The cast makes this renderer usable only with SvgImage models.
        svgShape = (SvgImage)model;
        //update GUI components
        nameField.setText(svgShape.getProject().getDirectory());
        descriptionField.setText(svgShape.getProject().getCategories());
        //set up the preview panel
        preview.loadShape(model);
    }

    /**
     * Only the name and description are updated here; the SVG source is set right away by the
     * button, not on save.
     */
    @Override
    public void save() {
        //Step 1: Apply the changes to the svg object
        //update the appropriate data fields
        if(nameField.getText() != null && !nameField.getText().equals(""))
            svgShape.getProject().setName(nameField.getText());
        if(descriptionField.getText() != null)
            svgShape.getProject().setType(descriptionField.getText());
    }

    private String chooseSvgFile() {
        JFileChooser chooser = new JFileChooser();
        String [] ext = {".svg"};
        chooser.setFileFilter(new ExtensionFileFilter(ext));

        if(chooser.showDialog(this, "Set SVG File") != JFileChooser.CANCEL_OPTION) {
            File file = chooser.getSelectedFile();
            if(file != null)
                return file.getAbsolutePath();
        }

        return null;
    }

    public void actionPerformed(ActionEvent event) {
        if(event.getSource().equals(setSvgButton)) {
            String path = chooseSvgFile();
            // Cancelling the chooser or an SVG that fails to load leaves the current source
            // untouched.
            if(path == null)
                return;

            SvgRoot svgRoot = new SvgLoader().loadSvg(path);

            if(svgRoot == null)
                return;
            svgShape.setSource(svgRoot);

	    //update the preview panel
            preview.loadShape(svgShape);
            preview.repaint();
        }
    }

    @Override
    public BufferedImage renderPreview() {
        //return an image based on the current renderer's contents (i.e. the model comes from the stencil item's renderer)
        return PreviewIndexer.renderThumbnail(name, svgShape, 80, 80);//size passed in is essentially the line thumbnail size
    }
}
