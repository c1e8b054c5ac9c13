package app.diagram.settings;

import java.util.Iterator;

import app.diagram7.NamedChoice;
import app.options2.OptionReader;
import app.preferences.VisioPreferences;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class IntelliJPrefs extends OptionReader {

    /**
     * Main section string of IntelliJ Integration section
     */
    public static final String INTELLIJ_SECTION = "IntelliJIDEAIntegration";

    /**
     * String of GeneralImport subelement
     */
    public static final String GENERAL_IMPORT = "GeneralImport";

    /**
     * String of UnnamedElementName subelement
     */
    public static final String UNNAMED_ELEMENT_NAME = "UnnamedElementName";

    /**
     * String of UnnamedAttributeType subelement
     */
    public static final String UNNAMED_ATTRIBUTE_TYPE = "UnnamedAttributeType";

    /**
     * String of UnnamedOperationReturnType subelement
     */
    public static final String UNNAMED_OPERATION_RETURN_TYPE = "UnnamedOperationReturnType";

    /**
     * String of UnnamedParameterType subelement
     */
    public static final String UNNAMED_PARAMETER_TYPE = "UnnamedParameterType";

    /**
     * String of ReverseBeforeGenerate subelement
     */
    public static final String REVERSE_BEFORE_GENERATE = "ReverseBeforeGenerate";

    /**
     * String of RemoveModelAccordingToCode subelement
     */
    public static final String REMOVE_MODEL_ACCORDING_TO_CODE =
            "RemoveModelAccordingToCode";

    /**
     * String of UpdateModelAfterSourceChange subelement
     */
    public static final String UPDATE_MODEL_AFTER_SOURCE_CHANGE =
            "UpdateModelAfterSourceChange";

    /**
     * String of ReverseCodeAttributeTo subelement
     */
    public static final String REVERSE_CODE_ATTRIBUTE_TO = "ReverseCodeAttributeTo";

    /**
     * String of DeletionOfModel subelement
     */
    public static final String DELETION_OF_MODEL = "DeletionOfModel";

    /**
     * String of IntelliJ autoSynch subelement
     */
    public static final String AUTO_SAVE = "autoSynch";

    /**
     * String of VisioShapes state subelement
     */
    public static final String VISIO_SHAPES_STATE = "VisioShapesState";

    /**
     * String of IntelliJViewColl subelement
     */
    public static final String INTELLIJ_VIEW_COLL = "IntelliJViewColl";

    /**
     * String of ViewModel subelement
     */
    public static final String VIEW_MODEL = "ViewModel";

    /**
     * String of IntelliJ ViewID attribute
     */
    public static final String VIEW_ID = "ViewID";

    /**
     * String of IntelliJ ViewVisible attribute
     */
    public static final String VIEW_VISIBLE = "ViewVisible";

    /**
     * String of the value attribute of the VisioShapesState subelement
     */
    public static final String VALUE = "value";

    /**
     * Overrides OptionReader.apply() function to import parameters from
     * specified xml options section for IntelliJ IDEA Integration.
     * 
     * @param     xmlElement              specified section
     * @param     optionsSettings         the options registry to fill
     * @return    true if this section is successfully imported
     */
    @Override
    public boolean apply(XmlElement xmlElement, final OptionsRegistry optionsSettings) {
        String name = xmlElement.getAttribute("name");

        // skip if the elements name is not equal to the IntelliJ section.
        if (!INTELLIJ_SECTION.equals(name)) {
            return false;
        }

        VisioPreferences intelliJOptions = optionsSettings.getIntelliJIdeaIntegrationOptions();
        XmlElement[] children = new XmlElement[xmlElement.getChildCount()];
        Iterator it = xmlElement.getChildren();
        if (it != null) {
            int index = 0;

            while (it.hasNext()) {
                children[index] = (XmlElement) it.next();

                index++;
            }
        }

        // read the value for import generation mode
        XmlElement child = super.findChildByName(GENERAL_IMPORT, children);

        if (child != null) {
            char generalImport = super.readChar(child);

            if (super.isValid()) {

                if (generalImport == '1') {
                    intelliJOptions.setGenerateImport('\u0001');
                } else if (generalImport == '2') {
                    intelliJOptions.setGenerateImport('\u0002');
                } else if (generalImport == '3') {
                    intelliJOptions.setGenerateImport('\u0003');
                }
            }
        }

        // read the value for unnamed element name
        child = super.findChildByName(UNNAMED_ELEMENT_NAME, children);

        if (child != null) {
            String unnamedElementName = super.readString(child);

            if (super.isValid()) {
                intelliJOptions.setUnnamedElementName(unnamedElementName);
            }
        }

        // read the value for unnamed attribute type
        child = super.findChildByName(UNNAMED_ATTRIBUTE_TYPE, children);

        if (child != null) {
            String unnamedAttributeType = super.readString(child);

            if (super.isValid()) {
                intelliJOptions.setUnnamedAttributeType(unnamedAttributeType);
            }
        }

        // read the value for unnamed operation return type
        child =
            super.findChildByName(UNNAMED_OPERATION_RETURN_TYPE, children);

        if (child != null) {
            String unnamedOperationReturnType = super.readString(child);

            if (super.isValid()) {
                intelliJOptions.setUnnamedOperationReturnType(unnamedOperationReturnType);
            }
        }

        // read the value for unnamed parameter type
        child = super.findChildByName(UNNAMED_PARAMETER_TYPE, children);

        if (child != null) {
            String unnamedParameterType = super.readString(child);

            if (super.isValid()) {
                intelliJOptions.setUnnamedParameterType(unnamedParameterType);
            }
        }

        // read the value for reverse before generate
        child = super.findChildByName(REVERSE_BEFORE_GENERATE, children);

        if (child != null) {
            boolean reverseBeforeGenerate = super.readBoolean(child);

            if (super.isValid()) {
                intelliJOptions.setReverseBeforeGenerate(reverseBeforeGenerate);
            }
        }

        // read the value for remove model according to code
        child =
            super.findChildByName(REMOVE_MODEL_ACCORDING_TO_CODE,
                children);

        if (child != null) {
            boolean removeModelAccordingToCode = super.readBoolean(child);

            if (super.isValid()) {
                intelliJOptions.setRemoveModelAccordingToCode(removeModelAccordingToCode);
            }
        }

        // read the value for update model after source change
        child =
            super.findChildByName(UPDATE_MODEL_AFTER_SOURCE_CHANGE,
                children);

        if (child != null) {
            char updateModelAfterSourceChange = super.readChar(child);

            if (super.isValid()) {

                if (updateModelAfterSourceChange == '1') {
                    intelliJOptions.setUpdateModelAfterSourceChange('\u0001');
                } else if (updateModelAfterSourceChange == '2') {
                    intelliJOptions.setUpdateModelAfterSourceChange('\u0002');
                } else if (updateModelAfterSourceChange == '3') {
                    intelliJOptions.setUpdateModelAfterSourceChange('\u0003');
                }
            }
        }

        // read the value for reverse code attribute to
        child =
            super.findChildByName(REVERSE_CODE_ATTRIBUTE_TO, children);

        if (child != null) {
            char reverseCodeAttributeTo = super.readChar(child);

            if (super.isValid()) {

                if (reverseCodeAttributeTo == '1') {
                    intelliJOptions.setReverseCodeAttributeTo('\u0001');
                } else if (reverseCodeAttributeTo == '2') {
                    intelliJOptions.setReverseCodeAttributeTo('\u0002');
                } else if (reverseCodeAttributeTo == '3') {
                    intelliJOptions.setReverseCodeAttributeTo('\u0003');
                }
            }
        }

        // read the value for deletion of model
        child = super.findChildByName(DELETION_OF_MODEL, children);

        if (child != null) {
            char deletionOfModel = super.readChar(child);

            if (super.isValid()) {

                if (deletionOfModel == '1') {
                    intelliJOptions.setDeletionOfModel('\u0001');
                } else if (deletionOfModel == '2') {
                    intelliJOptions.setDeletionOfModel('\u0002');
                }
            }
        }

        // read the value for auto synch
        child = super.findChildByName(AUTO_SAVE, children);

        if (child != null) {
            boolean autoSave = super.readBoolean(child);

            if (super.isValid()) {
                intelliJOptions.setAutoSynch(autoSave);
            }
        }

        // Import Diagrams states
        XmlElement intelliJViewColl =
            xmlElement.getChild(INTELLIJ_VIEW_COLL, 0);

        if (intelliJViewColl != null) {
            importViews(intelliJViewColl, intelliJOptions);
        }

        // Import VisioShapesState value
        XmlElement visioShapesState =
            xmlElement.getChild(VISIO_SHAPES_STATE, 0);

        if (visioShapesState != null) {
            importVisioShapes(visioShapesState, intelliJOptions);
        }

        return true;
    }

    /**
     * Imports Diagrams states.
     * 
     * @param  xmlElementCollection    the view collection element
     * @param  intelliJOptions         the options to fill
     */
    private void importViews(final XmlElement xmlElementCollection,
        final VisioPreferences intelliJOptions) {
            try {
                Iterator iter = null;
                iter = xmlElementCollection.getChildrenNamed(VIEW_MODEL);

                if (iter != null) {

                    while (iter.hasNext()) {
                        XmlElement element = (XmlElement) iter.next();
                        NamedChoice viewModel = new NamedChoice();

                        if (element.hasAttribute(VIEW_ID)) {
                            viewModel.setName(element.getAttributeValue(VIEW_ID));
                        }

                        if (element.hasAttribute(VIEW_VISIBLE)) {
                            viewModel.setSelected(element.getBooleanAttribute(VIEW_VISIBLE));
                        }

                        intelliJOptions.addViewModel(viewModel);
                    }
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }

    /**
     * Imports VisioShapes state.
     * 
     * @param  xmlElement        the VisioShapesState element
     * @param  intelliJOptions   the options to fill
     */
    private void importVisioShapes(final XmlElement xmlElement,
        final VisioPreferences intelliJOptions) {
            try {

                if (xmlElement.hasAttribute("value")) {
                    String value = xmlElement.getAttribute("value");
                    value = value.trim();

                    if (value != null) {

                        if (value.length() == 1) {
                            char c = value.charAt(0);

                            if (c == 'c') {
                                intelliJOptions.setVisioShapes('\u0003');
                            } else if (c == 'b') {
                                intelliJOptions.setVisioShapes('\u0002');
                            } else if (c == 'a') {
                                intelliJOptions.setVisioShapes('\u0001');
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
}
