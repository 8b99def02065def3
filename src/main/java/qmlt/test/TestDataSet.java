/*
 * Reads each dataset from its definition file and data file and prints it to standard output: the
 * id, the feature definitions, the target definition, then one line per instance.
 */
package qmlt.test;

import java.io.IOException;

import org.json.JSONException;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.Instance;

public class TestDataSet {

	public static void main(String[] args) throws IOException, JSONException {
		test("data/iris.ds", "data/iris.data");
		test("data/house-votes-84.ds", "data/house-votes-84.data");
		test("data/abalone.ds", "data/abalone.data");
		test("data/bands.ds", "data/bands.data");
		test("data/heart.ds", "data/processed.hungarian.data");
	}

	private static void test(String defFP, String dataFP) throws IOException,
			JSONException {
		DataSet ds;
		// The definition file comes first and the data file second.
		ds = DataSetBase.read(defFP, dataFP);
		printDataSet(ds);
	}

	public static void printDataSet(DataSet ds) {
		System.out.println(ds.getId());
		System.out.println(ds.getFeatureDefs());
		System.out.println(ds.getTargetDef());
		for (Instance i : ds.getInstances()) {
			System.out.println(i.toString());
		}
	}

}
