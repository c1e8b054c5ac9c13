/*
 * Holds a node's id, rank, score and optional parent; id and parent are fixed at construction,
 * while rank and score can be changed only from within the package.
 */
package app.tree4;

public class Node2 {

	private final int id;
	private final Node2 parent;
	private int rank;
	private int score;
	
	Node2(int id, int rank, int score) {
		this(id, rank, score, null);
	}

	Node2(int id, int rank, int score, Node2 parent) {
		this.id = id;
		this.rank = rank;
		this.score = score;
		this.parent = parent;
	}
	
	/**
	 * Leaves rank and score at zero and the parent null.
	 */
	Node2(int id) {
		this.id = id;
		this.parent = null;
	}

	public int getId() {
		return id;
	}

	void setRank(int rank) {
		this.rank = rank;
	}

	public int getRank() {
		return rank;
	}
	
	void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

	public Node2 getParent() {
		return parent;
	}
}
