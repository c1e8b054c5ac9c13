/*
 * Describes a link between a source and a destination entity. It holds a name for each direction,
 * cardinality, delete and update rules, the attribute joins, and the column pairs and defining
 * class and method that RelationshipList matches against. The two-sided helpers pick a value by
 * asking whether a given entity equals the source, which uses Entity's name equality. The
 * validated and prepared flags only ever go from false to true.
 */
package app.model17;

import app.util.Logger;

public class Relationship2 {
public static final int		NULLIFY = 0;
public static final int		CASCADE = 1;
public static final int		DENY = 2;
public static final int		DEFAULT_RULE = CASCADE;

private Entity				source;
private Entity				destination;
private String				name;
private String				inverseName;
private boolean				mandatory;
private boolean				toMany;
private boolean				propagatesPK = false;
private boolean				ownsDestination = false;
/**
 * Delete and update rules start at NULLIFY; their setters store any int as given.
 */
private int					deleteRule = NULLIFY;
private int					updateRule = NULLIFY;
private int					joinSemantic = 1;
private int					ownsCount = 1;
private boolean				flattened = false;

/**
 * Null until the first addJoin; grows by one on each call, keeping joins in the order they were
 * added.
 */
private Join[]				joins;

private String				definitionClass;
private String				definitionMethod;
private boolean				definitionStatic;
private ColumnPair[]		attributes;
private boolean				validated;
private boolean				allowsFetch = true;

private String				sourceClassName;
private String				destinationClassName;

private boolean				prepared;

	public Relationship2(Entity source, Entity destination, String name, String inverseName) {
		this.source = source;
		this.destination = destination;
		
		// Empty names become null only here; setName and setInverseName store their values as
		// given.
		if (name != null && name.length() == 0) name = null;
		if (inverseName != null && inverseName.length() == 0) inverseName = null;
		
		this.name = name;
		this.inverseName = inverseName;
	}
	public Relationship2() {
	}
	public void setSource(Entity source) {
		this.source = source;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDestination(Entity destination) {
		this.destination = destination;
	}
	public void setInverseName(String inverseName) {
		this.inverseName = inverseName;
	}
	public Entity getSource() {
		return source;
	}
	public Entity getDestination() {
		return destination;
	}
	public String getName() {
		return name;	// Could be null.
	}
	public String getInverseName() {
		return inverseName;
	}
	/**
	 * Any entity that does not equal the source counts as the destination side. Example: with
	 * source A and destination B, A answers B, while B or an unrelated C answers A; when source
	 * and destination are the same entity, the destination is always answered.
	 */
	public Entity getOtherEntity(Entity entity) {
		if (source.equals(entity)) return destination;
		
		return source;
	}
	/**
	 * Uses the same side rule as getOtherEntity: the source gets the inverse name, and any other
	 * entity gets the name.
	 */
	public String getOtherName(Entity entity) {
		if (source.equals(entity)) return inverseName;
		
		return name;
	}
	/**
	 * Mirror of getOtherName: the source gets the name and every other entity the inverse name;
	 * either may be null.
	 */
	public String getOwnName(Entity entity) {
		if (source.equals(entity)) return name;
		
		return inverseName;
	}
	public void addJoin(Attribute2 source, Attribute2 destination) {
		if (this.source.getName().equals("Person") || this.destination.getName().equals("Person")) Logger.log(">>>> add fk: " + source.getName() + ", " + destination.getName());
	Join[] temp = joins;
	Join j = new Join(source, destination);
	
		// Copies into an array one element longer instead of growing in place, so an array
		// answered earlier by getJoins keeps its old contents.
		if (temp == null) {
			temp = new Join[] { j };
		} else {
		int length = temp.length;
		Join[] array = new Join[length + 1];
		
			System.arraycopy(temp, 0, array, 0, length);
			array[length] = j;
			
			temp = array;
		}
		joins = temp;
	}
	public Join[] getJoins() {
		// Answers the internal array itself, not a copy.
		return joins;
	}
	public void setJoins(Join[] value) {
		this.joins = value;
	}
	public void setMandatoryAndToMany(boolean mandatory, boolean toMany) {
		this.mandatory = mandatory;
		this.toMany = toMany;
	}
	public void setMandatory(boolean value) {
		this.mandatory = value;
	}
	public void setToMany(boolean value) {
		this.toMany = value;
	}
	public boolean isMandatory() {
		return mandatory;
	}
	public boolean isToMany() {
		return toMany;
	}
	public void setPropagatesPK(boolean value) {
		propagatesPK = value;
	}
	public boolean isPropagatesPK() {
		return propagatesPK;
	}
	public void setOwnsDestination(boolean value) {
		ownsDestination = value;
	}
	public boolean isOwnsDestination() {
		return ownsDestination;
	}
	public void setDeleteRule(int value) {
		deleteRule = value;
	}
	public int getDeleteRule() {
		return deleteRule;
	}
	public void setUpdateRule(int value) {
		updateRule = value;
	}
	public int getUpdateRule() {
		return updateRule;
	}
	public void setJoinSemantic(int value) {
		joinSemantic = value;
	}
	public int getJoinSemantic() {
		return joinSemantic;
	}
	public void setOwnsCount(int value) {
		ownsCount = value;
	}
	public int getOwnsCount() {
		return ownsCount;
	}
	public void setDefinition(String className, String methodName, boolean staticFlag) {
		definitionClass = className;
		definitionMethod = methodName;
		definitionStatic = staticFlag;
	}
	public String getDefinitionClass() {
		return definitionClass;
	}
	public String getDefinitionMethod() {
		return definitionMethod;
	}
	public boolean isDefinitionStatic() {
		return definitionStatic;
	}
	public void setAttributes(ColumnPair[] value) {
		attributes = value;
	}
	public ColumnPair[] getAttributes() {
		return attributes;
	}
	// Swaps source and destination column of every pair.
	public void copyAttributes() {
	// Attributes must be set first. Each pair is replaced, not changed in place, inside the same
	// array: ("a","b") becomes ("b","a"), any holder of that array sees the swap, and a second
	// call restores the order. RelationshipList compares pairs in order, so a swap changes what it
	// matches.
	int count = attributes.length;
	
		for(int i = 0; i < count; i++) attributes[i] = new ColumnPair(attributes[i].destinationColumn, attributes[i].sourceColumn);
	}
	public void markValidated() {
		validated = true;
	}
	public boolean isValidated() {
		return validated;
	}
	public void setAllowsFetch(boolean value) {
		allowsFetch = value;
	}
	public boolean isAllowsFetch() {
		return allowsFetch;
	}
	public void setClassNames(String source, String destination) {
		this.sourceClassName = source;
		this.destinationClassName = destination;
	}
	public String getSourceClassName() {
		return sourceClassName;
	}
	public String getDestinationClassName() {
		return destinationClassName;
	}
	public void setFlattened(boolean value) {
		this.flattened = value;
	}
	public boolean isFlattened() {
		return flattened;
	}
	public void markPrepared() {
		prepared = true;
	}
	public boolean isPrepared() {
		return prepared;
	}
}
