package app2.storyboard;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.model.ModelContainer2;
import app.model.ModelElement3;
import app.model.ModelSorter;
import app.model.StateMachine2;
import app2.command.ActionContext;
import app2.pane.PaneView;

/**
 * The storyboard of a user story: its scenarios ("WFScenario" children of the story's model), each
 * shown by the renderer. In mode "1 Storyboard" it lists them; a double click on one opens it,
 * mode "2 Scenario", and navigating up returns to the list. A change of mode fires the property
 * "mode"; the scenarios' count is told by "3 Showing Card" and a new scenario's naming is asked
 * for by "4 Start Creating Scenario".
 */
public class StoryboardPanel extends JPanel {

	public static final String STORYBOARD_MODE = "1 Storyboard";
	public static final String SCENARIO_MODE = "2 Scenario";

	private final StoryboardSource source;
	private final PaneView[] views;
	private final DefaultListModel<StateMachine2> scenarios = new DefaultListModel<StateMachine2>();
	private final JList<StateMachine2> list = new JList<StateMachine2>(scenarios);
	private StoryboardUIState state = new StoryboardUIState();
	private boolean active;

	public StoryboardPanel(StoryboardSource source, PaneView[] views, StoryboardRenderer renderer) {
		super(new BorderLayout());
		this.source = source;
		this.views = views;
		list.setCellRenderer(renderer != null ? renderer : new StoryboardRenderer());
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
					setMode(SCENARIO_MODE);
				}
			}
		});
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	/** Whether the source has a model whose storyboard can be shown. */
	public static boolean isSupported(StoryboardSource source) {
		return source != null && source.getModel() != null;
	}

	public StoryboardSource getSource() {
		return source;
	}

	public PaneView[] getViews() {
		return views;
	}

	/** Lists the model's scenarios again, keeping the selection where the scenario is still there. */
	public void refresh() {
		StateMachine2 selected = list.getSelectedValue();
		scenarios.clear();
		ModelContainer2 model = source.getModel();
		if (model != null) {
			for (ModelElement3 child : model.toChildrenArray("WFScenario")) {
				if (child instanceof StateMachine2) {
					scenarios.addElement((StateMachine2) child);
				}
			}
		}
		if (selected != null && scenarios.contains(selected)) {
			list.setSelectedValue(selected, true);
		}
		firePropertyChange("3 Showing Card", -1, scenarios.size());
	}

	/** Shows the scenarios' names afresh. */
	public void refreshDisplay() {
		list.repaint();
	}

	/** Adds a scenario of the name to the model's storyboard and selects it. */
	public StateMachine2 createScenario(String name) {
		ModelContainer2 model = source.getModel();
		if (model == null || !source.isEditable()) {
			return null;
		}
		ModelElement3 scenario = model.getModelRepository().createModelElement("WFScenario", name);
		model.addChild(scenario);
		refresh();
		select((StateMachine2) scenario);
		return (StateMachine2) scenario;
	}

	/** Asks the owner to name a new scenario. */
	public void startCreatingScenario() {
		if (source.isEditable()) {
			firePropertyChange("4 Start Creating Scenario", false, true);
		}
	}

	public String getMode() {
		return state.getMode();
	}

	private void setMode(String mode) {
		String old = state.getMode();
		state.setMode(mode);
		StateMachine2 selected = list.getSelectedValue();
		state.setScenarioId(selected == null ? null : selected.getId());
		firePropertyChange("mode", old, mode);
	}

	/** The selected scenarios; with all, every scenario where none is selected. */
	public ArrayList<StateMachine2> getSelectedItems(boolean all) {
		ArrayList<StateMachine2> items = new ArrayList<StateMachine2>(list.getSelectedValuesList());
		if (all && items.isEmpty()) {
			for (int i = 0; i < scenarios.size(); i++) {
				items.add(scenarios.get(i));
			}
		}
		return items;
	}

	/** Selects the scenario; false where the storyboard does not hold it. */
	public boolean select(ModelElement3 item) {
		return selectId(item == null ? null : item.getId());
	}

	public boolean select(ModelSorter item) {
		return selectId(item == null ? null : item.getId());
	}

	private boolean selectId(String id) {
		int index = -1;
		for (int i = 0; i < scenarios.size(); i++) {
			if (scenarios.get(i).getId().equals(id)) {
				index = i;
			}
		}
		if (index < 0) {
			list.clearSelection();
			return false;
		}
		list.setSelectedIndex(index);
		list.ensureIndexIsVisible(index);
		return true;
	}

	public int getActionContextId() {
		return ActionContext.STORYBOARD;
	}

	public boolean canNavigateUp() {
		return SCENARIO_MODE.equals(getMode());
	}

	/** From a scenario back to the storyboard's list. */
	public void navigateUp() {
		if (canNavigateUp()) {
			setMode(STORYBOARD_MODE);
		}
	}

	/** Where the panel is: the storyboard, or the scenario shown. */
	public String getLocationText() {
		StateMachine2 selected = list.getSelectedValue();
		if (canNavigateUp() && selected != null) {
			return source.getModel().getName() + " > " + selected.getName();
		}
		return source.getModel() == null ? "" : source.getModel().getName();
	}

	public StoryboardUIState getUIState() {
		StateMachine2 selected = list.getSelectedValue();
		state.setScenarioId(selected == null ? null : selected.getId());
		return state;
	}

	/** Shows the mode and scenario of the state; a scenario the storyboard lacks shows the list. */
	public void setUIState(StoryboardUIState newState) {
		if (newState == null) {
			return;
		}
		String old = state.getMode();
		state = newState;
		boolean found = false;
		for (int i = 0; i < scenarios.size() && newState.getScenarioId() != null; i++) {
			if (scenarios.get(i).getId().equals(newState.getScenarioId())) {
				list.setSelectedIndex(i);
				found = true;
			}
		}
		if (!found) {
			state.setMode(STORYBOARD_MODE);
		}
		firePropertyChange("mode", old, state.getMode());
	}

	public void activate() {
		active = true;
	}

	public void deactivate() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	public void dispose() {
		deactivate();
		scenarios.clear();
	}
}
