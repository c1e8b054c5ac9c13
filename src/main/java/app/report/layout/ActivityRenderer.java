package app.report.layout;

/** Handler to render element description for a page. */
public class ActivityRenderer extends PackageRenderer {}
