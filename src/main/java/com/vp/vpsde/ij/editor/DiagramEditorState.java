package com.vp.vpsde.ij.editor;

import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;

/**
 * The state of a diagram file editor. It holds nothing (the diagram keeps its own view state), so
 * any two such states can be merged.
 */
public class DiagramEditorState implements FileEditorState {

    public boolean canBeMergedWith(FileEditorState otherState, FileEditorStateLevel level) {
        return otherState instanceof DiagramEditorState;
    }
}
