package app.diagram;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import app.shape.ImageShape;
import app.undo4.UndoManager2;
import app2.changes.DiagramElementChange;

/**
 * An image of the in-memory diagram model (shape type "ImageShape"). Its menu's commands: Select
 * Image... ("0SlIm") reads an image file into the shape, Select Linked File... ("2SlLkFl") links a
 * file to it (an image file is shown), Acquire Image from Clipboard ("4AqImFmCb") takes the
 * clipboard's image, Export Image... ("1EpIm") writes the image as PNG, Export Linked File...
 * ("3EpLkFl") copies the linked file. Each change is one undo step.
 */
public class MemoryImageShape extends MemoryShape implements ImageShape {

    /** The shape type of an image. */
    public static final String TYPE = "ImageShape";

    public MemoryImageShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getScaling() {
        Object scaling = props.get("scaling");
        return scaling == null ? 0 : (Integer) scaling;
    }

    public void setScaling(int scaling) {
        UndoManager2.getCurrent().remember(new DiagramElementChange(this, "scaling", int.class));
        put("scaling", scaling);
    }

    public Image getImage() {
        return (Image) props.get("image");
    }

    public void setImage(Image image) {
        put("image", image);
    }

    public String getLinkedFilePath() {
        return (String) props.get("linkedFilePath");
    }

    public void setLinkedFilePath(String path) {
        put("linkedFilePath", path);
    }

    @Override
    public void execute(String name) {
        try {
            if ("0SlIm".equals(name)) {
                File file = choose(false, "Select Image");
                if (file != null) {
                    changeImage(read(file));
                }
            } else if ("2SlLkFl".equals(name)) {
                File file = choose(false, "Select Linked File");
                if (file != null) {
                    UndoManager2.getCurrent().remember(new DiagramElementChange(this, "linkedFilePath", String.class));
                    setLinkedFilePath(file.getAbsolutePath());
                    BufferedImage read = ImageIO.read(file);
                    if (read != null) {
                        changeImage(read);
                    }
                }
            } else if ("4AqImFmCb".equals(name)) {
                changeImage((Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor));
            } else if ("1EpIm".equals(name) && getImage() != null) {
                File file = choose(true, "Export Image");
                if (file != null) {
                    ImageIO.write(toBuffered(getImage()), "png", file);
                }
            } else if ("3EpLkFl".equals(name) && getLinkedFilePath() != null) {
                File file = choose(true, "Export Linked File");
                if (file != null) {
                    Files.copy(new File(getLinkedFilePath()).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } else {
                super.execute(name);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(owner(), e.getMessage(), "Image", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void changeImage(Image newImage) {
        UndoManager2.getCurrent().remember(new DiagramElementChange(this, "image", Image.class));
        setImage(newImage);
    }

    private static Image read(File file) throws IOException {
        BufferedImage read = ImageIO.read(file);
        if (read == null) {
            throw new IOException("Not an image: " + file.getName());
        }
        return read;
    }

    private static BufferedImage toBuffered(Image source) {
        if (source instanceof BufferedImage) {
            return (BufferedImage) source;
        }
        BufferedImage copy = new BufferedImage(Math.max(1, source.getWidth(null)), Math.max(1, source.getHeight(null)),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(source, 0, 0, null);
        g.dispose();
        return copy;
    }

    private static java.awt.Window owner() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    /** The file the user chooses to open or to save; null on cancel. */
    private static File choose(boolean save, String title) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        int answer = save ? chooser.showSaveDialog(owner()) : chooser.showOpenDialog(owner());
        return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /** The image fitted to the shape (scaling 0) or at its actual size, clipped to the shape; the box while there is none. */
    @Override
    void paint(Graphics2D g, boolean selected) {
        Image image = getImage();
        if (image == null) {
            super.paint(g, selected);
            return;
        }
        if (getScaling() == 0) {
            g.drawImage(image, getX(), getY(), getWidth(), getHeight(), null);
        } else {
            Shape clip = g.getClip();
            g.clipRect(getX(), getY(), getWidth(), getHeight());
            g.drawImage(image, getX(), getY(), null);
            g.setClip(clip);
        }
        if (selected) {
            g.setColor(Color.BLUE);
            g.drawRect(getX(), getY(), getWidth(), getHeight());
        }
    }
}
