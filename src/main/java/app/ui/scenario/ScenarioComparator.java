/*
 * Orders scenario list nodes by their scenarios' nicknames, ignoring case, by lowercasing both
 * names and handing them to the inherited compare.
 */
package app.ui.scenario;

import app.model.ModelContainer2;
import app.dialog5.NaturalOrderComparator;

/**
 * Comparator for sorting scenarios by name.
 */
class ScenarioComparator extends NaturalOrderComparator  {
    final UseCaseBrowser browser;

    ScenarioComparator(UseCaseBrowser browser) {
        this.browser = browser;
    }

    @Override
    public int compare(Object o1, Object o2) {
        UseCaseNode scenario1 = (UseCaseNode)o1;
        UseCaseNode scenario2 = (UseCaseNode)o2;
        ModelContainer2 container1 = scenario1.element;
        ModelContainer2 container2 = scenario2.element;


        // Compare the scenario names, ignoring case
        String name1 = container1.getNickname();
        String name2 = container2.getNickname();
        // A missing nickname becomes an empty string so super.compare never receives null, and
        // lowercasing makes "Login" and "login" reach super.compare as the same string.
        if (name1 == null) {
            name1 = "";
        } else {
            name1 = name1.toLowerCase();
        }
        if (name2 == null) {
            name2 = "";
        } else {
            name2 = name2.toLowerCase();
        }

        return super.compare(name1, name2);
    }

}
