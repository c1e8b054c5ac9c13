package app.dependents;

/**
 * Empty class with no members.
 */
class Marker 
{
}

//class Marker
