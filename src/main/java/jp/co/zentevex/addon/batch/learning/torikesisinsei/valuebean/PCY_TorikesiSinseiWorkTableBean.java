/*
 * Serializable value object for one work-table row. KAMOKU_CODE, CLASS_CODE and SIMEI_NO are kept
 * inside a nested PCY_MousikomiJyokyoBean, and SOUSIN_FLG is a plain field. The ResultSet
 * constructor reads labels matching the aliases from getColumns. extractConditions converts the
 * set fields back into column/value pairs.
 */
package jp.co.zentevex.addon.batch.learning.torikesisinsei.valuebean;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ValueBean;

public class PCY_TorikesiSinseiWorkTableBean
	extends PCY_ValueBean
	implements Serializable
{
	/**
	 * Backing store for three columns; the accessors write through it, so each constructor creates
	 * one before any setter runs.
	 */
	private        PCY_MousikomiJyokyoBean  mousikomiBean = null;
	private		   String					sousinFlg	= null;
	
	public PCY_TorikesiSinseiWorkTableBean()
	{
		super();
		mousikomiBean = new PCY_MousikomiJyokyoBean();
	}
	
	public PCY_TorikesiSinseiWorkTableBean(ResultSet rs, String toirkesiTblName)
		throws SQLException
	{
		super();
		// The table name is set before getIdentifier() builds each label from a prefix plus the
		// bare column name. Those labels match getColumns aliases only if the prefix is the table
		// name plus an underscore.
		this.setTableName(toirkesiTblName);
		this.setMousikomiBean(new PCY_MousikomiJyokyoBean());
		
		try
		{
			setKamokuCode(rs.getString(getIdentifier() + "KAMOKU_CODE"));
			setClassCode(rs.getString(getIdentifier() + "CLASS_CODE"));
			setSimeiNo(rs.getString(getIdentifier() + "SIMEI_NO"));
			setSousinFlg(rs.getString(getIdentifier() + "SOUSIN_FLG"));
		}
		catch (SQLException e)
		{
			throw e;
		}
	}
	
	/**
	 * For "T", yields "T.KAMOKU_CODE AS T_KAMOKU_CODE, ..., T.SOUSIN_FLG AS T_SOUSIN_FLG " ending
	 * in a space, not a comma; a null name falls back to "*".
	 */
	public static String getColumns(String tableName)
	{
		if (tableName == null)
		{
			return "*";
		}
		
		StringBuffer ret = new StringBuffer();
		ret.append(tableName + ".KAMOKU_CODE AS "	+ tableName + "_KAMOKU_CODE, ");
		ret.append(tableName + ".CLASS_CODE AS "	+ tableName + "_CLASS_CODE, ");
		ret.append(tableName + ".SIMEI_NO AS "		+ tableName + "_SIMEI_NO, ");
		ret.append(tableName + ".SOUSIN_FLG AS "	+ tableName + "_SOUSIN_FLG ");
		
		return ret.toString();
	}
	
	/**
	 * Skips null or empty values and keeps a fixed order. With KAMOKU_CODE "A01", CLASS_CODE null
	 * and SOUSIN_FLG "0", the result is {KAMOKU_CODE=A01, SOUSIN_FLG=0}.
	 */
	public Map extractConditions()
	{
		Map conditions = new LinkedHashMap();
		String valString = null;
		
		if (getKamokuCode() != null && !getKamokuCode().equals(""))
		{
			valString =	getKamokuCode();
			conditions.put("KAMOKU_CODE", valString);
		}
		
		if (getClassCode() != null && !getClassCode().equals(""))
		{
			valString =	getClassCode();
			conditions.put("CLASS_CODE", valString);
		}
		
		if (getSimeiNo() != null && !getSimeiNo().equals(""))
		{
			valString =	getSimeiNo();
			conditions.put("SIMEI_NO", valString);
		}
		
		if (getSousinFlg() != null && !getSousinFlg().equals(""))
		{
			valString =	getSousinFlg();
			conditions.put("SOUSIN_FLG", valString);
		}
		return conditions;
	}


	public void setKamokuCode(String value)
	{
		mousikomiBean.getClassBean().getKamokuBean().setKamokuCode(value);
	}
	public void setClassCode(String value)	{ mousikomiBean.getClassBean().setClassCode(value); }	
	public String getKamokuCode()			{ return mousikomiBean.getClassBean().getKamokuBean().getKamokuCode(); }
	public String getClassCode()			{ return mousikomiBean.getClassBean().getClassCode(); }	
	
	public String getSimeiNo()				{ return mousikomiBean.getSimeiNo(); }
	public void setSimeiNo(String value)	{ mousikomiBean.setSimeiNo(value); }

	public String getSousinFlg()			{ return sousinFlg; }
	public void setSousinFlg(String value)	{ sousinFlg = value; }
	
	public PCY_MousikomiJyokyoBean getMousikomiBean()					{ return mousikomiBean; }
	public void setMousikomiBean(PCY_MousikomiJyokyoBean bean)			{ mousikomiBean = bean; }
}
