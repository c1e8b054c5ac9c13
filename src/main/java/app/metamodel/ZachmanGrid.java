package app.metamodel;

import app.model.ModelElement3;
import app.model.ZachmanContainer;

/**
 * The cells of a Zachman diagram, by row (scope, business, system, technology, component,
 * operations) and column (what, how, where, who, when, why): each cell is the container's
 * "ZachmanCell" child named row and column, such as "scopeWhat".
 */
public interface ZachmanGrid extends ZachmanContainer {

    /** The cell of the name (row then column, such as "systemWho"); null where the grid lacks it. */
    default ZachmanCell getCell(String name) {
        ModelElement3[] cells = toChildrenArray("ZachmanCell");
        for (int i = 0; cells != null && i < cells.length; i++) {
            if (cells[i] instanceof ZachmanCell && name.equalsIgnoreCase(nameOf(cells[i]))) {
                return (ZachmanCell) cells[i];
            }
        }
        return null;
    }

    default ZachmanCell getScopeWhat() { return getCell("scopeWhat"); }
    default ZachmanCell getScopeHow() { return getCell("scopeHow"); }
    default ZachmanCell getScopeWhere() { return getCell("scopeWhere"); }
    default ZachmanCell getScopeWho() { return getCell("scopeWho"); }
    default ZachmanCell getScopeWhen() { return getCell("scopeWhen"); }
    default ZachmanCell getScopeWhy() { return getCell("scopeWhy"); }
    default ZachmanCell getBusinessWhat() { return getCell("businessWhat"); }
    default ZachmanCell getBusinessHow() { return getCell("businessHow"); }
    default ZachmanCell getBusinessWhere() { return getCell("businessWhere"); }
    default ZachmanCell getBusinessWho() { return getCell("businessWho"); }
    default ZachmanCell getBusinessWhen() { return getCell("businessWhen"); }
    default ZachmanCell getBusinessWhy() { return getCell("businessWhy"); }
    default ZachmanCell getSystemWhat() { return getCell("systemWhat"); }
    default ZachmanCell getSystemHow() { return getCell("systemHow"); }
    default ZachmanCell getSystemWhere() { return getCell("systemWhere"); }
    default ZachmanCell getSystemWho() { return getCell("systemWho"); }
    default ZachmanCell getSystemWhen() { return getCell("systemWhen"); }
    default ZachmanCell getSystemWhy() { return getCell("systemWhy"); }
    default ZachmanCell getTechnologyWhat() { return getCell("technologyWhat"); }
    default ZachmanCell getTechnologyHow() { return getCell("technologyHow"); }
    default ZachmanCell getTechnologyWhere() { return getCell("technologyWhere"); }
    default ZachmanCell getTechnologyWho() { return getCell("technologyWho"); }
    default ZachmanCell getTechnologyWhen() { return getCell("technologyWhen"); }
    default ZachmanCell getTechnologyWhy() { return getCell("technologyWhy"); }
    default ZachmanCell getComponentWhat() { return getCell("componentWhat"); }
    default ZachmanCell getComponentHow() { return getCell("componentHow"); }
    default ZachmanCell getComponentWhere() { return getCell("componentWhere"); }
    default ZachmanCell getComponentWho() { return getCell("componentWho"); }
    default ZachmanCell getComponentWhen() { return getCell("componentWhen"); }
    default ZachmanCell getComponentWhy() { return getCell("componentWhy"); }
    default ZachmanCell getOperationsWhat() { return getCell("operationsWhat"); }
    default ZachmanCell getOperationsHow() { return getCell("operationsHow"); }
    default ZachmanCell getOperationsWhere() { return getCell("operationsWhere"); }
    default ZachmanCell getOperationsWho() { return getCell("operationsWho"); }
    default ZachmanCell getOperationsWhen() { return getCell("operationsWhen"); }
    default ZachmanCell getOperationsWhy() { return getCell("operationsWhy"); }
}
