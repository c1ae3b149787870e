/*
 * Keeps TorikomiLog entries in the order they are added. sortTorikomiLog reorders them by
 * ascending line number, and callers read them back through getTorikomiLogs and
 * getTorikomiLogSize.
 */
package jp.co.zentevex.addon.batch.import_personal.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class BatchResultVO implements Serializable{
	private class LineNoComp implements Comparator<Object> {
		public int compare(Object o1, Object o2) {
			int lineNo1, lineNo2;
			lineNo1 = ((TorikomiLog)o1).getLineNo();
			lineNo2 = ((TorikomiLog)o2).getLineNo();
			return (lineNo1 - lineNo2);
		}
	}
	
	private ArrayList<TorikomiLog> torikomiLogList;
	
	/*
	 * Constructor
	 */
	public BatchResultVO() {
		torikomiLogList = new ArrayList<TorikomiLog>(); 
	}

	/*
	 * Method
	 */
	
	public void addTorikomiLog(TorikomiLog log) {
		this.torikomiLogList.add(log);
	}
	public Iterator<TorikomiLog> getTorikomiLogs() {
		return this.torikomiLogList.iterator();
	}
	public int getTorikomiLogSize() {
		return this.torikomiLogList.size();
	}
	
	public void sortTorikomiLog() {
		// Collections.sort is stable, so logs that share a line number keep their insertion order.
		Collections.sort(torikomiLogList, new LineNoComp());
	}
}
