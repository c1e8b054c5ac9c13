/*
 * A button that overwrites the settings object of the dialog's selected layout panel with fixed
 * default values, then reloads that panel's widgets. On a click it asks the owner dialog for the
 * selected panel and checks the runtime type of its settings object against the preference classes
 * in a fixed order. It then calls the setters of the first type that matches. Each getSettings
 * call makes the panel save its widgets first, so pending edits are written and then overwritten
 * by the defaults.
 */
package app.layout.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import app.i18n.LanguageManager;
import app.preferences.ConnectorPreferences;
import app.preferences.DiagramPreferences2;
import app.preferences.GridPreferences;
import app.preferences.LayoutPreferences;
import app.preferences.LayoutPreferences2;
import app.preferences.LayoutPreferences3;
import app.preferences.LayoutPreferences4;
import app.preferences.OrganicLayoutPreferences;
import app.preferences.RadialLayoutPreferences;
import app.preferences.RoutingPreferences;
import app.preferences.SpacingPreferences;

public class ResetButton extends JButton implements ActionListener
{
	/**
	 * The dialog whose selected layout panel gets reset; it is asked on every click, so the reset
	 * follows the current selection.
	 */
	private final LayoutDialog owner;
	
	public ResetButton(LayoutDialog owner)
	{
		super(LanguageManager.getInstance().translate("Reset"));
		// Registering itself as its own listener makes each click run actionPerformed below.
		addActionListener(this);
		this.owner = owner;
	}
	
	// restores the default values of the selected layout's settings
	public void actionPerformed(ActionEvent event)
	{
		// getSettings saves the panel's widgets before returning, and each branch calls it again,
		// which repeats that save before the defaults are applied.
		Object o = owner.getSelectedLayoutPanel().getSettings();
		// An instanceof chain takes only the first matching branch, so if an object is an instance
		// of more than one listed type, the earlier check decides its defaults.
		if(o instanceof GridPreferences)
		{
			((GridPreferences) owner.getSelectedLayoutPanel().getSettings()).setGridSize(50);
		}
		else if(o instanceof LayoutPreferences4)
		{
			LayoutPreferences4 prefs = (LayoutPreferences4) owner.getSelectedLayoutPanel().getSettings();
			prefs.setEdgeRouting((byte) 0);
			prefs.setMinimalEdgeDistance(50);
			prefs.setMinimalLayerDistance(60);
			prefs.setMinimalNodeDistance(20);
			prefs.setNodePlacement((byte) 1);
			prefs.setOrientation((byte) 0);
		}
		else if(o instanceof RadialLayoutPreferences)
		{
			RadialLayoutPreferences prefs = (RadialLayoutPreferences) owner.getSelectedLayoutPanel().getSettings();
			prefs.setAllowOverlaps(false);
			prefs.setAutomaticRadius(true);
			prefs.setCompactnessFactor(0.5D);
			prefs.setFixedRadius(200D);
			prefs.setMaximalDeviationAngle(90);
			prefs.setMinimalEdgeLength(40);
			prefs.setMinimalNodeDistance(30);
			prefs.setPreferredChildWedge(340);
			prefs.setStyle((byte) 0);
		}
		else if(o instanceof LayoutPreferences2)
		{
			LayoutPreferences2 prefs = (LayoutPreferences2) owner.getSelectedLayoutPanel().getSettings();
			prefs.setAllowOverlaps(false);
			prefs.setCompactnessFactor(0.5F);
			prefs.setMinimalEdgeLength(50);
			prefs.setPreferredChildWedge(50);
			prefs.setPreferredRootWedge(50);
			// Root policy code 2 is "Weighted Center Root" in BalloonTreePanel's tables, and the
			// three 50s equal that panel's spinner start values.
			prefs.setRootNodePolicy((byte) 2);
		}
		else if(o instanceof LayoutPreferences3)
		{
			LayoutPreferences3 prefs = (LayoutPreferences3) owner.getSelectedLayoutPanel().getSettings();
			prefs.setLayoutStyle((byte) 0);
			prefs.setMinimalLayerDistance(50);
			prefs.setMinimalNodeDistance(50);
			prefs.setOrientation((byte) 0);
			prefs.setPortStyle((byte) 0);
		}
		else if(o instanceof DiagramPreferences2)
		{
			DiagramPreferences2 prefs = (DiagramPreferences2) owner.getSelectedLayoutPanel().getSettings();
			prefs.setAspectRatioOfView(true);
			prefs.setBendDistance(20);
			prefs.setHorizontalSpacing(10);
			prefs.setPreferredAspectRatio(1.41F);
			prefs.setVerticalSpacing(10);
		}
		else if(o instanceof SpacingPreferences)
		{
			SpacingPreferences prefs = (SpacingPreferences) owner.getSelectedLayoutPanel().getSettings();
			prefs.setHorizontalSpacing(50);
			prefs.setVerticalSpacing(50);
		}
		else if(o instanceof OrganicLayoutPreferences)
		{
			OrganicLayoutPreferences prefs = (OrganicLayoutPreferences) owner.getSelectedLayoutPanel().getSettings();
			prefs.setActivateDeterministicMode(false);
			prefs.setActivateTreeBeautifier(false);
			prefs.setAttraction(1);
			prefs.setFinalTemperature(1.0);
			prefs.setGravityFactor(0.0);
			prefs.setInitialPlacement((byte) 1);
			prefs.setInitialTemperature(0.1);
			prefs.setIterationFactor(3.0);
			// 300000 ms is five minutes, the preferences' default and the spinners' maximum.
			prefs.setMaximumDuration(300000L);
			prefs.setObeyNodeSize(true);
			prefs.setPreferredEdgeLength(80);
			prefs.setRepulsion(1);
			prefs.setSphereOfAction((byte) 0);
		}
		else if(o instanceof LayoutPreferences)
		{
			LayoutPreferences prefs = (LayoutPreferences) owner.getSelectedLayoutPanel().getSettings();			
			prefs.setCompactness(0.5);
			prefs.setDeterministic(false);
			prefs.setMaximumDuration(300000L);
			prefs.setMinimalNodeDistance(40D);
			prefs.setNodeOverlapsAllowed(false);
			prefs.setNodeSizeAware(false);
			prefs.setPreferredEdgeLength(40D);
			prefs.setPreferredMinimalNodeDistance(40D);
			prefs.setQualityTimeRatio(0.6D);
			prefs.setScope((byte) 0);
		}
		else if(o instanceof ConnectorPreferences)
		{
			ConnectorPreferences prefs = (ConnectorPreferences) owner.getSelectedLayoutPanel().getSettings();
			prefs.setMinimalDistance(10D);
			prefs.setRoutingAll(false);
			prefs.setUsingBends(false);
		}
		else if(o instanceof RoutingPreferences)
		{
			RoutingPreferences prefs = (RoutingPreferences) owner.getSelectedLayoutPanel().getSettings();			
			prefs.setBadOrthogonal(true);
			prefs.setCenterToSpaceRatio(0.5D);
			prefs.setCoupledDistances(true);
			prefs.setCrossingCost(0D);
			prefs.setCustomBorderCapacity(5);
			prefs.setCustomBorderCapacityEnabled(false);
			// The grid origin comes from the preference class's own constant rather than from a
			// literal.
			prefs.setGridOrigin(RoutingPreferences.DEFAULT_GRID_ORIGIN);
			prefs.setGridRoutingEnabled(false);
			prefs.setGridSpacing(2);
			prefs.setInnerPortsEnabled(false);
			prefs.setLocalCrossingMinimizationEnabled(true);
			prefs.setMinimumDistance(10);
			prefs.setMinimumDistanceToNode(10);
			prefs.setReroutingEnabled(false);
			// Routing style 2 is the code that OrthogonalEdgeRouterPanel shows as "Prefer middle".
			prefs.setRoutingStyle((byte) 2);			
			prefs.setSphereOfAction((byte) 0);
		}
		
		// Pushes the new defaults into the widgets. This also runs when no branch matched, and
		// then it only redisplays the values that getSettings saved.
		owner.getSelectedLayoutPanel().loadFromModel();
	}
	
} /* end of class ResetButton */
