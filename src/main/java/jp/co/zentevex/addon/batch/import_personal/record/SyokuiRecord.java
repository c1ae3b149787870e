/*
 * Holds one row's position code and name as strings; both start empty and are read and written
 * through plain accessors.
 */
package jp.co.zentevex.addon.batch.import_personal.record;

public class SyokuiRecord implements Record {

	//資格職位コード
	private String syokui_code = "";
	//資格職位名
	private String syokui = "";
	public String getSyokui() {
		return syokui;
	}
	public void setSyokui(String syokui) {
		this.syokui = syokui;
	}
	public String getSyokui_code() {
		return syokui_code;
	}
	public void setSyokui_code(String syokui_code) {
		this.syokui_code = syokui_code;
	}
	
}
