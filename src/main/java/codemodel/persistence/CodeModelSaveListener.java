/*
 * Project listener whose saveModel hook saves the code model through the persistence of the
 * builder given at construction; the save result is ignored.
 */
package codemodel.persistence;

import app.project.Project2;
import app.project.ProjectAdapter;
import app.base3.CompositeBuilder;

public class CodeModelSaveListener extends ProjectAdapter {

    private CompositeBuilder project;

    public CodeModelSaveListener(CompositeBuilder project){
        this.project = project;
    }

    public void saveModel(Project2 project){
        this.project.getPersistence().save();
    }
}
