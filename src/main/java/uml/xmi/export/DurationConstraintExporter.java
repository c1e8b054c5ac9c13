package uml.xmi.export;

/** Exports a general duration constraint as the duration constraint writer writes any duration constraint. */
public class DurationConstraintExporter extends DurationConstraintWriter {
}
