/*
 * Checks typed e-mail addresses and mobile numbers against fixed patterns after trimming, so
 * surrounding spaces pass; null gives false, and isValid is the same check as isValidPhone.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Checks the e-mail addresses and mainland mobile numbers that users type in.
 */
public class PhoneValidator {
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    /**
     * Eleven digits in all, the first 1 and the second 3 to 9: 13800138000 passes, while 12345 and
     * 12800138000 fail.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }
}
