package app.code;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.codemodel.CodeModelOptions;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The code tool of a project, which the script manager hands to its code engines: the root
 * packages they generate into and reverse into (the project's packages that have no parent, read
 * afresh each time) and the project's classes by name.
 */
public class CodeTool extends CodeModelOptions {

    private final Project2 project;

    public CodeTool(Project2 project) {
        this.project = project;
    }

    /** The project's root packages. */
    @Override
    public Iterator elements() {
        List<ModelElement3> roots = new ArrayList<ModelElement3>();
        for (Iterator it = project.getModelRepository().getElements("Package"); it.hasNext();) {
            ModelElement3 element = (ModelElement3) it.next();
            if (element.getParent() == null) {
                roots.add(element);
            }
        }
        return roots.iterator();
    }

    public Iterator packageIterator() {
        return elements();
    }

    public ModelElement3 findClass(String name) {
        return project.findClass(name);
    }
}
