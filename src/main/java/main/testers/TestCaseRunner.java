/*
 * Compiles one submitted file, records the Restrictions each of its methods uses, loads the
 * compiled class and runs a subclass's test methods against it. The constructor reads the
 * restrictions from the parse tree before generate compiles it, then loads the class from a fresh
 * temp directory; a failure leaves testClass null. runTests calls each testX method, and each is
 * expected to call setCurMethod, then setCurPointWeight, then test helpers, since runCase reads
 * the current method's points entry and the weight they set. Points accumulate per method in
 * points, which getPoints and getTotalPoints read.
 */
package main.testers;

import com.sun.source.tree.ClassTree;
import com.sun.source.tree.MethodTree;
import com.sun.source.tree.Tree;
import com.sun.source.util.JavacTask;
import interpreter.Restriction;
import interpreter.RestrictionChecker;
import main.MethodData;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Grades one submitted .java file: compiles it, checks each method's allowances and runs the
 * cases that the subclass's testX methods give, adding up the points.
 */
public abstract class TestCaseRunner {
    private final Path path;
    private final PrintWriter errorLogger;
    /** The Restrictions that each method of the file uses, read before generate() empties the tree. */
    private final Map<String, Set<Restriction>> uses = new HashMap<>();
    /**
     * Stays null when compiling or loading fails, which makes every case fail in runCase.
     */
    private Class<?> testClass;
    /** The points earned and possible for each method. */
    private final Map<MethodData, double[]> points = new EnumMap<>(MethodData.class);
    /**
     * The method, case weight and allowance verdict set by the calls that runCase relies on.
     */
    private MethodData curMethod;
    private double curPointWeight;
    private boolean curMethodAllowed;

    public TestCaseRunner(Path path, PrintWriter errorLogger) {
        this.path = path;
        this.errorLogger = errorLogger;
        try {
            // On a runtime without a compiler this is null, and the failure ends up in the catch
            // below.
            JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
            StandardJavaFileManager files = compiler.getStandardFileManager(null, null, null);
            // A fresh directory per file, so class files from other gradings are never loaded.
            Path classes = Files.createTempDirectory("grader");
            // Compiler diagnostics go to the same error logger as failed cases.
            JavacTask task = (JavacTask) compiler.getTask(errorLogger, files, null,
                    List.of("-d", classes.toString()), null, files.getJavaFileObjects(path));
            // Only the one compilation unit given and its top-level classes are read; methods of
            // nested classes are not checked.
            for (Tree type : task.parse().iterator().next().getTypeDecls())
                if (type instanceof ClassTree classTree)
                    for (Tree member : classTree.getMembers())
                        if (member instanceof MethodTree method)
                            uses.putIfAbsent(method.getName().toString(), RestrictionChecker.uses(method));
            task.generate();
            // The class is looked up by the file name alone, so only a class in the unnamed
            // package is found.
            testClass = new URLClassLoader(new URL[]{classes.toUri().toURL()})
                    .loadClass(path.getFileName().toString().replace(".java", ""));
        } catch (Exception e) {
            // testClass stays null, so each later case counts toward possible points but earns
            // none.
            errorLogger.println(path + " did not compile: " + e);
        }
    }

    /**
     * Runs every testX method that the subclass declares.
     */
    public void runTests() throws ReflectiveOperationException {
        // Only methods declared by the subclass itself run, and in no set order, so each test must
        // set its own method and weight.
        for (Method test : getClass().getDeclaredMethods())
            if (test.getName().startsWith("test") && test.getParameterCount() == 0)
                test.invoke(this);
    }

    /**
     * Returns the points earned and possible for the method.
     */
    public double[] getPoints(MethodData method) {
        // Returns a copy, so callers cannot change the tally; a method with no cases gives 0 of 0.
        return points.getOrDefault(method, new double[2]).clone();
    }

    /**
     * Returns the points earned and possible for the whole file.
     */
    public double[] getTotalPoints() {
        double[] total = new double[2];
        for (double[] methodPoints : points.values()) {
            total[0] += methodPoints[0];
            total[1] += methodPoints[1];
        }
        return total;
    }

    void setCurMethod(MethodData method) {
        curMethod = method;
        // putIfAbsent keeps the points already earned when a method is set again.
        points.putIfAbsent(method, new double[2]);
        curMethodAllowed = true;
        // Matches on the constant's name, so it must equal the declared method name; a method
        // absent from the file has no uses and stays allowed.
        for (Restriction restriction : uses.getOrDefault(method.name(), Set.of()))
            if (!method.getAllowances().contains(restriction)) {
                errorLogger.println(method + " uses " + restriction + ", which is not allowed");
                curMethodAllowed = false;
            }
    }

    /**
     * Applies to every case that follows until it is set again.
     */
    void setCurPointWeight(double weight) {
        curPointWeight = weight;
    }

    /**
     * Compares the returned value.
     */
    void test(Object expected, Object... args) {
        runCase(null, null, false, expected, args);
    }

    /**
     * Sets the field to start before the call and compares the field's value after it.
     */
    void testWithField(String field, Object start, Object expected, Object... args) {
        runCase(field, start, true, expected, args);
    }

    /**
     * Sets the field before the call but compares the returned value.
     */
    void testWithFieldCheckReturn(String field, Object value, Object expected, Object... args) {
        runCase(field, value, false, expected, args);
    }

    /**
     * Sets the field, if one is named, calls the current method on a new instance and compares
     * expected with the field's value afterwards, or with the returned value.
     */
    private void runCase(String field, Object start, boolean checkField, Object expected, Object... args) {
        // Needs setCurMethod first; otherwise there is no entry and this is null.
        double[] methodPoints = points.get(curMethod);
        // Possible points are added before anything can fail, so failed cases still count toward
        // the total.
        methodPoints[1] += curPointWeight;
        String outcome;
        try {
            if (testClass == null)
                throw new ClassNotFoundException(path + " did not compile");
            // A new instance per case keeps field values from carrying over; it needs a
            // no-argument constructor.
            Object instance = testClass.getDeclaredConstructor().newInstance();
            Field fieldToSet = field == null ? null : testClass.getDeclaredField(field);
            if (fieldToSet != null) {
                fieldToSet.setAccessible(true);
                fieldToSet.set(instance, start);
            }
            // Picks the first method with the right name and argument count; parameter types are
            // not compared.
            Method method = Arrays.stream(testClass.getDeclaredMethods())
                    .filter(m -> m.getName().equals(curMethod.name()) && m.getParameterCount() == args.length)
                    .findFirst().orElseThrow(() -> new NoSuchMethodException(curMethod + " is missing"));
            method.setAccessible(true);
            Object actual = method.invoke(instance, args);
            // checkField is only true when a field is named, so fieldToSet is set here.
            if (checkField)
                actual = fieldToSet.get(instance);
            // Boxed values compare by type as well, so an expected Integer never equals a returned
            // Long.
            if (Objects.equals(expected, actual)) {
                // A correct answer from a method that is not allowed earns nothing, and nothing
                // more is logged, since setCurMethod already logged why.
                if (curMethodAllowed)
                    methodPoints[0] += curPointWeight;
                return;
            }
            outcome = "got " + actual;
        } catch (InvocationTargetException e) {
            outcome = "threw " + e.getCause();
        } catch (ReflectiveOperationException | RuntimeException e) {
            outcome = e.toString();
        }
        // For example getNibble[422212995, 2]: expected 5 but got 0.
        errorLogger.println(curMethod + Arrays.toString(args) + ": expected " + expected + " but " + outcome);
    }
}
