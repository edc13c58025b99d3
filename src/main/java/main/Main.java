/*
 * Grades the three submission files of one folder in a fixed order, BitVector, Bases and then
 * Operations. For each, grade builds that file's tester, runs its cases, prints the file's points
 * and then one line per listed method, and adds the file's sums into the shared total array, which
 * main prints last.
 */
package main;

import main.testers.BasesTester;
import main.testers.BitVectorTester;
import main.testers.OperationsTester;
import main.testers.TestCaseRunner;

import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Grades the submission folder given as the argument: prints the points of each file, of each of
 * its methods and in all to standard output, and every failure to standard error.
 */
public class Main {
    /**
     * Prints up to three decimals and drops trailing zeros: 45.0 prints as 45 and 2.5 as 2.5.
     */
    final static DecimalFormat POINTS = new DecimalFormat("0.###");
    /**
     * Autoflush is on, so each failure appears as soon as it is logged.
     */
    final static PrintWriter ERROR_LOGGER = new PrintWriter(System.err, true);

    public static void main(String[] args) throws ReflectiveOperationException {
        // The folder argument is required; without it args[0] throws.
        Path folder = Path.of(args[0]);
        // Index 0 holds points earned and index 1 points possible, for all files together.
        double[] total = new double[2];
        grade(folder.resolve("BitVector.java"), BitVectorTester::new, MethodData.BIT_VECTOR_METHODS, total);
        grade(folder.resolve("Bases.java"), BasesTester::new, MethodData.BASES_METHODS, total);
        grade(folder.resolve("Operations.java"), OperationsTester::new, MethodData.OPERATIONS_METHODS, total);
        System.out.println("Total: " + format(total));
    }

    private static void grade(Path file, BiFunction<Path, PrintWriter, TestCaseRunner> newTester,
                              List<MethodData> methods, double[] total) throws ReflectiveOperationException {
        // The tester compiles the file in its constructor; a file that fails to compile is logged
        // there and its cases then fail one by one instead of stopping the run.
        TestCaseRunner tester = newTester.apply(file, ERROR_LOGGER);
        tester.runTests();
        double[] sum = tester.getTotalPoints();
        System.out.println(file.getFileName() + ": " + format(sum));
        // Every method in the list gets a line, even one that had no cases, which then prints 0 of
        // 0.
        for (MethodData method : methods)
            System.out.println("  " + method + ": " + format(tester.getPoints(method)));
        total[0] += sum[0];
        total[1] += sum[1];
    }

    private static String format(double[] points) {
        // Renders a pair as earned of possible, for example 45 of 45.
        return POINTS.format(points[0]) + " of " + POINTS.format(points[1]);
    }
}
