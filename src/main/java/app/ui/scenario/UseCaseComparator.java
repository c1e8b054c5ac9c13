/*
 * Orders scenario nodes by use case: scenarios of the same use case keep their position in its
 * scenario list, and others are ordered by lowercased use case nickname through the inherited
 * compare.
 */
package app.ui.scenario;

import app2.model.ScenarioList;
import app.model.UseCase3;
import app.dialog5.NaturalOrderComparator;

class UseCaseComparator extends NaturalOrderComparator  {
    final UseCaseBrowser browser;

    UseCaseComparator(UseCaseBrowser browser) {
        this.browser = browser;
    }

    @Override
    public int compare(Object o1, Object o2) {
        UseCaseNode scenario1 = (UseCaseNode)o1;
        UseCaseNode scenario2 = (UseCaseNode)o2;
        UseCase3 useCase1 = scenario1.getContainers();
        UseCase3 useCase2 = scenario2.getContainers();

        // Use natural order (order in UseCase model)
        if (useCase1 == useCase2) {
            ScenarioList scenarios = useCase1.getScenarioList(false);
            if (scenarios != null) {
                int nIndex1 = scenarios.indexOfMetaModelElement(scenario1.element);
                int nIndex2 = scenarios.indexOfMetaModelElement(scenario2.element);
                if (nIndex1 != -1 && nIndex2 != -1) {
                    // Example: indices 3 and 1 give 2, so the second node sorts first; if either
                    // index is -1 the nodes fall through to the name comparison.
                    return nIndex1 - nIndex2;
                }
            }
        }

        // Otherwise compare the use case names
        String name1 = useCase1.getNickname();
        String name2 = useCase2.getNickname();
        // A null nickname becomes an empty string so super.compare never receives null.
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
