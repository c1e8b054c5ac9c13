package app.svn.model;

import app.checkin.serial.ViewStateBase;

/**
 * View-state node that carries only a name.
 */
public class RepositoryChild extends ViewStateBase {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
