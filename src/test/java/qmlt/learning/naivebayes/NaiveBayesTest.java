/*
 * Trains the classifier from NaiveBayesianClassifierFactory with a given m. Checks predictions on
 * mixed string and float features and on a value that one class never saw.
 */
package qmlt.learning.naivebayes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import qmlt.DataFiles;
import qmlt.dataset.DataSet;

public class NaiveBayesTest {

    private static NaiveBayesianClassifier train(String types, int m, String... rows) throws Exception {
        NaiveBayesianClassifier nb = NaiveBayesianClassifierFactory.get();
        nb.train(DataFiles.read(types, rows), new NaiveBayesianController(m));
        return nb;
    }

    private static Object predict(NaiveBayesianClassifier nb, String types, String row) throws Exception {
        return nb.predict(DataFiles.read(types, row).getInstances().get(0));
    }

    @Test
    public void stringAndFloatFeaturesDecide() throws Exception {
        String types = "string,float,string";
        NaiveBayesianClassifier nb = train(types, 1, "red,1.0,apple", "red,1.2,apple", "red,0.9,apple",
                "green,3.0,melon", "green,3.3,melon", "red,2.9,melon", "green,1.1,apple");
        // The ? target reads as a missing value, since DataFiles marks ? as no-value.
        assertEquals("apple", predict(nb, types, "red,1.1,?"));
        assertEquals("melon", predict(nb, types, "green,3.1,?"));
        // The colour is red, but 3.2 lies among the melon sizes 2.9 to 3.3, far from the apple
        // sizes 0.9 to 1.2, so the float feature decides.
        assertEquals("melon", predict(nb, types, "red,3.2,?"));
    }

    @Test
    public void mEstimateSmoothsAnUnseenValue() throws Exception {
        String types = "string,string,string,string,string";
        String[] rows = new String[12];
        // Class A gets 8 rows of u,s,s,s; class B gets three w,t,t,t rows and one w,s,s,s row.
        for (int i = 0; i < 8; i++)
            rows[i] = "u,s,s,s,A";
        for (int i = 8; i < 11; i++)
            rows[i] = "w,t,t,t,B";
        rows[11] = "w,s,s,s,B";
        // w never occurs with A: with m = 0 its probability is zero, with m = 1 the other
        // features outweigh it.
        assertEquals("B", predict(train(types, 0, rows), types, "w,s,s,s,?"));
        assertEquals("A", predict(train(types, 1, rows), types, "w,s,s,s,?"));
    }
}
