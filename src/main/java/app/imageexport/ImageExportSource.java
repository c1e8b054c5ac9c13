package app.imageexport;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramImageRequest;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.project.Project2;
import app.util.Logger;

/**
 * Exports diagrams as PNG images into the folder chosen: one file a diagram, named after it, drawn
 * by the project's diagram model; for a selection, each diagram cut to the area of its shapes
 * selected.
 */
public class ImageExportSource extends BaseDialog2 {

    private final Project2 project;
    private final Diagram2[] diagrams;
    /** The shapes selected, or null for the whole diagrams. */
    private final DiagramElement[] selection;

    public ImageExportSource(Project2 project, Diagram2[] diagrams) {
        this(project, diagrams, null);
    }

    public ImageExportSource(Project2 project, Diagram2[] diagrams, DiagramElement[] selection) {
        this.project = project;
        this.diagrams = diagrams;
        this.selection = selection;
        setTitle("Export as Image");
        setLayout(new BorderLayout());
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setApproveButtonText("Export");
        chooser.addActionListener(e -> {
            if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
                export(chooser.getSelectedFile());
                setResult(DialogWindow.OK);
            } else {
                setResult(DialogWindow.CANCEL);
            }
            closeDialog();
        });
        add(chooser, BorderLayout.CENTER);
    }

    /** Writes the images into the folder; the files written. */
    public File[] export(File folder) {
        File[] files = new File[diagrams.length];
        for (int i = 0; i < diagrams.length; i++) {
            Image image;
            if (selection != null) {
                java.util.List<DiagramElement> shapes = new java.util.ArrayList<DiagramElement>();
                for (DiagramElement shape : selection) {
                    if (shape.getDiagram() == diagrams[i]) {
                        shapes.add(shape);
                    }
                }
                image = project.getDiagramModel().createImage(diagrams[i], shapes.toArray(new DiagramElement[shapes.size()]));
            } else {
                DiagramImageRequest request = new DiagramImageRequest();
                request.diagram = diagrams[i];
                request.opaque = true;
                request.margin = 10;
                image = project.getDiagramModel().createImage(request);
            }
            if (image == null) {
                continue; // an empty diagram has no image
            }
            files[i] = new File(folder, diagrams[i].getName() + ".png");
            try {
                ImageIO.write(image instanceof RenderedImage ? (RenderedImage) image : toBuffered(image), "png", files[i]);
            } catch (IOException | RuntimeException e) {
                Logger.error(e);
                files[i] = null;
            }
        }
        return files;
    }

    private static BufferedImage toBuffered(Image image) {
        BufferedImage buffered = new BufferedImage(Math.max(1, image.getWidth(null)), Math.max(1, image.getHeight(null)), BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics g = buffered.getGraphics();
        try {
            g.drawImage(image, 0, 0, null);
        } finally {
            g.dispose();
        }
        return buffered;
    }
}
