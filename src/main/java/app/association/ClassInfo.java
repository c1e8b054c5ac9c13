package app.association;

import app.mapping4.ClassMapping;

/**
 * A class mapping as the code tree's class node (app.model11.TypeNode) names it: a class changed
 * since it was last stored keeps that stored mapping as its entity, and the node goes by the
 * entity's name, so a renamed class is still found under the name its generated file has.
 */
public interface ClassInfo extends ClassMapping {

    /** The mapping as last stored, or null when the class has none apart from itself. */
    ClassMapping getEntity();
}
