/*
 * Replaces link markers in a text with text resolved for a given model element.
 * ColorUtil.findLinks locates the spans, and the text between spans is copied unchanged. Each
 * open, close or full-link span is replaced by the result of ColorUtil.resolveLink against the
 * project repository. An unresolved open or close marker is written back as the plain tag, while
 * an unresolved full link is dropped. Null content, or content for which findLinks returns null,
 * comes back unchanged.
 */
package v.export;

import v.repository.ElementCache;
import app.model.ModelRepository2;
import app.util.ColorUtil;
import app.links.LinkResult;
import app.markup.LinkSpan;
import v.link.ScopeContext;

public class FieldEvaluator 
{
	public static String evaluate(final String content, final DocxPackage packager,final Object modelElement)
	{
		String result=content;
		
		// Search for links
		if(content != null) 
		{
			final String OPEN=ColorUtil.OPEN_TAG;
			final String CLOSE=ColorUtil.CLOSE_TAG;
			
			final LinkSpan[] searchPos=ColorUtil.findLinks(content);
			if(searchPos != null) 
			{
				final StringBuffer resultBuf=new StringBuffer();
				LinkSpan searchedPos;
								
				int 	startedIdx;
				LinkResult linkResult;
				
				int currentPos=0, nextPos;
				ModelRepository2 repo=packager.getProject().getRepository();
				// cache and context stay null and are passed to every resolveLink call that way.
				ElementCache cache=null;
				ScopeContext context=null;
				int openTagEnd=-1, closeTagStart=-1;
				
				for (int i = 0, len=searchPos.length; i < len; i++) 
				{
					searchedPos = searchPos[i];
					// A span with none of the three flags is skipped, so its characters are copied
					// along with the next gap.
					if(searchedPos.open || searchedPos.close || searchedPos.fullLink )
					{
				
						startedIdx=searchedPos.start;
						// end is inclusive, so copying resumes one character after it; a span at
						// 10..14 copies content from currentPos up to 10 and continues at 15.
						nextPos= searchedPos.end+1;
										
						resultBuf.append(content.substring(currentPos,startedIdx));
						currentPos=nextPos;
	
						// Open found
						if(searchedPos.open ) {
							
							linkResult=ColorUtil.resolveLink (
									searchedPos,
									OPEN,
									modelElement,
									repo,
									cache,
									context);
							
							if(linkResult != null) {
								resultBuf.append(linkResult.text);
							}
							else {
								resultBuf.append(OPEN);
							}
							
							
						}
						// Closing found
						else if (searchedPos.close) {
							linkResult=ColorUtil.resolveLink (
									searchedPos,
									CLOSE,
									modelElement,
									repo,
									cache,
									context);
							
							if(linkResult != null) {
								resultBuf.append(linkResult.text);
							}
							else {
								resultBuf.append(CLOSE);
							}
						}
						// Full ( [[ ]] ) Link found
						else if (searchedPos.fullLink) {
							linkResult=ColorUtil.resolveLink (
									searchedPos,
									OPEN,
									modelElement,
									repo,
									cache,
									context);
							
							if(linkResult != null) {
								resultBuf.append(linkResult.text);
							}
						}
					}
					
					
					
					
				}
				
				// Copy rest
				resultBuf.append(content.substring(currentPos));
				result=resultBuf.toString();
			}
			
			
		}
		
		return result;
	}

}
