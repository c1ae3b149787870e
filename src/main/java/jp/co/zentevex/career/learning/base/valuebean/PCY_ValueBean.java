package jp.co.zentevex.career.learning.base.valuebean;

import java.io.Serializable;

/**
 * ValueBeanの基底クラス。<br>
 * ResultSetからの読込では、列ラベルを「テーブル名_列名」とする（getIdentifier()+列名）。
 */
public class PCY_ValueBean implements Serializable {

	/** テーブル名（SQL上の別名） */
	private String tableName = null;

	public PCY_ValueBean() {
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * @return 列ラベルの接頭辞（テーブル名 + "_"）
	 */
	public String getIdentifier() {
		return tableName + "_";
	}

	/**
	 * 別名付きの選択列を作る。"T" と {"A","B"} から "T.A AS T_A, T.B AS T_B " を返す。
	 * テーブル名がnullのときは "*" を返す。
	 */
	protected static String columns(String tableName, String[] names) {
		if (tableName == null) {
			return "*";
		}
		StringBuffer ret = new StringBuffer();
		for (int i = 0; i < names.length; i++) {
			ret.append(i == 0 ? "" : ", ");
			ret.append(tableName + "." + names[i] + " AS " + tableName + "_" + names[i]);
		}
		return ret.append(" ").toString();
	}
}
