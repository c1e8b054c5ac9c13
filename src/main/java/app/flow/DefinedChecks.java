package app.flow;

/** The flow of events' rules under the name the step tables import (app2.cfz.DefinedChecks). */
public class DefinedChecks extends app2.cfz.DefinedChecks {
}
