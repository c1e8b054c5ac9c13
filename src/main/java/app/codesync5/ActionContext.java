/*
 * Bundles the inputs shared by one run of actions: the class mappings being processed, a conflict
 * checker, the mapping registry and the model repository, plus an action list that starts empty.
 * Every field is set once in the constructor, and each getter returns the stored reference itself,
 * so callers can append to the returned action list.
 */
package app.codesync5;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelRepository2;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import model.convert.OperationConflictChecker;

public class ActionContext {
    private final OperationConflictChecker view;
    private final List actions;
    private final ClassMappingRegistry tool;
    private final ClassMapping[] elements;
    private final ModelRepository2 repository;

    public ActionContext(ClassMapping[] elements, OperationConflictChecker view, ClassMappingRegistry tool, ModelRepository2 repository) {
        this.elements = elements;
        this.view = view;
        this.repository = repository;
        this.actions = new ArrayList();
        this.tool = tool;
    }

    public OperationConflictChecker getView() {
        return view;
    }

    public List getActions() {
        return actions;
    }

    public ClassMappingRegistry getTool() {
        return tool;
    }

    public ModelRepository2 getRepository() {
        return repository;
    }

    public ClassMapping[] getElements() {
        return elements;
    }

}
