/*
 * Checks the bit-vector methods that work on an int field named bits. testWithField takes the
 * field name, the value before the call, the value expected after it and the bit index; for
 * example, setting bit 3 of 23 (10111) gives 31 (11111). testWithFieldCheckReturn instead pairs a
 * starting value with an expected return value and any arguments.
 */
package main.testers;

import java.io.PrintWriter;
import java.nio.file.Path;

import main.MethodData;

public class BitVectorTester extends TestCaseRunner {

    public BitVectorTester(Path path, PrintWriter errorLogger) {
        super(path, errorLogger);
    }

    void testSet() {
        setCurMethod(MethodData.set);
        setCurPointWeight(1.25);

        testWithField("bits", Integer.MAX_VALUE, -1, 31);
        testWithField("bits", 23, 31, 3);
        // Shift binds tighter than |, so this is 65535 | 0x100000, which adds bit 20 above the low
        // sixteen ones.
        testWithField("bits", 65535, 65535 | 1 << 20, 20);
        testWithField("bits", 4096, 4096 | 1 << 12, 12);
    }

    void testClear() {
        setCurMethod(MethodData.clear);
        setCurPointWeight(1.25);

        testWithField("bits", -1, Integer.MAX_VALUE, 31);
        testWithField("bits", 15, 15 & ~(1 << 3), 3);
        testWithField("bits", 131071, 65535, 16);
        testWithField("bits", 4096, 0, 12);
    }

    void testToggle() {
        setCurMethod(MethodData.toggle);
        setCurPointWeight(1.25);

        testWithField("bits", -1412562945, -1412562945 ^ (1 << 11), 11);
        testWithField("bits", 734916607, 734916607 ^ Integer.MIN_VALUE, 31);
        testWithField("bits", -15, -15 ^ 1, 0);
        // Parsed as -209 ^ (1 << 5), since shift binds tighter than ^.
        testWithField("bits", -209, -209^ 1 << 5, 5);

    }

    void testIsSet() {
        setCurMethod(MethodData.isSet);
        setCurPointWeight(1.25);

        testWithFieldCheckReturn("bits", 1966773963, true, 12);
        testWithFieldCheckReturn("bits", -180709685, true, 1);
        testWithFieldCheckReturn("bits", 16843055, false, 12);
        // Index 32 is expected to read as unset even though this odd value has bit 0 set; in Java,
        // 1 << 32 shifts by 0 and so selects bit 0.
        testWithFieldCheckReturn("bits", -249359853, false, 32);
    }

    void testIsClear() {
        setCurMethod(MethodData.isClear);
        setCurPointWeight(1.25);

        testWithFieldCheckReturn("bits", 1966773963, false, 12);
        testWithFieldCheckReturn("bits", -180709685, false, 1);
        testWithFieldCheckReturn("bits", 16843055, true, 12);
        testWithFieldCheckReturn("bits", -249359853, true, 32);
    }

    void testToPaddedBinaryString() {
        setCurMethod(MethodData.toPaddedBinaryString);
        setCurPointWeight(1.25);

        testWithFieldCheckReturn("bits", 1794464426, "01101010111101010101101010101010");
        testWithFieldCheckReturn("bits", -1252764326, "10110101010101000101010101011010");
        testWithFieldCheckReturn("bits", -1509905409, "10100110000000001010101111111111");
        // Even zero yields all 32 characters, so padding applies when no bit is set.
        testWithFieldCheckReturn("bits", 0, "00000000000000000000000000000000");
    }

    void testOnesCount() {
        setCurMethod(MethodData.onesCount);
        setCurPointWeight(1.25);

        // -3841 is ~0xF00, so exactly four bits are clear and 28 are set.
        testWithFieldCheckReturn("bits", -3841, 28);
        testWithFieldCheckReturn("bits", 0, 0);
        testWithFieldCheckReturn("bits", -30600, 22);
        testWithFieldCheckReturn("bits", 1197818657, 13);
    }

    void testZerosCount() {
        setCurMethod(MethodData.zerosCount);
        setCurPointWeight(1.25);

        // These are the same inputs as in onesCount; each pair of answers sums to 32, e.g. 28 + 4.
        testWithFieldCheckReturn("bits", -3841, 4);
        testWithFieldCheckReturn("bits", 0, 32);
        testWithFieldCheckReturn("bits", -30600, 10);
        testWithFieldCheckReturn("bits", 1197818657, 19);
    }

    void testSize() {
        setCurMethod(MethodData.size);
        setCurPointWeight(1.25);

        // Zero is expected to give 1, not 0. Otherwise the answer is the index of the highest set
        // bit plus one: 3143017 lies between 2^21 and 2^22 and gives 22, and a negative value
        // gives 32.
        testWithFieldCheckReturn("bits", 0, 1);
        testWithFieldCheckReturn("bits", 3143017, 22);
        testWithFieldCheckReturn("bits", -16769039, 32);
        testWithFieldCheckReturn("bits", 1698334411, 31);
    }
}
