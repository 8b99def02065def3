/*
 * Trains Bagging with learners made from a class and from a factory, then checks their accuracy on
 * the training data. Fixed-answer learners check that the vote follows the majority.
 */
package qmlt.learning.bagging;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

import qmlt.DataFiles;
import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.evaluating.ClassificationAccuracyEvaluator;
import qmlt.learning.Learner;
import qmlt.learning.knn.KNN;
import qmlt.learning.knn.control.BasicKNNController;

public class BaggingTest {

    /**
     * Even rows lie at 0 to 1.8 labelled a and odd rows at 10.1 to 11.9 labelled b, so a wide gap
     * separates the two groups.
     */
    private static DataSet clusters() throws Exception {
        String[] rows = new String[20];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (i % 2 == 0 ? i * 0.1 : 10 + i * 0.1) + "," + (i % 2 == 0 ? "a" : "b");
        }
        return DataFiles.read("float,string", rows);
    }

    private static float bagAndScore(BaggingController<?> ctrl) throws Exception {
        DataSet ds = clusters();
        Bagging bagging = new Bagging();
        bagging.train(ds, ctrl);
        return new ClassificationAccuracyEvaluator<Bagging>().evaluate(bagging, ds);
    }

    @Test
    public void bagsLearnersOfAClass() throws Exception {
        // Five 1-NN learners, each trained on a bootstrap sample as large as the set.
        assertEquals(1f, bagAndScore(new BaggingController<KNN>(
                KNN.class, new BasicKNNController(1, false), 5, 100)), 1e-6);
    }

    @Test
    public void bagsLearnersFromAFactory() throws Exception {
        assertEquals(1f, bagAndScore(new BaggingControllerWithFactory<KNN>(
                KNN::new, new BasicKNNController(1, false), 5, 100)), 1e-6);
    }

    /** a learner that always answers the same */
    private static Learner<Object> answering(final Object answer) {
        return new Learner<Object>() {
            public void train(DataSet trainSet, Object controller) {
            }

            public Object predict(Instance instance) {
                return answer;
            }

            public void saveModel(String outputFilepath) {
            }

            public void loadModel(String inputFilepath) {
            }
        };
    }

    @Test
    public void majorityOfTheLearnersWins() throws Exception {
        DataSet ds = clusters();
        for (String answers : Arrays.asList("aab", "abb")) {
            // The factory hands out the letters in order, one per learner, so the three learners
            // answer a, a, b or a, b, b. The middle letter is the majority in both cases.
            Iterator<String> it = Arrays.asList(answers.split("")).iterator();
            Bagging bagging = new Bagging();
            bagging.train(ds, new BaggingControllerWithFactory<Learner>(
                    () -> answering(it.next()), null, 3, 100));
            assertEquals(answers.substring(1, 2), bagging.predict(ds.getInstances().get(0)));
        }
    }
}
