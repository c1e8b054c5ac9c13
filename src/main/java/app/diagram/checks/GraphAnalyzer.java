package app.diagram.checks;

import app.diagram.model.DiagramNode;
import app.diagram.model.ElementEdge;
import app.diagram.model.ViewRegistry;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

/**
 * Analyzes a diagram node graph.
 *
 */
public class GraphAnalyzer
{
	/**
	 * Builds the links of graph nodes within a context.
	 * @param context graph context
	 * @return link index
	 */
	public LinkIndex buildLinks(GraphContext context)
	{
		// Walks every node reachable from the root view with an explicit stack. For each node it
		// classifies, it searches forward for the matching closing node and records the pair in
		// one of the link maps.
		DiagramNodeChecks state = context.getState();
		LinkIndex links = new LinkIndex();
		ViewRegistry model = context.getModel();
		try
		{
			// Child pruning runs before traversal, so the walk sees the pruned graph.
			DiagramNodeChecks.pruneChildren(model);
			DiagramNode root = model.getModelView();
			HashSet visited = new HashSet();
			Stack stack = new Stack();
			stack.push(root);
			while (!stack.isEmpty())
			{
				final DiagramNode state1 = (DiagramNode) stack.pop();
				// A node can be pushed more than once before it is visited, since the visited
				// check only happens at push time. A repeated node is processed again and its link
				// overwritten.
				visited.add(state1);
				if (isOpener(state,state1))
				{
					DiagramNode lookup = findMatch(state1, new NodeMatcher()
					{
						// A nested opener raises depth, so a closer matches only at depth zero.
						// With A, A', C', C, C' closes A' and C closes A.
						private int depth = 0;
	
						public boolean matches(DiagramNode test)
						{
							if (isOpener(state,test))
							{
								++depth;
							}
							if (isCloser(state,test))
							{
								if (depth == 0)
								{
									return true;
								}
								else
								{
									--depth;
								}
							}
							return false;
						}
					});
					if (null != lookup)
					{
						links.addForward(state1, lookup);
					}
				}
				else if (isSplitter(state,state1))
				{
					DiagramNode lookup = findMatch(state1, new NodeMatcher()
					{
						private int depth = 0;
	
						public boolean matches(DiagramNode test)
						{
							// Reaching the starting splitter again ends the search at it. The
							// result is then discarded, because the test below accepts only a
							// branch start, loop back or joiner.
							if (test == state1)
							{
								return true;
							}
							if (isMerger(state,test) || isBranchEnd(state,test) || isSplitter(state,test))
							{
								++depth;
							}
							if (isBranchStart(state,test) || isLoopBack(state,test) || isJoiner(state,test))
							{
								if (depth == 0)
								{
									return true;
								}
								else
								{
									--depth;
								}
							}
							return false;
						}
					});
					if ((null != lookup)
						&& (isBranchStart(state,lookup) || isLoopBack(state,lookup) || isJoiner(state,lookup)))
					{
						links.addReverse(state1, lookup);
					}
				}
				else if (isFork(state,state1))
				{
					ArrayList path = new ArrayList();
					DiagramNode lookup = findMatchWithPath(state1, new NodeMatcher()
					{
						private int depth = 0;
	
						public boolean matches(DiagramNode test)
						{
							if (isFork(state,test))
							{
								++depth;
							}
							if (isSimpleFork(state,test))
							{
								if (depth == 0)
								{
									return true;
								}
								else
								{
									--depth;
								}
							}
							return false;
						}
					}, path);
					if (null != lookup)
					{
						links.addSuccessor(state1, lookup);
						// For the last edge on the path that leaves this fork, which leads to
						// the match, link the fork to the first of its other outgoing edges.
						for (int i = path.size() - 1; i >= 0; --i)
						{
							Object p = path.get(i);
							if ((p instanceof ElementEdge)
								&& (((ElementEdge) p).getSource() == state1))
							{
								for (int j = state1.sourceCount() - 1; j >= 0; --j)
								{
									if (state1.getSource(j) != p)
									{
										links.addTransition(state1, state1.getSource(j));
										break;
									}
								}
								break;
							}
						}
					}
				}
				else if (isMerger(state,state1))
				{
					DiagramNode lookup = findMatch(state1, new NodeMatcher()
					{
						private int depth = 0;
	
						public boolean matches(DiagramNode test)
						{
							if (isMerger(state,test) || isBranchEnd(state,test) || isSplitter(state,test))
							{
								++depth;
							}
							if (isBranchStart(state,test) || isLoopBack(state,test) || isJoiner(state,test))
							{
								if (depth == 0)
								{
									return true;
								}
								else
								{
									--depth;
								}
							}
							return false;
						}
					});
					if (null != lookup)
					{
						links.addPredecessor(state1, lookup);
					}
				}
				else if (isBranchEnd(state,state1))
				{
					DiagramNode lookup = findMatch(state1, new NodeMatcher()
					{
						private int depth = 0;
	
						public boolean matches(DiagramNode test)
						{
							if (isMerger(state,test) || isBranchEnd(state,test) || isSplitter(state,test))
							{
								++depth;
							}
							if (isBranchStart(state,test) || isLoopBack(state,test)
								|| isJoiner(state,test))
							{
								if (depth == 0)
								{
									return true;
								}
								else
								{
									--depth;
								}
							}
							return false;
						}
					});
					if (null != lookup)
					{
						links.addAncestor(state1, lookup);
					}
				}
				// Outgoing targets and linked nodes are pushed in reverse order so that index 0 is
				// popped first.
				for (int j = state1.sourceCount() - 1; j >= 0; --j)
				{
					DiagramNode test = state1.getSource(j).getTarget();
					if ((null != test) && (!visited.contains(test)))
					{
						stack.push(test);
					}
				}
				for (int j = state1.linkCount() - 1; j >= 0; --j)
				{
					DiagramNode test = state1.getLink(j);
					if ((null != test) && (!visited.contains(test)))
					{
						stack.push(test);
					}
				}
			}
			return links;
		}
		finally
		{
		}
	}

	/**
	 * Skips nodes until a condition is matched.
	 * 
	 * @param state root node
	 * @param matcher specified node matcher
	 * @return matching object
	 */
	private DiagramNode findMatch(DiagramNode state, NodeMatcher matcher)
	{
		return findMatchWithPath(state, matcher, new ArrayList());
	}

	/**
	 * Finds a match using a depth search on associated targets.
	 * 
	 * @param state root node
	 * @param matcher specified node matcher
	 * @param path list of associated objects
	 * @return matching object
	 */
	private DiagramNode findMatchWithPath(DiagramNode state, NodeMatcher matcher, List path)
	{
		// Depth-first search that visits linked nodes before edge targets and returns the first
		// match. Nodes already on the path are not searched again, so a cycle ends the branch.
		// The path is appended to and never trimmed, so it also holds dead-end
		// branches.
		if (path.contains(state))
		{
			return null;
		}
		path.add(state);
		int count = state.linkCount();
		for (int i = 0; i < count; ++i)
		{
			DiagramNode check = state.getLink(i);
			if (matcher.matches(check))
			{
				return check;
			}
			else
			{
				check = findMatchWithPath(check, matcher, path);
				if (null != check)
				{
					return check;
				}
			}
		}
		count = state.sourceCount();
		for (int i = 0; i < count; ++i)
		{
			ElementEdge l = state.getSource(i);
			path.add(l);
			DiagramNode check = l.getTarget();
			if (matcher.matches(check))
			{
				return check;
			}
			else
			{
				check = findMatchWithPath(check, matcher, path);
				if (null != check)
				{
					return check;
				}
			}
		}
		return null;
	}

	/**
	 * Determines whether the node is an opener.
	 * 
	 * @param state state
	 * @return true if the vertex is an opener
	 */
	private boolean isOpener(DiagramNodeChecks dnc, DiagramNode state)
	{
		// An opener has more outgoing than incoming edges; a closer is the reverse. The same count
		// rule is used for the other pairs below.
		return (DiagramNodeChecks.isCompositeState(state))
			&& (state.sourceCount() > state.targetCount());
	}

	/**
	 * Determines if the state is closer.
	 * 
	 * @param state state
	 * @return true if the state is closer
	 */
	final boolean isCloser(DiagramNodeChecks dnc, DiagramNode state)
	{
		return (DiagramNodeChecks.isCompositeStateNode(state))
			&& (state.targetCount() > state.sourceCount());
	}

	/**
	 * Determines if the vertex is splitter.
	 * 
	 * @param state vertex to check
	 * @return true if the vertex is a splitter
	 */
	final boolean isSplitter(DiagramNodeChecks dnc, DiagramNode state)
	{
		return (DiagramNodeChecks.isActionNode(state))
			&& (state.sourceCount() > state.targetCount());
	}

	/**
	 * Determines if the vertex is joiner.
	 * 
	 * @param state vertex to check
	 * @return true if the vertex is a joiner
	 */
	final boolean isJoiner(DiagramNodeChecks dnc, DiagramNode state)
	{
		return (DiagramNodeChecks.isFinalNode(state))
			&& (state.targetCount() > state.sourceCount());
	}

	/**
	 * Determines if the state is fork.
	 * 
	 * @param state state
	 * @return true if the state is a fork
	 */
	final boolean isFork(DiagramNodeChecks dnc, DiagramNode state)
	{
		// A fork has exactly two outgoing and two incoming edges.
		return (DiagramNodeChecks.isActionNodeItem(state))
			&& (state.sourceCount() == state.targetCount())
			&& (state.sourceCount() == 2);
	}

	/**
	 * Determines if the vertex is a simple fork.
	 * 
	 * @param state state
	 * @return true if this is a simple fork
	 */
	final boolean isSimpleFork(DiagramNodeChecks dnc, DiagramNode state)
	{
		// A simple fork is a node with one outgoing edge whose target is a fork.
		if (state.sourceCount() == 1)
		{
			return isFork(dnc,state.getSource(0).getTarget());
		}
		return false;
	}

	/**
	 * Determines if the state is a merger.
	 * 
	 * @param state state
	 * @return true if the state is a merger
	 */
	final boolean isMerger(DiagramNodeChecks dnc, DiagramNode state)
	{
		return DiagramNodeChecks.isLinkedToTransition(state);
	}

	/**
	 * Determines if the state is branch.
	 * 
	 * @param state state
	 * @return true if this is a branch
	 */
	final boolean isBranchStart(DiagramNodeChecks dnc, DiagramNode state)
	{
		return (DiagramNodeChecks.isFinalNodeItem(state))
			&& (state.targetCount() > state.sourceCount());
	}

	/**
	 * Determines if the state is branch.
	 * 
	 * @param state state
	 * @return true if this is a branch
	 */
	final boolean isBranchEnd(DiagramNodeChecks dnc, DiagramNode state)
	{
		return (DiagramNodeChecks.isForkNode(state))
			&& (state.sourceCount() > state.targetCount());
	}

	/**
	 * Determines if the state is backloop.
	 * 
	 * @param state state
	 * @return true if the state is backloop
	 */
	final boolean isLoopBack(DiagramNodeChecks dnc, DiagramNode state)
	{
		return (DiagramNodeChecks.isFinalNodeAlias(state))
			&& (state.targetCount() > state.sourceCount());
	}
}
