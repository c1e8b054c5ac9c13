package app.diagram.settings;

import app.options2.OptionReader;
import app.preferences.CodeFormattingPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Option reader for "EclipseIntegration" options.
 */
public class EclipseIntegrationSettingsReader extends OptionReader {

	public static final String ECLIPSE_INTEGRATION = "EclipseIntegration";
	public static final String GENERAL_IMPORT = "GeneralImport";
	public static final String UNNAMED_ELEMENT_NAME = "UnnamedElementName";
	public static final String UNNAMED_ATTRIBUTE_TYPE = "UnnamedAttributeType";
	public static final String UNNAMED_OPERATION_RETURN_TYPE = "UnnamedOperationReturnType";
	public static final String UNNAMED_PARAMETER_TYPE = "UnnamedParameterType";
	public static final String REVERSE_BEFORE_GENERATE = "ReverseBeforeGenerate";
	public static final String REMOVE_MODEL_ACCORDING_TO_CODE = "RemoveModelAccordingToCode";
	public static final String UPDATE_MODEL_AFTER_SOURCE_CHANGE = "UpdateModelAfterSourceChange";
	public static final String REVERSE_CODE_ATTRIBUTE_TO = "ReverseCodeAttributeTo";
	public static final String DELETION_OF_MODEL = "DeletionOfModel";
	public static final String AUTO_SYNCH = "autoSynch";	
	public static final String ASK_FOR_PERSPECTIVE = "AskForPerspective";	

	@Override
	public boolean apply(XmlElement rootElement, OptionsRegistry hub) {

		// If this is not the version of the root options element
		// which this reader applies to.
		if (! ECLIPSE_INTEGRATION.equals(rootElement.getAttribute("name")))

			// Return failure.
			return false;	

		// Get the default code formatting preferences.
		CodeFormattingPreferences prefs = hub.getEclipseIntegrationOptions();


		// Copy the sub elements to an array.
		XmlElement[] elements = new XmlElement[rootElement.getChildCount()];
		Iterator it = rootElement.getChildren();
		if (it != null) {

			// Iterate over the sub elements
			// and copy them into memory.
			for (int i = 0; it.hasNext(); ++i) {

				// Get the next sub element.
				XmlElement element = (XmlElement) it.next();
				elements[i] = element;


			}

		}

		// Attempt to read the tree of XmlElements.

		XmlElement element = null;
		String value;
		boolean booleanValue;
		char option;

		// Read each element of this version
		// based on it's name to apply it to
		// the model.

		XmlElement generalImport = super.findElement(GENERAL_IMPORT, elements);
		if (generalImport != null) {

			option = super.readChar(generalImport);
			if (super.lastReadSucceeded()) {
				
				if (option == '1')
					prefs.setGeneralImport('\u0001');
				else if (option == '2')
					prefs.setGeneralImport('\u0002');
				else if (option == '3')
					prefs.setGeneralImport('\u0003');
				
			}

		}

		XmlElement unnamedElementName = super.findElement(UNNAMED_ELEMENT_NAME, elements);
		if (unnamedElementName != null) {

			value = super.readString(unnamedElementName);
			if (super.lastReadSucceeded())
				prefs.setUnnamedElementName(value);

		}

		XmlElement unnamedAttributeType = super.findElement(UNNAMED_ATTRIBUTE_TYPE, elements);
		if (unnamedAttributeType != null) {

			value = super.readString(unnamedAttributeType);
			if (super.lastReadSucceeded())
				prefs.setUnnamedAttributeType(value);

		}

		XmlElement unnamedOperationReturnType = super.findElement(UNNAMED_OPERATION_RETURN_TYPE, elements);
		if (unnamedOperationReturnType != null) {

			value = super.readString(unnamedOperationReturnType);
			if (super.lastReadSucceeded())
				prefs.setUnnamedOperationReturnType(value);
			
		}

		XmlElement unnamedParameterType = super.findElement(UNNAMED_PARAMETER_TYPE, elements);
		if (unnamedParameterType != null) {

			value = super.readString(unnamedParameterType);
			if (super.lastReadSucceeded())
				prefs.setUnnamedParameterType(value);

		}	

		XmlElement reverseBeforeGenerate = super.findElement(REVERSE_BEFORE_GENERATE, elements);
		if (reverseBeforeGenerate != null) {

			booleanValue = super.readBoolean(reverseBeforeGenerate);
			if (super.lastReadSucceeded())
				prefs.setReverseBeforeGenerate(booleanValue);

		}

		XmlElement removeModel = super.findElement(REMOVE_MODEL_ACCORDING_TO_CODE, elements);
		if (removeModel != null) {

			booleanValue = super.readBoolean(removeModel);
			if (super.lastReadSucceeded())
				prefs.setRemoveModelAccordingToCode(booleanValue);

		}

		XmlElement updateModel = super.findElement(UPDATE_MODEL_AFTER_SOURCE_CHANGE, elements);
		if (updateModel != null) {

			option = super.readChar(updateModel);
			if (super.lastReadSucceeded()) {
				if (option == '1')
					prefs.setUpdateModelAfterSourceChange('\u0001');
				else if (option == '2')
					prefs.setUpdateModelAfterSourceChange('\u0002');
				else if (option == '3')
					prefs.setUpdateModelAfterSourceChange('\u0003');
			}

		}

		XmlElement reverseCode = super.findElement(REVERSE_CODE_ATTRIBUTE_TO, elements);
		if (reverseCode != null) {

			option = super.readChar(reverseCode);
			if (super.lastReadSucceeded()) {
				if (option == '1')
					prefs.setReverseCodeAttributeTo('\u0001');
				else if (option == '2')
					prefs.setReverseCodeAttributeTo('\u0002');
				else if (option == '3')
					prefs.setReverseCodeAttributeTo('\u0003');
			}

		}

		XmlElement deletionModel = super.findElement(DELETION_OF_MODEL, elements);
		if (deletionModel != null) {

			option = super.readChar(deletionModel);
			if (super.lastReadSucceeded()) {
				
				if (option == '1')
					prefs.setDeletionOfModel('\u0001');
				else if (option == '2')
					prefs.setDeletionOfModel('\u0002');
				
			}

		}

		XmlElement autoSynch = super.findElement(AUTO_SYNCH, elements);
		if (autoSynch != null) {

			booleanValue = super.readBoolean(autoSynch);
			if (super.lastReadSucceeded())
				prefs.setAutoSynch(booleanValue);

		}
		
		XmlElement askForPerspective = super.findElement(ASK_FOR_PERSPECTIVE, elements);
		if (askForPerspective != null) {

			option = super.readChar(askForPerspective);
			if (super.lastReadSucceeded()) {
				
				if (option == 'a')
					prefs.setAskForPerspective('\u0001');
				else if (option == 'b')
					prefs.setAskForPerspective('\u0002');
				else if (option == 'c')
					prefs.setAskForPerspective('\u0003');
				
			}

		}		
		

		return true;

	}

	// The perspective option is stored as a letter: 'b' maps to 2, 'c' to 3.
	@Override
	protected byte decodeLetter(char letter, XmlElement element) {
		
		if (element.getAttribute("name").equalsIgnoreCase(ASK_FOR_PERSPECTIVE)) {
			
			if (letter == 'b')
				return 2;
			else if (letter == 'c')
				return 3;
			
		}
		
		return super.decodeLetter(letter, element);
		
	}
}
