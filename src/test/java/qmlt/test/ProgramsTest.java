/*
 * Runs each example program, captures what it writes to standard output and checks the text. The
 * data-set printers must name the expected sets and instances, and each learner must print the
 * expected number of accuracy lines, whose mean must exceed a floor. Bagging is called directly on
 * the iris data, and each accuracy it returns must lie in [0,1]. Data files are read by relative
 * paths, so the tests need the project root as the working directory.
 */
package qmlt.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.filter.CategoricalToNumericFilter;
import qmlt.dataset.utils.ListUtils;

/**
 * runs each program from the project root, as the README starts it, and reads what it prints
 */
public class ProgramsTest {

	interface Program {
		void run() throws Exception;
	}

	/**
	 * Swaps System.out for an in-memory stream and restores it in finally, so output goes back to
	 * the console even when the program throws; the buffer is decoded with the platform charset.
	 */
	private static String output(Program program) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			program.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	/** the numbers that follow the prefix, one per line */
	private static List<Float> accuracies(String output, String prefix) {
		List<Float> rst = new ArrayList<Float>();
		// Multiline mode anchors each match to a whole line, so for prefix "accuracy = " the line
		// "accuracy = 0.93" yields 0.93. A line with text after the number is skipped, and a
		// non-numeric token makes Float.valueOf throw.
		Matcher m = Pattern.compile("(?m)^" + Pattern.quote(prefix) + "(\\S+)$").matcher(output);
		while (m.find())
			rst.add(Float.valueOf(m.group(1)));
		return rst;
	}

	private static void assertLearns(List<Float> accuracies, int count, double least) {
		// Checking the count first catches missing or extra accuracy lines that the mean alone
		// would hide; the list serves as the failure message.
		assertEquals(count, accuracies.size());
		assertTrue(accuracies.toString(), ListUtils.mean(accuracies) > least);
	}

	@Test
	public void testDataSetPrintsTheFiveSets() throws Exception {
		String out = output(() -> TestDataSet.main(null));
		for (String id : new String[] { "iris", "house-votes-84", "abalone", "bands", "heart" })
			assertTrue(id, out.contains(id + ".1:("));
		// Confirms the printing reaches the fiftieth heart instance, not only the first.
		assertTrue(out.contains("heart.50:("));
	}

	@Test
	public void categoricalToNumericPrintsVotesAsFloats() throws Exception {
		String out = output(() -> CategoricalToNumericFilter.main(null));
		assertTrue(out.contains("house-votes-84.1:("));
		assertTrue(out.contains("house-votes-84-ctn\n"));
		// The first converted vote must print as exactly 0.1 or 0.9, followed by further values.
		assertTrue(out.matches("(?s).*house-votes-84-ctn\\.1:\\(\\[0\\.[19], .*"));
	}

	@Test
	public void decisionTreeLearnsVotes() throws Exception {
		assertLearns(accuracies(output(() -> TestDecisionTree.main(null)), "accuracy: "), 1, 0.7);
	}

	@Test
	public void knnLearnsTheFiveSets() throws Exception {
		assertLearns(accuracies(output(() -> TestKNN.main(null)), "accuracy = "), 5, 0.6);
	}

	@Test
	public void neuralNetworkLearnsTheFiveSets() throws Exception {
		assertLearns(accuracies(output(() -> TestANN.main(null)), "final accuracy on testing set: "), 5, 0.6);
	}

	@Test
	public void naiveBayesLearnsTheFiveSets() throws Exception {
		assertLearns(accuracies(output(() -> TestNB.main(null)), "accuracy = "), 5, 0.6);
	}

	@Test
	public void svmLearnsIris() throws Exception {
		assertLearns(accuracies(output(() -> TestSVM.main(null)), "accuracy = "), 1, 0.7);
	}

	@Test
	public void baggingRunsEveryLearner() throws Exception {
		DataSet ds = DataSetBase.read("data/iris.ds", "data/iris.data");
		List<Float> accuracies = new ArrayList<Float>();
		accuracies.add(TestBagging.bagDecisionTree(ds, 3));
		accuracies.add(TestBagging.bagANN(ds, 3));
		accuracies.add(TestBagging.bagNB(ds, 3));
		accuracies.add(TestBagging.bagKNN(ds, 3));
		for (float accuracy : accuracies)
			assertTrue(accuracies.toString(), accuracy >= 0 && accuracy <= 1);
	}
}
