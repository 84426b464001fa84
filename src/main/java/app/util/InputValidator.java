/*
 * Validates user input against fixed patterns for phone numbers, email addresses, passwords,
 * verification codes, nicknames and Chinese real names. The silent isPhone and isPhoneOrEmail only
 * return a boolean. The check methods and the Context-taking is methods first test for emptiness
 * and then the pattern. On the first failure they show a short toast through fail and return
 * false. Every instance shares the same static patterns, so the lazily created singleton carries
 * no state of its own.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 输入校验；check*和带Context的is*方法在不通过时弹Toast提示
 */
public class InputValidator {

    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more. An 11-digit value
     * starting 13 passes; one starting 12 fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    //6-16位字母、数字或符号，不含空格
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    /**
     * Four to six digits only. The caller trims first, so " 1234 " passes.
     */
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    /**
     * Two to ten characters from the CJK ideograph range or the middle dot ·. Latin letters and
     * inner spaces are rejected.
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,10}$");
    //昵称：2-16位中文、字母、数字、下划线
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5\\w]{2,16}$");

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile InputValidator instance;

    private InputValidator() {
    }

    public static InputValidator getInstance() {
        if (instance == null) {
            synchronized (InputValidator.class) {
                if (instance == null) {
                    instance = new InputValidator();
                }
            }
        }
        return instance;
    }

    public boolean isPhone(String phone) {
        // Input is trimmed before matching, so surrounding spaces don't cause a failure. null
        // returns false instead of throwing.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public boolean isPhoneOrEmail(String account) {
        return account != null && (isPhone(account) || EMAIL.matcher(account.trim()).matches());
    }

    public boolean checkPhoneNumber(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            return fail(context, "请输入手机号");
        }
        if (!isPhone(phone)) {
            return fail(context, "手机号格式不正确");
        }
        return true;
    }

    public boolean checkAccount(String account, Context context) {
        if (TextUtils.isEmpty(account)) {
            return fail(context, "请输入手机号或邮箱");
        }
        if (!isPhoneOrEmail(account)) {
            return fail(context, "请输入正确的手机号或邮箱");
        }
        return true;
    }

    public boolean checkPassword(String password, Context context) {
        if (TextUtils.isEmpty(password)) {
            return fail(context, "请输入密码");
        }
        // Matched without trimming, so a leading or trailing space fails the no-whitespace rule.
        if (!PASSWORD.matcher(password).matches()) {
            return fail(context, "密码应为6-16位，不能包含空格");
        }
        return true;
    }

    public boolean checkPasswordMatch(String password, String confirm, Context context) {
        // Exact comparison with no trimming. A null password always fails, and a null confirm
        // fails through equals.
        if (password == null || !password.equals(confirm)) {
            return fail(context, "两次输入的密码不一致");
        }
        return true;
    }

    public boolean checkVerifyCode(String code, Context context) {
        if (TextUtils.isEmpty(code)) {
            return fail(context, "请输入验证码");
        }
        if (!VERIFY_CODE.matcher(code.trim()).matches()) {
            return fail(context, "验证码格式不正确");
        }
        return true;
    }

    public boolean isEmail(String email, Context context) {
        if (TextUtils.isEmpty(email)) {
            return fail(context, "请输入邮箱");
        }
        if (!EMAIL.matcher(email.trim()).matches()) {
            return fail(context, "邮箱格式不正确");
        }
        return true;
    }

    public boolean isNickname(String nick, Context context) {
        if (TextUtils.isEmpty(nick)) {
            return fail(context, "请输入昵称");
        }
        if (!NICKNAME.matcher(nick.trim()).matches()) {
            return fail(context, "昵称为2-16位中文、字母、数字或下划线");
        }
        return true;
    }

    public boolean isChineseName(String name, Context context) {
        if (TextUtils.isEmpty(name)) {
            return fail(context, "请输入姓名");
        }
        if (!CHINESE_NAME.matcher(name.trim()).matches()) {
            return fail(context, "请输入2-10个汉字的真实姓名");
        }
        return true;
    }

    /**
     * Always returns false, so a caller can report and reject in one step with return fail(...).
     */
    private boolean fail(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }
}
