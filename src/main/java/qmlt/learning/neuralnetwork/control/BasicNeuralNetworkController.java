/*
 * Holds the network shape and training settings as public fields, stops training at a fixed
 * iteration count while tracking the best validation score seen, and maps raw outputs onto the
 * closest configured label value. The defaults are an OutputNodeC output node, learning rate 1, no
 * momentum or decay, and a limit of 10000 iterations. The three constructors differ only in how
 * the label-to-output map is built; the one taking just a validation set leaves it null, so
 * conversion returns the raw output.
 */
package qmlt.learning.neuralnetwork.control;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import qmlt.dataset.DataSet;
import qmlt.evaluating.Evaluator;
import qmlt.evaluating.RegressionSquareErrorEvaluator;
import qmlt.learning.neuralnetwork.NeuralNetwork;
import qmlt.learning.neuralnetwork.node.OutputNode;
import qmlt.learning.neuralnetwork.node.OutputNodeC;

public class BasicNeuralNetworkController implements NeuralNetworkController {

    public Class<? extends OutputNode> outputNodeClass = OutputNodeC.class;
    public int nInputs;
    public int[] nHiddenLayerNodes;
    public float learningRate = 1f;
    public float momentum = 0f;
    public float decay = 0f;

    /**
     * Only the map's values are read, during conversion; its string keys are never looked up here.
     */
    private final Map<String, Float> outputConversionMap;

    public final DataSet validateSet;

    public int maxIteration = 10000;

    public boolean verbose = false;
    public final PrintStream out = System.out;

    /**
     * evaluator of the network
     */
    public final Evaluator evaluator = new RegressionSquareErrorEvaluator<NeuralNetwork>();

    /**
     * best iteration at validate set
     */
    protected int bestIter = -1;

    /**
     * best score at validate set
     */
    protected float bestScore = Float.NEGATIVE_INFINITY;

    /**
     * @param outputConversionMap map   string label ==>  numeric output of nn
     * @param validationSet
     * @param nInputs
     * @param nHiddenLayerNodes
     */
    public BasicNeuralNetworkController(Map<String, Float> outputConversionMap,
                                        DataSet validationSet, int nInputs, int... nHiddenLayerNodes) {
        this.outputConversionMap = outputConversionMap;
        this.validateSet = validationSet;
        this.nInputs = nInputs;
        this.nHiddenLayerNodes = nHiddenLayerNodes;
    }

    /**
     *  @param posString  "positive" case
     * @param posValue   output of the positive case
     * @param negString  "negative" case
     * @param negValue   output of the negative case
     * @param validationSet
     * @param nInputs
     * @param nHiddenLayerNodes
     */
    public BasicNeuralNetworkController(String posString, Float posValue,
                                        String negString, Float negValue,
                                        DataSet validationSet, int nInputs, int... nHiddenLayerNodes) {
        // If both strings are equal, the second put overwrites the first, leaving a single value.
        this.outputConversionMap = new HashMap<>();
        this.outputConversionMap.put(posString, posValue);
        this.outputConversionMap.put(negString, negValue);
        this.validateSet = validationSet;
        this.nInputs = nInputs;
        this.nHiddenLayerNodes = nHiddenLayerNodes;
    }

    public BasicNeuralNetworkController(DataSet validationSet, int nInputs, int... nHiddenLayerNodes) {
        this.outputConversionMap = null;    // regression
        this.validateSet = validationSet;
        this.nInputs = nInputs;
        this.nHiddenLayerNodes = nHiddenLayerNodes;
    }

    @Override
    public Class<? extends OutputNode> getOutputNodeClass() {
        return outputNodeClass;
    }

    @Override
    public int getnInputs() {
        return nInputs;
    }

    @Override
    public int[] getnHiddenLayerNodes() {
        return nHiddenLayerNodes;
    }

    @Override
    public float getLearningRate(int iteration) {
        // Ignores the iteration and gives a constant rate; a subclass can override this to follow
        // a schedule.
        return learningRate;
    }

    @Override
    public float getDecay() {
        return decay;
    }

    @Override
    public float getMomentum() {
        return momentum;
    }

    @Override
    public boolean ifStop(NeuralNetwork ann, int iteration) {
        // evaluate
        float score = evaluator.evaluate(ann, validateSet);
        // A higher score counts as better, and the strict comparison keeps the earliest iteration
        // among ties. The evaluator runs on the validation set at every iteration.
        if(score > bestScore) {
            bestScore = score;
            bestIter = iteration;
        }
        if (verbose) out.format("iter:%d, score:%f\n", iteration, score);
        // Iterations are counted from 1 and ifStop is checked before each step, so with
        // maxIteration 10000 the network performs 9999 update steps.
        if (iteration >= maxIteration) {
            if(verbose) out.format("best iter:%d, best score:%f\n", bestIter, bestScore);
            return true;
        }
        return false;
    }

    @Override
    public Float convertOutputForClassification(Float output) {
        // A null map means regression, so the value passes through unchanged.
        if(outputConversionMap == null) return output;
        Float best = output;
        // Picks the nearest configured value, and on a tie the strict < keeps the first one in map
        // iteration order. For example, values 1 and 0 with an output of 0.7 give 1 (diff 0.3
        // against 0.7). An empty map returns the output unchanged.
        float bestDiff = Float.POSITIVE_INFINITY;
        for (Float v : outputConversionMap.values()) {
            if (Math.abs(v - output) < bestDiff) {
                best = v;
                bestDiff = Math.abs(v - output);
            }
        }
        return best;
    }
}
