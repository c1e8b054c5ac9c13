package app2.services;

import app.i18n.Translator;
import app2.formatting.ScenarioTableModel;

/** What the scenario editors share: the names that new scenarios get. */
public class ScenarioServices {

	private static final ScenarioServices INSTANCE = new ScenarioServices();

	public static ScenarioServices getInstance() {
		return INSTANCE;
	}

	/** "Scenario n", the first n that none of the table's scenarios is named. */
	public String newScenarioName(ScenarioTableModel table) {
		for (int n = table.getRowCount() + 1;; n++) {
			String name = Translator.format("Scenario {0}", String.valueOf(n));
			boolean taken = false;
			for (int i = 0; i < table.getRowCount(); i++) {
				taken |= name.equals(table.getValueAt(i, 0));
			}
			if (!taken) {
				return name;
			}
		}
	}
}
