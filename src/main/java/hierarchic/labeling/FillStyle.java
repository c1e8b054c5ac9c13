/*
 * Picks one candidate position per label by simulated annealing over the conflict graph that the
 * base class builds. createNodes records each label's conflict nodes. collectLabeledItems then
 * picks a random candidate per label, computes the objective in full, and calls anneal, which runs
 * rounds of random moves until a round brings no improvement or the round limit is passed. Each
 * move keeps current, selectedFlags and conflictCounts in step with one another. annealRoundDelta
 * updates the objective from the two affected neighbourhoods, while annealRound recomputes it in
 * full. The chosen nodes are returned for the base class to commit.
 */
package hierarchic.labeling;

import java.util.Random;

import app.graph.Cursor2;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.Label;
import app.util.Bootstrap;

/**
 * A labeling algorithm that chooses one candidate per label by simulated
 * annealing. The objective counts the labels in conflict with another chosen
 * candidate plus the cost of each chosen candidate.
 */
public class FillStyle extends LabelingAlgorithm {

	/**
	 * Per label index, the conflict graph nodes of its candidates, filled by createNodes.
	 */
	private Node2[][] candidates;

	/**
	 * Chosen node per label; it stays null for a label without candidates.
	 */
	private Node2[] current;

	/**
	 * Per label, the number of chosen nodes adjacent to its chosen node.
	 */
	private int[] conflictCounts;

	/**
	 * True exactly for the nodes currently held in current.
	 */
	private MapAccessor selectedFlags;

	/**
	 * Running objective value; the incremental moves must keep it equal to what evaluateObjective
	 * would return.
	 */
	private double objective;

	private double initialTemperature = 2.5;

	/**
	 * anneal stops once its round counter exceeds this, so at most 51 rounds run.
	 */
	private int maxRounds = 50;

	/**
	 * Moves per label per round, used by annealRound; annealRoundDelta uses its own factor of 50.
	 */
	private int movesPerRound = 100;

	Random random;

	private boolean ignoreCost = false;

	private boolean debugCheck = false;

	private boolean verifyObjective = false;

	/**
	 * Runs the annealing and returns the chosen conflict graph nodes.
	 */
	protected ElementList collectLabeledItems(LabelCandidate[] candidates) {
		Bootstrap.log(this, "Simulated Annealing !");
		current = new Node2[candidates.length];

		// Flags start false so that only the initial assignment below marks nodes as chosen.
		selectedFlags = conflictGraph.createNodeMap();

		for (ElementCursor crs1 = conflictGraph.nodes(); crs1.hasNext();) {
			selectedFlags.setBoolean(crs1.getElement(), false);
			crs1.advance();
		}

		// Must exist before initialAssign, which draws from it.
		random = new Random();

		// If no label has any candidate, there is nothing to anneal. Returning here also
		// guarantees that annealRoundDelta can find a label with candidates.
		if (initialAssign(candidates, current)) {
			return new ElementList();
		}
		objective = 0;
		// Allocated before evaluateObjective, which writes every entry.
		conflictCounts = new int[candidates.length];
		objective = evaluateObjective(candidates);

		Bootstrap.log(this, "Init finished, obj:" + objective);
		anneal(candidates, current);

		ElementList selected = new ElementList();
		for (int i = 0; i < current.length; i++)
			if (current[i] != null)
				selected.add(current[i]);
		Bootstrap.log(this, "Labeling finished");
		return selected;
	}

	protected void createNodes(LabelCandidate[] labels) {
		Node2 node;
		Label conflictLabel;
		Cursor2 crs;
		LabelCandidate areas;
		LinkedCollection rects;
		int k;

		// Overrides the base version to also remember each label's nodes by position, so a move
		// can draw a random candidate in constant time.
		candidates = new Node2[labels.length][];

		for (k = 0; k < labels.length; k++) {
			areas = labels[k];
			rects = areas.getCandidates();
			candidates[k] = new Node2[rects.size()];
			int index = 0;

			for (crs = rects.cursor(); crs.hasCurrent();) {
				conflictLabel = (Label) crs.get();
				node = conflictGraph.createNode();
				nodeLabels.setObject(node, conflictLabel);
				nodeIndex.setInt(node, k);
				candidates[k][index++] = node;
				crs.advance();
			}
		}
	}

	protected boolean initialAssign(LabelCandidate[] labels, Node2[] sol) {
		boolean trivial;
		trivial = true;
		int t;

		for (int i = 0; i < labels.length; i++) {

			if (candidates[i].length == 0)
				continue;
			trivial = false;

			t = random.nextInt(candidates[i].length);

			sol[i] = candidates[i][t];
			selectedFlags.setBoolean(sol[i], true);
		}
		return trivial;
	}

	/**
	 * Example: total offset 0.5 and computeLabelCost 0.8 give 1 + (1 - 0.8) = 1.2. A candidate
	 * without offset and with label cost 1 costs 0.
	 */
	private double nodeCost(Node2 node) {
		if (ignoreCost)
			return 0;

		double conflict = 0;

		Label conflictLabel = (Label) nodeLabels.getObject(node);

		if (conflictLabel.getTotalOffset() > 0)
			conflict = 1;
		return conflict + (1 - computeLabelCost(conflictLabel));
	}

	/**
	 * Full recount: each label adds 1 if any chosen node neighbours its chosen node, plus the cost
	 * of that node. conflictCounts is rebuilt from scratch as a side effect.
	 */
	private double evaluateObjective(LabelCandidate[] candidates) {
		double total;

		total = 0;

		for (int i = 0; i < candidates.length; i++) {

			conflictCounts[i] = 0;

			if (current[i] == null)
				continue;

			for (ElementCursor crs = current[i].adjacentNodes(); crs.hasNext();) {

				if (selectedFlags.getBoolean(crs.getElement()))
					conflictCounts[i]++;
				crs.advance();
			}

			if (conflictCounts[i] > 0) {
				total += 1;
			}

			total += nodeCost(current[i]);
		}
		return total;
	}

	protected void anneal(LabelCandidate[] candidates, Node2[] sol) {
		double lambda, eps = 0.0; // eps: cooling factor of the temperature
		boolean changed;
		int i, n, count = 0;

		lambda = initialTemperature;
		n = candidates.length;

		changed = true;

		// A round is repeated only while the previous one lowered the objective at least once.
		for (i = 0; changed; i++) {

			Bootstrap.log(this, "Iteration: " + i);

			changed = annealRoundDelta(candidates, sol, lambda, n);

			// The temperature is multiplied by eps after each round.
			lambda = eps * lambda;
			count++;

			if (count > maxRounds)
				changed = false;
		}
	}

	protected boolean annealRound(LabelCandidate[] labels, Node2[] sol, double lam, int n) {
		int t, i, u;
		Node2 n1, n2;
		double cur;
		boolean change = false;

		Bootstrap.log(this, "==============");
		Bootstrap.log(this, "New Round :  obj = " + objective);

		for (i = 0; i < movesPerRound * n; i++) {
			// Generate random label s and candidate t
			int s = random.nextInt(n);
			// t may equal the current choice, which makes the move a no-op.
			t = random.nextInt(candidates[s].length);

			if (candidates[s].length == 1) {
				continue;
			}
			// Change move
			n1 = sol[s];
			n2 = candidates[s][t];
			sol[s] = n2;
			selectedFlags.setBoolean(n1, false);
			selectedFlags.setBoolean(n2, true);
			// Evaluate objective
			cur = objective;
			u = conflictCounts[s];
			objective = evaluateObjective(labels);
			double delta = objective - cur;

			if (delta > 0) {

				// This is the chance to undo a worsening move, so the move is kept with
				// probability exp(-delta/lam). Example: delta 1 at lam 2.5 keeps it with about
				// 0.67.
				double prob = 1.0 - Math.exp(-delta / lam);

				if (this.random.nextDouble() < prob) {

					// revert move assignment
					objective = cur;
					selectedFlags.setBoolean(n1, true);
					selectedFlags.setBoolean(n2, false);
					sol[s] = n1;
					conflictCounts[s] = u;
				}
			}

			// Compared after any revert, so only a kept improving move counts as change.
			if (cur > objective) {
				change = true;
			}
		}

		reportConflicts(labels);
		return change;
	}

	protected boolean annealRoundDelta(LabelCandidate[] labels, Node2[] sol, double lam, int n) {
		int t, i, u;
		Node2 n1, n2, m;
		double cur;

		boolean change = false;

		Bootstrap.log(this, "==============");
		Bootstrap.log(this, "New Round :  obj = " + objective);

		for (i = 0; i < 50 * n; i++) {
			// Generate random label s and candidate t
			int s = random.nextInt(n);

			// labels without candidates are skipped without counting as a move
			if (candidates[s].length == 0) {
				// Not counted, so each round still makes 50 * n draws over labels with candidates.
				i--;
				continue;
			}
			t = random.nextInt(candidates[s].length);

			if (candidates[s].length == 1) {
				continue;
			}

			// Change move
			n1 = sol[s];
			n2 = candidates[s][t];
			sol[s] = n2;
			selectedFlags.setBoolean(n1, false);
			selectedFlags.setBoolean(n2, true);

			// Evaluate objective
			cur = objective;
			u = conflictCounts[s];

			// first handle change in node cost ...
			objective = objective - nodeCost(n1) + nodeCost(n2);

			// -- check old position --
			for (ElementCursor crs = n1.adjacentNodes(); crs.hasNext();) {

				m = crs.getElement();

				// A chosen neighbour of another label loses a conflict; once it
				// has none left, the objective drops by one.
				if (selectedFlags.getBoolean(m)) {

					// n1 is already unflagged, so this only skips a self-loop.
					if (m == n1) {
						crs.advance();
						continue;
					}

					int val = nodeIndex.getInt(m);

					// Only other labels' counts change here; the count of label s is rebuilt below
					// as used.
					if (val == s) {
						crs.advance();
						continue;
					}
					// Each other label adds 1 to the objective only while its count is positive,
					// so only the transition to 0 changes the objective.
					conflictCounts[val]--;

					if (conflictCounts[val] == 0)
						objective--;
				}
				crs.advance();
			}

			int used = 0;

			// -- check new position --
			for (ElementCursor crs = n2.adjacentNodes(); crs.hasNext();) {
				m = crs.getElement();

				// A chosen neighbour of another label gains a conflict; if it
				// had none before, the objective rises by one.
				if (selectedFlags.getBoolean(m)) {

					if (m == n2) {
						crs.advance();
						continue;
					}

					int val = nodeIndex.getInt(m);

					if (val == s) {
						crs.advance();
						continue;
					}
					conflictCounts[val]++;
					used++;

					// Going from 0 to 1 puts that label into conflict.
					if (conflictCounts[val] == 1) {
						objective++;
					}
				}
				crs.advance();
			}

			// used counts only chosen neighbours of other labels, matching what evaluateObjective
			// would count for s.
			conflictCounts[s] = used;

			// The conflict term of label s itself changes only when its count crosses zero.
			if (u == 0 && used > 0) {
				objective++;
			}

			if (u > 0 && used == 0) {
				objective--;
			}

			double delta = objective - cur;

			if (delta > 0) {

				double prob = 1.0 - Math.exp(-delta / lam);

				if (random.nextDouble() < prob) {

					// revert change in objective
					objective = cur;

					// revert the move for the node
					selectedFlags.setBoolean(n1, true);
					// Flags are restored before the loops below, so they see the same chosen set
					// as the forward pass. Nodes of label s are skipped there, so each adjustment
					// exactly undoes one made above.
					selectedFlags.setBoolean(n2, false);

					sol[s] = n1;

					// revert count changes
					conflictCounts[s] = u;

					// from old position ...
					for (ElementCursor crs = n1.adjacentNodes(); crs.hasNext();) {

						m = crs.getElement();
						int val = nodeIndex.getInt(m);

						if (val == s) {
							crs.advance();
							continue;
						}

						if (selectedFlags.getBoolean(m)) {
							conflictCounts[val]++;
						}
						crs.advance();
					}

					// ... to new position ...
					for (ElementCursor crs = n2.adjacentNodes(); crs.hasNext();) {

						m = crs.getElement();
						int val = nodeIndex.getInt(m);

						if (val == s) {
							crs.advance();
							continue;
						}

						if (selectedFlags.getBoolean(m)) {
							conflictCounts[val]--;
						}
						crs.advance();
					}
				}
			}

			if (cur > objective) {
				change = true;
			}

			if (debugCheck) {

				// Recomputing also rewrites conflictCounts, but with equal values when the state
				// is consistent. The tolerance absorbs rounding in the summed costs.
				double justCheck = evaluateObjective(labels);

				if (Math.abs(objective - justCheck) > 1e-4)
					Bootstrap.log(this, "Alert Incosistency -> Obj:" + objective + " evaluate: "
							+ justCheck);
			}
		}

		if (verifyObjective) {
			double check = evaluateObjective(labels);

			if (Math.abs(objective - check) > 1e-4)
				Bootstrap.log(this, "Alert Incosistency -> Obj:" + objective + " evaluate: " + check);
		}
		return change;
	}

	/**
	 * Recounts conflictCounts and logs them; a conflicting pair adds to both labels, so the total
	 * counts it twice.
	 */
	private void reportConflicts(LabelCandidate[] candidates) {
		Bootstrap.log(this, "---------- Conflicts: ----------");
		int count = 0;
		for (int i = 0; i < candidates.length; i++) {

			conflictCounts[i] = 0;

			for (ElementCursor crs = current[i].adjacentNodes(); crs.hasNext();) {

				if (selectedFlags.getBoolean(crs.getElement()))
					conflictCounts[i]++;
				crs.advance();
			}
			count += conflictCounts[i];
			Bootstrap.log(this, "Label: " + candidates[i] + " Conflict count: " + conflictCounts[i]);
		}
		Bootstrap.log(this, "Total Overlaps: " + count);
	}

	/**
	 * Places the chosen candidate of every label, then blocks until a byte is read from standard
	 * input; any exception is ignored.
	 */
	private void showAndWait(LabelCandidate[] labels) {

		try {

			for (int i = 0; i < labels.length; i++)
				((Label) nodeLabels.getObject(current[i])).place();
			System.in.read();

		} catch (Exception e) {
		}
	}

	private void showLabel(LabelCandidate[] labels, int s) {

		try {
			((Label) nodeLabels.getObject(current[s])).place();
			System.in.read();

		} catch (Exception e) {
		}
	}
}
