package app.projectref;

import app.project.Project2;

/** A project that another project refers to (a linked project). */
public interface ProjectReference {

    /** The project referred to, opened for the referring project; null when it cannot be had. */
    Project2 resolve(Project2 owner);
}
