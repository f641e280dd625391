/*
 * Covers creating an account from the login screen and replacing a forgotten password, each
 * confirmed with the code that SentCode reports for the account. Each flow first triggers its
 * refusals and checks their toasts before the correct input succeeds: a missing account, a wrong
 * code or mismatched passwords, or a bad phone number. Registering starts the main screen with the
 * new family. A reset password returns to login, where the old and new passwords are both tried.
 */
package cn.zalvivio.smartcabinet;

import org.junit.Test;

import cn.zalvivio.smartcabinet.activity.ForgetPassActivity;
import cn.zalvivio.smartcabinet.activity.ForgotCodeActivity;
import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.activity.MainActivity;
import cn.zalvivio.smartcabinet.activity.RegisterActivity;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import standin.TDClientStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTestSupport {

    @Test
    public void registersWithTheSentCodeAndIsLoggedIn() {
        click(open(LoginActivity.class), R.id.title_tv_register);
        RegisterActivity register = openStarted(RegisterActivity.class);
        // Asking for a code with no account gives the enter-account toast.
        click(register, R.id.register_vpv_get_code);
        assertTrue(toasts.contains(string(R.string.edit_enter_account)));

        type(register, R.id.register_ed_account, "13800000301");
        click(register, R.id.register_vpv_get_code);
        String code = TDClientStandIn.SentCode("13800000301", 0);
        // Once a code is sent, the get-code button stays disabled.
        assertFalse(register.findViewById(R.id.register_vpv_get_code).isEnabled());
        type(register, R.id.register_ed_password1, "pw301");
        type(register, R.id.register_ed_password2, "pw301");
        // Types whichever of two values differs from the real code, so the code is surely wrong:
        // if the code is 111111, 222222 is typed, otherwise 111111.
        type(register, R.id.register_ed_code, code.equals("111111") ? "222222" : "111111");
        click(register, R.id.register_btn_yes);
        assertTrue(toasts.contains(string(R.string.base_verfy_wrong)));

        type(register, R.id.register_ed_code, code);
        // The code is right, but the second password differs.
        type(register, R.id.register_ed_password2, "pw302");
        click(register, R.id.register_btn_yes);
        assertTrue(toasts.contains(string(R.string.register_input_again)));

        type(register, R.id.register_ed_password2, "pw301");
        click(register, R.id.register_btn_yes);
        // Matching passwords and the right code register and log in.
        assertTrue(toasts.contains(string(R.string.regidter_suc)));
        assertTrue(register.isFinishing());
        started(MainActivity.class);
        // The family data carries the account as its phone.
        assertEquals("13800000301", AppDataUtils.getInstance().getjFamilyInfoData().m_strPhone);
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheSentCode() {
        register("13800000303", "old303");
        click(open(LoginActivity.class), R.id.login_tv_forgot);
        ForgotCodeActivity forgot = openStarted(ForgotCodeActivity.class);
        // An eleven-digit number starting with 2 is refused as a wrong phone number, and no code
        // is recorded for it.
        type(forgot, R.id.forgot_ed_account, "23800000303");
        click(forgot, R.id.forgot_vpv_code);
        assertTrue(toasts.contains(string(R.string.edit_phone_num_wrong)));
        assertNull(TDClientStandIn.SentCode("23800000303", 1));

        type(forgot, R.id.forgot_ed_account, "13800000303");
        click(forgot, R.id.forgot_vpv_code);
        type(forgot, R.id.forgot_ed_code, TDClientStandIn.SentCode("13800000303", 1));
        // A correct code leads to the new-password screen.
        click(forgot, R.id.forgot_btn_yes);
        ForgetPassActivity pass = openStarted(ForgetPassActivity.class);
        type(pass, R.id.forgot_ed_pass1, "new303");
        // Differing passwords are refused with their own toast.
        type(pass, R.id.forgot_ed_pass2, "new304");
        click(pass, R.id.forgot_btn_yes);
        assertTrue(toasts.contains(string(R.string.forgot_pass_inconformity)));
        type(pass, R.id.forgot_ed_pass2, "new303");
        click(pass, R.id.forgot_btn_yes);
        assertTrue(toasts.contains(string(R.string.forgot_pass_modify_succe)));
        started(LoginActivity.class);

        // Only the new password works afterwards.
        assertFalse(login("13800000303", "old303"));
        assertTrue(login("13800000303", "new303"));
    }
}
