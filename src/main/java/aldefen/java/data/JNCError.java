/*
 * Carries an error as a code and a description string. An empty code means no error, which is how
 * JAndroidApp tests for success, and ClearErr restores that state.
 */
package aldefen.java.data;

public class JNCError {
	private String m_strErrCode = "";
	private String m_strErrDescription = "";
	
	/**
	 * The default object is the success value, with both strings empty.
	 */
	public JNCError() {
		ClearErr();
	}
	
	public JNCError(String a_strErrCode, String a_strErrDescription) {
		m_strErrCode = a_strErrCode;
		m_strErrDescription = a_strErrDescription;
	}

	public final String GetErrCode() {
		return m_strErrCode;
	}
	
	public final String GetErrDescription() {
		return m_strErrDescription;
	}
	
	public void SetError(String a_strErrCode, String a_strErrDescription) {
		m_strErrCode = a_strErrCode;
		m_strErrDescription = a_strErrDescription;
	}
	
	public void ClearErr() {
		m_strErrCode = "";
		m_strErrDescription = "";
	}
}
