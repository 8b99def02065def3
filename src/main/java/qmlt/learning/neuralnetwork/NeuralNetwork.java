/*
 * Builds and trains a fully connected feed-forward network over numeric features and a numeric
 * target. Layer sizes, output node class, learning settings and the stopping rule all come from
 * the controller. init wires the layers and appends every node to nodes in layer order. Each
 * training step feeds one randomly chosen instance forward in that order, then back-propagates and
 * updates weights in reverse. predict reuses the forward pass and, for an OutputNodeC output,
 * snaps the result to a configured label value.
 */
package qmlt.learning.neuralnetwork;

import java.util.ArrayList;
import java.util.List;

import qmlt.dataset.Attribute;
import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.dataset.utils.ListUtils;
import qmlt.learning.Learner;
import qmlt.learning.neuralnetwork.control.NeuralNetworkController;
import qmlt.learning.neuralnetwork.node.InputNode;
import qmlt.learning.neuralnetwork.node.Node;
import qmlt.learning.neuralnetwork.node.OutputNode;
import qmlt.learning.neuralnetwork.node.OutputNodeC;

public class NeuralNetwork implements Learner<NeuralNetworkController> {

    private NeuralNetworkController controller;

    /**
     * Nodes are held in creation order (inputs, then hidden layers front to back, then the output
     * node); both the forward and the backward passes depend on this ordering.
     */
    private List<Node> nodes = new ArrayList<>();
    private List<InputNode> inodes = new ArrayList<>();
    private List<List<Node>> hlayers = new ArrayList<>();
    private OutputNode onode;

    /**
     * Requires controller to be set, since every layer size and the output node class come from
     * it.
     */
    public void init() throws InstantiationException, IllegalAccessException {
        for (int i = 0; i < controller.getnInputs(); i++) {
            InputNode inode = new InputNode("in" + i);
            inodes.add(inode);
            nodes.add(inode);
        }

        for (int k = 0; k < controller.getnHiddenLayerNodes().length; k++) {
            List<Node> hnodes = new ArrayList<>();
            for (int i = 0; i < controller.getnHiddenLayerNodes()[k]; i++) {
                Node hnode = new Node("hid" + k + "-" + i);
                hnodes.add(hnode);
                nodes.add(hnode);
            }
            hlayers.add(hnodes);

            // fully connect the previous layer to this one
            if (k == 0) {
                for (InputNode inode : inodes) {
                    for (Node node : hnodes) {
                        inode.connectTo(node);
                    }
                }
            } else {
                List<Node> prelayer = hlayers.get(k - 1);
                for (Node pnode : prelayer) {
                    for (Node node : hnodes) {
                        pnode.connectTo(node);
                    }
                }
            }
        }

        // newInstance needs an accessible no-argument constructor on the output node class;
        // otherwise it throws one of the exceptions declared by init.
        onode = controller.getOutputNodeClass().newInstance();
        onode.setId("out");
        nodes.add(onode);

        // With no hidden layers, the inputs connect straight to the output node.
        List<? extends Node> lastlayer = hlayers.size() > 0 ? hlayers.get(hlayers.size()-1) : inodes;
        for(Node node : lastlayer) {
            node.connectTo(onode);
        }
    }

    @Override
    public void train(DataSet trainSet, NeuralNetworkController controller) {
        for(Attribute attribute : trainSet.getFeatureDefs()) {
            assert attribute.type.equals(Attribute.FLOAT) : "neural networks apply to numeric features only.";
        }
        assert trainSet.getTargetDef().type.equals(Attribute.FLOAT) : "neural networks apply to regression problems only.";

        this.controller = controller;
        // If init fails, the error is reported and training returns without running any
        // iterations.
        try {
            init();
        } catch (Exception e) {
            System.err.println("can't init ANN: " + e.getMessage());
            e.printStackTrace();
            return;
        }
        int size = trainSet.getInstances().size();

        int iter = 1;
        while(!controller.ifStop(this, iter)) {
            // Sampling is with replacement: each step picks a uniform random index, so some
            // instances may be seen repeatedly and others never.
            int i = (int) (Math.random() * size);
            Instance inst = trainSet.getInstances().get(i);
            feedAnInstance(inst);

            // Reverse creation order visits the output node first and the inputs last, so each
            // node is processed after the nodes it feeds.
            for(int k=nodes.size()-1;k>=0;k--) {
                nodes.get(k).backPropagate();
            }

            for(int k=nodes.size()-1;k>=0;k--) {
                nodes.get(k).updateWeights(
                        controller.getLearningRate(iter),
                        controller.getMomentum(),
                        controller.getDecay());
            }

            iter++;
        }

    }

    /**
     * Sets input node j to feature j and stores the target on the output node, then runs every
     * node forward in creation order, so each layer computes after the one before it. More
     * features than input nodes makes inodes.get throw.
     */
    public void feedAnInstance(Instance inst) {
        List<Float> inputs = ListUtils.<Float>convert(inst.getFeatures());
        Float target = (Float) inst.getTarget();
        for (int j = 0; j < inputs.size(); j++) {
            inodes.get(j).input(inputs.get(j));
        }

        onode.target = target;

        for(int k=0;k<nodes.size();k++) {
            nodes.get(k).feedForward();
        }
    }

    @Override
    public Object predict(Instance instance) {
        // The query's target is cast to Float and written to the output node here as well, so a
        // non-numeric target throws ClassCastException.
        this.feedAnInstance(instance);
        Float output = onode.getOutput();
        // Only the exact OutputNodeC class triggers conversion; a subclass of it returns the raw
        // output.
        if(controller.getOutputNodeClass().equals(OutputNodeC.class)) {
            return controller.convertOutputForClassification(output);
        }
        return output;
    }

    public void debugPrintHLayerWeights(int ilayer) {
        List<Node> layer = hlayers.get(ilayer);
        for(Node node:layer) {
            System.out.println(node.weights);
        }
    }

    @Override
    public void saveModel(String outputFilepath) {

    }

    @Override
    public void loadModel(String inputFilepath) {

    }
}
