package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.VisualStudioIntegrationPreferences;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class VisualStudioSettings extends OptionReader
{
	public final static String visualStudioIntegrationKey = "VisualStudioIntegration";
	public final static String generalImportKey = "GeneralImport";
	public final static String unnamedElementNameKey = "UnnamedElementName";
	public final static String unnamedAttributeTypeKey = "UnnamedAttributeType";
	public final static String unnamedOperationReturnTypeKey = "UnnamedOperationReturnType";
	public final static String unnamedParameterTypeKey = "UnnamedParameterType";
	public final static String reverseBeforeGenerateKey = "ReverseBeforeGenerate";
	public final static String removeModelAccordingToCodeKey = "RemoveModelAccordingToCode";

	public final static String updateModelAfterSourceChangeKey = "UpdateModelAfterSourceChange";
	public final static String reverseCodeAttributeToKey = "ReverseCodeAttributeTo";
	public final static String deletionOfModelKey = "DeletionOfModel";
	public final static String autoSynchKey = "autoSynch";
	public final static String evneRenVisibleKey = "EvneRenVisible";
	public final static String modelTreeVisibleKey = "ModelTreeVisible";
	public final static String classRepositoryVisibleKey = "ClassRepositoryVisible";
	public final static String propertyPaneVisibleKey = "PropertyPaneVisible";
	public final static String previewPaneVisibleKey = "PreviewPaneVisible";
	public final static String documentationPaneVisibleKey = "DocumentationPaneVisible";
	public final static String elementPaneVisibleKey = "ElementPaneVisible";
	public final static String messagePaneVisibleKey = "MessagePaneVisible";
	public final static String firstStartKey = "FirstStart";
	public final static String evneRenIndexKey = "EvneRenIndex";
	public final static String modelTreeIndexKey = "ModelTreeIndex";
	public final static String classRepositoryIndexKey = "ClassRepositoryIndex";
	public final static String propertyPaneIndexKey = "PropertyPaneIndex";
	public final static String previewPaneIndexKey = "PreviewPaneIndex";
	public final static String documentationPaneIndexKey = "DocumeentationPaneIndex";
	public final static String elementViewerIndexKey = "ElementViewerIndex";
	public final static String messagePaneIndexKey = "MessagePaneIndex";
	public final static String perspectivesKey = "Perspectives";
	public final static String unnamedAttributeTypeForCSKey = "UnnamedAttributeTypeForCS";
	public final static String unnamedOperationReturnTypeForCSKey = "UnnamedOperationReturnTypeForCS";
	public final static String unnamedParameterTypeForCSKey = "UnnamedParameterTypeForCS";
	public final static String unnamedAttributeTypeForVBKey = "UnnamedAttributeTypeForVB";
	public final static String unnamedOperationReturnTypeForVBKey = "UnnamedOperationReturnTypeForVB";
	public final static String unnamedParameterTypeForVBKey = "UnnamedParameterTypeForVB";
	public final static String unnamedAttributeTypeForCPPKey = "UnnamedAttributeTypeForCPP";
	public final static String unnamedOperationReturnTypeForCPPKey = "UnnamedOperationReturnTypeForCPP";
	public final static String unnamedParameterTypeForCPPKey = "UnnamedParameterTypeForCPP";
	public final static String defaultParameterDirectionForCSKey = "DefaultParameterDirectionForCS";
	public final static String defaultParameterDirectionForVBKey = "DefaultParameterDirectionForVB";
	public final static String defaultParameterDirectionForCPPKey = "DefaultParameterDirectionForCPP";
	public final static String perspectiveKey = "Perspective";
	public final static String valueAttributeKey = "value";

	public VisualStudioSettings()
	{
	}
   
	@Override
	public boolean apply(XmlElement el, OptionsRegistry optionsRegistry)
	{
		if (!visualStudioIntegrationKey.equals(el.getAttribute("name")))
		{
			return false;
		}
		
		VisualStudioIntegrationPreferences pref = optionsRegistry.getVisualStudioIntegrationOptions();
		XmlElement xmlItems[] = new XmlElement[el.getChildCount()];
		Iterator its = el.getChildren();
		if (its != null)
		{
			int index = 0;
			while (its.hasNext())
			{
				xmlItems[index++] = (XmlElement)its.next();
			}
		}
		
		XmlElement element = null;
		element = findChildByName(generalImportKey, xmlItems);
		if (element != null)
		{
			char value = readChar(element);
			if (isValid())
			{
				if (value ==  '1')
				{
					pref.setGeneralImport('\u0001');
				}
				else if (value == '2')
				{
					pref.setGeneralImport('\u0002');
				}
				else if (value == '3')
				{
					pref.setGeneralImport('\u0003');
				}
			}
		}
		
		element = findChildByName(reverseBeforeGenerateKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setReverseBeforeGenerate(value);
			}
		}
		
		element = findChildByName(removeModelAccordingToCodeKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setRemoveModelAccordingToCode(value);
			}
		}
		
		element = findChildByName(updateModelAfterSourceChangeKey, xmlItems);
		if (element != null)
		{
			char value = readChar(element);
			if (isValid() && isValid())
			{
				if (value ==  '1')
				{
					pref.setUpdateModelAfterSourceChange('\u0001');
				}
				else if (value == '2')
				{
					pref.setUpdateModelAfterSourceChange('\u0002');
				}
				else if (value == '3')
				{
					pref.setUpdateModelAfterSourceChange('\u0003');
				}
			}
		}
		
		element = findChildByName(reverseCodeAttributeToKey, xmlItems);
		if (element != null)
		{
			char value = readChar(element);
			if (isValid())
			{
				if (value ==  '1')
				{
					pref.setReverseCodeAttributeTo('\u0001');
				}
				else if (value == '2')
				{
					pref.setReverseCodeAttributeTo('\u0002');
				}
				else if (value == '3')
				{
					pref.setReverseCodeAttributeTo('\u0003');
				}
			}
		}
		
		element = findChildByName(deletionOfModelKey, xmlItems);
		if (element != null)
		{
			char value = readChar(element);
			if (isValid())
			{
				if (value ==  '1')
				{
					pref.setDeletionOfModel('\u0001');
				}
				else if (value == '2')
				{
					pref.setDeletionOfModel('\u0002');
				}
			}
		}
		
		element = findChildByName(autoSynchKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setAutoSynch(value);
			}
		}
		
		element = findChildByName(evneRenVisibleKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setEvneRenVisible(value);
			}
		}
		
		element = findChildByName(modelTreeVisibleKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setModelTreeVisible(value);
			}
		}
		
		element = findChildByName(classRepositoryVisibleKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setClassRepositoryVisible(value);
			}
		}
		
		element = findChildByName(propertyPaneVisibleKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setPropertyPaneVisible(value);
			}
		}
		
		element = findChildByName(previewPaneVisibleKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setPreviewPaneVisible(value);
			}
		}
		
		element = findChildByName(documentationPaneVisibleKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setDocumentationPaneVisible(value);
			}
		}
		
		element = findChildByName(messagePaneVisibleKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setMessagePaneVisible(value);
			}
		}
		
		element = findChildByName(firstStartKey, xmlItems);
		if (element != null)
		{
			boolean value = readBoolean(element);
			if (isValid())
			{
				pref.setFirstStart(value);
			}
		}
		
		element = findChildByName(evneRenIndexKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setEvneRenIndex(value);
			}
		}
		
		element = findChildByName(modelTreeIndexKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setModelTreeIndex(value);
			}
		}
		
		element = findChildByName(classRepositoryIndexKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setClassRepositoryIndex(value);
			}
		}
		
		element = findChildByName(propertyPaneIndexKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setPropertyPaneIndex(value);
			}
		}
		
		element = findChildByName(previewPaneIndexKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setPreviewPaneIndex(value);
			}
		}
		
		element = findChildByName(documentationPaneIndexKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setDocumentationPaneIndex(value);
			}
		}
		
		element = findChildByName(messagePaneIndexKey, xmlItems);
		if (element != null)
		{
			int value = readInt(element);
			if (isValid())
			{
				pref.setMessagePaneIndex(value);
			}
		}
		
		element = findChildByName(perspectivesKey, xmlItems);
		if (element != null)
		{
			applyPerspectives(element, pref);
		}
		
		element = findChildByName(unnamedAttributeTypeForCSKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setUnnamedAttributeTypeForCs(value);
			}
		}
		
		element = findChildByName(unnamedOperationReturnTypeForCSKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setUnnamedOperationReturnTypeForCs(value);
			}
		}
		
		element = findChildByName(unnamedParameterTypeForCSKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setUnnamedParameterTypeForCs(value);
			}
		}
		
		element = findChildByName(unnamedAttributeTypeForVBKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setUnnamedAttributeTypeForVb(value);
			}
		}
		
		element = findChildByName(unnamedOperationReturnTypeForVBKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setUnnamedOperationReturnTypeForVb(value);
			}
		}
		
		element = findChildByName(unnamedParameterTypeForVBKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setUnnamedParameterTypeForVb(value);
			}
		}
		
		element = findChildByName(unnamedAttributeTypeForCPPKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setUnnamedAttributeTypeForCpp(value);
			}
		}
		
		element = findChildByName(unnamedOperationReturnTypeForCPPKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setUnnamedOperationReturnTypeForCpp(value);
			}
		}
		
		element = findChildByName(unnamedParameterTypeForCPPKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setUnnamedParameterTypeForCpp(value);
			}
		}
		
		element = findChildByName(defaultParameterDirectionForCSKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setDefaultParameterDirectionForCs(value);
			}
		}
		
		element = findChildByName(defaultParameterDirectionForVBKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setDefaultParameterDirectionForVb(value);
			}
		}
		
		element = findChildByName(defaultParameterDirectionForCPPKey, xmlItems);
		if (element != null)
		{
			String value = readString(element);
			if (isValid())
			{
				pref.setDefaultParameterDirectionForCpp(value);
			}
		}
		
		return true;
	}
	
	private void applyPerspectives(XmlElement element, VisualStudioIntegrationPreferences pref)
	{
		try
		{
			int count = element.countChildren(perspectiveKey);
			String[] perspectiveList = new String[count];
			Iterator iter = element.getChildrenByName(perspectiveKey);
			for (int i = 0; i < count; ++i)
			{
				XmlElement perspective = (XmlElement)iter.next();
				if (perspective.hasAttribute(valueAttributeKey))
				{
					perspectiveList[i] = perspective.getAttributeValue(valueAttributeKey);
				}
			}
			
			pref.setPerspective(perspectiveList);
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
	}
}
