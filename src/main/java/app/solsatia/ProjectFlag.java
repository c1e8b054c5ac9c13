/*
 * Holds one boolean for the controller, which is false until setFlag is called.
 */
package app.solsatia;

class ProjectFlag {
    private boolean flag;
    final TeamworkProjectController controller;

    ProjectFlag(TeamworkProjectController controller) {
        this.controller = controller;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
