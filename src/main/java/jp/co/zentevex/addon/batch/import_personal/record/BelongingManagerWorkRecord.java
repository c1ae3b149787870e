package jp.co.zentevex.addon.batch.import_personal.record;

import java.util.Vector;

/**
 *担当管理者モデル
 */
public class BelongingManagerWorkRecord implements Record {

	// 組織コード。
	private String group_code = "";
	// 個人コード。
	private String person_code = "blank...";
	// 権限。
	private String authority = "blank...";
	
	/**
	 * True when all three codes are non-null. Empty strings pass. A fresh record passes too,
	 * because person code and authority default to "blank..." and group code to "".
	 */
	public boolean isRequiredNotNull() {
		if(	 (getGroup_code() == null     ||
			 (getPerson_code() == null   ||
			 (getAuthority() == null )))){
			return false;
		}
		return true;
	}
	
	/**
	 * Positional vector in the order group code, person code, authority. Changing the order
	 * changes which value sits at each index.
	 */
	public Vector createAddVector() {
		Vector data = new Vector();
		data.add(getGroup_code());
		data.add(getPerson_code());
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
	 * @return group_code を戻します。
	 */
	public String getGroup_code() {
		return group_code;
	}
	/**
	 * @param group_code group_code を設定。
	 */
	public void setGroup_code(String group_code) {
		this.group_code = group_code;
	}
	/**
	 * @return person_code を戻します。
	 */
	public String getPerson_code() {
		return person_code;
	}
	/**
	 * @param person_code person_code を設定。
	 */
	public void setPerson_code(String person_code) {
		this.person_code = person_code;
	}

}
