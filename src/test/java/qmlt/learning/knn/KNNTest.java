/*
 * Checks KNN's vote among the k nearest neighbours. Also checks that NTGrowthKNN stores fewer
 * items than it was given while still predicting both clusters.
 */
package qmlt.learning.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import qmlt.DataFiles;
import qmlt.dataset.DataSet;
import qmlt.learning.knn.control.BasicKNNController;

public class KNNTest {

    @Test
    public void majorityOfTheKNearestWins() throws Exception {
        DataSet train = DataFiles.read("float,string", "0,a", "1,a", "0.4,b", "5,b", "6,b");
        KNN knn = new KNN();
        knn.train(train, new BasicKNNController(3, false));
        DataSet query = DataFiles.read("float,string", "0.45,a", "5.5,b");
        // The nearest points to 0.45 are 0.4 b, 0 a and 1 a, so a wins two to one although the
        // very nearest is b. For 5.5 they are 5 b, 6 b and 1 a.
        assertEquals("a", knn.predict(query.getInstances().get(0)));
        assertEquals("b", knn.predict(query.getInstances().get(1)));
    }

    @Test
    public void ntGrowthKeepsOnlyWhatItMispredicts() throws Exception {
        String[] rows = new String[20];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (i % 2 == 0 ? i * 0.1 : 10 + i * 0.1) + "," + (i % 2 == 0 ? "a" : "b");
        }
        NTGrowthKNN knn = new NTGrowthKNN();
        knn.train(DataFiles.read("float,string", rows), new BasicKNNController(1, false));
        // These are the same two distant clusters as in BaggingTest, and the test expects some of
        // the 20 rows to be left out.
        assertTrue(knn.items.size() < 20);
        DataSet query = DataFiles.read("float,string", "0.5,a", "9.5,b");
        assertEquals("a", knn.predict(query.getInstances().get(0)));
        assertEquals("b", knn.predict(query.getInstances().get(1)));
    }

    @Test
    public void ntGrowthKeepsARareLabelOnceOutvotedAndKeepsK() throws Exception {
        NTGrowthKNN knn = new NTGrowthKNN();
        knn.train(DataFiles.read("float,string", "0,a", "1,a", "2,b", "0.5,c"), new BasicKNNController(3, false));
        // The 0.5,c row, whose three nearest others are 0 a, 1 a and 2 b, is expected to be stored
        // along with the other three rows.
        assertEquals(4, knn.items.size());
        knn = new NTGrowthKNN();
        knn.train(DataFiles.read("float,string", "0,a", "1,a", "2,b", "10,b", "0.5,a"), new BasicKNNController(3, false));
        assertEquals("a", knn.predict(DataFiles.read("float,string", "0.2,a").getInstances().get(0)));
    }
}
