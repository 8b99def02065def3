/*
 * Trains NeuralNetwork in three ways: a regression output fitting a line, a controller subclass
 * that records when ifStop is asked, and a classifier on string targets converted to floats.
 */
package qmlt.learning.neuralnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import qmlt.DataFiles;
import qmlt.dataset.DataSet;
import qmlt.dataset.filter.CategoricalOutputToNumericFilter;
import qmlt.evaluating.ClassificationAccuracyEvaluator;
import qmlt.evaluating.RegressionSquareErrorEvaluator;
import qmlt.learning.neuralnetwork.control.AnotherNeuralNetworkController;
import qmlt.learning.neuralnetwork.control.BasicNeuralNetworkController;
import qmlt.learning.neuralnetwork.node.OutputNodeR;
import qmlt.test.TestANN;

public class NeuralNetworkTest {

    @Test
    public void regressionNodeLearnsALine() throws Exception {
        String[] rows = new String[21];
        for (int i = 0; i < rows.length; i++) {
            // 21 points with x from 0 to 1 in steps of 0.05 and target 0.5x + 0.2.
            rows[i] = i * 0.05f + "," + (0.5f * i * 0.05f + 0.2f);
        }
        DataSet train = DataFiles.read("float,float", rows);
        BasicNeuralNetworkController ctrl = new BasicNeuralNetworkController(train, 1, 3);
        ctrl.outputNodeClass = OutputNodeR.class;
        ctrl.learningRate = 0.1f;
        ctrl.maxIteration = 5000;
        NeuralNetwork ann = new NeuralNetwork();
        ann.train(train, ctrl);
        // The mean square error must fall below 0.002.
        assertTrue(new RegressionSquareErrorEvaluator<NeuralNetwork>().evaluate(ann, train) > -0.002);
    }

    @Test
    public void anotherControllerStopsWhenTheBestIsInTheFirstHalf() throws Exception {
        DataSet train = DataFiles.read("float,float", "0,0.2", "1,0.8");
        final int[] last = { 0 };
        AnotherNeuralNetworkController ctrl = new AnotherNeuralNetworkController(train, 1, new int[] { 2 }) {
            @Override
            public boolean ifStop(NeuralNetwork ann, int iteration) {
                last[0] = iteration;
                return super.ifStop(ann, iteration);
            }
        };
        // No learning: the best score stays at iteration 1.
        ctrl.learningRate = 0;
        ctrl.minIteration = 200;
        ctrl.maxIteration = 50;
        new NeuralNetwork().train(train, ctrl);
        // Although maxIteration is 50, the test expects the final call at 201, the first iteration
        // past minIteration 200.
        assertEquals(201, last[0]);
    }

    @Test
    public void classifiesStringTargetsThroughAConversionMap() throws Exception {
        String[] rows = new String[40];
        for (int i = 0; i < rows.length; i++) {
            float d = (i % 5) * 0.1f;
            // Even rows form class p around (-1.2, -0.8) and odd rows form class q around (1.2,
            // 0.8), with d from 0 to 0.4.
            rows[i] = i % 2 == 0 ? (-1 - d) + "," + (-1 + d) + ",p" : (1 + d) + "," + (1 - d) + ",q";
        }
        DataSet ds = DataFiles.read("float,float,string", rows);
        Map<String, Float> map = TestANN.makeOutputConversionMap(ds);
        ds = new CategoricalOutputToNumericFilter(map).filter(ds);
        // Of 40 rows, 0.6 and 0.2 give 24 for training and 8 for validation, leaving 8 for the
        // test.
        List<DataSet> dss = ds.randomSplit("train", 0.6, "valid", 0.2, "test");
        BasicNeuralNetworkController ctrl = new BasicNeuralNetworkController(map, dss.get(1), 2, 3);
        ctrl.maxIteration = 1000;
        NeuralNetwork ann = new NeuralNetwork();
        ann.train(dss.get(0), ctrl);
        assertEquals(1f, new ClassificationAccuracyEvaluator<NeuralNetwork>().evaluate(ann, dss.get(2)), 1e-6);
    }
}
