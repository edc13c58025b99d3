/*
 * Checks the five base-conversion methods against known answers. Each test method first sets the
 * method under test and its point weight on the inherited runner state. It then makes four test
 * calls whose first argument is the expected result and whose remaining arguments are the inputs.
 */
package main.testers;

import java.io.PrintWriter;
import java.nio.file.Path;

import main.MethodData;

public class BasesTester extends TestCaseRunner {

    public BasesTester(Path path, PrintWriter errorLogger) {
        super(path, errorLogger);
    }

    void testDecimalStringToInt() {
        setCurMethod(MethodData.decimalStringToInt);
        setCurPointWeight(1.25);

        test(0, "0");
        test(123, "123");
        test(Integer.MAX_VALUE, String.valueOf(Integer.MAX_VALUE));
        // The digits look binary but are read in base ten, so the expected value is 10101001, not
        // 169.
        test(10101001, "10101001");
    }

    void testBinaryStringToInt() {
        setCurMethod(MethodData.binaryStringToInt);
        setCurPointWeight(1.25);

        test(25, Integer.toBinaryString(25));
        test(59, Integer.toBinaryString(59));
        test(0, Integer.toBinaryString(0));
        test(2147483646, Integer.toBinaryString(2147483646));
    }

    void testHexStringToInt() {
        setCurMethod(MethodData.hexStringToInt);
        setCurPointWeight(1.25);

        test(0, Integer.toHexString(0));
        // The input uses uppercase letters, which Integer.toHexString never produces.
        test(2147483391, "7FFFFEFF");
        test(121, Integer.toHexString(121));
        test(16702653, "FEDCBD");
    }

    void testIntToBinaryString() {
        setCurMethod(MethodData.intToBinaryString);
        setCurPointWeight(1.25);

        test(Integer.toBinaryString(0), 0);
        test(Integer.toBinaryString(103), 103);
        test(Integer.toBinaryString(2147483645), 2147483645);
        test(Integer.toBinaryString(8643), 8643);
    }

    void testIntToHexString() {
        setCurMethod(MethodData.intToHexString);
        setCurPointWeight(1.25);

        test(Integer.toHexString(0), 0);
        // Uppercase output is expected: 194 is 12 * 16 + 2, written C2.
        test("C2", 194);
        test("10F3B", 69435);
        test("7FFEFFFF", 2147418111);
    }
}
