package model.bye;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ElementResolver
{
	/**
	 * Lazily created without synchronization.
	 */
	private static ElementResolver instance = null;

	/**
	 * singleton
	 */
	private ElementResolver()
	{
	}

	public static ElementResolver getInstance()
	{
		if (ElementResolver.instance == null)
		{
			ElementResolver.instance = new ElementResolver();
		}

		return ElementResolver.instance;
	}

	public ModelElement3 resolve(String path, ModelRepository2 repos, boolean nickname)
	{
		// One-argument form searches for classes only.
		String[] toSearch = {"Class"};
		return resolve(path, repos, nickname, toSearch);
	}
	
	public ModelElement3 resolve(String path, ModelRepository2 repos, boolean nickname, String[] types)
	{
		//
		// By default, only periods are considered as possible separators in a chain,
		// but we need to consider others too. This will also allow us to determine
		// if there is only one chain or multiple chains in the full path.
		StringTokenizer stk = new StringTokenizer(path, ".$", true);
		
		// One token means the path holds no separator, so a single top-level search is enough.
		if (stk.countTokens() == 1)
		{
			ModelSearch search = new ModelSearch(this, repos, nickname, types);
			search.search(stk.nextToken(), types);
			
			return search.next();
		}
		else
		{
			//
			// start searching based on a single chain
			// if more than one chained is detected in
			// this element's full path.
			Vector steps = new Vector();

			// sep1 holds whether the previous token was a separator; it starts true so a leading
			// separator counts as following one.
			boolean sep1 = true;
			boolean sep2 = false;
			
			short stepType = Step.TYPE_MODEL;
			Step step = null;
			Step previous = null;

			String token = "";
			while (stk.hasMoreTokens())
			{
				token = stk.nextToken();

				if (".".equals(token))
				{
					sep2 = true;
					// Every step after the first separator searches the children of the element
					// found before it.
					stepType = Step.TYPE_CHAIN;
				}
				else if ("$".equals(token))
				{
					sep2 = true;
					stepType = Step.TYPE_CHAIN;
				}
				else
				{
					sep2 = false;

					step = new Step(this, token, stepType, nickname);
					steps.add(step);

					if (previous != null)
					{
						previous.next = step;
					}

					previous = step;
				}

				// Two separators in a row, or a leading one, insert an empty-named step; for
				// example ".a" yields steps "", "a".
				if (sep1 && sep2)
				{
					// The empty step is TYPE_MODEL only if no step exists yet.
					step = new Step(this, "", (steps.isEmpty())? Step.TYPE_MODEL : Step.TYPE_CHAIN, nickname);
					steps.add(step);
					if (previous != null)
					{
						previous.next = step;
					}

					previous = step;
				}

				sep1 = sep2;
			}

			ModelElement3 toRet = null;
			
			int stepCount = steps.size();
			Step[] toExe = (Step[]) steps.toArray(new Step[stepCount]);
			
			Search res = null;
			ModelElement3 elem = null;
			// The s >= 0 bound keeps backtracking from leaving the array.
			for (int s = 0; s >= 0 && s < stepCount; s++)
			{
				res = null;
				elem = null;

				if (s == 0 && toRet == null)
				{
					// Only the first step is resolved against the repository; later ones were
					// resolved when the previous step matched.
					res = toExe[s].resolve(repos, types);
				}
				else
				{
					res = toExe[s].getResult();
				}

				// A step whose search failed offers no candidate.
				elem = (res == null) ? null : res.next();
			
				if (elem == null && s == 0)
				{
					return null;
				}
				else if (elem == null)
				{
					// When a later step runs out of matches, going back one step lets the previous
					// step offer its next candidate.
					s -= 2;
					continue;
				}
				else
				{
					if (s + 1 < stepCount)
					{
						// Each match seeds the following step with that element as its parent.
						toExe[s + 1].resolve(elem, types);
					}
				}

				toRet = elem;
			}

			return toRet;
		}
	}

	/**
	 * Result keeps types1 first, then types2; duplicates are kept and a null array adds nothing.
	 */
	final String[] mergeTypes(String[] types1, String[] types2)
	{
		List merged = new ArrayList();
		if (types1 != null)
		{
			for (String type : types1)
			{
				merged.add(type);
			}
		}
		
		if (types2 != null)
		{
			for (String type : types2)
			{
				merged.add(type);
			}
		}
		
		return (String[]) merged.toArray(new String[merged.size()]);
	}
}
