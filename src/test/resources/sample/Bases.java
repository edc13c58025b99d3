/**
 * The sample submission: correct conversions, each method within its allowances.
 */
public class Bases {
    /**
     * Shifts the result left one bit for each digit and ORs the digit in, since minus binds before
     * the shift and the shift before |: "101" gives 1, 2 and then 5.
     */
    public static int binaryStringToInt(String binary) {
        int result = 0;
        for (int i = 0; i < binary.length(); i++) {
            result = result << 1 | binary.charAt(i) - '0';
        }
        return result;
    }

    public static int hexStringToInt(String hex) {
        int result = 0;
        for (int i = 0; i < hex.length(); i++) {
            char digit = hex.charAt(i);
            // Letters are read as uppercase only: "1F" gives 1, then 16 | 15 = 31.
            result = result << 4 | (digit >= 'A' ? digit - 'A' + 10 : digit - '0');
        }
        return result;
    }

    public static int decimalStringToInt(String decimal) {
        int result = 0;
        for (int i = 0; i < decimal.length(); i++) {
            // "42" gives 4 and then 42.
            result = result * 10 + (decimal.charAt(i) - '0');
        }
        return result;
    }

    public static String intToBinaryString(int number) {
        String result = "";
        // do-while makes 0 print as "0" rather than an empty string, and >>>= lets a negative
        // number end after 32 digits.
        do {
            result = (number & 1) + result;
            number >>>= 1;
        } while (number != 0);
        return result;
    }

    public static String intToHexString(int number) {
        String result = "";
        do {
            // The low four bits index the digit string: 255 gives "FF".
            result = "0123456789ABCDEF".charAt(number & 0xF) + result;
            number >>>= 4;
        } while (number != 0);
        return result;
    }
}
