/*
 * Shared icon constants for the model tree: a generic model icon, closed and open folder variants,
 * and a stereotype icon, each loaded once when the interface initialises.
 */
package v.stereotypes;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;

public interface ModelTreeIcons {
    public static final ImageIcon GENERIC_MODEL_ICON
            = IconLoader.load("icons/JALTATOR/diagram/GenericModel.png");
    public static final ImageIcon GENERIC_MODEL_CLOSE_FOLDER_ICON
            = IconLoader.load("icons/JALTATOR/diagram/GenericModelCloseFolder.png");

    public static final ImageIcon GENERIC_MODEL_OPEN_FOLDER_ICON
            = IconLoader.load("icons/JALTATOR/diagram/GenericModelOpenFolder.png");

    public static final ImageIcon STEREOTYPE_ICON
            = IconLoader.load("icons/JALTATOR/diagram/Stereotype.png");
}
