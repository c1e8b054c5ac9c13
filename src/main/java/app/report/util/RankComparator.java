/*
 * Orders XmlElements by the rank property found among the children of each element's first child.
 * The order is High, then Medium, then Low, then Unspecified, and any other or missing rank sorts
 * last.
 */
package app.report.util;

import java.util.Comparator;
import java.util.Iterator;

import app.xml.XmlElement;

/**
 * Helper class used by the UseCaseScheduleChapterBuilder
 *
 */
class RankComparator implements Comparator {

	final UseCaseScheduleChapterBuilder context;

	private String[] rankNames;
	private int[] rankValues;

	RankComparator(UseCaseScheduleChapterBuilder ctx){
		this.context = ctx;
		rankNames  = new String[]{"High", "Medium", "Low", "Unspecified"};
		// Values pair with rankNames by position. Unknown ranks map to Integer.MAX_VALUE, and
		// since the smallest value is 1, the subtraction in compare stays in range.
		rankValues = new int[]   {    1,              2,    3,             4};
	}

	/**
	 * For example, High against Low gives 1 - 3 = -2, so High sorts first; two unknown ranks give
	 * 0 and compare as equal.
	 */
	public int compare(Object o1, Object o2){
		XmlElement n1 = (XmlElement)o1;
		XmlElement n2 = (XmlElement)o2;

		String r1 = "";    // rank for n1
		XmlElement m1 = n1.getChild(0);  // properties for usecase
		if(m1 != null){
			for(Iterator iter=m1.getChildren(); iter.hasNext(); ){
				XmlElement c = (XmlElement)iter.next();

				if(c.getAttribute("name").equals("rank")){
					r1 = c.getAttribute("value");
					// Only the first child named rank counts; any later ones are ignored.
					break;
				}
			}
		}

		String r2 = "";    // rank for n2
		if(n2.getChild(0) != null){  // properties for usecase
			for(Iterator iter=n2.getChild(0).getChildren(); iter.hasNext(); ){
				XmlElement c = (XmlElement)iter.next();

				if(c.getAttribute("name").equals("rank")){
					r2 = c.getAttribute("value");
					break;
				}
			}
		}

		// unknown or missing ranks sort after all known ranks
		return rankOf(r1) - rankOf(r2);
	}

	private int rankOf(String name){
		for(int i=0; i<rankNames.length; i++){
			if(name.equals(rankNames[i])) return rankValues[i];
		}
		return Integer.MAX_VALUE;
	}
}
