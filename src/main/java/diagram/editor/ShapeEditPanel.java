/*
 * Edits a stencil shape whose drawing comes from separately loaded classes. It has fields for name
 * and description, paths to a renderer class file and a model class file, a list of assist class
 * files, and a zoomable preview. setModel must run before save or renderPreview, because both use
 * the model it stores. setModel fills the fields from that model and loads the preview. save
 * writes the name and description back, passes the class paths to a ShapeClassInstaller and
 * reloads the preview. The browse buttons only fill a field or the list from a chooser filtered to
 * .class files.
 */
package diagram.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.connector.Canvas2;
import app.editor.ShapeRenderer2;
import svg.shading.ExtensionFileFilter;
import app.shape.ShapeClassLoader;
import app.diagram.task.PreviewIndexer;
import app.diagram.task.ShapeClassInstaller;

public class ShapeEditPanel extends ShapeRenderer2 implements ActionListener {
    /**
     * Set by setModel and null until then. Its cast requires a ShapeClassLoader, which
     * SaveShapeDialog supplies for type 'g'.
     */
    private ShapeClassLoader shape = null;//handles all of the shape loading and draw calling

    //data fields and menu components
    private ZoomPanel preview = null;

    private JLabel nameLabel = new JLabel("Name");
    private JTextField nameField = new JTextField();
    private JLabel descriptionLabel = new JLabel("Description");
    private JTextField descriptionField = new JTextField();
    private JLabel rendererLabel = new JLabel("Shape Renderer");
    private JTextField rendererField = new JTextField();
    private JLabel modelLabel = new JLabel("Shape Model");
    private JTextField modelField = new JTextField();
    private JLabel assistLabel = new JLabel("Assist Classes");
    private JList assistList = new JList(new DefaultListModel());
    private JScrollPane assistScroll = new JScrollPane();
    private JButton rendererBrowseButton = new JButton("...");
    private JButton modelBrowseButton = new JButton("...");
    private JButton addAssistButton = new JButton("+");
    private JButton removeAssistButton = new JButton("-");

    /**
     * Passed to the preview panel, the installer and the thumbnail renderer.
     */
    private String name = null;

    public ShapeEditPanel(String name) {
        this.name = name;

        preview = new ZoomPanel(this.name);

        //form layout
        super.setLayout(null);//using absolute form layout
        // With the absolute layout, each component keeps the bounds set below. The preview ends at
        // y 660, inside this 700-pixel height.
        super.setPreferredSize(new Dimension(350, 700));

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

        //renderer
        rendererLabel.setBounds(10, 90, 100, 30);
        super.add(rendererLabel);
        rendererField.setBounds(110, 90, 200, 30);
        super.add(rendererField);
        rendererBrowseButton.setBounds(315, 90, 30, 30);
        rendererBrowseButton.addActionListener(this);
        super.add(rendererBrowseButton);

        //model
        modelLabel.setBounds(10, 130, 100, 30);
        super.add(modelLabel);
        modelField.setBounds(110, 130, 200, 30);
        super.add(modelField);
        modelBrowseButton.setBounds(315, 130, 30, 30);
        modelBrowseButton.addActionListener(this);
        super.add(modelBrowseButton);

        //assist classes
        assistLabel.setBounds(10, 170, 100, 30);
        super.add(assistLabel);
        assistList.setLayoutOrientation(JList.VERTICAL);
        assistScroll = new JScrollPane(assistList);
        assistScroll.setBounds(110, 170, 200, 150);
        // Under the null layout the bounds above fix the shown size at 200 by 150. This preferred
        // size does not change it.
        assistScroll.setPreferredSize(new Dimension(300, 300));

        super.add(assistScroll);
        addAssistButton.setBounds(315, 170, 30, 30);
        addAssistButton.addActionListener(this);
        super.add(addAssistButton);
        removeAssistButton.setBounds(315, 210, 30, 30);
        removeAssistButton.addActionListener(this);
        super.add(removeAssistButton);

        //preview
        preview.setBackground(Color.white);
        preview.setBounds(10, 330, 300, 330);
        super.add(preview);

        super.show();
    }

    @Override
    public void setModel(Canvas2 model) {
        shape = (ShapeClassLoader)model;//remember, cast the passed in Shape
        //update GUI components
        nameField.setText(shape.getProject().getDirectory());
        descriptionField.setText(shape.getProject().getCategories());
        // Class names are shown as file paths under a TEMP_DIR prefix. For example, a renderer
        // named a.b.Box appears as TEMP_DIR\a/b/Box.class.
        if(shape.getRendererName() != null)
            rendererField.setText("TEMP_DIR\\" + shape.getRendererName().replace('.', '/') + ".class");
        else
            rendererField.setText("");
        if(shape.getShapeClassName() != null)
            modelField.setText("TEMP_DIR\\" + shape.getShapeClassName().replace('.', '/') + ".class");
        else
            modelField.setText("");

            ((DefaultListModel)assistList.getModel()).clear();
            // The list was just cleared, so entries from a previous model do not remain. A null
            // array leaves the list empty.
            String [] assistNames = shape.getLibraryNames();
            if(assistNames != null) {
                for(int i = 0; i < assistNames.length; i++)
                    ((DefaultListModel)assistList.getModel()).addElement("TEMP_DIR\\" + assistNames[i].replace('.', '/') + ".class");

            }

            //set up the preview panel
        preview.loadShape(model);
    }

    @Override
    public void save() {
        //Step 1: Apply the changes to the Shape object
        //update the appropriate data fields
        if(nameField.getText() != null && !nameField.getText().equals(""))
            shape.getProject().setName(nameField.getText());
        // Unlike the name, an empty description is still written and replaces the previous one.
        if(descriptionField.getText() != null)
            shape.getProject().setType(descriptionField.getText());
        //install the shape handled by these attributes
        //get the class names of the classes

        ShapeClassInstaller installer = new ShapeClassInstaller();
        //install the files to the directory

        String rendererName, modelName;
        // Field texts are passed as they stand. Values filled by setModel keep their TEMP_DIR
        // form, while browsed values are absolute paths.
        rendererName = rendererField.getText();
        modelName = modelField.getText();
        String [] assistNames = null;

        // An empty list leaves assistNames null rather than an empty array. Otherwise entries are
        // copied by index, so the array keeps list order.
        if(assistList.getModel().getSize() > 0) {
            assistNames = new String[assistList.getModel().getSize()];
            for(int i = assistNames.length-1; i >= 0; --i)
                assistNames[i] = (String)assistList.getModel().getElementAt(i);
        }

        installer.registerClasses(name, rendererName, modelName, assistNames, shape);

        //Step 2: Update the preview panel
        preview.loadShape(shape);//now that the shape has changed, re-render the shape
        // loadShape creates a new view from the changed model and resets the zoom to 100%.
        preview.repaint();
    }

    /**
     * A cancelled or empty choice leaves the field or list unchanged. Remove acts only when a row
     * is selected.
     */
    public void actionPerformed(ActionEvent event) {
        if(event.getSource().equals(rendererBrowseButton)) {
            String file = chooseFile("Set Shape Renderer");
            if(file == null || file.equals(""))
                return;

            rendererField.setText(file);
        }
        else if(event.getSource().equals(modelBrowseButton)){
            String file = chooseFile("Set Shape Model");
            if(file == null || file.equals(""))
                return;

            modelField.setText(file);
        }
        else if(event.getSource().equals(addAssistButton)) {
            String file = chooseFile("Add Assist Class");
            if(file == null || file.equals(""))
                return;

            ((DefaultListModel)assistList.getModel()).addElement(file);
        }
        else if(event.getSource().equals(removeAssistButton) && assistList.getSelectedIndex() != -1) {
            ((DefaultListModel)assistList.getModel()).remove(assistList.getSelectedIndex());
            assistList.updateUI();
        }

        super.repaint();
    }

    private String chooseFile(String title) {
        JFileChooser chooser = new JFileChooser();
        String [] ext = {".class"};
        chooser.setFileFilter(new ExtensionFileFilter(ext));

        // Returns the chosen file's absolute path, or null when the chooser is cancelled or no
        // file is selected.
        if(chooser.showDialog(this, title) != JFileChooser.CANCEL_OPTION) {
            File file = chooser.getSelectedFile();
            if(file != null)
                return file.getAbsolutePath();
        }

        return null;
    }

    /**
     * Renders the current model into an 80 by 80 image. SaveShapeDialog then scales this image
     * into its two thumbnails.
     */
    @Override
    public BufferedImage renderPreview() {
        //return an image based on the current renderer's contents (i.e. the model comes from the stencil item's renderer)
        return PreviewIndexer.renderThumbnail(name , shape, 80, 80);//size passed in is essentially the line thumbnail size
    }
}
