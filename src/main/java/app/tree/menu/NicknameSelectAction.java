/*
 * Menu listener that switches the project's displayed nickname by writing a fixed name to its
 * model repository. TreePopupMenu creates one listener per nickname choice, including "Realname".
 */
package app.tree.menu;

final class NicknameSelectAction implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 
    final app.project.Project2 element; // modifiers: ACC_FINAL 
    final String name; // modifiers: ACC_FINAL 

    NicknameSelectAction(app.project.Project2 element, String name) {
        this.element = element;
        this.name = name;
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        element.getModelRepository().setDisplayNickname(name);
    }
}
