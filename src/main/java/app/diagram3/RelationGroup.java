package app.diagram3;

/**
 * One group of a class node's relations in a project archive: the name of the node's list that
 * holds them ("Inheritances", "Dependencies", "Associations") and the flag its import items carry
 * (false for inheritances, true for the others).
 */
class RelationGroup {

    final String name;
    final boolean flag;

    RelationGroup(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
