package app2.control;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;

import app.commands.CommandMap;
import app.desktop.DesktopPane;
import app.document.Document2;
import app.image.ImageConverter;
import app.image.format.ImageFormatPanel;
import app.persistence.ProjectFile;
import app.perspective.ManagePerspectivesDialog;
import app.perspective.Perspective;
import app.perspective.PerspectiveChooser;
import app.startpage.AltaLix;
import app.startpage.AltaLixInternalFrame;
import app.shape.stencil.Stencil;
import app.shape.stencil.Stencil2;
import app.state.ModelState;
import app.stencil.ui.ShapeDirectoryController;
import app.stencil.frame.DiagramEditor;
import app.util.CursorPosition;
import app.util.Logger;

/**
 * Carries out the commands of a shape editor window that its menus and tool bars send (through the
 * window's action registry): a new shape in the stencil chosen in the palette (saved into it), the
 * file commands through the window's documents, the print preview, the perspectives, the clipboard,
 * select all and delete, the boolean operations, break apart, order to front or back, undo and
 * redo, zoom, the window arrangement and the drawing tools (the drawing state and shape type that
 * {@link CommandMap} gives each). A read-only window saves nothing.
 */
public class ActionHandler {

    private final AltaLix host;
    private final ModelState documents;
    private boolean readOnly;

    public ActionHandler(AltaLix host, ModelState documents) {
        this.host = host;
        this.documents = documents;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void handle(ActionEvent e) {
        String cmd = e.getActionCommand();
        Document2 doc = host.getDiagram();
        if ("cmd.file.new".equals(cmd)) {
            documents.createDocumentFrame();
        } else if ("CMD_NEW_STENCIL".equals(cmd)) {
            // a new shape in the stencil chosen in the palette, opened for drawing
            ShapeDirectoryController palette = host.getPalette();
            Stencil stencil = palette.getTargetStencil();
            if (stencil != null && palette.createStencil(stencil, true) != null) palette.copyStencil(stencil);
        } else if ("cmd.file.open".equals(cmd)) {
            documents.showOpenDialog();
        } else if ("cmd.file.close".equals(cmd)) {
            if (host.getSelectedFrame() != null) documents.onFrameClosing(host.getSelectedFrame());
        } else if ("cmd.file.close.all".equals(cmd)) {
            for (JInternalFrame f : host.getDesktop().getAllFrames()) {
                if (f instanceof AltaLixInternalFrame) documents.onFrameClosing((AltaLixInternalFrame) f);
            }
        } else if ("cmd.file.save".equals(cmd)) {
            saveDocument(host.getSelectedEditor(), false);
        } else if ("cmd.file.saveas".equals(cmd)) {
            saveDocument(host.getSelectedEditor(), true);
        } else if ("CMD_FILE_SAVE_ALL".equals(cmd)) {
            for (JInternalFrame f : host.getDesktop().getAllFrames()) {
                if (f instanceof AltaLixInternalFrame) saveDocument(((AltaLixInternalFrame) f).getEditor(), false);
            }
        } else if ("CMD_PRINT".equals(cmd)) {
            host.getPrintManager().enterPrintPane();
        } else if ("cmd.perspective.open".equals(cmd)) {
            Perspective chosen = PerspectiveChooser.choose(host, host.getPerspectiveManager());
            if (chosen != null) host.getPerspectiveManager().loadPerspective(chosen.getName());
        } else if ("cmd.perspective.manage".equals(cmd)) {
            if (ManagePerspectivesDialog.showDialog(host, host.getPerspectiveManager())) host.getMainMenu().rebuildPerspectiveMenu();
        } else if ("cmd.quit".equals(cmd)) {
            save();
        } else if ("cmd.window.tile".equals(cmd)) {
            DesktopPane.tileFramesGrid(host.getDesktop());
        } else if ("cmd.window.cascade".equals(cmd)) {
            DesktopPane.cascadeFrames(host.getDesktop());
        } else if (doc == null) {
            Logger.warn("no document for " + cmd);
        } else if ("cmd.edit.copy".equals(cmd)) {
            doc.copySelected();
        } else if ("cmd.edit.cut".equals(cmd)) {
            if (doc.isCuttable()) {
                doc.copySelected();
                doc.deleteSelected();
            }
        } else if ("cmd.edit.paste".equals(cmd) || "CMD_EDIT_PASTE_TO_CURRENT_POINT".equals(cmd)) {
            doc.paste();
        } else if ("cmd.edit.delete".equals(cmd)) {
            doc.deleteSelected();
        } else if ("cmd.edit.selectall".equals(cmd)) {
            doc.getEditSession().setSelectedShapes(doc.getDiagramModel().getActiveLayer().getShapes().getItems());
            doc.repaint();
        } else if ("cmd.graph.union".equals(cmd) || "cmd.graph.subtract".equals(cmd)
                || "cmd.graph.intersect".equals(cmd) || "cmd.graph.exclusiveor".equals(cmd)) {
            // the editor's controller combines the selected shapes (its method for it is setFontName)
            host.getSelectedEditor().getController().setFontName(cmd);
        } else if ("cmd.graph.break.apart".equals(cmd)) {
            host.getSelectedEditor().getController().resetTransform();
        } else if ("cmd.graph.bringtofront".equals(cmd) || "cmd.graph.sendtoback".equals(cmd)) {
            doc.reorder(new java.util.ArrayList(doc.getEditSession().getShapes().getItems()), "cmd.graph.bringtofront".equals(cmd) ? 1 : 0);
            doc.repaint();
        } else if ("cmd.image.format".equals(cmd)) {
            // the selected pictures; a page placed as a shape has none to format
            java.util.List pictures = new java.util.ArrayList();
            for (Object o : ImageConverter.collectImages(doc.getEditSession().getShapes().getItems())) {
                if (((app.diagram.LayerItem) o).getRaster() != null) pictures.add(o);
            }
            ImageFormatPanel.show(host, pictures);
        } else if ("cmd.edit.undo".equals(cmd)) {
            doc.getHistory().undo();
            doc.repaint();
        } else if ("cmd.edit.redo".equals(cmd)) {
            doc.getHistory().redo();
            doc.repaint();
        } else if ("cmd.zoom.zoomin".equals(cmd)) {
            doc.zoomInAt(new Point(0, 0));
        } else if ("cmd.zoom.zoomout".equals(cmd)) {
            doc.zoomOutAt(new Point(0, 0));
        } else if ("cmd.zoom.actualsize".equals(cmd)) {
            doc.setZoom(1.0);
        } else if (CommandMap.getInstance().getCommandCodes(cmd) != null) {
            // a tool: its drawing state and shape type
            int[] state = CommandMap.getInstance().getCommandCodes(cmd);
            tool(doc).setMode(state[0], state[1]);
            if (host.getOptions() != null) host.getOptions().selectByDrawState(state[0], state[1]);
        } else {
            Logger.warn("command not handled: " + cmd);
        }
    }

    private CursorPosition tool(Document2 doc) {
        CursorPosition tool = host.getSelectionTool();
        return tool != null ? tool : doc.getCursorPosition();
    }

    /**
     * Writes the editor's document to its file; asks for a file when it has none or when asked to.
     */
    private boolean saveDocument(DiagramEditor editor, boolean ask) {
        if (editor == null || readOnly) return false;
        Object shape = editor.getProperty(ShapeDirectoryController.STENCIL_KEY);
        if (shape instanceof Stencil2 && !ask) {
            if (!host.getPalette().saveShape((Stencil2) shape, editor.getDocument())) return false;
            editor.setModified(false);
            return true;
        }
        String path = editor.getFileName();
        if (ask || path == null || !path.contains(java.io.File.separator)) {
            JFileChooser chooser = new JFileChooser();
            if (chooser.showSaveDialog(host) != JFileChooser.APPROVE_OPTION) return false;
            path = chooser.getSelectedFile().getPath();
        }
        if (!new ProjectFile().saveProject(path, editor.getDocument())) return false;
        editor.setFileName(path);
        editor.setModified(false);
        host.getMainMenu().addRecentFile(path);
        return true;
    }

    /** Closing the window: what the window keeps between runs is written, then it goes. */
    public void save() {
        if (!readOnly) host.saveLastProject();
        host.resume();
        host.dispose();
    }
}
