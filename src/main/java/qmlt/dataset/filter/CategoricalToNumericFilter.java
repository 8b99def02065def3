package qmlt.dataset.filter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import qmlt.dataset.Attribute;
import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.DataSetDef;
import qmlt.dataset.Instance;
import qmlt.test.TestDataSet;

/**
 * convert categorical features to float(s)
 */
public class CategoricalToNumericFilter implements Filter {

	
	/**
	 * Mutable statics; changes affect only filters later built with the no-arg constructor.
	 */
	public static double defaultPosValue = 0.9;
	public static double defaultNegValue = 0.1;

	
	/**
	 * positive value
	 */
	public double posValue;

	/**
	 * negative value
	 */
	public double negValue;
	
	
	public CategoricalToNumericFilter() {
		this(defaultPosValue, defaultNegValue);
	}
	
	public CategoricalToNumericFilter(double posValue, double negValue) {
		this.posValue = posValue;
		this.negValue = negValue;
	}

	@Override
	public DataSet filter(DataSet ds) {
		// Attribute does not override equals or hashCode, so keys match by identity.
		Map<Attribute, List<Object>> allValidValues = new HashMap<Attribute, List<Object>>();
		List<Attribute> newFeatureDefs = processFeatureDefs(ds, allValidValues);
		
		// Each non-float feature with k distinct values becomes k float columns. With values seen
		// as y, n, ? and the defaults, "n" becomes [0.1, 0.9, 0.1].
		DataSetDef newDef = new DataSetDef(ds.getId() + "-ctn", newFeatureDefs, ds.getTargetDef());
		
		DataSet newDs = new DataSetBase(newDef, ds);
		for (Instance inst : ds.getInstances()) {
			Instance newInst = new Instance(inst.id, newDs);
			newInst.setFeatures(processData(ds, allValidValues, inst));
			newInst.setTarget(inst.getTarget());
			newDs.getInstances().add(newInst);
		}
		
		return newDs;
	}

	/**
	 * generate feature data from an instance
	 * @param ds
	 * @param allValidValues
	 * @param instance
	 * @return
	 */
	private List<Object> processData(DataSet ds, Map<Attribute, List<Object>> allValidValues,
			Instance instance) {
		List<Object> newInstData = new ArrayList<Object>();
		// ds's own feature defs, the keys of allValidValues; an instance of a union may still
		// belong to another set.
		List<Attribute> featureDefs = ds.getFeatureDefs();
		List<Object> data = instance.getFeatures();
		for (int i = 0; i < featureDefs.size(); i++) {
			Attribute a = featureDefs.get(i);
			Object v = data.get(i);

			if (a.type.equals(Attribute.FLOAT)) {
				newInstData.add(v);
				continue;
			}
			for (Object vv : allValidValues.get(a)) {
				if (vv.equals(v)) {
					// Cast to float so downstream filters can cast features to Float.
					newInstData.add((float)posValue);
				} else {
					newInstData.add((float)negValue);
				}
			}
		}
		return newInstData;
	}


	/**
	 * generate feature attributes from a dataset
	 * @param ds
	 * @param allValidValues
	 * @return
	 */
	private List<Attribute> processFeatureDefs(DataSet ds, Map<Attribute, List<Object>> allValidValues) {
		
		List<Attribute> featureDefs = ds.getFeatureDefs();
		List<Attribute> newFeatureDefs = new ArrayList<Attribute>();
		
		for (int i = 0; i < featureDefs.size(); i++) {
			Attribute a = featureDefs.get(i);
			// Float features pass through with their original Attribute object.
			if (a.type.equals(Attribute.FLOAT)) {
				newFeatureDefs.add(a);
				continue;
			}
			
			List<Object> validValues = getFeatureValidValues(ds, i);
			allValidValues.put(a, validValues);
			// One column per distinct value, in first-seen order; v itself is not used, only the
			// count matters.
			for (Object v : validValues) {
				Attribute b = new Attribute(Attribute.FLOAT, null);
				b.validValues = validValues;
				newFeatureDefs.add(b);
			}
			
			
		}
		
		return newFeatureDefs;
	}

	/**
	 * get all valid values of a feature
	 * @param ds
	 * @param i
	 * @return
	 */
	private List<Object> getFeatureValidValues(DataSet ds, int i) {
		List<Object> rst = new ArrayList<Object>();
		for (Instance inst : ds.getInstances()) {
			// Linear contains makes this O(n*k) per feature. A missing value (null) is not a valid
			// value, so its columns all get negValue.
			if (inst.getFeatures().get(i) != null && !rst.contains(inst.getFeatures().get(i))) {
				rst.add(inst.getFeatures().get(i));
			}
		}
		
		return rst;
	}



	/**
	 * Relative paths: must be run from the directory holding data/.
	 */
	public static void main(String[] args) throws IOException, JSONException {
		
		DataSet ds = DataSetBase.read("data/house-votes-84.ds", "data/house-votes-84.data");
		TestDataSet.printDataSet(ds);
		
		Filter f = new CategoricalToNumericFilter();
		DataSet nds = f.filter(ds);
		
		
		TestDataSet.printDataSet(nds);

		
	}
	
}
