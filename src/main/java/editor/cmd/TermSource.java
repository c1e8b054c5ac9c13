package editor.cmd;

/**
 * The glossary terms a completion controller offers; each item's value is the term's model
 * element.
 */
public interface TermSource extends ElementSource {
}
