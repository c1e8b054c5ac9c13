/*
 * Element filter for the diagram tree that decides which model elements and diagram elements are
 * shown, with extra handling for the "Activation" model type. Its type list is loaded from the
 * project tree options at construction and written back there on each setTypes call. setTypes
 * strips an "Activation" entry from the in-memory list after saving it, and turns it into the
 * activationShown flag and the stored show-activations option. accepts combines that flag, whether
 * the interaction diagram type is enabled, a few fixed rejections and the superclass check.
 * computeDefaultTypes builds the default list from the edition and the platform flags.
 */
package app.diagram.tree;

import java.util.ArrayList;

import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.diagram.types.BaseElementFilter;
import app.diagram.types.DiagramElementTypes;
import app.diagram.types.OptionFilter;
import app.diagram.DiagramElement;
import app.registry.DiagramRegistry;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRelationship;
import app.preferences.ProjectTreeOptions;
import app.settings2.OptionsRegistry;
import app.settings2.ProjectUpgrader;
import app.shapes.ModelBackedConnector;
import app.shapes.ModelBackedContainer;
import app.shapes.ModelBackedFrame;
import app.shapes.ModelBackedLabel;
import app.shapes.ModelBackedShape;

public class ActivationFilter extends BaseElementFilter implements
													   DiagramElementTypes
{
	/**
	 * Whether elements of model type "Activation" can pass accepts; set from the stored
	 * show-activations option in loadSettings and changed by setTypes or setActivationShown.
	 */
	private boolean activationShown = false;
	/**
	 * Read once in the constructor from the diagram registry; when false, activations are rejected
	 * whatever activationShown says.
	 */
	private boolean interactionDiagram = true; 

	public ActivationFilter()
	{
		super();
		interactionDiagram = DiagramRegistry.getInstance().isTypeEnabled("InteractionDiagram");
		// Runs after interactionDiagram is set; when no filter is stored this goes through
		// setTypes, which also writes to the project tree options.
		loadSettings();
	}

	public void setActivationShown(boolean b)
	{
		activationShown = b;
	}

	public boolean getActivationShown()
	{
		return activationShown;
	}

	/**
	 * Null, and objects that are neither ModelElement4 nor DiagramElement, are rejected. A
	 * DiagramElement with a model element passes if that model element passes (by a recursive
	 * call) or if it is one of the five model-backed shape kinds, so those shapes stay visible
	 * even when their model type is filtered out.
	 */
	public boolean accepts(Object object)
	{
		if (object == null)
		{
			return false;
		}

		if (object instanceof ModelElement4)
		{
			ModelElement4 me = (ModelElement4)object;
			if ("DataType".equals(me.getModelType()))
			{
				return false;
			}
			else if ("ViewpointStakeholder".equals(me.getModelType()))
			{
				return false;
			}
			else if ("Viewpoint".equals(me.getModelType()))
			{
				return false;
			}
			else if ("Activation".equals(me.getModelType()))
			{
				// Both conditions are needed: with activationShown true but the interaction
				// diagram type disabled, an activation is still rejected.
				return activationShown && interactionDiagram;
			}
			else
			{
				// Relationships pass regardless of the type list; every other type is left to the
				// superclass.
				return me instanceof ModelRelationship || super.accepts(me);
			}
		}
		else if (object instanceof DiagramElement)
		{
			DiagramElement iDe = (DiagramElement)object;
			ModelElement3 me = iDe.getModelElement();
			if (me != null)
			{
				return accepts(me) || iDe instanceof ModelBackedShape 
					|| iDe instanceof ModelBackedFrame || iDe instanceof ModelBackedLabel
					|| iDe instanceof ModelBackedConnector || iDe instanceof ModelBackedContainer;
			}
			// A diagram element without a model element is judged by the superclass alone.
			return super.accepts(object);
		}
		return false;
	}

	/**
	 * Linear scan of types for an exact "Activation" match; a null list counts as no match.
	 */
	private boolean hasActivation()
	{
		if (types != null)
		{
			boolean b = false;
			for (int i = 0; i < types.length; i++)
			{
				if ("Activation".equals(types[i]))
				{
					b = true;
					break;
				}
			}
			return b;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Rebuilds types without any "Activation" entry, removing every occurrence and keeping the
	 * order of the rest; a null list stays null.
	 */
	private void removeActivation()
	{
		if (types != null)
		{
			ArrayList newTypes = new ArrayList();
			for (int i = 0; i < types.length; i++)
			{
				if (!"Activation".equals(types[i]))
				{
					newTypes.add(types[i]);
				}
			}
			types = new String[newTypes.size()];
			newTypes.toArray(types);
		}
	}

	/**
	 * Copies types into an array one longer with "Activation" at the end; a null list stays null.
	 */
	private void addActivation()
	{
		if(types != null)
		{
			String[] newTypes = new String[types.length + 1];
			for(int i = 0; i < types.length; i++)
			{
				newTypes[i] = types[i];
			}
			newTypes[types.length] = "Activation";
			types = newTypes;
		}
	}

	private void loadSettings()
	{
		ProjectTreeOptions settings = OptionsRegistry.getInstance().getProjectTreeOptions();
		String[] f = settings.getUiModelRepositoryFilter();
		// For projects older than the cutoff checked by ProjectUpgrader, the stored list is first
		// passed through OptionFilter.excludeListed.
		if(ProjectUpgrader.isDateBefore("20080314", 
							OptionsRegistry.getInstance()))
		{
			f = OptionFilter.excludeListed(f, (byte) 1);
		}
		// No stored list: start from an empty list through resetTypes, which also saves it back to
		// the options.
		if(f == null)
		{
			resetTypes();
		}
		else
		{
			// Copied into a new array so types never shares f; the list is taken as stored, so it
			// can still contain "Activation".
			types = new String[f.length];
			for(int i = 0; i < types.length; i++)
			{
				types[i] = f[i];
			}
		}
		activationShown = settings.isShowActivationsInDiagramNavigator();
	}

	/**
	 * Saves the list, including any "Activation" entry, to the options before stripping that entry
	 * from types. An "Activation" entry means activations are hidden: when the stored option
	 * equals hasActivation, both the option and activationShown are set to !hasActivation.
	 * Example: t = {"Class", "Activation"} with the option true gives types {"Class"}, option
	 * false and activationShown false; with the option already false, nothing more changes.
	 */
	public void setTypes(String[] t)
	{
		super.setTypes(t);
		ProjectTreeOptions settings = OptionsRegistry.getInstance().getProjectTreeOptions();
		settings.setUiModelRepositoryFilter(types);
		boolean hasActivation = hasActivation();
		if(hasActivation)
		{
			removeActivation();
		}
		boolean activationShown = settings.isShowActivationsInDiagramNavigator();
		if(activationShown == hasActivation)
		{
			settings.setShowActivationsInDiagramNavigator(!hasActivation);
			this.activationShown = !hasActivation;
		}
	}

	private void resetTypes()
	{
		setTypes(new String[0]);
	}
	
	/**
	 * The base set depends on ProductEnvironment.editionChar: 'p' and 'a' each have their own, and
	 * any other value gets the widest set. Each enabled PlatformFlags family is then appended, and
	 * informationFlowTypes, pertTypes and documentationCabinetTypes are always added last. Nothing
	 * is deduplicated, so with edition 'p' and bpmnEnabled the bpmnTypes appear twice.
	 */
	protected String[] computeDefaultTypes()
	{
		ArrayList list = new ArrayList();

		if (ProductEnvironment.editionChar == 'p')
		{
			appendAll(list, candidateItemTypes);
			appendAll(list, basicsOverviewTypes);
			list.add("Glossary");
			appendAll(list, bpmnTypes);
			appendAll(list, ormTableTypes);
		}
		else if (ProductEnvironment.editionChar == 'a')
		{
			appendAll(list, candidateItemTypes);
		 	appendAll(list, diagramOverviewTypes);
			appendAll(list, classTypesWithQualifier);
			appendAll(list, ormTypes);
		}
		else
		{
			appendAll(list, crcTypes);
		 	appendAll(list, diagramOverviewTypes);
			appendAll(list, classTypesWithQualifier);
			appendAll(list, useCaseActorTypes);
			appendAll(list, interactionTypesNoOperand);
			appendAll(list, activityTypesExtended);
			appendAll(list, stateMachineTypes);
			appendAll(list, deploymentTypes);
			appendAll(list, compositeTypes);
			appendAll(list, ormTypes);
		}

		if (PlatformFlags.bpmnEnabled)
		{
			appendAll(list, bpmnTypes);
		}
		if (PlatformFlags.alvotorEnabled)
		{
			appendAll(list, alvotorTypes);
		}
		if (PlatformFlags.cmmnEnabled)
		{
			for (String cmmnType : cmmnTypes)
			{
				list.add(cmmnType);
			}
		}
		if (PlatformFlags.sysmlEnabled)
		{
			appendAll(list, sysmlTypes);
		}
		if (PlatformFlags.requirementEnabled)
		{
			appendAll(list, requirementTypes);
		}
		if (PlatformFlags.dataFlowEnabled)
		{
			appendAll(list, dataFlowTypes);
		}
		if (PlatformFlags.epcEnabled)
		{
			appendAll(list, epcTypes);
		}
		if (PlatformFlags.processMapEnabled)
		{
			appendAll(list, processMapTypes);
		}
		if (PlatformFlags.organizationChartEnabled)
		{
			appendAll(list, organizationChartTypes);
		}
		if (PlatformFlags.breakdownStructureEnabled)
		{
			appendAll(list, breakdownStructureTypes);
		}
		if (PlatformFlags.userInterfaceEnabled)
		{
			appendAll(list, userInterfaceTypes);
		}
		if (PlatformFlags.mindMappingEnabled)
		{
			appendAll(list, mindMappingTypes);
		}
		if (PlatformFlags.analysisDiagramEnabled)
		{
			appendAll(list, analysisDiagramTypes);
		}
		if(PlatformFlags.businessRuleEnabled)
		{
			appendAll(list, businessRuleTypes);
		}
		if (PlatformFlags.bmmEnabled)
		{
			appendAll(list, bmmTypes);
		}
		if (PlatformFlags.brainstormEnabled)
		{
			appendAll(list, brainstormTypes);
		}
		if (PlatformFlags.customEnabled)
		{
			appendAll(list, customTypes);
		}
		appendAll(list, informationFlowTypes);
		appendAll(list, pertTypes);

		appendAll(list, documentationCabinetTypes);

		String[] result = new String[list.size()];
		list.toArray(result);
		return result;
	}

	/**
	 * Appends each entry of otherAll to to in array order; a null array throws
	 * NullPointerException from the for-each loop.
	 */
	private static void appendAll(ArrayList to, String[] otherAll)
	{
		for (String other : otherAll)
		{
			to.add(other);
		}
	}
}
