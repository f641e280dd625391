package beldeto.android.tdclient.service.familymanager.data;

public class JFamilyInfoData 
{ //用户家庭信息数据类
	//成员对象
	public String m_strFamilyID = null;						//家庭ID
	public String m_strFamilyName = null;					//家庭名字
	public String m_strPhone = null;							//家庭用户手机号
	public String m_strEmail = null;							//家庭用户邮箱
	/**
	 * Any int is stored here because SetData does not check it against the constants below.
	 */
	public int m_iSex = s_iSex_Unknow;						//家庭用户性别，s_iSex_Unknow：未知、s_iSex_Male：男性、s_iSex_Female：女性
		
	//静态成员
	public static final int s_iSex_Unknow = 0;
	public static final int s_iSex_Male = 1;
	public static final int s_iSex_Female = 2;

	//设置家庭信息数据
	public void SetData(String a_strFamilyID, String a_strFamilyName, String a_strPhone, String a_strEmail, int a_iSex)
	{
		m_strFamilyID = a_strFamilyID;
		m_strFamilyName = a_strFamilyName;
		m_strPhone = a_strPhone;
		m_strEmail = a_strEmail;
		m_iSex = a_iSex;
	}
}
