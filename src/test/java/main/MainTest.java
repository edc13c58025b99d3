/*
 * Runs the grader on the sample folder with standard output captured, then checks that each file
 * and the total reach full points.
 */
package main;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertTrue;

public class MainTest {
    @Test
    public void gradesTheSampleAtFullPoints() throws ReflectiveOperationException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[]{"src/test/resources/sample"});
        } finally {
            // Restored in finally so a failing run does not leave standard output redirected.
            System.setOut(out);
        }
        String report = printed.toString();
        for (String line : new String[]{"BitVector.java: 45 of 45", "Bases.java: 25 of 25",
                "Operations.java: 30 of 30", "Total: 100 of 100"})
            assertTrue(report, report.contains(line + System.lineSeparator()));
    }
}
