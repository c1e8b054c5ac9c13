/*
 * Empty class with no members, carrying no state or behaviour.
 */
package app2.profile;

class ProfileTagC
{
}
