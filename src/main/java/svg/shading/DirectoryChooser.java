/*
 * A file chooser that opens in the working directory (user.dir), selects only directories and
 * drops the accept-all filter.
 */
package svg.shading;

import javax.swing.JFileChooser;

public class DirectoryChooser extends JFileChooser {

    public DirectoryChooser() {
        super(System.getProperty("user.dir"));
        setAcceptAllFileFilterUsed(false);
        setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }

}
