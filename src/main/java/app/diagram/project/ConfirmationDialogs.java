package app.diagram.project;

import java.awt.Frame;

import app.diagram.Diagram2;
import generated.DiagramModel;

/**
 * Set of confirmation prompts, each shown over a given parent Frame and returning a boolean
 * answer; confirmModel and confirmDiagram also take the diagram or diagram model concerned. It
 * extends the application's ViewProvider interface.
 */
public interface ConfirmationDialogs extends app.view.ViewProvider {

    boolean confirmOpen(Frame parent);

    boolean confirmClose(Frame parent);

    boolean confirmSave(Frame parent);

    boolean confirmDelete(Frame parent);

    boolean confirmRename(Frame parent);

    boolean confirmExport(Frame parent);

    boolean confirmImport(Frame parent);

    boolean confirmReplace(Frame parent);

    boolean confirmModel(Diagram2 model, Frame parent);

    boolean confirmDiagram(DiagramModel diagramModel, Frame parent);

    boolean confirmPrint(Frame parent);

    boolean confirmDiscard(Frame parent);

    boolean confirmOverwrite(Frame parent);

    boolean confirmReload(Frame parent);

    boolean confirmQuit(Frame parent);
}
