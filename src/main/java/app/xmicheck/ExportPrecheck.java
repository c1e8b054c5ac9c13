package app.xmicheck;

import java.awt.Component;

import app.project.Project2;

/** Checks, before an XMI export starts, that the project can be exported. */
public final class ExportPrecheck {

    private ExportPrecheck() {
    }

    /** 1 when the project's model repository is available to export, else 0. */
    public static int check(Project2 project, Component parent) {
        return project.getModelRepository() != null && project.getModelRepository().isAvailable() ? 1 : 0;
    }
}
