package app.teamwork2;

import java.util.ArrayList;

import app.model.ModelDefinition;

/**
 * Adds the references a definition holds under one rule to the given list.
 */
interface ReferenceRule {

    public void apply(ModelDefinition definition, ArrayList refs);
}
