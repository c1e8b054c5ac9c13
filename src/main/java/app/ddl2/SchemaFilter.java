package app.ddl2;

import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.Relationship2;

/**
 * Filter accepting model elements that belong to the configured schema.
 * Without a schema every element passing the association check is accepted.
 */
public class SchemaFilter implements Predicate {

    private String schema;
    public SchemaFilter() {
        this( null);
    }
    public SchemaFilter( String schema) {
        this.schema = schema;
    }
    public boolean test( Object element) { 
        if (element instanceof ModelElement3) {
            ModelElement3 elem = (ModelElement3)element;
            // Elements that fail the association check are rejected whatever their schema.
            if (OrmUtils.isVirtualAssociation( elem)) { 
                // a relationship matches only if both of its ends do
                if ( element instanceof ModelRelationship) {
                    // The cast assumes every ModelRelationship is also a Relationship2; otherwise
                    // a ClassCastException follows.
                    Relationship2 rel = (Relationship2)elem;
                    if ( matchesSchemaProperty( rel.getFromModelElement()) && 
                         matchesSchemaProperty( rel.getToModelElement()) ) {
                        return true;
                    }
                } else if( matchesSchemaProperty( elem)) {
                    return true;
                }
            }
        }
        return false;
    }
    public boolean matchesSchemaProperty( ModelElement3 element) {
        // A null schema matches everything, and an element whose schema property is null never
        // matches a configured schema.
        return (schema == null || schema.equals( element.getModelPropertyAsString( "schema"))); 
    }
}
