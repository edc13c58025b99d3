/*
 * Grades altered copies of the sample Operations.java and checks the points and the logged
 * messages. The helper swaps in each pair of strings, writes the copy to a fresh directory under
 * its own name so the class name matches, and runs every test; each test then checks how one kind
 * of fault is scored.
 */
package main.testers;

import main.MethodData;
import org.junit.Test;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

public class TestCaseRunnerTest {
    private final StringWriter log = new StringWriter();

    /**
     * Grades a copy of the sample's Operations.java in which each pair of strings is replaced.
     */
    private OperationsTester gradeOperations(String... replacements) throws IOException, ReflectiveOperationException {
        // The relative path assumes the tests run from the project root.
        String source = Files.readString(Path.of("src/test/resources/sample/Operations.java"));
        // Replacements come in pairs, the text to find followed by its replacement.
        for (int i = 0; i < replacements.length; i += 2)
            source = source.replace(replacements[i], replacements[i + 1]);
        Path file = Files.createTempDirectory("submission").resolve("Operations.java");
        Files.writeString(file, source);
        OperationsTester tester = new OperationsTester(file, new PrintWriter(log, true));
        tester.runTests();
        return tester;
    }

    @Test
    public void faultyMethodsLoseOnlyTheirOwnPoints() throws IOException, ReflectiveOperationException {
        // getNibble returns a wrong value, pack throws, and renaming bitRange makes the lookup by
        // name fail.
        OperationsTester tester = gradeOperations(
                "return number >>> (which << 2) & 0xF;", "return 0;",
                "return b3 << 24 | b2 << 16 | b1 << 8 | b0;", "return Integer.parseInt(\"pack\");",
                "bitRange(", "bitRanges(");
        // Each faulty method loses its 5 points, so the other three keep 15 of the 30.
        assertArrayEquals(new double[]{15, 30}, tester.getTotalPoints(), 0);
        for (MethodData method : new MethodData[]{MethodData.getNibble, MethodData.pack, MethodData.bitRange})
            assertArrayEquals(new double[]{0, 5}, tester.getPoints(method), 0);
        String errors = log.toString();
        assertTrue(errors, errors.contains("getNibble[422212995, 2]: expected 5 but got 0"));
        assertTrue(errors, errors.contains("pack[190, 239, 202, 206]: expected -1091581234 but threw java.lang.NumberFormatException"));
        assertTrue(errors, errors.contains("bitRange is missing"));
    }

    @Test
    public void fileThatDoesNotCompileFailsEveryCase() throws IOException, ReflectiveOperationException {
        // Breaking the class keyword stops compilation, yet all 30 points still count as possible.
        OperationsTester tester = gradeOperations("public class", "public clas");
        assertArrayEquals(new double[]{0, 30}, tester.getTotalPoints(), 0);
        assertTrue(log.toString().contains("Operations.java did not compile"));
    }

    @Test
    public void methodBeyondItsAllowancesEarnsNothing() throws IOException, ReflectiveOperationException {
        // a ^ b gives the same results but uses XOR, which xor may not use, so its 5 points are
        // lost and 25 of 30 remain.
        OperationsTester tester = gradeOperations("(a | b) & ~(a & b)", "a ^ b");
        assertArrayEquals(new double[]{25, 30}, tester.getTotalPoints(), 0);
        assertArrayEquals(new double[]{0, 5}, tester.getPoints(MethodData.xor), 0);
        assertTrue(log.toString().contains("xor uses XOR, which is not allowed"));
    }
}
