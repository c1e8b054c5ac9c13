package app.classifier.ui;

/**
 * Decides which model type folders of a ModelTree get filled; a folder whose type is refused
 * stays empty.
 */
public interface TypeFilter {

    boolean accept(String modelType);
}
