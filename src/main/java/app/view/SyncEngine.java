package app.view;

import java.awt.Frame;
import app.codesync.AbstractCodeElement;

/**
 * Brings the model up to date from the code and the code from the model, as the Update Model and Update Code actions ask.
 */
public interface SyncEngine {
    void updateModel(Object items, AbstractCodeElement currentDoc, boolean showProgress);
    void updateModelForFiles(Object[] files, AbstractCodeElement currentDoc, boolean showProgress);
    void updateProjectModel(Frame owner, AbstractCodeElement currentDoc, boolean showProgress);
    void updateProjectModelFully(Frame owner, AbstractCodeElement currentDoc, boolean showProgress, boolean full);
    void updateCode();
    void prepareForceCodeUpdate();
    void prepareForceModelUpdate();
}
