/*
 * Edits orthogonal edge routing preferences held in a RoutingPreferences object, using spinners,
 * check boxes and a routing style combo box. setSettings or reloadFromDocument supplies the model.
 * loadFromModel copies it into the widgets, and saveToModel copies the widgets back after
 * committing spinner text. The custom border capacity spinner is enabled only while its check box
 * is selected; RouterCheckListener keeps the two in step on clicks, and loadFromModel does so on
 * loads. Routing style names and byte codes are index-aligned arrays.
 */
package app.layout.settings;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.preferences.RoutingPreferences;
import app.ui.LayoutComboRenderer;
import app.settings2.OptionsRegistry;

public class OrthogonalEdgeRouterPanel extends LayoutPanel
{
	private RoutingPreferences settings;
	
	private JSpinner centerToSpaceRatio = new JSpinner(new SpinnerNumberModel(0.5D, 0D, 1D, 0.1D));
	private JCheckBox coupledDistances = new JCheckBox("", true);
	private JSpinner crossingCostSpinner = new JSpinner(new SpinnerNumberModel(0D, 0D, 10D, 1D));
	/**
	 * Package-private so that RouterCheckListener can read this check box and toggle the capacity
	 * spinner below it.
	 */
	JCheckBox customBorderCheck = new JCheckBox();
	JSpinner customBorderCapacity = new JSpinner(new SpinnerNumberModel(5, 0, 100, 1));
	private JCheckBox localCrossingCheck = new JCheckBox();
	private JSpinner minimumDistance = new JSpinner(new SpinnerNumberModel(2, 0, 100, 1));
	private JSpinner minimumDistanceToNode = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
	private JCheckBox optionalFlag = new JCheckBox();
	/**
	 * Built from the static name array. Static fields are initialized before instance fields, so
	 * the array is ready here even though it is declared below.
	 */
	private JComboBox routingStyleBox = new JComboBox(ROUTING_STYLE_NAMES);
	
	/**
	 * Shown untranslated; saveToModel and loadFromModel go by index, not by text.
	 */
	private static final String[] ROUTING_STYLE_NAMES = {"Prefer middle", "Short path"};
	// routing style codes, index-aligned with ROUTING_STYLE_NAMES
	private static final byte[] ROUTING_STYLE_CODES = {2, 1};
	
	public OrthogonalEdgeRouterPanel()
	{
		super(LanguageManager.getInstance().translate("Orthogonal Edge Router"));
		buildLayout();
	}
	
	private void buildLayout()
	{
		
		customBorderCheck.addActionListener(new RouterCheckListener(this));
		// Starts disabled to match the unchecked box; loadFromModel later sets this from the
		// loaded model.
		customBorderCapacity.setEnabled(false);
		
		routingStyleBox.setRenderer(new LayoutComboRenderer());
		
		// ADDING COMPONENTS
		LanguageManager lm = LanguageManager.getInstance();
				
		addRow(new JLabel(lm.translate("Center to space ratio")), centerToSpaceRatio);
		addRow(new JLabel(lm.translate("Coupled distances")), coupledDistances);
		addRow(new JLabel(lm.translate("Custom border capacity")), customBorderCheck);
		addRow(new JLabel(lm.translate("Custom border capacity")), customBorderCapacity);
		
		addRow(new JLabel(lm.translate("Local crossing minimization")), localCrossingCheck);
		addRow(new JLabel(lm.translate("Minimum distance")), minimumDistance);
		addRow(new JLabel(lm.translate("Minimum distance to node")), minimumDistanceToNode);
		
		addRow(new JLabel(lm.translate("Routing style")), routingStyleBox);
	}
	
	
	/**
	 * Saves first, so the returned object holds the current widget values; returns null until a
	 * model is set.
	 */
	@Override
	public Object getSettings()
	{
		saveToModel();
		return settings;
	}
	
	/**
	 * Only a RoutingPreferences is taken; anything else is logged and the old model is kept.
	 */
	@Override
	public void setSettings(Object settings)
	{
		if(settings instanceof RoutingPreferences)
		{
			this.settings = (RoutingPreferences) settings;
			loadFromModel();
		}
		else
		{
			Logger.log("[#] Layout Setting Model not set");
		}
	}
	
	@Override
	public void saveToModel()
	{
		
		if(settings != null)
		{
			// Each spinner commits on its own; one that fails to parse saves its previous
			// value.
			commitSpinners(centerToSpaceRatio, crossingCostSpinner, customBorderCapacity, minimumDistance,
					minimumDistanceToNode);
			
			// Reading through Number lets one cast serve both the double-valued and the int-valued
			// spinner models.
			settings.setCenterToSpaceRatio(((Number) centerToSpaceRatio.getValue()).doubleValue());
			settings.setCoupledDistances(coupledDistances.isSelected());
			settings.setCrossingCost(((Number) crossingCostSpinner.getValue()).doubleValue());
			settings.setCustomBorderCapacityEnabled(customBorderCheck.isSelected());
			settings.setCustomBorderCapacity(((Number) customBorderCapacity.getValue()).intValue());
			settings.setLocalCrossingMinimizationEnabled(localCrossingCheck.isSelected());
			settings.setMinimumDistance(((Number) minimumDistance.getValue()).intValue());
			settings.setMinimumDistanceToNode(((Number) minimumDistanceToNode.getValue()).intValue());
			settings.setReroutingEnabled(optionalFlag.isSelected());
			// The combo index picks the code: index 0 ("Prefer middle") stores 2, and index 1
			// ("Short path") stores 1.
			settings.setRoutingStyle(ROUTING_STYLE_CODES[routingStyleBox.getSelectedIndex()]);
		}
		
	}
	
	@Override
	public void loadFromModel()
	{
		
		if(settings != null)
		{
			centerToSpaceRatio.setValue(new Double(settings.getCenterToSpaceRatio()));
			coupledDistances.setSelected(settings.getCoupledDistances());
			crossingCostSpinner.setValue(new Double(settings.getCrossingCost()));
			customBorderCheck.setSelected(settings.getCustomBorderCapacityEnabled());
			// setSelected does not fire action events, so RouterCheckListener does not run here;
			// the spinner's enabled state is set directly to match the loaded flag.
			customBorderCapacity.setEnabled(customBorderCheck.isSelected());
			customBorderCapacity.setValue(new Integer(settings.getCustomBorderCapacity()));
			localCrossingCheck.setSelected(settings.getLocalCrossingMinimizationEnabled());
			minimumDistance.setValue(new Integer(settings.getMinimumDistance()));
			minimumDistanceToNode.setValue(new Integer(settings.getMinimumDistanceToNode()));
			optionalFlag.setSelected(settings.getReroutingEnabled());
			
			// Finds the index whose code equals the stored style, so style 1 selects index 1; if
			// no code matches, the previous selection stays.
			for(int i = 0; i < ROUTING_STYLE_CODES.length; i++)
			{
				if(ROUTING_STYLE_CODES[i] == settings.getRoutingStyle())
				{
					routingStyleBox.setSelectedIndex(i);
					break;
				}
			}
		}
		
	}

	/**
	 * Swaps in the registry's orthogonal edge model and shows its values.
	 */
	@Override
	public void reloadFromDocument()
	{
		settings = OptionsRegistry.getInstance().getOrthogonalEdgeLayoutSettingModel();
		loadFromModel();
	}
	
	@Override
	public void flushEdits()
	{
		saveToModel();
	}
	
} /* end of class OrthogonalEdgeRouterPanel */
