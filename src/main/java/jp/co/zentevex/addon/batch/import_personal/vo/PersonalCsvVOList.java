/*
 * Keeps PersonalCsvVO rows in arrival order behind a small list API. sortByHonmuFlg groups the
 * rows for each simei_no together and orders each group by honmu_flg.
 */
package jp.co.zentevex.addon.batch.import_personal.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class PersonalCsvVOList implements Serializable {
	private class HonmuFlgComp implements Comparator<Object> {
		public int compare(Object o1, Object o2) {
			PersonalCsvVO csvVO1 = null;
			PersonalCsvVO csvVO2 = null;
			String honmu_flg1, honmu_flg2;
			
			csvVO1 = (PersonalCsvVO)o1;
			csvVO2 = (PersonalCsvVO)o2;
			
			// 社員番号が異なる場合は社員番号順
			if(!((csvVO1.getSimei_no()).equals(csvVO2.getSimei_no()))) {
				// This is plain String ordering, so "10" sorts before "9".
				return csvVO1.getSimei_no().compareTo(csvVO2.getSimei_no());
			}
			
			//	同じ社員の場合は本務フラグを比較する
			honmu_flg1 = csvVO1.getHonmu_flg();
			honmu_flg2 = csvVO2.getHonmu_flg();
			// This line is reached only when the simei_no values are equal. For example, honmu_flg
			// "0" against "1" gives a negative result and puts the "0" row first. Both fields must
			// be non-null.
			return honmu_flg1.compareTo(honmu_flg2);
		}
	}
	
	private ArrayList<PersonalCsvVO> list;
	
	/*
	 * Constructor
	 */
	public PersonalCsvVOList() {
		list = new ArrayList<PersonalCsvVO>(); 
	}

	/*
	 * Method
	 */
	public void add(PersonalCsvVO vo) {
		this.list.add(vo);
	}
	public int size() {
		return this.list.size();
	}
	public PersonalCsvVO get(int i) throws ArrayIndexOutOfBoundsException {
		return list.get(i);
	}
	public Iterator<PersonalCsvVO> iterator() {
		return this.list.iterator();
	}
	public void sortByHonmuFlg() {
		Collections.sort(list, new HonmuFlgComp());
	}
}
