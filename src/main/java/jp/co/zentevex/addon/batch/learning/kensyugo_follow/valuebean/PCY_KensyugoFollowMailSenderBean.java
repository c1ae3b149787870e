package jp.co.zentevex.addon.batch.learning.kensyugo_follow.valuebean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import jp.co.zentevex.career.learning.base.valuebean.PCY_ValueBean;

/**
 * 研修後フォロー・アンケートメール送信のBeanです。
 * 
 */
public class PCY_KensyugoFollowMailSenderBean extends PCY_ValueBean implements Serializable {

	/** ID **/
	public static final String ERROR_ID = "ID";
	/** 開催期間終了日 **/
	public static final String ERROR_DATE = "DATE";
	/** 氏名No **/
	public static final String ERROR_SIMEI_NO = "NO";
	/** メールアドレス **/
	public static final String ERROR_MAIL = "MAIL";
	/** 科目 **/
	public static final String ERROR_KAMOKU = "KAMOKU";
	/** クラス **/
	public static final String ERROR_CLASS = "CLASS";


	/** メール送信数1 */
	private String sendMail1 = null;

	/** メール送信数2 */
	private String sendMail2 = null;

	/** エラーリスト */
	private ArrayList errorList = null;


	/**
	 * コンストラクタです。<br>
	 *
	 */
	public PCY_KensyugoFollowMailSenderBean() {
		// errorList starts empty so addErrorList can append without a null check. Passing null to
		// setErrorList makes the next addErrorList throw NullPointerException.
		errorList = new ArrayList();
	}

	/**
	 * @return sendMail1を戻します。
	 */
	public String getSendMail1() {
		return sendMail1;
	}
	
	/**
	 * @param sendMail1 sendMail1を設定します。
	 */
	public void setSendMail1(String sendMail1){
		this.sendMail1 = sendMail1;
	}

	/**
	 * @return sendMail2を戻します。
	 */
	public String getSendMail2() {
		return sendMail2;
	}
	
	/**
	 * @param sendMail2 sendMail2を設定します。
	 */
	public void setSendMail2(String sendMail2){
		this.sendMail2 = sendMail2;
	}

	/**
	 * @return errorListを戻します。
	 */
	public ArrayList getErrorList() {
		return errorList;
	}

	/**
	 * @param errorList errorListを設定します。
	 */
	public void setErrorList(ArrayList errorList) {
		// The given list replaces the current one, and later addErrorList calls append to it
		// directly.
		this.errorList = errorList;
	}

	/**
	 * @param errorInfo errorListに追加します。
	 */
	public void addErrorList(Hashtable errorInfo) {
		// Each entry is one Hashtable, keyed by the ERROR_* constants above. Entries
		// are kept in the order they are added.
		this.errorList.add(errorInfo);
	}

}
