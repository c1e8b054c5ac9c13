package app.project;

import app.module.ui.ActionHeaderPanel;

/**
 * The IDE project element whose code model root a sync installs (app.codegen.sync.GenerationContext
 * is the NetBeans one).
 */
public interface IdeProjectContext {

    /** Installs the root of the project's code model. */
    void setSettings(ActionHeaderPanel root);
}
