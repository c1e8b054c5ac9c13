package xmi.behavior;

/**
 * Interaction stub; currently has no members.
 */
class InteractionStub
{
}
