/*
 * BaseItem that carries one ProjectItem result, null until setResult stores it.
 */
package app.model8;

import teamwork.ui.ProjectItem;

public class ResultHolder extends BaseItem {
    private ProjectItem result;

    public ProjectItem getResult() {
        return result;
    }

    public void setResult(ProjectItem result) {
        this.result = result;
    }
}
