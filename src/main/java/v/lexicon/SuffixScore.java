/*
 * Mutable per-suffix tally: LexiconCompressor increments count on repeats, then derives both
 * scores from it.
 */
package v.lexicon;

class SuffixScore 
{
	public int count;
	public int netScore;
	public int altScore;

} // class SuffixScore
