/*
 * Holds names ending in .UML, alongside plain names such as Header and the Flow labels.
 */
package app.diagram6;

public interface UmlFileNames
{
	public static final String HeaderUml = "Header.UML";
	public static final String FinalUml = "Final.UML";
	public static final String StatementsUml = "Statements.UML";
	public static final String MultiwayUml = "Multiway.UML";
	/**
	 * Header is HeaderUml without the .UML suffix, so the two are different strings.
	 */
	public static final String Header = "Header";
	public static final String DecisionUml = "Decision.UML";
	/**
	 * The space in "Multiway decision" is part of the value, and this name is distinct from
	 * MultiwayUml.
	 */
	public static final String MultiwayDecisionUml = "Multiway decision.UML";
	public static final String MergeUml = "Merge.UML";
	public static final String PreprocessUml = "Preprocess.UML";
	public static final String FlowTrue = "FlowTrue";
	public static final String FlowFalse = "FlowFalse";
	public static final String FlowMulti = "FlowMulti";
	public static final String FlowComment = "FlowComment";
}
