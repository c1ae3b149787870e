package jp.co.zentevex.addon.batch.import_personal.record;

import java.util.Vector;

/**
 *担当管理者モデル
 */
public class ManagerImportWorkRecord implements Record {

	// 責任者。
	private String responsible = "";
	// 担当者。
	private String commissioner = "";
	// 権限。
	private String authority = "";
	
	/**
	 * True when responsible, commissioner and authority are all non-null. Empty strings count as
	 * present, and a fresh record passes because every field defaults to "".
	 */
	public boolean isRequiredNotNull() {
		if(	 (getResponsible() == null     ||
			 (getCommissioner() == null   ||
			 (getAuthority() == null )))){
			return false;
		}
		return true;
	}
	
	/**
	 * Positional vector in the order responsible, commissioner, authority. Reordering shifts which
	 * value sits at each index.
	 */
	public Vector createAddVector() {
		Vector data = new Vector();
		data.add(getResponsible());
		data.add(getCommissioner());
		data.add(getAuthority());
		return data;
	}
	
	/**
	 * @return authority を戻します。
	 */
	public String getAuthority() {
		return authority;
	}
	/**
	 * @param authority authority を設定。
	 */
	public void setAuthority(String authority) {
		this.authority = authority;
	}
	/**
	 * @return commissioner を戻します。
	 */
	public String getCommissioner() {
		return commissioner;
	}
	/**
	 * @param commissioner commissioner を設定。
	 */
	public void setCommissioner(String commissioner) {
		this.commissioner = commissioner;
	}
	/**
	 * @return responsible を戻します。
	 */
	public String getResponsible() {
		return responsible;
	}
	/**
	 * @param responsible responsible を設定。
	 */
	public void setResponsible(String responsible) {
		this.responsible = responsible;
	}
}
