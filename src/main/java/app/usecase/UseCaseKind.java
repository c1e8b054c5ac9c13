package app.usecase;

/**
 * What an element of the use case and user story boards stands for.
 */
public interface UseCaseKind {

    /**
     * Signs the project in to the teamwork server that keeps it, asking the user where needed. No
     * teamwork server can be had here (stand-in): the user is told so and the project stays offline.
     */
    static void connect(app.project.Project2 project, java.awt.Component parent) {
        javax.swing.JOptionPane.showMessageDialog(parent,
                app.i18n.Translator.translate("No teamwork server is available to connect to."),
                app.i18n.Translator.translate("Teamwork"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
}
