/*
 * Empty class with no fields or methods, extending only Object.
 */
package app.checkin.serial;

public class ProjectStub
{
}
