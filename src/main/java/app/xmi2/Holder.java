package app.xmi2;

/**
 * Has no members and is not used by the mapping classes.
 */
class Holder
{
}
