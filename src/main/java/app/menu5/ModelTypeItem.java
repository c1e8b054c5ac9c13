/*
 * Menu item that sets the "Model" property of the model explorer's selected elements to one model
 * type name. The constructor keeps the untranslated name as the value to write, shows its
 * translation as the label, and wires a ModelTypeAction whose click calls applyModel. The static
 * arrays hold the type names offered per edition.
 */
package app.menu5;

import javax.swing.JMenuItem;

import app.evneren.ModelExplorerTree;
import app.i18n.LanguageManager;
import app.icons.MenuIcons;

public class ModelTypeItem extends JMenuItem
{
    public static final String[] ASIS_TYPES = {"As-is Process", "To-be Process"};
    public static final String[] ANALYSIS_TYPES = {"Analysis Model", "Design Model", "Implementation Model", "Deployment Model"};
    public static final String[] ALL_TYPES = {"Analysis Model", "Design Model", "Implementation Model", "Deployment Model",
            "As-is Process", "To-be Process"};
    /**
     * Holds the same four names, in the same order, as ANALYSIS_TYPES.
     */
    public static final String[] DESIGN_TYPES = {"Analysis Model", "Design Model", "Implementation Model", "Deployment Model"};
    /**
     * IMPL_TYPES and DEPLOY_TYPES each hold the same six names, in the same order, as ALL_TYPES.
     */
    public static final String[] IMPL_TYPES = {"Analysis Model", "Design Model", "Implementation Model", "Deployment Model",
            "As-is Process", "To-be Process"};
    public static final String[] DEPLOY_TYPES = {"Analysis Model", "Design Model", "Implementation Model", "Deployment Model",
            "As-is Process", "To-be Process"};
    public static final String[] LAYER_TYPES = {"Logical", "Physical"};
    /*
     * The model explorer's "Model" menu reads the lists by edition: the base editions the four
     * models, the extended and latest ones the six, the analyst edition the processes.
     */
    public static final String[] basicModels = ANALYSIS_TYPES;
    public static final String[] generalModels = ANALYSIS_TYPES;
    public static final String[] extendedGeneralModels = ALL_TYPES;
    public static final String[] analystModels = ASIS_TYPES;
    public static final String[] fullModels = DESIGN_TYPES;
    public static final String[] extendedFullModels = IMPL_TYPES;
    public static final String[] latestFullModels = DEPLOY_TYPES;
    /**
     * The untranslated name, so the stored value stays "Design Model" even when the label shows a
     * translation of it.
     */
    private String modelName;
    private ModelExplorerTree owner;

    public ModelTypeItem(final String nameModel, ModelExplorerTree owner)
    {
        modelName = nameModel;
        this.owner = owner;
        setText(LanguageManager.getInstance().translate(nameModel));
        setIcon(MenuIcons.defaultIcon);
        addActionListener(new ModelTypeAction(this));
    }

    final void applyModel()
    {
        // The tree decides which elements are selected and receives the key "Model" with the
        // stored name.
        owner.applyToSelected("Model", modelName);
    }
}
